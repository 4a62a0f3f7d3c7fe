/*
 * Declares reactions to user actions on the card screen, including card portal menu and scanner
 * clicks, adding, removing or suspended cards, continued onboarding, overlay taps and opening
 * notification URLs.
 */
package at.privatra.sdk.ui.features.cards;

import androidx.annotation.NonNull;

import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCTokenException;

public interface BCCardMenuClickListener {
    void onCardPortalMenuClick(@NonNull BCCard card);

    void onCardPortalMenuClickError(BCTokenException reason);

    void onCardPortalScannerClicked(@NonNull BCCard card, boolean isFlashActivated);

    void onPromotionCodeScanned(@NonNull BCCard card);

    void onSuspendedCardClicked();

    void onAddCardClicked();

    void onRemoveCardClicked(@NonNull BCCard card);

    void onRemoveSuspendedCardClicked(@NonNull BCCard card);

    void onCardOverlayClicked();

    void onCardContinueOnboarding(BCCard card);

    void onOpenNotificationUrl(@NonNull String url);
}
