package app.screens;

import android.Manifest;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import at.melnemex.mbanking.R;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.apache.commons.validator.routines.UrlValidator;

/**
 * Base of the detail screens that offer a document (PDF) for download: the document button is
 * shown only for a valid document URL (getInputValue()), and a tap asks for the storage
 * permission first. Granted runs onPermissionGranted(); a denial with a rationale due explains
 * and offers to ask again; a permanent denial shows the denied dialog.
 */
public abstract class StoragePermissionFragment extends BaseFragment {

    public RxPermissions permissionManager;

    public Button printReceiptButton;
    public Button actionButton;

    /** The document URL the screen offers, or null. */
    public abstract String getInputValue();

    /** Runs once the storage permission is granted. */
    public abstract void onPermissionGranted();

    public void requestStoragePermissionAndRun() {
        // One result arrives per requested permission; here there is only the storage one.
        permissionManager.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                onPermissionGranted();
            } else if (permission.shouldShowRationale) {
                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.permission_alert_title,
                        R.string.permission_request_alert_pdfdownload_message, R.string.settings_yes, R.string.settings_no);
                // Agreeing asks again.
                dialog.listener = new DialogCallbackAdapter(this);
                dialog.show(getFragmentManager(), "PERMISSION");
            } else {
                // The permanent-denial dialog runs 150 ms later, outside the permission callback.
                new Handler().postDelayed(new PermissionDeniedRunnable(this), 150);
            }
        });
    }

    /** The print (receipt) button: shown with the download behind it only for a valid URL. */
    public void updateButtonVisibility() {
        bindDocumentButton(printReceiptButton);
    }

    /** The action button of the binding-based screens, same rule as the print button. */
    public void configureActions() {
        bindDocumentButton(actionButton);
    }

    /**
     * UrlValidator with its defaults accepts only http, https and ftp URLs. A bare file name or
     * relative path hides the button.
     */
    private void bindDocumentButton(Button button) {
        String url = getInputValue();
        if (url != null && new UrlValidator().isValid(url)) {
            button.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so binding again never stacks clicks.
            button.setOnClickListener(v -> requestStoragePermissionAndRun());
        } else {
            button.setVisibility(View.GONE);
        }
    }
}
