/*
 * Mutable account entry listing the push notification type codes the account supports. The type
 * list is final and starts empty, so callers add to it rather than replace it.
 */
package at.melnemex.mbanking.models;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationAccount {

    public String number;

    public final List<String> supportedPushNotificationTypes = new ArrayList<>();

    public String getNumber() {
        return number;
    }

    public List<String> getSupportedPushNotificationTypes() {
        return supportedPushNotificationTypes;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
