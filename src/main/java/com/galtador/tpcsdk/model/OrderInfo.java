/*
 * Groups one order's identifier, customer name, status and note with its payment (AuthInfo) and
 * shipping (ShippingInfo) objects. Setters store the given references as they are and getters hand
 * them back. Each accessor rewrites one of the static stateSeed/stateIndex values, which every
 * order shares. getNote and getOrderId return only when their computed sum has the parity they
 * test, and otherwise throw NullPointerException. Their result therefore depends on earlier calls
 * on any order.
 */
package com.galtador.tpcsdk.model;

public class OrderInfo {
    // Access counters, advanced on every getter and setter call
    private static int stateSeed;
    private static int stateIndex = 1;
    private String orderId;
    private String customerName;
    private String status;
    private AuthInfo payment;
    private String note;
    private ShippingInfo shipping;

    public AuthInfo getPayment() {
        stateIndex = (stateSeed + 69) % 128;
        return this.payment;
    }

    public String getNote() {
        int next = stateSeed + 25;
        stateIndex = next % 128;
        // From the initial stateSeed 0, next is 25, odd, so the note is returned and stateIndex
        // becomes 25.
        if (next % 2 != 0) {
            return this.note;
        }
        throw null;
    }

    public String getOrderId() {
        stateIndex = (stateSeed + 0x2d) % 128;
        String orderId = this.orderId;
        int next = stateIndex + 0x19;
        stateSeed = next % 128;
        // With stateSeed 0, stateIndex becomes 45 and next is 70, which is even, so the order id
        // is returned; an odd sum throws NullPointerException instead.
        if (next % 2 == 0) {
            return orderId;
        }
        throw null;
    }

    public String getCustomerName() {
        stateSeed = (stateIndex + 0x79) % 128;
        String customerName = this.customerName;
        stateIndex = (stateSeed + 0x1d) % 128;
        return customerName;
    }

    public String getStatus() {
        stateIndex = (stateSeed + 0x33) % 128;
        String status = this.status;
        stateIndex = (stateSeed + 0x33) % 128;
        return status;
    }

    public ShippingInfo getShipping() {
        stateIndex = (stateSeed + 0x5f) % 128;
        return this.shipping;
    }

    public void setPayment(AuthInfo payment) {
        stateIndex = (stateSeed + 0x3d) % 128;
        this.payment = payment;
        stateIndex = (stateSeed + 0x3f) % 128;
    }

    public void setNote(String note) {
        stateSeed = (stateIndex + 9) % 128;
        this.note = note;
        stateSeed = (stateIndex + 1) % 128;
    }

    public void setOrderId(String orderId) {
        stateIndex = (stateSeed + 0x27) % 128;
        this.orderId = orderId;
    }

    public void setCustomerName(String customerName) {
        stateSeed = (stateIndex + 0x45) % 128;
        this.customerName = customerName;
        stateSeed = (stateIndex + 0x41) % 128;
    }

    public void setStatus(String status) {
        stateSeed = (stateIndex + 0xd) % 128;
        this.status = status;
    }

    public void setShipping(ShippingInfo shipping) {
        stateSeed = (stateIndex + 0x13) % 128;
        this.shipping = shipping;
    }
}
