/*
 * Represents one invoice line with a title, a label and two int values, count and amount, each
 * stored and returned unchanged. An unset count or amount reads as 0. Every accessor also updates
 * the static stateSeed/stateIndex pair shared by all lines. Only getCount checks parity, and it
 * throws NullPointerException when its sum is odd.
 */
package com.galtador.tpcsdk.model;

public class InvoiceLine {
    // Access counters, advanced on every getter and setter call
    private static int stateSeed;
    private static int stateIndex = 1;
    private String title;
    private int count;
    private String label;
    private int amount;

    public String getTitle() {
        stateSeed = (stateIndex + 0x3f) % 128;
        String title = this.title;
        stateIndex = (stateSeed + 7) % 128;
        return title;
    }

    public int getCount() {
        stateIndex = (stateSeed + 0x31) % 128;
        int count = this.count;
        int next = stateIndex + 9;
        stateSeed = next % 128;
        // From the initial stateSeed 0, stateIndex becomes 49 and next is 58, even, so count is
        // returned and stateSeed ends at 58.
        if (next % 2 == 0) {
            return count;
        }
        throw null;
    }

    public String getLabel() {
        stateSeed = (stateIndex + 0x5d) % 128;
        String label = this.label;
        stateIndex = (stateSeed + 0x6b) % 128;
        return label;
    }

    public int getAmount() {
        stateSeed = (stateIndex + 0x77) % 128;
        int amount = this.amount;
        stateIndex = (stateSeed + 0x5d) % 128;
        return amount;
    }

    public void setTitle(String title) {
        stateSeed = (stateIndex + 71) % 128;
        this.title = title;
        stateSeed = (stateIndex + 0x53) % 128;
    }

    public void setCount(int count) {
        stateSeed = (stateIndex + 0x75) % 128;
        this.count = count;
        stateSeed = (stateIndex + 0x5b) % 128;
    }

    public void setLabel(String label) {
        stateSeed = (stateIndex + 0x43) % 128;
        this.label = label;
        stateIndex = (stateSeed + 1) % 128;
    }

    public void setAmount(int amount) {
        stateIndex = (stateSeed + 0x15) % 128;
        this.amount = amount;
        stateSeed = (stateIndex + 0xb) % 128;
    }
}
