// Stand-in for the result type of the Rx runtime-permission library the app uses (RxPermissions,
// not served on Maven Central), written from its callers: one permission's name, whether it is
// granted, and whether the system would show a rationale for it now.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;
    /**
     * RxPermissions names this field shouldShowRequestPermissionRationale.
     */
    public final boolean shouldShowRationale;

    public Permission(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
