/*
 * Shows three rows of push alert settings. Each row opens an edit screen for one notification
 * type, and the host activity closes once an edit screen returns. onCreate takes the component,
 * builds the view model through the factory and starts loading settings. onCreateView then binds
 * that view model and applies settings, so it relies on onCreate having run first. All rows use
 * request code 1, and any result under that code becomes the host's result before the host
 * finishes.
 */
package at.melnemex.mbanking.fragments;

import androidx.databinding.library.baseAdapters.BR;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.PushNotificationEditActivity;
import at.melnemex.mbanking.models.PushNotificationType;

import app.factory.ViewModelFactory;

import app.di.AppComponent2;

import app.databinding2.TripleRowBinding;

import app.screens.BaseFragment;

import app.viewmodel.PushNotificationSettingsContract;
import app.viewmodel.PushNotificationSettingsViewModel;

import dagger.internal.Preconditions;

public class AddPushAlertFragment extends BaseFragment {

    public ViewModelFactory viewModelFactory;
    public PushNotificationSettingsContract viewModel;

    public TripleRowBinding binding;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result from any of the three rows arrives under request code 1; only its result code
        // is copied to the host, and the returned data is dropped.
        if(requestCode == 1) {
            getActivity().setResult(resultCode);
            getActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the host supplies an AppComponent2; any other type throws
        // ClassCastException.
        AppComponent2 component = (AppComponent2) getComponent();
        // Throws NullPointerException with this message if the repository is null; the value
        // itself is not kept.
        Preconditions.checkNotNull(component.dependencies.getBankingDataRepository(), "Cannot return null from a non-@Nullable component method");
        viewModelFactory = component.providerMap();
        // A provider scoped to this fragment returns the same view model after a configuration
        // change, so loadSettings runs on each onCreate against that retained instance.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PushNotificationSettingsViewModel.class);
        viewModel.loadSettings();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_push_alert, container, false);

        binding.setVariable(BR.viewModel, viewModel);
        // This runs each time the view is recreated, after the binding has the view model.
        viewModel.applySettings();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first row opens ACCOUNT_BALANCE, the second ACCOUNT_TURNOVER and the third EBOX,
        // each passing the type's code under notificationType. Starting from the fragment sends
        // the result back to this fragment's onActivityResult.
        binding.thirdRow.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), PushNotificationEditActivity.class);
            intent.putExtra("notificationType", PushNotificationType.EBOX.getCode());
            startActivityForResult(intent, 1);
        });
        binding.secondRow.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), PushNotificationEditActivity.class);
            intent.putExtra("notificationType", PushNotificationType.ACCOUNT_TURNOVER.getCode());
            startActivityForResult(intent, 1);
        });
        binding.firstRow.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), PushNotificationEditActivity.class);
            intent.putExtra("notificationType", PushNotificationType.ACCOUNT_BALANCE.getCode());
            startActivityForResult(intent, 1);
        });
    }
}
