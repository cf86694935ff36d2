/*
 * Base checked exception whose getErrors flattens its own ErrorDetail and those of nested
 * SdkException causes into one list; subclasses supply getErrorInfo.
 */
package util.errors;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class SdkException extends Exception {
    private static int errorCursor;
    private static int errorState = 1;
    protected String message;

    private SdkException() {
    }

    @NonNull
    public List<ErrorDetail> getErrors() {
        // The exception's own detail comes first, then each nested SdkException cause's details in
        // chain order; any other cause adds nothing.
        List<ErrorDetail> arrayList = new ArrayList<>();
        arrayList.add(getErrorInfo());
        Throwable cause = getCause();
        if (cause instanceof SdkException) {
            // counter bookkeeping, no effect on the result
            int i2 = errorState;
            int i3 = i2 & 45;
            int i5 = (((i2 ^ 45) | i3) << 1) - ~-((i2 | 45) & ~i3) - 1;
            errorCursor = i5 % 128;
            arrayList.addAll(((SdkException) getCause()).getErrors());
            int i = errorCursor + 112 - 1;
            errorState = i % 128;
        }
        int i6 = errorState + 60;
        // (x & ~0) + (x | -1) is x - 1, so errorState 1 gives 60, which is even and returns the
        // list; an odd value reaches throw null, raising NullPointerException.
        int i7 = (i6 & ~0) + (i6 | 0xffffffff);
        errorCursor = i7 % 128;
        if (i7 % 2 == 0) {
            return arrayList;
        }
        throw null;
    }

    public SdkException(String str) {
        super(str);
    }

    public SdkException(String str, Throwable th) {
        super(str, th);
    }

    public SdkException(Throwable th) {
        super(th);
    }

    @NonNull
    public String getMessageText() {
        int cursor = errorCursor;
        // This is cursor + 78, and the next step subtracts one, so errorCursor 60 sets errorState
        // to 137 % 128 = 9.
        int i = ((cursor | 78) << 1) - (cursor ^ 78);
        int i1 = ~i + ((i & ~0) << 1);
        int i2 = errorState = i1 % 128;
        String str = this.message;
        int i4 = i2 + 76;
        int i5 = ~i4 + ((i4 & ~0) << 1);
        errorCursor = i5 % 128;
        return str;
    }

    @NonNull
    public abstract ErrorDetail getErrorInfo();
}
