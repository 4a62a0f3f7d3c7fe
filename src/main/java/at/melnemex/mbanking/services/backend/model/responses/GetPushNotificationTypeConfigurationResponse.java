/*
 * Lists the push notification types on offer and the accounts they can apply to.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.models.PushNotificationAccount;

import java.util.ArrayList;
import java.util.List;

public class GetPushNotificationTypeConfigurationResponse extends AbstractResponse {

    /**
     * Both lists are final and start empty, so callers fill them in place through the getters,
     * which return these same lists.
     */
    public final List<String> availablePushNotificationTypes = new ArrayList<>();
    public final List<PushNotificationAccount> pushNotificationAccounts = new ArrayList<>();

    public List<String> getAvailablePushNotificationTypes() {
        return availablePushNotificationTypes;
    }

    public List<PushNotificationAccount> getPushNotificationAccounts() {
        return pushNotificationAccounts;
    }
}
