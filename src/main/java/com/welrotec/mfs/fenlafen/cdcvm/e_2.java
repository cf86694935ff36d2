package com.welrotec.mfs.fenlafen.cdcvm;

/**
 * The cardholder verification of a payment that {@code app.fenlafen.CvmController.getCvmResult} gives; its
 * callers in the build call no member of it.
 */
public interface e_2
{
}
