/*
 * Checks that a character sequence's length lies within a Size constraint's min and max, using the
 * field name when it builds the failure message. initialize must run before isValid, since both
 * bounds stay 0 until then.
 */
package validation3;

import com.huawei.wisesecurity.kfs.util.f_2;

import constraint.Size;

import exception.ValidationException;

import validator.Validator;

/**
 * 字符串长度校验器
 */
public class StringLengthValidator implements Validator<Size, CharSequence>
{
    private int minLength;

    private int maxLength;

    private String message;

    @Override
    public void initialize(String fieldName, Size constraint)
        throws ValidationException
    {
        com.huawei.wisesecurity.kfs.validation.core.b_2.a(constraint);

        minLength = constraint.min();
        maxLength = constraint.max();

        message = f_2.e(constraint, fieldName);
    }

    @Override
    public boolean isValid(CharSequence valueToValidate)
    {
        if (valueToValidate == null)
        {
            // A null value passes; only the length of a present sequence is checked.
            return true;
        }

        // length() counts UTF-16 code units, so a supplementary character counts as 2; with max 3,
        // "ab" plus one emoji fails.
        int length = valueToValidate.length();
        if (length < minLength || length > maxLength)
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
