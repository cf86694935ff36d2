/*
 * Accepts an Integer only if it equals one of the rule's intArr numbers; initialize must be called
 * before isValid, which treats null as valid.
 */
package validation;

import com.huawei.wisesecurity.kfs.util.f_2;

import rule.InListRule;
import validator.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 整数包含在intArr某一个值中校验
 */
public class IntegerInListValidator implements Validator<InListRule, Integer> {
    private List<Integer> values;
    private String message;

    @Override
    public void initialize(String pojoFieldName, InListRule inListRule) {
        values = new ArrayList<>();
        for (int version : inListRule.intArr()) {
            values.add(version);
        }
        // For example, field "mode" with intArr {1, 2} gives the default text "mode must in
        // intArr:[1, 2]", which is passed to f_2.a with the rule's own message.
        message = f_2.a(inListRule.message(), pojoFieldName + " must in intArr:" + Arrays.toString(inListRule.intArr()));
    }

    @Override
    public boolean isValid(Integer value) {
        if(value == null) {
            return true;
        }
        return values.contains(value);
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
