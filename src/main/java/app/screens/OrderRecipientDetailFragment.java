/*
 * Shows an order recipient for editing through a data-bound layout whose view model comes from the
 * component's factory. onCreate unwraps the recipient from the "args" argument and observes the
 * view model's save and delete results. onCreateView binds the recipient only on first creation
 * and sets the account input to all-caps text or digits only, depending on
 * JsonUtil.isValidCountryCode for the IBAN or, when that is null, the account number. A successful
 * save or delete finishes the host activity with distinct result codes, and an error shows a
 * snackbar.
 */
package app.screens;

import androidx.databinding.library.baseAdapters.BR;
import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.OrderRecipient;

import com.google.android.material.snackbar.Snackbar;

import app.di.AppComponent2;

import app.factory.ViewModelFactory;

import app.databinding2.LoginFormBindingBase;

import app.viewmodel.OrderRecipientView;
import app.viewmodel.OrderRecipientViewModel;

import app.lzma.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resource.Resource;
import app.resource.ResultStatus;

public class OrderRecipientDetailFragment extends BaseFragment {

    public static final Logger logger = LoggerFactory.getLogger(OrderRecipientDetailFragment.class);



    public OrderRecipient recipient;

    public OrderRecipientView viewModel;
    public ViewModelFactory viewModelFactory;
    public LoginFormBindingBase binding;

    public OrderRecipientDetailFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent2 registry = (AppComponent2) getComponent();
        viewModelFactory = registry.providerMap();
        // The provider scopes the view model to this fragment, so the same instance and its bound
        // recipient survive configuration changes.
        viewModel =  new ViewModelProvider(this, viewModelFactory).get(OrderRecipientViewModel.class);


        setHasOptionsMenu(true);

        // onCreateView dereferences recipient without a check, so callers must pass it as a
        // parcelable under "args".
        Parcelable parcelable = getArguments().getParcelable("args");
        if (parcelable != null) {
            recipient = (OrderRecipient) Parcels.unwrap(parcelable);
        }

        // Both observers use the fragment as lifecycle owner, so they are detached on destroy
        // without explicit removal.
        viewModel.getRecipientState().observe(this, this::onSaveResult);
        viewModel.getResultState().observe(this, this::onDeleteResult);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orderrecipient_detail, container, false);
        binding.setVariable(BR.viewModel, viewModel);

        // Binding only when there is no saved state keeps the edits that the retained view model
        // already holds after a rotation.
        if (savedInstanceState == null) {
            viewModel.bindRecipient(recipient);
        }

        // if we have an account its not a IBAN and therefore only numbers allowed
        String accountInfo = recipient.getRecipientIBAN() != null ? recipient.getRecipientIBAN() : recipient.getRecipientAccountNumber();
        // The IBAN takes precedence; the account number is checked only when the IBAN is null.
        if (JsonUtil.isValidCountryCode(accountInfo)) {
            EditText accountName = binding.usernameInput;

            boolean flagAllCaps = false;
            // Scans the existing filters so a second AllCaps is not added when the layout already
            // declares one.
            for (InputFilter filter : accountName.getFilters()) {
                if (filter.getClass().equals(InputFilter.AllCaps.class)) {
                    flagAllCaps = true;
                    break;
                }
            }

            if (!flagAllCaps) {
                InputFilter[] filters = accountName.getFilters();
                List<InputFilter> newFilters = new ArrayList(Arrays.asList(filters));
                // Inserted at index 0 so uppercasing runs before any other filter the layout set.
                newFilters.add(0, new InputFilter.AllCaps());
                accountName.setFilters(newFilters.toArray(new InputFilter[newFilters.size()]));
            }
            binding.usernameInput.setInputType(524288);
        }else {
            binding.usernameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }



        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button closes the whole activity instead of popping a back stack.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Statuses other than SUCCESS and ERROR are ignored.
     */
    public final void onSaveResult(final Resource<OrderRecipient> result) {
        // success
        if (ResultStatus.SUCCESS.equals(result.status)) {
            // RESULT_FIRST_USER + 1 lets the caller tell a save apart from a delete, which returns
            // RESULT_FIRST_USER.
            getActivity().setResult(Activity.RESULT_FIRST_USER + 1);
            getActivity().finish();
        }


        // error
        if (ResultStatus.ERROR.equals(result.status)) {
            Snackbar.make(getView(), R.string.orderrecipient_save_error, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Receives the view model's result state; as with saving, only SUCCESS and ERROR have an
     * effect.
     */
    public final void onDeleteResult(final Resource<String> result) {
        // success
        if (ResultStatus.SUCCESS.equals(result.status)) {
            getActivity().setResult(Activity.RESULT_FIRST_USER);
            getActivity().finish();
        }


        // error
        if (ResultStatus.ERROR.equals(result.status)) {
            Snackbar.make(getView(), R.string.orderrecipient_delete_error, Snackbar.LENGTH_LONG).show();
        }
    }

}
