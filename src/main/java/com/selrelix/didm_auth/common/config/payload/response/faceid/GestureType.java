/*
 * Lists the face gestures, each with a fixed numeric id.
 */
package com.selrelix.didm_auth.common.config.payload.response.faceid;

public enum GestureType {

    NEUTRAL(0), BLINK(1), SIDE_TO_SIDE(2), SMILE(3);

    private final int id;

    GestureType(int id) {
        this.id = id;
    }

    /**
     * Searches values() in order; an id outside 0 to 3, such as 4, throws IllegalArgumentException
     * instead of returning null.
     */
    public static GestureType getById(int id) {
        for (GestureType e : values()) {
            if (e.id == id) return e;
        }
        throw new IllegalArgumentException("gesture not found");
    }

    public int getId() {
        return id;
    }
}
