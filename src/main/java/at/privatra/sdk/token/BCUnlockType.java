package at.privatra.sdk.token;

/**
 * How the SDK was last unlocked; getUnlockTypeName is sent as "pin_entry_mode", null when unknown.
 */
public enum BCUnlockType {
    /**
     * Has no name, so getUnlockTypeName returns null for this constant only.
     */
    BCUnlockTypeUnknown(null),
    BCUnlockTypeTouchId("biometric"),
    /**
     * Each PIN length has its own name, so the sent mode tells the lengths apart.
     */
    BCUnlockTypePin4("pin4"),
    BCUnlockTypePin6("pin6"),
    BCUnlockTypePin8("pin8");

    private final String unlockTypeName;

    BCUnlockType(String unlockTypeName) {
        this.unlockTypeName = unlockTypeName;
    }

    public String getUnlockTypeName() {
        return unlockTypeName;
    }
}
