package at.privatra.sdk.ui.presentation.viewservices;

/**
 * Shows and hides the SDK screens' progress indicator.
 */
public interface BCUIIProgressService {
    boolean getProgressVisible();

    /**
     * True shows the indicator, false hides it.
     */
    void setProgressVisible(boolean visible);
}
