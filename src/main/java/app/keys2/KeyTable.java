/*
 * Interface holding twelve StringKey constants, each built by passing a string to the StringKey
 * constructor.
 */
package app.keys2;

import util.platform.support.data.StringKey;

public interface KeyTable {

    /**
     * Interface fields are implicitly public, static and final, so these are shared constants
     * created once when the interface is initialized.
     */
    final StringKey firstKey = new StringKey("");
    final StringKey secondKey = new StringKey("");
    final StringKey thirdKey = new StringKey("");
    final StringKey fourthKey = new StringKey("");
    final StringKey fifthKey = new StringKey("");
    final StringKey sixthKey = new StringKey("");
    final StringKey seventhKey = new StringKey("");
    final StringKey eighthKey = new StringKey("");
    final StringKey ninthKey = new StringKey("");
    final StringKey tenthKey = new StringKey("");
    final StringKey eleventhKey = new StringKey("");
    final StringKey twelfthKey = new StringKey("");
}
