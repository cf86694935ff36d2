/*
 * Accepts a Long only if it equals a number from the rule's intArr, and treats null as valid;
 * initialize must run first to fill the list and message.
 */
package validation;

import com.huawei.wisesecurity.kfs.util.f_2;

import rule.InListRule;
import validator.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 长整型包含在intArr某一个值中校验
 */
public class LongInListValidator implements Validator<InListRule, Long> {
    private List<Long> values;
    private String message;

    @Override
    public void initialize(String pojoFieldName, InListRule inListRule) {
        values = new ArrayList<>();
        for (int version : inListRule.intArr()) {
            // Each int is boxed as Long because List.contains uses equals, and Long.equals is
            // false for an Integer; with intArr {3}, 3L matches, while a value above
            // Integer.MAX_VALUE never can.
            values.add(Long.valueOf(version));
        }
        message = f_2.a(inListRule.message(), pojoFieldName + " must in intArr:" + Arrays.toString(inListRule.intArr()));
    }

    @Override
    public boolean isValid(Long value) {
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
