package at.privatra.sdk.token;

/**
 * This is an immutable holder for the text shown in the biometric prompt. Values are stored as
 * given and may be null.
 */
public final class BCBiometricPromptInfo {
    public final String title;
    public final String subTitle;
    public final String description;
    public final String negativeButtonText;

    /**
     * Returns a new instance of BCBiometricPromptInfo.
     *
     * @param title Title of Biometric prompt dialog.
     * @param subTitle Subtitle of Biometric prompt dialog.
     * @param description Description of Biometric prompt dialog.
     * @param negativeButtonText Text of negative button.
     */
    public BCBiometricPromptInfo(String title,
                                 String subTitle,
                                 String description,
                                 String negativeButtonText) {
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.negativeButtonText = negativeButtonText;
    }

    /**
     * Returns the title which will be displayed when asking for Biometric
     * activation.
     *
     * @return title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Returns sub-title which will be displayed when asking for Biometric
     * activation.
     *
     * @return sub-title
     */
    public final String getSubTitle() {
        return subTitle;
    }

    /**
     * Returns description which will be displayed when asking for Biometric
     * activation.
     *
     * @return description
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Returns negative button text which will be displayed when asking for Biometric
     * activation.
     *
     * @return negativeButtonText
     */
    public final String getNegativeButtonText() {
        return negativeButtonText;
    }
}
