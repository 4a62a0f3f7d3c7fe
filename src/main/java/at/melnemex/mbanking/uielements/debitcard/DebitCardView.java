package at.melnemex.mbanking.uielements.debitcard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.CardConfiguration;

/**
 * A debit card as the card control pager shows it: the card art of its configuration with the
 * IBAN, the owner, the card index and the expiry date on it. Plain form: the texts are stacked on
 * the card art; the configuration's positions are kept for the art's layout.
 */
public class DebitCardView extends LinearLayout {

    public TextView ibanView;
    public TextView ownerView;
    public TextView cardIndexView;
    public TextView validUntilView;
    public CardConfiguration configuration;

    public DebitCardView(Context context) {
        // Delegates so both constructors add the four text views.
        this(context, null);
    }

    public DebitCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The order of adding sets the top-to-bottom order: IBAN, owner, card index, expiry.
        ibanView = addText(context);
        ownerView = addText(context);
        cardIndexView = addText(context);
        validUntilView = addText(context);
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        addView(text);
        return text;
    }

    public void setIban(String iban) {
        ibanView.setText(iban);
    }

    public void setCardOwner(String owner) {
        ownerView.setText(owner);
    }

    public void setCardIndex(int cardIndex) {
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        cardIndexView.setText(String.valueOf(cardIndex));
    }

    public void setValidUntil(String validUntil) {
        validUntilView.setText(validUntil);
    }

    public void setConfiguration(CardConfiguration configuration) {
        this.configuration = configuration;
        // A null configuration throws a NullPointerException here. background is used as a
        // drawable resource id.
        setBackgroundResource(configuration.background);
    }
}
