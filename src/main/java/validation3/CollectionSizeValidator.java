/*
 * Checks that a collection's element count lies within a Size constraint's min and max, using the
 * field name when it builds the failure message. initialize must run before isValid, since both
 * bounds stay 0 until then.
 */
package validation3;

import com.huawei.wisesecurity.kfs.util.f_2;

import constraint.Size;

import exception.ValidationException;

import java.util.Collection;

import validator.Validator;

/**
 * 集合长度校验器
 */
public class CollectionSizeValidator implements Validator<Size, Collection>
{
    private int minSize;

    private int maxSize;

    private String message;

    @Override
    public void initialize(String fieldName, Size constraint)
        throws ValidationException
    {
        com.huawei.wisesecurity.kfs.validation.core.b_2.a(constraint);

        minSize = constraint.min();
        maxSize = constraint.max();

        message = f_2.e(constraint, fieldName);
    }

    @Override
    public boolean isValid(Collection valueToValidate)
    {
        // A null collection passes; only the size of a present collection is checked.
        if (valueToValidate == null)
        {
            return true;
        }

        int length = valueToValidate.size();
        // Both bounds are inclusive: with min 1 and max 3, sizes 1 and 3 pass while 0 and 4 fail.
        if (length < minSize || length > maxSize)
        {
            return false;
        }
        return true;
    }

    @Override
    public String getMessage()
    {
        return message;
    }
}
