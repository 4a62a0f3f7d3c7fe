package app.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import at.privatra.sdk.core.BCBackgroundTask;
import at.privatra.sdk.core.Logger;
import at.privatra.sdk.core.network.BCNetworkUtil;
import at.privatra.sdk.core.network.BCRestHttpRequestException;
import at.privatra.sdk.core.network.BCRestRequest;
import at.privatra.sdk.core.network.BCRestRequestCertificateSpec;
import at.privatra.sdk.core.network.BCRestRequestMethod;
import at.privatra.sdk.core.network.BCRestResponse;
import at.privatra.sdk.token.BCAcknowledgeType;
import at.privatra.sdk.token.BCBarcode;
import at.privatra.sdk.token.BCBiometricPromptInfo;
import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCCardMenu;
import at.privatra.sdk.token.BCCardState;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.BCLoyaltyNotification;
import at.privatra.sdk.token.BCMerchantTokenMessage;
import at.privatra.sdk.token.BCPortalDeepLink;
import at.privatra.sdk.token.BCRetailer;
import at.privatra.sdk.token.BCSdkState;
import at.privatra.sdk.token.BCTokenCardInvalidStateException;
import at.privatra.sdk.token.BCTokenDtoCardMenu;
import at.privatra.sdk.token.BCTokenDtoCardRequestToken;
import at.privatra.sdk.token.BCTokenDtoLoyaltyClaimToken;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenFingerprintException;
import at.privatra.sdk.token.BCTokenFingerprintManager;
import at.privatra.sdk.token.BCTokenHostNotVerifiedException;
import at.privatra.sdk.token.BCTokenInternalException;
import at.privatra.sdk.token.BCTokenInvalidPinLengthException;
import at.privatra.sdk.token.BCTokenJWTVerifier;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCTokenNoCardException;
import at.privatra.sdk.token.BCTokenNoNetworkException;
import at.privatra.sdk.token.BCTokenNotAllowedException;
import at.privatra.sdk.token.BCTokenQRCodeResponse;
import at.privatra.sdk.token.BCTokenRestMappingKt;
import at.privatra.sdk.token.BCTokenSDKLockedException;
import at.privatra.sdk.token.BCTokenSecurePRNG;
import at.privatra.sdk.token.BCTokenWebSocketManager;
import at.privatra.sdk.token.BCTransactionType;
import at.privatra.sdk.token.BCUiSdkConfig;
import at.privatra.sdk.token.BCUnlockType;
import at.privatra.sdk.token.R;
import at.privatra.sdk.token.libraries.com.sjl.util.Lib__Foreground;

import app.util.StringHelper;
import app.lzma.JsonUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the public manager API, the class is the websocket payment callback passed to
 * BCTokenWebSocketManager in initialize, so server pushes arrive in onReceiveNotification,
 * onRequestPaymentConfirmation and the other on* methods below. Those methods store data in
 * tokenState and then forward to whatever paymentCallback or loyaltyCallback is registered at that
 * moment.
 */
public class TokenManagerImpl implements BCTokenManager, BCTokenWebSocketManager.BCTokenWebSocketPaymentCallback {
    /**
     * Overwritten on every initialize call, including repeated ones, while the logger level and
     * foreground listener are set only on the first successful pass.
     */
    public BCTokenManager.Environment environment;
    /**
     * Assigned only inside the one-time block of initialize, so a second initialize with another
     * Context keeps the first one here, while the REST client and stores are rebuilt from the new
     * argument.
     */
    public Context context;
    /**
     * Shared by all background tasks; its host field is mutable and each request sets it first
     * through setHost, because registration switches it to the CA host.
     */
    public PaymentRestClient restClient;
    /**
     * Created in initialize with this object as its payment callback; connectIfOnline connects it
     * and lock disconnects it.
     */
    public BCTokenWebSocketManager webSocketManager;
    /**
     * Guards the one-time part of initialize (foreground listener and logger). It is cleared again
     * when the second part of initialize throws, so a later call can repeat that setup.
     */
    public boolean initialized;
    /**
     * Holds the SDK state, the unlock secret, the card store, the fingerprint manager and the
     * pending payment and notification maps; it is null until initialize succeeds, so every method
     * that reads it needs initialize first.
     */
    public SdkSession tokenState;
    /**
     * Must be non-null at initialize, which throws NullPointerException otherwise; it receives
     * onReset from clearLocalState and onResetInvalidKeystore at the end of initialize.
     */
    public BCTokenManager.BCTokenResetCallback resetCallback;
    /**
     * Optional; each websocket forwarder checks it for null, so events that arrive with no
     * callback registered are dropped after being stored.
     */
    public BCTokenManager.BCTokenPaymentCallback paymentCallback;
    public BCTokenManager.BCTokenLoyalityCallback loyaltyCallback;
    /**
     * Keystore wrapper under the HTTPS alias. It receives the bundled root and intermediate CA
     * certificates in initialize and is handed to CsrGenerator when registration builds its
     * certificate request.
     */
    public SecureKeyStore httpsPrefs;
    /**
     * Points at the process-wide SharedPreferencesManager.instance, which initialize reuses while
     * it reports itself initialized.
     */
    public SharedPreferencesManager secureStorage;
    /**
     * Built only when the bundled JWT certificate parses in initialize; verifyFragmentToken reads
     * its algorithm and expected claims.
     */
    public BCTokenJWTVerifier jwtVerifier;

    /**
     * The constant's name() is sent to the server verbatim as the payment state, either as the
     * "state" field or as the action argument of payOrder.
     */
    public enum PaymentAction {
        APPROVED, CANCELLED;
    }

    /**
     * Static helper called after registration, after a successful unlock and after a barcode
     * session. It connects the websocket only when the device is online and the SDK is registered,
     * and it swallows the BCTokenException from requireState so a background task never fails just
     * because the state is wrong.
     */
    public static void connectIfOnline(TokenManagerImpl manager) {
        try {
            if (BCNetworkUtil.isNetworkConnected(manager.context)) {
                manager.requireState(BCSdkState.SDK_REGISTERED);
                manager.webSocketManager.connect();
            }
        } catch (BCTokenException unused) {
        }
    }

    /**
     * Shared path for approving (tip i) or cancelling a pending payment with id j; str, when
     * non-empty, is a code passed to payOrder, otherwise the request goes to orders/approve. The
     * checks run on the caller's thread and throw, while the network call and its outcome go to
     * the callback.
     */
    public final void resolvePayment(long j, final String str, final int i, final PaymentAction paymentAction, final BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        SdkSession sdkSession = this.tokenState;
        // The pending request is removed before the HTTP call, so each id can be resolved once: a
        // second call with the same id gets BCTokenNotAllowedException even if the first call
        // later fails on the network.
        final PaymentRequest paymentRequest = sdkSession.notificationsById.get(j);
        if (paymentRequest != null) {
            sdkSession.notificationsById.remove(j);
        }
        // An unknown or already consumed id ends here; with a null callback the call simply
        // returns with no signal at all.
        if (paymentRequest == null) {
            if (bCTokenResultCallback != null) {
                bCTokenResultCallback.onError(new BCTokenNotAllowedException());
                return;
            }
            return;
        }
        new BCBackgroundTask() {
            @Override
            public Object handleBackground(Object[] objArr) throws Exception {
                // Two server routes: a non-empty caller code goes through payOrder together with
                // the request's own code, and an empty or null code builds the orders/approve POST
                // inline.
                if (!TextUtils.isEmpty(str)) {
                    TokenManagerImpl.this.restClient.payOrder(TokenManagerImpl.this.tokenState.getJwtToken(), paymentRequest.code, str, i, paymentAction.name());
                } else {
                    PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                    String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                    // The client's host is shared state that registration points at the CA host,
                    // so every request resets it to the regular host before building the request.
                    paymentRestClient.setHost(paymentRestClient.resolveHost());
                    LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("code", paymentRequest.code);
                    // The tip is sent as a decimal string, for example i = 150 gives "150", and i
                    // = 0 from cancelPayment gives "0".
                    linkedHashMap.put("tip_amount", "" + i);
                    linkedHashMap.put("state", paymentAction.name());
                    // Passing certificateSpec makes the request use the client certificate alias
                    // set up in initialize, which registerSdk filled in the AndroidKeyStore.
                    BCRestRequest request = new BCRestRequest("orders/approve", BCRestRequestMethod.POST, paymentRestClient.buildHeaders(jwtToken), linkedHashMap, paymentRestClient.certificateSpec);
                    // Any exception from the request or from checkResponse ends the task in
                    // handleError rather than handleResult.
                    paymentRestClient.checkResponse(paymentRestClient.httpClient.requestSecureSync(request));
                }
                return Boolean.TRUE;
            }

            @Override
            public void handleError(Exception exc) {
                // Only the message is logged; the caller never sees the specific exception,
                // because every failure is reported through StringHelper.internalError.
                BCLog.e("BCTokenManager", exc.getMessage());
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    StringHelper.internalError(bCTokenResultCallback2);
                }
            }

            @Override
            public void handleResult(Object obj) {
                // handleBackground always returns TRUE, so reaching this method means the request
                // went through without throwing.
                Boolean bool = (Boolean) obj;
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    bCTokenResultCallback2.onResult(bool);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Acknowledges a websocket notification with id j using the path the server supplied with it.
     * Like resolvePayment, the entry is removed from tokensById before the request, so each id can
     * be acknowledged once; an unknown id returns without calling the callback at all.
     */
    @Override
    public void acknowledgeNotification(long j, final BCAcknowledgeType bCAcknowledgeType, final BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        SdkSession sdkSession = this.tokenState;
        final NotificationData notificationData = sdkSession.tokensById.get(j);
        if (notificationData != null) {
            sdkSession.tokensById.remove(j);
        }
        if (notificationData == null) {
            return;
        }
        new BCBackgroundTask() {
            @Override
            public Object handleBackground(Object[] objArr) throws Exception {
                // A notification without an acknowledge path sends no request, yet the task still
                // returns TRUE and the callback reports success.
                if (!TextUtils.isEmpty(notificationData.acknowledgePath)) {
                    PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                    String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                    String acknowledgePath = notificationData.acknowledgePath;
                    paymentRestClient.setHost(paymentRestClient.resolveHost());
                    LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                    // The acknowledge type's getValue() is the only body field; the server path
                    // itself comes from the notification.
                    linkedHashMap.put("ack", bCAcknowledgeType.getValue());
                    // concatAll with an empty prefix leaves the server-given path as the request
                    // path, so it is resolved against whatever host setHost just chose.
                    BCRestRequest request = new BCRestRequest(StringHelper.concatAll("", acknowledgePath), BCRestRequestMethod.POST, paymentRestClient.buildHeaders(jwtToken), linkedHashMap, paymentRestClient.certificateSpec);
                    paymentRestClient.checkResponse(paymentRestClient.httpClient.requestSecureSync(request));
                }
                return Boolean.TRUE;
            }

            @Override
            public void handleError(Exception exc) {
                BCLog.e("BCTokenManager", exc.getMessage());
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    StringHelper.internalError(bCTokenResultCallback2);
                }
            }

            @Override
            public void handleResult(Object obj) {
                Boolean bool = (Boolean) obj;
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    bCTokenResultCallback2.onResult(bool);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Approves a payment identified by code str2 using caller code str; the tip is fixed at 0 and
     * the state at "APPROVED". The result is a BarcodeResponse whose barcode and code go to the
     * callback, and an empty str is refused with BCTokenNotAllowedException.
     */
    @Override
    public void approvePayment(final String str, final String str2, final BCTokenManager.BCTokenApproveResultCallback bCTokenApproveResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        if (!TextUtils.isEmpty(str)) {
            new BCBackgroundTask() {
                @Override
                public Object handleBackground(Object[] objArr) throws Exception {
                    // Argument order matters: the second payOrder argument is the request code
                    // (str2) and the third the caller's code (str), the same places resolvePayment
                    // uses for paymentRequest.code and its own str.
                    return TokenManagerImpl.this.restClient.payOrder(TokenManagerImpl.this.tokenState.getJwtToken(), str2, str, 0, "APPROVED");
                }

                @Override
                public void handleError(Exception exc) {
                    // Unlike most tasks here, this one reports BCTokenInternalException directly,
                    // because its callback type is not a BCTokenResultCallback.
                    BCLog.e("BCTokenManager", exc.getMessage());
                    BCTokenManager.BCTokenApproveResultCallback bCTokenApproveResultCallback2 = bCTokenApproveResultCallback;
                    if (bCTokenApproveResultCallback2 != null) {
                        bCTokenApproveResultCallback2.onError(new BCTokenInternalException());
                    }
                }

                @Override
                public void handleResult(Object obj) {
                    BarcodeResponse approveResult = (BarcodeResponse) obj;
                    BCTokenManager.BCTokenApproveResultCallback bCTokenApproveResultCallback2 = bCTokenApproveResultCallback;
                    if (bCTokenApproveResultCallback2 != null) {
                        bCTokenApproveResultCallback2.onResult(approveResult.barcode, approveResult.code);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (bCTokenApproveResultCallback != null) {
            bCTokenApproveResultCallback.onError(new BCTokenNotAllowedException());
        }
    }

    /**
     * Two-part setup. The first part, run only once per object, installs a foreground listener
     * that locks on going to background and sets the log level. The second part, run on every
     * call, rebuilds storage, the REST client, certificates, the session, the websocket manager
     * and the JWT verifier. Any exception in the second part clears initialized and is rethrown as
     * RuntimeException; a cleared invalid-keystore cache is reported only after everything
     * succeeded.
     */
    public void initialize(Context context, Environment environment, @NonNull BCTokenManager.BCTokenResetCallback bCTokenResetCallback, String str) throws BCTokenException {
        boolean z;
        // Explicit check because the NonNull annotation is not enforced at run time; without a
        // reset callback, clearLocalState and the final onResetInvalidKeystore call would have
        // nothing to notify.
        if (bCTokenResetCallback == null) {
            throw new NullPointerException("Passing 'null' argument to parameter annotated as @NonNull.");
        }
        this.environment = environment;
        if (!this.initialized) {
            this.initialized = true;
            this.context = context;
            this.resetCallback = bCTokenResetCallback;
            try {
                // Lib__Foreground.get can throw IllegalStateException when it cannot reach the
                // application context; that is logged and setup continues without background
                // locking.
                Lib__Foreground.get(context).addListener(new Lib__Foreground.Listener() {
                    @Override
                    public void onBecameForeground() {
                    }

                    @Override
                    public void onBecameBackground() {
                        // A registered SDK is locked whenever the app leaves the foreground.
                        // States other than SDK_NEW that are not SDK_REGISTERED make lock throw
                        // from requireState, which the catch below only logs.
                        if (TokenManagerImpl.this.getState() != BCSdkState.SDK_NEW) {
                            try {
                                TokenManagerImpl.this.lock();
                                BCLog.e("BCTokenManager", "Successfully locked token sdk when app goes to background.");
                            } catch (BCTokenException unused) {
                                BCLog.e("BCTokenManager", "Failed to lock token sdk when app goes to background.");
                            }
                        }
                    }
                });
            } catch (IllegalStateException unused) {
                BCLog.e("BCTokenManager", "Failed start foreground/background manager - cannot obtain the application context.");
            }
            // The logger is installed once, so a later initialize with a different environment
            // changes the environment field but not the log level.
            Logger logger = new Logger();
            logger.setLogLevel(environment.getLogLevel());
            BCLog.setLogger(logger);
        }
        try {
            // The plain preferences file is opened here only to test whether it holds entries; the
            // encrypted store is built from the same context further down.
            SharedPreferences sharedPreferences = context.getSharedPreferences("at.privatra.sdk.token.BCTokenSharedPreferences", 0);
            // When the keystore alias is missing while the preferences file still has entries, the
            // file is cleared, and z remembers this so onResetInvalidKeystore fires once setup has
            // finished. The test has to run before the SecureKeyStore on the next line is
            // constructed.
            if (!SecureKeyStore.containsKey("at.privatra.sdk.token.BC_TOKEN_CRYPTO") && sharedPreferences.getAll().size() > 0) {
                sharedPreferences.edit().clear().apply();
                z = true;
            } else {
                z = false;
            }
            SecureKeyStore secureKeyStore = new SecureKeyStore(context, "at.privatra.sdk.token.BC_TOKEN_CRYPTO");
            SharedPreferencesManager sharedPreferencesManager2 = SharedPreferencesManager.instance;
            // The manager is a process-wide singleton; a new one is built only when none exists or
            // the existing one reports itself not initialized, so repeated initialize calls keep
            // the same encrypted store.
            if (sharedPreferencesManager2 == null || !sharedPreferencesManager2.initialized) {
                SharedPreferencesManager.instance = new SharedPreferencesManager(context, secureKeyStore);
            }
            this.secureStorage = SharedPreferencesManager.instance;
            // The device id is a random UUID made the first time and then persisted. If persisting
            // fails, the new id is still used for this run, but the next initialize will make a
            // different one.
            String deviceId = this.secureStorage.securePrefs.getString("KEY_DEVICE_ID", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                try {
                    this.secureStorage.securePrefs.putString("KEY_DEVICE_ID", deviceId);
                } catch (SecureStorageException unused) {
                    BCLog.e("BCTokenSharedPreferencesManager", "Failed to put DEVICE ID to shared preferences!");
                }
            }
            // str is passed unchanged to both the REST client and the websocket manager; the
            // device id goes only to the REST client.
            this.restClient = new PaymentRestClient(context, environment, str, deviceId);
            SecureKeyStore secureKeyStore2 = new SecureKeyStore(context, "at.privatra.sdk.token.BC_TOKEN_HTTPS");
            this.httpsPrefs = secureKeyStore2;
            // The bundled root and intermediate CA certificates are stored under the CA alias in
            // the HTTPS keystore, alongside the key pair that registration's certificate request
            // is built from.
            secureKeyStore2.setServerCertificates("at.privatra.sdk.token.BC_TOKEN_CA", this.context.getResources().openRawResource(R.raw.privatra_root_ca_cert), this.context.getResources().openRawResource(R.raw.privatra_intermediate_ca_cert));
            PaymentRestClient paymentRestClient = this.restClient;
            // The same two alias names are given to the websocket manager below; the first names
            // the AndroidKeyStore entry that registerSdk fills with the server-signed client
            // certificate.
            paymentRestClient.certificateSpec = new BCRestRequestCertificateSpec("at.privatra.sdk.token.BC_TOKEN_X-SIGNED", "at.privatra.sdk.token.BC_TOKEN_HTTPS");
            Context context2 = this.context;
            SharedPreferencesManager sharedPreferencesManager3 = this.secureStorage;
            // The session is built after secureStorage is assigned, since it is handed that store
            // for all persisted fields.
            this.tokenState = new SdkSession(context2, sharedPreferencesManager3);
            // Passing this registers the manager as the websocket's payment callback, which routes
            // pushed payment requests to onRequestPaymentConfirmation.
            BCTokenWebSocketManager create = BCTokenWebSocketManager.Builder.create(context, environment, str, this.tokenState, this);
            this.webSocketManager = create;
            create.setClientCertificateSpec("at.privatra.sdk.token.BC_TOKEN_X-SIGNED", "at.privatra.sdk.token.BC_TOKEN_HTTPS");
            Context context3 = this.context;
            Certificate certificate = null;
            try {
                // A parse failure only logs, which leaves jwtVerifier unset; other exceptions,
                // such as a missing resource, fall into the outer catch and fail initialize.
                certificate = CertificateFactory.getInstance("X.509").generateCertificate(context3.getResources().openRawResource(R.raw.jwt_cert));
            } catch (CertificateException unused2) {
                BCLog.e("BCTokenManager", "Failed to load JWT Certificate.");
            }
            if (certificate != null) {
                this.jwtVerifier = new BCTokenJWTVerifier(BCTokenJWTVerifier.Algorithm.RS256, certificate.getPublicKey());
            }
        } catch (Exception e) {
            BCLog.e("BCTokenManager", e.getMessage());
            this.initialized = false;
            throw new RuntimeException("Failed to initialize TokenSDK!", e);
        }
        // Runs after the try, so the invalid-keystore reset is reported only when the rest of
        // initialize succeeded; on failure the RuntimeException above is thrown instead.
        if (z) {
            this.resetCallback.onResetInvalidKeystore();
        }
    }

    /**
     * Checks the JWT carried in a URL fragment: the token is the text after the last '=' in the
     * fragment, for example a fragment "t=aaa.bbb.ccc" yields "aaa.bbb.ccc". Its header algorithm
     * must match the verifier, its RSA signature must verify, and each expected claim must hold.
     * Any mismatch throws JwtFormatException, and a URL with no fragment throws when split is
     * called on the null fragment.
     */
    public final void verifyFragmentToken(String str) throws Exception {
        String[] split = URI.create(str).getFragment().split("=");
        String str2 = split[split.length - 1];
        BCTokenJWTVerifier bCTokenJWTVerifier = this.jwtVerifier;
        // Adding "exp" with a null value makes the claim loop below check expiry; the value itself
        // is never read for that key.
        bCTokenJWTVerifier.claims.put("exp", null);
        JwtToken jwtToken = new JwtToken(str2);
        // The verifier's algorithm enum name, RS256, must equal the header's "alg" string exactly,
        // because compareTo is case sensitive.
        if (bCTokenJWTVerifier.algorithm.name().compareTo(jwtToken.header.algorithm) != 0) {
            throw new JwtFormatException("The algorithm doesn't match the defined one.");
        }
        // The signature is checked by verifyTokenSignature against the bundled certificate,
        // separately from parsing the token into a JwtToken.
        verifyTokenSignature(str2);
        // Only the keys "iss" and "exp" are checked in the loop; any other expected claim stored
        // in the verifier is ignored.
        Map<String, Object> tokenClaims = jwtToken.payload.claims;
        boolean z = true;
        for (Map.Entry<String, Object> entry : bCTokenJWTVerifier.claims.entrySet()) {
            String key = entry.getKey();
            if (key.equals("iss")) {
                // The issuer must equal the expected string exactly; a token with no "iss" claim
                // makes the cast and compareTo throw instead of returning a mismatch.
                if (((String) tokenClaims.get("iss")).compareTo((String) entry.getValue()) != 0) {
                    z = false;
                    break;
                }
            } else if (key.equals("exp")) {
                // "exp" is in seconds since the epoch
                if (((Integer) tokenClaims.get("exp")).intValue() < System.currentTimeMillis() / 1000L) {
                    // For example, an expiry of 1000 checked when the current time is 1005 seconds
                    // fails here, while an expiry equal to the current second still passes.
                    z = false;
                    break;
                }
            }
        }
        // The first failing claim breaks out of the loop; one message covers both an issuer and an
        // expiry mismatch.
        if (!z) {
            throw new JwtFormatException("The claim values doesn't match the defined ones.");
        }
    }

    /**
     * Verifies the RS256 signature of a compact JWT. It reloads the bundled certificate on each
     * call, feeds header "." payload as UTF-8 bytes to SHA256withRSA, and decodes the third part
     * as unpadded URL-safe Base64 before verify.
     */
    private void verifyTokenSignature(String token) throws Exception {
        String[] parts = token.split("\\.");
        // A compact JWT has exactly three dot-separated parts, for example "h.p.s"; anything else
        // is rejected before the certificate is loaded.
        if (parts.length != 3) {
            throw new JwtFormatException("The token doesn't have a valid format.");
        }
        Certificate certificate;
        try (InputStream inputStream = this.context.getResources().openRawResource(R.raw.jwt_cert)) {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(certificate.getPublicKey());
        signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
        // The signature is decoded with the URL-safe alphabet and without padding, which is how
        // JWT segments are encoded.
        if (!signature.verify(Base64.decode(parts[2], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING))) {
            throw new JwtFormatException("The token signature doesn't match.");
        }
    }

    /**
     * Cancels pending payment j through resolvePayment with a tip of 0. The code str is passed
     * through, so a non-empty code uses the payOrder route and an empty one uses orders/approve
     * with state CANCELLED.
     */
    @Override
    public void cancelPayment(long j, String str, BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        resolvePayment(j, str, 0, PaymentAction.CANCELLED, bCTokenResultCallback);
    }

    /**
     * Changes the PIN from bArr to bArr2 and enables or removes fingerprint unlock according to z.
     * The old secret is applied and checked on the caller's thread. The background task tells the
     * server the salted hash of the new PIN and the previous secret hash, and only after the
     * server accepts does it re-encrypt local storage and swap the in-memory keys.
     */
    @Override
    public void changePin(byte[] bArr, final byte[] bArr2, final boolean z, final BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        // Only the new PIN's length is checked, and at least 4 bytes are required; the old PIN is
        // validated by applySecret and checkUnlocked instead.
        if (bArr2.length < 4) {
            throw new BCTokenInvalidPinLengthException();
        }
        // The return value of applySecret is ignored; a wrong old PIN shows up when checkUnlocked
        // throws on the next line, before any task starts.
        this.tokenState.applySecret(bArr, z);
        this.tokenState.checkUnlocked();
        new BCBackgroundTask() {
            @Override
            public Object handleBackground(Object[] objArr) throws Exception {
                // Checked again in the background, because lock from the foreground listener can
                // run between scheduling and execution of the task.
                TokenManagerImpl.this.tokenState.checkUnlocked();
                BCTokenSecurePRNG.install();
                BCTokenSecurePRNG.LinuxPRNGSecureRandom secureRandom = new BCTokenSecurePRNG.LinuxPRNGSecureRandom();
                byte[] salt = new byte[16];
                // A fresh 16-byte random salt is made for every PIN change; it is saved locally
                // only after the server and the local re-encryption both succeed.
                secureRandom.engineNextBytes(salt);
                PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                // The previous hash is read before anything changes, so the server can match it
                // against the one it holds.
                byte[] previousSecret = TokenManagerImpl.this.tokenState.getSecretHash();
                SdkSession sdkSession = TokenManagerImpl.this.tokenState;
                sdkSession.checkUnlocked();
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                messageDigest.reset();
                messageDigest.update(salt);
                // digest after update(salt) hashes the salt followed by the PIN: for a 4-byte PIN
                // the input is 20 bytes and the result 32 bytes, which is then Base64 encoded for
                // the body.
                byte[] newSecret = messageDigest.digest(bArr2);
                paymentRestClient.setHost(paymentRestClient.resolveHost());
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("new_secret", Base64.encodeToString(newSecret, 2));
                linkedHashMap.put("prev_secret", Base64.encodeToString(previousSecret, 2));
                BCRestRequest request = new BCRestRequest("wallet", BCRestRequestMethod.PUT, paymentRestClient.buildHeaders(jwtToken), linkedHashMap, paymentRestClient.certificateSpec);
                // A server failure throws here, leaving local storage and keys untouched and
                // reporting an internal error to the callback.
                paymentRestClient.checkResponse(paymentRestClient.httpClient.requestSecureSync(request));
                SdkSession sdkSession2 = TokenManagerImpl.this.tokenState;
                SharedPreferencesManager sharedPreferencesManager = sdkSession2.store;
                byte[] unlockSecret = sdkSession2.unlockSecret;
                boolean changed = false;
                boolean stored;
                try {
                    // Re-encrypts every entry listed in preferenceKeys from the old unlock secret
                    // to the new PIN; the stored PIN length is updated only when this succeeds.
                    sharedPreferencesManager.securePrefs.changeSecret(unlockSecret, bArr2, SharedPreferencesManager.preferenceKeys);
                    int length = bArr2.length;
                    try {
                        sharedPreferencesManager.securePrefs.putInt("KEY_PIN_LENGTH", length);
                    } catch (SecureStorageException unused) {
                        BCLog.e("BCTokenSharedPreferencesManager", "Failed to put PIN LENGTH to shared preferences!");
                    }
                    stored = true;
                } catch (SecureStorageException unused2) {
                    BCLog.e("BCTokenSharedPreferencesManager", "Change secret failed.");
                    stored = false;
                }
                // When re-encryption throws, the session keeps the old secret and the task returns
                // false, although the server request has already completed.
                if (stored) {
                    // The session secret and the card store key must both move to the new PIN,
                    // since saveCards and later reads use cardManager.key.
                    sdkSession2.unlockSecret = bArr2;
                    sdkSession2.cardManager.key = bArr2;
                    if (z) {
                        sdkSession2.fingerprintManager.storeFingerprint(bArr2);
                    } else {
                        sdkSession2.fingerprintManager.removeFingerprint();
                    }
                    sdkSession2.checkUnlocked();
                    // The salt is saved encrypted under the new secret and also kept in memory for
                    // the current session.
                    sdkSession2.store.saveSalt(sdkSession2.unlockSecret, salt);
                    sdkSession2.salt = salt;
                    changed = true;
                }
                return changed;
            }

            @Override
            public void handleError(Exception exc) {
                BCLog.e("BCTokenManager", exc.getMessage());
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    StringHelper.internalError(bCTokenResultCallback2);
                }
            }

            @Override
            public void handleResult(Object obj) {
                Boolean bool = (Boolean) obj;
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    bCTokenResultCallback2.onResult(bool);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Removes the entry through the underlying SharedPreferences editor; apply writes
     * asynchronously, but the in-memory preferences change at once.
     */
    @Override
    public void clearLoyaltyNotification() {
        this.secureStorage.securePrefs.prefs.edit().remove("LOYALTY_NOTIFICATION").apply();
    }

    /**
     * Registers a new SDK in order: build a certificate request, POST clients on the CA host,
     * store an encrypted unlock token and the PIN length, unlock with the PIN, store the host,
     * fetch the signed client certificate into the AndroidKeyStore, create the wallet, then
     * persist the ids and the SDK_REGISTERED state. Any failure in the task locks the session and
     * wipes secure storage.
     */
    public final void registerSdk(final byte[] pin, final String sdkHost, final String anonHostUserId, final boolean enableFingerprint, final BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback, final byte[] migrationCode) throws BCTokenException {
        requireState(BCSdkState.SDK_NEW);
        requireNetwork();
        // PINs shorter than 4 bytes are refused before anything is sent;
        // setupSDKWithBiometricsOnly passes a 36-byte UUID string, which always passes.
        if (pin.length < 4) {
            throw new BCTokenInvalidPinLengthException();
        }
        // The host is set on the client before the task starts; it is persisted and copied into
        // the session only after the unlock step inside the task.
        this.restClient.sdkHost = sdkHost;
        new BCBackgroundTask() {
            @Override
            public Object handleBackground(Object[] objArr) throws Exception {
                PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                String csr = CsrGenerator.generateCsr(TokenManagerImpl.this.httpsPrefs);
                // The first two requests go to the CA host; the wallet request later switches back
                // with resolveHost.
                paymentRestClient.setHost(paymentRestClient.resolveHostCA());
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("csr", csr);
                // A missing user id is sent as an empty string, so the field is always present in
                // the body.
                linkedHashMap.put("anon_host_user_id", TextUtils.isEmpty(anonHostUserId) ? "" : anonHostUserId);
                // Built without a certificate spec and with an empty token, because the client
                // certificate and JWT do not exist yet at this point.
                BCRestRequest request = new BCRestRequest("clients", BCRestRequestMethod.POST, paymentRestClient.buildHeaders(""), linkedHashMap);
                BCRestResponse response = paymentRestClient.httpClient.requestSecureSync(request);
                paymentRestClient.checkResponse(response);
                // The JWT is taken from the first X-JWT header value when present, otherwise from
                // the body's "jwt" field, otherwise left null.
                List<String> responseHeaderEntry = response.getResponseHeaderEntry("X-JWT");
                String jwt;
                if (responseHeaderEntry != null) {
                    jwt = responseHeaderEntry.get(0);
                } else if (response.getResponseBody() != null) {
                    JSONObject jSONObject = new JSONObject(response.getResponseBody());
                    if (!jSONObject.isNull("jwt")) {
                        jwt = jSONObject.getString("jwt");
                    } else {
                        jwt = null;
                    }
                } else {
                    jwt = null;
                }
                String certUuid;
                if (response.getResponseBody() != null) {
                    JSONObject jSONObject = new JSONObject(response.getResponseBody());
                    certUuid = !jSONObject.isNull("cert_uuid") ? jSONObject.getString("cert_uuid") : null;
                    // These fields are read and their values discarded; only cert_uuid is used
                    // from this response.
                    if (!jSONObject.isNull("sdk_host_verification")) {
                        jSONObject.getString("sdk_host_verification");
                    }
                    if (!jSONObject.isNull("cert")) {
                        jSONObject.getString("cert");
                    }
                } else {
                    certUuid = null;
                }
                SharedPreferencesManager sharedPreferencesManager = TokenManagerImpl.this.secureStorage;
                SecurePreferences securePreferences = sharedPreferencesManager.securePrefs;
                // An unlock token that already exists means an earlier registration was stored, so
                // registration stops with BCTokenSDKLockedException, and handleError then wipes
                // local storage.
                if (securePreferences.prefs.contains("KEY_UNLOCK_TOKEN")) {
                    throw new BCTokenSDKLockedException();
                }
                // Stores a fixed value encrypted under the PIN under KEY_UNLOCK_TOKEN; its
                // presence is what the check just above looks for.
                securePreferences.putEncryptedString(pin, "KEY_UNLOCK_TOKEN", "PRIVATRA_SDK_SHARED_PREFERENCES");
                int length = pin.length;
                try {
                    sharedPreferencesManager.securePrefs.putInt("KEY_PIN_LENGTH", length);
                } catch (SecureStorageException unused) {
                    BCLog.e("BCTokenSharedPreferencesManager", "Failed to put PIN LENGTH to shared preferences!");
                }
                // Unlocks the session with the new PIN; the following checkUnlocked throws if that
                // did not work, which ends registration through handleError.
                TokenManagerImpl.this.tokenState.applySecret(pin, enableFingerprint);
                SdkSession sdkSession = TokenManagerImpl.this.tokenState;
                sdkSession.checkUnlocked();
                SharedPreferencesManager sharedPreferencesManager2 = sdkSession.store;
                byte[] unlockSecret = sdkSession.unlockSecret;
                try {
                    // The host is encrypted under the unlock secret; unlockWithSecret decrypts it
                    // again when the session has no cached host.
                    sharedPreferencesManager2.securePrefs.putEncryptedString(unlockSecret, "KEY_SDK_HOST", sdkHost);
                } catch (SecureStorageException unused2) {
                    BCLog.e("BCTokenSharedPreferencesManager", "Failed to put SDK HOST to shared preferences!");
                }
                sdkSession.sdkHost = sdkHost;
                // The JWT from the clients response is stored before the next request, which needs
                // it for its headers.
                TokenManagerImpl.this.tokenState.setJwtToken(jwt);
                PaymentRestClient paymentRestClient2 = TokenManagerImpl.this.restClient;
                String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                paymentRestClient2.setHost(paymentRestClient2.resolveHostCA());
                // Fetches the signed client certificate by the uuid from the first response; the
                // X-JWT and jwt values of this response are read and discarded.
                BCRestRequest request1 = new BCRestRequest(StringHelper.concatAll("certificates/", certUuid), BCRestRequestMethod.GET, paymentRestClient2.buildHeaders(jwtToken), null);
                BCRestResponse response1 = paymentRestClient2.httpClient.requestSecureSync(request1);
                paymentRestClient2.checkResponse(response1);
                List<String> responseHeaderEntry1 = response1.getResponseHeaderEntry("X-JWT");
                if (responseHeaderEntry1 != null) {
                    responseHeaderEntry1.get(0);
                } else if (response1.getResponseBody() != null) {
                    JSONObject jSONObject = new JSONObject(response1.getResponseBody());
                    if (!jSONObject.isNull("jwt")) {
                        jSONObject.getString("jwt");
                    }
                }
                String cert;
                if (response1.getResponseBody() != null) {
                    JSONObject jSONObject = new JSONObject(response1.getResponseBody());
                    if (!jSONObject.isNull("cert_uuid")) {
                        jSONObject.getString("cert_uuid");
                    }
                    if (!jSONObject.isNull("sdk_host_verification")) {
                        jSONObject.getString("sdk_host_verification");
                    }
                    if (!jSONObject.isNull("cert")) {
                        cert = jSONObject.getString("cert");
                    } else {
                        cert = null;
                    }
                } else {
                    cert = null;
                }
                // Without a certificate in the body, registration fails with
                // BCTokenInternalException through handleError.
                if (cert == null) {
                    throw new BCTokenInternalException();
                }
                try {
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(cert.getBytes(StandardCharsets.UTF_8));
                    // The body text is parsed as an X.509 certificate and stored in the
                    // AndroidKeyStore under the same alias that certificateSpec names, so that
                    // later requests carrying the spec can use it.
                    X509Certificate x509Certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(byteArrayInputStream);
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    keyStore.setCertificateEntry("at.privatra.sdk.token.BC_TOKEN_X-SIGNED", x509Certificate);
                    BCLog.d("BCTokenSecureKeyStore", "Token SDK: Set new client certificate.");
                } catch (Exception e) {
                    throw new SdkInternalException("Token SDK: Failed to set client certificate.", e);
                }
                RegistrationResponse registrationResponse;
                // The two branches build the same wallet POST and differ only in the
                // migration_code field, whose bytes become a String with the platform default
                // charset.
                if (migrationCode != null) {
                    PaymentRestClient paymentRestClient3 = TokenManagerImpl.this.restClient;
                    String jwtToken2 = TokenManagerImpl.this.tokenState.getJwtToken();
                    // createSalt returns the secret hash that is sent as "secret"; the same hash
                    // is what later barcode and PIN change requests send.
                    byte[] secretHash = TokenManagerImpl.this.tokenState.createSalt();
                    paymentRestClient3.setHost(paymentRestClient3.resolveHost());
                    LinkedHashMap<String, Object> linkedHashMap2 = new LinkedHashMap<>();
                    linkedHashMap2.put("secret", Base64.encodeToString(secretHash, 2));
                    linkedHashMap2.put("migration_code", new String(migrationCode));
                    BCRestRequest request2 = new BCRestRequest("wallet", BCRestRequestMethod.POST, paymentRestClient3.buildHeaders(jwtToken2), linkedHashMap2, paymentRestClient3.certificateSpec);
                    BCRestResponse response2 = paymentRestClient3.httpClient.requestSecureSync(request2);
                    paymentRestClient3.checkResponse(response2);
                    registrationResponse = new RegistrationResponse(response2);
                } else {
                    PaymentRestClient paymentRestClient3 = TokenManagerImpl.this.restClient;
                    String jwtToken2 = TokenManagerImpl.this.tokenState.getJwtToken();
                    byte[] secretHash = TokenManagerImpl.this.tokenState.createSalt();
                    paymentRestClient3.setHost(paymentRestClient3.resolveHost());
                    LinkedHashMap<String, Object> linkedHashMap2 = new LinkedHashMap<>();
                    linkedHashMap2.put("secret", Base64.encodeToString(secretHash, 2));
                    BCRestRequest request2 = new BCRestRequest("wallet", BCRestRequestMethod.POST, paymentRestClient3.buildHeaders(jwtToken2), linkedHashMap2, paymentRestClient3.certificateSpec);
                    BCRestResponse response2 = paymentRestClient3.httpClient.requestSecureSync(request2);
                    paymentRestClient3.checkResponse(response2);
                    registrationResponse = new RegistrationResponse(response2);
                }
                // Each persisted value is also cached in the session; a failed write is only
                // logged, so the value lives in memory for this run.
                SdkSession sdkSession2 = TokenManagerImpl.this.tokenState;
                String privaTraId = registrationResponse.privaTraId;
                try {
                    sdkSession2.store.securePrefs.putString("KEY_PRIVATRA_ID", privaTraId);
                } catch (SecureStorageException unused3) {
                    BCLog.e("BCTokenSharedPreferencesManager", "Failed to put WALLET ID to shared preferences!");
                }
                sdkSession2.privaTraId = privaTraId;
                SdkSession sdkSession3 = TokenManagerImpl.this.tokenState;
                String activeUserId = registrationResponse.activeUserId;
                try {
                    sdkSession3.store.securePrefs.putString("KEY_ACTIVE_USER_ID", activeUserId);
                } catch (SecureStorageException unused4) {
                    BCLog.e("BCTokenSharedPreferencesManager", "Failed to put ACITVE USER ID to shared preferences!");
                }
                sdkSession3.activeUserId = activeUserId;
                SdkSession sdkSession4 = TokenManagerImpl.this.tokenState;
                BCSdkState bCSdkState = BCSdkState.SDK_REGISTERED;
                try {
                    // The state is persisted as a string as well as set on the session, after the
                    // wallet has been created.
                    sdkSession4.store.securePrefs.putString("KEY_STATE", "SDK_REGISTERED");
                } catch (SecureStorageException unused5) {
                    BCLog.e("BCTokenSharedPreferencesManager", "Failed to put STATE to shared preferences!");
                }
                sdkSession4.state = bCSdkState;
                // Only now is the state SDK_REGISTERED, so this call passes requireState and can
                // connect the websocket.
                TokenManagerImpl.connectIfOnline(TokenManagerImpl.this);
                return Boolean.TRUE;
            }

            @Override
            public void handleError(Exception exc) {
                // On any failure the session is locked and secure storage reset, so a partly
                // finished registration leaves no stored keys or tokens behind; errors during this
                // cleanup are only logged.
                BCLog.e("BCTokenManager", exc.getMessage(), exc);
                try {
                    TokenManagerImpl.this.tokenState.lock();
                    TokenManagerImpl.this.secureStorage.reset();
                } catch (Exception e) {
                    BCLog.e("BCTokenManager", e.getMessage());
                }
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    // The exception message picks the error: "sdk_host_not_verified" gives
                    // BCTokenHostNotVerifiedException, and any other HTTP or local failure gives
                    // an internal error.
                    if (exc instanceof BCRestHttpRequestException) {
                        String message = exc.getMessage();
                        if (!message.equals("sdk_host_not_verified")) {
                            StringHelper.internalError(bCTokenResultCallback);
                        } else {
                            bCTokenResultCallback.onError(new BCTokenHostNotVerifiedException());
                        }
                    } else {
                        StringHelper.internalError(bCTokenResultCallback2);
                    }
                }
            }

            @Override
            public void handleResult(Object obj) {
                Boolean bool = (Boolean) obj;
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    bCTokenResultCallback2.onResult(bool);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Removes the stored fingerprint secret and always returns true; it needs SDK_REGISTERED but
     * not an unlocked session.
     */
    @Override
    public boolean deactivateFingerprint() throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        this.tokenState.fingerprintManager.removeFingerprint();
        return true;
    }

    /**
     * Tries to unlock with secret bArr on a background thread; z controls whether fingerprint
     * unlock is kept and z2 marks a biometric unlock. Success resets the failure counter, restores
     * the host, connects the websocket and records how the user unlocked. Failure clears every
     * in-memory key and counts the attempt; the fifth failure in a row resets the whole SDK, and
     * the callback gets BCTokenSDKLockedException.
     */
    public final void unlockWithSecret(final byte[] bArr, final boolean z, final boolean z2, final BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        new BCBackgroundTask() {
            @Override
            public Object handleBackground(Object[] objArr) throws Exception {
                Boolean result;
                // applySecret decides success; it runs in the background because it uses the
                // encrypted store.
                if (TokenManagerImpl.this.tokenState.applySecret(bArr, z)) {
                    // Any fingerprint or biometric prompt still running is cancelled once a PIN
                    // unlock succeeds.
                    TokenManagerImpl.this.tokenState.fingerprintManager.cancelAuthentication();
                    TokenManagerImpl.this.tokenState.setFailedUnlocks(0);
                    PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                    SdkSession sdkSession = TokenManagerImpl.this.tokenState;
                    sdkSession.checkUnlocked();
                    // The host is cached in the session; after a lock it is decrypted again from
                    // the value stored at registration, using the fresh unlock secret.
                    if (sdkSession.sdkHost == null) {
                        sdkSession.sdkHost = sdkSession.store.securePrefs.decryptString(sdkSession.unlockSecret, "KEY_SDK_HOST", null);
                    }
                    paymentRestClient.sdkHost = sdkSession.sdkHost;
                    TokenManagerImpl.connectIfOnline(TokenManagerImpl.this);
                    // A biometric unlock is recorded as touch id whatever the secret's length; PIN
                    // lengths 4, 6 and 8 map to their own types, and any other length leaves the
                    // previous type in place.
                    if (z2) {
                        TokenManagerImpl.this.tokenState.unlockType = BCUnlockType.BCUnlockTypeTouchId;
                    } else if (bArr.length == 4) {
                        TokenManagerImpl.this.tokenState.unlockType = BCUnlockType.BCUnlockTypePin4;
                    } else if (bArr.length == 6) {
                        TokenManagerImpl.this.tokenState.unlockType = BCUnlockType.BCUnlockTypePin6;
                    } else if (bArr.length == 8) {
                        TokenManagerImpl.this.tokenState.unlockType = BCUnlockType.BCUnlockTypePin8;
                    }
                    result = Boolean.TRUE;
                } else {
                    SdkSession sdkSession = TokenManagerImpl.this.tokenState;
                    // A failed attempt clears session fields, the card store key and map, and all
                    // three keys of the secure preferences, leaving the session locked.
                    sdkSession.initFields();
                    CardStore cardStore = sdkSession.cardManager;
                    cardStore.key = null;
                    cardStore.cardsByAlias = null;
                    SecurePreferences securePreferences = sdkSession.store.securePrefs;
                    securePreferences.unlocked = false;
                    securePreferences.secondaryKey = null;
                    securePreferences.primaryKey = null;
                    securePreferences.defaultKey = null;
                    int failedUnlocks = TokenManagerImpl.this.tokenState.getFailedUnlockCount() + 1;
                    TokenManagerImpl.this.tokenState.setFailedUnlocks(failedUnlocks);
                    // For example, four stored failures plus this one makes 5, which calls reset
                    // and deletes the wallet; getNumOfMaxUnlockAttempts reports the same limit.
                    if (failedUnlocks >= 5) {
                        TokenManagerImpl.this.reset();
                    }
                    result = Boolean.FALSE;
                }
                return result;
            }

            @Override
            public void handleError(Exception exc) {
                BCLog.e("BCTokenManager", exc.getMessage());
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    StringHelper.internalError(bCTokenResultCallback2);
                }
            }

            @Override
            public void handleResult(Object obj) {
                Boolean bool = (Boolean) obj;
                if (bCTokenResultCallback != null) {
                    // A wrong secret reaches the caller as onError with BCTokenSDKLockedException
                    // rather than onResult(false); onResult is only ever called with TRUE.
                    if (bool) {
                        bCTokenResultCallback.onResult(bool);
                    } else {
                        bCTokenResultCallback.onError(new BCTokenSDKLockedException());
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Passes when the current state equals any one of the given states and throws
     * BCTokenNotAllowedException otherwise, so an empty argument list always throws. It
     * dereferences tokenState, so it cannot run before initialize.
     */
    public final void requireState(BCSdkState... bCSdkStateArr) throws BCTokenException {
        BCSdkState state = this.tokenState.getState();
        for (BCSdkState bCSdkState : bCSdkStateArr) {
            if (state.compareTo(bCSdkState) == 0) {
                return;
            }
        }
        throw new BCTokenNotAllowedException();
    }

    /**
     * Local half of reset: locks the session, wipes secure storage and notifies onReset. Any
     * exception turns into onError with BCTokenInternalException on the reset callback instead of
     * propagating.
     */
    public final void clearLocalState() {
        try {
            this.tokenState.lock();
            this.secureStorage.reset();
            if (this.resetCallback != null) {
                this.resetCallback.onReset();
            }
        } catch (Exception e) {
            BCLog.e("BCTokenManager", e.getMessage());
            BCTokenManager.BCTokenResetCallback bCTokenResetCallback2 = this.resetCallback;
            if (bCTokenResetCallback2 != null) {
                bCTokenResetCallback2.onError(new BCTokenInternalException());
            }
        }
    }

    /**
     * Only host apps whose package name starts with a fixed prefix may read this; that check runs
     * before the state check. The id is loaded lazily from preferences and may still be null.
     */
    @Override
    public String getActiveUserId() throws BCTokenException {
        if (!this.context.getPackageName().startsWith("com.example.wallet")) {
            throw new BCTokenNotAllowedException();
        }
        requireState(BCSdkState.SDK_REGISTERED);
        SdkSession sdkSession = this.tokenState;
        if (sdkSession.activeUserId == null) {
            sdkSession.activeUserId = sdkSession.store.securePrefs.getString("KEY_ACTIVE_USER_ID", null);
        }
        return sdkSession.activeUserId;
    }

    /**
     * Loaded lazily from preferences on first call and cached in the session; it is null until
     * registration stored it.
     */
    @Override
    public String getPrivaTraID() throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        SdkSession sdkSession = this.tokenState;
        if (sdkSession.privaTraId == null) {
            sdkSession.privaTraId = sdkSession.store.securePrefs.getString("KEY_PRIVATRA_ID", null);
        }
        return sdkSession.privaTraId;
    }

    /**
     * Returns the bottom sheet URL only after its fragment JWT verifies. A cached URL is checked
     * directly; otherwise getCards refreshes the wallet, which stores the URL, and the check runs
     * in its result callback. A null callback makes the call a no-op, and a URL that is still null
     * after the refresh fails verification and is reported through onError.
     */
    @Override
    public void getBottomSheetWebViewUrl(final BCTokenManager.BCTokenResultCallback<String> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        if (bCTokenResultCallback == null) {
            return;
        }
        if (this.tokenState.getBottomSheetWebViewUrl() != null) {
            String bottomSheetWebViewUrl = this.tokenState.getBottomSheetWebViewUrl();
            try {
                verifyFragmentToken(bottomSheetWebViewUrl);
                bCTokenResultCallback.onResult(this.tokenState.getBottomSheetWebViewUrl());
                return;
            } catch (Exception e) {
                bCTokenResultCallback.onError(new BCTokenException(e.getMessage()));
                return;
            }
        }
        // getCards itself throws on a wrong or locked state and calls onError on no network; the
        // wrapper forwards its errors unchanged.
        getCards(new BCTokenManager.BCTokenResultCallback<List<BCCard>>() {
            @Override
            public void onError(BCTokenException bCTokenException) {
                bCTokenResultCallback.onError(bCTokenException);
            }

            @Override
            public void onResult(List<BCCard> list) {
                String bottomSheetWebViewUrl2 = TokenManagerImpl.this.tokenState.getBottomSheetWebViewUrl();
                try {
                    TokenManagerImpl.this.verifyFragmentToken(bottomSheetWebViewUrl2);
                    bCTokenResultCallback.onResult(TokenManagerImpl.this.tokenState.getBottomSheetWebViewUrl());
                } catch (Exception e2) {
                    bCTokenResultCallback.onError(new BCTokenException(e2.getMessage()));
                }
            }
        });
    }

    /**
     * Returns the cached card at once and, when online, refreshes it from cards/{name} in the
     * background and gives the updated card to the callback. With no cached card the callback gets
     * BCTokenNoCardException and null is returned; offline it gets BCTokenNoNetworkException but
     * the cached card is still returned.
     */
    @Override
    public BCCard getCardDetail(final String str, final BCTokenManager.BCTokenResultCallback<BCCard> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        this.tokenState.checkUnlocked();
        BCCard card = this.tokenState.cardManager.getCard(str);
        if (card != null) {
            if (BCNetworkUtil.isNetworkConnected(this.context)) {
                new BCBackgroundTask() {
                    @Override
                    public Object handleBackground(Object[] objArr) throws Exception {
                        PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                        String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                        // The server path uses the name that cardManager maps from the local alias
                        // str; the merged result is looked up by alias again at the end.
                        String cardName = TokenManagerImpl.this.tokenState.cardManager.getCardName(str);
                        paymentRestClient.setHost(paymentRestClient.resolveHost());
                        BCRestRequest request = new BCRestRequest(StringHelper.concatAll("cards/", cardName), BCRestRequestMethod.GET, paymentRestClient.buildHeaders(jwtToken), null, paymentRestClient.certificateSpec);
                        BCRestResponse response = paymentRestClient.httpClient.requestSecureSync(request);
                        paymentRestClient.checkResponse(response);
                        StoredCard fetchCardDetail = new StoredCard(new JSONObject(response.getResponseBody()));
                        CardStore cardStore = TokenManagerImpl.this.tokenState.cardManager;
                        // The card map is reloaded from storage before merging, so changes saved
                        // by other tasks are not overwritten with a stale copy.
                        cardStore.checkUnlocked();
                        cardStore.loadCards();
                        // An existing card object is updated in place with copyFrom; an unknown
                        // reference is added as a new entry.
                        if (cardStore.cardsByAlias.containsKey(fetchCardDetail.reference)) {
                            cardStore.cardsByAlias.get(fetchCardDetail.reference).copyFrom(fetchCardDetail);
                        } else {
                            cardStore.cardsByAlias.put(fetchCardDetail.reference, fetchCardDetail);
                        }
                        // The whole map is saved as one list encrypted with the card store key, so
                        // every single-card update rewrites all cards.
                        cardStore.storage.saveCards(cardStore.key, new LinkedList<>(cardStore.cardsByAlias.values()));
                        return TokenManagerImpl.this.tokenState.cardManager.getCard(str);
                    }

                    @Override
                    public void handleError(Exception exc) {
                        BCLog.e("BCTokenManager", exc.getMessage());
                        BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                        if (bCTokenResultCallback2 != null) {
                            if (exc instanceof BCRestHttpRequestException) {
                                // A 404 from the server means the card no longer exists there and
                                // becomes BCTokenNoCardException; other HTTP errors become
                                // internal errors.
                                if (((BCRestHttpRequestException) exc).getErrorCode() != 404) {
                                    StringHelper.internalError(bCTokenResultCallback);
                                } else {
                                    bCTokenResultCallback.onError(new BCTokenNoCardException());
                                }
                            } else {
                                StringHelper.internalError(bCTokenResultCallback2);
                            }
                        }
                    }

                    @Override
                    public void handleResult(Object obj) {
                        BCCard bCCard = (BCCard) obj;
                        BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                        if (bCTokenResultCallback2 != null) {
                            bCTokenResultCallback2.onResult(bCCard);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return card;
            }
            bCTokenResultCallback.onError(new BCTokenNoNetworkException());
            return card;
        }
        bCTokenResultCallback.onError(new BCTokenNoCardException());
        return card;
    }

    /**
     * Returns the cached card list at once and, when online, refreshes the whole wallet in the
     * background: card list, portal, new card and bottom sheet URLs, display flags and UI config.
     * The callback then gets the refreshed list. Offline, the callback gets
     * BCTokenNoNetworkException and the cached list is still returned.
     */
    @Override
    public List<BCCard> getCards(final BCTokenManager.BCTokenResultCallback<List<BCCard>> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        this.tokenState.checkUnlocked();
        List<BCCard> listCards = this.tokenState.cardManager.listCards();
        if (BCNetworkUtil.isNetworkConnected(this.context)) {
            new BCBackgroundTask() {
                @Override
                public Object handleBackground(Object[] objArr) throws Exception {
                    LinkedList<StoredCard> linkedList;
                    String str;
                    String str2;
                    String str3;
                    boolean z;
                    boolean z2;
                    BCUiSdkConfig bCUiSdkConfig;
                    PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                    String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                    BCUnlockType bCUnlockType = TokenManagerImpl.this.tokenState.unlockType;
                    paymentRestClient.setHost(paymentRestClient.resolveHost());
                    // pin_entry_mode is sent only while an unlock type is known; handleResult sets
                    // it to Unknown, so only the first refresh after an unlock carries it.
                    String unlockTypeName = bCUnlockType == null ? null : bCUnlockType.getUnlockTypeName();
                    LinkedHashMap<String, Object> linkedHashMap;
                    if (!TextUtils.isEmpty(unlockTypeName)) {
                        linkedHashMap = new LinkedHashMap<>();
                        linkedHashMap.put("pin_entry_mode", unlockTypeName);
                    } else {
                        linkedHashMap = null;
                    }
                    BCRestRequest request = new BCRestRequest("wallet", BCRestRequestMethod.GET, paymentRestClient.buildHeaders(jwtToken), linkedHashMap, paymentRestClient.certificateSpec);
                    BCRestResponse response = paymentRestClient.httpClient.requestSecureSync(request);
                    paymentRestClient.checkResponse(response);
                    // The JWT in this response is read and discarded; getCards never changes the
                    // stored token.
                    List<String> responseHeaderEntry = response.getResponseHeaderEntry("X-JWT");
                    if (responseHeaderEntry != null) {
                        responseHeaderEntry.get(0);
                    } else if (response.getResponseBody() != null) {
                        JSONObject jSONObject = new JSONObject(response.getResponseBody());
                        if (!jSONObject.isNull("jwt")) {
                            jSONObject.getString("jwt");
                        }
                    }
                    if (response.getResponseBody() != null) {
                        JSONObject jSONObject = new JSONObject(response.getResponseBody());
                        if (!jSONObject.isNull("cards")) {
                            linkedList = new LinkedList<>();
                            linkedList.addAll(JsonUtil.parseJsonArray(StoredCard.class, jSONObject.getJSONArray("cards").toString()));
                        } else {
                            linkedList = new LinkedList<>();
                        }
                        // Missing URL fields become null and overwrite the cached values, so a URL
                        // dropped by the server is cleared locally too.
                        str2 = !jSONObject.isNull("new_card_url") ? jSONObject.getString("new_card_url") : null;
                        str3 = !jSONObject.isNull("webview_url") ? jSONObject.getString("webview_url") : null;
                        str = !jSONObject.isNull("new_webview_url") ? jSONObject.getString("new_webview_url") : null;
                        // Both display flags default to true when absent from the body, but become
                        // false when the response has no body at all.
                        z = jSONObject.optBoolean("show_default_card", true);
                        z2 = jSONObject.optBoolean("show_card_settings_icon", true);
                        if (!jSONObject.isNull("ui_sdk_config")) {
                            bCUiSdkConfig = BCUiSdkConfig.Companion.fromJson(jSONObject.getString("ui_sdk_config"));
                        } else {
                            bCUiSdkConfig = null;
                        }
                    } else {
                        linkedList = new LinkedList<>();
                        str2 = null;
                        str = null;
                        str3 = null;
                        z2 = false;
                        bCUiSdkConfig = null;
                        z = false;
                    }
                    SdkSession sdkSession = TokenManagerImpl.this.tokenState;
                    try {
                        // These keys begin with a space; the readers in isShowDefaultCard,
                        // isShowCardSettings and getUiSdkConfig use the same spelling, so the
                        // strings must stay identical.
                        sdkSession.store.securePrefs.putString(" KEY_PORTAL_URL", str3);
                    } catch (SecureStorageException unused) {
                        BCLog.e("BCTokenSharedPreferencesManager", "Failed to put PORTAL URL to shared preferences!");
                    }
                    sdkSession.portalUrl = str3;
                    try {
                        sdkSession.store.securePrefs.putString(" KEY_NEW_CARD_URL", str2);
                    } catch (SecureStorageException unused2) {
                        BCLog.e("BCTokenSharedPreferencesManager", "Failed to put NEW CARD URL to shared preferences!");
                    }
                    sdkSession.newCardUrl = str2;
                    try {
                        sdkSession.store.securePrefs.putString(" KEY_BOTTOM_SHEET_WEB_VIEW_URL", str);
                    } catch (SecureStorageException unused3) {
                        BCLog.e("BCTokenSharedPreferencesManager", "Failed to put BOTTOM SHEET WEB VIEW URL to shared preferences!");
                    }
                    sdkSession.bottomSheetUrl = str;
                    CardStore cardStore = TokenManagerImpl.this.tokenState.cardManager;
                    cardStore.checkUnlocked();
                    // The stored map is reloaded right before the merge so that existing card
                    // objects keep their local fields while copyFrom applies the server's values.
                    cardStore.loadCards();
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    for (StoredCard cardDto : linkedList) {
                        // Cards the server marks DELETED are skipped; valueOf throws on a state
                        // name the enum does not know, which fails the whole refresh.
                        if (BCCardState.valueOf(cardDto.state) != BCCardState.DELETED) {
                            if (cardStore.cardsByAlias.containsKey(cardDto.reference)) {
                                StoredCard cardDto2 = cardStore.cardsByAlias.get(cardDto.reference);
                                cardDto2.copyFrom(cardDto);
                                linkedHashMap2.put(cardDto2.reference, cardDto2);
                            } else {
                                linkedHashMap2.put(cardDto.reference, cardDto);
                            }
                        }
                    }
                    // The map is replaced, not merged, so local cards missing from the server
                    // response are dropped, and the order follows the server's list.
                    cardStore.cardsByAlias = linkedHashMap2;
                    cardStore.storage.saveCards(cardStore.key, new LinkedList(linkedHashMap2.values()));
                    SdkSession sdkSession2 = TokenManagerImpl.this.tokenState;
                    try {
                        sdkSession2.store.securePrefs.putBoolean(" KEY_SHOW_DEFAULT_CARD", z);
                    } catch (SecureStorageException unused4) {
                        BCLog.e("BCTokenSharedPreferencesManager", "Failed to put SHOW DEFAULT CARD to shared preferences!");
                    }
                    sdkSession2.showDefaultCard = z;
                    try {
                        sdkSession2.store.securePrefs.putBoolean(" KEY_SHOW_CARD_SETTINGS", z2);
                    } catch (SecureStorageException unused5) {
                        BCLog.e("BCTokenSharedPreferencesManager", "Failed to put SHOW CARD SETTINGS to shared preferences!");
                    }
                    sdkSession2.showCardSettings = z2;
                    SdkSession sdkSession3 = TokenManagerImpl.this.tokenState;
                    try {
                        sdkSession3.store.securePrefs.putString(" KEY_UI_SDK_CONFIG", bCUiSdkConfig == null ? null : bCUiSdkConfig.toJson());
                    } catch (SecureStorageException unused6) {
                        BCLog.e("BCTokenSharedPreferencesManager", "Failed to put UI SDK CONFIG to shared preferences!");
                    }
                    sdkSession3.uiSdkConfig = bCUiSdkConfig;
                    return TokenManagerImpl.this.tokenState.cardManager.listCards();
                }

                @Override
                public void handleError(Exception exc) {
                    BCLog.e("BCTokenManager", exc.getMessage());
                    BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                    if (bCTokenResultCallback2 != null) {
                        StringHelper.internalError(bCTokenResultCallback2);
                    }
                }

                @Override
                public void handleResult(Object obj) {
                    List list = (List) obj;
                    // Clearing the unlock type here means a later wallet refresh in the same
                    // session sends no pin_entry_mode.
                    TokenManagerImpl.this.tokenState.unlockType = BCUnlockType.BCUnlockTypeUnknown;
                    BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                    if (bCTokenResultCallback2 != null) {
                        bCTokenResultCallback2.onResult(list);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            bCTokenResultCallback.onError(new BCTokenNoNetworkException());
        }
        return listCards;
    }

    @Override
    public Environment getEnvironment() {
        return this.environment;
    }

    /**
     * Needs no state check; returns 0 when no position was stored by setCardIndex.
     */
    @Override
    public int getLastCardIndex() {
        return this.secureStorage.securePrefs.getInt(" KEY_CARD_POS", 0);
    }

    /**
     * Serves the cached new-card URL, or refreshes through getCards and then returns whatever it
     * stored, which can be null. A null callback makes the call a no-op.
     */
    @Override
    public void getNewCardUrl(final BCTokenManager.BCTokenResultCallback<String> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        if (bCTokenResultCallback == null) {
            return;
        }
        if (this.tokenState.getNewCardUrl() != null) {
            bCTokenResultCallback.onResult(this.tokenState.getNewCardUrl());
        } else {
            getCards(new BCTokenManager.BCTokenResultCallback<List<BCCard>>() {
                @Override
                public void onError(BCTokenException bCTokenException) {
                    bCTokenResultCallback.onError(bCTokenException);
                }

                @Override
                public void onResult(List<BCCard> list) {
                    bCTokenResultCallback.onResult(TokenManagerImpl.this.tokenState.getNewCardUrl());
                }
            });
        }
    }

    @Override
    public int getNumOfFailedUnlocks() throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        return this.tokenState.getFailedUnlockCount();
    }

    /**
     * Fixed at 5, the same threshold at which unlockWithSecret resets the SDK.
     */
    @Override
    public int getNumOfMaxUnlockAttempts() {
        return 5;
    }

    /**
     * A negative pinLength means not yet loaded; the stored value, written at registration and PIN
     * change, is read once and -1 is returned when none exists.
     */
    @Override
    public int getPinLength() throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        SdkSession sdkSession = this.tokenState;
        if (sdkSession.pinLength < 0) {
            sdkSession.pinLength = sdkSession.store.securePrefs.getInt("KEY_PIN_LENGTH", -1);
        }
        return sdkSession.pinLength;
    }

    /**
     * Same cached-or-refresh pattern as getNewCardUrl, using the portal URL that getCards stores
     * from "webview_url".
     */
    @Override
    public void getPortalUrl(final BCTokenManager.BCTokenResultCallback<String> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        if (bCTokenResultCallback == null) {
            return;
        }
        if (this.tokenState.getPortalUrl() != null) {
            bCTokenResultCallback.onResult(this.tokenState.getPortalUrl());
        } else {
            getCards(new BCTokenManager.BCTokenResultCallback<List<BCCard>>() {
                @Override
                public void onError(BCTokenException bCTokenException) {
                    bCTokenResultCallback.onError(bCTokenException);
                }

                @Override
                public void onResult(List<BCCard> list) {
                    bCTokenResultCallback.onResult(TokenManagerImpl.this.tokenState.getPortalUrl());
                }
            });
        }
    }

    /**
     * Looks up display data for a retailer host; an empty host is refused with
     * BCTokenNotAllowedException.
     */
    @Override
    public void getRetailerDetail(final String str, final BCTokenManager.BCTokenResultCallback<BCRetailer> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        if (TextUtils.isEmpty(str)) {
            if (bCTokenResultCallback != null) {
                bCTokenResultCallback.onError(new BCTokenNotAllowedException());
                return;
            }
            return;
        }
        new BCBackgroundTask() {
            @Override
            public Object handleBackground(Object[] objArr) throws Exception {
                PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                paymentRestClient.setHost(paymentRestClient.resolveHost());
                // The host is lowercased before being appended, so "Shop.Example" and
                // "shop.example" request the same path; the value is not otherwise escaped.
                BCRestRequest request = new BCRestRequest(StringHelper.listToStringBuilder("appswitch/host/").append(str.toLowerCase()).toString(), BCRestRequestMethod.GET, paymentRestClient.buildHeaders(jwtToken), null, paymentRestClient.certificateSpec);
                BCRestResponse response = paymentRestClient.httpClient.requestSecureSync(request);
                paymentRestClient.checkResponse(response);
                List<String> responseHeaderEntry = response.getResponseHeaderEntry("X-JWT");
                if (responseHeaderEntry != null) {
                    responseHeaderEntry.get(0);
                } else if (response.getResponseBody() != null) {
                    JSONObject jSONObject = new JSONObject(response.getResponseBody());
                    if (!jSONObject.isNull("jwt")) {
                        jSONObject.getString("jwt");
                    }
                }
                // Absent fields stay null in the returned BCRetailer, and a response without a
                // body yields a retailer with all three fields null.
                String backgroundColor = null;
                String logoUrl = null;
                String displayName = null;
                if (response.getResponseBody() != null) {
                    JSONObject jSONObject = new JSONObject(response.getResponseBody());
                    backgroundColor = !jSONObject.isNull("background_color") ? jSONObject.getString("background_color") : null;
                    logoUrl = !jSONObject.isNull("logo_url") ? jSONObject.getString("logo_url") : null;
                    if (!jSONObject.isNull("display_name")) {
                        displayName = jSONObject.getString("display_name");
                    }
                }
                return new BCRetailer(backgroundColor, logoUrl, displayName);
            }

            @Override
            public void handleError(Exception exc) {
                BCLog.e("BCTokenManager", exc.getMessage());
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    StringHelper.internalError(bCTokenResultCallback2);
                }
            }

            @Override
            public void handleResult(Object obj) {
                BCRetailer bCRetailer = (BCRetailer) obj;
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    bCTokenResultCallback2.onResult(bCRetailer);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public BCSdkState getState() {
        return this.tokenState.getState();
    }

    /**
     * Loaded lazily from the JSON stored by getCards; a parse failure leaves it null, so the next
     * call tries to read it again.
     */
    @Override
    public BCUiSdkConfig getUiSdkConfig() throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        SdkSession sdkSession = this.tokenState;
        if (sdkSession.uiSdkConfig == null) {
            SecurePreferences securePreferences = sdkSession.store.securePrefs;
            BCUiSdkConfig bCUiSdkConfig = null;
            String string = securePreferences.getString(" KEY_UI_SDK_CONFIG", null);
            try {
                bCUiSdkConfig = BCUiSdkConfig.Companion.fromJson(string);
            } catch (Exception unused) {
                BCLog.e("BCTokenSharedPreferencesManager", "Failed to get UI SDK CONFIG from shared preferences!");
            }
            sdkSession.uiSdkConfig = bCUiSdkConfig;
        }
        return sdkSession.uiSdkConfig;
    }

    /**
     * Reads the stored loyalty notification. It deletes and returns null when expired, and
     * otherwise increments its fetch count and writes the updated JSON back, so every call that
     * returns a notification also records one more fetch. Unparseable JSON is logged and yields
     * null.
     */
    @Override
    public BCLoyaltyNotification getValidatedLoyaltyNotification() {
        BCLoyaltyNotification bCLoyaltyNotification = null;
        SharedPreferencesManager sharedPreferencesManager = this.secureStorage;
        String string = sharedPreferencesManager.securePrefs.getString("LOYALTY_NOTIFICATION", null);
        JSONObject jSONObject = null;
        if (string != null) {
            try {
                jSONObject = new JSONObject(string);
            } catch (JSONException unused) {
                BCLog.e("BCTokenSharedPreferencesManager", "Failed to get loyalty notification from shared preferences!");
            }
        }
        if (jSONObject != null) {
            try {
                bCLoyaltyNotification = new BCLoyaltyNotification(jSONObject);
                // Expiry is decided by BCLoyaltyNotification itself; an expired entry is removed
                // so later calls return null without parsing.
                if (bCLoyaltyNotification.isExpired()) {
                    this.secureStorage.securePrefs.prefs.edit().remove("LOYALTY_NOTIFICATION").apply();
                    return null;
                }
                bCLoyaltyNotification.incrementFechted();
                // Only the "fetched" field of the original JSON is replaced before it is stored
                // again; other fields keep their stored form.
                jSONObject.put("fetched", bCLoyaltyNotification.getFetchedEntries());
                try {
                    this.secureStorage.securePrefs.putString("LOYALTY_NOTIFICATION", jSONObject.toString());
                } catch (SecureStorageException unused2) {
                    BCLog.e("BCTokenSharedPreferencesManager", "Failed to put loyalty notification to shared preferences!");
                }
            } catch (JSONException e) {
                BCLog.e("BCTokenManager", "Failed to parse loyalty notification from json!", e);
            }
        }
        return bCLoyaltyNotification;
    }

    /**
     * Throws BCTokenNoNetworkException synchronously, which is why methods that call it fail
     * before starting any background task.
     */
    public final void requireNetwork() throws BCTokenException {
        if (!BCNetworkUtil.isNetworkConnected(this.context)) {
            throw new BCTokenNoNetworkException();
        }
    }

    @Override
    public boolean isFingerprintActive() throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        return this.tokenState.fingerprintManager.storage.isFingerprintActive();
    }

    /**
     * Needs no SDK state check; it reports whether the fingerprint manager can authenticate on
     * this device.
     */
    @Override
    public boolean isFingerprintAvailable() {
        return this.tokenState.fingerprintManager.canAuthenticate();
    }

    /**
     * The stored flag defaults to true when the key is missing.
     */
    @Override
    public boolean isShowCardSettings() throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        SdkSession sdkSession = this.tokenState;
        if (sdkSession.showCardSettings) {
            sdkSession.showCardSettings = sdkSession.store.securePrefs.getBoolean(" KEY_SHOW_CARD_SETTINGS", true);
        }
        return sdkSession.showCardSettings;
    }

    @Override
    public boolean isShowDefaultCard() throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        SdkSession sdkSession = this.tokenState;
        if (sdkSession.showDefaultCard) {
            sdkSession.showDefaultCard = sdkSession.store.securePrefs.getBoolean(" KEY_SHOW_DEFAULT_CARD", true);
        }
        return sdkSession.showDefaultCard;
    }

    /**
     * Unlocked means the session holds an unlock secret; lock and a failed unlock both clear it.
     */
    @Override
    public boolean isUnlocked() {
        return this.tokenState.unlockSecret != null;
    }

    /**
     * Order: disconnect the websocket, cancel any running fingerprint prompt, then lock the
     * session. It requires SDK_REGISTERED, so the background listener only logs a failure for
     * other states.
     */
    @Override
    public boolean lock() throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        this.webSocketManager.disconnect();
        this.tokenState.fingerprintManager.cancelAuthentication();
        this.tokenState.lock();
        return true;
    }

    @Override
    public void onMerchantTokenUpdate(BCMerchantTokenMessage bCMerchantTokenMessage) {
        BCTokenManager.BCTokenPaymentCallback bCTokenPaymentCallback = this.paymentCallback;
        if (bCTokenPaymentCallback != null) {
            bCTokenPaymentCallback.onMerchantTokenUpdate(bCMerchantTokenMessage);
        }
    }

    @Override
    public void onPaymentDidFail(String str, int i, String str2, String str3, String str4) {
        BCTokenManager.BCTokenPaymentCallback bCTokenPaymentCallback = this.paymentCallback;
        if (bCTokenPaymentCallback != null) {
            bCTokenPaymentCallback.onPaymentDidFail(str, i, str2, str3, str4);
        }
    }

    @Override
    public void onPaymentDidSucceed(String str, int i, String str2, String str3, String str4) {
        BCTokenManager.BCTokenPaymentCallback bCTokenPaymentCallback = this.paymentCallback;
        if (bCTokenPaymentCallback != null) {
            bCTokenPaymentCallback.onPaymentDidSucceed(str, i, str2, str3, str4);
        }
    }

    @Override
    public void onReceiveLoyaltyNotification() {
        BCTokenManager.BCTokenLoyalityCallback bCTokenLoyalityCallback = this.loyaltyCallback;
        if (bCTokenLoyalityCallback != null) {
            bCTokenLoyalityCallback.onReceiveLoyaltyNotification();
        }
    }

    /**
     * The notification is stored under its id before forwarding, so acknowledgeNotification can
     * find it; a second notification with the same id replaces the first.
     */
    @Override
    public void onReceiveNotification(String str, long j, NotificationData notificationData) {
        this.tokenState.tokensById.put(j, notificationData);
        BCTokenManager.BCTokenPaymentCallback bCTokenPaymentCallback = this.paymentCallback;
        if (bCTokenPaymentCallback != null) {
            bCTokenPaymentCallback.onReceiveNotification(str, j, notificationData.title, notificationData.message, notificationData.type);
        }
    }

    /**
     * The request is parked under its id for resolvePayment; the third argument passed to the host
     * callback is always false here.
     */
    @Override
    public void onRequestPaymentConfirmation(String str, long j, PaymentRequest paymentRequest, BCTransactionType bCTransactionType) {
        this.tokenState.notificationsById.put(j, paymentRequest);
        BCTokenManager.BCTokenPaymentCallback bCTokenPaymentCallback = this.paymentCallback;
        if (bCTokenPaymentCallback != null) {
            bCTokenPaymentCallback.onRequestPaymentConfirmation(str, j, false, paymentRequest.amount, paymentRequest.currency, paymentRequest.currencySymbol, paymentRequest.merchantName, paymentRequest.tip, paymentRequest.tipOptions, bCTransactionType);
        }
    }

    /**
     * Posts a scanned QR code through QrCodeTask with an empty second argument; an empty code is
     * refused with BCTokenNotAllowedException.
     */
    @Override
    public void postQRCode(String str, BCTokenManager.BCTokenResultCallback<BCTokenQRCodeResponse> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        if (!TextUtils.isEmpty(str)) {
            new QrCodeTask(this, str, "", bCTokenResultCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (bCTokenResultCallback != null) {
            bCTokenResultCallback.onError(new BCTokenNotAllowedException());
        }
    }

    /**
     * Deletes card alias str on the server under its mapped name and then from the local map. The
     * local save happens only when the alias was present, and a 404 from the server becomes
     * BCTokenNoCardException.
     */
    @Override
    public void removeCard(final String str, final BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        // An alias with no mapped name fails at once with BCTokenNoCardException through the
        // callback, without a request.
        final String cardName = this.tokenState.cardManager.getCardName(str);
        if (!TextUtils.isEmpty(cardName)) {
            new BCBackgroundTask() {
                @Override
                public Object handleBackground(Object[] objArr) throws Exception {
                    PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                    String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                    paymentRestClient.setHost(paymentRestClient.resolveHost());
                    BCRestRequest request = new BCRestRequest(StringHelper.concatAll("cards/", cardName), BCRestRequestMethod.DELETE, paymentRestClient.buildHeaders(jwtToken), null, paymentRestClient.certificateSpec);
                    paymentRestClient.checkResponse(paymentRestClient.httpClient.requestSecureSync(request));
                    CardStore cardStore = TokenManagerImpl.this.tokenState.cardManager;
                    String str2 = str;
                    cardStore.checkUnlocked();
                    cardStore.loadCards();
                    // The local map is keyed by alias, not by server name, which is why removal
                    // uses str while the request used cardName.
                    if (cardStore.cardsByAlias.remove(str2) != null) {
                        cardStore.storage.saveCards(cardStore.key, new LinkedList<>(cardStore.cardsByAlias.values()));
                    }
                    return Boolean.TRUE;
                }

                @Override
                public void handleError(Exception exc) {
                    BCLog.e("BCTokenManager", exc.getMessage());
                    BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                    if (bCTokenResultCallback2 != null) {
                        if (exc instanceof BCRestHttpRequestException) {
                            if (((BCRestHttpRequestException) exc).getErrorCode() != 404) {
                                StringHelper.internalError(bCTokenResultCallback);
                            } else {
                                bCTokenResultCallback.onError(new BCTokenNoCardException());
                            }
                        } else {
                            StringHelper.internalError(bCTokenResultCallback2);
                        }
                    }
                }

                @Override
                public void handleResult(Object obj) {
                    Boolean bool = (Boolean) obj;
                    BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                    if (bCTokenResultCallback2 != null) {
                        bCTokenResultCallback2.onResult(bool);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            bCTokenResultCallback.onError(new BCTokenNoCardException());
        }
    }

    /**
     * Hands out a barcode for card alias str. It first prunes expired offline barcodes, then pops
     * the first stored one and returns it at once for immediate display. When online, a background
     * session request reports that barcode and the remaining ones, and fetches new barcodes, a
     * short code and a portal URL for the callback. Offline, or when the request fails, the popped
     * barcode is recorded as a used token so the next session reports it.
     */
    @Override
    public String requestBarcodeForCard(final String str, final BCTokenManager.BCTokenResultCallback<BCBarcode> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        this.tokenState.checkUnlocked();
        BCCard card = this.tokenState.cardManager.getCard(str);
        if (card == null) {
            throw new BCTokenNoCardException();
        }
        // Only ACTIVE and PREVIEW cards may show barcodes; other states throw
        // BCTokenCardInvalidStateException before any stored barcode is touched.
        if (card.getState() != BCCardState.ACTIVE && card.getState() != BCCardState.PREVIEW) {
            throw new BCTokenCardInvalidStateException();
        }
        // Drop stored barcodes that have already expired
        CardStore cardStore = this.tokenState.cardManager;
        cardStore.checkUnlocked();
        cardStore.loadCards();
        BCLog.d("BCTokenCardManager", "Validate barcodes for " + str);
        if (cardStore.cardsByAlias.containsKey(str)) {
            LinkedList<BarcodeToken> barcodes = cardStore.cardsByAlias.get(str).offlineBarcodes;
            if (barcodes != null && barcodes.size() > 0) {
                Date date = new Date();
                LinkedList<BarcodeToken> validBarcodes = new LinkedList<>();
                for (BarcodeToken barcodeDto : barcodes) {
                    Date expiresAt = barcodeDto.validUntil;
                    // A barcode without an expiry is dropped too. For example, with stored
                    // expiries of yesterday, tomorrow and none, only tomorrow's barcode is kept.
                    if (expiresAt != null && expiresAt.after(date)) {
                        validBarcodes.addLast(barcodeDto);
                    }
                }
                cardStore.setBarcodes(str, validBarcodes);
            }
        }
        CardStore cardStore2 = this.tokenState.cardManager;
        cardStore2.checkUnlocked();
        cardStore2.loadCards();
        LinkedList<BarcodeToken> storedBarcodes;
        String popBarcode;
        if (cardStore2.cardsByAlias.containsKey(str) && (storedBarcodes = cardStore2.cardsByAlias.get(str).offlineBarcodes) != null && storedBarcodes.size() > 0) {
            // pop takes the head of the list, so the offline barcodes are used in stored order and
            // each is handed out once.
            BarcodeToken barcodeDto = storedBarcodes.pop();
            BCLog.d("BCTokenCardManager", StringHelper.concat3Strings("Pop barcode for ", str, ": ").append(barcodeDto.toString()).toString());
            cardStore2.setBarcodes(str, storedBarcodes);
            popBarcode = barcodeDto.barcode;
        } else {
            BCLog.d("BCTokenCardManager", "Pop barcode for " + str + ": null");
            popBarcode = null;
        }
        // popBarcode is decided and removed from storage before the network check, so the same
        // barcode is returned whether or not the device is online.
        if (BCNetworkUtil.isNetworkConnected(this.context)) {
            final String str2 = popBarcode;
            new BCBackgroundTask() {
                @Override
                public Object handleBackground(Object[] objArr) throws Exception {
                    CardStore cardStore3 = TokenManagerImpl.this.tokenState.cardManager;
                    String str3 = str;
                    cardStore3.checkUnlocked();
                    cardStore3.loadCards();
                    int unreadMessages = 0;
                    LinkedList<BarcodeToken> barcodes;
                    String storedBarcodeList;
                    if (cardStore3.cardsByAlias.containsKey(str3) && (barcodes = cardStore3.cardsByAlias.get(str3).offlineBarcodes) != null) {
                        StringBuilder sb = new StringBuilder();
                        boolean first = true;
                        // The remaining barcodes are joined with commas, for example "b1,b2"; no
                        // barcodes gives an empty string.
                        for (BarcodeToken barcodeDto : barcodes) {
                            if (first) {
                                first = false;
                            } else {
                                sb.append(",");
                            }
                            sb.append(barcodeDto.barcode);
                        }
                        storedBarcodeList = sb.toString();
                    } else {
                        storedBarcodeList = "";
                    }
                    CardStore cardStore4 = TokenManagerImpl.this.tokenState.cardManager;
                    String str4 = str;
                    cardStore4.checkUnlocked();
                    cardStore4.loadCards();
                    LinkedList<UsedTokenDto> usedTokens;
                    // Used tokens are what earlier failed or offline calls recorded with
                    // addUsedToken; they are sent so the server learns which barcodes were already
                    // shown.
                    if (!cardStore4.cardsByAlias.containsKey(str4) || (usedTokens = cardStore4.cardsByAlias.get(str4).usedTokens) == null) {
                        usedTokens = new LinkedList<>();
                    }
                    PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                    String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                    // The secret hash made at registration proves the wallet secret on each
                    // session request.
                    byte[] secretHash = TokenManagerImpl.this.tokenState.getSecretHash();
                    String cardName = TokenManagerImpl.this.tokenState.cardManager.getCardName(str);
                    String current = str2;
                    paymentRestClient.setHost(paymentRestClient.resolveHost());
                    LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("secret", Base64.encodeToString(secretHash, 2));
                    linkedHashMap.put("card_id", cardName);
                    // "new" tells the server no offline barcode was shown; otherwise the popped
                    // barcode is reported as the current one.
                    linkedHashMap.put("current", current == null ? "new" : current);
                    linkedHashMap.put("stored_barcodes", storedBarcodeList);
                    linkedHashMap.put("used_tokens", usedTokens);
                    BCRestRequest request = new BCRestRequest("sessions", BCRestRequestMethod.POST, paymentRestClient.buildHeaders(jwtToken), linkedHashMap, paymentRestClient.certificateSpec);
                    BCRestResponse response = paymentRestClient.httpClient.requestSecureSync(request);
                    paymentRestClient.checkResponse(response);
                    List<String> responseHeaderEntry = response.getResponseHeaderEntry("X-JWT");
                    BCBarcode bCBarcode = null;
                    String jwt;
                    if (responseHeaderEntry != null) {
                        jwt = responseHeaderEntry.get(0);
                    } else if (response.getResponseBody() != null) {
                        JSONObject jSONObject = new JSONObject(response.getResponseBody());
                        if (!jSONObject.isNull("jwt")) {
                            jwt = jSONObject.getString("jwt");
                        } else {
                            jwt = null;
                        }
                    } else {
                        jwt = null;
                    }
                    LinkedList offlineBarcodes;
                    String shortCode;
                    String barcodeValue;
                    String webviewUrl;
                    if (response.getResponseBody() != null) {
                        JSONObject jSONObject = new JSONObject(response.getResponseBody());
                        if (!jSONObject.isNull("offline")) {
                            offlineBarcodes = new LinkedList<>();
                            offlineBarcodes.addAll(JsonUtil.parseJsonArray(BarcodeToken.class, jSONObject.getJSONArray("offline").toString()));
                        } else {
                            offlineBarcodes = null;
                        }
                        if (!jSONObject.isNull("unread_messages")) {
                            unreadMessages = jSONObject.getInt("unread_messages");
                        }
                        if (!jSONObject.isNull("current")) {
                            JSONObject currentObject = jSONObject.getJSONObject("current");
                            shortCode = !currentObject.isNull("shortcode") ? currentObject.getString("shortcode") : null;
                            barcodeValue = !currentObject.isNull("barcode") ? currentObject.getString("barcode") : null;
                        } else {
                            barcodeValue = null;
                            shortCode = null;
                        }
                        webviewUrl = !jSONObject.isNull("webview_url") ? jSONObject.getString("webview_url") : null;
                    } else {
                        barcodeValue = null;
                        webviewUrl = null;
                        shortCode = null;
                        offlineBarcodes = null;
                    }
                    CardStore cardStore5 = TokenManagerImpl.this.tokenState.cardManager;
                    String str5 = str;
                    cardStore5.checkUnlocked();
                    cardStore5.loadCards();
                    if (cardStore5.cardsByAlias.containsKey(str5)) {
                        // Used tokens are cleared as soon as the server answered, before the JWT
                        // check, because they have been reported.
                        cardStore5.cardsByAlias.get(str5).usedTokens = new LinkedList<>();
                        cardStore5.storage.saveCards(cardStore5.key, new LinkedList<>(cardStore5.cardsByAlias.values()));
                        BCLog.d("BCTokenCardManager", "Cleared used tokens for " + str5 + " in shared preferences");
                    }
                    // Without a JWT in the response no new barcodes or URL are stored and the
                    // callback receives null.
                    if (jwt != null) {
                        TokenManagerImpl.this.tokenState.setJwtToken(jwt);
                        // The new offline list replaces the stored one; a response without
                        // "offline" stores null.
                        TokenManagerImpl.this.tokenState.cardManager.setBarcodes(str, offlineBarcodes);
                        CardStore cardStore6 = TokenManagerImpl.this.tokenState.cardManager;
                        String str6 = str;
                        cardStore6.checkUnlocked();
                        cardStore6.loadCards();
                        if (cardStore6.cardsByAlias.containsKey(str6)) {
                            cardStore6.cardsByAlias.get(str6).portalUrl = webviewUrl;
                            cardStore6.storage.saveCards(cardStore6.key, new LinkedList<>(cardStore6.cardsByAlias.values()));
                            BCLog.d("BCTokenCardManager", "Stored portalUrl for " + str6 + " in shared preferences " + webviewUrl);
                        }
                        // An empty short code is passed on as null.
                        if (shortCode == null || shortCode.length() <= 0) {
                            shortCode = null;
                        }
                        TokenManagerImpl.connectIfOnline(TokenManagerImpl.this);
                        // When no offline barcode was popped, the server's current barcode is
                        // returned and added to knownIds; otherwise the caller already shows the
                        // popped barcode, so the result carries no barcode value.
                        if (str2 == null) {
                            SdkSession sdkSession = TokenManagerImpl.this.tokenState;
                            if (sdkSession.knownIds == null) {
                                sdkSession.knownIds = new ArrayList<>();
                            }
                            sdkSession.knownIds.add(barcodeValue);
                            bCBarcode = new BCBarcode(barcodeValue, shortCode, webviewUrl, unreadMessages);
                        } else {
                            bCBarcode = new BCBarcode(null, shortCode, webviewUrl, unreadMessages);
                        }
                    }
                    return bCBarcode;
                }

                @Override
                public void handleError(Exception exc) {
                    BCLog.e("BCTokenManager", exc.getMessage());
                    // A failure without a message is logged separately, since the message checks
                    // below would otherwise fail on it.
                    if (exc.getMessage() == null) {
                        BCLog.wtf("BCTokenManager", "EMPTY ERROR");
                    }
                    try {
                        // The popped barcode counts as used even though the session call failed,
                        // so the next session request reports it.
                        if (str2 != null) {
                            TokenManagerImpl.this.tokenState.cardManager.addUsedToken(str, new UsedTokenDto(str2, Calendar.getInstance().getTime()));
                        }
                    } catch (BCTokenException e) {
                        BCLog.e("BCTokenManager", e.getMessage());
                    }
                    BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                    if (bCTokenResultCallback2 != null) {
                        if (exc instanceof BCRestHttpRequestException) {
                            String message = exc.getMessage();
                            // Server error messages pick the error: card not found or deleted
                            // gives BCTokenNoCardException, a wrong contract state gives
                            // BCTokenCardInvalidStateException, and anything else an internal
                            // error.
                            if (message.equals("invalid_card_id") || message.equals("card_deleted")) {
                                bCTokenResultCallback.onError(new BCTokenNoCardException());
                            } else if (message.equals("invalid_contract_state")) {
                                bCTokenResultCallback.onError(new BCTokenCardInvalidStateException());
                            } else {
                                StringHelper.internalError(bCTokenResultCallback);
                            }
                        } else {
                            StringHelper.internalError(bCTokenResultCallback2);
                        }
                    }
                }

                @Override
                public void handleResult(Object obj) {
                    BCBarcode bCBarcode = (BCBarcode) obj;
                    BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                    if (bCTokenResultCallback2 != null) {
                        bCTokenResultCallback2.onResult(bCBarcode);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            if (popBarcode != null) {
                // Offline, the barcode is recorded as used with the current time right away, and
                // the callback is told there is no network although the barcode is still returned.
                this.tokenState.cardManager.addUsedToken(str, new UsedTokenDto(popBarcode, Calendar.getInstance().getTime()));
            }
            bCTokenResultCallback.onError(new BCTokenNoNetworkException());
        }
        // Each barcode handed out from storage is also added to the session's knownIds, creating
        // the list on first use.
        if (popBarcode != null) {
            SdkSession sdkSession = this.tokenState;
            if (sdkSession.knownIds == null) {
                sdkSession.knownIds = new ArrayList<>();
            }
            sdkSession.knownIds.add(popBarcode);
        }
        return popBarcode;
    }

    /**
     * Fetches the card menu for alias str, or the wallet menu when str is empty, since the card_id
     * parameter is then left out. Unlike other card calls, the value is sent as given, without
     * mapping it to a server name.
     */
    @Override
    public void requestCardMenuItemsForCard(final String str, final BCTokenManager.BCTokenResultCallback<BCCardMenu> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        new BCBackgroundTask() {
            @Override
            public Object handleBackground(Object[] objArr) throws Exception {
                PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                paymentRestClient.setHost(paymentRestClient.resolveHost());
                LinkedHashMap<String, Object> linkedHashMap;
                if (!TextUtils.isEmpty(str)) {
                    linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("card_id", str);
                } else {
                    linkedHashMap = null;
                }
                BCRestRequest request = new BCRestRequest("wallet/menu", BCRestRequestMethod.GET, paymentRestClient.buildHeaders(jwtToken), linkedHashMap, paymentRestClient.certificateSpec);
                BCRestResponse response = paymentRestClient.httpClient.requestSecureSync(request);
                paymentRestClient.checkResponse(response);
                // The body is parsed into a menu DTO and mapped to the public BCCardMenu type in
                // one step; a parse error goes to handleError.
                return BCTokenRestMappingKt.toBCCardMenu(BCTokenDtoCardMenu.Companion.fromJson(response.getResponseBody()));
            }

            @Override
            public void handleError(Exception exc) {
                BCLog.e("BCTokenManager", exc.getMessage());
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    StringHelper.internalError(bCTokenResultCallback2);
                }
            }

            @Override
            public void handleResult(Object obj) {
                BCCardMenu bCCardMenu = (BCCardMenu) obj;
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    bCTokenResultCallback2.onResult(bCCardMenu);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Requests a card request token with a POST to card-requests and returns the token string
     * parsed from the response.
     */
    @Override
    public void requestCardRequestToken(final BCTokenManager.BCTokenResultCallback<String> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        new BCBackgroundTask() {
            @Override
            public Object handleBackground(Object[] objArr) throws Exception {
                PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                // No setHost call precedes this request, so it goes to whichever host the client
                // was last set to.
                BCRestRequest request = new BCRestRequest("card-requests", BCRestRequestMethod.POST, paymentRestClient.buildHeaders(jwtToken), null, paymentRestClient.certificateSpec);
                BCRestResponse response = paymentRestClient.httpClient.requestSecureSync(request);
                paymentRestClient.checkResponse(response);
                return new BCTokenDtoCardRequestToken(response).getCardRequestToken();
            }

            @Override
            public void handleError(Exception exc) {
                BCLog.e("BCTokenManager", exc.getMessage());
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    StringHelper.internalError(bCTokenResultCallback2);
                }
            }

            @Override
            public void handleResult(Object obj) {
                String str = (String) obj;
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    bCTokenResultCallback2.onResult(str);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Posts to wallet/loyalty_claim and returns the claim token parsed from the response; failures
     * become internal errors.
     */
    @Override
    public void requestLoyaltyClaimToken(final BCTokenManager.BCTokenResultCallback<String> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        new BCBackgroundTask() {
            @Override
            public Object handleBackground(Object[] objArr) throws Exception {
                PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                paymentRestClient.setHost(paymentRestClient.resolveHost());
                BCRestRequest request = new BCRestRequest("wallet/loyalty_claim", BCRestRequestMethod.POST, paymentRestClient.buildHeaders(jwtToken), null, paymentRestClient.certificateSpec);
                BCRestResponse response = paymentRestClient.httpClient.requestSecureSync(request);
                paymentRestClient.checkResponse(response);
                return new BCTokenDtoLoyaltyClaimToken(response).getLoyaltyClaimToken();
            }

            @Override
            public void handleError(Exception exc) {
                BCLog.e("BCTokenManager", exc.getMessage());
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    StringHelper.internalError(bCTokenResultCallback2);
                }
            }

            @Override
            public void handleResult(Object obj) {
                String str = (String) obj;
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    bCTokenResultCallback2.onResult(str);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Asks for an onboarding URL, passing str as callback_url; the "url" field of the body is
     * returned and may be null.
     */
    @Override
    public void requestOnboardingUrl(final String str, final BCTokenManager.BCTokenResultCallback<String> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        new BCBackgroundTask() {
            @Override
            public Object handleBackground(Object[] objArr) throws Exception {
                PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                paymentRestClient.setHost(paymentRestClient.resolveHost());
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("callback_url", str);
                BCRestRequest request = new BCRestRequest("onboarding", BCRestRequestMethod.GET, paymentRestClient.buildHeaders(jwtToken), linkedHashMap, paymentRestClient.certificateSpec);
                BCRestResponse response = paymentRestClient.httpClient.requestSecureSync(request);
                paymentRestClient.checkResponse(response);
                List<String> responseHeaderEntry = response.getResponseHeaderEntry("X-JWT");
                if (responseHeaderEntry != null) {
                    responseHeaderEntry.get(0);
                } else if (response.getResponseBody() != null) {
                    JSONObject jSONObject = new JSONObject(response.getResponseBody());
                    if (!jSONObject.isNull("jwt")) {
                        jSONObject.getString("jwt");
                    }
                }
                String url = null;
                if (response.getResponseBody() != null) {
                    JSONObject jSONObject = new JSONObject(response.getResponseBody());
                    if (!jSONObject.isNull("url")) {
                        url = jSONObject.getString("url");
                    }
                    if (!jSONObject.isNull("target")) {
                        jSONObject.getString("target");
                    }
                }
                return url;
            }

            @Override
            public void handleError(Exception exc) {
                BCLog.e("BCTokenManager", exc.getMessage());
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    StringHelper.internalError(bCTokenResultCallback2);
                }
            }

            @Override
            public void handleResult(Object obj) {
                String str2 = (String) obj;
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    bCTokenResultCallback2.onResult(str2);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Requests a portal URL for card alias str, with callback URL str2 and an optional deep link.
     * Only the LIMITS and TRANSACTIONS deep links require the card to be ACTIVE or PREVIEW; other
     * deep links work for any state of an existing card.
     */
    @Override
    public void requestPortalUrlForCard(final String str, final String str2, final BCPortalDeepLink bCPortalDeepLink, final BCTokenManager.BCTokenResultCallback<String> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        BCCard card = this.tokenState.cardManager.getCard(str);
        if (card == null) {
            throw new BCTokenNoCardException();
        }
        if (card.getState() != BCCardState.ACTIVE && card.getState() != BCCardState.PREVIEW && (bCPortalDeepLink == BCPortalDeepLink.LIMITS || bCPortalDeepLink == BCPortalDeepLink.TRANSACTIONS)) {
            throw new BCTokenCardInvalidStateException();
        }
        new BCBackgroundTask() {
            @Override
            public Object handleBackground(Object[] objArr) throws Exception {
                PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                String cardName = TokenManagerImpl.this.tokenState.cardManager.getCardName(str);
                paymentRestClient.setHost(paymentRestClient.resolveHost());
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("card_id", cardName);
                linkedHashMap.put("callback_url", str2);
                // A null deep link is treated as NONE, whose segment is appended to "portal/" to
                // form the path.
                BCPortalDeepLink deepLink = bCPortalDeepLink == null ? BCPortalDeepLink.NONE : bCPortalDeepLink;
                BCRestRequest request = new BCRestRequest(StringHelper.listToStringBuilder("portal/").append(deepLink.getPortalDeepLink()).toString(), BCRestRequestMethod.GET, paymentRestClient.buildHeaders(jwtToken), linkedHashMap, paymentRestClient.certificateSpec);
                BCRestResponse response = paymentRestClient.httpClient.requestSecureSync(request);
                paymentRestClient.checkResponse(response);
                String url = null;
                List<String> responseHeaderEntry = response.getResponseHeaderEntry("X-JWT");
                if (responseHeaderEntry != null) {
                    responseHeaderEntry.get(0);
                } else if (response.getResponseBody() != null) {
                    JSONObject jSONObject = new JSONObject(response.getResponseBody());
                    if (!jSONObject.isNull("jwt")) {
                        jSONObject.getString("jwt");
                    }
                }
                if (response.getResponseBody() != null) {
                    JSONObject jSONObject = new JSONObject(response.getResponseBody());
                    if (!jSONObject.isNull("url")) {
                        url = jSONObject.getString("url");
                    }
                    if (!jSONObject.isNull("target")) {
                        jSONObject.getString("target");
                    }
                }
                return url;
            }

            @Override
            public void handleError(Exception exc) {
                BCLog.e("BCTokenManager", exc.getMessage());
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    StringHelper.internalError(bCTokenResultCallback2);
                }
            }

            @Override
            public void handleResult(Object obj) {
                String str3 = (String) obj;
                BCTokenManager.BCTokenResultCallback bCTokenResultCallback2 = bCTokenResultCallback;
                if (bCTokenResultCallback2 != null) {
                    bCTokenResultCallback2.onResult(str3);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Answers synchronously with a fixed URL and needs no SDK state or network.
     */
    @Override
    public void requestTermsOfConditionsUrl(BCTokenManager.BCTokenResultCallback<String> bCTokenResultCallback) {
        bCTokenResultCallback.onResult("https://legal.example/de/rechtliches");
    }

    /**
     * When online, deletes the wallet on the server and then clears local state whether that
     * request succeeded or failed; offline, it only clears local state. The server request runs in
     * the background, so this method returns before the reset finishes.
     */
    @Override
    public void reset() throws BCTokenException {
        if (BCNetworkUtil.isNetworkConnected(this.context)) {
            new BCBackgroundTask() {
                @Override
                public Object handleBackground(Object[] objArr) throws Exception {
                    PaymentRestClient paymentRestClient = TokenManagerImpl.this.restClient;
                    String jwtToken = TokenManagerImpl.this.tokenState.getJwtToken();
                    paymentRestClient.setHost(paymentRestClient.resolveHost());
                    BCRestRequest request = new BCRestRequest("wallet", BCRestRequestMethod.DELETE, paymentRestClient.buildHeaders(jwtToken), null, paymentRestClient.certificateSpec);
                    paymentRestClient.checkResponse(paymentRestClient.httpClient.requestSecureSync(request));
                    return Boolean.TRUE;
                }

                @Override
                public void handleError(Exception exc) {
                    BCLog.e("BCTokenManager", exc.getMessage());
                    // Local data is cleared even when the server delete fails, so the device is
                    // reset either way.
                    TokenManagerImpl.this.clearLocalState();
                }

                @Override
                public void handleResult(Object obj) {
                    TokenManagerImpl.this.clearLocalState();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        clearLocalState();
    }

    /**
     * Stores the selected card position without any state check; a failed write is only logged.
     */
    @Override
    public void setCardIndex(int i) {
        try {
            this.secureStorage.securePrefs.putInt(" KEY_CARD_POS", i);
        } catch (SecureStorageException unused) {
            BCLog.e("BCTokenSharedPreferencesManager", "Failed to put CARD POSITION to shared preferences!");
        }
    }

    @Override
    public void setLoyalityCallback(BCTokenManager.BCTokenLoyalityCallback bCTokenLoyalityCallback) {
        this.loyaltyCallback = bCTokenLoyalityCallback;
    }

    @Override
    public void setPaymentCallback(BCTokenManager.BCTokenPaymentCallback bCTokenPaymentCallback) {
        this.paymentCallback = bCTokenPaymentCallback;
    }

    @Override
    public void setResetCallback(BCTokenManager.BCTokenResetCallback bCTokenResetCallback) {
        this.resetCallback = bCTokenResetCallback;
    }

    /**
     * Registers with the PIN and no anonymous user id or migration code.
     */
    @Override
    public void setupPin(byte[] bArr, String str, boolean z, BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        registerSdk(bArr, str, null, z, bCTokenResultCallback, null);
    }

    /**
     * Registers with a random UUID string as the PIN and fingerprint storing enabled, so later
     * unlocks go through biometrics. The UUID text is 36 ASCII characters, giving a 36-byte secret
     * and a stored PIN length of 36.
     */
    @Override
    public void setupSDKWithBiometricsOnly(String str, BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        byte[] bytes;
        try {
            bytes = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception unused) {
            throw new BCTokenException("Failed to generate pin.");
        }
        registerSdk(bytes, str, null, true, bCTokenResultCallback, null);
    }

    /**
     * Cancels a running biometric prompt; it does the same as stopUnlockWithFingerprint.
     */
    @Override
    public void stopUnlockWithBiometric() throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        this.tokenState.fingerprintManager.cancelAuthentication();
    }

    @Override
    public void stopUnlockWithFingerprint() throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        this.tokenState.fingerprintManager.cancelAuthentication();
    }

    /**
     * Shows a BiometricPrompt whose crypto object wraps the fingerprint manager's cipher; on
     * success the decrypted secret is passed to unlockWithSecret as a biometric unlock. Nothing
     * happens and no callback fires unless fingerprint is active, the device can authenticate and
     * a cipher exists.
     */
    @Override
    public void unlockWithBiometric(FragmentActivity fragmentActivity, BCBiometricPromptInfo bCBiometricPromptInfo, final BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        BCTokenFingerprintManager bCTokenFingerprintManager = this.tokenState.fingerprintManager;
        BCTokenFingerprintManager.FingerprintCallback fingerprintCallback = new BCTokenFingerprintManager.FingerprintCallback() {
            @Override
            public void onError(BCTokenFingerprintException bCTokenFingerprintException) {
                BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback2 = bCTokenFingerprintCallback;
                if (bCTokenFingerprintCallback2 != null) {
                    bCTokenFingerprintCallback2.onAuthenticationError(bCTokenFingerprintException);
                }
            }

            @Override
            public void onFailed(String str) {
                BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback2 = bCTokenFingerprintCallback;
                if (bCTokenFingerprintCallback2 != null) {
                    bCTokenFingerprintCallback2.onAuthenticationFailed(new BCTokenFingerprintException(-1, str));
                }
            }

            // Authentication success is reported first, then the unlock runs and reports
            // separately through onUnlockResult or onUnlockError.
            @Override
            public void onAuthenticated(byte[] bArr) {
                BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback2 = bCTokenFingerprintCallback;
                if (bCTokenFingerprintCallback2 != null) {
                    bCTokenFingerprintCallback2.onAuthenticationSucceeded();
                }
                try {
                    TokenManagerImpl.this.unlockWithSecret(bArr, true, true, new BCTokenManager.BCTokenResultCallback<Boolean>() {
                        @Override
                        public void onError(BCTokenException bCTokenException) {
                            BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback3 = bCTokenFingerprintCallback;
                            if (bCTokenFingerprintCallback3 != null) {
                                bCTokenFingerprintCallback3.onUnlockError(bCTokenException);
                            }
                        }

                        @Override
                        public void onResult(Boolean bool) {
                            BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback3 = bCTokenFingerprintCallback;
                            if (bCTokenFingerprintCallback3 != null) {
                                bCTokenFingerprintCallback3.onUnlockResult(bool);
                            }
                        }
                    });
                } catch (BCTokenException e) {
                    BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback3 = bCTokenFingerprintCallback;
                    if (bCTokenFingerprintCallback3 != null) {
                        bCTokenFingerprintCallback3.onUnlockError(e);
                    }
                }
            }
        };
        // All three conditions are required: a stored fingerprint secret, a device able to
        // authenticate, and a cipher prepared for decryption.
        if (bCTokenFingerprintManager.storage.isFingerprintActive() && bCTokenFingerprintManager.canAuthenticate() && bCTokenFingerprintManager.cipher != null) {
            bCTokenFingerprintManager.cancelled = false;
            bCTokenFingerprintManager.callback = fingerprintCallback;
            // Confirmation is not required and a negative button text is set, since
            // BiometricPrompt needs that text when device credentials are not allowed.
            BiometricPrompt.PromptInfo build = new BiometricPrompt.PromptInfo.Builder().setTitle(bCBiometricPromptInfo.getTitle()).setSubtitle(bCBiometricPromptInfo.getSubTitle()).setDescription(bCBiometricPromptInfo.getDescription()).setNegativeButtonText(bCBiometricPromptInfo.getNegativeButtonText()).setConfirmationRequired(false).build();
            // The prompt reports to BiometricAuthCallback, which feeds the manager's stored
            // callback set just above.
            bCTokenFingerprintManager.biometricPrompt = new BiometricPrompt(fragmentActivity, bCTokenFingerprintManager.executor, new BiometricAuthCallback(bCTokenFingerprintManager));
            bCTokenFingerprintManager.biometricPrompt.authenticate(build, new BiometricPrompt.CryptoObject(bCTokenFingerprintManager.cipher));
        }
    }

    /**
     * Older path using FingerprintManager; it behaves like unlockWithBiometric, but has no prompt
     * UI and uses a new CancellationSignal for each attempt.
     */
    @Override
    public void unlockWithFingerprint(final BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        BCTokenFingerprintManager bCTokenFingerprintManager = this.tokenState.fingerprintManager;
        BCTokenFingerprintManager.FingerprintCallback fingerprintCallback = new BCTokenFingerprintManager.FingerprintCallback() {
            @Override
            public void onAuthenticated(byte[] bArr) {
                BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback2 = bCTokenFingerprintCallback;
                if (bCTokenFingerprintCallback2 != null) {
                    bCTokenFingerprintCallback2.onAuthenticationSucceeded();
                }
                try {
                    TokenManagerImpl.this.unlockWithSecret(bArr, true, true, new BCTokenManager.BCTokenResultCallback<Boolean>() {
                        @Override
                        public void onError(BCTokenException bCTokenException) {
                            BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback3 = bCTokenFingerprintCallback;
                            if (bCTokenFingerprintCallback3 != null) {
                                bCTokenFingerprintCallback3.onUnlockError(bCTokenException);
                            }
                        }

                        @Override
                        public void onResult(Boolean bool) {
                            BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback3 = bCTokenFingerprintCallback;
                            if (bCTokenFingerprintCallback3 != null) {
                                bCTokenFingerprintCallback3.onUnlockResult(bool);
                            }
                        }
                    });
                } catch (BCTokenException e) {
                    BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback3 = bCTokenFingerprintCallback;
                    if (bCTokenFingerprintCallback3 != null) {
                        bCTokenFingerprintCallback3.onUnlockError(e);
                    }
                }
            }

            @Override
            public void onError(BCTokenFingerprintException bCTokenFingerprintException) {
                BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback2 = bCTokenFingerprintCallback;
                if (bCTokenFingerprintCallback2 != null) {
                    bCTokenFingerprintCallback2.onAuthenticationError(bCTokenFingerprintException);
                }
            }

            @Override
            public void onFailed(String str) {
                BCTokenManager.BCTokenFingerprintCallback bCTokenFingerprintCallback2 = bCTokenFingerprintCallback;
                if (bCTokenFingerprintCallback2 != null) {
                    bCTokenFingerprintCallback2.onAuthenticationFailed(new BCTokenFingerprintException(-1, str));
                }
            }
        };
        if (bCTokenFingerprintManager.storage.isFingerprintActive() && bCTokenFingerprintManager.canAuthenticate() && bCTokenFingerprintManager.cipher != null) {
            // A fresh signal is needed for each attempt, because a CancellationSignal that has
            // been cancelled stays cancelled.
            bCTokenFingerprintManager.cancellationSignal = new CancellationSignal();
            bCTokenFingerprintManager.cancelled = false;
            bCTokenFingerprintManager.callback = fingerprintCallback;
            bCTokenFingerprintManager.context.getSystemService(FingerprintManager.class).authenticate(new FingerprintManager.CryptoObject(bCTokenFingerprintManager.cipher), bCTokenFingerprintManager.cancellationSignal, 0, new FingerprintAuthCallback(bCTokenFingerprintManager), null);
        }
    }

    /**
     * PIN unlock: z chooses whether fingerprint unlock is stored, and the unlock type comes from
     * the PIN length.
     */
    @Override
    public void unlockWithPin(byte[] bArr, boolean z, BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        unlockWithSecret(bArr, z, false, bCTokenResultCallback);
    }

    /**
     * Clears the callback whichever instance is passed, so unregistering a different listener
     * still removes the current one.
     */
    @Override
    public void unregisterLoyaltyCallback(BCTokenManager.BCTokenLoyalityCallback bCTokenLoyalityCallback) {
        this.loyaltyCallback = null;
    }

    @Override
    public void unregisterPaymentCallback(BCTokenManager.BCTokenPaymentCallback bCTokenPaymentCallback) {
        this.paymentCallback = null;
    }

    @Override
    public void unregisterResetCallback(BCTokenManager.BCTokenResetCallback bCTokenResetCallback) {
        this.resetCallback = null;
    }

    /**
     * Registers with an anonymous user id str2 but no migration code.
     */
    @Override
    public void setupPin(byte[] bArr, String str, String str2, boolean z, BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        registerSdk(bArr, str, str2, z, bCTokenResultCallback, null);
    }

    /**
     * Registers with an anonymous user id and a migration code bArr2, which is sent with the
     * wallet creation request.
     */
    @Override
    public void setupPin(byte[] bArr, String str, String str2, boolean z, byte[] bArr2, BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        registerSdk(bArr, str, str2, z, bCTokenResultCallback, bArr2);
    }

    /**
     * Approves pending payment j with tip i; the null code makes resolvePayment use the
     * orders/approve route.
     */
    @Override
    public void approvePayment(long j, String str, int i, BCTokenManager.BCTokenResultCallback<Boolean> bCTokenResultCallback) throws BCTokenException {
        resolvePayment(j, null, i, PaymentAction.APPROVED, bCTokenResultCallback);
    }

    /**
     * Same as the single-argument postQRCode, but passes str2 to QrCodeTask instead of an empty
     * string.
     */
    @Override
    public void postQRCode(String str, String str2, BCTokenManager.BCTokenResultCallback<BCTokenQRCodeResponse> bCTokenResultCallback) throws BCTokenException {
        requireState(BCSdkState.SDK_REGISTERED);
        requireNetwork();
        this.tokenState.checkUnlocked();
        if (!TextUtils.isEmpty(str)) {
            new QrCodeTask(this, str, str2, bCTokenResultCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (bCTokenResultCallback != null) {
            bCTokenResultCallback.onError(new BCTokenNotAllowedException());
        }
    }
}
