/*
 * One sale entry of a point, carrying the same four raw strings as APINequiPointSales. It
 * implements Serializable so that NequiPointDetail can write a list of these entries into a
 * Parcel. All of its fields are strings, which Java serialization handles without extra code.
 */
package com.seldafen.plugins.maps.entities;

import java.io.Serializable;

public class NequiPointSales implements Serializable {
    private String description;
    private String finishDate;
    /**
     * Kept as text, not as a boolean, and stored exactly as given.
     */
    private String isActive;
    private String startDate;

    public NequiPointSales(String description, String finishDate, String isActive, String startDate) {
        this.description = description;
        this.finishDate = finishDate;
        this.isActive = isActive;
        this.startDate = startDate;
    }

    public String getDescription() {
        return description;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
