/*
 * Order widget for a limit edit. bindEdit casts the edit to LimitEdit and, when showLegalNote is
 * set, adds one contract document row per document. Each row has a checkbox that writes back into
 * the document and a name link that calls the listener. It then appends three formatted limit
 * rows. Rows are added to the containers on each bindEdit call.
 */
package ecash.widgets;

import org.apache.commons.lang3.BooleanUtils;
import android.Manifest;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.ElectronicCashContractDocument;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;

import formatting.AmountFormatter;

import java.util.List;

import org.slf4j.LoggerFactory;

public class LimitOrderWidget extends BaseOrderWidget {
    /**
     * Read at click time, so a listener set after bindEdit still receives clicks.
     */
    public StoragePermissionListener listener = null;
    public final boolean showLegalNote;

    static {
        LoggerFactory.getLogger(LimitOrderWidget.class);
    }

    /**
     * showLegalNote is assigned after super(context) has already run initViews, so only bindEdit
     * can use it.
     */
    public LimitOrderWidget(Context context, boolean showLegalNote) {
        super(context);
        this.showLegalNote = showLegalNote;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void bindEdit(@NonNull AEServiceEdit edit, String name, String iban, String bic, String cardNumber) {
        super.bindEdit(edit, name, iban, bic, cardNumber);

        // Unlike GeoControlOrderWidget, an edit that is not a LimitEdit throws ClassCastException
        // here.
        LimitEdit limitEdit = LimitEdit.class.cast(edit);

        LinearLayout documentsLayout = (LinearLayout) this.findViewById(R.id.documentsContainer);

        LayoutInflater factory = LayoutInflater.from(getContext());
        final View legalNoteHeader = findViewById(R.id.legalNote);

        if (showLegalNote) {
            legalNoteHeader.setVisibility(View.VISIBLE);
            final List<ElectronicCashContractDocument> docs = limitEdit.getContractDocuments();

            // One inflated row per document, appended to documentsContainer.
            for (final ElectronicCashContractDocument d : docs) {
                View v = factory.inflate(R.layout.eservice_contract_document, null, false);
                documentsLayout.addView(v);

                final CheckBox checkBox = (CheckBox) v.findViewById(R.id.documentCheckbox);
                final TextView docNameView = (TextView) v.findViewById(R.id.documentName);
                final ProgressBar progress = (ProgressBar) v.findViewById(R.id.documentsProgress);

                // The progress bar starts hidden and is handed to the listener on click.
                progress.setVisibility(View.GONE);

                docNameView.setPaintFlags(docNameView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // BooleanUtils.isTrue treats a null checked value as false.
                checkBox.setChecked(BooleanUtils.isTrue(d.getChecked()));
                // Toggling writes straight into the document object, so its checked state lives in
                // the model, not in the view.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    d.setChecked(isChecked);
                });

                docNameView.setText(d.getName());
                // The tag carries the document type, which the click handler reads back via
                // getTag.
                docNameView.setTag(d.getType());

                // With no listener set, a click does nothing.
                docNameView.setOnClickListener(v12 -> {
                    if (LimitOrderWidget.this.listener != null) {
                        LimitOrderWidget.this.listener.onRequestStorage(Manifest.permission.WRITE_EXTERNAL_STORAGE, v12.getTag(), progress);
                    }
                });

            }

        } else {
            legalNoteHeader.setVisibility(View.GONE);
        }

        LinearLayout limitsLayout = (LinearLayout) this.findViewById(R.id.limitsContainer);

        // Three rows in fixed order: ATM, self-service and terminal. Each builds an Amount from
        // the limit's toString and the edit's currency.
        limitsLayout.addView(createLimitRow(factory, getContext().getString(R.string.electroniccash_limit_atm), new Amount(limitEdit.getLimitAtm().toString(), limitEdit.getCurrency())));
        limitsLayout.addView(createLimitRow(factory, getContext().getString(R.string.electroniccash_limit_selfservice), new Amount(limitEdit.getLimitFoyer().toString(), limitEdit.getCurrency())));
        limitsLayout.addView(createLimitRow(factory, getContext().getString(R.string.electroniccash_limit_terminal), new Amount(limitEdit.getLimitCashpoint().toString(), limitEdit.getCurrency())));

    }

    /**
     * Passing a null root makes LayoutInflater ignore attachToRoot, so the inflated row comes back
     * unattached for the caller to add.
     */
    public final View createLimitRow(LayoutInflater vi, String name, @NonNull Amount amount) {
        final AmountFormatter amountFormatter = AmountFormatter.getInstance();
        final View rowView = vi.inflate(R.layout.eservice_limit_row, null, true);

        TextView handleText = (TextView) rowView.findViewById(R.id.column1);
        handleText.setTextColor(getResources().getColor(R.color.textcolor_light));
        TextView valueText = (TextView) rowView.findViewById(R.id.column2);
        valueText.setTextColor(getResources().getColor(R.color.textcolor_light));

        handleText.setText(name);
        valueText.setText(amountFormatter.format(amount));

        return rowView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.limit_order_widget;
    }

    public void setLimitOrderWidgetListener(StoragePermissionListener listener) {
        this.listener = listener;
    }

    /**
     * The widget passes the write-storage permission name, the clicked document's type tag and
     * that row's progress bar.
     */
    public interface StoragePermissionListener {
        void onRequestStorage(String permission, Object data, ProgressBar progressBar);
    }
}
