/*
 * Loads the templates of the account named in the fragment arguments from the banking service and
 * lists them in a filterable RecyclerView, passing a tapped template on through
 * TemplatePickerListener. onCreate reads the source account, and onCreateView builds the binding
 * and a new adapter. Each onResume subscribes a fresh fetch that feeds showTemplates or
 * showLoadError, then reapplies the search text, while onPause cancels the pending fetch.
 * filterText carries the query across recreation under "stateFilter".
 */
package app.payment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.models.Template;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.ResultType;

import app.adapters.TemplateListAdapter;
import app.core2.ErrorMessages;
import app.databinding2.ListFragmentBindingBase;
import app.di.AppComponent2;
import app.repository.BankingService;
import app.screens.BaseFragment;

import app.lzma.JsonUtil;

import dagger.internal.Preconditions;

import api.ApiException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import functions.ActionConstants;

/**
 * Displays a searchable list of existing templates for the source account.
 */
public class TemplateSelectionFragment extends BaseFragment {
    public BankingService session;
    public CharSequence filterText;
    public TemplateListAdapter adapter;
    public MelneMexBaseActivity activity;
    public List<Template> templates;
    /**
     * Account passed to fetchTemplates; it stays null when there are no arguments or the session
     * had expired in onCreate.
     */
    public String sourceAccount;
    public ListFragmentBindingBase binding;

    /**
     * Holds the running template fetch; it is cleared in onPause and refilled in onResume.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Serves as the onNext consumer of the fetch, hence throws Exception to match the RxJava
     * Consumer signature. Both the adapter's item list and its template list are replaced with a
     * copy; an empty result puts the zero-templates text into the title, while a non-empty one
     * leaves the title as it is.
     */
    public void showTemplates(List<Template> templates) throws Exception {
        List<Template> result = new ArrayList<>(templates);
        this.templates = result;
        adapter.clearItems();
        adapter.items.clear();
        adapter.items.addAll(result);
        adapter.setTemplates(result);

        adapter.notifyDataSetChanged();

        if (templates.size() <= 0) {
            binding.title.setText(getString(R.string.template_list_zero_templates));
        }
    }

    /**
     * Serves as the onError consumer of the fetch. Non-backend errors, and backend codes whose
     * result type is not BREAK, are dropped without a message; only BREAK codes reach the
     * activity's result error handling.
     */
    public void showLoadError(Throwable throwable) throws Exception {
        ApiException exc = ErrorMessages.asBackendException(throwable);
        if (exc != null) {
            BackendErrorCode errorCode = BackendErrorCode.getByStatusCode(exc.error.getCode());

            if (ResultType.BREAK.equals(errorCode.getResultType())) {
                activity.handleResultError(exc);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MelneMexBaseActivity) activity;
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

        // Setup runs only while the session has not expired, matching the fetch condition in onResume;
        // otherwise sourceAccount stays null.
        if (!session.isSessionExpired()) {
            setHasOptionsMenu(true);
            setRetainInstance(true);

            if (getArguments() != null) {
                sourceAccount = getArguments().getString("sourceAccount");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.template_selection_menu, menu);

        final SearchView sv = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        final MenuItem mi = menu.findItem(R.id.menu_search);
        // A non-null filterText comes from the saved state or the retained instance; the search
        // field is reopened with it, without submitting.
        if (filterText != null) {
            mi.expandActionView();
            sv.setIconified(false);
            sv.setQuery(filterText, false);
            sv.requestFocus();
        }
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String arg0) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String arg0) {
                filterText = arg0;
                adapter.getFilter().filter(arg0);
                return false;
            }
        });
        sv.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // listener is triggered on focus change ... we only want to remove the filter when the focus is lost, not when it is obtained.
                if (!hasFocus) {
                    // Only the stored text is cleared; the adapter keeps its current filter until
                    // the next query change or onResume.
                    filterText = null;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.sepa_template_selection_fragment, container, false);

        if (savedInstanceState != null) {
            this.filterText = savedInstanceState.getCharSequence("stateFilter");
        }

        // A new adapter is made with every view, so earlier items are not carried over; onResume's
        // fetch refills it.
        adapter = new TemplateListAdapter(this.activity);
        // The adapter hands a tapped template to this listener's owner as the activity result.
        adapter.listener = new TemplatePickerListener(this);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.listitem_divider);
        // The divider is inset left and right by the value JsonUtil.dpToPx computes from the
        // horizontal dpi and 10.
        final int insetPadding = JsonUtil.dpToPx(this.getContext().getResources().getDisplayMetrics().xdpi, 10);
        itemDecoration.setDrawable(new InsetDrawable(drawable, insetPadding, 0, insetPadding, 0));
        binding.recyclerView.addItemDecoration(itemDecoration);

        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses clear rather than dispose: the pending fetch is cancelled so no result reaches the
        // binding after pause, yet the composite still accepts the subscription added in the next
        // onResume.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh fetch starts on every resume while the session is valid; the progress bar shows
        // on subscribe and hides in doFinally, which also runs when onPause cancels the fetch.
        if (!session.isSessionExpired()){
            disposables.add(
                    session.fetchTemplates(sourceAccount)
                            .doOnSubscribe(disposable -> binding.progressBar.setVisibility(View.VISIBLE))
                            .doFinally(() -> binding.progressBar.setVisibility(View.GONE))
                            .subscribe(this::showTemplates, this::showLoadError, ActionConstants.EMPTY_ACTION, ActionConstants.EMPTY_CONSUMER)
            );
        }

        if (adapter != null) {
            // Reapplies the restored query so the list matches the text in the search view.
            adapter.getFilter().filter(filterText);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under "stateFilter", the key onCreateView reads back.
        outState.putCharSequence("stateFilter", this.filterText);
        super.onSaveInstanceState(outState);
    }
}
