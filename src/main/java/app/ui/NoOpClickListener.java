/*
 * Dialog button listener with an empty body, so a click runs no code of its own.
 */
package app.ui;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
