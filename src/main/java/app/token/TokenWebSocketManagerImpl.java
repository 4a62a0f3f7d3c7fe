/*
 * Keeps a Phoenix-channel WebSocket open for the token session and dispatches the server's push
 * events to a payment callback. connect builds the socket URL from the environment endpoint, the
 * session JWT and a locale on a background thread. It joins the channel named by the JWT's topic
 * claim and registers one handler per event. The static handle* methods parse a message, store its
 * notification id in the session and call the callback. Most then acknowledge the message over the
 * channel, while signature requests are answered with an Android-keystore signature or not_found.
 * disconnect leaves the channel, with a 10-second timer that calls closeSocket if leaving does not
 * finish. setClientCertificateSpec supplies the certificate used by the socket and the signing key
 * alias.
 */
package app.token;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import at.privatra.sdk.core.BCBackgroundTask;
import at.privatra.sdk.core.network.BCRestRequestCertificateSpec;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.BCMerchantTokenMessage;
import at.privatra.sdk.token.BCMerchantTokenState;
import at.privatra.sdk.token.BCNotificationType;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCTokenWebSocketManager;
import at.privatra.sdk.token.BCTransactionType;
import at.privatra.sdk.token.R;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Channel;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Socket;

import app.util.StringHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Signature;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenWebSocketManagerImpl implements BCTokenWebSocketManager {

    private static final String TAG = "BCTokenWebSocketManager";

    /**
     * Null until connect has run and again after closeSocket; isConnected depends on it.
     */
    public Lib__Socket socket;
    /**
     * Set to null by closeSocket. The push methods check it, so they send nothing while it is
     * null.
     */
    public Lib__Channel channel;
    public BCTokenManager.Environment environment;
    public BCRestRequestCertificateSpec certificateSpec;
    public String stagingEndpoint;
    /**
     * Provides the JWT and the last notification id for connect, and the ids of pending barcodes
     * for handleSignature.
     */
    public SdkSession store;
    public BCTokenWebSocketPaymentCallback bcTokenWebSocketPaymentCallback;
    public static int instanceCount;
    public Context context;
    /**
     * Non-null only between disconnect and closeSocket.
     */
    public Timer disconnectTimer;

    public TokenWebSocketManagerImpl(Context context, BCTokenManager.Environment environment, String stagingEndpoint, SdkSession sessionStore, BCTokenWebSocketPaymentCallback BCTokenWebSocketPaymentCallback) {
        this.context = context;
        this.environment = environment;
        this.stagingEndpoint = stagingEndpoint;
        this.store = sessionStore;
        this.bcTokenWebSocketPaymentCallback = BCTokenWebSocketPaymentCallback;
    }

    /**
     * What the channel's event handlers reach the manager through.
     */
    public static class WebSocketListeners {
        public final TokenWebSocketManagerImpl manager;

        public WebSocketListeners(TokenWebSocketManagerImpl manager) {
            this.manager = manager;
        }
    }

    /**
     * What the leave callbacks close the socket through.
     */
    public static class WebSocketChannelHolder {
        public final TokenWebSocketManagerImpl manager;

        public WebSocketChannelHolder(TokenWebSocketManagerImpl manager) {
            this.manager = manager;
        }
    }

    /**
     * Calls connect, which does nothing if the socket is already connected.
     */
    public class ReconnectTask extends TimerTask {
        @Override
        public void run() {
            BCLog.d(TAG, "WebSocket - Try reconnect.");
            connect();
        }
    }

    /**
     * Scheduled by disconnect as the fallback close after 10 seconds.
     */
    public class DisconnectTask extends TimerTask {
        @Override
        public void run() {
            closeSocket(TokenWebSocketManagerImpl.this);
        }
    }

    @Override
    public void connect() {
        // Returning early avoids opening a second socket over a live one.
        if (this.isConnected()) {
            return;
        }

        new BCBackgroundTask<Void, Exception, Boolean>() {
            @Override
            public Boolean handleBackground(Void[] params) throws Exception {
                String jwt = store.getJwtToken();
                JwtToken jwtToken = new JwtToken(jwt);

                String socketEndpoint = environment.getSocketEndpoint(context);
                if (environment == BCTokenManager.Environment.STAGING) {
                    if (TokenWebSocketManagerImpl.this.stagingEndpoint != null && TokenWebSocketManagerImpl.this.stagingEndpoint.length() > 0) {
                        socketEndpoint = socketEndpoint.replace(
                                context.getString(R.string.privatra_sdk_token_base_endpoint_staging),
                                TokenWebSocketManagerImpl.this.stagingEndpoint);
                    }
                }

                String locale = Resources.getSystem().getConfiguration().locale.getLanguage();
                if (!locale.equals("de")) {
                    locale = "de";
                }

                // For endpoint E this yields E/websocket?jwt=<token>&locale=DE. The JWT travels in
                // the query string.
                String param = socketEndpoint + "/websocket" + "?jwt=" + jwt + "&locale=" + locale.toUpperCase();

                String topic = null;
                if (!jwtToken.payload.claims.get("topic").equals(null)) {
                    topic = (String) jwtToken.payload.claims.get("topic");
                } else {
                    return false;
                }

                BCLog.d(TAG, StringHelper.stringToBuilder("WebSocket - Topic: ").append(jwtToken.payload.claims.get("topic")).toString());

                socket = new Lib__Socket(param, certificateSpec);
                WebSocketListeners listeners = new WebSocketListeners(TokenWebSocketManagerImpl.this);

                // The socket library's own reconnect-on-failure is turned off, and errors go to
                // ReconnectHandler instead.
                socket.reconectOnFailure(false);
                socket.onError(new ReconnectHandler(listeners));
                socket.onOpen(new SocketOpenHandler(listeners));

                // The socket is connected before chan is called, so the channel is created on an
                // open socket.
                socket.connect();

                JSONObject paramsJson = new JSONObject();
                // Sends the last notification id stored by the handle* methods, as text, when
                // joining the channel.
                paramsJson.put("last_notification_id", StringHelper.stringToBuilder("").append(store.getNotificationId()).toString());
                channel = socket.chan(topic, paramsJson);

                channel.on("ping", new PingHandler(listeners));
                channel.on("charge", new ChargeHandler(listeners));
                channel.on("order", new OrderHandler(listeners));
                channel.on("notification", new NotificationHandler(listeners));
                channel.on("message", new WebSocketMessageListener(listeners));
                channel.on("merchant_token_update", new MerchantTokenListener(listeners));
                channel.on("signature", new SignatureListener(listeners));
                channel.on("cached_events", new CachedEventsHandler(listeners));
                channel
                        .join()
                        .receive("ok", new JoinSuccessHandler())
                        .receive("error", new JoinErrorHandler());

                // The result is false only when there is no topic. Exceptions go to handleError
                // and are only logged.
                return true;
            }

            @Override
            public void handleError(Exception err) {
                BCLog.e(TAG, err.getMessage());
            }

            @Override
            public void handleResult(Boolean result) {
                BCLog.d(TAG, "WebSocket - connected: " + result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Pushes {"notification_ids":[id]} as "ack_notifications". Without a channel it silently does
     * nothing.
     */
    public final void acknowledge(long id) throws JSONException, IOException {
        long[] ids = new long[1];
        ids[0] = id;
        JSONArray payload = new JSONArray(ids);
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("notification_ids", payload);
        if (channel != null) {
            channel.push("ack_notifications", jsonParams);
        }
    }

    /**
     * Answers a signature request when no matching barcode is pending. It shares the "signed_tx"
     * event with sendSignature, with result "error" and code "not_found".
     */
    public final void sendNotFound(String id, long timestamp) throws JSONException, IOException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("bc_tx_id", id);
        jsonParams.put("code", "not_found");
        jsonParams.put("result", "error");
        jsonParams.put("timestamp", timestamp);
        if (channel != null) {
            channel.push("signed_tx", jsonParams);
        }
    }

    /**
     * Sends the Base64 signature with result "ok" under "signed_tx". The timestamp is the device
     * time when the request was handled.
     */
    public final void sendSignature(String id, String signature, long timestamp) throws JSONException, IOException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("bc_tx_id", id);
        jsonParams.put("signature", signature);
        jsonParams.put("result", "ok");
        jsonParams.put("timestamp", timestamp);
        if (channel != null) {
            channel.push("signed_tx", jsonParams);
        }
    }

    @Override
    public void disconnect() {
        // When no socket is connected there is nothing to leave, and no timer is started.
        if (!this.isConnected()) {
            return;
        }
        BCLog.d(TAG, "WebSocket - try to disconnect.");
        // Closes the socket anyway if leaving the channel has not finished in time
        disconnectTimer = new Timer();
        disconnectTimer.schedule(new DisconnectTask(), 10000);
        new BCBackgroundTask<Void, Exception, Boolean>() {
            @Override
            public Boolean handleBackground(Void[] params) throws Exception {
                if (channel != null) {
                    channel
                            .leave()
                            .receive("ok", new LeaveChannelSuccessCallback(new WebSocketChannelHolder(TokenWebSocketManagerImpl.this)))
                            .receive("error", new LeaveChannelErrorCallback(new WebSocketChannelHolder(TokenWebSocketManagerImpl.this)));
                } else {
                    // With no channel, the socket is closed at once rather than waiting for the
                    // timer.
                    closeSocket(TokenWebSocketManagerImpl.this);
                }
                return true;
            }

            @Override
            public void handleError(Exception err) {
                BCLog.e(TAG, err.getMessage());
                // A failure while leaving closes the socket immediately, which also cancels the
                // 10-second timer.
                closeSocket(TokenWebSocketManagerImpl.this);
            }

            @Override
            public void handleResult(Boolean result) {
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Static so that the leave callbacks and DisconnectTask can close the socket through a manager
     * reference. The pending timer is cancelled first. Otherwise it could fire later and close a
     * socket opened by a subsequent connect, because closeSocket acts on whatever socket the
     * fields hold.
     */
    public static void closeSocket(TokenWebSocketManagerImpl webSocketManager) {
        if (webSocketManager.disconnectTimer != null) {
            webSocketManager.disconnectTimer.cancel();
            webSocketManager.disconnectTimer = null;
        }

        try {
            webSocketManager.channel = null;

            if (webSocketManager.socket != null) {
                webSocketManager.socket.removeAllChannels();
                webSocketManager.socket.disconnect();
            }
            webSocketManager.socket = null;
            BCLog.d(TAG, "WebSocket - disconnected.");
        } catch (IOException e) {
            BCLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    /**
     * Messages without "meta" are ignored entirely. The id is stored before the other fields are
     * read, so a missing title, body, card_id or callback_path still updates the stored id. It
     * then skips the callback and the acknowledgement, because the JSONException is caught below.
     */
    public static void handleNotification(TokenWebSocketManagerImpl webSocketManager,
                                          JSONObject jsonMessage) {
        try {
            if (!jsonMessage.isNull("meta")) {
                long id = jsonMessage.getJSONObject("meta").getLong("id");
                BCLog.d(TAG, "WebSocket - notification id: " + id);
                webSocketManager.store.setNotificationId(id);
                String title = jsonMessage.getString("title");
                String body = jsonMessage.getString("body");
                String cardId = jsonMessage.getString("card_id");
                // valueOf throws IllegalArgumentException for an unknown type. The type then stays
                // null, so the callback is skipped and the message is still acknowledged.
                BCNotificationType type = null;
                try {
                    type = BCNotificationType.valueOf(jsonMessage.getString("type").toUpperCase(Locale.ROOT));
                } catch (IllegalArgumentException e) {
                    BCLog.e(TAG, "WebSocket - Unknown notification type");
                }
                String callbackUrl = jsonMessage.getString("callback_path");
                // The callback runs only for a known type, a non-negative id and a registered
                // callback. The acknowledgement is sent in every case that reaches this point.
                if (type != null && id >= 0 && webSocketManager.bcTokenWebSocketPaymentCallback != null) {
                    webSocketManager.bcTokenWebSocketPaymentCallback.onReceiveNotification(cardId, id, new NotificationData(title, body, type, callbackUrl));
                }
                webSocketManager.acknowledge(id);
            }
        } catch (BCTokenException | JSONException | IOException e) {
            BCLog.e(TAG, "WebSocket - Failed to handle charge");
        }
    }

    public static void handleMerchantToken(TokenWebSocketManagerImpl webSocketManager,
                                           JSONObject jsonMessage) {

        try {
            if (!jsonMessage.isNull("meta")) {
                long id = jsonMessage.getJSONObject("meta").getLong("id");
                BCLog.d(TAG, "WebSocket - notification id: " + id);
                webSocketManager.store.setNotificationId(id);
                String cardId = jsonMessage.getString("card_id");
                String headerMessage = jsonMessage.getString("header_message");
                String footerMessage = jsonMessage.getString("footer_message");
                String state = jsonMessage.getString("state");
                if (id >= 0 && webSocketManager.bcTokenWebSocketPaymentCallback != null) {
                    // An unknown state makes valueOf throw IllegalArgumentException, which the
                    // catch below absorbs. Unlike an unknown notification type, that message is
                    // then neither passed on nor acknowledged.
                    webSocketManager.bcTokenWebSocketPaymentCallback.onMerchantTokenUpdate(new BCMerchantTokenMessage(id, cardId, headerMessage, footerMessage,
                            BCMerchantTokenState.valueOf(state.toUpperCase(Locale.ROOT))));
                }
                webSocketManager.acknowledge(id);
            }
        } catch (BCTokenException | JSONException | IOException | IllegalArgumentException e) {
            BCLog.e(TAG, "WebSocket - Failed to handle merchant token message");
        }
    }

    public static void handlePaymentResult(TokenWebSocketManagerImpl webSocketManager,
                                           JSONObject jsonMessage) {
        try {
            if (!jsonMessage.isNull("meta")) {
                long id = jsonMessage.getJSONObject("meta").getLong("id");
                BCLog.d(TAG, "WebSocket - notification id: " + id);
                webSocketManager.store.setNotificationId(id);
                String status = jsonMessage.getString("status");
                int amount = jsonMessage.getInt("amount");
                String currency = jsonMessage.getString("currency");
                String currencySymbol = jsonMessage.getString("currency_symbol");
                String merchantName = jsonMessage.getString("merchant_name");
                String cardId = jsonMessage.getString("card_id");
                // Only the exact statuses "success" and "failure" reach the callback. Any other
                // status is acknowledged without a callback.
                if (status != null && status.compareTo("success") == 0 && webSocketManager.bcTokenWebSocketPaymentCallback != null) {
                    webSocketManager.bcTokenWebSocketPaymentCallback.onPaymentDidSucceed(cardId, amount, currency, currencySymbol, merchantName);
                } else if (status != null && status.compareTo("failure") == 0 && webSocketManager.bcTokenWebSocketPaymentCallback != null) {
                    webSocketManager.bcTokenWebSocketPaymentCallback.onPaymentDidFail(cardId, amount, currency, currencySymbol, merchantName);
                }
                webSocketManager.acknowledge(id);
            }
        } catch (BCTokenException | JSONException | IOException e) {
            BCLog.e(TAG, "WebSocket - Failed to handle charge");
        }
    }

    /**
     * Keyed by bc_tx_id rather than meta, and no acknowledgement is sent. The request is signed
     * only if its barcode is pending in the store. The barcode is removed first, so a repeated
     * request for the same barcode gets not_found.
     */
    public static void handleSignature(TokenWebSocketManagerImpl webSocketManager, JSONObject jsonMessage) {
        try {
            if (!jsonMessage.isNull("bc_tx_id")) {
                String txId = jsonMessage.getString("bc_tx_id");
                long timestamp = jsonMessage.getLong("bc_tx_time");
                String merchantName = jsonMessage.getString("merchant_name");
                int totalAmount = jsonMessage.getInt("total_amount");
                String currency = jsonMessage.getString("currency");
                String currencySymbol = jsonMessage.getString("currency_symbol");
                String barcode = jsonMessage.getString("barcode");
                String orderId = jsonMessage.getString("token_gid");
                long responseTimestamp = System.currentTimeMillis();
                if (webSocketManager.store.containsId(barcode)) {
                    webSocketManager.store.removeId(barcode);
                    // Fields are joined with semicolons in a fixed order. For example, tx "T1",
                    // time 42, merchant "Shop", amount 250, "EUR" and "€" gives
                    // "T1;42;Shop;250;EUR;€". The bytes are signed as UTF-8, so both sides must
                    // use the same order and encoding.
                    String data = txId + ";" + timestamp + ";" + merchantName + ";"
                            + totalAmount + ";" + currency + ";" + currencySymbol;
                    String signature = Base64.encodeToString(webSocketManager.signData(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
                    webSocketManager.sendSignature(txId, signature, responseTimestamp);
                } else {
                    webSocketManager.sendNotFound(txId, responseTimestamp);
                }
            }
        } catch (JSONException | IOException | SdkInternalException e) {
            BCLog.e(TAG, "WebSocket - Failed to handle signature", e);
        }
    }

    /**
     * tip_hints is optional, and a null or missing value leaves tipHints null. If transaction_type
     * has an unknown value, UNKNOWN is passed to the callback.
     */
    public static void handleApprove(TokenWebSocketManagerImpl webSocketManager,
                                     JSONObject jsonMessage) {
        try {
            if (!jsonMessage.isNull("meta")) {
                long id = jsonMessage.getJSONObject("meta").getLong("id");
                BCLog.d(TAG, "WebSocket - notification id: " + id);
                webSocketManager.store.setNotificationId(id);
                // A missing accept_tips counts as false.
                boolean acceptTip = jsonMessage.optBoolean("accept_tips", false);
                int amount = jsonMessage.getInt("amount");
                String currency = jsonMessage.getString("currency");
                String currencySymbol = jsonMessage.getString("currency_symbol");
                String merchantName = jsonMessage.getString("merchant_name");
                String orderId = jsonMessage.getString("order_id");
                String barcode = jsonMessage.getString("code");
                String cardId = jsonMessage.getString("card_id");
                BCTransactionType transactionType = BCTransactionType.UNKNOWN;
                String transactionTypeString = jsonMessage.optString("transaction_type", "UNKNOWN");
                try {
                    transactionType = BCTransactionType.valueOf(transactionTypeString.toUpperCase(Locale.ROOT));
                } catch (IllegalArgumentException e) {
                    BCLog.e(TAG, "WebSocket - Unknown transaction type");
                }
                int[] tipHints = null;
                // For tip_hints [100, 200] this gives {100, 200}. A non-integer element throws
                // JSONException, so that message is neither passed on nor acknowledged.
                if (!jsonMessage.isNull("tip_hints")) {
                    JSONArray tipHintsJsonArray = jsonMessage.getJSONArray("tip_hints");
                    if (tipHintsJsonArray != null) {
                        tipHints = new int[tipHintsJsonArray.length()];
                        for (int i = 0; i < tipHintsJsonArray.length(); i++) {
                            tipHints[i] = tipHintsJsonArray.getInt(i);
                        }
                    }
                }
                // A blank code suppresses the confirmation request, but the message is still
                // acknowledged.
                if (!TextUtils.isEmpty(barcode) && id >= 0 && webSocketManager.bcTokenWebSocketPaymentCallback != null) {
                    webSocketManager.bcTokenWebSocketPaymentCallback.onRequestPaymentConfirmation(
                            cardId,
                            id,
                            new PaymentRequest(
                                    barcode,
                                    amount,
                                    currency,
                                    currencySymbol,
                                    merchantName,
                                    acceptTip,
                                    tipHints
                            ),
                            transactionType);
                }
                webSocketManager.acknowledge(id);
            }
        } catch (BCTokenException | JSONException | IOException e) {
            BCLog.e(TAG, "WebSocket - Failed to handle approve");
        }
    }

    public static void handleLoyaltyNotification(TokenWebSocketManagerImpl webSocketManager,
                                                 JSONObject jsonMessage) {
        try {
            if (!jsonMessage.isNull("meta")) {
                long id = jsonMessage.getJSONObject("meta").getLong("id");
                BCLog.d(TAG, "WebSocket - notification id: " + id);
                webSocketManager.store.setNotificationId(id);
                // Each stored loyalty message is marked with "fetched" set to 0 before the whole
                // JSON object is handed to the session store.
                jsonMessage.put("fetched", 0);
                webSocketManager.store.setLoyaltyNotification(jsonMessage);
                webSocketManager.bcTokenWebSocketPaymentCallback.onReceiveLoyaltyNotification();
                webSocketManager.acknowledge(id);
            }
        } catch (BCTokenException | JSONException | IOException e) {
            BCLog.e(TAG, "WebSocket - Could not add key to notification", e);
        }
    }

    /**
     * Loads the AndroidKeyStore and signs with SHA256withRSA using the private key under the
     * certificate spec's alias. Any failure, including a missing key, a non-private-key entry or a
     * null certificateSpec, is rethrown as SdkInternalException.
     */
    public byte[] signData(byte[] data) throws SdkInternalException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyStore.Entry keyEntry = keyStore.getEntry(certificateSpec.getClientCertificatePrivateKeyAlias(), null);

            if (!(keyEntry instanceof KeyStore.PrivateKeyEntry)) {
                throw new SdkInternalException("Token SDK: Not an instance of a PrivateKeyEntry.");
            }

            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyEntry;
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(privateKeyEntry.getPrivateKey());
            signer.update(data);

            return signer.sign();
        } catch (Exception e) {
            throw new SdkInternalException("Token SDK: Failed to sign data with private key.", e);
        }
    }

    @Override
    public void setClientCertificateSpec(String pkcs12B64, String pkcs12Password) {
        // Replaces the spec for the next connect and for signData; a socket that is already open
        // keeps the spec it was created with.
        certificateSpec = new BCRestRequestCertificateSpec(pkcs12B64, pkcs12Password);
    }
}
