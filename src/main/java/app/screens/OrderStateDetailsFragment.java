/*
 * Shows a stored e-service order, either geo control or limit, read-only and lets the user save
 * its PDF document. onCreate takes the permission manager and file saver from the component,
 * retains the instance and unwraps the order and account from the arguments. onCreateView picks
 * the widget for the order type, rebuilds an edit object from the order state, binds it with the
 * account's display name and styles the info box as executed. onPermissionGranted, an override
 * from the storage-permission base class, builds a dated file name and saves the document URL as a
 * PDF, while getInputValue exposes that same URL.
 */
package app.screens;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AEServiceOrderState;
import at.melnemex.mbanking.models.EServiceOrderType;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.GeoControlOrderState;
import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.models.LimitOrderState;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;

import app.di.AppComponent2;

import app.util.StringHelper;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigDecimal;
import java.util.Date;

import app.databinding2.InfoBoxActionBinding;

import ecash.widgets.BaseOrderWidget;
import ecash.widgets.GeoControlOrderWidget;
import ecash.widgets.LimitOrderWidget;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.download.FileSaver;

import app.lzma.JsonUtil;

import org.parceler.Parcels;

public class OrderStateDetailsFragment extends StoragePermissionFragment {

    public static final String TAG = OrderStateDetailsFragment.class.getSimpleName();
    public static final Logger logger = LoggerFactory.getLogger(OrderStateDetailsFragment.class);

    public FileSaver documentSaver;
    public AEServiceOrderState orderState;
    public ElectronicCashAccount account;
    public InfoBoxActionBinding binding;
    public BaseOrderWidget orderWidget;

    @Override
    public void onPermissionGranted() {
        // fileName stays null when the state is neither a GeoControlOrderState nor a
        // LimitOrderState; both branches use the geo-control file name resource.
        String fileName = null;
        if (GeoControlOrderState.class.isAssignableFrom(orderState.getClass())) {
            fileName = JsonUtil.getDatedString(getResources(), R.string.eservice_filename_geocontrol,
                    orderState.getAccountIdentifier(),
                    orderState.getCardIndex());
        }

        if (LimitOrderState.class.isAssignableFrom(orderState.getClass())) {
            fileName = JsonUtil.getDatedString(getResources(), R.string.eservice_filename_geocontrol,
                    orderState.getAccountIdentifier(),
                    orderState.getCardIndex());
        }
        documentSaver.saveFromUri(Uri.parse(orderState.getDocumentUrl()), fileName, "application/pdf");
    }

    @Override
    public String getInputValue() {
        // Returns null when no order was passed in the arguments.
        if (orderState != null && AEServiceOrderState.class.isAssignableFrom(orderState.getClass())) {
            return ((AEServiceOrderState) orderState).getDocumentUrl();
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 registry = (AppComponent2) getComponent();
        RxPermissions permissionManager = registry.dependencies.getPermissions();
        // Dagger's checkNotNull throws a NullPointerException at once if the component supplies no
        // permission manager.
        dagger.internal.Preconditions.checkNotNull(permissionManager, "Cannot return null from a non-@Nullable component method");
        // Assigned to the inherited permissionManager field.
        this.permissionManager = permissionManager;
        FileSaver documentSaver = registry.dependencies.getDownloadHelper();
        dagger.internal.Preconditions.checkNotNull(documentSaver, "Cannot return null from a non-@Nullable component method");
        this.documentSaver = documentSaver;
        // Retaining the instance keeps orderState, account and the helpers across configuration
        // changes, and onCreate does not run again on rotation.
        setRetainInstance(true);

        // Both keys are checked here, but onCreateView dereferences orderState and account, so
        // callers must supply both.
        if (getArguments().containsKey("eservice_order")) {
            orderState = (AEServiceOrderState) Parcels.unwrap(getArguments().getParcelable("eservice_order"));
        }

        if (getArguments().containsKey("eservice_account")) {
            account = (ElectronicCashAccount) Parcels.unwrap(getArguments().getParcelable("eservice_account"));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.eservice_orderstate_details_fragment, container, false);

        // remove old content
        binding.contentLayout.removeAllViews();

        //add widget
        if (EServiceOrderType.GEO_CONTROL.equals(orderState.getOrderType())){
            orderWidget = new GeoControlOrderWidget(getContext());
        }else if (EServiceOrderType.LIMIT.equals(orderState.getOrderType())) {
            orderWidget = new LimitOrderWidget(getContext(), false);
        }

        binding.contentLayout.addView(orderWidget);


        View mContentView = binding.getRoot();

        // Hands the new binding's button to the inherited actionButton field before the inherited
        // configureActions runs.
        actionButton = binding.actionButton;
        configureActions();

        // Rebuilds an edit object from the stored state so the widget can show it through the same
        // bindEdit used with edits.
        AEServiceEdit edit = null;

        if (EServiceOrderType.GEO_CONTROL.equals(orderState.getOrderType())){
            GeoControlEdit geoControlEdit = new GeoControlEdit();
            GeoControlOrderState geoControlOrderState = (GeoControlOrderState) orderState;
            edit = geoControlEdit;
            geoControlEdit.setAccountNumber(orderState.getAccountIdentifier());
            geoControlEdit.setAuthenticationMethodName(orderState.getAuthorizationMethod());
            geoControlEdit.setCardIndex(orderState.getCardIndex());
            // From and to are optional; when null, the edit's dates stay unset, otherwise they are
            // read as epoch milliseconds, as Date(long) expects.
            if (geoControlOrderState.getFrom() != null){
                geoControlEdit.setFrom(new Date(geoControlOrderState.getFrom()));
            }

            if (geoControlOrderState.getTo() != null){
                geoControlEdit .setTo(new Date(geoControlOrderState.getTo()));
            }

            // active/not active
            geoControlEdit.setStatus(geoControlOrderState.getInactive() ? GeoControlStatus.INACTIVE : GeoControlStatus.ACTIVE);
            // The creation time is shown as the execution date, without the null check that from
            // and to get.
            geoControlEdit.setExecutionDate(new Date(geoControlOrderState.getCreatedAt()));

        }else if (EServiceOrderType.LIMIT.equals(orderState.getOrderType())) {
            LimitEdit limitEdit = new LimitEdit();
            LimitOrderState limitOrderState = (LimitOrderState) orderState;
            edit = limitEdit;
            limitEdit.setAccountNumber(orderState.getAccountIdentifier());
            limitEdit.setAuthenticationMethodName(orderState.getAuthorizationMethod());
            limitEdit.setCardIndex(orderState.getCardIndex());

            // intValue drops any fraction, so a limit of 150.75 becomes 150, and values beyond the
            // int range wrap silently.
            limitEdit.setLimitFoyer((new BigDecimal(limitOrderState.getDailySelfService()).intValue()));
            limitEdit.setLimitCashpoint(new BigDecimal(limitOrderState.getDailyTerminalLimit()).intValue());
            limitEdit.setLimitAtm(new BigDecimal(limitOrderState.getDailyAtmLimit()).intValue());
            limitEdit.setCurrency(limitOrderState.getCurrency());

        }

        // The widget shows the order's initiator name, while the display name comes from the
        // account.
        orderWidget.bindEdit(edit,
                orderState.getInitiatorName(),
                orderState.getAccountIdentifier(),
                orderState.getCardIndex(),
                account.getDisplayName());


        // A stored order is always shown as executed, with the icon, title and background in the
        // executed colors and no description line.
        StringHelper.resetIconColor(getResources(), R.color.infobox_icon_color_executed,
                binding.infoBox, R.drawable.icon_circle_doublecheck);
        binding.infoBox.setTitleAndColor(getString(R.string.transfer_infobox_order_executed), getContext().getResources().getColor(R.color.infobox_text_color_executed));
        binding.infoBox.setBackgroundColor(getContext().getResources().getColor(R.color.infobox_background_color_executed));
        binding.infoBox.setDescription(null);



        return mContentView;
    }

}
