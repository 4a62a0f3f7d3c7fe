/*
 * Sends a click to the owner's negative action for index 0 or its positive action for index 1; for
 * any other index the click does nothing.
 */
package app.transfer.ui;

import android.view.View;

import androidx.annotation.NonNull;

public class ButtonClickListener implements View.OnClickListener {
    @NonNull
    public final BaseTransferFragment owner;
    public final int buttonIndex;

    public ButtonClickListener(BaseTransferFragment owner, int buttonIndex) {
        this.owner = owner;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public void onClick(View v) {
        switch (buttonIndex) {
            case 0:
                this.owner.onNegativeAction();
                break;
            case 1:
                this.owner.onPositiveAction();
                break;
        }
    }
}
