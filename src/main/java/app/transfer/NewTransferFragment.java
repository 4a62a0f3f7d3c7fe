/*
 * Drives a money-transfer entry form by binding a data-bound layout to SepaTransferViewModel. It
 * turns the view model's LiveData events into dialogs, screen launches and fragment transactions,
 * and writes the results of those screens back into view-model fields. onCreate must run before
 * onCreateView: it pulls dependencies from the component, obtains the view model, sets the KYC
 * state, reads the arguments and, on a fresh start, begins loading accounts. Request codes 1 to 6
 * passed to startActivityForResult stand for source account, template, constant symbol, target
 * account, IBAN scan and QR scan, and onActivityResult dispatches on the same codes. prefillData
 * from the arguments is applied when accountReadyEvents fires and is then cleared.
 */
package app.transfer;

import androidx.databinding.library.baseAdapters.BR;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import at.rise.barcodescanner.parser.QRTransferData;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.IbanScannerActivity;
import at.melnemex.mbanking.activities.QrScannerActivity;
import at.melnemex.mbanking.activities.transfer.TransferActivity;
import at.melnemex.mbanking.activities.transfers.sepa.ConstantSymbolActivity;
import at.melnemex.mbanking.activities.transfers.sepa.TemplateActivity;
import at.melnemex.mbanking.activities.transfers.shared.AccountSelectionActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AccountDetails;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.Country;
import at.melnemex.mbanking.models.Form;
import at.melnemex.mbanking.models.KycStateType;
import at.melnemex.mbanking.models.OrderRecipient;
import at.melnemex.mbanking.models.Template;
import at.melnemex.mbanking.models.TransferData;

import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.repository.BankingService;

import app.databinding2.TransferFormBinding3;

import app.screens.BaseFragment;
import app.screens.ConfirmDialogFragment;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.payment.SepaConfirmFragment;

import formatting.AmountFormatter;

import io.reactivex.internal.functions.Functions;

import app.factory.ViewModelFactory;

import app.di.AppComponent2;

import app.adapters.OrderRecipientAutocompleteAdapter;

import app.lzma.JsonUtil;

import app.selftransfer.SelfTransferConfirmFragment;

import dagger.internal.Preconditions;

import org.parceler.Parcels;

public class NewTransferFragment extends BaseFragment implements TransferActivity.BackPressHandler {

    public static final Logger log = LoggerFactory.getLogger(NewTransferFragment.class);

    /**
     * Read from the "param1" argument; only the exact string "SELF" selects TransferType.SELF in
     * onCreate, and any other value, including null, selects SEPA.
     */
    public String transferType;
    /**
     * Created in onCreateView; the methods that touch it are reached through observers bound to
     * the view lifecycle, so they run only while the view exists.
     */
    public TransferFormBinding3 binding;
    /**
     * Injected in onCreate; its allRecipients list is replaced whenever recipients load, and its
     * filteredRecipients list is indexed by the dropdown position when an entry is picked.
     */
    public OrderRecipientAutocompleteAdapter recipientAdapter;
    public ViewModelFactory viewModelFactory;

    /**
     * Obtained through ViewModelProviders with the injected factory, so it is scoped to this
     * fragment and outlives view recreation; most of the form's state lives here rather than in
     * the fragment.
     */
    public SepaTransferViewModel viewModel;
    public RxPermissions permissionManager;
    /**
     * Used only in onCreateView, to read the authentication method name that sets the step count.
     */
    public BankingService authMethodProvider;

    /**
     * Unwrapped from the "param2" Parcelable argument in onCreate and set back to null once
     * fillFormFromPrefillData has copied it, so later accountReadyEvents do not overwrite what the
     * user typed.
     */
    public TransferData prefillData;

    public NewTransferFragment() {
        DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator();
    }

    /**
     * Launched by accountNumberEvents with the source account number under "sourceAccount".
     * Request code 2 comes back to onActivityResult, which resets the form without a full reset
     * and copies only the template fields that are not blank.
     */
    public void openTemplateSelection(String accountNumber) {

        Bundle bundle = new Bundle();

        bundle.putString("sourceAccount", accountNumber);

        Intent selectionIntent = new Intent(getContext(), TemplateActivity.class);
        selectionIntent.putExtras(bundle);

        startActivityForResult(selectionIntent, 2);
    }

    /**
     * Observer of targetAccountLive; it only updates the bound target-account widget, and the view
     * model keeps the selected account itself.
     */
    public void setToAccount(AAccount aAccount) {

        binding.targetAccount.setAccount(aAccount);
    }

    /**
     * Builds a non-cancelable single-choice list, so the user has to tap an entry to close it. The
     * preselected row is the position of selectedType in options.types, and it stays 0 when no
     * entry matches. For example, with types [A, B, C] and C selected, row 2 is checked.
     */
    public void showSecondaryIdDialog(SepaTransferViewModel.SecondaryIdTypeOptions options) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.alertDialogStyle);

        builder.setTitle(R.string.secondary_id_selection_dialog_title);
        builder.setCancelable(false);

        CharSequence[] items = new CharSequence[options.types.length];

        int selection = 0;

        for (int idx = 0; idx < options.types.length; idx++) {
            items[idx] = getString(options.types[idx].getNameResourceId());

            if (options.types[idx].equals(options.selectedType))
                selection = idx;
        }

        // The click position indexes the same options.types array used to build the labels, so the
        // chosen type always matches the row text.
        builder.setSingleChoiceItems(items, selection, (dialog, idx) -> {

            viewModel.selectSecondaryIdType(options.types[idx]);
            dialog.dismiss();
        });

        builder.show();
    }

    /**
     * Observer of closeEvents. It passes the currently selected account's display number so the
     * picker can mark it, plus the "sepa" flag. Request code 1 returns the chosen number under
     * "accountNumberSelection", which onActivityResult hands to selectAccount.
     */
    public void openSourceAccountSelection(Boolean value) {

        Bundle bundle = new Bundle();

        bundle.putString("accountNumberSelection", viewModel.selectedAccount != null ? viewModel.selectedAccount.getAccountNumberDisplay() : null);
        bundle.putBoolean("sepa", true);

        Intent selectionIntent = new Intent(getContext(), AccountSelectionActivity.class);
        selectionIntent.putExtras(bundle);

        startActivityForResult(selectionIntent, 1);
    }

    /**
     * Handles the CAMERA result for the IBAN scanner in three ways. If granted, it starts the
     * scanner with code 5. If denied but a rationale may be shown, it shows an explanatory dialog
     * with IbanRationaleListener. If denied without a rationale, it shows a dialog that names the
     * app and uses IbanDeniedListener.
     */
    public void handleIbanScannerPermission(Permission perm) throws Exception {

        if (perm.granted) {
            Intent ibanScannerIntent = new Intent(getActivity(), IbanScannerActivity.class);
            startActivityForResult(ibanScannerIntent, 5);
        } else {

            if (perm.shouldShowRationale) {

                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.permission_alert_title,
                        R.string.permission_request_alert_ibanscanner_message,
                        R.string.settings_yes, R.string.settings_no);
                // The listener is attached before the dialog is shown, so a tap never finds it
                // empty.
                dialog.listener = new IbanRationaleListener(this);
                dialog.show(getChildFragmentManager(), "PERMISSION");

            } else {

                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.permission_alert_title),
                        getString(R.string.permission_denied_alert_ibanscanner_message, getString(R.string.app_name)),
                        getString(R.string.alert_button_ok),
                        getString(R.string.app_button_cancel));
                dialog.show(getChildFragmentManager(), "PERMISSION");
                dialog.listener = new IbanDeniedListener(this);
            }
        }
    }


    /**
     * Same three-way handling as the IBAN path, but for the QR scanner. accountNumber goes into
     * the scanner intent as "sourceAccount" and into QrRationaleListener, so a retry after the
     * rationale can reuse it. A granted permission launches request code 6.
     */
    public void handleQrScannerPermission(String accountNumber, Permission perm) throws Exception {

        if (perm.granted) {
            Intent qrScannerIntent = new Intent(getContext(), QrScannerActivity.class);
            qrScannerIntent.putExtra("sourceAccount", accountNumber);
            startActivityForResult(qrScannerIntent, 6);
        } else {

            if (perm.shouldShowRationale) {

                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.permission_alert_title,
                        R.string.permission_request_alert_qrscanner_message,
                        R.string.settings_yes, R.string.settings_no);
                dialog.listener = new QrRationaleListener(this, accountNumber);
                dialog.show(getChildFragmentManager(), "PERMISSION");

            } else {

                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.permission_alert_title),
                        getString(R.string.permission_denied_alert_qrscanner_message, getString(R.string.app_name)),
                        getString(R.string.alert_button_ok),
                        getString(R.string.app_button_cancel));
                dialog.show(getChildFragmentManager(), "PERMISSION");
                dialog.listener = new IbanDeniedListener(this);
            }
        }
    }

    /**
     * Observer target of dismissEvents. It emits a single trigger through ensureEach, which yields
     * one Permission per requested permission, here only CAMERA. Results are delivered on the main
     * thread because the handler starts activities and shows dialogs. An exception thrown by the
     * handler goes to the ON_ERROR_MISSING consumer.
     */
    public final void requestCameraPermission () {
        String[] permissions = {Manifest.permission.CAMERA};
        // The registered observer will receive the permission result.
        Observable.just(RxPermissions.TRIGGER).compose(permissionManager.ensureEach(permissions))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleIbanScannerPermission, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Observer of messageLive, and so the sink for every warning that onActivityResult posts. The
     * dialog cannot be cancelled by back or an outside tap, and the OK button's empty handler
     * leaves the dialog's default dismissal as its only effect.
     */
    public final void showErrorDialog(String message) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.alertDialogStyle);

        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.alert_button_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

        // create and show the alert dialog
        AlertDialog dialogPositiveGiro = builder.create();
        dialogPositiveGiro.show();
    }

    /**
     * Observer of instantFeeEvents. Because the dialog is not cancelable, the user must confirm or
     * cancel, and either answer is passed to onInstantChanged as true or false.
     */
    public final void showInstantPaymentCostsDialog() {

        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.instant_payment_additional_costs_title),
                getString(R.string.instant_payment_additional_costs_message),
                getString(R.string.app_button_confirm),
                getString(R.string.app_button_cancel));
        dialog.setCancelable(false);
        dialog.listener = new ConfirmDialogFragment.Callback() {

            @Override
            public void onPositive() {

                viewModel.onInstantChanged(true);
            }

            @Override
            public void onNegative() {

                viewModel.onInstantChanged(false);
            }
        };

        dialog.show(getFragmentManager(), "IP_ALERT");
    }

    /**
     * Does nothing when prefillData is null. Otherwise it does a full reset with resetForm(true)
     * and switches to the settlement account first, so the country read afterwards reflects that
     * account. Amounts are then formatted with 0 decimals for HU and 2 elsewhere. The payment
     * reference falls back to reasonOfPayment. isNotEmpty treats whitespace as present, unlike the
     * template path, which uses trimToNull.
     */
    public final void fillFormFromPrefillData () {

        if (prefillData != null) {

            viewModel.resetForm(true);

            // source account
            if (prefillData.getSettlementAccount() != null) {
                viewModel.selectAccount(prefillData.getSettlementAccount());
            }

            // The recipient name and identifier are written without a null check, so an absent
            // value clears whatever resetForm left in the field.
            viewModel.recipientName.set(prefillData.getRecipient());
            viewModel.recipientIdentifier.set(prefillData.getAccountIdentifier());

            if (prefillData.getAmount() != null) {
                viewModel.amount.set(AmountFormatter.format(prefillData.getAmount().getAmount().toString(),
                        (Country.HU.equals(viewModel.getCountry())) ? 0 : 2));
            }

            if (org.apache.commons.lang3.StringUtils.isNotEmpty(prefillData.getPaymentReference())) {
                viewModel.paymentReference.set(prefillData.getPaymentReference());
            } else if (org.apache.commons.lang3.StringUtils.isNotEmpty(prefillData.getReasonOfPayment())) {
                viewModel.paymentReference.set(prefillData.getReasonOfPayment());
            }

            if (org.apache.commons.lang3.StringUtils.isNotEmpty(prefillData.getAccountIdentifierPrefix())) {
                viewModel.accountPrefix.set(prefillData.getAccountIdentifierPrefix());
            }

            // All three symbol rows take the same computeSymbolVisibility result for the current
            // country, so they are shown or hidden together.
            viewModel.variableSymbolVisibility.set(viewModel.computeSymbolVisibility(viewModel.getCountry()));
            viewModel.specificSymbolVisibility.set(viewModel.computeSymbolVisibility(viewModel.getCountry()));
            viewModel.constantSymbolVisibility.set(viewModel.computeSymbolVisibility(viewModel.getCountry()));

            // The variable and specific symbols and the bank identifier are copied as they are,
            // null included.
            viewModel.variableSymbol.set(prefillData.getVariableSymbol());
            viewModel.specificSymbol.set(prefillData.getSpecificSymbol());
            viewModel.bankIdentifier.set(prefillData.getBankIdentifier());

            prefillData = null;
        }
    }

    /**
     * Observer of noAccountEvents. It offers only a positive button and cannot be cancelled, so
     * the only way out is that button, which finishes the hosting activity.
     */
    public final void showNoAccountDialog() {

        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(null,
                getString(R.string.app_alert_noaccount),
                getString(R.string.alert_transfer_not_possible_button),
                null);
        dialog.setCancelable(false);
        dialog.listener = new ConfirmDialogFragment.Callback() {

            @Override
            public void onPositive() {

                getActivity().finish();
            }

            @Override
            public void onNegative() {

            }
        };

        dialog.show(getChildFragmentManager(), "NOTPOSSIBLE");
    }

    /**
     * Observer of formLive. The form always travels under "form" with the source details under
     * "account_from_details". Self transfers also carry "account_to_details" built from
     * targetAccount and open SelfTransferConfirmFragment, and every other type opens
     * SepaConfirmFragment. The transaction runs on the activity's fragment manager, so the
     * confirmation screen replaces this fragment in R.id.content.
     */
    public final void openConfirmation(Form order) {

        if (viewModel.transferType == TransferType.SELF) {

            AccountDetails from = new AccountDetails(viewModel.selectedAccount);
            AccountDetails to = new AccountDetails(viewModel.targetAccount);

            FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();

            Bundle bundle = new Bundle();
            bundle.putParcelable("form", order);
            bundle.putParcelable("account_from_details", from);
            bundle.putParcelable("account_to_details", to);

            // Replace whatever is in the fragment_container view with this fragment,
            // and add the transaction to the back stack so the user can navigate back
            trans.replace(R.id.content, SelfTransferConfirmFragment.class, bundle, "FRAG_CONFIRM");
            trans.addToBackStack("FRAG_CONFIRM");

            // Commit the transaction
            trans.commit();
        } else {

            FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();

            Bundle bundle = new Bundle();
            bundle.putParcelable("form", order);
            // The SEPA source details come from the last value of accountSelectedEvents, not from
            // the selectedAccount field used by the self-transfer branch.
            bundle.putParcelable("account_from_details", new AccountDetails(viewModel.accountSelectedEvents.getValue()));

            // Replace whatever is in the fragment_container view with this fragment,
            // and add the transaction to the back stack so the user can navigate back
            trans.replace(R.id.content, SepaConfirmFragment.class, bundle, "FRAG_CONFIRM");
            trans.addToBackStack("FRAG_CONFIRM");

            // Commit the transaction
            trans.commit();
        }
    }

    /**
     * Compares exact runtime classes, so subclasses of filterClass are kept, and the remaining
     * filters keep their order. For example, [AllCaps, LengthFilter] with AllCaps.class becomes
     * [LengthFilter]. An empty filter array stays empty.
     */
    public final void removeFilter(@NonNull EditText editText, Class<? extends InputFilter> filterClass) {

        // get old
        InputFilter[] oldFilters = editText.getFilters();

        // keep all filters except those of the given class
        List<InputFilter> filterList = new ArrayList<>();
        for (InputFilter filter : oldFilters) {

            if (!filter.getClass().equals(filterClass)) {
                filterList.add(filter);
            }
        }

        // set new filters
        editText.setFilters(filterList.toArray(new InputFilter[filterList.size()]));
    }

    /**
     * Observer of selectedAccountEvents. It follows the same permission pipeline as
     * requestCameraPermission, but the lambda captures accountNumber so the QR handler can forward
     * it to the scanner.
     */
    public final void requestQrScan(@NonNull String accountNumber){

        String[] permissions = {Manifest.permission.CAMERA};
        // The registered observer will receive the permission result.
        Observable.just(RxPermissions.TRIGGER).compose(permissionManager.ensureEach(permissions))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(perm -> handleQrScannerPermission(accountNumber, perm), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Observer of messageEvents. It sends the country of the last account from
     * accountSelectedEvents, and request code 3 returns the chosen constant symbol under the
     * "form" extra.
     */
    public final void openConstantSymbolPicker() {
        Intent constantSymbolIntent = new Intent(getContext(), ConstantSymbolActivity.class);
        constantSymbolIntent.putExtra("country", viewModel.accountSelectedEvents.getValue().getCountry());
        startActivityForResult(constantSymbolIntent, 3);
    }

    /**
     * Observer of refreshLive. The view model builds the allowed range from the account's next
     * booking date and the current executionDate. The picker opens on range.bookingDate and is
     * limited to range.minDate through range.maxDate. The chosen year, month and day go straight
     * to onDateSet.
     */
    public final void showDatePicker() {

        SepaTransferViewModel.DateRange range = viewModel.buildDateRange(viewModel.selectedAccount.getNextBookingDate(), viewModel.executionDate);

        // Restore calendar from view model
        final Date stored = range.bookingDate;

        // Active date is stored in view model
        Calendar active = (stored != null) ? Calendar.getInstance() : null;

        if (stored != null) {
            active.setTime(stored);
        }

        // Setup date picker and listeners
        DatePickerDialog.OnDateSetListener listener = (view, year, month, day) -> viewModel.onDateSet(year, month, day);

        // Calendar.MONTH is zero-based, so March gives 2; newInstance expects that form, and
        // onDateSet receives the month in the same zero-based form.
        int initialYear = active.get(Calendar.YEAR);
        int initialMonth = active.get(Calendar.MONTH);
        int initialDay = active.get(Calendar.DAY_OF_MONTH);

        // The initial calendar uses the picker's own time zone, so year, month and day land on the
        // same day it displays. The selected date and the picker's shared calendars all get one
        // time zone, so day boundaries agree between them; the picker layout version depends on
        // API level 23.
        DatePickerDialog dpd = DatePickerDialog.newInstance(listener, initialYear, initialMonth, initialDay);

        // Calendar instances
        Calendar minCal = JsonUtil.toCalendar(range.minDate.getTime());
        // The limits are cloned before trimming, so the range objects from the view model are left
        // unchanged. A day group that already exists is refreshed, so the new minimum applies at
        // once. Before the view is created there is nothing to refresh.
        dpd.setMinDate(minCal);

        // The upper limit is converted from epoch milliseconds through JsonUtil.toCalendar, the
        // same way as the lower limit.
        Calendar maxCal = JsonUtil.toCalendar(range.maxDate.getTime());
        dpd.setMaxDate(maxCal);

        // Shown on the child fragment manager under the "dpd" tag, so it belongs to this fragment
        // rather than to the activity.
        dpd.show(getChildFragmentManager(), "dpd");
    }

    /**
     * Observer of accountSelectedEvents. Besides showing the account, it sets the amount field to
     * 0 decimal digits for HU and 2 otherwise, the same rule AmountFormatter is given everywhere
     * else in this class.
     */
    public final void applyAccountCurrency(@NonNull AAccount account) {
        binding.sourceAccount.setAccount(account);

        // adjust target amount/format
        binding.amountInput.setNumberOfDecimalDigits((Country.HU.equals(viewModel.getCountry())) ? 0 : 2);
    }

    /**
     * TransferActivity routes back presses here, and leaving the form finishes the whole activity
     * instead of popping a fragment.
     */
    @Override
    public void handleBack() {

        getActivity().finish();
    }

    /**
     * Looks for a filter of the same runtime class as f. If one is found, the filters are left as
     * they are. Otherwise the array is copied one slot longer and a new AllCaps filter is written
     * into the last slot, so existing filters keep their order and run first. For example,
     * [LengthFilter] becomes [LengthFilter, AllCaps], and a second call does nothing.
     */
    public final void addFilterIfAbsent(@NonNull EditText editText, InputFilter f) {

        InputFilter[] oldFilters = editText.getFilters();

        boolean exists = false;
        for (InputFilter filter : oldFilters) {

            if (filter.getClass().equals(f.getClass())) {
                exists = true;
                f.getClass().getSimpleName();
                break;
            }
        }

        if (!exists) {

            f.getClass().getSimpleName();

            InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
            System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
            newFilters[newFilters.length - 1] = new InputFilter.AllCaps();

            editText.setFilters(newFilters);
        }
    }

    /**
     * Called when submitEvents reports a blocked state. The message text comes from the KYC state
     * type's resource. OK closes the activity only when kycState says transactions are blocked, so
     * a merely informative state leaves the form usable.
     */
    public final void showKycInfo(KycStateType stateType) {

        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(null,
                getString(stateType.getNameResourceId()),
                getString(R.string.alert_button_ok),
                null);
        dialog.setCancelable(false);
        dialog.listener = new ConfirmDialogFragment.Callback() {

            @Override
            public void onPositive() {

                if (viewModel.kycState.isTransactionBlocked())
                    getActivity().finish();
            }

            @Override
            public void onNegative() {

            }
        };

        dialog.show(getChildFragmentManager(), "KYCINFO");
    }

    /**
     * The dropdown position refers to the adapter's filtered list, which is what the user sees, so
     * it indexes filteredRecipients rather than allRecipients.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onRecipientSelected(AdapterView parent, View view, int selected, long id) {

        OrderRecipient recipient = recipientAdapter.filteredRecipients.get(selected);
        viewModel.applyRecipient(recipient);
    }

    /**
     * Observer of recipientsLive, taking a raw List. The click listener and adapter are set again
     * on every emission, so the dropdown always shows the latest list.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onRecipientsLoaded(List contacts) {

        recipientAdapter.allRecipients = contacts;
        this.binding.accountDropdown.setOnItemClickListener(this::onRecipientSelected);
        this.binding.accountDropdown.setAdapter(recipientAdapter);
    }

    /**
     * Only results with data and RESULT_OK are handled; a cancelled or empty result leaves the
     * form untouched whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // return from a App form
        if (data != null && resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // Source account picked in openSourceAccountSelection and matched by its display
                // number.
                case 1 :
                    if (data.getExtras() != null) {
                        String accountNumber = data.getExtras().getString("accountNumberSelection");

                        viewModel.selectAccount(accountNumber);
                    }
                    break;

                // Starts from resetForm(false) and then copies each template field only when
                // trimToNull finds text in it, so blank template fields leave the reset values in
                // place.
                case 2 : {
                    Template template = (Template) data.getSerializableExtra("KEY_TEMPLATE");

                    viewModel.resetForm(false);

                    template.getName();

                    if (org.apache.commons.lang3.StringUtils.trimToNull(template.getAccountIdentifier()) != null) {
                        viewModel.recipientIdentifier.set(template.getAccountIdentifier());
                        // Running the view model's leave-focus handling makes it process an
                        // identifier that was set while the field had no focus.
                        viewModel.onRecipientFocusChanged(false);
                    }

                    if (org.apache.commons.lang3.StringUtils.trimToNull(template.getAccountIdentifierPrefix()) != null) {
                        viewModel.accountPrefix.set(template.getAccountIdentifierPrefix());
                    }

                    if (template.getAmount() != null && template.getAmount().getAmount() != null) {
                        viewModel.amount.set(AmountFormatter.format(template.getAmount().getAmount().toString(),
                                (Country.HU.equals(viewModel.getCountry())) ? 0 : 2));
                    }

                    if (org.apache.commons.lang3.StringUtils.trimToNull(template.getBankIdentifier()) != null) {
                        viewModel.bankIdentifier.set(template.getBankIdentifier());
                    }

                    if (org.apache.commons.lang3.StringUtils.trimToNull(template.getConstantSymbol()) != null) {
                        viewModel.updateConstantSymbol(template.getConstantSymbol());
                    }

                    if (org.apache.commons.lang3.StringUtils.trimToNull(template.getVariableSymbol()) != null) {
                        viewModel.variableSymbol.set(template.getVariableSymbol());
                    }

                    // This runs after the constant and variable symbols are set and before the
                    // reference and recipient, so the reference field's hint and length match the
                    // account's country when the template's reference is written.
                    viewModel.updateReferenceLength();

                    if (org.apache.commons.lang3.StringUtils.trimToNull(template.getPaymentReference()) != null) {
                        viewModel.paymentReference.set(template.getPaymentReference());
                    } else if (org.apache.commons.lang3.StringUtils.trimToNull(template.getReasonOfPayment()) != null) {
                        viewModel.paymentReference.set(template.getReasonOfPayment());
                    }

                    if (org.apache.commons.lang3.StringUtils.trimToNull(template.getRecipient()) != null) {
                        viewModel.recipientName.set(template.getRecipient());
                    }

                    // The secondary ID value is copied even when null, which clears any earlier
                    // value.
                    viewModel.secondaryIdValue.set(template.getSecondaryId());

                    // Visibility 0 is View.VISIBLE, so the template's secondary ID type is applied
                    // only when that row is shown.
                    if (viewModel.secondaryIdVisibility.get().intValue() == 0) {
                        viewModel.selectSecondaryIdType(template.getSecondaryIdType());
                    }

                    if (org.apache.commons.lang3.StringUtils.trimToNull(template.getSpecificSymbol()) != null) {
                        viewModel.specificSymbol.set(template.getSpecificSymbol());
                    }

                    break;
                }

                // Result of openConstantSymbolPicker; the symbol string comes back under the
                // "form" extra.
                case 3 :
                    String constantSymbol = data.getStringExtra("form");
                    viewModel.updateConstantSymbol(constantSymbol);

                    break;

                // Target account for a self transfer, chosen in openSelfAccountSelection.
                case 4 :
                    if (data.getExtras() != null) {
                        String accountNumber = data.getExtras().getString("accountNumberSelection");

                        viewModel.selectTargetAccount(accountNumber);
                    }
                    break;

                // The scanner's "recognized_text" is used as the recipient identifier and then
                // passed through the same leave-focus handling as a template value.
                case 5 :
                    if (data.getExtras() != null) {
                        String iban = data.getExtras().getString("recognized_text");

                        viewModel.recipientIdentifier.set(iban);
                        viewModel.onRecipientFocusChanged(false);
                    }
                    break;

                // Each QR type first sets a warning and may switch the source account to its
                // country, and the fields are copied afterwards. A break inside this case leaves
                // the whole switch, so BYSQUARE status 1 or 3 shows a message and copies nothing.
                case 6: // qr code scan
                    if (resultCode == Activity.RESULT_OK) {

                        final QRTransferData qrData = (QRTransferData) Parcels.unwrap(data.getParcelableExtra("EXTRA_QRDATA"));

                        String warning = null;

                        // For CZ, status 3 warns of multiple recipient accounts and status 2 marks
                        // the code invalid. A non-empty currency other than CZK replaces either
                        // warning.
                        if (QRTransferData.QRCodeType.CZ.equals(qrData.getType())) {
                            if (3 == qrData.getStatusCode()) {
                                warning = viewModel.context.getString(R.string.qrcode_sk_status_multiplerecipientaccounts_message);
                            } else if (2 == qrData.getStatusCode()) {
                                warning = viewModel.context.getString(R.string.qr_invalid_description);
                            }

                            if (!org.apache.commons.lang3.StringUtils.isEmpty(qrData.getCurrencyCode())
                                    && !org.apache.commons.lang3.StringUtils.equals(qrData.getCurrencyCode(), viewModel.context.getString(R.string.transfer_currency_czk))) {
                                warning = viewModel.context.getString(R.string.qr_invalid_czcurrencycode);
                            }

                            // Switches to the first CZ account when the current one is not Czech
                            // and resets the form. Without a CZ account the warning says so, but
                            // the fields below are still copied.
                            if (viewModel.accountSelector.findAccountByCountry(viewModel.accounts, Country.CZ.getCode()) != null) {
                                if (!Country.CZ.getCode().equals(viewModel.selectedAccount.getCountry())) {
                                    viewModel.selectAccount(viewModel.accountSelector.findAccountByCountry(viewModel.accounts, Country.CZ.getCode()).getAccountNumberDisplay());
                                }
                                viewModel.resetForm(false);
                            } else {
                                warning = viewModel.context.getString(R.string.qr_error_no_cz_account);
                            }
                        } else if (QRTransferData.QRCodeType.BYSQUARE.equals(qrData.getType())) {
                            // For BYSQUARE, status 2 warns of multiple recipient accounts and 4 of
                            // a standing order, and any other status besides 1 and 3 leaves no
                            // warning.
                            int statusCode = qrData.getStatusCode();

                            if (statusCode == 1) {
                                viewModel.messageLive.setValue(viewModel.context.getString(R.string.qrcode_sk_status_batchjob_message));
                                break;
                            }

                            if (statusCode != 2) {
                                if (statusCode == 3) {
                                    viewModel.messageLive.setValue(viewModel.context.getString(R.string.qrcode_sk_status_directdebit_message));
                                    break;
                                }

                                if (statusCode == 4) {
                                    warning = viewModel.context.getString(R.string.qrcode_sk_status_standingorder_message);
                                }
                            } else {
                                warning = viewModel.context.getString(R.string.qrcode_sk_status_multiplerecipientaccounts_message);
                            }

                            // Unlike the CZ path, a missing SK account adds no warning and leaves
                            // the form unreset.
                            if (viewModel.accountSelector.findAccountByCountry(viewModel.accounts, Country.SK.getCode()) != null) {
                                if (!Country.SK.getCode().equals(viewModel.selectedAccount.getCountry())) {
                                    viewModel.selectAccount(viewModel.accountSelector.findAccountByCountry(viewModel.accounts, Country.SK.getCode()).getAccountNumberDisplay());
                                }
                                viewModel.resetForm(false);
                            }
                        } else if (QRTransferData.QRCodeType.STUZZA.equals(qrData.getType())) {
                            // An AT or DE source account is kept and only reset. Any other account
                            // is swapped for the first AT account after a full reset, and nothing
                            // changes when no AT account exists.
                            if (!Country.AT.getCode().equals(viewModel.selectedAccount.getCountry())
                                    && !Country.DE.getCode().equals(viewModel.selectedAccount.getCountry())) {
                                if (viewModel.accountSelector.findAccountByCountry(viewModel.accounts, Country.AT.getCode()) != null) {
                                    AAccount account = viewModel.accountSelector.findAccountByCountry(viewModel.accounts, Country.AT.getCode());
                                    viewModel.resetForm(true);
                                    viewModel.selectAccount(account.getAccountNumberDisplay());
                                }
                            } else {
                                viewModel.resetForm(false);
                            }

                            // The warning for this type is the code's own message, trimmed to null
                            // when blank.
                            warning = org.apache.commons.lang3.StringUtils.trimToNull(qrData.getMessage());
                        }

                        // Only a warning with visible text is posted, and it reaches the user
                        // through showErrorDialog.
                        if (org.apache.commons.lang3.StringUtils.trimToNull(warning) != null) {

                            viewModel.messageLive.setValue(warning);
                        }

                        // The QR amount is wrapped with a fixed "EUR" currency before formatting,
                        // with 0 decimals for HU and 2 otherwise.
                        if (org.apache.commons.lang3.StringUtils.trimToNull(qrData.getAmount()) != null) {
                            Amount amount = new Amount(qrData.getAmount(), "EUR");
                            viewModel.amount.set(AmountFormatter.format(amount.getAmount().toString(),
                                    (Country.HU.equals(viewModel.getCountry())) ? 0 : 2));
                        }

                        // These fields are written without checks, so values the QR code lacks
                        // clear the matching inputs.
                        viewModel.accountPrefix.set(qrData.getAccountIdentifierPrefix());
                        viewModel.recipientName.set(qrData.getReceipient());
                        viewModel.recipientIdentifier.set(qrData.getAccountIdentifier());
                        viewModel.bankIdentifier.set(qrData.getBankIdentifier());

                        // Visibility is recomputed here because the branches above may have
                        // switched the source account and with it the country.
                        viewModel.variableSymbolVisibility.set(viewModel.computeSymbolVisibility(viewModel.getCountry()));
                        viewModel.specificSymbolVisibility.set(viewModel.computeSymbolVisibility(viewModel.getCountry()));
                        viewModel.constantSymbolVisibility.set(viewModel.computeSymbolVisibility(viewModel.getCountry()));

                        viewModel.variableSymbol.set(qrData.getVariableSymbol());
                        viewModel.specificSymbol.set(qrData.getSpecificSymbol());
                        viewModel.updateConstantSymbol(qrData.getConstantSymbol());

                        // The payment reference is preferred, and the usage text is the fallback
                        // when the reference is blank.
                        if (org.apache.commons.lang3.StringUtils.trimToNull(qrData.getPaymentReference()) != null) {
                            viewModel.paymentReference.set(qrData.getPaymentReference());
                        } else if (org.apache.commons.lang3.StringUtils.trimToNull(qrData.getUsage()) != null ) {
                            viewModel.paymentReference.set(qrData.getUsage());
                        }

                        if (QRTransferData.QRCodeType.STUZZA.equals(qrData.getType())) {
                            break;
                        }

                        QRTransferData.QRCodeType.CZ.equals(qrData.getType());
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The component's dependencies are checked with Preconditions.checkNotNull, which throws
     * NullPointerException with the given message instead of storing null. The view model is
     * obtained before super.onCreate, and KYC state is read from the repository's app state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        AppComponent2 component = (AppComponent2) getComponent();

        OrderRecipientAutocompleteAdapter adapter = component.dependencies.getOrderRecipientAutocompleteAdapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable component method");
        recipientAdapter = adapter;
        viewModelFactory = component.providerMap();
        RxPermissions permissions = component.dependencies.getPermissions();
        Preconditions.checkNotNull(permissions, "Cannot return null from a non-@Nullable component method");
        permissionManager = permissions;
        BankingService service = component.dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        authMethodProvider = service;

        // create view model
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SepaTransferViewModel.class);

        super.onCreate(savedInstanceState);

        if ((viewModel.kycState = viewModel.repository.getAppState().kycState).getKycStateType() != null) {
            viewModel.kycStateType = viewModel.kycState.getKycStateType();
        }
        // True means the KYC state type is anything but VALID. postValue delivers it later on the
        // main thread, and LiveData keeps it, so the submitEvents observer added in onCreateView
        // still receives it.
        viewModel.submitEvents.postValue(!viewModel.kycStateType.equals(KycStateType.VALID));

        // param2 carries the Parcelable TransferData that becomes prefillData.
        if (getArguments() != null) {
            transferType = getArguments().getString("param1");
            prefillData = (TransferData) Parcels.unwrap(getArguments().getParcelable("param2"));

            getArguments().getString("param2");
        }

        // Runs only on a fresh start. After recreation the view model keeps the transfer type and
        // accounts, and the fetch is not repeated. The request's disposable is added to the view
        // model's disposables.
        if (savedInstanceState == null) {
            viewModel.transferType = org.apache.commons.lang3.StringUtils.equals("SELF", transferType) ? TransferType.SELF : TransferType.SEPA;
            SepaTransferViewModel model = viewModel;
            model.disposables.add(model.repository.fetchAccounts(false).doOnSubscribe(disposable -> model.onRequestStarted(disposable))
                    .subscribe(accounts -> model.onAccountsLoaded(accounts), error -> model.onAccountsLoadError(error), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }

    /**
     * Inflates the layout, binds the view model and registers every observer with
     * getViewLifecycleOwner, so observers detach when the view is destroyed and are added again on
     * the next onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_new, container, false);
        binding.setVariable(BR.viewModel, viewModel);

        binding.referenceInput.setRawInputType(InputType.TYPE_NULL);

        // The step widget shows 3 steps for "xtan" and "token" and 2 for "kobil"; any other method
        // name leaves the widget's own default.
        String schemeId = authMethodProvider.getAuthenticationMethod().getMethodName();

        if (schemeId.equals("xtan")) {
            binding.stepWidget.setSteps(3);
        } else if (schemeId.equals("token")) {
            binding.stepWidget.setSteps(3);
        } else if (schemeId.equals("kobil")) {
            binding.stepWidget.setSteps(2);
        }

        viewModel.recipientsLive.observe(getViewLifecycleOwner(), this::onRecipientsLoaded);
        // purposeInput holds the recipient identifier and noteInput the bank identifier, judging
        // by the focus handlers below. In IBAN mode both accept text and get a single AllCaps
        // filter, and otherwise they accept digits only and lose that filter.
        viewModel.ibanSelectedLive.observe(getViewLifecycleOwner(), isIban -> {

            if(isIban) {

                binding.purposeInput.setInputType(InputType.TYPE_CLASS_TEXT);
                binding.noteInput.setInputType(InputType.TYPE_CLASS_TEXT);

                addFilterIfAbsent(binding.purposeInput, new InputFilter.AllCaps());
                addFilterIfAbsent(binding.noteInput, new InputFilter.AllCaps());
            } else {

                binding.purposeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                binding.noteInput.setInputType(InputType.TYPE_CLASS_NUMBER);

                removeFilter(binding.purposeInput, InputFilter.AllCaps.class);
                removeFilter(binding.noteInput, InputFilter.AllCaps.class);
            }
        });
        // Each stream below drives one action: accountNumberEvents opens templates,
        // selectedAccountEvents starts the QR scan, messageEvents opens the constant symbol
        // picker, closeEvents the source picker, resetEvents the target picker, refreshLive the
        // date picker, dismissEvents the IBAN scan and accountReadyEvents the prefill.
        viewModel.accountNumberEvents.observe(getViewLifecycleOwner(), this::openTemplateSelection);
        viewModel.accountSelectedEvents.observe(getViewLifecycleOwner(), this::applyAccountCurrency);
        viewModel.targetAccountLive.observe(getViewLifecycleOwner(), this::setToAccount);
        viewModel.selectedAccountEvents.observe(getViewLifecycleOwner(), this::requestQrScan);
        viewModel.messageEvents.observe(getViewLifecycleOwner(), val -> openConstantSymbolPicker());
        viewModel.secondaryIdTypesLive.observe(getViewLifecycleOwner(), this::showSecondaryIdDialog);
        viewModel.closeEvents.observe(getViewLifecycleOwner(), this::openSourceAccountSelection);
        viewModel.resetEvents.observe(getViewLifecycleOwner(), this::openSelfAccountSelection);
        viewModel.refreshLive.observe(getViewLifecycleOwner(), val -> showDatePicker());
        viewModel.formLive.observe(getViewLifecycleOwner(), this::openConfirmation);
        viewModel.dismissEvents.observe(getViewLifecycleOwner(), val -> requestCameraPermission());
        viewModel.accountReadyEvents.observe(getViewLifecycleOwner(), val -> fillFormFromPrefillData());

        // In IBAN mode, leaving the field strips every character that is not a letter or digit and
        // reformats the rest with JsonUtil.formatAccountNumber, and entering it removes only
        // spaces. For example, "AT61 1904-3002" becomes "AT6119043002" before formatting. The view
        // model is notified in every mode, after the text has been rewritten.
        binding.purposeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean gotFocus) {

                if (viewModel.ibanSelected) {
                    if (!gotFocus) {
                        String unformatted = org.apache.commons.lang3.StringUtils.replaceAll(binding.purposeInput.getText().toString(),"[^a-zA-Z0-9]", "");

                        binding.purposeInput.setText(JsonUtil.formatAccountNumber(unformatted, false));
                    } else {
                        String unformat = org.apache.commons.lang3.StringUtils.remove(binding.purposeInput.getText().toString(), " ");

                        binding.purposeInput.setText(unformat);
                    }
                }

                viewModel.onRecipientFocusChanged(gotFocus);
            }
        });

        // Focus changes on the bank identifier field go straight to the view model without any
        // local reformatting.
        binding.noteInput.setOnFocusChangeListener((view, gotFocus) -> viewModel.onBankIdentifierFocusChanged(gotFocus));

        // The widgets start from the view model's current accounts, and later changes arrive
        // through the accountSelectedEvents and targetAccountLive observers.
        binding.sourceAccount.setAccount(viewModel.selectedAccount);
        binding.targetAccount.setAccount(viewModel.targetAccount);

        viewModel.noAccountEvents.observe(getViewLifecycleOwner(), val -> showNoAccountDialog());
        // Picks up the blocked flag posted in onCreate and any later changes.
        viewModel.submitEvents.observe(getViewLifecycleOwner(), this::onBlockedStateChanged);

        viewModel.messageLive.observe(getViewLifecycleOwner(), this::showErrorDialog);
        // Error events show an indefinite snackbar whose OK finishes the activity, while other
        // events show a long snackbar with no action.
        viewModel.errorLive.observe(getViewLifecycleOwner(), errorEvent -> {

            Snackbar sb = Snackbar.make(binding.getRoot(), errorEvent.message, (errorEvent.isError) ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);

            if(errorEvent.isError) {
                sb.setAction(R.string.alert_button_ok, task -> getActivity().finish());
            }

            sb.show();
        });

        viewModel.instantFeeEvents.observe(getViewLifecycleOwner(), val -> showInstantPaymentCostsDialog());

        // add focus listener to reformat amount
        binding.amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean has) {

                // The text watcher is off while the field is rewritten, so the programmatic
                // setText is not handled as typing. formatAccount gets false on gaining focus and
                // true on losing it.
                if (has) {
                    binding.amountInput.setTextWatcherEnabled(false);
                    binding.amountInput.setText(viewModel.formatAccount(binding.amountInput.getText().toString(), false));
                    binding.amountInput.setTextWatcherEnabled(true);
                } else {
                    binding.amountInput.setTextWatcherEnabled(false);
                    binding.amountInput.setText(viewModel.formatAccount(binding.amountInput.getText().toString(), true));
                    binding.amountInput.setTextWatcherEnabled(true);
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Observer of resetEvents for self transfers. It preselects the current target and passes the
     * source account under "accountNumberExclusive" together with the "self" flag. Request code 4
     * returns the choice to selectTargetAccount.
     */
    public void openSelfAccountSelection(Boolean data) {

        Bundle bundle = new Bundle();

        bundle.putString("accountNumberSelection", viewModel.targetAccount != null ? viewModel.targetAccount.getAccountNumberDisplay() : null);
        bundle.putString("accountNumberExclusive", viewModel.selectedAccount != null ? viewModel.selectedAccount.getAccountNumberDisplay() : null);
        bundle.putBoolean("self", true);

        Intent selectionIntent = new Intent(getContext(), AccountSelectionActivity.class);
        selectionIntent.putExtras(bundle);

        startActivityForResult(selectionIntent, 4);
    }

    /**
     * True shows the KYC dialog for the current state type. False finishes the activity when the
     * view model still reports itself blocked, and otherwise changes nothing.
     */
    public void onBlockedStateChanged(Boolean blocked) {

        if (blocked) {

            showKycInfo(viewModel.kycStateType);
        } else if (!blocked && viewModel.isBlocked()) {

            getActivity().finish();
        }
    }
}
