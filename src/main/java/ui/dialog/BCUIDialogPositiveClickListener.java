/*
 * Click listener that reports any click to the dialog's view model through onPositiveClicked,
 * ignoring the view; it behaves the same as BCUIDialogConfirmClickListener.
 */
package ui.dialog;

import android.view.View;

import at.privatra.sdk.ui.presentation.views.dialogs.BCUIDialog;

public final class BCUIDialogPositiveClickListener implements View.OnClickListener {
    public final BCUIDialog dialog;

    public BCUIDialogPositiveClickListener(BCUIDialog bCUIDialog) {
        this.dialog = bCUIDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.getViewModel().onPositiveClicked();
    }
}
