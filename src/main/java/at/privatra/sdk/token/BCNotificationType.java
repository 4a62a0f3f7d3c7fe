/*
 * Names three notification kinds: ALERT, INFORMATION_ONLY and ONE_BUTTON_DISMISSES_ONLY.
 */
package at.privatra.sdk.token;

public enum BCNotificationType {
    ALERT,
    INFORMATION_ONLY,
    ONE_BUTTON_DISMISSES_ONLY
}
