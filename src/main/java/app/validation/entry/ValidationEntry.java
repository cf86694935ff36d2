package app.validation.entry;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.validation.array.BooleanArrayValidator;
import app.validation.array.ByteArrayValidator;
import app.validation.array.CharArrayValidator;
import app.validation.array.DoubleArrayValidator;
import app.validation.array.FloatArrayValidator;
import app.validation.array.IntArrayValidator;
import app.validation.array.LongArrayValidator;
import app.validation.array.ObjectArrayValidator;
import app.validation.array.ShortArrayValidator;
import app.validation2.IntegerRangeValidator;
import app.validation2.LongRangeValidator;
import exception.ValidationException;
import validation3.CollectionSizeValidator;
import validation3.MapSizeValidator;
import validation3.StringLengthValidator;
import validator.Validator;

/**
 * The constraint checks of one bean class: each field's constraint annotation with the validator
 * written for that annotation and the field's type.
 */
public final class ValidationEntry<T> {
    private static final List<Class<? extends Validator<?, ?>>> VALIDATORS = Arrays.asList(
            BooleanArrayValidator.class, ByteArrayValidator.class, CharArrayValidator.class,
            DoubleArrayValidator.class, FloatArrayValidator.class, IntArrayValidator.class,
            LongArrayValidator.class, ObjectArrayValidator.class, ShortArrayValidator.class,
            IntegerRangeValidator.class, LongRangeValidator.class, CollectionSizeValidator.class,
            MapSizeValidator.class, StringLengthValidator.class);

    private final List<Field> fields = new ArrayList<>();
    private final List<Validator<Annotation, Object>> validators = new ArrayList<>();

    public ValidationEntry(Class<?> beanClass) throws ValidationException {
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                for (Annotation constraint : field.getAnnotations()) {
                    Validator<Annotation, Object> validator = validatorFor(constraint, field.getType());
                    if (validator == null) {
                        continue;
                    }
                    validator.initialize(field.getName(), constraint);
                    field.setAccessible(true);
                    fields.add(field);
                    validators.add(validator);
                }
            }
        }
    }

    public boolean needsValidation() {
        return !validators.isEmpty();
    }

    /** Throws with the failed check's message at the first field whose value breaks its constraint. */
    public void check(T bean) throws ValidationException {
        for (int i = 0; i < fields.size(); i++) {
            Object value;
            try {
                value = fields.get(i).get(bean);
            } catch (IllegalAccessException e) {
                throw new ValidationException(e.getMessage());
            }
            if (!validators.get(i).isValid(value)) {
                throw new ValidationException(validators.get(i).getMessage());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Validator<Annotation, Object> validatorFor(Annotation constraint, Class<?> fieldType)
            throws ValidationException {
        Class<?> valueType = boxed(fieldType);
        for (Class<? extends Validator<?, ?>> candidate : VALIDATORS) {
            for (Type type : candidate.getGenericInterfaces()) {
                if (!(type instanceof ParameterizedType)
                        || ((ParameterizedType) type).getRawType() != Validator.class) {
                    continue;
                }
                Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
                Class<?> checked = arguments[1] instanceof ParameterizedType
                        ? (Class<?>) ((ParameterizedType) arguments[1]).getRawType() : (Class<?>) arguments[1];
                if (arguments[0] == constraint.annotationType() && checked.isAssignableFrom(valueType)) {
                    try {
                        return (Validator<Annotation, Object>) candidate.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new ValidationException(e.getMessage());
                    }
                }
            }
        }
        return null;
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == int.class) {
            return Integer.class;
        }
        return type == long.class ? Long.class : type;
    }
}
