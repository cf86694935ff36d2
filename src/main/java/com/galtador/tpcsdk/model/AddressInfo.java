/*
 * Holds one address as a street and a city string. Every accessor also rewrites the static pair
 * stateSeed/stateIndex, which all instances share. getCity, getStreet and setCity throw
 * NullPointerException through throw null when a computed sum has the wrong parity, so whether
 * they succeed depends on earlier calls on any address.
 */
package com.galtador.tpcsdk.model;

public class AddressInfo {
    // Access counters, advanced on every getter and setter call
    private static int stateSeed;
    private static int stateIndex = 1;
    private String street;
    private String city;

    public String getCity() {
        stateSeed = (stateIndex + 0x43) % 128;
        String city = this.city;
        int next = stateIndex + 0x57;
        stateSeed = next % 128;
        // From the starting stateIndex of 1, next is 88, which is even, so the city is returned
        // and stateSeed ends at 88; a following getStreet then gets 88+47 = 135, odd, and returns
        // the street.
        if (next % 2 == 0) {
            return city;
        }
        throw null;
    }

    public String getStreet() {
        int next = stateSeed + 0x2f;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            return street;
        }
        throw null;
    }

    public void setCity(String city) {
        stateSeed = (stateIndex + 0x65) % 128;
        this.city = city;
        int next = stateSeed + 0x67;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    public void setStreet(String street) {
        stateIndex = (stateSeed + 0x25) % 128;
        this.street = street;
        stateIndex = (stateSeed + 0x77) % 128;
    }
}
