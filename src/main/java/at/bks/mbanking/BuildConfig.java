package at.bks.mbanking;

import at.melnemex.mbanking.services.disposer.model.Disposer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@SuppressWarnings({"IndexOfReplaceableByContains", "TrivialFunctionalExpressionUsage"})
public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
    public final static String APPLICATION_ID = "at.bks.mbanking";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "production";
    public final static int VERSION_CODE = 3615;
    public final static String VERSION_NAME = "4.3.1";
    // Fields from product flavor: production
    public final static Map<String, String> BACKEND_URLS =
            new HashMap<String, String>() {{
                put("PRODUCTION", "https://mobilebanking.bank.example/international-services");
            }}
                    ;
    public final static Map<String, String> BACKEND_WS_URLS =
            new HashMap<String, String>() {{
                put("PRODUCTION", "wss://secure.banking.example/websocket/nativewebsocket");
            }}
                    ;
    public final static Map<String, String> CERTIFICATE_FINGERPRINT =
            new HashMap<String, String>() {{
                put("PRODUCTION", "sha256/amDpS05PoW1K7IsCnrj7vsl2sPu4YbxWNlh2mkOMlNQ=#sha256/nwS1C7fUegw4rWZ8WHLGkKirZnF4HRgwFZyVxVmQfKg=");
            }}
                    ;
    public final static String PRIVATRA_RETURN_LINK = "examplebank-app://privatra/onboarding/end";
    public final static String SDK_HOST = "BKS_BANKING_APP";
    public final static List<Disposer> DISPOSERS = new ArrayList<>();
    public final static String[] ENVIRONMENTS = new String[]{
            "TEST", "INTEGRATION", "PRODUCTION"
    };
}
