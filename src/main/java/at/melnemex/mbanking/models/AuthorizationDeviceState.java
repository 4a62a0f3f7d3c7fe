/*
 * Lock state of an authorization device: locked or unlocked.
 */
package at.melnemex.mbanking.models;

public enum AuthorizationDeviceState {
    LOCKED, UNLOCKED;
}
