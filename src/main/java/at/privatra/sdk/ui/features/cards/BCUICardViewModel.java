/*
 * Exposes card display data for a page: title, bank name, text color, barcode and short code, all
 * read from the BCCardImpl in the card field. The barcode fields are plain stored values set
 * through their setters, since setCard does not recompute them.
 */
package at.privatra.sdk.ui.features.cards;

import android.app.Application;

import at.privatra.sdk.token.BCBarcode;
import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.ui.BCCardImpl;
import at.privatra.sdk.ui.BCMCommerceManager;
import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.business.BCUIIRepository;
import at.privatra.sdk.ui.presentation.viewmodles.BCUIPageViewModel;

import kotlin.text.StringsKt;

public final class BCUICardViewModel extends BCUIPageViewModel {
    public String barcode;
    public BCCardImpl card;
    public String shortCode;

    /**
     * The card field is still null when this runs, so barcode and shortCode always start as null
     * here.
     */
    public BCUICardViewModel(Application application, BCUIIRepository repository) {
        super();
        BCMCommerceManager.Builder.create();
        BCCardImpl card = this.card;
        BCBarcode cardBarcode;
        this.barcode = (card == null || (cardBarcode = card.getBCBarcode()) == null) ? null : cardBarcode.getOnlineLongCode();
        BCCardImpl card2 = this.card;
        BCBarcode cardBarcode2;
        this.shortCode = (card2 == null || (cardBarcode2 = card2.getBCBarcode()) == null) ? null : cardBarcode2.getShortCode();
    }

    public final String getBank() {
        String name;
        BCCardImpl card = this.card;
        if (card != null) {
            BCCard bCCard = card.getBCCard();
            name = bCCard != null ? bCCard.getBankName() : null;
        } else {
            name = null;
        }
        // Returns a non-blank bank name, or a name equal to the title (case-sensitive). For
        // example, "  " with title "Card" gives null.
        return ((name != null && !StringsKt.isBlank(name)) || StringsKt.equals(name, getTitle(), false)) ? name : null;
    }

    public final String getBarcode() {
        return barcode;
    }

    public final BCCardImpl getCard() {
        return card;
    }

    public final String getShortCode() {
        return shortCode;
    }

    public final int getTextColor() {
        BCCardImpl card = this.card;
        Integer luminance = null;
        if (card != null) {
            BCCard bCCard = card.getBCCard();
            luminance = bCCard != null ? bCCard.getLuminance() : null;
        }
        // A null luminance, or one of 128 and above, picks blue; below 128 picks white. So 127
        // gives white and 128 gives blue.
        return (luminance == null || luminance.intValue() >= 128) ? R.color.blue_code_blue : R.color.blue_code_white;
    }

    /**
     * Null when no card or no card data is set.
     */
    public final String getTitle() {
        String displayName;
        BCCardImpl card = this.card;
        if (card != null) {
            BCCard bCCard = card.getBCCard();
            displayName = bCCard != null ? bCCard.getDisplayName() : null;
        } else {
            displayName = null;
        }
        return displayName;
    }

    public final void onPause() {
    }

    public final void setBarcode(String str) {
        this.barcode = str;
    }

    public final void setCard(BCCardImpl bCCardImpl) {
        this.card = bCCardImpl;
    }

    public final void setShortCode(String str) {
        this.shortCode = str;
    }
}
