/*
 * Validates a bean through a ValidationEntry that is built once per runtime class and cached in a
 * concurrent map. validate rejects null with a ValidationException and returns early when the
 * entry reports nothing to check. Otherwise it runs check on the bean.
 */
package app.validation;

import app.validation.entry.ValidationEntry;
import exception.ValidationException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BeanValidator {

    private static final String validatorName = "KfsValidator";

    private static final Map<Class<?>, ValidationEntry<?>> validatorCache = new ConcurrentHashMap<>();

    private static ValidationEntry<?> getValidator(Class<?> clazz)
            throws ValidationException {
        if (validatorCache.containsKey(clazz)) {
            return validatorCache.get(clazz);
        } else {
            ValidationEntry<?> validator = new ValidationEntry<>(clazz);
            validatorCache.put(clazz, validator);
            return validator;
        }
    }

    public static <T> void validate(T bean) throws ValidationException {
        if (bean == null) {
            throw new ValidationException("validate bean is null");
        }

        // The cache is keyed by the bean's runtime class, so a subclass gets its own entry rather
        // than sharing its parent's.
        ValidationEntry validationEntry = getValidator(bean.getClass());
        if (!validationEntry.needsValidation()) {
            return;
        }

        //noinspection unchecked
        validationEntry.check(bean);
    }
}
