package at.melnemex.mbanking.models;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The number can be changed later, but the list of supported types is final; callers add to it
 * rather than replace it.
 */
public class PushNotificationAccount {

    @Setter
    @Getter
    public String number;

    @Getter
    public final List<String> supportedPushNotificationTypes = new ArrayList<>();

}
