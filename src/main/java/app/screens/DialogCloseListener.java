/*
 * Confirm-dialog callback that refreshes the owning e-box message detail fragment's view model on
 * the positive button and ignores the negative button.
 */
package app.screens;

public class DialogCloseListener implements ConfirmDialogFragment.Callback {
    public final EBoxMessageDetailFragment owner;

    public DialogCloseListener(EBoxMessageDetailFragment eBoxMessageDetailFragment) {
        this.owner = eBoxMessageDetailFragment;
    }

    @Override
    public void onPositive() {
        owner.viewModel.refresh();
    }

    @Override
    public void onNegative() {

    }
}
