/*
 * Dialog click listener that tells the permission service's result handler the permission was not
 * granted; the button index is not consulted, so any button does the same.
 */
package ui.permission;

import android.content.DialogInterface;

import at.privatra.sdk.ui.presentation.viewservices.BCUIPermissionService;
import at.privatra.sdk.ui.presentation.viewservices.permission.BCUIPermissionResultHandler;

import kotlin.jvm.internal.Intrinsics;

public final class NotGrantedListener implements DialogInterface.OnClickListener {
    public final BCUIPermissionService permissionService;

    public NotGrantedListener(final BCUIPermissionService permissionService) {
        this.permissionService = permissionService;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // With no handler set the click does nothing; the field is read again into a local before
        // the call.
        if (this.permissionService.resultHandler != null) {
            final BCUIPermissionResultHandler resultHandler = this.permissionService.resultHandler;
            if (resultHandler != null) {
                resultHandler.notGranted();
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
