/*
 * Runnable that, when run, tells the scanner's callback that blue buy is not allowed.
 */
package app.ui;

import at.privatra.sdk.ui.BCFragmentScanner;

public class BlueBuyNotAllowedRunnable implements Runnable {
    public final BCFragmentScanner scanner;

    public BlueBuyNotAllowedRunnable(final BCFragmentScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        // Reads the scanner's callback at run time, not at construction.
        scanner.callback.onBluyBuyNotAllowed();
    }
}
