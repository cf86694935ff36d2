/*
 * Accepts a String only if it equals one of the rule's strArr entries; null is valid, and
 * initialize must run first.
 */
package validation;

import com.huawei.wisesecurity.kfs.util.f_2;

import rule.InListRule;
import validator.Validator;

import java.util.Arrays;
import java.util.List;

/**
 * 字符串包含在strArr某一个值中校验
 */
public class StringInListValidator implements Validator<InListRule, String> {
    private List<String> values;
    private String message;

    @Override
    public void initialize(String pojoFieldName, InListRule inListRule) {
        values = Arrays.asList(inListRule.strArr());
        message = f_2.a(inListRule.message(), pojoFieldName + " must in strArr:" + Arrays.toString(inListRule.strArr()));
    }

    @Override
    public boolean isValid(String value) {
        if(value == null) {
            return true;
        }
        // contains uses String.equals, so matching is exact and case-sensitive: with strArr {"a"},
        // the value "A" fails.
        return values.contains(value);
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
