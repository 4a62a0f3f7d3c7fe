/*
 * Order widget for a geo-control edit. On top of the base fields, it fills an action line, a
 * status line and, for inactive edits with both dates set, a date range.
 */
package ecash.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;

import formatting.DateFormatter;

public class GeoControlOrderWidget extends BaseOrderWidget {

    public TextView actionStateView;
    public TextView statusView;
    public TextView durationView;
    public TextView durationLabelView;

    public GeoControlOrderWidget(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // super.initViews must run first, because it inflates accountText, which the lookups below
        // search.
        super.initViews();

        actionStateView = (TextView) accountText.findViewById(R.id.actionState);
        statusView = (TextView) accountText.findViewById(R.id.status_value);
        durationView = (TextView) accountText.findViewById(R.id.duration);
        durationLabelView = (TextView) accountText.findViewById(R.id.durationLabel);

        actionStateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindEdit(@NonNull AEServiceEdit edit, String name, String iban, String bic, String cardNumber) {
        super.bindEdit(edit, name, iban, bic, cardNumber);

        GeoControlEdit geoControlEdit;
        // Edits of any other class keep only the base fields, and the extra views stay as the
        // layout left them.
        if (GeoControlEdit.class.isAssignableFrom(edit.getClass())) {
            geoControlEdit = GeoControlEdit.class.cast(edit);
        } else {
            return;
        }

        // The two string ids swap on ACTIVE. With ACTIVE, the action line is formatted with
        // (disabled, enabled); with any other status, including null, it gets (enabled, disabled).
        final int activeState = geoControlEdit.getStatus() == GeoControlStatus.ACTIVE ? R.string.electroniccash_order_state_disabled : R.string.electroniccash_order_state_enabled;
        final int inactiveState = geoControlEdit.getStatus() == GeoControlStatus.ACTIVE ? R.string.electroniccash_order_state_enabled : R.string.electroniccash_order_state_disabled;

        actionStateView.setText(
                getResources().getString(
                        R.string.electroniccash_order_state,
                        getResources().getString(activeState),
                        getResources().getString(inactiveState)));

        // A null or INACTIVE status shows the disabled string; only ACTIVE shows enabled.
        statusView.setText(geoControlEdit.getStatus() == GeoControlStatus.ACTIVE
                ? getResources().getString(R.string.electroniccash_order_state_enabled)
                : getResources().getString(R.string.electroniccash_order_state_disabled));

        // The constant is the receiver of equals, so a null status counts as not INACTIVE and
        // hides the duration.
        if (!GeoControlStatus.INACTIVE.equals(geoControlEdit.getStatus())) {
            durationView.setVisibility(View.GONE);
            durationLabelView.setVisibility(View.GONE);
        } else if (geoControlEdit.getFrom() != null && geoControlEdit.getTo() != null) {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(getResources()
                    .getString(
                            R.string.electroniccash_order_duration,
                            DateFormatter.getInstance().format(geoControlEdit.getFrom()),
                            DateFormatter.getInstance().format(geoControlEdit.getTo())));
            durationLabelView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.geocontrol_order_widget;
    }

}
