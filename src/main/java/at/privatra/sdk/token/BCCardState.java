/*
 * Lists the states a BCCard reports through getState.
 */
package at.privatra.sdk.token;

public enum BCCardState {
    ACTIVE,
    PREVIEW,
    ONBOARDING,
    SUSPENDED,
    DELETED,
    DEFAULT
}
