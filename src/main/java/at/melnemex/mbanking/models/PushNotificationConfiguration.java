/*
 * Mutable holder that pairs the push notification type codes on offer with the settings for each
 * account. Both lists start empty rather than null, but the setters store whatever list they are
 * given, including null. The getters return the live lists, so edits made by callers change this
 * object.
 */
package at.melnemex.mbanking.models;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationConfiguration {

    public List<String> availablePushNotificationTypes = new ArrayList<>();

    public List<PushNotificationAccount> pushNotificationAccounts = new ArrayList<>();

    public List<String> getAvailablePushNotificationTypes() {
        return availablePushNotificationTypes;
    }

    public List<PushNotificationAccount> getPushNotificationAccounts() {
        return pushNotificationAccounts;
    }

    public void setAvailablePushNotificationTypes(List<String> availablePushNotificationTypes) {
        this.availablePushNotificationTypes = availablePushNotificationTypes;
    }

    public void setPushNotificationAccounts(List<PushNotificationAccount> pushNotificationAccounts) {
        this.pushNotificationAccounts = pushNotificationAccounts;
    }
}
