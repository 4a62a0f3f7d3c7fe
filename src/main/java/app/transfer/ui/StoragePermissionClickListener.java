/*
 * Saves a PDF on click when write access to external storage is already granted. Otherwise it asks
 * for that permission through the fragment with request code 1, and the answer goes to the
 * fragment's permission result callback.
 */
package app.transfer.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final TransferResultFragment fragment;

    public StoragePermissionClickListener(TransferResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(this.fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            this.fragment.savePdf();
        } else {
            this.fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
