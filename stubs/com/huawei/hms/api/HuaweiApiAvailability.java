// Stand-in for Huawei Mobile Services' availability check (the Huawei SDK is not served): this host
// has no Huawei Mobile Services.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    /** The result code for "services missing". */
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        // Always "missing" here, whatever the device; Huawei's check reports what the device has.
        return SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }
}
