/*
 * Shows the constant symbols for the country passed in the fragment arguments as a filterable
 * list, with a leading "no selection" row, and reports taps to the host activity. onAttach builds
 * the adapter and takes the activity as listener, onCreate picks the CZ or SK symbol array while
 * the session is active, onCreateView wires the list, and onResume refills the adapter and
 * reapplies the current filter. The search query lives in filterText, which survives recreation
 * through the saved state and the retained instance and is cleared when the search field loses
 * focus.
 */
package app.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import app.di.AppComponent2;
import app.repository.BankingService;
import app.adapters.SymbolAdapter;
import app.screens.BaseFragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.uielements.ExtendedListView;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Displays a selectable list of predefined constant symbols. When the user clicks on an entry, it will be sent to the SymbolSelectionListener.
 */
public class ConstantSymbolFragment extends BaseFragment {
    public ExtendedListView listView;
    public String country;
    public String[] constantSymbols;
    /**
     * The host activity, set in onAttach; it receives each tapped value.
     */
    public SymbolSelectionListener listener;
    /**
     * Current search query, where null means unfiltered; it is restored from the saved state in
     * onCreateView and reapplied in onResume.
     */
    public CharSequence filterText;
    /**
     * Created in onAttach, so it already exists when onCreate fills it through reloadSymbols.
     */
    public SymbolAdapter adapter;
    public MelneMexBaseActivity activity;

    public BankingService session;

    /**
     * Rebuilds the adapter from scratch: the key prefix becomes the current country, allSymbols is
     * replaced by the array contents, and visibleSymbols is reset to an unfiltered copy, so any
     * active filter has to be reapplied afterwards, as onResume does.
     */
    public void reloadSymbols() {
        adapter.keyPrefix = country;
        adapter.allSymbols.clear();
        // constantSymbols is null when the country is neither CZ nor SK or the biometric branch in
        // onCreate was skipped; the list stays empty then.
        if (constantSymbols != null) {
            adapter.allSymbols.addAll(Arrays.asList(constantSymbols));
        }
        adapter.visibleSymbols = new ArrayList<>(adapter.allSymbols);
        adapter.notifyDataSetChanged();
    }

    public interface SymbolSelectionListener {
        void onSymbolSelected(String symbol);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a MelneMexBaseActivity that also implements
        // SymbolSelectionListener, otherwise these casts throw.
        this.activity = (MelneMexBaseActivity) activity;
        this.listener = (SymbolSelectionListener) activity;
        adapter = new SymbolAdapter(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BankingService bankingService = ((AppComponent2) getComponent()).dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        session = bankingService;
        // Menu, retained instance, country and symbols are set up only while the session is
        // active; otherwise country and constantSymbols stay null.
        if (session.isSessionActive()) {
            setHasOptionsMenu(true);
            setRetainInstance(true);

            if (getArguments() != null) {
                country = getArguments().getString("country");
            } else {
                // Without arguments the country is the empty string, which matches neither branch
                // below, so no symbols are loaded.
                country = "";
            }
            // Only CZ and SK have symbol arrays; for example "AT" leaves constantSymbols null and
            // the list shows just the no-selection header.
            if (country.equals("CZ")) {
                constantSymbols = getResources().getStringArray(R.array.constant_symbols_cz);
                reloadSymbols();
            } else if (country.equals("SK")) {
                constantSymbols = getResources().getStringArray(R.array.constant_symbols_sk);
                reloadSymbols();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.constantsymbol_menu, menu);

        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.constantsymbol_menu_search));
        final MenuItem searchMenuItem = menu.findItem(R.id.constantsymbol_menu_search);
        // A non-null filterText here comes from the saved state or the retained instance, so the
        // search field is expanded and refilled with the previous query without submitting it.
        if (filterText != null) {
            searchMenuItem.expandActionView();
            searchView.setIconified(false);
            searchView.setQuery(filterText, false);
            searchView.requestFocus();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke updates filterText, so the query is both saved and reapplied on
                // resume.
                filterText = s;
                adapter.getFilter().filter(filterText);
                return false;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean hasFocus) {
                // listener is triggered on focus change ... we only want to remove the filter when the focus is lost, not when it is obtained.
                if (!hasFocus) {
                    filterText = null;
                    adapter.getFilter().filter(filterText);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.constant_symbol_list_fragment, container, false);

        // Reads back the query written by onSaveInstanceState under the same key.
        if (savedInstanceState != null) {
            this.filterText = savedInstanceState.getCharSequence("stateFilter");
        }

        this.listView = (ExtendedListView) v.findViewById(R.id.template_list);
        this.listView.getListView().setFastScrollEnabled(true);
        this.listView.getListView().setTextFilterEnabled(true);
        this.listView.getListView().setDivider(null);
        this.listView.getListView().setDividerHeight(0);
        this.listView.setLoadingProgressLabelText(getString(R.string.loading_data_progress_label));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the list's own adapter rather than this.adapter,
                // keeping the lookup in step with positions that include the header row; the value
                // goes to listener unchanged.
                final String symbol = (String) parent.getAdapter().getItem(position);
                listener.onSymbolSelected(symbol);
            }
        });
        // header entry for "no selection"
        View headerView = activity.getLayoutInflater().inflate(R.layout.symbol_listitem, null);
        ((TextView) headerView.findViewById(R.id.symbol_name)).setText(R.string.transfer_constant_symbol_no_selection);
        this.listView.getListView().addHeaderView(headerView);

        this.listView.setListAdapter(adapter);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.listView.setState(ExtendedListView.ListState.LIST);
        // Reloading resets visibleSymbols, so the stored query is reapplied right after to keep
        // the list matching the search field.
        this.reloadSymbols();
        if (adapter != null) {
            adapter.getFilter().filter(filterText);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under "stateFilter", the key onCreateView reads.
        outState.putCharSequence("stateFilter", this.filterText);
        super.onSaveInstanceState(outState);
    }

}
