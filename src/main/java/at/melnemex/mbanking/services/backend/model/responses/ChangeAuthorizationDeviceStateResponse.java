/*
 * Carries one AuthorizationDeviceResponse in its device field beside the inherited
 * AbstractResponse fields; the field is null until set and is returned as stored.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.AuthorizationDeviceResponse;

public class ChangeAuthorizationDeviceStateResponse extends AbstractResponse {

    public AuthorizationDeviceResponse device;

    public AuthorizationDeviceResponse getDevice() {
        return device;
    }

    public void setDevice(AuthorizationDeviceResponse device) {
        this.device = device;
    }
}
