/*
 * Mutable record of one authorization device: its id, its name, whether it is the default, its
 * last change time and its lock state. The Parcelable wrapper sets its public fields directly as
 * well as through the setters.
 */
package at.melnemex.mbanking.models;


import java.util.Date;

public class AuthorizationDevice {

    public boolean defaultDevice;
    /**
     * The given Date object is stored as is, and the getter returns that same reference.
     */
    public Date lastChangedAt;
    public String id;
    public String name;
    public AuthorizationDeviceState state;

    public String getId() {
        return this.id;
    }

    public Date getLastChangedAt() {
        return this.lastChangedAt;
    }

    public String getName() {
        return this.name;
    }

    public AuthorizationDeviceState getState() {
        return this.state;
    }

    public boolean isDefaultDevice() {
        return this.defaultDevice;
    }

    public void setDefaultDevice(final boolean defaultDevice) {
        this.defaultDevice = defaultDevice;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLastChangedAt(final Date lastChangedAt) {
        this.lastChangedAt = lastChangedAt;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setState(final AuthorizationDeviceState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Prints only id and name, e.g. AuthorizationDevice[ id = 7, name = Phone ]. A null field
        // prints as "null".
        return new StringBuilder()
                        .append(AuthorizationDevice.class.getSimpleName())
                        .append("[ id = ").append(this.id).append(", name = ")
                        .append(this.name).append(" ]").toString();
    }

}
