/*
 * Holds three raw lists, for QR, push and face info, each starting empty. A setter stores the
 * caller's list itself, so later changes to it show through the getter, and a null argument makes
 * that getter return null.
 */
package app.info;

import java.util.ArrayList;
import java.util.List;

public class AdditionalInfoHolder {

    private List qrInfo;
    private List pushInfo;
    private List faceInfo;

    public AdditionalInfoHolder () {
        qrInfo = new ArrayList<>();
        pushInfo = new ArrayList<>();
        faceInfo = new ArrayList<>();
    }

    public List getPushInfo() {
        return pushInfo;
    }

    public void setPushInfo(List pushInfo) {
        this.pushInfo = pushInfo;
    }

    public List getQrInfo() {
        return qrInfo;
    }

    public void setQrInfo(List qrInfo) {
        this.qrInfo = qrInfo;
    }

    public List getFaceInfo() {
        return faceInfo;
    }

    public void setFaceInfo(List faceInfo) {
        this.faceInfo = faceInfo;
    }
}
