/*
 * Accepts a Short only if its value is in the rule's intArr; null is valid, and initialize must
 * run before isValid.
 */
package validation;

import com.huawei.wisesecurity.kfs.util.f_2;

import rule.InListRule;
import validator.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 短整型包含在intArr某一个值中校验
 */
public class ShortInListValidator implements Validator<InListRule, Short> {
    private List<Integer> values;
    private String message;

    @Override
    public void initialize(String pojoFieldName, InListRule inListRule) {
        values = new ArrayList<>();
        for (int version : inListRule.intArr()) {
            values.add(version);
        }
        message = f_2.a(inListRule.message(), pojoFieldName + " must in intArr:" + Arrays.toString(inListRule.intArr()));
    }

    @Override
    public boolean isValid(Short value) {
        if(value == null) {
            return true;
        }
        // The Short is widened to Integer because the list holds Integers and Short.equals is
        // false for an Integer; with intArr {2, 70000}, (short) 2 matches and 70000 never can.
        return values.contains(Integer.valueOf(value.shortValue()));
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
