/*
 * Describes a shipment as carrier, service, delivery date and tracking number strings plus an
 * array of AddressInfo entries. That array is stored and returned as the same reference, not
 * copied. Each accessor also rewrites the static stateIndex/stateSeed pair shared by all
 * shipments; stateSeed starts at 1 and stateIndex at 0. getService and four setters check the
 * parity of a computed sum and throw NullPointerException on the failing parity. Those setters
 * assign their field before the check.
 */
package com.galtador.tpcsdk.model;

public class ShippingInfo {
    // Access counters, advanced on every getter and setter call
    private static int stateIndex;
    private static int stateSeed = 1;
    
    private String carrier;
    private String service;
    private String deliveryDate;
    private String trackingNumber;
    private AddressInfo[] addresses;

    public ShippingInfo() {
    }

    public String getCarrier() {
        stateIndex = (stateSeed + 9) % 128;
        String carrier = this.carrier;
        stateSeed = (stateIndex + 0x2d) % 128;
        return carrier;
    }

    public String getService() {
        stateIndex = (stateSeed + 0x5b) % 128;
        String service = this.service;
        int next = stateIndex + 3;
        stateSeed = next % 128;
        // From stateSeed 1, stateIndex becomes 92 and next is 95, odd, so the service is returned.
        if (next % 2 != 0) {
            return service;
        }
        throw null;
    }

    public String getDeliveryDate() {
        stateIndex = (stateSeed + 0xd) % 128;
        String deliveryDate = this.deliveryDate;
        stateSeed = (stateIndex + 0x23) % 128;
        return deliveryDate;
    }

    public String getTrackingNumber() {
        stateIndex = (stateSeed + 0x43) % 128;
        String trackingNumber = this.trackingNumber;
        stateSeed = (stateIndex + 0x65) % 128;
        return trackingNumber;
    }

    public AddressInfo[] getAddresses() {
        stateIndex = (stateSeed + 115) % 128;
        AddressInfo[] addresses = this.addresses;
        stateIndex = (stateSeed + 0x1b) % 128;
        return addresses;
    }

    public void setCarrier(String carrier) {
        stateIndex = (stateSeed + 0x35) % 128;
        this.carrier = carrier;
        stateIndex = (stateSeed + 0x2b) % 128;
    }

    public void setService(String service) {
        int next = stateIndex + 0x61;
        stateSeed = next % 128;
        this.service = service;
        // The service is already stored at this point; with stateIndex 0, next is 97, odd, so
        // stateIndex ends at (97+73)%128 = 42.
        if (next % 2 != 0) {
            stateIndex = (stateSeed + 0x49) % 128;
            return;
        }
        throw null;
    }

    public void setDeliveryDate(String deliveryDate) {
        stateSeed = (stateIndex + 117) % 128;
        this.deliveryDate = deliveryDate;
        int next = stateIndex + 0x45;
        stateSeed = next % 128;
        // From stateIndex 0, next is 69, odd, so the call returns normally with stateSeed at 69.
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    public void setTrackingNumber(String trackingNumber) {
        stateSeed = (stateIndex + 0x75) % 128;
        this.trackingNumber = trackingNumber;
        int next = stateIndex + 5;
        stateSeed = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    public void setAddresses(AddressInfo[] addresses) {
        stateIndex = (stateSeed + 39) % 128;
        this.addresses = addresses;
        int next = stateSeed + 0x13;
        stateIndex = next % 128;
        // This check returns on even: the starting stateSeed 1 gives next 20, so the array is kept
        // and stateIndex ends at 20.
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }
}
