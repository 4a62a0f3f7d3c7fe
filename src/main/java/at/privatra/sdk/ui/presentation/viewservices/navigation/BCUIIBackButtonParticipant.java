package at.privatra.sdk.ui.presentation.viewservices.navigation;

/**
 * A page that handles the back and close buttons itself; true when it did.
 */
public interface BCUIIBackButtonParticipant {
    /**
     * False leaves the back press to the default handling.
     */
    boolean handleBackButton();

    boolean handleCloseButton();
}
