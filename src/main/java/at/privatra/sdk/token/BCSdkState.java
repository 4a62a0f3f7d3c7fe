/*
 * The two states the SDK reports: SDK_NEW and SDK_REGISTERED.
 */
package at.privatra.sdk.token;

public enum BCSdkState {
    SDK_NEW,
    SDK_REGISTERED
}
