package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * A width and height (shrunk name), as its implementer {@code util.enrollment.Dimensions} gives it.
 */
public interface e_2 {
    int getHeight();

    int getWidth();
}
