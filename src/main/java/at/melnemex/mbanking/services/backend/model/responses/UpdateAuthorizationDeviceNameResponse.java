/*
 * Returns one authorization device, of the same AuthorizationDeviceResponse type that
 * LoginResponse lists, so one device model serves both replies.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.AuthorizationDeviceResponse;

public class UpdateAuthorizationDeviceNameResponse extends AbstractResponse {

    public AuthorizationDeviceResponse device;

    public AuthorizationDeviceResponse getDevice() {
        return device;
    }

    public void setDevice(final AuthorizationDeviceResponse device) {
        this.device = device;
    }
}
