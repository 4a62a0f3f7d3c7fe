/*
 * Forwards a confirm dialog's positive answer to the owner's requestStoragePermissionAndRun; a
 * negative answer does nothing.
 */
package app.screens;

public class DialogCallbackAdapter implements ConfirmDialogFragment.Callback {

    public final StoragePermissionFragment owner;

    public DialogCallbackAdapter(StoragePermissionFragment storageFrag) {
        this.owner = storageFrag;
    }

    @Override
    public void onPositive() {
        owner.requestStoragePermissionAndRun();
    }

    @Override
    public void onNegative() {

    }
}
