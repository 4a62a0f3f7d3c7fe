/*
 * Base class for the final screen of an e-service order. It places the subclass's order widget
 * into the container the superclass creates. It then reloads the electronic cash accounts, finds
 * the one matching the edit, rebinds the widget with it and styles the info box as executed or
 * canceled. A receipt button downloads the order PDF when the edit has a valid document URL; it
 * asks for write-storage permission first, and onRequestPermissionsResult starts the download
 * after a grant. Subclasses supply createOrderWidget, orderUseCase and accountResolver must be set
 * before onCreateView, and subscriptions are cleared on pause.
 */
package app.screens;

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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.ElectronicCashOverviewActivity;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.uielements.InfoBox;

import app.util.StringHelper;

import app.lzma.JsonUtil;

import app.accounts.AccountSelector;

import app.download.FileSaver;

import app.repository.BankingService;

import ecash.widgets.BaseOrderWidget;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.apache.commons.validator.routines.UrlValidator;

public abstract class OrderSubmitFragment extends BaseEServiceFragment {

    public static final String TAG2 = OrderSubmitFragment.class.getSimpleName();

    public ElectronicCashAccount account;
    public Button positiveButton;
    public Button negativeButton;
    public InfoBox infoBox;
    public Button printReceiptButton;
    public BaseOrderWidget orderWidget;
    public BankingService orderUseCase;
    public FileSaver documentSaver;
    public AccountSelector accountResolver;
    /**
     * Holds the account fetch; it is cleared in onPause, so a fetch result arriving after the
     * screen pauses is dropped.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // The superclass call builds this.container, and its return value is ignored.
        super.onCreateView(inflater, container, savedInstanceState);
        View mContentView = inflater.inflate(R.layout.geocontrol_submit_fragment, container, false);

        final LinearLayout frameContent = (LinearLayout) mContentView.findViewById(R.id.orderWidgetContainer);
        frameContent.removeAllViews();
        // Assigns the field and adds the widget in one step, so the subscription below rebinds the
        // widget that is actually shown.
        frameContent.addView(orderWidget = createOrderWidget());

        // The inflated layout goes into the container the superclass creates, and that container
        // is what this method returns, not mContentView.
        RelativeLayout contentContainer = (RelativeLayout) this.container.findViewById(R.id.contentContainer);
        contentContainer.addView(mContentView);

        LinearLayout transferButtonContainer = (LinearLayout) mContentView.findViewById(R.id.transferButtonContainer);
        transferButtonContainer.setOrientation(LinearLayout.VERTICAL);

        // With an expired session there is no fetch and the buttons and info box keep their layout
        // defaults; only the receipt button below is still configured.
        if (!orderUseCase.isSessionExpired()) {
            // Progress shows on subscribe and hides in doFinally, which also runs on error or
            // disposal; errors go to ON_ERROR_MISSING, which hands them to RxJava's global error
            // handler instead of this screen.
            Disposable req = orderUseCase
                    .fetchElectronicCashAccounts(false)
                    .doOnSubscribe(disposable -> setProgressVisible(true))
                    .doFinally(() -> setProgressVisible(false))
                    .subscribe(accounts -> {
                        // The account is picked by the edit's account number and card index; the
                        // widget is then rebound with that account's owner, identifier, card index
                        // and display name.
                        account = accountResolver.findAccount(
                                accounts,
                                edit.getAccountNumber(),
                                edit.getCardIndex());
                        orderWidget.bindEdit(edit,
                                account.getCardOwner(),
                                account.getAccountIdentifier(),
                                account.getCardIndex(),
                                account.getDisplayName());

                    }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());

            disposables.add(req);

            negativeButton = (Button)mContentView.findViewById(R.id.negative);
            negativeButton.setText(R.string.transfer_btn_to_overview);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CLEAR_TOP finishes the activities above an existing overview instead of
                    // stacking a new one, and this activity is finished as well.
                    Intent mIntent = new Intent(getActivity(), ElectronicCashOverviewActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                    getActivity().finish();
                }
            });
            positiveButton = (Button)mContentView.findViewById(R.id.positive);
            positiveButton.setVisibility(View.GONE);

            infoBox = (InfoBox) mContentView.findViewById(R.id.infoBoxWidget);
            // isCanceledByUser chooses between executed styling with a double-check icon and
            // canceled styling with an error icon.
            if (!edit.isCanceledByUser()) {
                infoBox.setTitleAndColor(getString(R.string.transfer_infobox_order_executed), getContext().getResources().getColor(R.color.infobox_text_color_executed));
                StringHelper.resetIconColor(getContext().getResources(), R.color.infobox_text_color_executed,
                        infoBox, R.drawable.icon_circle_doublecheck);
                infoBox.setBackgroundColor(getContext().getResources().getColor(R.color.infobox_background_color_executed));

            } else {
                infoBox.setTitleAndColor(getString(R.string.transfer_infobox_order_canceled), getContext().getResources().getColor(R.color.infobox_text_color_canceled));
                StringHelper.resetIconColor(getContext().getResources(), R.color.infobox_text_color_canceled,
                        infoBox, R.drawable.icon_circle_error);
                infoBox.setBackgroundColor(getContext().getResources().getColor(R.color.infobox_background_color_canceled));
            }

            // An empty description means neither outcome shows extra text.
            infoBox.setDescription("");
        }

        printReceiptButton = (Button) transferButtonContainer.findViewById(R.id.printReceipt);

        // The default UrlValidator accepts only the http, https and ftp schemes, so any other URL
        // hides the button.
        final UrlValidator checker = new UrlValidator();
        final String orderDocumentUrl = edit.getOrderDocumentUrl();
        if (orderDocumentUrl != null) {
            if (checker.isValid(orderDocumentUrl)) {
                printReceiptButton.setVisibility(View.VISIBLE);
                printReceiptButton.setOnClickListener(view -> {
                    // Downloads at once if write permission is already held; otherwise it asks
                    // with request code 1, which onRequestPermissionsResult matches.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        downloadDocument();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                });
            } else {
                printReceiptButton.setVisibility(View.GONE);
            }

        }else {
            printReceiptButton.setVisibility(View.GONE);
        }

        return this.container;
    }

    @Override
    public void onPause() {
        super.onPause();

        // clear disposes the current subscriptions but keeps the composite usable, unlike dispose,
        // so a later onCreateView can add new ones.
        disposables.clear();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {

        // perform the action
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadDocument();

            } else {
                // show user alert
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // no permission, user clicked deny
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Yes asks again with the same request code, so a grant comes back
                            // through this method and starts the download.
                            final ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.permission_alert_title,
                                    R.string.permission_request_alert_pdfdownload_message, R.string.settings_yes, R.string.settings_no);
                            dialog.listener = new ConfirmDialogFragment.Callback() {
                                @Override
                                public void onPositive() {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                }

                                @Override
                                public void onNegative() {

                                }
                            };
                            dialog.show(getFragmentManager(), "PERMISSION");
                        }
                    }, 150L);

                } else {
                    // user clicked Denied and disabled checkbox (never show again)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // This dialog only informs the user: it has a single OK button and no
                            // listener.
                            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.permission_alert_title),
                                    getString(R.string.permission_denied_alert_pdfdownload_message, getString(R.string.app_name)),
                                    getString(R.string.alert_button_ok), null);
                            dialog.show(getFragmentManager(), "PERMISSION");
                        }
                    }, 150L);


                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Needs account to be set, so it only works after the fetch has bound one; the file name is
     * dated and built from the account's display number and card index.
     */
    public final void downloadDocument() {
        String documentUrl = edit.getOrderDocumentUrl();
        String fileName = JsonUtil.getDatedString(getResources(), R.string.eservice_filename_geocontrol,
                account.getAccountNumberDisplay(),
                account.getCardIndex());
        documentSaver.saveFromUri(Uri.parse(documentUrl), fileName, "application/pdf");
    }

    /**
     * Called on every onCreateView; the returned view is added to the widget container and stored
     * in orderWidget.
     */
    public abstract BaseOrderWidget createOrderWidget();
}
