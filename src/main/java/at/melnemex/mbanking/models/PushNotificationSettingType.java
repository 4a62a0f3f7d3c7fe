/*
 * Enum of push notification settings in which each constant carries a code string equal to its own
 * name.
 */
package at.melnemex.mbanking.models;

import org.apache.commons.lang3.StringUtils;

public enum PushNotificationSettingType {
    EBOX("EBOX"),
    ACCOUNT_TURNOVER("ACCOUNT_TURNOVER"),
    ACCOUNT_BALANCE("ACCOUNT_BALANCE");

    public final String code;

    PushNotificationSettingType(String code) {
        this.code = code;
    }

    /**
     * Scans values() in order with an exact, case-sensitive match. StringUtils.equals lets a null
     * code simply match nothing, so a null code and an unknown code both return null.
     */
    public static final PushNotificationSettingType getByCode(String code) {
        for (final PushNotificationSettingType pushNotificationSettingType : PushNotificationSettingType.values()) {
            if (StringUtils.equals(code, pushNotificationSettingType.getCode())) {
                return pushNotificationSettingType;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }
}
