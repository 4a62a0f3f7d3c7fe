/*
 * Backs a fragment pager with a list of card wrappers in which a null entry stands for a default
 * card, kept at the end while the token handler says to show it. The constructor registers the
 * adapter as the token handler's payment callback. Payment, confirmation, merchant-token and
 * barcode-expiry events are then routed by card id to the registered fragment at the matching
 * position, and that position is reported to the payment-request listener. updateCards reconciles
 * a fresh card list with the current one and keeps existing wrappers, while insertCard places new
 * cards ahead of the default slot and starts their barcode requests. Page refreshes are posted to
 * the handler.
 */
package at.privatra.sdk.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCCardState;
import at.privatra.sdk.token.BCMerchantTokenMessage;
import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.token.BCOverlay;
import at.privatra.sdk.token.BCOverlayType;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCTransactionType;
import at.privatra.sdk.ui.business.BCUIIRepository;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;

import java.util.ArrayList;
import java.util.List;

import app.ui.RegisteredFragmentPagerAdapter;

public class BCCardFragmentPagerAdapter extends RegisteredFragmentPagerAdapter<BCFragmentCard> implements BCTokenManager.BCTokenPaymentCallback, BCCardImpl.BarcodeChangeListener {

    public interface BCPaymentRequestListener {
        void onPaymentRequestReceived(int index);
        void onPaymentConfirmationRequestReceived(int index);
    }

    public interface BCNotificationListener {
        void onReceiveNotification(long timestamp, String title, String text, boolean blocking, BCNotificationType type);
    }

    /**
     * Order equals pager positions; a null entry is the default-card placeholder, so lookups skip
     * or tolerate nulls.
     */
    public List<BCCardImpl> cards;
    /**
     * May be null after construction; updateCards creates one when absent, while
     * notifyAllBarcodeChanged and addCards skip the refresh when it is null.
     */
    public Handler handler;
    public BCFragmentCard.BCCardMenuClickListener menuClickListener;
    public BCPaymentRequestListener paymentRequestListener;
    public BCFragmentCard.BCPaymentResultListener paymentResultListener;
    public BCNotificationListener notificationListener;
    public BCFragmentCard.BCCrashReportListener crashReportListener;
    public BCFragmentCard.BCBarcodeExpiredListener barcodeExpiredListener;
    public BCFragmentCard.BCCardInternalListener cardInternalListener;
    public BCUICardOverlay.BCUICardOverlayCallback cardOverlayCallback;

    public BCCardFragmentPagerAdapter(FragmentManager fragmentManager, Handler handler, BCFragmentCard.BCCardMenuClickListener menuClickListener, BCPaymentRequestListener paymentRequestListener, BCFragmentCard.BCPaymentResultListener paymentResultListener) {
        // Passes null for the five optional listeners; of those, only notificationListener is
        // null-checked before use in this class.
        this(fragmentManager, handler, menuClickListener, paymentRequestListener, paymentResultListener, null, null, null, null, null);
    }

    public BCCardFragmentPagerAdapter(FragmentManager fragmentManager, Handler handler, BCFragmentCard.BCCardMenuClickListener menuClickListener, BCPaymentRequestListener paymentRequestListener, BCFragmentCard.BCPaymentResultListener paymentResultListener, BCNotificationListener notificationListener, BCFragmentCard.BCCrashReportListener crashReportListener, BCFragmentCard.BCBarcodeExpiredListener barcodeExpiredListener, BCFragmentCard.BCCardInternalListener cardInternalListener, BCUICardOverlay.BCUICardOverlayCallback cardUICardOverlayCallback) {
        super(fragmentManager);

        this.handler = handler;
        this.menuClickListener = menuClickListener;
        this.paymentRequestListener = paymentRequestListener;
        this.paymentResultListener = paymentResultListener;
        this.notificationListener = notificationListener;
        this.crashReportListener = crashReportListener;
        this.barcodeExpiredListener = barcodeExpiredListener;
        this.cardInternalListener = cardInternalListener;
        this.cardOverlayCallback = cardUICardOverlayCallback;

        cards = new ArrayList<>();

        // From here on the token handler's payment and notification events arrive at this
        // adapter's callback methods.
        BCUtilTokenHandler.getInstance().setBCTokenPaymentCallback(this);

        if (BCUtilTokenHandler.getInstance().isShowDefaultCard()) {
            // The placeholder counts in getCount, so the default card gets its own page.
            cards.add(null);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the cards
     *
     * @return list of token cards
     */
    public List<BCCard> getCards() {
        // Skips the placeholder, so the result can be one shorter than getCount.
        List<BCCard> publicCards = new ArrayList<BCCard>();
        for (BCCardImpl card : cards) {
            if (card != null) {
                publicCards.add(card.getBCCard());
            }
        }
        return publicCards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @SuppressWarnings("IfCanBeSwitch")
    public Fragment getItem(int position) {
        // The wrapper passed in is null for the default-card page.
        return BCFragmentCard.newInstance(getCardImpl(position), menuClickListener, paymentResultListener, notificationListener, crashReportListener, barcodeExpiredListener, cardInternalListener, cardOverlayCallback);
    }

    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the pager is swallowed here
        try {
            super.finishUpdate(container);
        } catch (NullPointerException ignore) {
        }
    }

    public List<BCCardImpl> getActiveCardList() {
        final List<BCCardImpl> activeCardList = new ArrayList<>();
        if (cards != null) {
            for (BCCardImpl card : cards) {
                if (card != null && card.getBCCard().getState() == BCCardState.ACTIVE) {
                    activeCardList.add(card);
                }
            }
        }

        return activeCardList;
    }

    public BCCardImpl getCardImpl(int position) {
        // An out-of-range position falls back to the first entry: position 5 with three cards
        // returns cards.get(0), which may itself be the placeholder. A null or empty list gives
        // null.
        return cards != null && !cards.isEmpty()
                ? position >= 0 && position < cards.size() ? this.cards.get(position) : this.cards.get(0)
                : null;
    }

    public int getCardPosition(BCCardImpl card) {
        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                // Ids are compared with TextUtils.equals, so two null ids match; the first match
                // wins, and the result is -1 when nothing matches.
                if (cards.get(i) != null && TextUtils.equals(cards.get(i).getBCCard().getId(), card.getBCCard().getId())) {
                    return i;
                }
            }
        }

        return -1;
    }

    public final BCCard getCard(int position) {
        // Unlike getCardImpl there is no range check, so the position must be within the list or
        // List.get throws.
        BCCardImpl token = cards.get(position);
        return token != null ? token.getBCCard() : null;
    }

    public boolean hasCards() {
        return (cards != null);
    }

    public void hideUnreadMessagesBagde() {
        if (cards != null) {
            for (BCCardImpl card : cards) {
                if (card != null && card.getBCBarcode() != null) {
                    card.getBCBarcode().hideUnreadMessagesBagde();
                }
            }
        }
    }

    public int getOnboardingCardPosition(){
        int onboardingCardPosition = -1;

        // Returns the index of the only ONBOARDING card, or -1 when there is none or more than
        // one. With onboarding cards at 1 and 3, the first sets 1, and the second resets it to -1
        // and stops.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i) != null && cards.get(i).getState().equals(BCCardState.ONBOARDING)) {
                if (onboardingCardPosition > -1) {
                    //More than 1 onboarding card available
                    onboardingCardPosition = -1;
                    break;
                }
                onboardingCardPosition = i;
            }
        }

        return onboardingCardPosition;
    }

    public void notifyAllBarcodeChanged() {
        // The refresh happens only once every card reports hasReceivedBarcode, so the last card to
        // finish loading triggers it.
        for (BCCardImpl card : cards) {
            if (card != null && !card.hasReceivedBarcode()) {
                return;
            }
        }

        if (handler != null) {
            // Posting runs notifyDataSetChanged on the handler's looper rather than on the thread
            // that reported the barcode.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void onOpenScanner(int position) {

        // The scanner opens only for an in-range position whose fragment is registered and shows
        // the camera header button.
        if (position >= 0 && position < cards.size()) {
            BCFragmentCard card = getRegisteredFragment(position);
            if (card != null && card.isCardHeaderCameraButton()) {
                card.showScannerFragment();
            }
        }
    }

    /**
     * Paying needs all of these: a registered fragment with the camera button, a card that is
     * ACTIVE or PREVIEW, no expiry notice shown yet, a non-empty offline barcode, no finished
     * payment, and no BLOCKER overlay. The default-card page has no wrapper and gives false.
     */
    public boolean onCanPay(int position) {
        if (position >= 0 && position < cards.size()) {
            BCFragmentCard card = getRegisteredFragment(position);
            boolean isCameraButton = card != null && card.isCardHeaderCameraButton();
            boolean isPaymentDone = card != null && card.isPaymentDone();

            BCCardImpl bcCard = getCardImpl(position);
            if (bcCard != null) {
                BCOverlay bcOverlay = bcCard.getBCCard().getOverlay();
                boolean isCardBlocked = bcOverlay != null && bcOverlay.getType() != null && bcOverlay.getType() == BCOverlayType.BLOCKER;

                if (isCameraButton
                        && (bcCard.getState() == BCCardState.ACTIVE || bcCard.getState() == BCCardState.PREVIEW)
                        && !bcCard.isBarcodeExpirationAlreadyShown()
                        && bcCard.getOfflineBCBarcode() != null
                        && !bcCard.getOfflineBCBarcode().isEmpty()
                        && !isPaymentDone
                        && !isCardBlocked) {

                    return true;
                }
            }
        }

        return false;
    }

    public void startMCommerceSession(final int position) {
        // Runs 600 ms later, so the position and the card are checked again inside the runnable
        // because the list may change meanwhile.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (position < cards.size() && getCard(position) != null) {
                    BCFragmentCard card = getRegisteredFragment(position);
                    if (card != null) {
                        card.startMCommerce();
                    }
                }
            }

        }, 600);
    }

    /**
     * Returns true when cards were added or removed or the placeholder was toggled; content-only
     * changes return false but may still post a refresh.
     */
    public boolean updateCards(List<BCCardImpl> newCards) {

        // Notify when no cards exist anymore (except the default card)
        if ((cards != null && cards.size() > (BCUtilTokenHandler.getInstance().isShowDefaultCard() ? 1 : 0))
                && (newCards == null || newCards.isEmpty())) {

            // Fires only when the list held at least one real card before: with the default card
            // shown, the size must exceed 1.
            BCUIIRepository.COMPANION.getInstance().notifyLastCardDeleted();
        }

        // Checked after the last-card notice, so a null list leaves everything unchanged and
        // returns false.
        if (cards == null) return false;
        if (newCards == null) newCards = new ArrayList<>();
        boolean refreshNeeded = false;
        List<BCCardImpl> cardsToRemove = new ArrayList<>();
        List<BCCardImpl> cardsToAdd = new ArrayList<>();
        boolean defaultCard = false;

        // First pass: each old card is matched to a new one by case-insensitive id. Matches are
        // updated in place, so the wrapper keeps its bitmap and barcode state. Unmatched cards are
        // queued for removal, and the placeholder is only recorded in defaultCard.
        for (BCCardImpl oldCard : cards) {
            if (oldCard == null) {
                defaultCard = true;
                continue;
            }
            boolean removeCard = true;
            // A null newCards list was replaced by an empty list above, so every old card is
            // removed.
            for (BCCardImpl newCard : newCards) {
                if (newCard != null && newCard.getId().equalsIgnoreCase(oldCard.getId())) {
                    // An ONBOARDING card that became ACTIVE or PREVIEW gets its first barcode
                    // request and an onboarding-completed notice.
                    if (oldCard.getState() == BCCardState.ONBOARDING && (newCard.getState() == BCCardState.ACTIVE || newCard.getState() == BCCardState.PREVIEW)) {
                        refreshNeeded = true;
                        oldCard.requestBarcode(this);
                        BCUIIRepository.COMPANION.getInstance().notifyOnboardingCompleted(oldCard.getBCCard());
                    }
                    // A refresh is needed when the old name is missing, or when a non-null new
                    // name differs ignoring case; a null new name over an existing one does not
                    // trigger it.
                    if (oldCard.getDisplayName() == null || newCard.getDisplayName() != null && !oldCard.getDisplayName().equalsIgnoreCase(newCard.getDisplayName())) {
                        refreshNeeded = true;
                    }
                    // Only the inner BCCard is replaced; the wrapper object stays in the list.
                    oldCard.updateCard(newCard);
                    removeCard = false;
                    break;
                }
            }
            if (removeCard) {
                cardsToRemove.add(oldCard);
            }
        }

        // Second pass: new cards with no case-insensitive id match among the current entries are
        // queued for insertion.
        for (BCCardImpl newCard : newCards) {
            boolean addCard = true;
            for (BCCardImpl oldCard : cards) {
                if (oldCard != null && newCard != null && newCard.getId().equalsIgnoreCase(oldCard.getId())) {
                    addCard = false;
                    break;
                }
            }

            if (addCard) {
                cardsToAdd.add(newCard);
            }
        }

        // Removals come first, so insertCard still finds the placeholder as the last entry.
        cards.removeAll(cardsToRemove);
        for (BCCardImpl card : cardsToAdd) {
            // Only new cards that are already ACTIVE are reported as having completed onboarding;
            // PREVIEW cards are not.
            if (card.getState() == BCCardState.ACTIVE) {
                BCUIIRepository.COMPANION.getInstance().notifyOnboardingCompleted(card.getBCCard());
            }
            insertCard(card);
        }

        // Brings the placeholder in line with the current setting. Turning the setting on with [A,
        // B] gives [A, B, null], and turning it off removes the null entry.
        if (defaultCard != BCUtilTokenHandler.getInstance().isShowDefaultCard()) {
            if (defaultCard) {
                cards.remove(null);
            } else {
                cards.add(null);
            }
        }

        // defaultCard still holds the state from before the toggle, so a placeholder change counts
        // as a count change.
        final boolean cardCountChanged = !cardsToRemove.isEmpty() || !cardsToAdd.isEmpty() || defaultCard != BCUtilTokenHandler.getInstance().isShowDefaultCard();
        if (handler == null) {
            // new Handler() binds to the calling thread's looper, so this needs a thread that has
            // one.
            handler = new Handler();
        }
        if (refreshNeeded || cardCountChanged) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
        return cardCountChanged;
    }

    public void addCards(List<BCCardImpl> newCards) {
        // Rebuilds the list from scratch: the placeholder goes in first, when shown, and each
        // insert lands ahead of it; newCards must not be null.
        cards.clear();
        if (BCUtilTokenHandler.getInstance().isShowDefaultCard()) {
            cards.add(null);
        }

        for (BCCardImpl card : newCards) {
            insertCard(card);
        }
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }


    public final void insertCard(BCCardImpl card) {
        // The index is size - 1 when the default card is shown and the last entry is the
        // placeholder, otherwise size. For [A, null], B goes to index 1, giving [A, B, null].
        cards.add((cards.size() - (BCUtilTokenHandler.getInstance().isShowDefaultCard() && !cards.isEmpty() && cards.get(cards.size() - 1) == null ? 1 : 0)), card); //!!! don't change order
        if (card != null && (card.getState() == BCCardState.ACTIVE || card.getState() == BCCardState.PREVIEW)) {
            // Only ACTIVE or PREVIEW cards request a barcode.
            card.requestBarcode(this);
        }
    }

    public boolean removeCard(BCCard card) {
        // When the default card is shown the last slot is skipped as the placeholder. Ids are
        // compared ignoring case, only the first match is removed, and the pager is not notified.
        for (int i = 0; i < (cards.size() - (BCUtilTokenHandler.getInstance().isShowDefaultCard() ? 1 : 0)); i++) {
            if (cards.get(i).getBCCard().getId().equalsIgnoreCase(card.getId())) {
                cards.remove(i);
                return true;
            }
        }
        return false;
    }

    public void onBarcodeExpired(String cardId) {
        // Here ids must match exactly, unlike the case-insensitive match in updateCards; only the
        // first matching card is handled.
        for (int i = 0; i < cards.size(); i++) {
            BCCard card = getCard(i);
            if (card != null && card.getId().equals(cardId)) {
                BCFragmentCard fragCard = getRegisteredFragment(i);
                if (fragCard != null) {
                    fragCard.onBarcodeExpired();
                }
                break;
            }
        }
    }

    @Override
    public void onBarcodeChanged() {
        // Each card's barcode callback from requestBarcode arrives here.
        notifyAllBarcodeChanged();
    }

    @Override
    public void onPaymentDidSucceed(String cardId, int unklar, String merchantName, String amount, String paymentMethod) {
        // The listener is told the position even when no fragment is registered for it;
        // paymentRequestListener has no null check here, so it must be supplied.
        for (int i = 0; i < cards.size(); i++) {
            BCCard card = getCard(i);
            if (card != null && card.getId().equals(cardId)) {
                BCFragmentCard fragCard = getRegisteredFragment(i);
                if (fragCard != null) {
                    fragCard.onPaymentDidSucceed(cardId, unklar, merchantName, amount, paymentMethod);
                }
                paymentRequestListener.onPaymentRequestReceived(i);
                break;
            }
        }
    }

    @Override
    public void onPaymentDidFail(String cardId, int unklar, String merchantName, String amount, String paymentMethod) {
        // Same routing as a successful payment: the fragment first, then the position report.
        for (int i = 0; i < cards.size(); i++) {
            BCCard card = getCard(i);
            if (card != null && card.getId().equals(cardId)) {
                BCFragmentCard fragCard = getRegisteredFragment(i);
                if (fragCard != null) {
                    fragCard.onPaymentDidFail(cardId, unklar, merchantName, amount, paymentMethod);
                }
                paymentRequestListener.onPaymentRequestReceived(i);
                break;
            }
        }
    }

    @Override
    public void onRequestPaymentConfirmation(String cardId, long remainingTime, boolean unklar, int amount, String merchantName, String any, String title, boolean paymentPinSet, int[] supportedPaymentMethods, BCTransactionType transactionType) {
        for (int i = 0; i < cards.size(); i++) {
            BCCard card = getCard(i);
            if (card != null && card.getId().equals(cardId)) {
                BCFragmentCard fragCard = getRegisteredFragment(i);

                if (fragCard != null) {
                    fragCard.onRequestPaymentConfirmation(cardId, remainingTime, unklar, amount, merchantName, any, title, paymentPinSet, supportedPaymentMethods, transactionType);
                }

                // A non-empty list of supported payment methods selects the confirmation callback;
                // a null or empty list selects the plain request callback.
                if (supportedPaymentMethods != null && supportedPaymentMethods.length > 0) {
                    paymentRequestListener.onPaymentConfirmationRequestReceived(i);
                } else {
                    paymentRequestListener.onPaymentRequestReceived(i);
                }
                break;
            }
        }
    }

    @Override
    public void onReceiveNotification(String cardId, long expiryTimestamp, String message, String messageDetail, BCNotificationType type) {
        // Not routed by card: cardId is ignored and blocking is always passed as false.
        if (notificationListener != null) {
            notificationListener.onReceiveNotification(expiryTimestamp, message, messageDetail, false, type);
        }
    }

    @Override
    public void onMerchantTokenUpdate(BCMerchantTokenMessage merchantTokenMessage) {
        // Routed by the card id carried inside the message.
        for (int i = 0; i < cards.size(); i++) {
            BCCard card = getCard(i);
            if (card != null && card.getId().equals(merchantTokenMessage.getCardId())) {
                BCFragmentCard fragCard = getRegisteredFragment(i);
                if (fragCard != null) {
                    fragCard.onMerchantTokenUpdate(merchantTokenMessage);
                }
                paymentRequestListener.onPaymentRequestReceived(i);
                break;
            }
        }
    }
}
