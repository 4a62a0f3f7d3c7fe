package at.privatra.sdk.ui.presentation.viewservices.permission;

/**
 * The outcome of a runtime permission request made through BCUIPermissionService.
 */
public interface BCUIPermissionResultHandler {
    /**
     * granted and notGranted must be implemented; only denied has an empty default.
     */
    void granted();

    void notGranted();

    /**
     * The request was refused; handlers that treat it like notGranted need not override it.
     */
    default void denied() {
    }
}
