/*
 * Outcome callback of a permission request: granted when every permission is held, notGranted when
 * a dialog is cancelled.
 */
package app.ui;

public interface PermissionResultListener {
    void granted();

    void notGranted();
}
