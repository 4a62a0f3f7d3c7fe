package at.privatra.sdk.bluetooth;

/**
 * The BlueBuy SDK's resource ids: the same ids as the app's R (at.bks.mbanking.R), as a library R holds them.
 */
public final class R {

    public static final class string {
        public static final int privatra_sdk_bluetooth_base_endpoint_staging = 2131951886;
        public static final int privatra_sdk_bluetooth_currency_default = 2131951887;
        public static final int privatra_sdk_bluetooth_error_connection_failed = 2131951888;
        public static final int privatra_sdk_bluetooth_error_payment_done_failure = 2131951889;
        public static final int privatra_sdk_bluetooth_error_vend_failure = 2131951890;
        public static final int privatra_sdk_bluetooth_online_error_code_0 = 2131951891;
        public static final int privatra_sdk_bluetooth_online_error_code_1 = 2131951892;
        public static final int privatra_sdk_bluetooth_online_error_code_3 = 2131951893;
        public static final int privatra_sdk_bluetooth_online_error_code_4 = 2131951894;
        public static final int privatra_sdk_bluetooth_rest_root_url_production = 2131951895;
        public static final int privatra_sdk_bluetooth_rest_root_url_sandbox = 2131951896;
        public static final int privatra_sdk_bluetooth_rest_root_url_staging = 2131951897;
    }
}
