/*
 * Click listener that forwards any click on its view to the dialog's view model as a positive
 * action through onPositiveClicked, ignoring which view was clicked.
 */
package ui.dialog;

import android.view.View;

import at.privatra.sdk.ui.presentation.views.dialogs.BCUIDialog;

public final class BCUIDialogConfirmClickListener implements View.OnClickListener {
    public final BCUIDialog dialog;

    public BCUIDialogConfirmClickListener(BCUIDialog bCUIDialog) {
        this.dialog = bCUIDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.getViewModel().onPositiveClicked();
    }
}
