package at.privatra.sdk.ui.business.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.privatra.sdk.token.BCCardMenu;

/**
 * Provides menu items for the card portal menu.
 */
public interface BCUIMainFragmentCardMenu {
    /**
     * The menu may be null, while the title is always given.
     */
    void showCardMenu(@Nullable BCCardMenu menu, @NonNull String title);
}
