package at.melnemex.mbanking.models;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Both lists start empty, not null, though their setters can still replace them with null.
 */
public class PushNotificationConfiguration {

    @Setter
    @Getter
    public List<String> availablePushNotificationTypes = new ArrayList<>();

    @Setter
    @Getter
    public List<PushNotificationAccount> pushNotificationAccounts = new ArrayList<>();
}
