/*
 * Holds one named, numbered entry with a status and an optional nested Definition, read from and
 * written to JSON by Gson under the annotated keys. A shared EMPTY instance marks a missing entry,
 * and callers tell it apart with isEmpty() instead of a null check.
 */
package com.selrelix.didm_auth.common.registration.payload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalDefinition {

    /**
     * Anonymous subclass whose only change is isEmpty() returning true; its fields keep their
     * defaults, so name and status are null and id is 0.
     */
    public final static AdditionalDefinition EMPTY = new AdditionalDefinition() {
        @Override
        public boolean isEmpty() {
            return true;
        }
    };


    @SerializedName("definition")
    @Expose
    private Definition definition;


    @SerializedName("id")
    @Expose
    private int id;


    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("status")
    @Expose
    private String status;

    public Definition getDefinition() {
        return definition;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setDefinition(Definition definition) {
        this.definition = definition;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isEmpty() {
        return false;
    }
}
