package at.privatra.sdk.token;

public class BCTokenSDKLockedException extends BCTokenException {

    public BCTokenSDKLockedException() {
        super("The SDK is locked.");
    }
}
