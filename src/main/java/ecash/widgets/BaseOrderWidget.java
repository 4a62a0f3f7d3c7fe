/*
 * Base for order summary widgets. The constructor inflates a subclass-chosen layout, finds the
 * shared account, name, card and date text views in it, and adds it as a child. bindEdit then
 * fills those views from an edit and the account data. Subclasses extend initViews to find extra
 * views and extend bindEdit to fill them, calling super first in both.
 */
package ecash.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;

import formatting.DateFormatter;

import app.lzma.JsonUtil;

public abstract class BaseOrderWidget extends LinearLayout {

    public View accountText;
    public TextView accountText2;
    public TextView nameText;
    public TextView cardText;
    public TextView dateText;

    public BaseOrderWidget(Context context) {
        super(context);
        // initViews runs from this constructor, so subclass overrides execute before the subclass
        // constructor body and cannot rely on fields it assigns.
        initViews();
    }

    @CallSuper
    public void initViews() {
        // accountText holds the inflated layout root, and every view lookup here and in subclasses
        // searches inside it.
        accountText = View.inflate(getContext(), getLayoutResId(), null);
        // The layout from getLayoutResId must contain all four ids, or findViewById returns null
        // and the setVisibility calls below throw.
        accountText2 = (TextView) accountText.findViewById(R.id.fromAccount);
        cardText = (TextView) accountText.findViewById(R.id.fromCard);
        nameText = (TextView) accountText.findViewById(R.id.fromName);
        dateText = (TextView) accountText.findViewById(R.id.executionDate);

        accountText2.setVisibility(View.VISIBLE);
        nameText.setVisibility(View.VISIBLE);
        cardText.setVisibility(View.VISIBLE);
        dateText.setVisibility(View.VISIBLE);

        addView(accountText);
    }

    /**
     * Called during construction through initViews, so implementations should return a constant.
     */
    public abstract int getLayoutResId();

    @CallSuper
    public void bindEdit(@NonNull AEServiceEdit edit,
                         String name, String iban, String bic,
                         String cardNumber) {
        // The string resource receives the formatted IBAN and the BIC as its two format arguments.
        accountText2.setText(getResources().getString(
                R.string.electroniccash_order_from_account,
                JsonUtil.formatAccountNumber(iban, false),
                bic));
        nameText.setText(
                getResources().getString(
                        R.string.electroniccash_order_from_owner,
                        name));
        cardText.setText(
                getResources().getString(
                        R.string.electroniccash_order_from_card,
                        cardNumber));

        // The execution date is shown through the shared DateFormatter instance.
        dateText.setText(DateFormatter.getInstance().format(edit.getExecutionDate()));
    }

}
