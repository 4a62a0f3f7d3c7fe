/*
 * Declares two callbacks, one for an activity result and one for a permission-request result. Each
 * gets its request code and returns a boolean to its caller.
 */
package at.privatra.sdk.ui.presentation.viewservices.permission;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public interface BCUIPermissionRequestHandler {
    boolean onActivityResult(final Context context, final int requestCode, final int resultCode, final Intent data);
    boolean onRequestPermissionsResult(final Fragment parentFragment, final int requestCode, final String[] permissions, final int[] grantResults);
}
