/*
 * Collects statement search criteria (a date range, an amount range, a credit or charge direction
 * and a posting text) and hands a SearchForm to the host activity through SearchListener. The two
 * dates live in Calendars that the date pickers and setDefaultDates change in place. The pickers
 * keep from between two years back and the to date, and to between the from date and now. On
 * submit, empty amounts get default bounds, charge amounts are negated, and the pair is put in
 * ascending order before the form is built. The currency comes from the activity intent's
 * accountCurrency extra; accountNumber is a public field that this class reads but does not set.
 */
package at.melnemex.mbanking.fragments.statementsearch;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.SearchForm;

import formatting.AmountFormatter;
import formatting.DateFormatter;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;

import text.StringUtils;

import filters.AmountInputFilter;

/**
 * Fragment, which displays the statement search form.
 *
 */
public class StatementSearchFragment extends Fragment {

    /**
     * These Calendars are final and changed only in place, so the picker listeners and
     * submitSearch all see the same objects.
     */
    public final Calendar dateTo = Calendar.getInstance();
    public final Calendar dateFrom = Calendar.getInstance();
    public TextView amountFromView;
    public TextView amountToView;
    public TextView postingTextView;
    public TextInputEditText dateFromInput;
    public TextInputEditText dateToInput;
    public MaterialButtonToggleGroup creditChargeToggle;
    public String accountNumber;
    public String currency;
    public SearchListener listener;
    public Button searchButton, resetButton;

    public StatementSearchFragment() {
        AmountFormatter.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SearchListener, or this cast throws ClassCastException.
        this.listener = (SearchListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the Calendars, currency and listener across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup content = (ViewGroup) inflater.inflate(R.layout.statement_search_fragment, container, false);

        dateFromInput = content.findViewById(R.id.dateFromPickerWidget);
        dateToInput = content.findViewById(R.id.dateToPickerWidget);
        amountFromView = content.findViewById(R.id.labelFromEditTextWidget);
        amountToView = content.findViewById(R.id.labelToEditTextWidget);
        postingTextView = content.findViewById(R.id.postingText);
        TextView currencyFromView = content.findViewById(R.id.currencyFrom);
        TextView currencyToView = content.findViewById(R.id.currencyTo);
        searchButton = content.findViewById(R.id.positive);
        resetButton = content.findViewById(R.id.negative);
        creditChargeToggle = content.findViewById(R.id.radioCreditCharge);
        creditChargeToggle.setSingleSelection(true);
        // Single selection allows only one direction at a time, and charge is checked by default,
        // which makes submitSearch negate the amounts.
        creditChargeToggle.check(R.id.checkCharge);


        //default currency value
        currency = getActivity().getIntent().getExtras().getString("accountCurrency");


        amountFromView.setFilters(new InputFilter[]{new AmountInputFilter()});
        currencyFromView.setText(currencySymbol(currency));

        amountToView.setFilters(new InputFilter[]{new AmountInputFilter()});
        currencyToView.setText(currencySymbol(currency));


        //set default dates
        setDefaultDates();

        // Earliest date the from picker allows; it is fixed when the view is created and not
        // recomputed on later clicks.
        final Calendar calendarPast = Calendar.getInstance();
        calendarPast.add(Calendar.YEAR, -2);

        resetButton.setText(getString(R.string.statement_search_reset_btn));
        searchButton.setText(getString(R.string.statement_search_btn));

        resetButton.setOnClickListener(view -> resetForm());
        searchButton.setOnClickListener(view -> submitSearch());

        // Writes the picked day into the from Calendar and shows it in the DateFormatter format;
        // the to listener below works the same way.
        final DatePickerDialog.OnDateSetListener dateFromPicker = (v, year, month, day) -> {
            dateFrom.set(Calendar.YEAR, year);
            dateFrom.set(Calendar.MONTH, month);
            dateFrom.set(Calendar.DAY_OF_MONTH, day);
            dateFromInput.setText(DateFormatter.getInstance().format(dateFrom.getTime()));
        };
        // onclick date from
        dateFromInput.setOnClickListener(get -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateFromPicker, dateFrom.get(Calendar.YEAR), dateFrom.get(Calendar.MONTH), dateFrom.get(Calendar.DAY_OF_MONTH));
            // Capping the from picker at the current to date keeps from on or before to.
            datePickerDialog.getDatePicker().setMinDate(calendarPast.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(dateTo.getTimeInMillis());
            datePickerDialog.show();
        });

        final DatePickerDialog.OnDateSetListener dateToPicker = (v, year, month, day) -> {
            dateTo.set(Calendar.YEAR, year);
            dateTo.set(Calendar.MONTH, month);
            dateTo.set(Calendar.DAY_OF_MONTH, day);
            dateToInput.setText(DateFormatter.getInstance().format(dateTo.getTime()));
        };
        // onclick date to
        dateToInput.setOnClickListener(get -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateToPicker, dateTo.get(Calendar.YEAR), dateTo.get(Calendar.MONTH), dateTo.get(Calendar.DAY_OF_MONTH));
            // The to picker allows dates from the current from date up to now.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.getDatePicker().setMinDate(dateFrom.getTimeInMillis());
            datePickerDialog.show();
        });

        return content;
    }

    /**
     * Sets both the shown text and the Calendars, with from two years before now and to at now.
     */
    public final void setDefaultDates() {
        final Calendar calendarPast = Calendar.getInstance();
        calendarPast.add(Calendar.YEAR, -2);
        final Calendar calendarNow = Calendar.getInstance();

        dateFromInput.setText(DateFormatter.getInstance().format(calendarPast.getTime()));
        dateFrom.setTime(calendarPast.getTime());
        dateToInput.setText(DateFormatter.getInstance().format(calendarNow.getTime()));
        dateTo.setTime(calendarNow.getTime());
    }

    public final void resetForm() {
        postingTextView.setText("");
        setDefaultDates();
        creditChargeToggle.check(R.id.checkCharge);
        amountFromView.setText("");
        amountToView.setText("");
    }

    /**
     * Example: both amount fields empty with charge checked; they become "0" and "999000000",
     * negate to 0 and -999000000, and since 0 is greater they swap, giving the range -999000000 to
     * 0. The defaults are written back into the views, so they stay visible.
     */
    public final void submitSearch() {
        if (StringUtils.parseAmount(amountFromView.getText().toString()) == null) {
            amountFromView.setText("0");
        }
        if (StringUtils.parseAmount(amountToView.getText().toString()) == null) {
            amountToView.setText("999000000");
        }

        Amount amountFrom = new Amount(amountFromView.getText().toString(), currency);
        Amount amountTo = new Amount(amountToView.getText().toString(), currency);


        if (creditChargeToggle.getCheckedButtonId() == R.id.checkCharge) {
            amountFrom = new Amount(amountFrom.getAmount().negate(), currency);
            amountTo = new Amount(amountTo.getAmount().negate(), currency);
        }

        // Swaps the two amounts when from is greater than to; for example, credit amounts entered
        // as 50 and 10 are sent as 10 and 50.
        if (amountFrom.getAmount().compareTo(amountTo.getAmount()) == 1) {
            Amount amountTemp = amountFrom;
            amountFrom = amountTo;
            amountTo = amountTemp;
        }

        // The posting text is trimmed, and blank text becomes null in the form.
        SearchForm form = new SearchForm(accountNumber, dateFrom, dateTo,
                amountFrom.getAmount().toString(), amountTo.getAmount().toString(),
                postingTextView.getText().toString().trim().equals("") ? null : postingTextView.getText().toString().trim());

        listener.onSearch(form);
    }

    /**
     * Maps EUR, CZK, HUF and USD to the label shown next to the amount fields; any other code
     * gives null.
     */
    public final String currencySymbol(String currency) {
        String symbol;
        if (currency.equals("EUR")) {
            symbol = "€";
        } else if (currency.equals("CZK")) {
            symbol = "CZK";
        } else if (currency.equals("HUF")) {
            symbol = "HUF";
        } else if (currency.equals("USD")) {
            symbol = "$";
        } else {
            symbol = null;
        }
        return symbol;
    }

    /**
     * Implemented by the host activity, which receives the completed form on each submit.
     */
    public interface SearchListener {
        void onSearch(SearchForm form);
    }
}
