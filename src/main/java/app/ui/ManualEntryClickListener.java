/*
 * Dialog button listener that takes text typed into a field and passes it to the scanner's result
 * handling.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import at.privatra.sdk.ui.BCFragmentScanner;

public class ManualEntryClickListener implements DialogInterface.OnClickListener {
    public final BCFragmentScanner scanner;
    public final EditText input;

    public ManualEntryClickListener(BCFragmentScanner scanner, EditText input) {
        this.scanner = scanner;

        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Text is read at click time; empty input is passed on unchanged.
        String barcodeText = this.input.getText().toString();
        BCFragmentScanner.handleScanResult(scanner, barcodeText);
    }

}
