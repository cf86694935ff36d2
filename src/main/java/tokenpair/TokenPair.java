/*
 * Holds three strings, each set once in the constructor and final afterwards, so an instance never
 * changes after it is built.
 */
package tokenpair;

import androidx.annotation.NonNull;

public final class TokenPair {

    private final String primary;

    private final String secondary;

    private final String tertiary;

    private static  int defaultLevel = 1;

    private static int counter = 0;


    /**
     * Builds a token pair with 3 elements
     */
    public TokenPair(@NonNull final String primary, @NonNull final String secondary, @NonNull final String tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

}
