package app.ui;

import at.privatra.sdk.ui.BCFragmentCard;

public class CardInitCallable implements tb.a_2<mb.q_2> {
    public final BCFragmentCard card;

    public CardInitCallable(final BCFragmentCard card) {
        this.card = card;
    }

    @Override
    public mb.q_2 b() {
        BCFragmentCard.toggleOverlayOf(card);
        return null;
    }
}
