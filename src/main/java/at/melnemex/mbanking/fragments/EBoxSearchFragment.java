/*
 * Builds one e-box search filter from a text field and two date pickers, then hands it to the
 * results screen. The fragment keeps a single filter for its whole life. onCreate sets its e-box
 * uuid, each date pick writes straight into it, and search copies the text in just before
 * validating. An invalid filter keeps the user on the form with a message and starts nothing.
 */
package at.melnemex.mbanking.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.EBoxSearchResultActivity;
import at.melnemex.mbanking.models.EBoxSearchFilter;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

import app.core2.EBoxSearchValidator;

import formatting.DateFormatter;

/**
 * The e-box search form: text and a date range for the e-box given as "eboxUuid"; the search
 * opens the results (EBoxSearchResultActivity, filter as JSON under "searchFilter") once
 * EBoxSearchValidator accepts the filter.
 */
public class EBoxSearchFragment extends Fragment {

    /**
     * Shared by pickDate and search, so values add up across calls; picking a date again
     * overwrites the earlier one.
     */
    public EBoxSearchFilter filter = new EBoxSearchFilter();
    public EditText searchText;
    public TextView fromDateView;
    public TextView toDateView;
    public TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter.setEboxUuid(getArguments() != null ? getArguments().getString("eboxUuid") : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ebox_search_fragment, container, false);
        searchText = view.findViewById(R.id.searchText);
        fromDateView = view.findViewById(R.id.dateFromPickerWidget);
        toDateView = view.findViewById(R.id.dateToPickerWidget);
        messageView = view.findViewById(R.id.message);
        fromDateView.setOnClickListener(v -> pickDate(true));
        toDateView.setOnClickListener(v -> pickDate(false));
        view.findViewById(R.id.search_button).setOnClickListener(v -> search());
        return view;
    }

    public void pickDate(boolean from) {
        // The dialog always opens on today's date, not on a date picked before.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // "from" counts from the day's start, "to" up to the day's end
            picked.set(year, month, day, from ? 0 : 23, from ? 0 : 59, from ? 0 : 59);
            // Example: picking 5 March as the "to" date stores 5 March 23:59:59; as the "from"
            // date it stores 5 March 00:00:00. The month comes zero-based from the dialog and goes
            // to Calendar unchanged.
            Date date = picked.getTime();
            if (from) {
                filter.setFromDate(date);
                fromDateView.setText(DateFormatter.getInstance().formatDate(date));
            } else {
                filter.setToDate(date);
                toDateView.setText(DateFormatter.getInstance().formatDate(date));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void search() {
        // The text reaches the filter only here, so typing without searching leaves the filter
        // unchanged.
        filter.setText(searchText.getText().toString());
        if (EBoxSearchValidator.isValid(filter)) {
            // Clears a message left by an earlier invalid search.
            messageView.setText("");
            Intent intent = new Intent(getActivity(), EBoxSearchResultActivity.class);
            intent.putExtra("searchFilter", new Gson().toJson(filter));
            startActivity(intent);
        } else {
            // The result activity is not started, so the user can correct the filter and try
            // again.
            messageView.setText(R.string.ebox_no_search_result);
        }
    }
}
