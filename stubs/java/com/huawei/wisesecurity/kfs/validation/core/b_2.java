package com.huawei.wisesecurity.kfs.validation.core;

import constraint.Size;
import exception.ValidationException;

/**
 * Stand-in for the constraint checker of the key-file-service SDK (not served): refuses a Size
 * constraint whose bounds are negative or reversed.
 */
public final class b_2 {

    private b_2() {
    }

    public static void a(Size size) throws ValidationException {
        if (size.min() < 0 || size.max() < 0 || size.max() < size.min()) {
            throw new ValidationException("invalid size bounds: min " + size.min() + ", max " + size.max());
        }
    }
}
