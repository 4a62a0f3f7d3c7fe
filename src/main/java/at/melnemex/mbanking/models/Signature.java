/*
 * Mutable pair of a TAN and a device id. The no-argument constructor leaves both fields null;
 * Signature$$Parcelable uses it and then fills the fields.
 */
package at.melnemex.mbanking.models;

public class Signature {

    public String deviceId;
    public String tan;

    public Signature(String tan) {
        this.tan = tan;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTan() {
        return tan;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTan(String tan) {
        this.tan = tan;
    }

    public Signature() {}
}
