/*
 * Declares two sources of extra menu section items, one for a card and one for the wallet.
 */
package at.privatra.sdk.ui.business.entities;

import at.privatra.sdk.token.BCCardMenuSectionItem;

import java.util.List;

public interface BCUIMainFragmentCardMenuCustomItems {
    List<BCCardMenuSectionItem> customCardItemsForCard();

    List<BCCardMenuSectionItem> customWalletItems();
}
