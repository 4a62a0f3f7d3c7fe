/*
 * Operations a screen host offers to navigation requests: going back, closing, showing a nested
 * page, and being told that navigation was overridden or reset.
 */
package at.privatra.sdk.ui.presentation.viewservices.navigation;

import androidx.fragment.app.Fragment;

import at.privatra.sdk.ui.business.entities.BCUIINavigationItem;

public interface BCUIINavigationHandler {
    void navigateBack();

    void navigateWithClose();

    void notifyOverrideNavigation(String str, BCUIINavigationItem bCUIINavigationItem, BCUIINavigationItem bCUIINavigationItem2);

    void notifyResetNavigation();

    void showSubPage(Fragment fragment);
}
