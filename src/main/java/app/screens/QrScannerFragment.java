/*
 * Scans QR codes with the camera and returns the decoded transfer data to the calling activity.
 * Camera permission is requested when the view is created. configureScanner registers this
 * fragment as result handler, starts the camera and limits it to QR codes; it runs again on every
 * resume, and onPause stops it. handleScanResult tries the scanned text against three parsers in a
 * fixed order and returns the first non-null result with RESULT_OK. If none matches, the activity
 * finishes after a snackbar.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProvider;

import at.rise.barcodescanner.parser.QRCZParser;
import at.rise.barcodescanner.parser.QRSKParser;
import at.rise.barcodescanner.parser.QRStuzzaParser;
import at.rise.barcodescanner.parser.QRTransferData;
import at.melnemex.mbanking.R;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import app.databinding2.BaseScannerBinding;
import app.di.AppComponent2;
import app.repository.BankingService;
import app.viewmodel.EmptyViewModel;
import app.viewmodel.ViewModelContract;

import app.factory.ViewModelFactory;

import app.lzma.JsonUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import text.StringUtils;

import org.parceler.Parcels;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.disposables.CompositeDisposable;

import functions.ActionConstants;

public class QrScannerFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

    public static final Logger LOG = LoggerFactory.getLogger(QrScannerFragment.class);

    public ViewModelFactory viewModelFactory;
    public ViewModelContract viewModel;
    public RxPermissions permissions;
    public BankingService settings;
    public BaseScannerBinding binding;
    /**
     * A single parser instance reused across scans; the other two parsers are called statically.
     */
    public QRSKParser bySquareParser = new QRSKParser();
    public CompositeDisposable scanHelper = new CompositeDisposable();


    public static QrScannerFragment newInstance(String sourceAccount) {
        Bundle args = new Bundle();
        args.putString("sourceAccount", sourceAccount);
        QrScannerFragment qrScannerFragment = new QrScannerFragment();
        qrScannerFragment.setArguments(args);
        return qrScannerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            getArguments().getString("sourceAccount");
        }
        // Cast to AppComponent2, whose dependencies supply the permission helper and the banking
        // repository used here.
        AppComponent2 component = ((AppComponent2) getComponent());
        viewModelFactory = component.providerMap();
        permissions = component.dependencies.getPermissions();
        settings = component.dependencies.getBankingDataRepository();
        component.dependencies.getApplicationContext();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EmptyViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_qr_scanner, container, false);
        binding.setVariable(BR.viewModel,viewModel);
        // Requested on every view creation; when the permission is already granted, the subscriber
        // configures the scanner right away.
        requestCameraPermission();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is detached before the camera stops, so no result arrives while paused;
        // configureScanner in onResume undoes all three steps.
        binding.scannerView.setResultHandler(null);
        binding.scannerView.setAutoFocus(false);
        binding.scannerView.stopCamera();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs even before permission is granted; the permission subscriber calls it again once it
        // is.
        configureScanner();

    }

    /**
     * requestEach emits one result per requested name, and the name check skips anything other
     * than the camera. On denial, a true rationale flag means the user can still be asked, so the
     * explanation dialog is shown; otherwise a PermissionAlertRunnable runs. Both are posted 150
     * ms later on a Handler.
     */
    public final void requestCameraPermission() {
        this.permissions.requestEach(android.Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (!StringUtils.matches(permission.name, android.Manifest.permission.CAMERA)) {
                        return;
                    }
                    if (permission.granted) {
                        this.configureScanner();
                    } else {
                        if (permission.shouldShowRationale) {
                            new Handler().postDelayed(this::showPermissionDialog, 150);
                        } else {
                            new Handler().postDelayed(new PermissionAlertRunnable(QrScannerFragment.this), 150);
                        }
                    }
                }, ActionConstants.ON_ERROR, ActionConstants.ON_COMPLETE, ActionConstants.ON_SUBSCRIBE);
    }


    public final void configureScanner() {
        binding.scannerView.setResultHandler(this);   // Register me as the handler for scan results
        binding.scannerView.startCamera();             // Start camera (!= preview!)
        binding.scannerView.setAutoFocus(true);
        // Loosens the aspect tolerance to 0.5 only for the two manufacturer names checked; other
        // devices keep the view's default.
        if (JsonUtil.isManufacturer("huawei") || JsonUtil.isManufacturer("honor")) {
            binding.scannerView.setAspectTolerance(0.5f);
        }
        // Limiting the formats to QR_CODE means no other barcode type is decoded.
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        binding.scannerView.setFormats(formats);
    }

    /**
     * Tries the text against QRStuzzaParser, the QRSKParser field and QRCZParser, in that order.
     * Each attempt swallows its own exception, so a failure moves on to the next parser. The first
     * non-null result is tagged with its code type, telling the caller which parser matched.
     * Example: if the first parser throws and the second returns data, the result comes back typed
     * BYSQUARE and QRCZParser is never tried.
     */
    public void handleScanResult(Result rawResult, List<BarcodeFormat> barcodeFormats) throws Exception {
        try {
            QRTransferData qrData = QRStuzzaParser.parse(rawResult.getText());
            if (qrData != null) {
                qrData.setType(QRTransferData.QRCodeType.STUZZA);
                Intent returnIntent = new Intent();
                // The result travels under "EXTRA_QRDATA" wrapped by Parcels; the caller has
                // to read the same key and unwrap it.
                returnIntent.putExtra("EXTRA_QRDATA", Parcels.wrap(qrData));
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
                return;
            }
        } catch (Exception e) {}


        try {
            QRTransferData qrData =  bySquareParser.parse(rawResult.getText());
           if (qrData != null) {
                qrData.setType(QRTransferData.QRCodeType.BYSQUARE);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("EXTRA_QRDATA", Parcels.wrap(qrData));
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
                return;
            }
        } catch (Exception e) {}


        try {
            QRTransferData qrData =  QRCZParser.parse(rawResult.getText());
            if (qrData != null) {
                qrData.setType(QRTransferData.QRCodeType.CZ);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("EXTRA_QRDATA", Parcels.wrap(qrData));
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
                return;
            }
        } catch (Exception e) {}

        // Reached only when every parser threw or returned null. No result is set on this path, so
        // the caller sees the activity's default result.
        Snackbar.make(binding.getRoot(), getString(R.string.qr_invalid_description), Snackbar.LENGTH_LONG).show();
        getActivity().finish();
    }

    /**
     * Any scan error closes the activity without setting a result.
     */
    public void onScanError(Throwable e) throws Exception {
        getActivity().finish();
    }


    /**
     * Used when the user may still be asked. The answers go to a ScanCallbackAdapter holding this
     * fragment, and the dialog is registered under the PERMISSION tag.
     */
    public void showPermissionDialog() {
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(R.string.permission_alert_title,
                R.string.permission_request_alert_qrscanner_message, R.string.settings_yes, R.string.settings_no);
        dialogFragment.listener = new ScanCallbackAdapter(this);
        dialogFragment.show(getFragmentManager(), "PERMISSION");
    }


}
