/*
 * Extends the shared login response with the scaRequired flag and a list of authorization devices.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.AuthorizationDeviceResponse;

import java.util.List;

public class LoginResponse extends AbstractLoginResponse {
    public boolean scaRequired = false;
    /**
     * Has no initial value, so it is null until setDevices assigns it; scaRequired starts false
     * and has no setter here.
     */
    public List<AuthorizationDeviceResponse> devices;

    public List<AuthorizationDeviceResponse> getDevices() {
        return devices;
    }

    public boolean isScaRequired() {
        return scaRequired;
    }


    public void setDevices(final List<AuthorizationDeviceResponse> devices) {
        this.devices = devices;
    }
}
