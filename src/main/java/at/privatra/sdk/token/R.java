package at.privatra.sdk.token;

/**
 * The token SDK's resource ids: the same ids as the app's R (at.bks.mbanking.R), as a library R holds them.
 */
public final class R {

    public static final class string {
        public static final int privatra_sdk_token_base_endpoint_staging = 2131951898;
        public static final int privatra_sdk_token_host_ca_production = 2131951899;
        public static final int privatra_sdk_token_host_ca_sandbox = 2131951900;
        public static final int privatra_sdk_token_host_ca_staging = 2131951901;
        public static final int privatra_sdk_token_host_production = 2131951902;
        public static final int privatra_sdk_token_host_sandbox = 2131951903;
        public static final int privatra_sdk_token_host_staging = 2131951904;
        public static final int privatra_sdk_token_socket_endpoint_production = 2131951905;
        public static final int privatra_sdk_token_socket_endpoint_sandbox = 2131951906;
        public static final int privatra_sdk_token_socket_endpoint_staging = 2131951907;
    }

    public static final class raw {
        public static final int jwt_cert = 0x7f120100;
        public static final int privatra_intermediate_ca_cert = 0x7f120101;
        public static final int privatra_root_ca_cert = 0x7f120102;
    }
}
