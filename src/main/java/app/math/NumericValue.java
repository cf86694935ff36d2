package app.math;

import java.math.BigInteger;

public interface NumericValue {

    /** Returns the value as a BigInteger. */
    BigInteger getValue();

    int getSize();
}
