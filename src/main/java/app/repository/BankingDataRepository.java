/*
 * Gives the app one session-scoped gateway to the banking backend. Every remote call except login
 * sends state.userName, the session id stored by storeLogin, so login must succeed before other
 * calls are useful. Many fetch methods cache their reply in SessionState through a store or update
 * helper chained with flatMap, map or doOnNext, and return the cached value on later calls until a
 * forceRefresh, refreshSession or resetSession. Statements, transfers, depots and eBox messages
 * expire per key: each write restarts an RxJava timer whose Disposable is kept in a map so
 * resetCache can cancel it. resetSession runs before each new login and after logout.
 */
package app.repository;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.BooleanUtils;
import androidx.annotation.NonNull;

import accounts.AccountFinder;
import app.core2.EBoxSearchValidator;
import app.mapping.DepotInformationFactory;
import app.util.StringHelper;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AEServiceOrderState;
import at.melnemex.mbanking.models.AccountBalance;
import at.melnemex.mbanking.models.Adviser;
import at.melnemex.mbanking.models.AffirmationAgreement;
import at.melnemex.mbanking.models.AgreementTransactionResult;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.AuthenticationMethod;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.AuthorizationDeviceActivationCode;
import at.melnemex.mbanking.models.PrivatraOnboardingData;
import at.melnemex.mbanking.models.ContactDataAgreement;
import at.melnemex.mbanking.models.CreateAuthorizationDeviceTransactionResult;
import at.melnemex.mbanking.models.DepotInformation;
import at.melnemex.mbanking.models.EBox;
import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxMessageAttachmentData;
import at.melnemex.mbanking.models.EBoxMessageDetail;
import at.melnemex.mbanking.models.EBoxSearchFilter;
import at.melnemex.mbanking.models.EboxAgreement;
import at.melnemex.mbanking.models.EboxStatistic;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.EncryptedUserData;
import at.melnemex.mbanking.models.KycStateData;
import at.melnemex.mbanking.models.LimitElectronicCash;
import at.melnemex.mbanking.models.Login;
import at.melnemex.mbanking.models.OrderRecipient;
import at.melnemex.mbanking.models.PushNotificationConfiguration;
import at.melnemex.mbanking.models.PushNotificationSettingType;
import at.melnemex.mbanking.models.PushNotificationState;
import at.melnemex.mbanking.models.SearchForm;
import at.melnemex.mbanking.models.Statement;
import at.melnemex.mbanking.models.StatementsData;
import at.melnemex.mbanking.models.StrongAuthentication;
import at.melnemex.mbanking.models.StrongAuthenticationLoginResult;
import at.melnemex.mbanking.models.StrongAuthenticationResult;
import at.melnemex.mbanking.models.Template;
import at.melnemex.mbanking.models.TransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.Transfer;
import at.melnemex.mbanking.models.TransferData;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;
import at.melnemex.mbanking.models.eservice.sharedl.GeoControlOrderResponse;
import at.melnemex.mbanking.models.eservice.sharedl.LimitOrderResponse;
import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.PushNotificationSettings;
import at.melnemex.mbanking.services.backend.BackendService;
import at.melnemex.mbanking.services.backend.model.requests.EBoxConfirmationType;
import at.melnemex.mbanking.services.backend.model.requests.StrongAuthenticationType;
import at.melnemex.mbanking.services.backend.model.responses.GetSecuritiesResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BankingDataRepository implements BankingService {

    public static final Logger log = LoggerFactory.getLogger(BankingDataRepository.class);

    /**
     * Remote gateway; every method except login passes state.userName as its first argument.
     */
    public final BackendService backend;

    public final AccountFinder accountFinder;

    /**
     * Shared mutable holder for the session fields and caches; the store and update helpers edit
     * it in place and resetSession empties most of it.
     */
    public final SessionState state;

    /**
     * Read only by storeDepotInformation, which turns a securities response into a
     * DepotInformation.
     */
    public final DepotInformationFactory depotMapper;

    public BankingDataRepository(AccountFinder accountFinder, BackendService backend, SessionState state,
            DepotInformationFactory depotMapper) {
        this.accountFinder = accountFinder;
        this.backend = backend;
        this.state = state;
        this.depotMapper = depotMapper;
    }

    @Override
    public void setPushToken(String fcmToken) {
        // The given token is stored in the accountNumber field, which getPushToken later returns
        // and the push registration, state and settings calls send to the backend.
        this.state.accountNumber = fcmToken;
    }

    @Override
    public Observable<Object> confirmAction(String iban, String bic) {
        return backend.checkBankIdentifier(this.state.userName, iban, bic);
    }

    /**
     * Called from fetchTransfers' map with the fetched page. The expiry timer is restarted first,
     * so every write gives the entry another five minutes. With lastId null the page replaces the
     * cached list; otherwise it is appended to the list already cached for the key, which must
     * exist at that point. The returned copy keeps callers from changing the cache through it.
     */
    public List cacheTransfers(String scaId, String lastId, List transfers) throws Exception {
        scheduleTransfersExpiry(scaId);
        if (lastId != null) {
            state.transferCache.get(scaId).addAll(transfers);
        } else {
            state.transferCache.put(scaId, transfers);
        }
        return new ArrayList<>(state.transferCache.get(scaId));
    }

    /**
     * Lets only an authenticated strong authentication result through; any other ends the stream
     * with an error.
     */
    public static void checkResult(StrongAuthenticationResult result) {
        if (!result.isAuthenticated()) {
            throw new IllegalStateException("strong authentication was not confirmed");
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Reports the portal flag of the stored login rather than whether a session exists, and
        // dereferences state.login, so a login must have been stored.
        final Login login = state.login;
        return login.getHasPortal();
    }

    /**
     * Chained after activateAuthorizationDevice: copies the returned state onto each cached device
     * with the same id. When no device list is cached it changes nothing, and the backend result
     * is always re-emitted.
     */
    public ObservableSource updateCachedDeviceState(final AuthorizationDevice result) throws Exception {
        if (this.state.authorizationDevices != null) {
            for (final AuthorizationDevice device : this.state.authorizationDevices) {
                if (StringUtils.equals(device.getId(), result.getId())) {
                    device.setState(result.getState());
                }
            }
        }
        return Observable.just(result);
    }

    @Override
    public Observable<String> fetchTransferNote(final String transferNumber, final boolean accepted) {
        // Sends the accepted flag and the number to updateAffirmationAgreement and emits the
        // backend's string unchanged; nothing is cached.
        return backend.updateAffirmationAgreement(this.state.userName, accepted, transferNumber);
    }

    /**
     * Runs through doOnNext in login. resetSession must come first because it nulls userName and
     * login; calling it afterwards would wipe the new session. The session id then becomes
     * userName, the value all later backend calls send.
     */
    public void storeLogin(final Login result) throws Exception {
        resetSession();
        this.state.userName = result.getSessionId();
        if (result.getSessionId() != null) {
            this.state.userName = result.getSessionId();
        }
        this.state.login = result;
    }

    @Override
    public Observable<Adviser> fetchAdviser() {
        // The adviser lives on the login object, so after the first fetch storeAdviser's value is
        // returned without a backend call until the login is replaced.
        if (this.state.login.getAdviser() != null) {
            return Observable.just(this.state.login.getAdviser());
        }
        // flatMap with delayErrors false and unbounded concurrency behaves like the plain
        // overload; storeAdviser caches the value before re-emitting it.
        return this.backend.getAdviser(this.state.userName).flatMap(this::storeAdviser, false, Integer.MAX_VALUE);
    }

    @Override
    public boolean isStartupPending() {
        // Returns true until markStartupHandled sets dirty.
        return !this.state.dirty;
    }

    /**
     * Upsert by uuid, run through doOnNext in saveOrderRecipient: a recipient already in the list
     * is replaced at its index, a new one is appended. orderRecipients must be loaded first,
     * because findRecipient iterates it.
     */
    public void cacheOrderRecipient(final OrderRecipient result) throws Exception {
        result.getUuid();
        List<OrderRecipient> recipients = this.state.orderRecipients;
        OrderRecipient recipient = findRecipient(result.getUuid());
        if (recipient == null) {
            recipients.add(result);
        } else {
            int index = recipients.indexOf(recipient);
            recipient.getUuid();
            recipients.set(index, result);
        }
    }

    @Override
    public Observable<PushNotificationConfiguration> fetchPushConfiguration() {
        // Loaded once per session; resetSession nulls it, which makes the next call hit the
        // backend again.
        if (this.state.pushConfiguration == null) {
            return this.backend.getPushNotificationConfiguration(this.state.userName).flatMap(this::storePushNotificationConfiguration, false, Integer.MAX_VALUE);
        }
        return Observable.just(this.state.pushConfiguration);
    }

    /**
     * Eviction callback from scheduleDepotExpiry's timer; the Long is the value the timer emits.
     */
    public void removeDepotCache(String iban, Long ignored) throws Exception {
        this.state.depotCache.remove(iban);
    }

    @Override
    public Observable<String> fetchAccountLabel(String deviceName, String iban) {
        // Sends sendPrivatraOnboarding with deviceName, the stored deviceId and iban, and emits
        // the backend's reply string.
        return backend.sendPrivatraOnboarding(this.state.userName, deviceName, this.state.deviceId, iban);
    }

    @Override
    public Observable<ContactDataAgreement> fetchContactDataAgreement() {
        return this.backend.getContactData(this.state.userName);
    }

    @Override
    public Observable<CreateAuthorizationDeviceTransactionResult> createAuthorizationDevice(String fcmToken,
            TransactionType transactionType) {
        // Delegates to getCreateAuthorizationDeviceTransactionResult with the token and type;
        // nothing is cached.
        return backend.getCreateAuthorizationDeviceTransactionResult(this.state.userName, fcmToken, transactionType);
    }

    @Override
    public Observable<List<EBox>> fetchEBoxes() {
        // Not cached; every call reaches the backend.
        return backend.getEboxes(this.state.userName);
    }

    @Override
    public boolean isEBoxEnabled() {
        // state.ready is set by storeAccounts and is not cleared by resetSession, so once true it
        // stays true for later logins in the same state object.
        return this.state.ready;
    }

    public void removeEboxMessagesCache(String id, Long ignored) throws Exception {
        // Eviction callback from scheduleEboxMessagesExpiry's timer.
        this.state.eboxMessageCache.remove(id);
    }

    @Override
    public Observable<AuthorizationDevice> updateAuthorizationDevice(final AuthorizationDevice device) {
        // The reply's name is copied onto cached devices with the same id by
        // updateCachedDeviceName, and the reply is re-emitted.
        return this.backend.updateAuthorizationDevice(this.state.userName, device).flatMap(this::updateCachedDeviceName, false, Integer
                .MAX_VALUE);
    }

    @Override
    public Observable<StatementsData> fetchStatements(final String iban, final boolean forceRefresh,
            final List<Statement> statements) {

        // A cached entry with a null or empty statement list counts as missing, so an empty cache
        // is never served by the early return below.
        final StatementsData cached = this.state.statementsCache.get(iban);
        boolean isDataMissing = cached == null || cached.getStatements() == null || cached.getStatements().size() == 0;
        int fetchSize = 0;
        String lastId = null;
        // No cache and no refresh: load the first page of 30 from the start.
        if (isDataMissing && !forceRefresh) {
            fetchSize = 30;
        } else if (isDataMissing) {
            // No cache but forced: reload from the start as many rows as the caller shows, rounded
            // up to the next multiple of 30. With 45 shown, 45 / 30 + 1 = 2, so 60 rows are
            // fetched; with 0 shown, 30; with 60 shown, 90.
            fetchSize = 30 * (statements.size() / 30 + 1);
        } else if (forceRefresh) {
            fetchSize = 30;
            // Cache present and forced: load the next 30 after the caller's last statement, so
            // statements must not be empty here; mergeStatements appends the page.
            lastId = statements.get(statements.size() - 1).getId();
        } else {
            // Cache hit: a fresh list copy with the cached flag, so callers cannot edit the cache.
            return Observable.just(new StatementsData(new ArrayList<>(cached.getStatements()), cached.isScaLimit()));
        }

        // The backend is skipped only when a cached entry says no more data and carries no limit
        // flag; a missing entry or a limited one always fetches.
        if (cached == null || !cached.isNoMoreData() || cached.isScaLimit()) {
            String finalLastId = lastId;
            // lastId is copied to an effectively final local so the lambda can capture it.
            return backend.getStatements(this.state.userName, iban, fetchSize, lastId).map(data -> {
                return mergeStatements(iban, finalLastId, data);
            });
        } else {
            cached.isNoMoreData();
            cached.isScaLimit();
            // Here the cached object itself is emitted, unlike the copy on the cache-hit path.
            return Observable.just(cached);
        }
    }

    @Override
    public Observable<String> saveContactData(final String reference, final ContactDataAgreement contactDataAgreement) {
        // Sends the agreement and reference to updateContactData; the contact data is not cached.
        return backend.updateContactData(this.state.userName, contactDataAgreement, reference);
    }

    public void removeStatementsCacheEntry(String iban, Long ignored) throws Exception {
        // Eviction callback from scheduleStatementsExpiry's timer.
        this.state.statementsCache.remove(iban);
    }

    @Override
    public Observable<Object> cancelOrder(String iban) {
        // Passes the iban to backend.checkIban and emits its reply unchanged.
        return backend.checkIban(this.state.userName, iban);
    }

    public void removeTransfersCacheEntry(String iban, Long ignored) throws Exception {
        // Eviction callback from scheduleTransfersExpiry's timer.
        this.state.transferCache.remove(iban);
    }

    @Override
    public Observable<AgreementTransactionResult> signAgreement(String number, TransactionType TAN) {
        return backend.getContactDataAgreementResult(this.state.userName, number, TAN);
    }

    /**
     * Chained after fetchAllAccounts. Each cached account is matched to balances by account
     * number, and the new amount strings are applied with the account's existing currency codes,
     * so the account's current amounts must be non-null. null or empty strings leave the old
     * value.
     */
    public ObservableSource updateBalances(final List balances) throws Exception {
        if (this.state.accounts != null) {
            for (final AAccount account : this.state.accounts) {
                for (final AccountBalance balance : (List<AccountBalance>) balances) {
                    if (!StringUtils.equals(account.getNumber(), balance.getAccountNumber()))
                        continue;
                    if (StringUtils.isNotEmpty(balance.getAmoutAvailable())) {
                        account.setAmountAvailable(new Amount(balance.getAmoutAvailable(), account.getAmountAvailable()
                                .getCurrencyCode()));
                    }
                    // A blank balance skips only the balance update; the available amount above
                    // has already been applied for that pair.
                    if (!StringUtils.isNotEmpty(balance.getBalance()))
                        continue;
                    account.setBalance(new Amount(balance.getBalance(), account.getBalance().getCurrencyCode()));
                }
            }
        }
        // new ArrayList needs state.accounts non-null, so accounts must have been loaded through
        // fetchAccounts before a balance refresh.
        return Observable.just(new ArrayList(this.state.accounts));
    }

    @Override
    public Observable<List<OrderRecipient>> fetchRecipients() {
        // Same as fetchRecipientsCached(false): served from cache when a list is loaded.
        return fetchRecipientsCached(false);
    }

    /**
     * Chained after updateAuthorizationDevice: writes the new name onto cached devices with the
     * same id and re-emits the reply.
     */
    public ObservableSource updateCachedDeviceName(final AuthorizationDevice result) throws Exception {
        if (this.state.authorizationDevices != null) {
            for (final AuthorizationDevice device : this.state.authorizationDevices) {
                if (StringUtils.equals(device.getId(), result.getId())) {
                    device.setName(result.getName());
                }
            }
        }
        return Observable.just(result);
    }

    @Override
    public Observable<List<AAccount>> fetchAccounts(final boolean forceRefresh) {
        // An empty cached list counts as missing and triggers a fetch. fromArray with one element
        // emits the list as a single item.
        if (!forceRefresh && (this.state.accounts != null && this.state.accounts.size() != 0)) {
            return Observable.fromArray(new List[]{this.state.accounts});
        }
        // state.online is true only after resetSession; storeAccounts sets it false, so only the
        // first accounts request of a session sends true.
        return backend.getAccounts(this.state.userName, this.state.online).flatMap(this::storeAccounts, false, Integer.MAX_VALUE);
    }

    /**
     * Restarts the one-minute eviction for one depotCache key, which callers pass as the account
     * number. The previous timer is disposed first, so only the latest fetch counts, and the new
     * Disposable goes into valueCache, where resetCache(DEPOTS) can cancel it. A failure in the
     * callback goes to ON_ERROR_MISSING, RxJava's handler for an absent error consumer.
     */
    public final void scheduleDepotExpiry(String bic) {
        final Date expiry = new Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1L));
        final Disposable timerDisposable = state.valueCache.get(bic);
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        final Disposable disposable =
                Observable.timer(1L, TimeUnit.MINUTES).subscribe(s -> removeDepotCache(bic, s),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        state.valueCache.put(bic, disposable);
    }

    @Override
    public Observable<PushNotificationSettings> fetchPushSettings(final boolean forceRefresh) {
        PushNotificationSettings pushSettings = this.state.pushSettings;
        if (forceRefresh || pushSettings == null) {
            // Settings are fetched with the stored push token, so a token must have been set
            // through setPushToken beforehand.
            return this.backend.getPushNotificationSettings(this.state.userName, this.state.accountNumber).flatMap(this
                    ::storePushNotificationSettings, false, Integer.MAX_VALUE);
        }
        return Observable.just(pushSettings);
    }

    @Override
    public Observable<List<AEServiceOrderState>> fetchServiceOrderStates(String iban, String bic) {
        // The backend takes bic before iban; the flatMap re-emits each list as received.
        return backend.getEServiceOrderStates(this.state.userName, bic, iban)
                .flatMap(result -> Observable.just(result), false, Integer.MAX_VALUE);
    }

    @Override
    public Observable<OrderRecipient> saveOrderRecipient(@NonNull final OrderRecipient orderRecipient) {
        // doOnNext upserts the saved recipient into the cached list by uuid, so a later
        // fetchRecipients shows it without a refetch.
        return this.backend.saveOrderRecipient(this.state.userName, orderRecipient).doOnNext(this::cacheOrderRecipient);
    }

    /**
     * Same pattern as the other expiry timers with a five-minute delay, stored in mapCache.
     * CacheKind has no entry for these timers, so refreshSession and resetSession never cancel
     * them.
     */
    public final void scheduleEboxMessagesExpiry(final String scaId) {
        final Date expiry = new Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5L));
        final Disposable timerDisposable = state.mapCache.get(scaId);
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        final Disposable disposable =
                Observable.timer(5L, TimeUnit.MINUTES).subscribe(s -> removeEboxMessagesCache
                                (scaId, s),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        state.mapCache.put(scaId, disposable);
    }

    @Override
    public Observable<AbstractPushNotificationSetting> savePushSetting(final AbstractPushNotificationSetting setting) {
        // The setting is cast to the subclass that matches its type, so type and class must agree.
        // An unknown type throws from this method itself rather than as an Observable error.
        if (PushNotificationSettingType.ACCOUNT_BALANCE.equals(setting.getNotificationType())) {
            return this.backend.updateAccountBalancePushNotificationSetting(this.state.userName, (AccountBalancePushNotificationSetting)
                    setting);
        } else if (PushNotificationSettingType.ACCOUNT_TURNOVER.equals(setting.getNotificationType())) {
            return this.backend.updateAccountBalanceTurnoverPushNotificationSetting(this.state.userName, (AccountTurnoverPushNotificationSetting) setting);
        }
        if (PushNotificationSettingType.EBOX.equals(setting.getNotificationType())) {
            return this.backend.updateEBoxPushNotificationSetting(this.state.userName, (EBoxPushNotificationSetting) setting);
        }

        throw new RuntimeException(StringHelper.stringToBuilder("invalid push notification setting type ")
                .append(setting.getNotificationType()).toString());
    }

    /**
     * Five-minute statements eviction; Disposables go into pendingRequests, which
     * resetCache(STATEMENTS) disposes.
     */
    public final void scheduleStatementsExpiry(String iban) {
        final Date expiry = new Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5L));
        final Disposable timerDisposable = state.pendingRequests.get(iban);
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        final Disposable disposable = Observable.timer(5L, TimeUnit.MINUTES).subscribe(s ->
                removeStatementsCacheEntry(iban, s), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        state.pendingRequests.put(iban, disposable);
    }

    @Override
    public Observable<List<ElectronicCashAccount>> fetchElectronicCashAccounts(final boolean forceRefresh) {
        // A cached list is reused even when empty unless forced; logoutLocally and resetSession
        // null it to force a reload.
        final List<ElectronicCashAccount> accounts = this.state.ecashAccounts;
        if (accounts != null && !forceRefresh) {
            return Observable.fromArray(new List[]{accounts});
        }
        return this.backend.getElectronicCashAccounts(this.state.userName).flatMap(this::storeElectronicCashAccounts, false, Integer
                .MAX_VALUE);
    }

    /**
     * Five-minute transfers eviction; Disposables go into valueCacheByKey, which
     * resetCache(TRANSFERS) disposes.
     */
    public final void scheduleTransfersExpiry(String iban) {
        final Date expiry = new Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5L));
        final Disposable timerDisposable = state.valueCacheByKey.get(iban);
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        final Disposable disposable =
                Observable.timer(5L, TimeUnit.MINUTES).subscribe(s -> removeTransfersCacheEntry
                                (iban, s),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        state.valueCacheByKey.put(iban, disposable);
    }

    @Override
    public void selectAccount(final String number) {
        // Stored in state.sessionId and returned by getUserId; not sent to the backend here.
        this.state.sessionId = number;
    }

    @Override
    public Observable<AuthorizationDevice> activateAuthorizationDevice(final AuthorizationDevice device) {
        // changeAuthorizationDeviceState's reply is copied into the cached devices by
        // updateCachedDeviceState.
        return this.backend.changeAuthorizationDeviceState(this.state.userName, device).flatMap(this::updateCachedDeviceState, false,
                Integer.MAX_VALUE);
    }

    @Override
    public Observable<AffirmationAgreement> fetchAffirmationAgreement() {
        return backend.getAffirmationAgreement(this.state.userName);
    }

    @Override
    public Observable<PrivatraOnboardingData> fetchPrivatraOnboarding() {
        // storePrivatraOnboarding copies the reply's accounts into state.accountList before the
        // data is emitted.
        return backend.getPrivatraOnboarding(this.state.userName).map(this::storePrivatraOnboarding);
    }

    @Override
    public boolean isAuthenticated() {
        // All three must be set. The authentication method may come with the login or be set later
        // by applyStrongAuthenticationLogin; until then the session counts as unauthenticated.
        return this.state.login != null && this.state.userName != null && this.state.login.getAuthenticationMethod() != null;
    }

    /**
     * Deletes the device on the backend and then removes it from the cache by name.
     */
    @Override
    public Observable<AuthorizationDevice> deleteAuthorizationDevice(@NonNull final AuthorizationDevice device) {
        return backend.deleteAuthorizationDevice(this.state.userName, device).doOnNext(s -> removeCachedDevice(device, s));
    }

    @Override
    public boolean isStrongAuthRequired() {
        // Reads state.autoRefresh, the same field setNotificationsEnabled writes.
        return this.state.autoRefresh;
    }

    @Override
    public Observable<AuthorizationDeviceActivationCode> requestActivationCode(String fcmToken, String transactionType) {
        // Delegates to backend.createAuthorizationDevice; the activation code is not cached.
        return this.backend.createAuthorizationDevice(this.state.userName, fcmToken, transactionType);
    }

    @Override
    public void refreshSession() {
        // Drops accounts and the three timed caches while keeping the login, recipients, devices
        // and settings. Each clear is followed by disposing that cache's timers, so no pending
        // eviction fires later against refilled data.
        this.state.accounts = null;
        this.state.statementsCache.clear();
        resetCache(CacheKind.STATEMENTS);
        this.state.transferCache.clear();
        resetCache(CacheKind.TRANSFERS);
        this.state.depotCache.clear();
        resetCache(CacheKind.DEPOTS);
    }

    /**
     * resetCache handles STATEMENTS, TRANSFERS and DEPOTS; passing ACCOUNTS throws.
     */
    public enum CacheKind {
        ACCOUNTS,
        STATEMENTS,
        TRANSFERS,
        DEPOTS;
    }

    @Override
    public Observable<EboxStatistic> fetchEboxStatistic(final boolean forceRefresh) {
        final Login login = this.state.login;
        // BooleanUtils.isTrue treats a null flag as false. Without a portal login the result is an
        // empty Observable that completes with no item.
        if (login != null && BooleanUtils.isTrue(login.getHasPortal())) {
            EboxStatistic eboxStatistic = this.state.eboxStatistic;
            if (eboxStatistic == null || forceRefresh) {
                return this.backend.getEboxStatistic(this.state.userName).flatMap(this::storeEboxStatistic, false, Integer.MAX_VALUE);
            }
            return Observable.just(eboxStatistic);
        }
        return Observable.empty();
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        // Writes autoRefresh, which isStrongAuthRequired returns.
        this.state.autoRefresh = enabled;
    }

    @Override
    public Observable<List<AuthorizationDevice>> fetchAuthorizationDevicesByState(boolean forceRefresh) {
        // Cached unless forced. The backend is asked with false here, while
        // fetchAuthorizationDevices asks with true and caches nothing.
        if (!forceRefresh) {
            List<AuthorizationDevice> devices = this.state.authorizationDevices;
            if (devices != null) {
                return Observable.fromArray(new List[]{devices});
            }
        }
        return this.backend.getAuthorizationDevices(this.state.userName, false).doOnNext(this::storeAuthorizationDevices);
    }

    /**
     * Only the timers are disposed; the maps that hold them and the cached data stay, which is why
     * refreshSession and resetSession clear the data maps themselves.
     */
    public final void resetCache(CacheKind kind) {
        Collection<Disposable> entries;
        if (CacheKind.STATEMENTS.equals(kind)) {
            entries = this.state.pendingRequests.values();
        } else if (CacheKind.DEPOTS.equals(kind)) {
            entries = this.state.valueCache.values();
        } else if (CacheKind.TRANSFERS.equals(kind)) {
            entries = this.state.valueCacheByKey.values();
        } else {
            throw new RuntimeException("getCacheResetDisposables, not implemented for " + kind);
        }
        for (Disposable disposable : entries) {
            disposable.dispose();
        }
    }

    @Override
    public Observable<List<OrderRecipient>> fetchRecipientsCached(boolean forceRefresh) {
        if (!forceRefresh) {
            List<OrderRecipient> recipients = this.state.orderRecipients;
            if (recipients != null) {
                return Observable.fromArray(new List[]{recipients});
            }
        }
        // storeOrderRecipients keeps the backend's list, which cacheOrderRecipient and
        // removeRecipient later edit in place.
        return this.backend.queryOrderRecipients(this.state.userName, "").flatMap(this::storeOrderRecipients, false, Integer.MAX_VALUE);
    }

    @Override
    public boolean isSessionActive() {
        // True only for an authenticated login whose session has not yet timed out, given that
        // isSessionExpired returns false while the session is still inside its timeout.
        return isAuthenticated() && !isSessionExpired();
    }

    /**
     * Linear search with StringUtils.equals, where two nulls count as equal. Returns the first
     * match or null; orderRecipients must be non-null.
     */
    public final OrderRecipient findRecipient(@NonNull String uuid) {
        for (OrderRecipient recipient : this.state.orderRecipients) {
            if (StringUtils.equals(recipient.getUuid(), uuid)) {
                return recipient;
            }
        }
        return null;
    }

    @Override
    public void clearCaches() {
        // Despite the name, no entry is removed: every cached statements entry gets its scaLimit
        // flag reset to false. mergeStatements calls this when a limited cache receives an
        // unlimited reply.
        for (String iBan : this.state.statementsCache.keySet()) {
            StatementsData statementsData = this.state.statementsCache.get(iBan);
            statementsData.isScaLimit();
            statementsData.setScaLimit(false);
        }
    }

    @Override
    public Observable<Boolean> checkIban(String iban) {
        // Passes the given string to backend.deleteEboxMessage and emits its Boolean reply.
        return backend.deleteEboxMessage(this.state.userName, iban);
    }

    /**
     * Runs after deleteAuthorizationDevice succeeds. Matching is by name, not id, and the loop
     * stops at the first match, so other cached devices with the same name stay. The reply
     * argument is not consulted.
     */
    public void removeCachedDevice(AuthorizationDevice entry, AuthorizationDevice result) throws Exception {
        if (this.state.authorizationDevices != null) {
            Iterator<AuthorizationDevice> iter = this.state.authorizationDevices.iterator();
            while (true) {
                if (!iter.hasNext()) {
                    break;
                }
                AuthorizationDevice device = iter.next();
                if (StringUtils.equals(entry.getName(), device.getName())) {
                    iter.remove();
                    break;
                }
            }
        }
    }

    @Override
    public Observable<StrongAuthentication> startStrongAuthentication(String number, StrongAuthenticationType type) {
        // Delegates straight to getStrongAuthentication; nothing is cached.
        return this.backend.getStrongAuthentication(this.state.userName, number, type);
    }

    @Override
    public Observable<List<Template>> fetchTemplates(final String scaId) {
        // Templates are cached per key with no timer; only resetSession clears them. A cache hit
        // emits the cached list itself, while storeTemplates emits a copy.
        List<Template> templates = this.state.templateCache.get(scaId);
        if (templates == null) {
            return this.backend.getTemplates(this.state.userName, scaId).flatMap(list -> storeTemplates(scaId, list), false, Integer
                    .MAX_VALUE);
        }
        return Observable.just(templates);
    }

    @Override
    public Observable logout() {
        // doFinally runs resetSession on completion, error or disposal, so local state is cleared
        // even when the backend logout fails.
        return backend.logout(this.state.userName).doFinally(this::resetSession);
    }

    @Override
    public Observable<EBoxMessage> confirmEBoxMessage(String id, EBoxConfirmationType status) {
        // The enum is sent as its code value.
        return this.backend.confirmEboxMessage(this.state.userName, id, status.getCode());
    }

    @Override
    public Observable<List<Transfer>> fetchTransfers(final String iban, final boolean forceRefresh, final List<Transfer> transfers) {
        // Unlike statements, an empty cached list counts as present, and there is no no-more-data
        // check: any cache miss or forced call reaches the backend. A forced call without a cache
        // and 31 shown transfers fetches 30 * (31 / 30 + 1) = 60 rows.
        final List<Transfer> cached = this.state.transferCache.get(iban);
        boolean isDataMissing = cached == null;
        int fetchSize = 0;
        String lastId = null;
        if (isDataMissing && !forceRefresh) {
            fetchSize = 30;
        } else if (isDataMissing) {
            fetchSize = 30 * (transfers.size() / 30 + 1);
        } else if (forceRefresh) {
            fetchSize = 30;
            lastId = transfers.get(transfers.size() - 1).getId();
        } else {
            return Observable.just(new ArrayList<>(cached));
        }

        String finalLastId = lastId;
        return backend.getTransferStates(this.state.userName, iban, fetchSize, lastId).map(data -> {
            return cacheTransfers(iban, finalLastId, data);
        });
    }

    public void removeRecipient(OrderRecipient entry, OrderRecipient result) throws Exception {
        // If no uuid matches, recipient is null and List.remove(null) removes nothing unless the
        // list holds a null element.
        OrderRecipient recipient = findRecipient(entry.getUuid());
        this.state.orderRecipients.remove(recipient);
    }

    @Override
    public Observable<LimitElectronicCash> fetchLimit(final String iban, final String orderNumber) {
        // Sends iban and order number to getElectronicCashLimit; the limit is not cached.
        return backend.getElectronicCashLimit(this.state.userName, iban, orderNumber);
    }

    @Override
    public Observable<EncryptedUserData> fetchEncryptedUserData(String ref, String passPhrase) {
        // The passphrase is passed through and not stored.
        return backend.getEncryptedUserData(this.state.userName, ref, passPhrase);
    }

    /**
     * Stores the backend list as is and clears online, so later account fetches send false. ready
     * is set once any ACCOUNT-type entry has an identifier starting with "AT".
     */
    public ObservableSource storeAccounts(final List result) throws Exception {
        this.state.accounts = result;
        if (this.state.online) {
            this.state.online = false;
        }
        for (AAccount account : (List<AAccount>) result) {
            if (AAccount.DisplayType.ACCOUNT.equals(account.getDisplayType()) && StringUtils.startsWith(account.getAccountIdentifier(),
                    "AT")) {
                this.state.ready = true;
                break;
            }
        }
        return Observable.just(result);
    }

    @Override
    public boolean isOfflineMode() {
        // Returns state.locked, which nothing in this class writes.
        return this.state.locked;
    }

    @Override
    public Observable<StrongAuthenticationResult> verifyStrongAuthentication(String id, TransactionType type) {
        return backend.getStrongAuthenticationResult(this.state.userName, id, type).map(StrongAuthResultMapper.INSTANCE);
    }

    public ObservableSource storeAdviser(final Adviser result) throws Exception {
        // Stores the adviser on the current login, so state.login must be non-null.
        this.state.login.setAdviser(result);
        return Observable.just(result);
    }

    @Override
    public Observable<List<ElectronicCashAccount>> getEcashAccountList() {
        // A separate cache from ecashAccounts: resetSession clears both, logoutLocally only the
        // other.
        List<ElectronicCashAccount> accountList = this.state.ecashAccountsCache;
        if (accountList == null) {
            return this.backend.getEServiceOrderStateAccountList(this.state.userName).flatMap(this::storeEServiceOrderStateAccounts, false,
                    Integer.MAX_VALUE);
        }
        return Observable.just(accountList);
    }

    /**
     * Clears all per-user state. Timers are disposed so that no pending eviction touches caches
     * refilled by the next login. lastUpdate restarts the idle time, so a login stored right after
     * the reset starts inside its timeout.
     */
    @Override
    public void resetSession() {
        // Setting online true makes the next fetchAccounts send true. The push token in
        // accountNumber, sessionId, ready, dirty, autoRefresh, kycState and eboxMessageCache are
        // not touched by this reset.
        this.state.online = true;
        this.state.orderRecipients = null;
        this.state.userName = null;
        this.state.login = null;
        this.state.accounts = null;
        this.state.authorizationDevices = null;
        this.state.ecashAccounts = null;
        this.state.ecashAccountsCache = null;
        this.state.transferCache.clear();
        this.state.statementsCache.clear();
        resetCache(CacheKind.STATEMENTS);
        this.state.lastUpdate = System.currentTimeMillis();
        this.state.lastSyncTime = 0;
        this.resetCache(CacheKind.TRANSFERS);
        this.resetCache(CacheKind.STATEMENTS);
        this.state.depotCache.clear();
        this.resetCache(CacheKind.DEPOTS);
        this.state.eboxStatistic = null;
        this.state.templateCache.clear();
        this.state.accountList = null;
        this.state.pushSettings = null;
        this.state.pushConfiguration = null;
    }

    @Override
    public String getSessionId() {
        // Returns userName, which storeLogin fills with the login's session id.
        return this.state.userName;
    }

    public void storeAuthorizationDevices(List value) throws Exception {
        // The list is stored without copying; removeCachedDevice and the update helpers later edit
        // it in place.
        this.state.authorizationDevices = value;
    }

    @Override
    public Observable<List<EBoxMessageDetail>> fetchEBoxMessageDetails(String id) {
        // Not cached; each call fetches the conversation again.
        return backend.getEboxMessageConversation(this.state.userName, id);
    }

    @Override
    public Observable<EBoxMessageAttachmentData> fetchEBoxAttachment(String id) {
        // Not cached; each call fetches the attachment again.
        return backend.getEboxMessageAttachment(this.state.userName, id);
    }

    public PrivatraOnboardingData storePrivatraOnboarding(PrivatraOnboardingData value) throws Exception {
        this.state.accountList = new ArrayList<>(value.getAccounts());
        return value;
    }

    @Override
    public Observable<StatementsData> searchStatements(SearchForm searchForm, int fetchSize, List<Statement> statements,
            boolean isPaging) {
        // A missing bound is sent as 0 millis. With paging and a non-empty list, lastId is the id
        // of the caller's last statement; otherwise the search starts from the top. Search results
        // are never cached.
        long dateFrom = 0;
        if (searchForm.getBookingDateFrom() != null) {
            dateFrom = searchForm.getBookingDateFrom().getTime().getTime();
        }
        long dateTo = 0;
        if (searchForm.getBookingDateTo() != null) {
            dateTo = searchForm.getBookingDateTo().getTime().getTime();
        }
        String lastId = null;
        if (isPaging && statements != null && statements.size() > 0) {
            lastId = statements.get(statements.size() - 1).getId();
        }
        return backend.searchStatements(
                this.state.userName,
                fetchSize,
                lastId,
                searchForm.getAccountNumber(),
                dateFrom,
                dateTo,
                searchForm.getAmountMin(),
                searchForm.getAmountMax(),
                searchForm.getText());
    }

    @Override
    public Observable<List<AuthorizationDevice>> fetchAuthorizationDevices() {
        // Passes true and caches nothing, unlike fetchAuthorizationDevicesByState.
        return backend.getAuthorizationDevices(this.state.userName, true);
    }

    public ObservableSource storeEServiceOrderStateAccounts(List value) throws Exception {
        // Fills the cache that getEcashAccountList reads.
        state.ecashAccountsCache = value;
        return Observable.just(value);
    }

    @Override
    public Observable<List<EBoxMessage>> searchEBoxMessages(EBoxSearchFilter filter, boolean isPaging) {
        // Paging, or a filter the validator accepts, always goes to the backend. Only a filter the
        // validator rejects may be served from the per-eBox cache, and storeEboxMessages caches
        // only that case.
        if (isPaging || EBoxSearchValidator.isValid(filter)) {
            return backend.getEBoxMessages(this.state.userName, filter.getEboxUuid(), (filter.getFromDate() != null)
                            ? filter.getFromDate().getTime() : null, filter.getToDate() != null ? filter.getToDate().getTime() : null,
                    filter.getText()).flatMap(value -> storeEboxMessages(filter, value),
                    false, Integer.MAX_VALUE);
        }
        List<EBoxMessage> eboxMessages = this.state.eboxMessageCache.get(filter.getEboxUuid());
        if (eboxMessages == null) {
            return backend.getEBoxMessages(this.state.userName, filter.getEboxUuid(), (filter.getFromDate() != null)
                            ? filter.getFromDate().getTime() : null, filter.getToDate() != null ? filter.getToDate().getTime() : null,
                    filter.getText()).flatMap(value -> storeEboxMessages(filter, value),
                    false, Integer.MAX_VALUE);
        }
        return Observable.just(eboxMessages);
    }

    @Override
    public void markStartupHandled() {
        // Once set, isStartupPending returns false; resetSession does not clear it.
        this.state.dirty = true;
    }

    @Override
    public Observable<AbstractPushNotificationSetting> deletePushSetting(AbstractPushNotificationSetting setting) {
        // The deleted setting stays in state.pushSettings until the next forced fetchPushSettings.
        return backend.deletePushNotificationSetting(this.state.userName, setting);
    }

    @Override
    public Observable<KycStateData> fetchKycState() {
        // Always reaches the backend; storeKycState overwrites kycState with each reply.
        return backend.getKycState(this.state.userName).flatMap(this::storeKycState, false, Integer.MAX_VALUE);
    }

    /**
     * Caches only for filters the validator rejects, keyed by eBox uuid, and restarts that key's
     * five-minute timer; each store replaces the previous list rather than appending.
     */
    public ObservableSource storeEboxMessages(EBoxSearchFilter filter, List value) throws Exception {
        if (!EBoxSearchValidator.isValid(filter)) {
            scheduleEboxMessagesExpiry(filter.getEboxUuid());
            this.state.eboxMessageCache.put(filter.getEboxUuid(), value);
        }
        return Observable.just(value);
    }

    @Override
    public boolean isSessionExpired() {
        // With no login, the session counts as expired. A login without an authentication method
        // never expires here.
        final Login login = this.state.login;
        if (login != null) {
            if (login.getAuthenticationMethod() == null) {
                return false;
            }
            // Idle seconds since lastUpdate, which in this class only resetSession sets, so the
            // count starts at the reset before the last login. With a 5-minute timeout the limit
            // is 300 s: 299 s idle is live, 301 s is expired.
            int idle = (int) ((System.currentTimeMillis() - this.state.lastUpdate) / 1000L);
            if (idle <= login.getSessionTimeoutInMinutes() * 60) {
                new Date((login.getSessionTimeoutInMinutes() * 60 - idle) * 1000L + System.currentTimeMillis());
                return false;
            }
        }
        return true;
    }

    @Override
    public void logoutLocally() {
        // Clears only the electronic cash account cache; the login and the other caches stay.
        this.state.ecashAccounts = null;
    }

    @Override
    public Observable<Login> login(String username, String password, String serialNumber, int authenticationDevice, List<String> options) {
        // storeLogin runs for each emitted login before downstream observers see it.
        return backend.login(username, password, serialNumber, authenticationDevice, options).doOnNext(this::storeLogin);
    }

    public ObservableSource storeEboxStatistic(EboxStatistic eboxStatistic) throws Exception {
        // Fills the cache that fetchEboxStatistic serves until forced.
        this.state.eboxStatistic = eboxStatistic;
        return Observable.just(eboxStatistic);
    }

    @Override
    public Observable<StrongAuthenticationLoginResult> fetchStrongAuthLoginResult(String id, TransactionType type) {
        // applyStrongAuthenticationLogin writes the reply's session data onto the stored login
        // before the reply is emitted.
        return backend.getStrongAuthenticationLoginResult(this.state.userName, id, type).map(this::applyStrongAuthenticationLogin);
    }

    @Override
    public Observable<String> fetchPaymentReference(final String reference, final boolean accepted) {
        // Sends the accepted flag and reference to updateEboxAgreement and emits its reply string.
        return backend.updateEboxAgreement(this.state.userName, accepted, reference);
    }

    @Override
    public Observable<OrderRecipient> addOrderRecipient(@NonNull final OrderRecipient recipientObject) {
        // Calls backend.deleteOrderRecipient and, on each reply, removes the recipient with the
        // same uuid from the cached list.
        return backend.deleteOrderRecipient(this.state.userName, recipientObject).doOnNext(response ->
                        removeRecipient(recipientObject, response));
    }

    @Override
    public SessionState getAppState() {
        // Returns the live state object; changes made through it are seen by this repository.
        return state;
    }

    public ObservableSource storeElectronicCashAccounts(final List result) throws Exception {
        this.state.ecashAccounts = result;
        // Stores the list, then emits it as a single item.
        return Observable.fromArray(new List[]{result});
    }

    @Override
    public String getUserId() {
        // Returns the number stored by selectAccount.
        return this.state.sessionId;
    }

    @Override
    public Observable<TransactionResult> executeTransaction(String number, TransactionType TAN) {
        // Delegates straight to getTransactionResult; nothing is cached.
        return this.backend.getTransactionResult(this.state.userName, number, TAN);
    }

    @Override
    public AuthenticationMethod getAuthenticationMethod() {
        // Null-safe: yields null before any login.
        return this.state != null && this.state.login != null ? this.state.login.getAuthenticationMethod() : null;
    }

    public ObservableSource storeKycState(KycStateData kycStateData) throws Exception {
        // Stores each reply as state.kycState.
        this.state.kycState = kycStateData;
        return Observable.just(kycStateData);
    }

    @Override
    public Login getLogin() {
        return this.state.login;
    }

    public ObservableSource storeOrderRecipients(final List result) throws Exception {
        // Replaces the cached list with the backend's own list, without copying.
        this.state.orderRecipients = result;
        return Observable.just(result);
    }

    @Override
    public int getCategoryIcon(final int productCategoryId) {

        // Ids 2 and 6 map to the same drawable; any other id returns 0, which is not a resource
        // id, so callers must check it.
        switch (productCategoryId) {
            case 2:
                return R.drawable.icon_produkt_karten;
            case 1:
                return R.drawable.icon_produkt_konten;
            case 3:
                return R.drawable.icon_produkt_veranlagung;
            case 5:
                return R.drawable.icon_produkt_finanzierung;
            case 4:
                return R.drawable.icon_produkt_wertpapiere;
            case 6:
                return R.drawable.icon_produkt_karten;
            default:
                return 0;
        }
    }

    public ObservableSource storePushNotificationConfiguration(PushNotificationConfiguration result) throws Exception {
        // Stored until resetSession nulls it.
        this.state.pushConfiguration = result;
        return Observable.just(result);
    }

    @Override
    public Observable<Boolean> updatePushRegistration(String payload) {
        // Sends the push token held in accountNumber, so setPushToken must have run first.
        return backend.updatePushNotificationRegistration(this.state.userName, this.state.accountNumber);
    }

    public ObservableSource storePushNotificationSettings(PushNotificationSettings pushSettings) throws Exception {
        // The stored and emitted object is the same copy, so callers share it with the cache; only
        // the backend's original list is kept apart.
        final PushNotificationSettings clone = new PushNotificationSettings(pushSettings.getActive(), new ArrayList<>(pushSettings
                .getSettings()));
        this.state.pushSettings = clone;
        return Observable.just(clone);
    }

    @Override
    public Observable<PushNotificationState> fetchPushState(boolean enabled) {
        // Sends the push token and the enabled flag to updatePushNotificationState and emits the
        // resulting state.
        return backend.updatePushNotificationState(this.state.userName, this.state.accountNumber, enabled);
    }

    @Override
    public Observable<TransferData> submitTransfer(TransferData transfer) {
        // Sends the transfer; the transfers cache is not updated.
        return backend.sendTransfer(this.state.userName, transfer);
    }

    @Override
    public String getPushToken() {
        return this.state.accountNumber;
    }

    @Override
    public Observable<GeoControlOrderResponse> updateGeoControlState(final String orderNumber, final GeoControlEdit geoControl) {
        // Only the GeoControlEdit is sent with the session id.
        return backend.updateGeoControlState(this.state.userName, geoControl);
    }

    /**
     * Builds the depot view in the account's balance currency, so the account's balance must be
     * non-null. Restarts the one-minute timer before caching under iban.
     */
    public ObservableSource storeDepotInformation(AAccount account, List accounts, String iban, GetSecuritiesResponse response) throws Exception {
        final DepotInformation result = depotMapper.createDepotInformation(account.getBalance().getCurrencyCode(), response
                .getPortfolioDetails(), response.getSecurities(), accounts);
        scheduleDepotExpiry(iban);
        this.state.depotCache.put(iban, result);
        return Observable.just(result);
    }

    @Override
    public Observable<EboxAgreement> fetchEboxAgreement() {
        return backend.getEboxAgreement(this.state.userName);
    }

    public StatementsData mergeStatements(String iban, String lastId, StatementsData statementsData) throws Exception {
        // Compares the existing entry's flag before merging: if it was limited and the new reply
        // is not, clearCaches resets the flag on every cached entry.
        StatementsData cached = state.statementsCache.get(iban);
        if (cached != null && cached.isScaLimit() && !statementsData.isScaLimit()) {
            clearCaches();
        }

        if (lastId != null) {
            // Appending needs an existing entry for iban. The list is extended in place and takes
            // the new reply's flag.
            final StatementsData statements = this.state.statementsCache.get(iban);
            statements.getStatements().addAll(statementsData.getStatements());
            statements.setScaLimit(statementsData.isScaLimit());
        } else {
            this.state.statementsCache.put(iban, statementsData);
        }
        // Every merge restarts the five-minute expiry for this iban.
        scheduleStatementsExpiry(iban);
        StatementsData state = this.state.statementsCache.get(iban);
        // A copy of the merged list with the reply's flag; the cache keeps its own list.
        return new StatementsData(new ArrayList<>(state.getStatements()), statementsData.isScaLimit());
    }

    @Override
    public Observable<Boolean> isCardBlocked(String payload) {
        // Always sends PRIVATRA_ONBOARDING as the transaction type with the payload.
        return backend.getPrivatraOnboardingResult(this.state.userName, payload, TransactionType.PRIVATRA_ONBOARDING);
    }

    public StrongAuthenticationLoginResult applyStrongAuthenticationLogin(final StrongAuthenticationLoginResult result) throws Exception {
        // Overwrites the stored login's session fields with the reply's values and clears its
        // login devices, so state.login must be non-null. The agreement types are copied into a
        // new list.
        this.state.login.setScaLoginDevices(null);
        this.state.login.setSessionTimeoutInMinutes(result.getSessionTimeoutInMinutes());
        this.state.login.setAuthenticationMethod(result.getAuthenticationMethod());
        this.state.login.setCountryList(result.getCountryList());
        this.state.login.setHasPortal(result.getHasPortal());
        this.state.login.setAgreementTypes(new ArrayList<>(result.getAgreementTypes()));
        return result;
    }

    @Override
    public Observable<LimitOrderResponse> updateLimit(final LimitEdit limitEdit) {
        return backend.updateElectronicCashLimit(this.state.userName, limitEdit);
    }

    @Override
    public Observable<List<AAccount>> fetchAllAccounts() {
        // The balances update the cached accounts, and the emitted list is a copy of those
        // accounts, not a new account list from the backend.
        return backend.getBalance(this.state.userName).flatMap(this::updateBalances, false, Integer.MAX_VALUE);
    }

    public ObservableSource storeTemplates(String scaId, List result) throws Exception {
        // The cache keeps the backend's list, while the caller gets a copy.
        this.state.templateCache.put(scaId, result);
        return Observable.just(new ArrayList(result));
    }

    @Override
    public Observable<DepotInformation> fetchDepotInformation(@NonNull final List<AAccount> accounts, @NonNull final String accountNumber) {
        // An unknown account number ends the stream with IllegalArgumentException. Depots are
        // cached per account number and expire one minute after each fetch.
        AAccount account = accountFinder.findAccount(accounts, accountNumber);
        if (account == null) {
            return Observable.error(new IllegalArgumentException(StringHelper.concatStrStr("No account for ", accountNumber)));
        }
        DepotInformation info = state.depotCache.get(accountNumber);
        if (info != null) {
            return Observable.just(info);
        }
        return backend.getSecurities(this.state.userName, accountNumber).flatMap(result -> storeDepotInformation(account, accounts,
                accountNumber, result), false, Integer.MAX_VALUE);
    }

    public static StrongAuthenticationResult keepStrongAuthenticationResult(StrongAuthenticationResult result) throws Exception {
        return result;
    }
}
