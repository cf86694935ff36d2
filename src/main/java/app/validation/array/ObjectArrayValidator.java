/*
 * Checks an object array's length, not its elements, against the min and max of a Size annotation.
 * initialize must run first to load the bounds and the message that getMessage returns.
 */
package app.validation.array;

import constraint.Size;
import exception.ValidationException;
import validator.Validator;

public class ObjectArrayValidator implements Validator<Size, Object[]> {
    private String message;
    private int minLength;
    private int maxLength;

    @Override
    public void initialize(String name, Size sizeAnnotation) throws ValidationException {
        com.huawei.wisesecurity.kfs.validation.core.b_2.a(sizeAnnotation);
        minLength = sizeAnnotation.min();
        maxLength = sizeAnnotation.max();

        message = com.huawei.wisesecurity.kfs.util.f_2.e(sizeAnnotation, name);
    }

    @Override
    public boolean isValid(Object[] value) {
        // A null array passes; otherwise both bounds are inclusive, and an array of nulls counts
        // by its length.
        if (value == null) {
            return true;
        }

        int length = value.length;

        return length >= minLength && length <= maxLength;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
