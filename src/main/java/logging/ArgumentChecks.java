/*
 * Static guards that throw IllegalArgumentException with one shared message when a string is null
 * or empty, a byte array is null or has length 0, or an object is null.
 */
package logging;

import android.text.TextUtils;

/**
 * 输入参数校验
 */
public final class ArgumentChecks {

    private static final String emptyParamMessage = "Param can not be null or empty!";

    /**
     * 检查参数不是空或空字符串
     */
    public static void checkStringNotEmpty(String param) {
        // TextUtils.isEmpty is true for null and ""; a string of only spaces passes.
        if (TextUtils.isEmpty(param)) {
            throw new IllegalArgumentException(emptyParamMessage);
        }
    }

    /**
     * 检查字节数组不为空并且长度大于0
     */
    public static void checkBytesNotEmpty(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            throw new IllegalArgumentException(emptyParamMessage);
        }
    }

    /**
     * 检查参数不为空
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException(emptyParamMessage);
        }
    }
}
