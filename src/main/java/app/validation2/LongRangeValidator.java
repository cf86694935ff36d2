/*
 * Accepts a Long when it is at least the minimum that initialize reads from ConfigData, and
 * returns the message stored during initialize.
 */
package app.validation2;

import com.huawei.wisesecurity.kfs.util.f_2;

import constraint.ConfigData;

import validator.Validator;

public class LongRangeValidator
        implements Validator<ConfigData, Long>
{
    private long minValue;

    private String message;

    @Override
    public void initialize(String fieldName, ConfigData config)
    {
        // 获取异常描述信息
        this.message = f_2.c(config, fieldName);
        this.minValue = config.value();
    }

    @Override
    public boolean isValid(Long value)
    {
        // 为null表示不校验
        if (value == null)
        {
            return true;
        } else {
            // minValue is autoboxed for compareTo; with a minimum of 5, the value 5 passes and 4
            // fails.
            return value.compareTo(minValue) >= 0;
        }

    }

    @Override
    public String getMessage()
    {
        return this.message;
    }
}
