/*
 * Shows the details of one transfer passed under the "order" argument. onCreate takes the
 * permission manager, file saver, account finder and banking service from the app component; each
 * onResume fetches the accounts, and onAccountsLoaded finds the transfer's settlement account
 * among them, binds the transfer widget, decides whether the repeat button is usable and styles
 * the info box from the transfer's state and errors. onPause clears that subscription again. The
 * two permission hooks overridden from the superclass supply the state document URL and, once
 * storage permission is granted, save that document as a PDF named after the account.
 */
package app.screens;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.Transfer;
import at.melnemex.mbanking.models.TransferState;
import at.melnemex.mbanking.uielements.InfoBox;
import at.melnemex.mbanking.uielements.TransferWidget;

import app.di.AppComponent2;

import accounts.AccountFinder;

import dagger.internal.Preconditions;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.download.FileSaver;

import java.util.ArrayList;
import java.util.List;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.util.StringHelper;

import app.lzma.JsonUtil;

public class TransferDetailFragment extends StoragePermissionFragment implements View.OnClickListener {

    /**
     * Created per instance in the constructor; only used to log a failed account fetch.
     */
    public Logger logger;

    /**
     * Holds the account fetch started in onResume. clear() in onPause disposes it, which also
     * fires doFinally and hides the loading overlay, while leaving the container reusable for the
     * next onResume.
     */
    public io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Taken from the "order" argument in onCreate; onAccountsLoaded and onPermissionGranted both
     * read it, so the fragment expects that argument to be present.
     */
    public Transfer transfer;

    public BankingService transferRepository;
    public AccountFinder accountRepository;
    /**
     * Copy of the most recently loaded account list; it stays null until the first fetch succeeds,
     * and onPermissionGranted searches it again for the settlement account.
     */
    public ArrayList<AAccount> accounts;

    public RelativeLayout progressLayout;
    public LinearLayout detailsLayout;

    public InfoBox infoBox;
    public TransferWidget transferWidget;
    public Button repeatOrderButton;

    /**
     * The hosting activity, cast in onAttach; it receives the repeat request.
     */
    public TransferCallback callback;

    public FileSaver pdfDownloader;

    public TransferDetailFragment() {
        super();
        logger = LoggerFactory.getLogger(TransferDetailFragment.class);
    }

    /**
     * Returns the transfer's state document URL, or null while no transfer has been set.
     */
    @Override
    public String getInputValue() {
        return transfer != null ? transfer.getTransferStateDocUrl() : null;
    }

    /**
     * The file name comes from JsonUtil.buildPdfFileName with the settlement account's display
     * number, or with null when that account is not in the loaded list; the document URL is then
     * parsed and saved with the PDF MIME type.
     */
    @Override
    public void onPermissionGranted() {
        AAccount account = accountRepository.findAccount(accounts, transfer.getSettlementAccount());
        String accountNumber = account != null ? account.getAccountNumberDisplay() : null;
        String fileTitle = JsonUtil.buildPdfFileName(getResources(), accountNumber);
        pdfDownloader.saveFromUri(Uri.parse(transfer.getTransferStateDocUrl()), fileTitle, "application/pdf");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the hosting activity is a
        // MelneMexBaseActivity that also implements TransferCallback.
        MelneMexBaseActivity activity = (MelneMexBaseActivity) context;
        this.callback = (TransferCallback) context;
    }

    /**
     * Only the repeat button is registered with this listener, and only when its account is
     * transferable, so every click here is a repeat request for the shown transfer.
     */
    @Override
    public void onClick(View v) {
        callback.repeatTransfer(transfer);
    }

    /**
     * Each dependency is checked before it is stored, so a null from the component fails here with
     * a NullPointerException carrying that message instead of failing later. permissionManager is
     * a superclass field used by the permission flow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = (AppComponent2) getComponent();
        RxPermissions permissions = appComponent.dependencies.getPermissions();
        Preconditions.checkNotNull(permissions, "Cannot return null from a non-@Nullable component method");
        permissionManager = permissions;
        FileSaver downloader = appComponent.dependencies.getDownloadHelper();
        Preconditions.checkNotNull(downloader, "Cannot return null from a non-@Nullable component method");
        pdfDownloader = downloader;
        AccountFinder finder = appComponent.dependencies.getAccountFinder();
        Preconditions.checkNotNull(finder, "Cannot return null from a non-@Nullable component method");
        accountRepository = finder;
        BankingService service = appComponent.dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        transferRepository = service;
        // Without an "order" argument, transfer keeps its previous value, which is null on a new
        // instance.
        if (getArguments().containsKey("order")) {
            transfer = getArguments().getParcelable("order");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is discarded; super is called only for its side effects, and this
        // fragment's own layout is inflated and returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.transfer_details_fragment, container, false);

        // These references must be set before onResume, because setLoadingState and
        // onAccountsLoaded use them without checks.
        progressLayout = (RelativeLayout) view.findViewById(R.id.progress_transfer_detail);
        detailsLayout = (LinearLayout) view.findViewById(R.id.transfer_details);
        transferWidget = (TransferWidget) view.findViewById(R.id.transferWidget);
        infoBox = (InfoBox) view.findViewById(R.id.infoBoxWidget);
        repeatOrderButton = (Button) view.findViewById(R.id.repeatOrder);
        printReceiptButton = (Button) view.findViewById(R.id.printReceipt);
        RelativeLayout infoboxRoot = (RelativeLayout) view.findViewById(R.id.infobox_root);

        updateButtonVisibility();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscription added in onResume, so every resume starts a fresh fetch and
        // no result arrives while paused.
        subscriptions.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loading overlay is shown on subscribe and hidden on completion; errors are only
        // logged, so on failure the details are never bound.
        subscriptions.add(
                transferRepository.fetchAccounts(false)
                        .doOnSubscribe(disposable -> setLoadingState(true))
                        .doFinally(() -> setLoadingState(false))
                        .subscribe(this::onAccountsLoaded, error -> {
                            logger.error("Loading accounts for transfer details failed", error);
                        }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }

    /**
     * The raw list is copied into a typed ArrayList. The widget is bound even when the settlement
     * account is not found, in which case it receives null as the account.
     */
    public void onAccountsLoaded(List list) throws Exception {
        accounts = new ArrayList<AAccount>(list);

        AAccount account = accountRepository.findAccount(accounts, transfer.getSettlementAccount());

        transferWidget.bindTransfer(account, transfer);

        // A settlement account missing from the list hides the button.
        if (account != null && account.isTransferable()) {
            repeatOrderButton.setOnClickListener(this);
        } else {
            repeatOrderButton.setVisibility(View.GONE);
        }

        // A Hungarian or Czech account hides the button even when it is transferable, overriding
        // the branch above; StringUtils.equals is null-safe, so an account without a country keeps
        // whatever that branch decided.
        if (account != null && (org.apache.commons.lang3.StringUtils.equals("HU", account.getCountry()) || org.apache.commons.lang3.StringUtils.equals("CZ", account.getCountry()))) {
            repeatOrderButton.setVisibility(View.GONE);
        }

        List<at.melnemex.mbanking.models.Error> errors = transfer.getErrors();
        StringBuilder errorDescriptionBuilder = new StringBuilder();
        // The state code is mapped through TransferState.findByCode; a state outside the five
        // checked below leaves the info box's title, colors and icon as the layout set them.
        TransferState state = TransferState.findByCode(transfer.getState());
        // Each branch sets the title and its text color, tints the icon from the matching color
        // resource, and sets the background from the same resource family.
        if (TransferState.ACCEPTED.equals(state)) {
            infoBox.setTitleAndColor(getString(R.string.transfer_infobox_submit_title),
                    getContext().getResources().getColor(R.color.infobox_text_color_accepted));
            StringHelper.resetIconColor(
                    getResources(),
                    R.color.infobox_icon_color_accepted,
                    infoBox,
                    R.drawable.icon_circle_check);
            infoBox.setBackgroundColor(getResources().getColor(R.color.infobox_background_color_accepted));
        } else if (TransferState.EXECUTED.equals(state)) {
            infoBox.setTitleAndColor(getString(R.string.transfer_infobox_order_executed),
                    getContext().getResources().getColor(R.color.infobox_text_color_executed));
            StringHelper.resetIconColor(
                    getResources(),
                    R.color.infobox_icon_color_executed,
                    infoBox,
                    R.drawable.icon_circle_doublecheck);
            infoBox.setBackgroundColor(getResources().getColor(R.color.infobox_background_color_executed));
        } else if (TransferState.FAILED.equals(state)) {
            infoBox.setTitleAndColor(getString(R.string.sepa_error_main),
                    getContext().getResources().getColor(R.color.infobox_text_color_failed));
            StringHelper.resetIconColor(
                    getResources(),
                    R.color.infobox_icon_color_failed,
                    infoBox,
                    R.drawable.icon_circle_alert);
            infoBox.setBackgroundColor(getResources().getColor(R.color.infobox_background_color_failed));
        } else if (TransferState.DELETED.equals(state)) {
            infoBox.setTitleAndColor(getString(R.string.transfer_infobox_order_deleted),
                    getContext().getResources().getColor(R.color.infobox_text_color_deleted));
            StringHelper.resetIconColor(
                    getResources(),
                    R.color.infobox_icon_color_deleted,
                    infoBox,
                    R.drawable.icon_circle_error);
            infoBox.setBackgroundColor(getResources().getColor(R.color.infobox_background_color_deleted));
        } else if (TransferState.DELAYED.equals(state)) {
            infoBox.setTitleAndColor(getString(R.string.transfer_infobox_order_delayed),
                    getContext().getResources().getColor(R.color.infobox_text_color_delayed));
            StringHelper.resetIconColor(
                    getResources(),
                    R.color.infobox_icon_color_delayed,
                    infoBox,
                    R.drawable.icon_circle_waiting);
            infoBox.setBackgroundColor(getResources().getColor(R.color.infobox_background_color_delayed));
        }

        // Errors are joined as "description (id)", one per line; two errors give "A (1)\nB (2)\n",
        // and trim() drops the final newline. A null or empty list clears the description.
        if (errors != null && errors.size() > 0) {
            for (at.melnemex.mbanking.models.Error error : errors) {
                errorDescriptionBuilder.append(error.getErrorDescription() + " (" + error.getErrorId() +
                        ")\n");
            }
            infoBox.setDescription(errorDescriptionBuilder.toString().trim());
        } else {
            infoBox.setDescription(null);
        }
    }

    /**
     * The progress overlay and the details are shown one at a time, never both: loading true shows
     * only the overlay, false shows only the details.
     */
    public final void setLoadingState(boolean loading) {
        progressLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        detailsLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
