package app.core;

import android.graphics.Color;

public final class BrandColors {
    public static final int BRAND_COLOR;

    static {
        // Parsed once at class load; parseColor returns an opaque ARGB int.
        BRAND_COLOR = Color.parseColor("#1434cb");
    }
}
