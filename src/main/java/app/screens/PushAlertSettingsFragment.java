/*
 * Shared base for push-alert settings screens that turns an AccountContract view model's events
 * into UI actions. In onViewCreated it observes the view model. The loaded account list applies
 * the push setting from the arguments, or calls onSaveClicked when there is none. The loading flag
 * shows or hides the options menu. Notification and availability events finish the host activity
 * with result codes 1/3 or 2/4. A dismiss event opens AccountSelectionActivity with request code 1
 * when the switch is on. Subclasses must set viewModel before the view is created, and they decide
 * what an account selection does.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.transfers.shared.AccountSelectionActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting;

import app.factory.ViewModelFactory;
import org.parceler.Parcels;
import app.resource.Resource;
import app.resource.ResultStatus;
import app.viewmodel.AccountContract;

import java.util.List;

public abstract class PushAlertSettingsFragment extends BaseFragment {
    public AccountContract viewModel;

    public ViewModelFactory viewModelFactory;

    /**
     * A true loading flag makes the fragment ask for the delete menu; false removes it.
     */
    public void setOptionsMenuVisible(Boolean enabled) {
        setHasOptionsMenu(enabled);
    }

    /**
     * Handles the {@link AccountSelectionActivity} result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Request code 1 is the AccountSelectionActivity started from the dismiss event.
        if (intent != null && resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Missing extras are skipped, but a missing accountNumberSelection is still passed on
            // as null.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String accountNumberSelection = extras.getString("accountNumberSelection");
                viewModel.setAccountName(accountNumberSelection);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        menuInflater.inflate(R.menu.menu_delete_push_alert, menu);
        MenuItem findItem = menu.findItem(R.id.menu_delete_push_alert);
        // Alpha 255 makes the delete icon fully opaque, and the item is always enabled once the
        // menu is shown.
        findItem.getIcon().setAlpha(255);
        findItem.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_delete_push_alert) {
            // The non-cancellable dialog forces an explicit choice. Its positive answer goes to
            // DeleteAlertListener, which refreshes the view model, and returning true marks the
            // item as handled.
            ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(getString(R.string.pushnotifications_delete_dialog_title),
                    getString(R.string.pushnotifications_delete_dialog_text),
                    getString(R.string.pushnotifications_delete_dialog_positive),
                    getString(R.string.pushnotifications_delete_dialog_negative));
            fragment.setCancelable(false);
            fragment.listener = new DeleteAlertListener(this);
            fragment.show(getChildFragmentManager(), "delete");
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel.getDeleteEvent().observe(getViewLifecycleOwner(), event -> {
            showNotAvailableDialog();
        });
        viewModel.getAccountsList().observe(getViewLifecycleOwner(), resource -> handleAccounts(resource));
        viewModel.getLoadingFlag().observe(getViewLifecycleOwner(), this::setOptionsMenuVisible);
        viewModel.getNotificationEvent().observe(getViewLifecycleOwner(), this::finishWithBoolean);
        viewModel.getPushAvailable().observe(getViewLifecycleOwner(), this::finishWithResult);

        viewModel.getAccountEvent().observe(getViewLifecycleOwner(), this::onAccountSelected);
        viewModel.getDismissEvent().observe(getViewLifecycleOwner(), dismiss -> {
            // A dismiss event acts only when the switch is checked. The extras carry the displayed
            // account number, or null, plus push=true, and at most one screen flag, with the
            // balance flag taking priority over the turnover flag.
            if (viewModel.getSwitchChecked().get()) {
                Bundle bundle = new Bundle();
                bundle.putString("accountNumberSelection", viewModel.getSelectedAccount() != null ? viewModel.getSelectedAccount().getAccountNumberDisplay() : null);
                bundle.putBoolean("push", true);
                if (viewModel.getPushEnabledState().get()) {
                    bundle.putBoolean("pushbalancescreen", true);
                } else if (viewModel.getEnabledFlag().get()) {
                    bundle.putBoolean("pushturnoverscreen", true);
                }
                Intent intent = new Intent(getContext(), AccountSelectionActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Error shows a toast and closes the activity. Success applies the setting passed under
     * "push_alert", or calls onSaveClicked when there is none. Other statuses do nothing.
     */
    public final void handleAccounts(Resource<List<AAccount>> resource) {
        if (ResultStatus.ERROR.equals(resource.status)) {
            Toast.makeText(getActivity(), R.string.alert_generic_unknown_error, Toast.LENGTH_LONG).show();
            getActivity().finish();
        } else if (ResultStatus.SUCCESS.equals(resource.status)) {
            AbstractAccountPushNotificationSetting data = Parcels.unwrap(getArguments().getParcelable("push_alert"));
            if (data != null) {
                viewModel.applyPushSetting(data);
            } else {
                viewModel.onSaveClicked();
            }
        }
    }

    /**
     * Result 2 reports that push is available and 4 that it is not; the activity finishes in both
     * cases.
     */
    public final void finishWithResult(Boolean PushAvailable) {
        if (PushAvailable) {
            getActivity().setResult(2);
        } else {
            getActivity().setResult(4);
        }
        getActivity().finish();
    }

    /**
     * Result 1 reports success and 3 failure; the activity finishes in both cases.
     */
    public final void finishWithBoolean(boolean succeeded) {
        if (succeeded) {
            getActivity().setResult(1);
        } else {
            getActivity().setResult(3);
        }
        getActivity().finish();
    }

    /**
     * Non-cancellable notice whose OK button closes the host activity; it is shown on each delete
     * event.
     */
    public void showNotAvailableDialog() {
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(null, getString(R.string.pushnotifications_alert_not_available), getString(R.string.alert_button_ok), null);
        fragment.setCancelable(false);
        fragment.listener = new ConfirmDialogFragment.Callback() {
            @Override
            public void onPositive() {
                getActivity().finish();
            }

            @Override
            public void onNegative() {

            }
        };
        fragment.show(getChildFragmentManager(), "NOTPOSSIBLE");
    }

    /**
     * Is managed differently for the child fragments.
     */
    public abstract void onAccountSelected(AAccount account);
}
