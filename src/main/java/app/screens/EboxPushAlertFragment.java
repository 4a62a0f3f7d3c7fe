/*
 * Shows and edits one eBox push alert setting. onViewCreated reads the setting passed under
 * "push_alert" and either loads it into the view model and enables the delete menu, or asks the
 * view model to create a new setting and shows no menu. Deleting goes through a non-cancelable
 * confirmation dialog whose listener holds this fragment. Two LiveData results from the view model
 * each end the activity with one of four result codes, 1 to 4, that the caller can read.
 */
package app.screens;

import androidx.databinding.library.baseAdapters.BR;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting;

import org.parceler.Parcels;
import app.databinding2.FragmentSwitchBinding;
import app.di.AppComponent2;
import app.factory.ViewModelFactory;
import app.viewmodel.EBoxPushNotificationViewModel;
import app.viewmodel.EBoxPushNotificationViewModelImpl;

public class EboxPushAlertFragment extends BaseFragment {

    public FragmentSwitchBinding binding;
    public EBoxPushNotificationViewModel viewModel;

    public ViewModelFactory component3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the base component is an AppComponent2; providerMap supplies the
        // factory that builds EBoxPushNotificationViewModelImpl.
        component3 = ((AppComponent2) super.getComponent()).providerMap();
        viewModel = new ViewModelProvider(this, component3).get(EBoxPushNotificationViewModelImpl.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_delete_push_alert, menu);

        final MenuItem deleteItem = menu.findItem(R.id.menu_delete_push_alert);
        // Alpha 255 is fully opaque, so the delete icon is drawn as active together with being
        // enabled.
        deleteItem.getIcon().setAlpha(255);
        deleteItem.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_push_alert) {
            // The dialog can be closed only through its buttons because it is non-cancelable;
            // DeletePushAlertDialogListener gets this fragment to act on the answer, and "delete"
            // is its tag in the child fragment manager.
            ConfirmDialogFragment alertFragment = ConfirmDialogFragment.newInstance(
                    getString(R.string.pushnotifications_delete_dialog_title),
                    getString(R.string.pushnotifications_delete_dialog_text),
                    getString(R.string.pushnotifications_delete_dialog_positive),
                    getString(R.string.pushnotifications_delete_dialog_negative));
            alertFragment.setCancelable(false);
            alertFragment.listener = new DeletePushAlertDialogListener(this);
            alertFragment.show(getChildFragmentManager(), "delete");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ebox_push_alert, container, false);
        binding.setVariable(BR.viewModel, viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers use the view lifecycle, so they are removed when the view is destroyed. A
        // save result ends through finishWithDeleteResult and an update result through
        // finishWithSaveResult.
        viewModel.getSaveSucceeded().observe(getViewLifecycleOwner(), this::finishWithDeleteResult);
        viewModel.getUpdateSucceeded().observe(getViewLifecycleOwner(), this::finishWithSaveResult);
        // getArguments is read without a check, so this fragment needs an arguments bundle; a null
        // unwrapped setting selects the create path.
        final EBoxPushNotificationSetting pushAlertSetting = (EBoxPushNotificationSetting) Parcels.unwrap(getArguments().getParcelable("push_alert"));
        if (pushAlertSetting != null) {
            viewModel.setNotificationSetting(pushAlertSetting);
            // The options menu, which holds the delete item, is shown only for an existing
            // setting.
            setHasOptionsMenu(true);
        } else {
            viewModel.createSetting();
            setHasOptionsMenu(false);
        }
    }

    /**
     * true sets result 1 and false sets result 3, then the activity finishes; the Boolean is
     * unboxed, so it must not be null.
     */
    public void finishWithDeleteResult(Boolean status) {
        if (status) {
            getActivity().setResult(1);
        } else {
            getActivity().setResult(3);
        }
        getActivity().finish();
    }

    /**
     * Follows the same pattern with 2 for true and 4 for false, so the caller can tell all four
     * outcomes apart.
     */
    public void finishWithSaveResult(Boolean status) {
        if (status) {
            getActivity().setResult(2);
        } else {
            getActivity().setResult(4);
        }
        getActivity().finish();
    }
}
