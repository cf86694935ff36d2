package com.galtador.tpcsdk.model;

/**
 * @file AuthInfo.java
 */
public class AuthInfo {
    // Rolling state mixed on every access; some parities end in a NullPointerException.
    private static int tick;
    /**
     * Shared static pair for every AuthInfo, with tick starting at 0 and tock at 1. getLabel and
     * setName throw on some parities of it.
     */
    private static int tock = 1;
    private String name;
    private String code;
    private String label;

    public String getName() {
        int current = tick;
        int mixed = current | 0x17;
        int shifted = mixed << 1;
        int negated = -(~(current & 0x17) & mixed);
        int sum = (shifted ^ negated) + ((negated & shifted) << 1);
        int next = tock = sum % 128;
        try {
            return name;
        } finally {
            int raised = next + 108;
            int total = (raised & ~0) + (raised | 0xffffffff);
            tick = total % 128;
        }
    }

    public String getCode() {
        int current = tick;
        int mixed = current ^ 0x77;
        int carry = (current & 0x77) << 1;
        int sum = (mixed & carry) + (carry | mixed);
        int next = sum % 128;
        tock = next;
        try {
            return code;
        } finally {
            int shifted = (next ^ 0x57 | next & 0x57) << 1;
            int negated = -(~next & 0x57 | next & ~0x57);
            int total = (shifted & negated) + (negated | shifted);
            tick = total % 128;
        }
    }

    public String getLabel() {
        int current = tock;
        int part = current & 0x47;
        int sum = part - ~(current ^ 0x47 | part) - 1;
        tick = sum % 128;
        String result = label;
        int low = current & 0x7d;
        int shifted = (current ^ 0x7d | low) << 1;
        int negated = -((current | 0x7d) & ~low);
        // This reduces to current + 125, which is even only for an odd tock. From tock = 1 it is
        // 126, so the label is returned.
        int next = (shifted ^ negated) + ((negated & shifted) << 1);
        tick = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        throw null;
    }

    public void setName(String name) {
        int current = tock;
        int sum = (current & 0x76) + (current | 0x76) - 1;
        tick = sum % 128;
        this.name = name;
        // next = tock + 49. name is already stored, and an even tock still makes the call end in a
        // NullPointerException.
        int next = ((current | 0x31) << 1) - (current ^ 0x31);
        tick = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    public void setCode(String code) {
        int sum = tock + 61;
        int next = sum % 128;
        tick = next;
        this.code = code;
        int part = next & 5;
        int mixed = -(-(next ^ 5 | part));
        int total = (part & mixed) + (part | mixed);
        tock = total % 128;
    }

    public void setLabel(String label) {
        int current = tick;
        int part = current & 0x25;
        int mixed = -(-(current ^ 0x25 | part));
        int sum = (part & mixed) + (part | mixed);
        tock = sum % 128;
        this.label = label;
        int raised = ((current | 0x7e) << 1) - (current ^ 0x7e);
        int total = ~raised + ((raised & ~0) << 1);
        tock = total % 128;
    }
}
