/*
 * Gson-mapped metadata for a business message: string channel, respondTo, id and classifier
 * values, a transaction Config and an int array of gestures, each under the JSON key of the same
 * name. Accessors only store and return references, with no checks.
 */
package com.selrelix.didm_auth.firebase_service.payload;

import com.selrelix.didm_auth.common.transaction.Config;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @hide
 */
public class MetaData {

    @Expose
    @SerializedName("channel")
    private String channel;
    @Expose
    @SerializedName("respondTo")
    private String respondTo;
    @Expose
    @SerializedName("config")
    private Config config;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("classifier")
    private String classifier;
    /**
     * Stays null when "gestures" is absent from the JSON; an empty JSON array yields a zero-length
     * array instead.
     */
    @Expose
    @SerializedName("gestures")
    private int[] gestures;

    public String getChannel() {
        return channel;
    }
    public String getClassifier() {
        return classifier;
    }
    public Config getConfig() {
        return config;
    }
    /**
     * Returns the stored array itself, not a copy, so writes by a caller change this object.
     */
    public int[] getGestures() {
        return gestures;
    }
    public String getId() {
        return id;
    }
    public String getRespondTo() {
        return respondTo;
    }
    public void setChannel(String channel) {
        this.channel = channel;
    }
    public void setClassifier(String classifier) {
        this.classifier = classifier;
    }
    public void setConfig(Config config) {
        this.config = config;
    }
    public void setGestures(int[] gestures) {
        this.gestures = gestures;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setRespondTo(String respondTo) {
        this.respondTo = respondTo;
    }


}
