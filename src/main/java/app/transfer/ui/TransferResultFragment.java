/*
 * Abstract fragment that shows the outcome of a transfer form: a status box styled from the form's
 * transfer state, and a button for downloading a receipt PDF. onCreate reads the source and target
 * accounts from the arguments and the document URL from form, and onCreateView then uses all
 * three. The receipt button gets a StoragePermissionClickListener. A permission result with
 * request code 1 then either calls savePdf, which passes the URL to dataSource, or shows a
 * permission dialog. onNegativeAction leads back to FinancialOverviewActivity.
 */
package app.transfer.ui;

import app.util.StringHelper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.FinancialOverviewActivity;
import at.melnemex.mbanking.models.AccountDetails;
import at.melnemex.mbanking.models.TransferState;
import at.melnemex.mbanking.uielements.TransferWidget;

import app.repository.BankingService;

import app.screens.ConfirmDialogFragment;

import app.lzma.JsonUtil;

import app.download.FileSaver;

import org.apache.commons.validator.routines.UrlValidator;

public abstract class TransferResultFragment extends BaseTransferFragment {
    /**
     * Layout resource inflated in onCreateView; nothing in this class assigns it, so it must be
     * set before that call.
     */
    public int layoutResId;
    /**
     * Only isSessionActive is called on it; a false result skips setting up the widget, the
     * negative button label and the status box.
     */
    public BankingService featureFlags;
    /**
     * Read from the arguments in onCreate and may be null there; savePdf checks it for null before
     * reading the account number.
     */
    public AccountDetails fromAccount;
    public AccountDetails toAccount;
    /**
     * Cached in onCreate; it decides whether printReceiptButton is shown and is the source savePdf
     * downloads.
     */
    public String transferStateDocumentUrl;
    /**
     * Receives the download in savePdf; like layoutResId, it is not assigned anywhere in this
     * class.
     */
    public FileSaver dataSource;
    public Button printReceiptButton;

    @Override
    public void onNegativeAction() {
        // REORDER_TO_FRONT brings an existing FinancialOverviewActivity in the task to the front
        // instead of stacking a new one; finish() then closes the activity hosting this fragment.
        Intent intent = new Intent(getContext(), FinancialOverviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParcelable returns null for a missing key, so either account, or both, may reach
        // bindForm as null.
        fromAccount = arguments.getParcelable("account_from_details");
        toAccount = arguments.getParcelable("account_to_details");

        transferStateDocumentUrl = form.getTransferStateDocumentUrl();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching (attachToRoot false) and handed to attachContent; the method
        // still returns rootView, not contentView.
        View contentView = inflater.inflate(layoutResId, container, false);
        super.attachContent(contentView);

        LinearLayout transferButtonContainer = contentView.findViewById(R.id.transferButtonContainer);

        // The container is forced into a vertical stack, whatever orientation the layout file
        // sets.
        transferButtonContainer.setOrientation(LinearLayout.VERTICAL);

        // The status box and transfer widget are set up only when isSessionActive returns true.
        if (featureFlags.isSessionActive()) {

            TransferWidget transferWidget = contentView.findViewById(R.id.transferWidget);

            // The array holds the source account first and the target second, and either may be
            // null.
            transferWidget.bindForm(form, new AccountDetails[]{fromAccount, toAccount});

            getNegativeButton().setText(R.string.transfer_btn_to_overview);
            // The constant is on the left of each comparison, so a null transfer state matches no
            // branch and only the description below is changed. ACCEPTED and EXECUTED share the
            // executed colors and done icon and differ only in title; states not listed here get
            // no styling.
            if (TransferState.ACCEPTED.equals(form.getTransferState())) {
                infoBox.setTitleAndColor(getString(R.string.transfer_infobox_submit_title),
                        getContext().getResources().getColor(R.color.infobox_text_color_executed));

                StringHelper.resetIconColor(getContext().getResources(), R.color.infobox_text_color_executed, infoBox, R.drawable.icon_notification_done);

                infoBox.setBackgroundColor(getContext().getResources().getColor(R.color.infobox_background_color_executed));
            } else if (TransferState.EXECUTED.equals(form.getTransferState())) {
                infoBox.setTitleAndColor(getString(R.string.transfer_infobox_order_executed),
                        getContext().getResources().getColor(R.color.infobox_text_color_executed));

                StringHelper.resetIconColor(getContext().getResources(), R.color.infobox_text_color_executed, infoBox, R.drawable.icon_notification_done);

                infoBox.setBackgroundColor(getContext().getResources().getColor(R.color.infobox_background_color_executed));
            } else if (TransferState.DELETED.equals(form.getTransferState())) {
                infoBox.setTitleAndColor(getString(R.string.transfer_infobox_order_deleted),
                        getContext().getResources().getColor(R.color.infobox_text_color_deleted));

                StringHelper.resetIconColor(getContext().getResources(), R.color.infobox_text_color_deleted, infoBox, R.drawable.icon_notification_exclamation_mark);

                infoBox.setBackgroundColor(getContext().getResources().getColor(R.color.infobox_background_color_deleted));
            } else if (TransferState.FAILED.equals(form.getTransferState())) {
                infoBox.setTitleAndColor(getString(R.string.sepa_error_main),
                        getContext().getResources().getColor(R.color.infobox_text_color_failed));

                StringHelper.resetIconColor(getContext().getResources(), R.color.infobox_text_color_failed, infoBox, R.drawable.icon_notification_exclamation_mark);

                infoBox.setBackgroundColor(getContext().getResources().getColor(R.color.infobox_background_color_failed));
            } else if (TransferState.DELAYED.equals(form.getTransferState())) {
                infoBox.setTitleAndColor(getString(R.string.transfer_infobox_order_delayed),
                        getContext().getResources().getColor(R.color.infobox_text_color_delayed));

                StringHelper.resetIconColor(getContext().getResources(), R.color.infobox_text_color_delayed, infoBox, R.drawable.icon_notification_exclamation_mark);

                infoBox.setBackgroundColor(getContext().getResources().getColor(R.color.infobox_background_color_delayed));
            }

            // This check is separate from the chain above and runs after it, so cancellation
            // overrides any state styling: a DELAYED form that the user canceled ends up with the
            // canceled title, colors and icon.
            if (form.isCanceledByUser()) {
                infoBox.setTitleAndColor(getString(R.string.transfer_infobox_order_canceled),
                        getContext().getResources().getColor(R.color.infobox_text_color_canceled));

                StringHelper.resetIconColor(getContext().getResources(), R.color.infobox_text_color_canceled, infoBox, R.drawable.icon_notification_exclamation_mark);

                infoBox.setBackgroundColor(getContext().getResources().getColor(R.color.infobox_background_color_canceled));
            }


            // The description is cleared in every session-active case, whatever the state.
            infoBox.setDescription("");
        }

        printReceiptButton = transferButtonContainer.findViewById(R.id.printReceipt);
        UrlValidator urlValidator = new UrlValidator();
        // The receipt button appears only for a non-null URL that UrlValidator accepts. Otherwise it
        // is hidden.
        if (transferStateDocumentUrl != null) {
            if (urlValidator.isValid(transferStateDocumentUrl)) {
                printReceiptButton.setVisibility(View.VISIBLE);
                printReceiptButton.setOnClickListener(new StoragePermissionClickListener(this));
            } else {
                // A string that fails validation, such as one with no scheme, hides the button
                // just as a missing URL does.
                printReceiptButton.setVisibility(View.GONE);
            }
        } else {
            printReceiptButton.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled, the same code this class passes to requestPermissions;
        // results for other codes go straight to the super call at the end.
        switch (requestCode)
        {
            case 1:
                // An empty result array means the request was interrupted, so nothing is saved and
                // no dialog is shown.
                if (grantResults.length == 0) break;
                // Only the first result is read, which matches a request for the single
                // WRITE_EXTERNAL_STORAGE permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // permission granted
                    savePdf();
                } else {
                    //Display an explanation to user
                    Boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                            getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // When this is true, a Yes/No dialog follows. Yes re-requests the permission
                    // with code 1, so its answer comes back into this method; No does nothing.
                    if (showRationale) {
                        //Show an explanation to the user
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is built and shown 150 ms later through a Handler on
                                // the calling thread's looper, not inside this callback.
                                ConfirmDialogFragment menuDialogFragment = ConfirmDialogFragment.newInstance(R.string.permission_alert_title,
                                        R.string.permission_request_alert_pdfdownload_message,
                                        R.string.settings_yes,
                                        R.string.settings_no);

                                menuDialogFragment.listener = new ConfirmDialogFragment.Callback() {
                                    @Override
                                    public void onPositive() {
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                1);
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                };

                                menuDialogFragment.show(getFragmentManager(), "PERMISSION");

                            }
                        }, 150);
                    } else {
                        // to get here, selected 'never ask again'

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // OK-only dialog: the negative label is null and no listener is
                                // attached, so dismissing it does nothing. Its message is
                                // formatted with the app name.
                                ConfirmDialogFragment fragment =
                                        ConfirmDialogFragment.newInstance(getString(R.string.permission_alert_title), getString(R.string.permission_denied_alert_pdfdownload_message, getString(R.string.app_name)), getString(R.string.alert_button_ok), null);
                                fragment.show(getFragmentManager(), "PERMISSION");
                            }
                        }, 150);

                    }
                }
                break;
        }

        // Called for every request code, including 1 after it has been handled above.
        super.onRequestPermissionsResult(requestCode,  permissions, grantResults);
    }

    public final void savePdf() {
        // A null fromAccount yields a null account number, which buildPdfFileName receives as is.
        String accountNumber = fromAccount != null ? fromAccount.getAccountDisplayNumber() : null;
        String filename = JsonUtil.buildPdfFileName(getResources(), accountNumber);
        // Uri.parse needs a non-null transferStateDocumentUrl; in this class, savePdf is called
        // only from the granted branch above. The file is saved with the application/pdf MIME
        // type.
        dataSource.saveFromUri(Uri.parse(transferStateDocumentUrl), filename, "application/pdf");
    }
}
