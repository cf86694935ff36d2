package com.dynatrace.android.agent;

/**
 * Objects implementing this interface can describe their content as a string.
 */
public interface b0_2 {

    /**
     * Returns the textual description of this object.
     */
    public StringBuilder l();
}
