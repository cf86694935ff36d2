/*
 * Contract for one error entry: an integer code and non-null message text.
 */
package util.errors;

import androidx.annotation.NonNull;

public interface ErrorDetail {
    int getCode();

    @NonNull
    String getMessage();
}
