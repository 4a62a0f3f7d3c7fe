/*
 * Holds AuthorizationDeviceResponse entries in a final list that starts empty; with no setter, its
 * contents change only through the returned list.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.AuthorizationDeviceResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAuthorizationDevicesResponse extends AbstractResponse {

    public final List<AuthorizationDeviceResponse> devices = new ArrayList<>();

    public List<AuthorizationDeviceResponse> getDevices() {
        return devices;
    }
}
