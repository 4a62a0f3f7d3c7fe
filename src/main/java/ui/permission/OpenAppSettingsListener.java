/*
 * Dialog click listener that opens the system app-details settings screen for this app from the
 * held fragment, launched so a result comes back to that fragment.
 */
package ui.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import at.privatra.sdk.ui.BCFragmentBase;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final BCFragmentBase fragment;

    public OpenAppSettingsListener(final BCFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        final Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // The URI takes the form package:<name>, e.g. package:com.example.app; a null activity
            // instead reaches Intrinsics.throwNpe, which throws NullPointerException.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            // Request code 1 identifies this launch in the fragment's onActivityResult.
            this.fragment.startActivityForResult(intent, 1);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
