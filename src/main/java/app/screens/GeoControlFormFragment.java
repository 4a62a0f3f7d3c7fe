/*
 * Form for changing an ecash card's geo control setting. onCreateView injects the services, adds
 * the form to the parent's content container and sets the step count from the authentication
 * method. It then loads the ecash accounts and passes them to updateView, which lays out the
 * screen for the account's current status. For an ACTIVE status, date pickers limited to today
 * through 90 days ahead write the range into the shared edit. Next leads to
 * GeoControlConfirmFragment. Subscriptions are cleared on pause.
 */
package app.screens;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;
import at.melnemex.mbanking.uielements.TransferStepWidget;

import com.google.android.material.textfield.TextInputEditText;

import app.di.AppComponent2;

import app.accounts.AccountSelector;

import app.checks.NullChecks;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.repository.BankingService;

import io.reactivex.disposables.CompositeDisposable;

import functions.ActionConstants;

import formatting.DateFormatter;

public class GeoControlFormFragment extends BaseEServiceFragment {


    public BankingService accountService;
    public AccountSelector electronicCashService;
    public TextInputEditText fromDatePicker;
    public TextInputEditText toDatePicker;
    public TransferStepWidget transferStepWidget;
    /**
     * Hold the picked end and start dates. The pickers open on these values, and the start date
     * sets the minimum of the end picker.
     */
    public final Calendar toCalendar = Calendar.getInstance();
    public final Calendar fromCalendar = Calendar.getInstance();
    /**
     * Cleared, not disposed, on pause, so it can take new subscriptions when the view is rebuilt.
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppComponent2 component = (AppComponent2) getComponent();
        BankingService bankingService = component.dependencies.getBankingDataRepository();
        NullChecks.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        this.accountService = bankingService;
        AccountSelector accountSelector = component.dependencies.getAccountSelector();
        NullChecks.checkNotNull(accountSelector, "Cannot return null from a non-@Nullable component method");
        this.electronicCashService = accountSelector;
        // The form is added to the parent's contentContainer, and this.container, not v, is
        // returned as the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.geocontrol_form, container, false);
        Button positiveButton = v.findViewById(R.id.positive);
        Button negativeButton = v.findViewById(R.id.negative);
        TextView changeStateLabel = v.findViewById(R.id.electroniccash_geocontrol_from_changestate);
        RelativeLayout contentContainer = this.container.findViewById(R.id.contentContainer);
        contentContainer.addView(v);
        TextView geoControlLabel = v.findViewById(R.id.geoControlLabel);
        TextView geoActivationStatus = v.findViewById(R.id.electroniccash_geocontrol_scheduled_deactivation_status);
        TextView geoControlStatusView = v.findViewById(R.id.electroniccash_geocontrol_status);
        LinearLayout datesLayout = v.findViewById(R.id.datesLayout);
        fromDatePicker = v.findViewById(R.id.fromDatePicker);
        toDatePicker = v.findViewById(R.id.toDatePicker);
        transferStepWidget = v.findViewById(R.id.transferStepWidget);


        // Xtan and token get 3 steps because GeoControlConfirmFragment sends them on to a TAN
        // screen. Kobil gets 2, and any other method keeps the widget's default.
        String methodName = accountService.getAuthenticationMethod().getMethodName();
        if (methodName.equals("xtan")) {
            transferStepWidget.setSteps(3);
        } else if (methodName.equals("token")) {
            transferStepWidget.setSteps(3);
        } else if (methodName.equals("kobil")) {
            transferStepWidget.setSteps(2);
        }

        // Each account list is passed to updateView, whose checked exception the subscriber can
        // take; errors go to the default error consumer.
        subscriptions.add(accountService.fetchElectronicCashAccounts(false).subscribe(accounts -> {
            updateView(geoActivationStatus,
                    geoControlStatusView,
                    positiveButton,
                    negativeButton,
                    geoControlLabel,
                    changeStateLabel,
                    datesLayout,
                    accounts);
        }, ActionConstants.DEFAULT_ERROR_CONSUMER, ActionConstants.EMPTY_ACTION, ActionConstants.EMPTY_CONSUMER));
        return this.container;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending account request, so updateView does not run while paused.
        subscriptions.clear();
    }

    public GeoControlEdit getGeoControlEdit() {
        // Class.cast throws if the shared edit is not a GeoControlEdit.
        return GeoControlEdit.class.cast(edit);
    }

    /**
     * Resets both dates to the defaults, from today and to 90 days later, and stores them in the
     * edit. updateView calls it for an ACTIVE account, and the reset button calls it again. For
     * example, setting up on day 0 gives a range of day 0 to day 90, and the end picker can never
     * go earlier than the chosen start.
     */
    public final void setupDatePickers() {
        Calendar maxValue = Calendar.getInstance();
        maxValue.add(Calendar.DAY_OF_MONTH, 90);

        Calendar today = Calendar.getInstance();

        fromDatePicker.setText(DateFormatter.getInstance().format(today.getTime()));
        fromCalendar.setTime(today.getTime());
        getGeoControlEdit().setFrom(fromCalendar.getTime());
        toDatePicker.setText(DateFormatter.getInstance().format(maxValue.getTime()));
        toCalendar.setTime(maxValue.getTime());
        getGeoControlEdit().setTo(toCalendar.getTime());

        // The picker's month is zero-based, like Calendar.MONTH, so it is stored unchanged. The
        // time of day stays as it was when the defaults were set.
        DatePickerDialog.OnDateSetListener dateFrom = (view, year, monthOfYear, dayOfMonth) -> {
            fromCalendar.set(Calendar.YEAR, year);
            fromCalendar.set(Calendar.MONTH, monthOfYear);
            fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // A picked date is written to the edit, replacing the defaults stored above.
            getGeoControlEdit().setFrom(fromCalendar.getTime());
            fromDatePicker.setText(DateFormatter.getInstance().format(fromCalendar.getTime()));
        };

        DatePickerDialog.OnDateSetListener dateTo = (view, year, monthOfYear, dayOfMonth) -> {
            toCalendar.set(Calendar.YEAR, year);
            toCalendar.set(Calendar.MONTH, monthOfYear);
            toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            getGeoControlEdit().setTo(toCalendar.getTime());
            toDatePicker.setText(DateFormatter.getInstance().format(toCalendar.getTime()));
        };

        fromDatePicker.setOnClickListener(v -> {
            int year = fromCalendar.get(Calendar.YEAR);
            int month = fromCalendar.get(Calendar.MONTH);
            int day = fromCalendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getContext(), dateFrom, year, month, day);
            // The start picker is bounded by the today and maxValue captured when the pickers were
            // set up, not by the current time.
            dialog.getDatePicker().setMinDate(today.getTimeInMillis());
            dialog.getDatePicker().setMaxDate(maxValue.getTimeInMillis());
            dialog.show();
        });

        toDatePicker.setOnClickListener(v -> {
            int year = toCalendar.get(Calendar.YEAR);
            int month = toCalendar.get(Calendar.MONTH);
            int day = toCalendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog1 = new DatePickerDialog(getContext(), dateTo, year, month, day);
            // The end picker's minimum follows the chosen start date, so the range cannot be
            // entered backwards.
            dialog1.getDatePicker().setMinDate(fromCalendar.getTimeInMillis());
            dialog1.getDatePicker().setMaxDate(maxValue.getTimeInMillis());
            dialog1.show();
        });
    }

    /**
     * Looks up the account by the edit's account number and card index and sets labels, visibility
     * and button actions from its geo control status. ACTIVE offers a date range, INACTIVE offers
     * re-enabling, and any other status hides both status views.
     */
    public void updateView(TextView geoActivationStatus,
                           TextView geoControlStatusView,
                           Button positiveButton,
                           Button negativeButton,
                           TextView geoControlLabel,
                           TextView changeStateLabel,
                           LinearLayout datesLayout, List accounts) throws Exception {
        ElectronicCashAccount account = electronicCashService.findAccount(accounts,
                edit.getAccountNumber(), edit.getCardIndex());

        geoActivationStatus.setVisibility(View.GONE);
        // The status line is shown only when the account supports geo control.
        geoControlStatusView.setVisibility(account.getGeoControlAvailable() ? View.VISIBLE : View.GONE);

        if (GeoControlStatus.ACTIVE
                .equals(account.getGeoControlStatus())) {
            fromDatePicker.setVisibility(View.VISIBLE);
            toDatePicker.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            geoControlLabel.setText(R.string.electroniccash_geocontrol_disabled_label);
            geoControlStatusView.setText(R.string.electroniccash_geocontrol_status_enabled);
            changeStateLabel.setText(R.string.electroniccash_geocontrol_newstatus_disabled);


            Long geoControlFrom = account.getGeoControlFrom();
            Long geoControlTo = account.getGeoControlTo();
            // check if geocontrol should be disabled at a certain date
            boolean activationTime = false;
            if (geoControlFrom != null && geoControlTo != null) {
                Date fromDate = new Date(geoControlFrom);
                Date toDate = new Date(geoControlTo);
                Date now = new Date();
                // True only when a stored deactivation window starts in the future and ends after
                // its start. For example, a start one day ahead with an end a week later shows the
                // scheduled-deactivation text; a start already past does not.
                activationTime = fromDate.after(now) && toDate.after(fromDate);
            }


            if (activationTime) {
                geoActivationStatus.setVisibility(View.VISIBLE);
                String start = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, DateFormatter.getInstance().locale)
                        .format(new Date(account.getGeoControlFrom()));
                String end = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, DateFormatter.getInstance().locale)
                        .format(new Date(account.getGeoControlTo()));
                geoActivationStatus.setText(getString(R.string.electroniccash_geocontrol_scheduled_deactivation_status, start, end));
            }

            positiveButton.setOnClickListener(v -> navigateTo(GeoControlConfirmFragment.class));
            // Reset restores the default date range.
            negativeButton.setOnClickListener(v -> setupDatePickers());

            positiveButton.setText(R.string.transfer_btn_next);
            negativeButton.setText(R.string.transfer_btn_reset);
            // The default range is written into the edit whenever an ACTIVE account is shown.
            setupDatePickers();
        } else if (GeoControlStatus.INACTIVE
                .equals(account.getGeoControlStatus())) {
            changeStateLabel.setText(R.string.electroniccash_geocontrol_newstatus_enabled);
            geoControlLabel.setText(R.string.electroniccash_geocontrol_enabled_label);
            // no from / to values
            if (account.getGeoControlFrom() == null || account.getGeoControlTo() == null) {
                // A missing start or end means the disabled state has no end date.
                geoControlStatusView.setText(R.string.electroniccash_geocontrol_status_permanently_disabled);
            } else {
                String start = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, DateFormatter.getInstance().locale)
                        .format(new Date(account.getGeoControlFrom()));
                String end = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, DateFormatter.getInstance().locale)
                        .format(new Date(account.getGeoControlTo()));
                // Both stored dates are shown as the disabled period, formatted in the formatter's
                // locale.
                geoControlStatusView.setText(getString(R.string.electroniccash_geocontrol_status_disabled, start, end));
            }
            // Re-enabling needs no dates, so the pickers and reset button are hidden.
            datesLayout.setVisibility(View.GONE);
            fromDatePicker.setVisibility(View.GONE);
            toDatePicker.setVisibility(View.GONE);
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.GONE);
            positiveButton.setText(R.string.transfer_btn_next);

            positiveButton.setOnClickListener(v -> navigateTo(GeoControlConfirmFragment.class));
        } else {
            // Unknown or missing status: no status text is shown and the buttons keep their layout
            // defaults.
            geoControlStatusView.setVisibility(View.GONE);
            geoActivationStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public String getScreenName() {
        return "GeoControl Form Screen";
    }
}
