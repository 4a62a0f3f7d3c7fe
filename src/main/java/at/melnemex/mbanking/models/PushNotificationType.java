/*
 * Enum of push notification kinds with the same three codes as PushNotificationSettingType but
 * listed in another order. Their ordinal values therefore differ even where the codes match.
 */
package at.melnemex.mbanking.models;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum PushNotificationType {
    ACCOUNT_BALANCE("ACCOUNT_BALANCE"),
    ACCOUNT_TURNOVER("ACCOUNT_TURNOVER"),
    EBOX("EBOX");

    public final static Logger log = LoggerFactory.getLogger(PushNotificationType.class);
    public final String code;

    PushNotificationType(String code) {
        this.code = code;
    }

    /**
     * Exact, case-sensitive scan of the constants; a null or unknown code returns null rather than
     * throwing as valueOf would.
     */
    public static PushNotificationType findByCode(String code) {
        for (final PushNotificationType type : PushNotificationType.values()) {
            if (StringUtils.equals(code, type.getCode())) {
                return type;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }
}
