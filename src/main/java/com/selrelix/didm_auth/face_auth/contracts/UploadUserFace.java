/*
 * Gson-mapped upload request holding a list of face files under "facefile", a server string and an
 * encrypted-content string, each with a plain getter and setter. The shared EMPTY instance lets
 * callers test isEmpty instead of checking for null.
 */
package com.selrelix.didm_auth.face_auth.contracts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.List;

public class UploadUserFace {

    /**
     * Anonymous subclass whose isEmpty returns true; it is the only instance shown that reports
     * itself empty.
     */
    public static final UploadUserFace EMPTY = new UploadUserFace() {

        @Override
        public boolean isEmpty(){

            return true;
        }
    };

    @SerializedName("facefile")
    @Expose
    private List<File> faceFiles;

    @SerializedName("server")
    @Expose
    private String server;

    @SerializedName("encryptContent")
    @Expose
    private String encryptContent;

    public String getEncryptContent() {
        return encryptContent;
    }

    public List<File> getFacefile() {
        return faceFiles;
    }

    public String getServer() {
        return server;
    }

    /**
     * Every ordinary instance reports false, whatever its fields hold.
     */
    public boolean isEmpty(){return false;}

    public void setEncryptContent(String encryptContent) {
        this.encryptContent = encryptContent;
    }

    public void setFacefile(List<File> facefile) {
        this.faceFiles = facefile;
    }

    public void setServer(String server) {
        this.server = server;
    }

}
