/*
 * Carries one customer's contact and billing details (first and last name, company, email, phone,
 * website, tax id and notes) as nullable strings. Each string is set and read on its own. Each
 * accessor also rewrites opSeed or opIndex from the other's current value modulo 128, and that
 * pair is shared by every profile. getPhone, getWebsite and getNotes return only when their
 * computed sum has the parity they test. Otherwise they throw NullPointerException, so their
 * outcome depends on calls made earlier on any profile.
 */
package com.galtador.tpcsdk.model;

public class CustomerProfile {
    // Access counters, advanced on every getter and setter call
    private static int opSeed;
    private static int opIndex = 1;

    private String firstName;
    private String lastName;
    private String company;
    private String email;
    private String phone;
    private String website;
    private String taxId;
    private String notes;

    public CustomerProfile() {
    }

    public String getFirstName() {
        opIndex = (opSeed + 0x69) % 128;
        String firstName = this.firstName;
        opSeed = (opIndex + 0x3d) % 128;
        return firstName;
    }

    public String getLastName() {
        opSeed = (opIndex + 0x6f) % 128;
        String lastName = this.lastName;
        opIndex = (opSeed + 0x73) % 128;
        return lastName;
    }

    public String getCompany() {
        opIndex = (opSeed + 0x77) % 128;
        String company = this.company;
        opIndex = (opSeed + 0x2b) % 128;
        return company;
    }

    public String getEmail() {
        opIndex = (opSeed + 0x41) % 128;
        return this.email;
    }

    public String getPhone() {
        int next = opIndex + 0x2f;
        opSeed = next % 128;
        // From the initial opIndex of 1, next is 48, which is even, so the phone is returned and
        // opSeed is left at 48.
        if (next % 2 == 0) {
            return this.phone;
        }
        throw null;
    }

    public String getWebsite() {
        int next = opIndex + 0x39;
        opSeed = next % 128;
        // With opIndex at 1, next is 58, even, so the website is returned, and opSeed is then
        // recomputed from opIndex as 28, replacing the 58.
        if (next % 2 == 0) {
            String website = this.website;
            opSeed = (opIndex + 0x1b) % 128;
            return website;
        }
        throw null;
    }

    public String getTaxId() {
        opIndex = (opSeed + 7) % 128;
        String taxId = this.taxId;
        opSeed = (opIndex + 0x43) % 128;
        return taxId;
    }

    public String getNotes() {
        int next = opSeed + 0x47;
        opIndex = next % 128;
        // opSeed starts at the int default 0, so next is 71, odd, and notes is returned with
        // opIndex left at 71.
        if (next % 2 != 0) {
            return this.notes;
        }
        throw null;
    }

    public void setFirstName(String firstName) {
        opIndex = (opSeed + 0x1d) % 128;
        this.firstName = firstName;
        opIndex = (opSeed + 45) % 128;
    }

    public void setLastName(String lastName) {
        opIndex = (opSeed + 65) % 128;
        this.lastName = lastName;
        opIndex = (opSeed + 0x73) % 128;
    }

    public void setCompany(String company) {
        opIndex = (opSeed + 0x63) % 128;
        this.company = company;
        opIndex = (opSeed + 125) % 128;
    }

    public void setEmail(String email) {
        opIndex = (opSeed + 0x25) % 128;
        this.email = email;
        opIndex = (opSeed + 35) % 128;
    }

    public void setPhone(String phone) {
        opSeed = (opIndex + 115) % 128;
        this.phone = phone;
        opSeed = (opIndex + 0x5b) % 128;
    }

    public void setWebsite(String website) {
        opIndex = (opSeed + 0x19) % 128;
        this.website = website;
    }

    public void setTaxId(String taxId) {
        opIndex = (opSeed + 0x53) % 128;
        this.taxId = taxId;
        opSeed = (opIndex + 0x7d) % 128;
    }

    public void setNotes(String notes) {
        opSeed = (opIndex + 0x37) % 128;
        this.notes = notes;
        opSeed = (opIndex + 0x79) % 128;
    }
}
