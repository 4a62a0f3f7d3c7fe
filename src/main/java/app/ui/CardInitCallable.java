/*
 * Kotlin no-argument function that toggles the given card fragment's overlay when invoked and
 * returns Unit, so it can be passed as a () -> Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import at.privatra.sdk.ui.BCFragmentCard;

public class CardInitCallable implements Function0<Unit> {
    public final BCFragmentCard card;

    public CardInitCallable(final BCFragmentCard card) {
        this.card = card;
    }

    @Override
    public Unit invoke() {
        BCFragmentCard.toggleOverlayOf(card);
        return Unit.INSTANCE;
    }
}
