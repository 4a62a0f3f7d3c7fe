/*
 * Holds a limit edit, a target object and a progress bar so that a positive confirm-dialog answer
 * can pass all three to the owner's requestStoragePermission; a negative answer does nothing.
 */
package app.screens;

import android.widget.ProgressBar;

import at.melnemex.mbanking.models.eservice.limit.LimitEdit;

public class LimitEditDialogCallback implements ConfirmDialogFragment.Callback {

    public final LimitEdit limit;
    public final Object target;
    public final ProgressBar progressBar;
    public final ElectronicCashLimitFragment owner;

    public LimitEditDialogCallback(ElectronicCashLimitFragment storageFrag, LimitEdit limit, Object target, ProgressBar progressBar) {
        this.owner = storageFrag;
        this.limit = limit;
        this.target = target;
        this.progressBar = progressBar;
    }

    @Override
    public void onPositive() {
        owner.requestStoragePermission(limit, target, progressBar);
    }

    @Override
    public void onNegative() {

    }
}
