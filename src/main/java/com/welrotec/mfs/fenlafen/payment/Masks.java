/*
 * Holds two int constants, each 0xffff; interface fields are implicitly public static final.
 */
package com.welrotec.mfs.fenlafen.payment;

public interface Masks {
    int mask = 0xffff;
    int altMask = 0xffff;
}
