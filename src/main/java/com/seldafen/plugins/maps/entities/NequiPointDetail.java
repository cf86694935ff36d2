/*
 * Point model that can be carried in an Android Parcel, with the same fields as the API point
 * models. writeToParcel writes the fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order. The sales list goes last and relies on
 * NequiPointSales being Serializable. Changing the order in one method without the other shifts
 * every later value.
 */
package com.seldafen.plugins.maps.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NequiPointDetail implements Parcelable {

    private String address;
    private String id;
    private double lat;
    private double lng;
    private int locationType;
    private String name;
    private String neighborhood;
    private List<NequiPointSales> sales;
    private String scheduleFlag;
    private boolean hasSales;
    private boolean isNequiPoint;
    public NequiPointDetail(String id, String name, String neighborhood, String address, double lat, double lng, int locationType, String scheduleFlag, boolean hasSales, List<NequiPointSales> sales, boolean isNequiPoint) {
        this.address = address;
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.locationType = locationType;
        this.name = name;
        this.neighborhood = neighborhood;
        this.sales = sales;
        this.scheduleFlag = scheduleFlag;
        this.hasSales = hasSales;
        this.isNequiPoint = isNequiPoint != false;
    }

    /**
     * sales is written to the parcel after the booleans, so a parcelled copy keeps its sales list
     * together with hasSales.
     */
    protected NequiPointDetail(Parcel in) {
        // Must mirror writeToParcel exactly: four strings, two doubles, one int, one string, two
        // bytes for the booleans and then the list. Reading a value of the wrong kind or at the
        // wrong position corrupts every field after it.
        this.id = in.readString();
        this.name = in.readString();
        this.neighborhood = in.readString();
        this.address = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.locationType = in.readInt();
        this.scheduleFlag = in.readString();
        // Each boolean travels as a single byte, and any nonzero byte reads back as true.
        this.hasSales = in.readByte() != 0;
        this.isNequiPoint = in.readByte() != 0;
        // The class loader of NequiPointSales is needed to rebuild the serialized sale objects; a
        // list written as null comes back as null.
        this.sales = in.readArrayList(NequiPointSales.class.getClassLoader());
    }

    /**
     * Required by Parcelable; Android looks it up by the name CREATOR to rebuild single instances
     * and arrays of them.
     */
    public static final Parcelable.Creator<NequiPointDetail> CREATOR = new Parcelable.Creator<NequiPointDetail>() {
        @Override
        public NequiPointDetail createFromParcel(Parcel in) {
            return new NequiPointDetail(in);
        }

        @Override
        public NequiPointDetail[] newArray(int size) {
            return new NequiPointDetail[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getName() {
        return name;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public List<NequiPointSales> getSales() {
        return sales;
    }

    public String getScheduleFlag() {
        return scheduleFlag;
    }

    /**
     * hasSales is stored separately from sales and is not recomputed from the list.
     */
    public boolean isHasSales() {
        return hasSales;
    }

    public boolean isNequiPoint() {
        return isNequiPoint;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHasSales(boolean hasSales) {
        this.hasSales = hasSales;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setSales(List<NequiPointSales> sales) {
        this.sales = sales;
    }

    public void setScheduleFlag(String scheduleFlag) {
        this.scheduleFlag = scheduleFlag;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract that the Parcel constructor reads by, so a new field
        // must be added at the same position in both methods.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.neighborhood);
        dest.writeString(this.address);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.locationType);
        dest.writeString(this.scheduleFlag);
        // Each flag becomes one byte, 1 or 0, which readByte() != 0 turns back into a boolean.
        dest.writeByte((byte) (this.hasSales ? 1 : 0));
        dest.writeByte((byte) (this.isNequiPoint ? 1 : 0));
        // writeList stores each NequiPointSales as a Serializable value, so that class must stay
        // Serializable.
        dest.writeList(this.sales);
    }
}
