/*
 * Stand-in (not the bank's code): the work and the in-memory state of the stand-in banking backend
 * (BackendServer). Each request slot of the app's envelope is answered in its Response slot,
 * computed from the request and the state: users and sessions, accounts and balances, statements,
 * transfers and standing orders, templates, order recipients, e-boxes, authorization devices,
 * strong authentication, push settings, cards with limits and geo control, depots, agreements,
 * sync content and exchange rates. A wrong input gets the error code the app knows
 * (BackendErrorCode): login failed, session expired, or IMPEDE with a message.
 */
package stub.backend;

import at.melnemex.mbanking.models.Signature;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.model.AbstractPushNotificationSetting;
import at.melnemex.mbanking.services.backend.model.Account;
import at.melnemex.mbanking.services.backend.model.AccountBalance;
import at.melnemex.mbanking.services.backend.model.AccountBalancePushNotificationSetting;
import at.melnemex.mbanking.services.backend.model.AccountTurnoverPushNotificationSetting;
import at.melnemex.mbanking.services.backend.model.AuthenticationMethod;
import at.melnemex.mbanking.services.backend.model.AuthorizationDeviceResponse;
import at.melnemex.mbanking.services.backend.model.ConverterExchangeCurrency;
import at.melnemex.mbanking.services.backend.model.CountryExchangeCurrency;
import at.melnemex.mbanking.services.backend.model.EBox;
import at.melnemex.mbanking.services.backend.model.EBoxMessage;
import at.melnemex.mbanking.services.backend.model.EBoxMessageAttachment;
import at.melnemex.mbanking.services.backend.model.EBoxMessageDetail;
import at.melnemex.mbanking.services.backend.model.EBoxPushNotificationSetting;
import at.melnemex.mbanking.services.backend.model.EServiceOrderState;
import at.melnemex.mbanking.services.backend.model.EServiceOrderStateAccount;
import at.melnemex.mbanking.services.backend.model.ElectronicCashAccount;
import at.melnemex.mbanking.services.backend.model.OrderRecipient;
import at.melnemex.mbanking.services.backend.model.Result;
import at.melnemex.mbanking.services.backend.model.Transfer;
import at.melnemex.mbanking.services.backend.model.requests.*;
import at.melnemex.mbanking.services.backend.model.responses.*;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketTransactionResponse;
import at.melnemex.mbanking.models.PushNotificationAccount;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import okhttp3.WebSocket;

public class Bank {

    static final long DAY = 24L * 60 * 60 * 1000;
    /** Without a strong authentication in the session, statements reach back this far (PSD2). */
    static final long UNAUTHENTICATED_STATEMENT_DAYS = 90;

    final Seed seed;
    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Tx> transactions = new ConcurrentHashMap<>();
    /** Tokens of getEncryptedUserData: a later login by profile names the user with one of them. */
    private final Map<String, Seed.User> profiles = new ConcurrentHashMap<>();
    private final Map<String, List<WebSocket>> sockets = new ConcurrentHashMap<>();
    private final Map<String, List<WebsocketTransactionResponse>> undelivered = new ConcurrentHashMap<>();
    private final Map<String, byte[]> documents = new ConcurrentHashMap<>();
    private final Map<Seed.User, UserState> states = new HashMap<>();
    private final ScheduledExecutorService device = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-backend-device");
        t.setDaemon(true);
        return t;
    });
    volatile long deviceDelay = Long.getLong("mbanking.backend.device.delay", 1000L);
    /** The mobile cards ordered (card-SDK onboarding, signed): card request token -> account. */
    public final Map<String, String> cardOrders = new java.util.concurrent.ConcurrentHashMap<>();

    Bank(Seed seed, BackendServer server) {
        this.seed = seed;
        this.server = server;
        long now = System.currentTimeMillis();
        for (Seed.User user : seed.users) {
            states.put(user, new UserState());
            // an account's next booking date below 100000 counts days from today (0: today)
            for (Account account : user.accounts) {
                Long days = account.nextBookingDate;
                if (days == null || Math.abs(days) < 100000) {
                    account.nextBookingDate = startOfDay(now) + (days == null ? 0 : days) * DAY;
                }
            }
            // in the seed a small date (|date| < 100000) counts days from the server's start: -3 is three days ago
            for (List<Statement> list : user.statements.values()) {
                for (Statement s : list) {
                    s.bookingDate = relative(s.bookingDate, now);
                    s.transactionDate = relative(s.transactionDate, now);
                    s.valueDate = s.valueDate == null ? s.bookingDate : relative(s.valueDate, now);
                }
            }
            for (Seed.Ebox ebox : user.eboxes) {
                for (Seed.Message message : ebox.messages) {
                    message.message.receivedAt = message.message.receivedAt == null ? null : relative(message.message.receivedAt, now);
                    message.message.confirmUntil = message.message.confirmUntil == null ? null : relative(message.message.confirmUntil, now);
                    for (EBoxMessageDetail detail : message.conversation) {
                        detail.receivedAt = detail.receivedAt == null ? null : relative(detail.receivedAt, now);
                    }
                }
            }
        }
    }

    private static long relative(long date, long now) {
        return date != 0 && Math.abs(date) < 100000 ? now + date * DAY : date;
    }

    /** What the seed does not hold and the user's use of the app builds up. */
    static final class UserState {
        final List<Transfer> transfers = new ArrayList<>();
        final List<AbstractPushNotificationSetting> pushSettings = new ArrayList<>();
        final Map<String, Boolean> pushTokens = new LinkedHashMap<>();
        final List<EServiceOrderState> orders = new ArrayList<>();
        final Map<String, String> preContracts = new HashMap<>();
    }

    static final class Session {
        final String id;
        final Seed.User user;
        /** Login finished (with its strong authentication where the user needs one). */
        boolean open;
        /** A strong authentication was made in this session. */
        boolean strong;
        long lastSeen = System.currentTimeMillis();

        Session(String id, Seed.User user) {
            this.id = id;
            this.user = user;
        }

        String token() {
            int hash = id.indexOf('#');
            return hash < 0 ? id : id.substring(0, hash);
        }
    }

    /** A transaction waiting for the authorization device. */
    final class Tx {
        final String reference = "TX" + ids.incrementAndGet();
        final String type;
        final Session session;
        final Runnable onApprove;
        /** PENDING, APPROVED or REJECTED. */
        volatile String state = "PENDING";
        String documentUrl;
        Transfer transfer;
        String verificationCode;
        AuthorizationDeviceResponse newDevice;
        String activationCode;

        Tx(String type, Session session, Runnable onApprove) {
            this.type = type;
            this.session = session;
            this.onApprove = onApprove;
        }
    }

    /** An answer other than success, in the response slot of the request. */
    static final class Fail extends RuntimeException {
        final BackendErrorCode code;

        Fail(BackendErrorCode code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail impede(String message) {
        return new Fail(BackendErrorCode.CODE_IMPEDE, message);
    }

    private static Result result(BackendErrorCode code, String message) {
        Result result = new Result();
        result.code = code.getCode();
        result.level = code == BackendErrorCode.CODE_SUCCESS ? "INFO" : "ERROR";
        result.message = message;
        return result;
    }

    /* ******************************************************************
     * Envelope
     * ******************************************************************/

    synchronized BackendResponse handle(BackendRequest envelope, String sessionHeader) {
        runDueOrders();
        BackendResponse answer = new BackendResponse();
        answer.response = new ArrayList<>();
        answer.sessionId = sessionHeader;
        for (Request request : envelope.getRequest()) {
            Response response = new Response();
            if (request != null) {
                for (Field slot : Request.class.getDeclaredFields()) {
                    Object part = get(slot, request);
                    if (part == null || java.lang.reflect.Modifier.isStatic(slot.getModifiers())) {
                        continue;
                    }
                    Field target = responseSlot(slot.getName());
                    AbstractResponse out = create(target.getType());
                    Context context = new Context(sessionHeader);
                    try {
                        operate(slot.getName(), part, out, context);
                        out.result = result(BackendErrorCode.CODE_SUCCESS, null);
                    } catch (Fail fail) {
                        out = create(target.getType());
                        out.result = result(fail.code, fail.getMessage());
                    }
                    if (context.newSession != null) {
                        answer.sessionId = context.newSession;
                    }
                    set(target, response, out);
                }
            }
            answer.response.add(response);
        }
        return answer;
    }

    /** The Response slot for a Request slot: the same name with Response for Request. */
    private static Field responseSlot(String requestSlot) {
        String name = "getEServiceOrderStateAccountListRequest".equals(requestSlot)
                ? "eServiceOrderStateAccountListResponse"
                : requestSlot.replace("Request", "Response");
        try {
            return Response.class.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("no response slot for " + requestSlot, e);
        }
    }

    private AbstractResponse create(Class<?> type) {
        // Gson builds it as the app's converter would, field defaults included
        return (AbstractResponse) server.writer.fromJson("{}", type);
    }

    private static Object get(Field field, Object owner) {
        try {
            field.setAccessible(true);
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object owner, Object value) {
        try {
            field.setAccessible(true);
            field.set(owner, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    final class Context {
        final String sessionHeader;
        String newSession;

        Context(String sessionHeader) {
            this.sessionHeader = sessionHeader;
        }

        /** The open session of this call. */
        Session session() {
            Session session = anySession();
            if (!session.open) {
                throw new Fail(BackendErrorCode.CODE_E_SESSION_EXPIRED, "Login not completed");
            }
            return session;
        }

        /** The session of this call, open or still waiting for its login authentication. */
        Session anySession() {
            Session session = sessionHeader == null ? null : sessions.get(sessionHeader);
            if (session == null) {
                throw new Fail(BackendErrorCode.CODE_E_SESSION_EXPIRED, "Unknown session");
            }
            long now = System.currentTimeMillis();
            int timeout = session.user.sessionTimeoutInMinutes != null ? session.user.sessionTimeoutInMinutes : 10;
            if (now - session.lastSeen > timeout * 60_000L) {
                sessions.remove(session.id);
                throw new Fail(BackendErrorCode.CODE_E_SESSION_EXPIRED, "Session expired");
            }
            session.lastSeen = now;
            return session;
        }
    }

    private void operate(String slot, Object q, AbstractResponse a, Context c) {
        switch (slot) {
            case "loginRequest": login((LoginRequest) q, (LoginResponse) a, c); break;
            case "logoutRequest": sessions.remove(c.anySession().id); break;
            case "encryptUserDataRequest": encryptUserData((EncryptUserDataRequest) q, (EncryptUserDataResponse) a, c); break;
            case "syncRequest": sync((SyncRequest) q, (SyncResponse) a); break;
            case "converterExchangeRateRequest": ((ConverterExchangeRateResponse) a).currencies = copyList(seed.rates, ConverterExchangeCurrency.class); break;
            case "countryExchangeRateRequest": countryRates((CountryExchangeRateRequest) q, (CountryExchangeRateResponse) a); break;
            case "getAccountsRequest": ((GetAccountsResponse) a).accounts = copyList(user(c).accounts, Account.class); break;
            case "balanceRequest": balances((BalanceResponse) a, c); break;
            case "getStatementsRequest": statements((GetStatementsRequest) q, (GetStatementsResponse) a, c); break;
            case "transferStateRequest": transferStates((TransferStateRequest) q, (TransferStateResponse) a, c); break;
            case "transferRequest": transfer((TransferRequest) q, (TransferResponse) a, c); break;
            case "checkIbanRequest": checkIban(((CheckIbanRequest) q).iban); break;
            case "checkBankIdentifierRequest": checkBankIdentifier((CheckBankIdentifierRequest) q, c); break;
            case "templateRequest": templates((TemplateRequest) q, (TemplateResponse) a, c); break;
            case "orderRecipientRequest": recipients((OrderRecipientRequest) q, (OrderRecipientResponse) a, c); break;
            case "saveOrderRecipientRequest": saveRecipient((SaveOrderRecipientRequest) q, (SaveOrderRecipientResponse) a, c); break;
            case "deleteOrderRecipientRequest": deleteRecipient((DeleteOrderRecipientRequest) q, c); break;
            case "getEBoxesRequest": ((GetEBoxesResponse) a).eBoxes = eboxes(c); break;
            case "getEBoxMessagesRequest": eboxMessages((GetEBoxMessagesRequest) q, (GetEBoxMessagesResponse) a, c); break;
            case "getEBoxStatisticRequest": eboxStatistic((GetEBoxStatisticResponse) a, c); break;
            case "getEBoxMessageConversationRequest": conversation((GetEBoxMessageConversationRequest) q, (GetEBoxMessageConversationResponse) a, c); break;
            case "getEBoxMessageAttachmentRequest": attachment((GetEBoxMessageAttachmentRequest) q, (GetEBoxMessageAttachmentResponse) a, c); break;
            case "confirmEBoxMessageRequest": confirmMessage((ConfirmEBoxMessageRequest) q, (ConfirmEBoxMessageResponse) a, c); break;
            case "deleteEBoxMessageRequest": deleteMessage((DeleteEBoxMessageRequest) q, (DeleteEBoxMessageResponse) a, c); break;
            case "getAuthorizationDevicesRequest": devices((GetAuthorizationDevicesRequest) q, (GetAuthorizationDevicesResponse) a, c); break;
            case "changeAuthorizationDeviceStateRequest": changeDeviceState((ChangeAuthorizationDeviceStateRequest) q, (ChangeAuthorizationDeviceStateResponse) a, c); break;
            case "deleteAuthorizationDeviceRequest": deleteDevice((DeleteAuthorizationDeviceRequest) q, c); break;
            case "updateAuthorizationDeviceNameRequest": renameDevice((UpdateAuthorizationDeviceNameRequest) q, (UpdateAuthorizationDeviceNameResponse) a, c); break;
            case "createAuthorizationDeviceRequest": createDevice((CreateAuthorizationDeviceRequest) q, (CreateAuthorizationDeviceResponse) a, c); break;
            case "getCreateAuthorizationDeviceResultRequest": createDeviceResult((GetCreateAuthorizationDeviceResultRequest) q, (GetCreateAuthorizationDeviceResultResponse) a, c); break;
            case "strongAuthenticationRequest": strongAuthentication((StrongAuthenticationRequest) q, (StrongAuthenticationResponse) a, c); break;
            case "getStrongAuthenticationLoginResultRequest": strongLoginResult((GetStrongAuthenticationLoginResultRequest) q, (GetStrongAuthenticationLoginResultResponse) a, c); break;
            case "getStrongAuthenticationResultRequest": strongResult((GetStrongAuthenticationResultRequest) q, (GetStrongAuthenticationResultResponse) a, c); break;
            case "getTransactionResultRequest": transactionResult((GetTransactionResultRequest) q, (GetTransactionResultResponse) a, c); break;
            case "getAgreementResultRequest": approved(c, (GetAgreementResultRequest) q); break;
            case "getPrivatraOnboardingResultRequest": approved(c, (GetPrivatraOnboardingResultRequest) q); break;
            case "getPushNotificationTypeConfigurationRequest": pushConfiguration((GetPushNotificationTypeConfigurationResponse) a, c); break;
            case "getPushNotificationSettingsRequest": pushSettings((GetPushNotificationSettingsRequest) q, (GetPushNotificationSettingsResponse) a, c); break;
            case "updatePushNotificationRegistrationRequest": pushRegistration(((UpdatePushNotificationRegistrationRequest) q).fcmToken, c); break;
            case "updatePushNotificationStateRequest": pushState((UpdatePushNotificationStateRequest) q, (UpdatePushNotificationStateResponse) a, c); break;
            case "updatePushNotificationSettingRequest": ((UpdatePushNotificationSettingResponse) a).pushNotificationSetting = savePushSetting(((UpdatePushNotificationSettingRequest) q).pushNotificationSetting, c); break;
            case "updateAccountBalancePushNotificationSettingRequest": ((UpdateAccountBalancePushNotificationSettingResponse) a).accountBalancePushNotificationSetting = (AccountBalancePushNotificationSetting) savePushSetting(typed(((UpdateAccountBalancePushNotificationSettingRequest) q).accountBalancePushNotificationSetting, "ACCOUNT_BALANCE"), c); break;
            case "updateAccountTurnoverPushNotificationSettingRequest": ((UpdateAccountTurnoverPushNotificationSettingResponse) a).accountTurnoverPushNotificationSetting = (AccountTurnoverPushNotificationSetting) savePushSetting(typed(((UpdateAccountTurnoverPushNotificationSettingRequest) q).accountTurnoverPushNotificationSetting, "ACCOUNT_TURNOVER"), c); break;
            case "updateEBoxPushNotificationSettingRequest": ((UpdateEBoxPushNotificationSettingResponse) a).eBoxPushNotificationSetting = (EBoxPushNotificationSetting) savePushSetting(typed(((UpdateEBoxPushNotificationSettingRequest) q).eBoxPushNotificationSetting, "EBOX"), c); break;
            case "deletePushNotificationSettingRequest": deletePushSetting((DeletePushNotificationSettingRequest) q, c); break;
            case "getElectronicCashAccountsRequest": ((GetElectronicCashAccountsResponse) a).electronicCashAccounts = copyList(user(c).cards, ElectronicCashAccount.class); break;
            case "getEServiceOrderStateAccountListRequest": orderStateAccounts((GetEServiceOrderStateAccountListResponse) a, c); break;
            case "eServiceOrderStateRequest": orderStates((EServiceOrderStateRequest) q, (EServiceOrderStateResponse) a, c); break;
            case "getLimitElectronicCashRequest": limit((GetLimitElectronicCashRequest) q, (GetLimitElectronicCashResponse) a, c); break;
            case "limitElectronicCashDocumentRequest": limitDocument((LimitElectronicCashDocumentRequest) q, (LimitElectronicCashDocumentResponse) a, c); break;
            case "updateLimitElectronicCashRequest": updateLimit((UpdateLimitElectronicCashRequest) q, (UpdateLimitElectronicCashResponse) a, c); break;
            case "updateGeoControlStateRequest": updateGeoControl((UpdateGeoControlStateRequest) q, (UpdateGeoControlStateResponse) a, c); break;
            case "getSecuritiesRequest": securities((GetSecuritiesRequest) q, (GetSecuritiesResponse) a, c); break;
            case "adviserRequest": adviser((AdviserResponse) a, c); break;
            case "getKycStateRequest": kyc((GetKycStateResponse) a, c); break;
            case "getAffirmationAgreementRequest": affirmation((GetAffirmationAgreementResponse) a, c); break;
            case "updateAffirmationAgreementRequest": updateAffirmation((UpdateAffirmationAgreementRequest) q, (UpdateAffirmationAgreementResponse) a, c); break;
            case "getEBoxAgreementRequest": ((GetEBoxAgreementResponse) a).sendToEBox = user(c).sendToEBox; break;
            case "updateEBoxAgreementRequest": updateEboxAgreement((UpdateEBoxAgreementRequest) q, (UpdateEBoxAgreementResponse) a, c); break;
            case "getContactDataAgreementRequest": contactData((GetContactDataAgreementResponse) a, c); break;
            case "updateContactDataAgreementRequest": updateContactData((UpdateContactDataAgreementRequest) q, (UpdateContactDataAgreementResponse) a, c); break;
            case "getPrivatraOnboardingRequest": onboarding((GetPrivatraOnboardingResponse) a, c); break;
            case "privatraDocumentRequest": onboardingDocument((PrivatraDocumentRequest) q, (PrivatraDocumentResponse) a, c); break;
            case "sendPrivatraOnboardingRequest": sendOnboarding((SendPrivatraOnboardingRequest) q, (SendPrivatraOnboardingResponse) a, c); break;
            default: throw new Fail(BackendErrorCode.CODE_FATAL, "Unsupported request " + slot);
        }
    }

    private Seed.User user(Context c) {
        return c.session().user;
    }

    private UserState state(Seed.User user) {
        return states.get(user);
    }

    /* ******************************************************************
     * Login, sessions, sync, rates
     * ******************************************************************/

    private void login(LoginRequest q, LoginResponse a, Context c) {
        Seed.User user;
        if (q.userProfiles != null && !q.userProfiles.isEmpty()) {
            user = profiles.get(q.userProfiles);
            if (user != null && q.user != null && !q.user.equalsIgnoreCase(user.user)) {
                user = null;
            }
        } else {
            user = findUser(q.user);
            if (user != null && (q.password == null || !q.password.equals(user.password))) {
                user = null;
            }
        }
        if (user == null) {
            throw new Fail(BackendErrorCode.CODE_LOGIN_FAILED, "Unknown user or wrong password");
        }
        Session session = new Session(UUID.randomUUID().toString().replace("-", "") + "#stub", user);
        sessions.put(session.id, session);
        c.newSession = session.id;
        if (user.scaLogin) {
            a.scaRequired = true;
            a.devices = new ArrayList<>();
            for (AuthorizationDeviceResponse device : user.devices) {
                if ("UNLOCKED".equals(device.state)) {
                    a.devices.add(copy(device, AuthorizationDeviceResponse.class));
                }
            }
        } else {
            session.open = true;
            fillLogin(a, user);
        }
    }

    private void fillLogin(AbstractLoginResponse a, Seed.User user) {
        AuthenticationMethod method = new AuthenticationMethod();
        method.methodName = user.authenticationMethod;
        method.tanLength = user.tanLength;
        a.authenticationMethod = method;
        a.countryList = user.countryList;
        a.hasPortal = user.hasPortal;
        a.popUpMessage = user.popUpMessage;
        a.sessionTimeoutInMinutes = user.sessionTimeoutInMinutes;
        a.agreementTypes = new ArrayList<>(user.agreements);
    }

    private Seed.User findUser(String name) {
        for (Seed.User user : seed.users) {
            if (user.user.equalsIgnoreCase(name == null ? "" : name.trim())) {
                return user;
            }
        }
        return null;
    }

    private void encryptUserData(EncryptUserDataRequest q, EncryptUserDataResponse a, Context c) {
        Seed.User user = user(c);
        if (q.user == null || !q.user.equalsIgnoreCase(user.user)) {
            throw impede("User data of another user");
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getEncoder().encodeToString(bytes);
        profiles.put(token, user);
        a.encryptedData = token;
    }

    private void sync(SyncRequest q, SyncResponse a) {
        SyncResponse all = seed.sync;
        a.ads = part(all.ads, q.ads);
        a.atm = part(all.atm, q.atm);
        a.blockCard = part(all.blockCard, q.blockCard);
        a.branch = part(all.branch, q.branch);
        a.helpAndFeedback = part(all.helpAndFeedback, q.helpAndFeedback);
        a.imprintUrl = part(all.imprintUrl, q.imprintUrl);
    }

    /** The part when it changed since the client's copy, else only its stamp. */
    @SuppressWarnings("unchecked")
    private <T extends at.melnemex.mbanking.service.serviceentity.ServiceSyncBase> T part(T content,
            at.melnemex.mbanking.service.request.parameter.SyncServiceParameter since) {
        if (content == null) {
            return null;
        }
        long clientStamp = since == null ? 0 : since.ifModifiedSince;
        if (clientStamp >= content.lastModified) {
            T stamp = (T) create2(content.getClass());
            stamp.lastModified = content.lastModified;
            stamp.wasModified = false;
            return stamp;
        }
        T full = (T) copy(content, content.getClass());
        full.wasModified = true;
        return full;
    }

    private Object create2(Class<?> type) {
        return server.writer.fromJson("{}", type);
    }

    private void countryRates(CountryExchangeRateRequest q, CountryExchangeRateResponse a) {
        a.currencies = new ArrayList<>();
        List<String> wanted = q.currencies == null ? new ArrayList<>() : q.currencies;
        for (String code : wanted) {
            ConverterExchangeCurrency rate = rate(code);
            if (rate == null) {
                throw impede("Unknown currency " + code);
            }
            CountryExchangeCurrency currency = new CountryExchangeCurrency();
            currency.currency = rate.currency;
            currency.foreignToEur = rate.foreignToEur;
            currency.eurToForeign = BigDecimal.ONE.divide(new BigDecimal(rate.foreignToEur), 6, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
            a.currencies.add(currency);
        }
    }

    private ConverterExchangeCurrency rate(String code) {
        for (ConverterExchangeCurrency rate : seed.rates) {
            if (rate.currency.equalsIgnoreCase(code)) {
                return rate;
            }
        }
        return null;
    }

    /* ******************************************************************
     * Accounts, statements
     * ******************************************************************/

    private void balances(BalanceResponse a, Context c) {
        a.accounts = new ArrayList<>();
        for (Account account : user(c).accounts) {
            AccountBalance balance = new AccountBalance();
            balance.accountNumber = account.number;
            balance.balance = account.balance;
            balance.amountAvailable = account.amountAvailable;
            a.accounts.add(balance);
        }
    }

    /** The user's account by number or IBAN. */
    private Account account(Seed.User user, String numberOrIban) {
        String key = compact(numberOrIban);
        for (Account account : user.accounts) {
            if (key.equals(account.number) || key.equals(compact(account.accountIdentifier))) {
                return account;
            }
        }
        throw impede("Unknown account " + numberOrIban);
    }

    private void statements(GetStatementsRequest q, GetStatementsResponse a, Context c) {
        Session session = c.session();
        Account account = account(session.user, q.accountNumber);
        List<Statement> all = new ArrayList<>(session.user.statements.getOrDefault(account.number, new ArrayList<>()));
        all.sort(Comparator.comparingLong((Statement s) -> s.bookingDate).reversed());
        boolean search = q.contextId == 2;
        BigDecimal min = q.amountMin == null || q.amountMin.isEmpty() ? null : decimal(q.amountMin, "amount from");
        BigDecimal max = q.amountMax == null || q.amountMax.isEmpty() ? null : decimal(q.amountMax, "amount to");
        String text = q.text == null ? null : q.text.trim().toLowerCase(Locale.ROOT);
        long reach = System.currentTimeMillis() - UNAUTHENTICATED_STATEMENT_DAYS * DAY;
        boolean limited = false;
        List<Statement> matching = new ArrayList<>();
        for (Statement s : all) {
            if (search) {
                if (q.bookingDateFrom != null && s.bookingDate < q.bookingDateFrom) continue;
                if (q.bookingDateTo != null && s.bookingDate > q.bookingDateTo) continue;
                // signed bounds: the search form sends charges as negative amounts
                BigDecimal amount = new BigDecimal(s.amount);
                if (min != null && amount.compareTo(min) < 0) continue;
                if (max != null && amount.compareTo(max) > 0) continue;
                if (text != null && !text.isEmpty() && !contains(text, s.text, s.recipientName, s.originatorName, s.additionalInfo, s.amount)) continue;
            }
            if (!session.strong && s.bookingDate < reach) {
                limited = true;
                continue;
            }
            matching.add(s);
        }
        int start = 0;
        if (q.fromRowId != null && !q.fromRowId.isEmpty()) {
            start = -1;
            for (int i = 0; i < matching.size(); i++) {
                if (q.fromRowId.equals(matching.get(i).id)) {
                    start = i + 1;
                }
            }
            if (start < 0) {
                throw impede("Unknown statement " + q.fromRowId);
            }
        }
        int rows = q.maxRows == null || q.maxRows <= 0 ? matching.size() : q.maxRows;
        a.statements = copyList(matching.subList(start, Math.min(matching.size(), start + rows)), Statement.class);
        a.scaLimit = limited && start + rows >= matching.size();
    }

    private static boolean contains(String needle, String... haystack) {
        for (String hay : haystack) {
            if (hay != null && hay.toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private void transferStates(TransferStateRequest q, TransferStateResponse a, Context c) {
        Seed.User user = user(c);
        Account account = account(user, q.accountNumber);
        List<Transfer> mine = new ArrayList<>();
        for (Transfer transfer : state(user).transfers) {
            if (account.number.equals(transfer.settlementAccount)) {
                mine.add(transfer);
            }
        }
        mine.sort(Comparator.comparingLong((Transfer t) -> t.submissionDate).reversed());
        int start = 0;
        if (q.fromRowId != null && !q.fromRowId.isEmpty()) {
            for (int i = 0; i < mine.size(); i++) {
                if (q.fromRowId.equals(mine.get(i).id)) {
                    start = i + 1;
                }
            }
        }
        int rows = q.maxRows == null || q.maxRows <= 0 ? mine.size() : q.maxRows;
        a.transfers = copyList(mine.subList(Math.min(start, mine.size()), Math.min(mine.size(), start + rows)), Transfer.class);
    }

    /* ******************************************************************
     * Transfers
     * ******************************************************************/

    private void transfer(TransferRequest q, TransferResponse a, Context c) {
        Session session = c.session();
        Seed.User user = session.user;
        if (user.kycState != null && user.kycState.name().equals("INVALID_EXPIRED")) {
            throw impede("Transactions are blocked until your identification is renewed");
        }
        // the second step of a TAN order: the reference of the first step and its TAN
        if (q.txReference != null && !q.txReference.isEmpty() && !q.checkOnly) {
            Tx tx = transaction(q.txReference, session);
            if (tx.transfer == null || !"PENDING".equals(tx.state)) {
                throw impede("No open transfer " + q.txReference);
            }
            String tan = q.signature == null ? null : q.signature.tan;
            if (tx.verificationCode == null || !tx.verificationCode.equals(tan)) {
                // the app shows this answer's message at the TAN field
                throw new Fail(BackendErrorCode.IMPEDE_NO_POPUP, "Wrong TAN");
            }
            tx.state = "APPROVED";
            tx.onApprove.run();
            answerTransfer(tx.transfer, a);
            a.txReference = tx.reference;
            return;
        }
        Account from = account(user, q.settlementAccount);
        if (Boolean.FALSE.equals(from.transferable)) {
            throw impede("Transfers from account " + from.number + " are not possible");
        }
        BigDecimal amount = decimal(q.amount, "amount");
        if (amount.signum() <= 0) {
            throw impede("The amount must be greater than zero");
        }
        String currency = q.currency == null ? from.currency : q.currency;
        if (!currency.equals(from.currency)) {
            throw impede("Currency " + currency + " is not possible for this account");
        }
        String iban = compact(q.accountIdentifier);
        String code = compact(q.bankIdentifier);
        if (!iban.matches("[A-Z]{2}.*")) {
            // a domestic account number (prefix, number, bank code) is booked as its IBAN
            String prefix = compact(q.accountIdentifierPrefix);
            iban = domesticIban(from.country, prefix, iban, code);
            if (iban == null) {
                throw impede("No IBAN for account number " + (prefix.isEmpty() ? "" : prefix + "-") + compact(q.accountIdentifier) + "/" + code);
            }
        }
        if (!validIban(iban)) {
            throw impede("Unknown IBAN " + q.accountIdentifier);
        }
        if (iban.equals(compact(from.accountIdentifier))) {
            throw impede("The recipient account is the account to be debited");
        }
        if (q.recipient == null || q.recipient.trim().isEmpty()) {
            throw impede("The recipient's name is missing");
        }
        String bic = code.isEmpty() || code.matches("[0-9]+") ? bicOf(iban) : code;
        if (bic != null && !bic.isEmpty()) {
            checkBic(bic);
        }
        boolean instant = "INSTANT".equals(q.executionType);
        if (instant) {
            if (!from.instantPaymentSepaAvailable) {
                throw impede("Instant payments are not possible from this account");
            }
            if (from.instantPaymentUpperLimit != null && amount.compareTo(new BigDecimal(from.instantPaymentUpperLimit)) > 0) {
                throw impede("The amount is above the limit for instant payments");
            }
        }
        long today = startOfDay(System.currentTimeMillis());
        long executionDate = q.executionDate <= 0 ? System.currentTimeMillis() : q.executionDate;
        if (executionDate < today) {
            throw impede("The execution date lies in the past");
        }
        boolean now = executionDate < today + DAY;
        if (now && new BigDecimal(from.amountAvailable).compareTo(amount) < 0) {
            throw impede("Insufficient funds");
        }
        a.accountIdentifierAsIban = iban;
        a.bankIdentifierAsBic = bic;
        a.accountCurrency = from.currency;
        a.transferAmountInAccountCurrency = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        a.secondaryIdAsIban = q.secondaryIdAsIban;
        if (q.checkOnly) {
            return;
        }
        Transfer transfer = new Transfer();
        transfer.id = "T" + ids.incrementAndGet();
        transfer.settlementAccount = from.number;
        transfer.amount = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        transfer.currency = currency;
        transfer.executionDate = executionDate;
        transfer.submissionDate = System.currentTimeMillis();
        transfer.recipient = q.recipient.trim();
        transfer.accountIdentifier = iban;
        transfer.accountIdentifierPrefix = q.accountIdentifierPrefix;
        transfer.bankIdentifier = bic;
        transfer.variableSymbol = q.variableSymbol;
        transfer.constantSymbol = q.constantSymbol;
        transfer.specificSymbol = q.specificSymbol;
        transfer.usage = q.usage;
        transfer.paymentReference = q.paymentReference;
        transfer.executionType = q.executionType;
        transfer.secondaryId = q.secondaryId;
        transfer.secondaryIdType = q.secondaryIdType;
        transfer.errors = new ArrayList<>();
        final boolean saveRecipient = q.saveRecipient;
        Tx tx = new Tx("ORDER", session, () -> {
            state(user).transfers.add(transfer);
            transfer.docUrl = server.documentUrl(transfer.id);
            documents.put(transfer.id, receipt(transfer));
            if (transfer.executionDate < startOfDay(System.currentTimeMillis()) + DAY) {
                execute(user, transfer);
            } else {
                transfer.state = "A";
            }
            if (saveRecipient) {
                keepRecipient(user, transfer);
            }
        });
        tx.transfer = transfer;
        sign(tx, q.authenticationMethodName, q.signature, user);
        a.txReference = tx.reference;
    }

    private void answerTransfer(Transfer transfer, TransferResponse a) {
        a.accountIdentifierAsIban = transfer.accountIdentifier;
        a.bankIdentifierAsBic = transfer.bankIdentifier;
        a.accountCurrency = transfer.currency;
        a.transferAmountInAccountCurrency = transfer.amount;
        a.transferStateDocUrl = transfer.docUrl;
    }

    /** Books a due transfer: the money leaves the account, both sides get a statement. */
    private void execute(Seed.User user, Transfer transfer) {
        Account from = account(user, transfer.settlementAccount);
        BigDecimal amount = new BigDecimal(transfer.amount);
        if (new BigDecimal(from.amountAvailable).compareTo(amount) < 0) {
            transfer.state = "F";
            at.melnemex.mbanking.services.backend.model.Error error = new at.melnemex.mbanking.services.backend.model.Error();
            error.errorId = 1;
            error.errorDescription = "Insufficient funds";
            transfer.errors.add(error);
            return;
        }
        move(from, amount.negate());
        String text = transfer.paymentReference != null ? transfer.paymentReference : transfer.usage;
        Statement out = statement(amount.negate(), from.currency, text == null ? "Transfer" : text);
        out.recipientName = transfer.recipient;
        out.additionalInfo = transfer.accountIdentifier;
        user.statements.computeIfAbsent(from.number, k -> new ArrayList<>()).add(out);
        // the recipient's side, where the account is kept by this bank
        for (Seed.User other : seed.users) {
            for (Account to : other.accounts) {
                if (transfer.accountIdentifier.equals(compact(to.accountIdentifier))) {
                    move(to, amount);
                    Statement in = statement(amount, to.currency, text == null ? "Transfer" : text);
                    in.originatorName = from.accountOwner;
                    in.additionalInfo = from.accountIdentifier;
                    other.statements.computeIfAbsent(to.number, k -> new ArrayList<>()).add(in);
                }
            }
        }
        transfer.state = "D";
    }

    private static void move(Account account, BigDecimal amount) {
        account.balance = new BigDecimal(account.balance).add(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
        account.amountAvailable = new BigDecimal(account.amountAvailable).add(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private Statement statement(BigDecimal amount, String currency, String text) {
        long now = System.currentTimeMillis();
        Statement statement = new Statement();
        statement.id = "S" + ids.incrementAndGet();
        statement.amount = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        statement.currency = currency;
        statement.text = text;
        statement.bookingDate = now;
        statement.valueDate = now;
        statement.transactionDate = now;
        return statement;
    }

    /** Future-dated orders whose day has come are booked now. */
    private void runDueOrders() {
        long end = startOfDay(System.currentTimeMillis()) + DAY;
        for (Seed.User user : seed.users) {
            for (Transfer transfer : state(user).transfers) {
                if ("A".equals(transfer.state) && transfer.executionDate < end) {
                    execute(user, transfer);
                }
            }
        }
    }

    private void keepRecipient(Seed.User user, Transfer transfer) {
        for (OrderRecipient known : user.recipients) {
            if (transfer.accountIdentifier.equals(compact(known.recipientIBAN))) {
                return;
            }
        }
        OrderRecipient recipient = new OrderRecipient();
        recipient.uuid = UUID.randomUUID().toString();
        recipient.recipientAddress = transfer.recipient;
        recipient.recipientIBAN = transfer.accountIdentifier;
        recipient.recipientBIC = transfer.bankIdentifier;
        user.recipients.add(recipient);
    }

    /* ******************************************************************
     * Signing: the authorization device, TAN, websocket events
     * ******************************************************************/

    /**
     * Starts the signing of a transaction: with a device ("kobil") it waits for the device; with a
     * TAN method the TAN goes to the user (printed here, and kept in Tx.verificationCode) and the
     * second call carries it.
     */
    private void sign(Tx tx, String method, Signature signature, Seed.User user) {
        transactions.put(tx.reference, tx);
        if (method == null || "kobil".equals(method)) {
            String deviceId = signature == null ? null : signature.deviceId;
            AuthorizationDeviceResponse device = signingDevice(user, deviceId);
            if (device == null) {
                transactions.remove(tx.reference);
                throw impede("No active authorization device");
            }
            schedule(tx);
        } else {
            tx.verificationCode = digits(user.tanLength == null ? 6 : user.tanLength);
            System.out.println("stub backend: TAN for " + tx.reference + " is " + tx.verificationCode);
        }
    }

    private AuthorizationDeviceResponse signingDevice(Seed.User user, String deviceId) {
        for (AuthorizationDeviceResponse device : user.devices) {
            if ("UNLOCKED".equals(device.state) && (deviceId == null || deviceId.equals(device.id))) {
                return device;
            }
        }
        return null;
    }

    private void schedule(Tx tx) {
        long delay = deviceDelay;
        if (delay >= 0) {
            device.schedule(() -> answer(tx.reference, true), delay, TimeUnit.MILLISECONDS);
        }
    }

    /** The device's answer to a pending transaction. */
    boolean answer(String reference, boolean approve) {
        Tx tx;
        synchronized (this) {
            tx = transactions.get(reference);
            if (tx == null || !"PENDING".equals(tx.state)) {
                return false;
            }
            send(tx.session, tx.reference, "TRANSACTION_INPROGRESS");
            if (approve) {
                tx.state = "APPROVED";
                tx.onApprove.run();
            } else {
                tx.state = "REJECTED";
            }
        }
        send(tx.session, tx.reference, approve ? "TRANSACTION_RESULT_READY" : "TRANSACTION_CANCELED");
        return true;
    }

    /** How many sessions are open (a logout or a timed-out call ends one). */
    public int sessionCount() {
        return sessions.size();
    }

    /** The TAN of a pending TAN transaction (what the user would read from the SMS). */
    public synchronized String tan(String reference) {
        Tx tx = transactions.get(reference);
        return tx == null ? null : tx.verificationCode;
    }

    /** A new authorization device enters its activation code: the device becomes active. */
    public boolean activate(String activationCode) {
        Tx found = null;
        synchronized (this) {
            for (Tx tx : transactions.values()) {
                if (tx.newDevice != null && activationCode != null && activationCode.equals(tx.activationCode)
                        && "PENDING_ACTIVATION".equals(tx.newDevice.state)) {
                    tx.newDevice.state = "UNLOCKED";
                    tx.newDevice.lastChangedAt = System.currentTimeMillis();
                    found = tx;
                }
            }
        }
        if (found != null) {
            send(found.session, found.reference, "DEVICE_ACTIVATION");
        }
        return found != null;
    }

    private Tx transaction(String reference, Session session) {
        Tx tx = reference == null ? null : transactions.get(reference);
        if (tx == null || tx.session.user != session.user) {
            throw impede("Unknown transaction " + reference);
        }
        return tx;
    }

    private Tx approvedTransaction(String reference, Session session) {
        Tx tx = transaction(reference, session);
        if ("PENDING".equals(tx.state)) {
            throw impede("The transaction is not yet authorized");
        }
        if ("REJECTED".equals(tx.state)) {
            throw impede("The transaction was declined");
        }
        return tx;
    }

    private void approved(Context c, AbstractGetTransactionResultRequest q) {
        approvedTransaction(q.transactionId, c.session());
    }

    /** A websocket names its session; an unknown one is closed. */
    synchronized void listen(String token, WebSocket socket) {
        boolean known = false;
        for (Session session : sessions.values()) {
            known |= session.token().equals(token);
        }
        if (!known) {
            socket.close(1008, "unknown session");
            return;
        }
        sockets.computeIfAbsent(token, k -> new CopyOnWriteArrayList<>()).add(socket);
        List<WebsocketTransactionResponse> waiting = undelivered.remove(token);
        if (waiting != null) {
            for (WebsocketTransactionResponse event : waiting) {
                socket.send(server.writer.toJson(event));
            }
        }
    }

    void unlisten(String token, WebSocket socket) {
        if (token != null && sockets.containsKey(token)) {
            sockets.get(token).remove(socket);
        }
    }

    private void send(Session session, String reference, String type) {
        WebsocketTransactionResponse event = new WebsocketTransactionResponse();
        event.transactionId = reference;
        event.type = type;
        List<WebSocket> listeners = sockets.get(session.token());
        if (listeners == null || listeners.isEmpty()) {
            undelivered.computeIfAbsent(session.token(), k -> new CopyOnWriteArrayList<>()).add(event);
            return;
        }
        for (WebSocket socket : listeners) {
            socket.send(server.writer.toJson(event));
        }
    }

    /* ******************************************************************
     * Strong authentication, transaction results
     * ******************************************************************/

    private void strongAuthentication(StrongAuthenticationRequest q, StrongAuthenticationResponse a, Context c) {
        boolean login = StrongAuthenticationType.LOGIN.getCode().equals(q.strongAuthenticationType);
        Session session = login ? c.anySession() : c.session();
        if (!login && !StrongAuthenticationType.UPGRADE.getCode().equals(q.strongAuthenticationType)) {
            throw impede("Unknown strong authentication type " + q.strongAuthenticationType);
        }
        Tx tx = new Tx(login ? "STRONG_AUTHENTICATION_LOGIN" : "STRONG_AUTHENTICATION", session, () -> {
            session.strong = true;
            session.open = true;
        });
        tx.verificationCode = digits(4);
        sign(tx, "kobil", q.signature, session.user);
        a.txReference = tx.reference;
        a.verificationCode = tx.verificationCode;
    }

    private void strongLoginResult(GetStrongAuthenticationLoginResultRequest q, GetStrongAuthenticationLoginResultResponse a, Context c) {
        Session session = c.anySession();
        approvedTransaction(q.transactionId, session);
        fillLogin(a, session.user);
    }

    private void strongResult(GetStrongAuthenticationResultRequest q, GetStrongAuthenticationResultResponse a, Context c) {
        Tx tx = transaction(q.transactionId, c.session());
        a.authenticated = "APPROVED".equals(tx.state);
    }

    private void transactionResult(GetTransactionResultRequest q, GetTransactionResultResponse a, Context c) {
        Tx tx = approvedTransaction(q.transactionId, c.session());
        if (tx.transfer != null) {
            a.transferState = tx.transfer.state;
            a.transactionDocumentUrl = tx.transfer.docUrl;
        } else {
            a.transactionDocumentUrl = tx.documentUrl;
        }
    }

    /* ******************************************************************
     * Templates, order recipients
     * ******************************************************************/

    private void templates(TemplateRequest q, TemplateResponse a, Context c) {
        Seed.User user = user(c);
        if (q.accountNumber != null && !q.accountNumber.isEmpty()) {
            account(user, q.accountNumber);
        }
        a.templates = copyList(user.templates, at.melnemex.mbanking.services.backend.model.Template.class);
    }

    private void recipients(OrderRecipientRequest q, OrderRecipientResponse a, Context c) {
        String query = q.queryString == null ? "" : q.queryString.trim().toLowerCase(Locale.ROOT);
        a.orderRecipients = new ArrayList<>();
        for (OrderRecipient recipient : user(c).recipients) {
            if (query.isEmpty() || contains(query, recipient.recipientAddress, recipient.recipientAddress1,
                    recipient.recipientIBAN, recipient.recipientAccountNumber, recipient.recipientBankName1)) {
                a.orderRecipients.add(copy(recipient, OrderRecipient.class));
            }
        }
    }

    private void saveRecipient(SaveOrderRecipientRequest q, SaveOrderRecipientResponse a, Context c) {
        Seed.User user = user(c);
        OrderRecipient given = q.orderRecipient;
        if (given == null) {
            throw impede("No recipient given");
        }
        if (given.recipientIBAN != null && !given.recipientIBAN.isEmpty()) {
            if (!validIban(compact(given.recipientIBAN))) {
                throw impede("Unknown IBAN " + given.recipientIBAN);
            }
            given.recipientIBAN = compact(given.recipientIBAN);
        }
        if (given.uuid == null || given.uuid.isEmpty()) {
            given.uuid = UUID.randomUUID().toString();
            user.recipients.add(given);
        } else {
            int at = recipientIndex(user, given.uuid);
            user.recipients.set(at, given);
        }
        a.orderRecipient = copy(given, OrderRecipient.class);
    }

    private void deleteRecipient(DeleteOrderRecipientRequest q, Context c) {
        Seed.User user = user(c);
        user.recipients.remove(recipientIndex(user, q.uuid));
    }

    private int recipientIndex(Seed.User user, String uuid) {
        for (int i = 0; i < user.recipients.size(); i++) {
            if (user.recipients.get(i).uuid.equals(uuid)) {
                return i;
            }
        }
        throw impede("Unknown recipient " + uuid);
    }

    /* ******************************************************************
     * E-box
     * ******************************************************************/

    private List<EBox> eboxes(Context c) {
        List<EBox> boxes = new ArrayList<>();
        for (Seed.Ebox ebox : user(c).eboxes) {
            EBox box = copy(ebox.box, EBox.class);
            box.messageSize = ebox.messages.size();
            box.unreadSize = 0;
            box.markedSize = 0;
            for (Seed.Message message : ebox.messages) {
                if (message.message.readAt == null) box.unreadSize++;
                if (message.message.marked) box.markedSize++;
            }
            boxes.add(box);
        }
        return boxes;
    }

    private void eboxMessages(GetEBoxMessagesRequest q, GetEBoxMessagesResponse a, Context c) {
        Seed.Ebox ebox = ebox(user(c), q.eBoxUuid);
        String query = q.queryString == null ? "" : q.queryString.trim().toLowerCase(Locale.ROOT);
        a.eBoxMessages = new ArrayList<>();
        a.importantEBoxMessages = new ArrayList<>();
        for (Seed.Message message : ebox.messages) {
            EBoxMessage m = message.message;
            long received = m.receivedAt == null ? 0 : m.receivedAt;
            if (q.from != null && received < q.from) continue;
            if (q.to != null && received > q.to) continue;
            if (!query.isEmpty() && !contains(query, m.subject, m.originator)) continue;
            (m.important ? a.importantEBoxMessages : a.eBoxMessages).add(copy(m, EBoxMessage.class));
        }
    }

    private Seed.Ebox ebox(Seed.User user, String uuid) {
        for (Seed.Ebox ebox : user.eboxes) {
            if (ebox.box.uuid.equals(uuid)) {
                return ebox;
            }
        }
        throw impede("Unknown e-box " + uuid);
    }

    private Seed.Message message(Seed.User user, String uuid) {
        for (Seed.Ebox ebox : user.eboxes) {
            for (Seed.Message message : ebox.messages) {
                if (message.message.uuid.equals(uuid)) {
                    return message;
                }
            }
        }
        throw impede("Unknown message " + uuid);
    }

    private void eboxStatistic(GetEBoxStatisticResponse a, Context c) {
        for (Seed.Ebox ebox : user(c).eboxes) {
            for (Seed.Message message : ebox.messages) {
                if (message.message.readAt == null) {
                    a.unreadMessages++;
                    if (message.message.important) a.importantMessages++;
                }
            }
        }
    }

    private void conversation(GetEBoxMessageConversationRequest q, GetEBoxMessageConversationResponse a, Context c) {
        Seed.Message message = message(user(c), q.messageUuid);
        long now = System.currentTimeMillis();
        if (message.message.readAt == null) {
            message.message.readAt = now;
        }
        a.eBoxConversation.addAll(copyList(message.conversation, EBoxMessageDetail.class));
    }

    private void attachment(GetEBoxMessageAttachmentRequest q, GetEBoxMessageAttachmentResponse a, Context c) {
        for (Seed.Ebox ebox : user(c).eboxes) {
            for (Seed.Message message : ebox.messages) {
                for (EBoxMessageDetail detail : message.conversation) {
                    for (EBoxMessageAttachment file : detail.attachments) {
                        if (file.uuid.equals(q.attachmentUuid)) {
                            String content = message.files.getOrDefault(file.uuid, file.name);
                            a.document = Base64.getEncoder().encodeToString(pdf(file.name, content));
                            a.documentName = file.name;
                            a.mimeType = "application/pdf";
                            a.fileExtension = "pdf";
                            return;
                        }
                    }
                }
            }
        }
        throw impede("Unknown attachment " + q.attachmentUuid);
    }

    private void confirmMessage(ConfirmEBoxMessageRequest q, ConfirmEBoxMessageResponse a, Context c) {
        Seed.Message message = message(user(c), q.messageUuid);
        EBoxMessage m = message.message;
        long now = System.currentTimeMillis();
        if (EBoxConfirmationType.READ.getCode().equals(q.confirmationType)) {
            if (m.readAt == null) m.readAt = now;
        } else if (EBoxConfirmationType.ACCEPTED.getCode().equals(q.confirmationType)) {
            if (!m.confirmRequired) {
                throw impede("This message needs no confirmation");
            }
            if (m.confirmUntil != null && now > m.confirmUntil) {
                throw impede("The time to confirm this message is over");
            }
            m.confirmedAt = now;
            if (m.readAt == null) m.readAt = now;
            for (EBoxMessageDetail detail : message.conversation) {
                detail.confirmedAt = now;
            }
        } else {
            throw impede("Unknown confirmation type " + q.confirmationType);
        }
        a.eBoxMessage = copy(m, EBoxMessage.class);
    }

    private void deleteMessage(DeleteEBoxMessageRequest q, DeleteEBoxMessageResponse a, Context c) {
        Seed.User user = user(c);
        Seed.Message message = message(user, q.messageUuid);
        if (!message.message.deletable) {
            throw impede("This message cannot be deleted");
        }
        if (message.message.confirmRequired && message.message.confirmedAt == null) {
            throw impede("Confirm the message before deleting it");
        }
        for (Seed.Ebox ebox : user.eboxes) {
            ebox.messages.remove(message);
        }
        a.eBoxMessage = copy(message.message, EBoxMessage.class);
    }

    /* ******************************************************************
     * Authorization devices
     * ******************************************************************/

    private void devices(GetAuthorizationDevicesRequest q, GetAuthorizationDevicesResponse a, Context c) {
        for (AuthorizationDeviceResponse device : user(c).devices) {
            if (!q.signableOnly || "UNLOCKED".equals(device.state)) {
                a.devices.add(copy(device, AuthorizationDeviceResponse.class));
            }
        }
    }

    private AuthorizationDeviceResponse device(Seed.User user, String id) {
        for (AuthorizationDeviceResponse device : user.devices) {
            if (device.id.equals(id)) {
                return device;
            }
        }
        throw impede("Unknown authorization device " + id);
    }

    private void changeDeviceState(ChangeAuthorizationDeviceStateRequest q, ChangeAuthorizationDeviceStateResponse a, Context c) {
        AuthorizationDeviceResponse device = device(user(c), q.id);
        if (!"LOCKED".equals(q.state) && !"UNLOCKED".equals(q.state)) {
            throw impede("Unknown device state " + q.state);
        }
        if ("PENDING_ACTIVATION".equals(device.state)) {
            throw impede("The device is not yet activated");
        }
        device.state = q.state;
        device.lastChangedAt = System.currentTimeMillis();
        a.device = copy(device, AuthorizationDeviceResponse.class);
    }

    private void deleteDevice(DeleteAuthorizationDeviceRequest q, Context c) {
        Seed.User user = user(c);
        AuthorizationDeviceResponse device = device(user, q.id);
        user.devices.remove(device);
        if (device.defaultDevice) {
            for (AuthorizationDeviceResponse other : user.devices) {
                if ("UNLOCKED".equals(other.state)) {
                    other.defaultDevice = true;
                    break;
                }
            }
        }
    }

    private void renameDevice(UpdateAuthorizationDeviceNameRequest q, UpdateAuthorizationDeviceNameResponse a, Context c) {
        AuthorizationDeviceResponse device = device(user(c), q.id);
        if (q.name == null || q.name.trim().isEmpty()) {
            throw impede("The device name is missing");
        }
        device.name = q.name.trim();
        device.lastChangedAt = System.currentTimeMillis();
        a.device = copy(device, AuthorizationDeviceResponse.class);
    }

    /**
     * A new device: with no active device yet its activation code comes at once; otherwise an
     * active device first authorizes the addition, and the code comes with the transaction result.
     */
    private void createDevice(CreateAuthorizationDeviceRequest q, CreateAuthorizationDeviceResponse a, Context c) {
        Session session = c.session();
        Seed.User user = session.user;
        if (q.name == null || q.name.trim().isEmpty()) {
            throw impede("The device name is missing");
        }
        AuthorizationDeviceResponse device = new AuthorizationDeviceResponse();
        device.id = "D" + ids.incrementAndGet();
        device.name = q.name.trim();
        device.state = "PENDING_ACTIVATION";
        device.lastChangedAt = System.currentTimeMillis();
        boolean first = signingDevice(user, null) == null;
        device.defaultDevice = first;
        Tx tx = new Tx("ADD_NEW_DEVICE", session, () -> user.devices.add(device));
        tx.newDevice = device;
        tx.activationCode = digits(8);
        if (first) {
            transactions.put(tx.reference, tx);
            tx.state = "APPROVED";
            tx.onApprove.run();
            a.activationCode = tx.activationCode;
            a.qrCode = qr(tx.activationCode);
            a.deliverQrCodeToSecurityApp = false;
            scheduleActivation(tx);
        } else {
            sign(tx, "kobil", q.signature, user);
        }
        a.txReference = tx.reference;
    }

    private void createDeviceResult(GetCreateAuthorizationDeviceResultRequest q, GetCreateAuthorizationDeviceResultResponse a, Context c) {
        Tx tx = approvedTransaction(q.transactionId, c.session());
        if (tx.activationCode == null) {
            throw impede("Not a device transaction");
        }
        a.activationCode = tx.activationCode;
        a.qrCode = qr(tx.activationCode);
        a.deliverQrCodeToSecurityApp = false;
        scheduleActivation(tx);
    }

    /** The simulated new device enters its code after the device delay. */
    private void scheduleActivation(Tx tx) {
        long delay = deviceDelay;
        if (delay >= 0) {
            device.schedule(() -> activate(tx.activationCode), delay, TimeUnit.MILLISECONDS);
        }
    }

    /* ******************************************************************
     * Push notifications
     * ******************************************************************/

    private void pushConfiguration(GetPushNotificationTypeConfigurationResponse a, Context c) {
        a.availablePushNotificationTypes.clear();
        a.availablePushNotificationTypes.add("EBOX");
        a.availablePushNotificationTypes.add("ACCOUNT_TURNOVER");
        a.availablePushNotificationTypes.add("ACCOUNT_BALANCE");
        a.pushNotificationAccounts.clear();
        for (Account account : user(c).accounts) {
            if ("KK".equals(account.displayType)) {
                PushNotificationAccount pushAccount = new PushNotificationAccount();
                pushAccount.number = account.number;
                pushAccount.supportedPushNotificationTypes.add("ACCOUNT_TURNOVER");
                pushAccount.supportedPushNotificationTypes.add("ACCOUNT_BALANCE");
                a.pushNotificationAccounts.add(pushAccount);
            }
        }
    }

    private void pushSettings(GetPushNotificationSettingsRequest q, GetPushNotificationSettingsResponse a, Context c) {
        UserState state = state(user(c));
        a.active = q.fcmToken != null && Boolean.TRUE.equals(state.pushTokens.get(q.fcmToken));
        a.pushNotificationSettings = new ArrayList<>();
        for (AbstractPushNotificationSetting setting : state.pushSettings) {
            a.pushNotificationSettings.add(copy(setting, setting.getClass()));
        }
    }

    private void pushRegistration(String token, Context c) {
        if (token == null || token.isEmpty()) {
            throw impede("The push token is missing");
        }
        state(user(c)).pushTokens.put(token, Boolean.TRUE);
    }

    private void pushState(UpdatePushNotificationStateRequest q, UpdatePushNotificationStateResponse a, Context c) {
        UserState state = state(user(c));
        if (q.fcmToken == null || !state.pushTokens.containsKey(q.fcmToken)) {
            throw impede("This device is not registered for push notifications");
        }
        state.pushTokens.put(q.fcmToken, q.active);
        a.infoMessage = q.active ? "Push notifications are on" : "Push notifications are off";
    }

    private static AbstractPushNotificationSetting typed(AbstractPushNotificationSetting setting, String type) {
        if (setting == null) {
            throw impede("No push notification setting given");
        }
        setting.notificationType = type;
        return setting;
    }

    private AbstractPushNotificationSetting savePushSetting(AbstractPushNotificationSetting setting, Context c) {
        Seed.User user = user(c);
        if (setting == null) {
            throw impede("No push notification setting given");
        }
        List<AbstractPushNotificationSetting> settings = state(user).pushSettings;
        if (setting.notificationId != null) {
            // the app's generic update sends the setting as its base type (its Gson writes only the
            // base fields): what it leaves out stays as it was
            AbstractPushNotificationSetting known = settings.get(pushIndex(settings, setting.notificationId));
            if (known.getClass() != setting.getClass()) {
                throw impede("The notification type of a setting cannot change");
            }
            com.google.gson.JsonObject merged = server.writer.toJsonTree(known).getAsJsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> entry : server.writer.toJsonTree(setting).getAsJsonObject().entrySet()) {
                merged.add(entry.getKey(), entry.getValue());
            }
            setting = server.writer.fromJson(merged, setting.getClass());
        }
        if (setting instanceof AccountBalancePushNotificationSetting) {
            AccountBalancePushNotificationSetting balance = (AccountBalancePushNotificationSetting) setting;
            balance.accountNumber = account(user, balance.accountNumber).number;
            BigDecimal lower = balance.lowerLimit == null ? null : decimal(balance.lowerLimit, "lower limit");
            BigDecimal upper = balance.upperLimit == null ? null : decimal(balance.upperLimit, "upper limit");
            if (lower == null && upper == null) {
                throw impede("Give a lower or an upper limit");
            }
            if (lower != null && upper != null && lower.compareTo(upper) > 0) {
                throw impede("The lower limit is above the upper limit");
            }
        } else if (setting instanceof AccountTurnoverPushNotificationSetting) {
            AccountTurnoverPushNotificationSetting turnover = (AccountTurnoverPushNotificationSetting) setting;
            turnover.accountNumber = account(user, turnover.accountNumber).number;
            if (turnover.incomingLimit != null) decimal(turnover.incomingLimit, "incoming limit");
            if (turnover.outgoingLimit != null) decimal(turnover.outgoingLimit, "outgoing limit");
        } else if (!(setting instanceof EBoxPushNotificationSetting)) {
            throw impede("Unknown notification type " + setting.notificationType);
        }
        if (setting.notificationId == null) {
            setting.notificationId = ids.incrementAndGet();
            settings.add(setting);
        } else {
            settings.set(pushIndex(settings, setting.notificationId), setting);
        }
        return copy(setting, setting.getClass());
    }

    private void deletePushSetting(DeletePushNotificationSettingRequest q, Context c) {
        List<AbstractPushNotificationSetting> settings = state(user(c)).pushSettings;
        settings.remove(pushIndex(settings, q.notificationId));
    }

    private static int pushIndex(List<AbstractPushNotificationSetting> settings, Long id) {
        for (int i = 0; i < settings.size(); i++) {
            if (settings.get(i).notificationId.equals(id)) {
                return i;
            }
        }
        throw impede("Unknown notification setting " + id);
    }

    /* ******************************************************************
     * Cards: limits, geo control, order states
     * ******************************************************************/

    private ElectronicCashAccount card(Seed.User user, String accountNumber, String cardIndex) {
        for (ElectronicCashAccount card : user.cards) {
            boolean account = accountNumber == null || accountNumber.equals(card.number) || compact(accountNumber).equals(compact(card.iban));
            if (account && (cardIndex == null || cardIndex.equals(card.cardIndex))) {
                return card;
            }
        }
        throw impede("Unknown card " + accountNumber + "/" + cardIndex);
    }

    private void orderStateAccounts(GetEServiceOrderStateAccountListResponse a, Context c) {
        a.eServiceOrderStateAccounts = new ArrayList<>();
        for (ElectronicCashAccount card : user(c).cards) {
            EServiceOrderStateAccount account = new EServiceOrderStateAccount();
            account.accountIdentifier = card.iban;
            account.accountName = card.accountName;
            account.accountNumber = card.number;
            account.accountOwner = card.accountOwner;
            account.cardIndex = card.cardIndex;
            a.eServiceOrderStateAccounts.add(account);
        }
    }

    private void orderStates(EServiceOrderStateRequest q, EServiceOrderStateResponse a, Context c) {
        Seed.User user = user(c);
        ElectronicCashAccount card = card(user, q.accountNumber, q.cardIndex);
        a.orders = new ArrayList<>();
        for (EServiceOrderState order : state(user).orders) {
            if (card.cardIndex.equals(order.cardIndex)) {
                a.orders.add(copy(order, EServiceOrderState.class));
            }
        }
    }

    private void limit(GetLimitElectronicCashRequest q, GetLimitElectronicCashResponse a, Context c) {
        Seed.User user = user(c);
        ElectronicCashAccount card = card(user, q.accountNumber, q.cardIndex);
        GetLimitElectronicCashResponse limit = user.limits.get(card.cardIndex);
        if (limit == null || Boolean.FALSE.equals(card.limitElectronicCashAvailable)) {
            throw impede("Limits cannot be changed for this card");
        }
        GetLimitElectronicCashResponse copy = copy(limit, GetLimitElectronicCashResponse.class);
        a.currency = copy.currency;
        a.dailyAtmLimit = copy.dailyAtmLimit;
        a.dailySelfServiceLimit = copy.dailySelfServiceLimit;
        a.dailyTerminalLimit = copy.dailyTerminalLimit;
        a.limitElectronicCashContractDocuments = copy.limitElectronicCashContractDocuments;
        a.limitStatus = copy.limitStatus;
        a.maximumDailyAtmLimit = copy.maximumDailyAtmLimit;
        a.maximumDailySelfServiceLimit = copy.maximumDailySelfServiceLimit;
        a.maximumDailyTerminalLimit = copy.maximumDailyTerminalLimit;
        a.minimumDailyAtmLimit = copy.minimumDailyAtmLimit;
        a.minimumDailySelfServiceLimit = copy.minimumDailySelfServiceLimit;
        a.minimumDailyTerminalLimit = copy.minimumDailyTerminalLimit;
        a.step = copy.step;
    }

    private void limitDocument(LimitElectronicCashDocumentRequest q, LimitElectronicCashDocumentResponse a, Context c) {
        Seed.User user = user(c);
        String type = q.documentType == null ? "" : q.documentType;
        String body;
        if ("preContract".equals(type)) {
            body = state(user).preContracts.get(q.documentReference);
            if (body == null) {
                throw impede("Unknown pre-contract " + q.documentReference);
            }
        } else {
            body = null;
            for (GetLimitElectronicCashResponse limit : user.limits.values()) {
                for (DocumentReferenceResponse document : limit.limitElectronicCashContractDocuments) {
                    if (type.equals(document.type)) {
                        body = document.name + " - " + seed.bank.name;
                    }
                }
            }
            if (body == null) {
                throw impede("Unknown document " + type);
            }
        }
        a.document = Base64.getEncoder().encodeToString(pdf(type, body));
        a.documentName = type + ".pdf";
    }

    private void updateLimit(UpdateLimitElectronicCashRequest q, UpdateLimitElectronicCashResponse a, Context c) {
        Session session = c.session();
        Seed.User user = session.user;
        ElectronicCashAccount card = card(user, q.accountNr, q.cardIndex);
        GetLimitElectronicCashResponse limit = user.limits.get(card.cardIndex);
        if (limit == null || !"CH".equals(limit.limitStatus)) {
            throw impede("Limits cannot be changed for this card");
        }
        BigDecimal atm = checkedLimit(q.dailyAtmLimit, limit.minimumDailyAtmLimit, limit.maximumDailyAtmLimit, limit.step, "ATM");
        BigDecimal self = checkedLimit(q.dailySelfServiceLimit, limit.minimumDailySelfServiceLimit, limit.maximumDailySelfServiceLimit, limit.step, "self-service");
        BigDecimal terminal = checkedLimit(q.dailyTerminalLimit, limit.minimumDailyTerminalLimit, limit.maximumDailyTerminalLimit, limit.step, "terminal");
        String contract = "Daily limits of card " + card.cardIndex + ": ATM " + atm.toPlainString() + ", self-service "
                + self.toPlainString() + ", terminal " + terminal.toPlainString() + " " + limit.currency;
        if (Boolean.TRUE.equals(q.prepareOnly)) {
            String reference = "PC" + ids.incrementAndGet();
            state(user).preContracts.put(reference, contract);
            a.preContractReference = reference;
            return;
        }
        String documentId = "L" + ids.incrementAndGet();
        Tx tx = new Tx("LIMIT_ELECTRONICCASH", session, () -> {
            limit.dailyAtmLimit = atm.toPlainString();
            limit.dailySelfServiceLimit = self.toPlainString();
            limit.dailyTerminalLimit = terminal.toPlainString();
            documents.put(documentId, pdf("Limit order", contract));
            EServiceOrderState order = order(user, card, "LI", session, q.authenticationMethodName, documentId);
            order.currency = limit.currency;
            order.dailyAtmLimit = limit.dailyAtmLimit;
            order.dailySelfServiceLimit = limit.dailySelfServiceLimit;
            order.dailyTerminalLimit = limit.dailyTerminalLimit;
        });
        tx.documentUrl = server.documentUrl(documentId);
        signOrder(tx, q, user);
        a.txReference = tx.reference;
        a.orderDocumentUrl = tx.documentUrl;
    }

    private BigDecimal checkedLimit(String value, String min, String max, Integer step, String name) {
        BigDecimal amount = decimal(value, name + " limit");
        if (min != null && amount.compareTo(new BigDecimal(min)) < 0 || max != null && amount.compareTo(new BigDecimal(max)) > 0) {
            throw impede("The " + name + " limit must lie between " + min + " and " + max);
        }
        if (step != null && step > 0 && amount.remainder(BigDecimal.valueOf(step)).signum() != 0) {
            throw impede("The " + name + " limit must be a multiple of " + step);
        }
        return amount.stripTrailingZeros().scale() < 0 ? amount.setScale(0) : amount.stripTrailingZeros();
    }

    private void updateGeoControl(UpdateGeoControlStateRequest q, UpdateGeoControlStateResponse a, Context c) {
        Session session = c.session();
        Seed.User user = session.user;
        ElectronicCashAccount card = card(user, q.accountNr, q.cardIndex);
        if (Boolean.FALSE.equals(card.geoControlAvailable)) {
            throw impede("Geo control is not available for this card");
        }
        boolean inactive = "I".equals(q.status);
        if (!inactive && !"A".equals(q.status)) {
            throw impede("Unknown geo control status " + q.status);
        }
        if (inactive && (q.from == null || q.to == null || q.from > q.to)) {
            throw impede("Give the period in which geo control is off");
        }
        String documentId = "G" + ids.incrementAndGet();
        Tx tx = new Tx("GEOCONTROL", session, () -> {
            card.geoControlStatus = q.status;
            card.geoControlFrom = inactive ? q.from : null;
            card.geoControlTo = inactive ? q.to : null;
            card.lastGeoControlDate = System.currentTimeMillis();
            documents.put(documentId, pdf("Geo control order", "Card " + card.cardIndex + ": geo control "
                    + (inactive ? "off" : "on")));
            EServiceOrderState order = order(user, card, "GC", session, q.authenticationMethodName, documentId);
            order.geoControlInactive = inactive;
            order.geoControlFrom = card.geoControlFrom;
            order.geoControlTo = card.geoControlTo;
        });
        tx.documentUrl = server.documentUrl(documentId);
        signOrder(tx, q, user);
        a.txReference = tx.reference;
        a.orderDocumentUrl = tx.documentUrl;
    }

    /** Signs a card order: by device, or at once where the request already carries its TAN. */
    private void signOrder(Tx tx, AbstractEServiceRequest q, Seed.User user) {
        String tan = q.signature == null ? null : q.signature.tan;
        if (q.txReference != null && !q.txReference.isEmpty() && tan != null) {
            Tx first = transactions.get(q.txReference);
            if (first == null || first.verificationCode == null || !first.verificationCode.equals(tan)) {
                throw new Fail(BackendErrorCode.IMPEDE_NO_POPUP, "Wrong TAN");
            }
            transactions.put(tx.reference, tx);
            tx.state = "APPROVED";
            tx.onApprove.run();
            return;
        }
        sign(tx, q.authenticationMethodName, q.signature, user);
    }

    private EServiceOrderState order(Seed.User user, ElectronicCashAccount card, String type, Session session,
            String method, String documentId) {
        EServiceOrderState order = new EServiceOrderState();
        order.accountIdentifier = card.iban;
        order.cardIndex = card.cardIndex;
        order.orderType = type;
        order.createdAt = System.currentTimeMillis();
        order.initiatorName = session.user.name;
        order.authorizationMethod = method == null ? "kobil" : method;
        order.documentUrl = server.documentUrl(documentId);
        state(user).orders.add(order);
        return order;
    }

    /* ******************************************************************
     * Depot, adviser, KYC, agreements, card-SDK onboarding
     * ******************************************************************/

    private void securities(GetSecuritiesRequest q, GetSecuritiesResponse a, Context c) {
        Seed.User user = user(c);
        Account depot = account(user, q.accountNumber);
        GetSecuritiesResponse content = user.depots.get(depot.number);
        if (content == null) {
            throw impede("Account " + depot.number + " is not a depot");
        }
        GetSecuritiesResponse copy = copy(content, GetSecuritiesResponse.class);
        a.portfolioDetails = copy.portfolioDetails;
        a.securities = copy.securities;
    }

    private void adviser(AdviserResponse a, Context c) {
        Seed.User user = user(c);
        if (user.adviser == null) {
            throw impede("No adviser is assigned to you");
        }
        a.adviser = copy(user.adviser, at.melnemex.mbanking.services.backend.model.Adviser.class);
    }

    private void kyc(GetKycStateResponse a, Context c) {
        Seed.User user = user(c);
        a.kycStateType = user.kycState;
        a.transactionBlocked = user.kycState != null && user.kycState.name().equals("INVALID_EXPIRED");
    }

    private void affirmation(GetAffirmationAgreementResponse a, Context c) {
        a.agreed = user(c).affirmationAgreed;
        DocumentUrlResponse terms = new DocumentUrlResponse();
        terms.name = "Terms and conditions";
        terms.url = server.documentUrl("terms");
        documents.putIfAbsent("terms", pdf("Terms and conditions", seed.bank.name + " - terms and conditions"));
        a.documents.add(terms);
    }

    private void updateAffirmation(UpdateAffirmationAgreementRequest q, UpdateAffirmationAgreementResponse a, Context c) {
        Session session = c.session();
        Seed.User user = session.user;
        boolean agreed = q.agreed;
        Tx tx = new Tx("AGREEMENT", session, () -> {
            user.affirmationAgreed = agreed;
            user.agreements.remove("SOFTAFFIRMATION");
            user.agreements.remove("HARDAFFIRMATION");
        });
        sign(tx, q.authenticationMethodName, q.signature, user);
        a.txReference = tx.reference;
    }

    private void updateEboxAgreement(UpdateEBoxAgreementRequest q, UpdateEBoxAgreementResponse a, Context c) {
        Session session = c.session();
        Seed.User user = session.user;
        boolean send = q.sendToEBox;
        Tx tx = new Tx("AGREEMENT", session, () -> {
            user.sendToEBox = send;
            user.agreements.remove("SOFTEBOX");
            user.agreements.remove("HARDEBOX");
        });
        sign(tx, q.authenticationMethodName, q.signature, user);
        a.txReference = tx.reference;
    }

    private void contactData(GetContactDataAgreementResponse a, Context c) {
        Seed.User user = user(c);
        a.notificationEmail = user.email;
        a.notificationMobilePhone = user.phone;
    }

    private void updateContactData(UpdateContactDataAgreementRequest q, UpdateContactDataAgreementResponse a, Context c) {
        Session session = c.session();
        Seed.User user = session.user;
        String email = q.notificationEmail == null ? null : q.notificationEmail.trim();
        String phone = q.notificationMobilePhone == null ? null : q.notificationMobilePhone.replace(" ", "");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw impede("Invalid e-mail address");
        }
        if (phone != null && !phone.isEmpty() && !phone.matches("\\+?[0-9]{6,15}")) {
            throw impede("Invalid mobile phone number");
        }
        Tx tx = new Tx("AGREEMENT", session, () -> {
            user.email = email;
            user.phone = phone;
            user.agreements.remove("SOFTCONTACTDATA");
            user.agreements.remove("HARDCONTACTDATA");
        });
        sign(tx, q.authenticationMethodName, q.signature, user);
        a.txReference = tx.reference;
    }

    private void onboarding(GetPrivatraOnboardingResponse a, Context c) {
        a.accounts = new ArrayList<>();
        for (Account account : user(c).accounts) {
            if ("KK".equals(account.displayType) && !Boolean.FALSE.equals(account.transferable)) {
                a.accounts.add(copy(account, Account.class));
            }
        }
        a.documents = new ArrayList<>();
        for (String type : new String[]{"TERMS", "PRIVACY"}) {
            DocumentReferenceResponse document = new DocumentReferenceResponse();
            document.type = type;
            document.name = "TERMS".equals(type) ? "Terms of use" : "Privacy notice";
            a.documents.add(document);
        }
    }

    private void onboardingDocument(PrivatraDocumentRequest q, PrivatraDocumentResponse a, Context c) {
        user(c);
        if (!"TERMS".equals(q.documentType) && !"PRIVACY".equals(q.documentType)) {
            throw impede("Unknown document " + q.documentType);
        }
        a.document = Base64.getEncoder().encodeToString(pdf(q.documentType, seed.bank.name + " - " + q.documentType));
        a.documentName = q.documentType.toLowerCase(Locale.ROOT) + ".pdf";
    }

    private void sendOnboarding(SendPrivatraOnboardingRequest q, SendPrivatraOnboardingResponse a, Context c) {
        Session session = c.session();
        account(session.user, q.accountIdentifier);
        if (q.privatraCardRequestToken == null || q.privatraCardRequestToken.isEmpty()) {
            throw impede("The card request token is missing");
        }
        Tx tx = new Tx("PRIVATRA_ONBOARDING", session, () -> cardOrders.put(q.privatraCardRequestToken, q.accountIdentifier));
        sign(tx, q.authenticationMethodName, q.signature, session.user);
        a.txReference = tx.reference;
    }

    /* ******************************************************************
     * Helpers: IBAN, numbers, copies, documents, QR codes
     * ******************************************************************/

    static String compact(String value) {
        return value == null ? "" : value.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    /** ISO 13616: country, check digits, and the remainder 1 of the number modulo 97. */
    static boolean validIban(String iban) {
        // The pattern and the mod-97 remainder follow ISO 13616, but the exact length is checked
        // only for the 18 countries in IBAN_LENGTHS. The IBAN registry fixes one length for every
        // country, so here an IBAN from any other country passes at any length from 15 to 34
        // characters, provided its remainder is 1.
        if (iban == null || !iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}")) {
            return false;
        }
        Integer length = IBAN_LENGTHS.get(iban.substring(0, 2));
        if (length != null && length != iban.length()) {
            return false;
        }
        return mod97(iban.substring(4) + iban.substring(0, 4)) == 1;
    }

    /** The letters and digits as one number (A = 10 ... Z = 35), modulo 97. */
    private static int mod97(String chars) {
        StringBuilder digits = new StringBuilder();
        for (char ch : chars.toCharArray()) {
            digits.append(Character.digit(ch, 36));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue();
    }

    /**
     * The IBAN of a CZ or SK account number: the BBAN is the bank code, the prefix and the number
     * (4, 6 and 10 digits, zero-padded), the check digits are 98 less the remainder of BBAN, country
     * and "00" modulo 97 (ISO 13616). Null for another country or parts that make no such BBAN.
     */
    static String domesticIban(String country, String prefix, String number, String bankCode) {
        // The parts are only zero-padded to 4, 6 and 10 digits and joined. The national weighted
        // checksums that CZ and SK prefixes and account numbers carry are not checked, so any
        // digits that fit these widths give an IBAN with correct check digits.
        String bban = String.format("%4s%6s%10s", bankCode, prefix, number).replace(' ', '0');
        if (!("CZ".equals(country) || "SK".equals(country)) || !bban.matches("[0-9]{20}")) {
            return null;
        }
        return country + String.format(Locale.ROOT, "%02d", 98 - mod97(bban + country + "00")) + bban;
    }

    private static final Map<String, Integer> IBAN_LENGTHS = new HashMap<>();

    static {
        String[] lengths = {"AT20", "DE22", "CH21", "CZ24", "SK24", "SI19", "HU28", "IT27", "FR27", "ES24", "NL18",
                "BE16", "LI21", "PL28", "HR21", "GB22", "LU20", "IE22"};
        for (String entry : lengths) {
            IBAN_LENGTHS.put(entry.substring(0, 2), Integer.parseInt(entry.substring(2)));
        }
    }

    private void checkIban(String iban) {
        if (!validIban(compact(iban))) {
            throw impede("Unknown IBAN " + iban);
        }
    }

    /** A BIC; for a CZ or SK account a bank code, which the transfer checks with the number when it makes the IBAN. */
    private void checkBankIdentifier(CheckBankIdentifierRequest q, Context c) {
        String country = account(user(c), q.accountNumber).country;
        if (!"CZ".equals(country) && !"SK".equals(country)) {
            checkBic(q.bankIdentifier);
        }
    }

    private static void checkBic(String bic) {
        if (bic == null || !bic.trim().toUpperCase(Locale.ROOT).matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?")) {
            throw impede("Unknown BIC " + bic);
        }
    }

    /** The BIC of an IBAN kept by this bank (its bank code), else none (SEPA needs none). */
    private String bicOf(String iban) {
        if (seed.bank.bankCode != null && iban.startsWith(seed.bank.country) && iban.substring(4).startsWith(seed.bank.bankCode)) {
            return seed.bank.bic;
        }
        return null;
    }

    private static BigDecimal decimal(String value, String name) {
        try {
            return new BigDecimal(value.trim().replace(',', '.'));
        } catch (RuntimeException e) {
            throw impede("Invalid " + name + ": " + value);
        }
    }

    private static long startOfDay(long millis) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** A deep copy, so answers never share objects with the state. */
    private <T> T copy(Object value, Class<T> type) {
        return server.writer.fromJson(server.writer.toJson(value), type);
    }

    private <T> List<T> copyList(List<? extends T> values, Class<T> type) {
        List<T> copies = new ArrayList<>();
        if (values != null) {
            for (T value : values) {
                copies.add(copy(value, type));
            }
        }
        return copies;
    }

    byte[] document(String id) {
        return documents.get(id);
    }

    private byte[] receipt(Transfer transfer) {
        return pdf("Transfer " + transfer.id, transfer.amount + " " + transfer.currency + " to " + transfer.recipient
                + " (" + transfer.accountIdentifier + ")");
    }

    /** A one-page PDF with a title and a line of text. */
    static byte[] pdf(String title, String text) {
        String content = "BT /F1 14 Tf 50 780 Td (" + pdfText(title) + ") Tj 0 -24 Td /F1 10 Tf (" + pdfText(text) + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String text) {
        StringBuilder out = new StringBuilder();
        for (char ch : (text == null ? "" : text).toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') out.append('\\');
            out.append(ch < 256 ? ch : '?');
        }
        return out.toString();
    }

    /** The activation code as a QR code, a PNG in Base64. */
    static String qr(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new Fail(BackendErrorCode.CODE_FATAL, "QR code failed: " + e.getMessage());
        }
    }

    void close() {
        device.shutdownNow();
        for (List<WebSocket> list : sockets.values()) {
            for (WebSocket socket : list) {
                socket.close(1001, "server stops");
            }
        }
    }
}
