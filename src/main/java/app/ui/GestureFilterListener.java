/*
 * Declares a simple gesture listener with no members of its own.
 */
package app.ui;

import at.privatra.sdk.ui.BCUtilSimpleGestureFilter;

public class GestureFilterListener implements BCUtilSimpleGestureFilter.SimpleGestureListener {
}
