/*
 * Describes one authorization device: its id, name, state text, last change time and whether it is
 * the default. lastChangedAt is a boxed Long that stays null when absent, while defaultDevice is
 * primitive and reads false.
 */
package at.melnemex.mbanking.services.backend.model;

public class AuthorizationDeviceResponse {

    public String id;
    public String name;
    /**
     * Free text; this class checks it against no set of allowed values.
     */
    public String state;
    public Long lastChangedAt;
    public boolean defaultDevice;


    public String getId() {
        return id;
    }

    public Long getLastChangedAt() {
        return lastChangedAt;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public boolean isDefaultDevice() {
        return defaultDevice;
    }

    public void setDefaultDevice(boolean defaultDevice) {
        this.defaultDevice = defaultDevice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastChangedAt(Long lastChangedAt) {
        this.lastChangedAt = lastChangedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }
}
