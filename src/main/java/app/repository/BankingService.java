/*
 * Declares the banking operations the app calls for a session: login and logout, accounts,
 * statements and transfers, e-box messages, push settings, authorization devices, strong
 * authentication and card services. Methods that talk to the backend return an RxJava Observable,
 * so results and errors arrive through a subscription. Getters and boolean checks such as
 * isLoggedIn, getSessionId or isOfflineMode answer directly with no Observable. Several fetch
 * methods take a forceRefresh flag, and recipients come in two forms, fetchRecipients and
 * fetchRecipientsCached.
 */
package app.repository;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AEServiceOrderState;
import at.melnemex.mbanking.models.Adviser;
import at.melnemex.mbanking.models.AffirmationAgreement;
import at.melnemex.mbanking.models.AgreementTransactionResult;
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
import at.melnemex.mbanking.models.pushnotification.PushNotificationSettings;
import at.melnemex.mbanking.services.backend.model.requests.EBoxConfirmationType;
import at.melnemex.mbanking.services.backend.model.requests.StrongAuthenticationType;

import java.util.List;

import io.reactivex.Observable;

public interface BankingService {

    /**
     * Returns void, so selecting an account gives the caller nothing to subscribe to or wait on.
     */
    void selectAccount(String accNr);

    Observable<Adviser> fetchAdviser();

    void setPushToken(String token);

    Observable<List<AEServiceOrderState>> fetchServiceOrderStates(String iban, String orderId);

    /**
     * A raw Observable with no element type, so subscribers receive untyped items.
     */
    Observable logout();

    /**
     * Returns the SessionState holder. All its fields are public, so callers can read and change
     * session data and caches directly.
     */
    SessionState getAppState();

    Observable<PushNotificationSettings> fetchPushSettings(boolean forceRefresh);

    Observable<PushNotificationConfiguration> fetchPushConfiguration();

    Observable<PushNotificationState> fetchPushState(boolean forceRefresh);

    /**
     * Takes and emits an AbstractPushNotificationSetting, so one signature covers every setting
     * subtype; deletePushSetting follows the same pattern.
     */
    Observable<AbstractPushNotificationSetting> savePushSetting(final AbstractPushNotificationSetting setting);

    Observable<AbstractPushNotificationSetting> deletePushSetting(AbstractPushNotificationSetting setting);

    Observable<LimitOrderResponse> updateLimit(LimitEdit limit);

    void refreshSession();

    Observable<Boolean> checkIban(String iban);

    Observable<List<AAccount>> fetchAccounts(boolean forceRefresh);

    Observable<List<Template>> fetchTemplates(final String accountId);

    Observable<List<ElectronicCashAccount>> fetchElectronicCashAccounts(boolean forceRefresh);

    Observable<EboxStatistic> fetchEboxStatistic(boolean forceRefresh);

    Observable<List<EBox>> fetchEBoxes();

    Observable<List<EBoxMessage>> searchEBoxMessages(EBoxSearchFilter filter, boolean forceRefresh);

    Observable<List<EBoxMessageDetail>> fetchEBoxMessageDetails(String eboxMessageId);

    Observable<StrongAuthentication> startStrongAuthentication(String accountId, StrongAuthenticationType strongAuthenticationType);

    boolean isEBoxEnabled();

    /**
     * Takes a search form, an item cap and a list of Statement objects, and emits StatementsData
     * like fetchStatements, which takes an account id instead of a form.
     */
    Observable<StatementsData> searchStatements(SearchForm searchFilter, int maxItems, List<Statement> transferNotes, boolean forceRefresh);

    Observable<AuthorizationDeviceActivationCode> requestActivationCode(String deviceId, String accountId);

    Observable<List<OrderRecipient>> fetchRecipients();

    void setNotificationsEnabled(boolean enabled);

    void markStartupHandled();

    boolean isOfflineMode();

    /**
     * clearCaches and logoutLocally return void, unlike logout, which returns an Observable.
     */
    void clearCaches();

    void logoutLocally();

    Observable<List<OrderRecipient>> fetchRecipientsCached(boolean forceRefresh);

    String getPushToken();

    String getSessionId();

    Login getLogin();

    /**
     * mode is a plain int and options a list of strings, so their allowed values are not
     * constrained by the signature.
     */
    Observable<Login> login(String user, String password, String deviceId, int mode, List<String> options);

    /**
     * Emits Object, like cancelOrder, so the caller gets no typed result to inspect.
     */
    Observable<Object> confirmAction(String actionId, String authChallengeResponse);

    Observable<TransferData> submitTransfer(TransferData transfer);

    boolean isAuthenticated();

    boolean isSessionExpired();

    boolean isStartupPending();

    /**
     * The icon drawable of a product category, 0 for none.
     */
    int getCategoryIcon(int productCategoryId);

    boolean isStrongAuthRequired();

    AuthenticationMethod getAuthenticationMethod();

    void resetSession();

    boolean isLoggedIn();

    String getUserId();

    boolean isSessionActive();

    Observable<EBoxMessageAttachmentData> fetchEBoxAttachment(final String attachmentId);

    Observable<Object> cancelOrder(final String id);

    Observable<List<AuthorizationDevice>> fetchAuthorizationDevices();

    Observable<ContactDataAgreement> fetchContactDataAgreement();

    Observable<String> saveContactData(String accountId, ContactDataAgreement contactData);

    Observable<EncryptedUserData> fetchEncryptedUserData(String id, String key);

    Observable<EboxAgreement> fetchEboxAgreement();

    Observable<OrderRecipient> saveOrderRecipient(@NonNull OrderRecipient recipient);

    Observable<OrderRecipient> addOrderRecipient(@NonNull OrderRecipient orderRecipient);

    /**
     * Several device and transaction calls take an account id together with a TransactionType, and
     * each emits its own result type.
     */
    Observable<CreateAuthorizationDeviceTransactionResult> createAuthorizationDevice(final String accountId, TransactionType type);

    Observable<AuthorizationDevice> deleteAuthorizationDevice(@NonNull AuthorizationDevice authorizationDevice);

    Observable<AuthorizationDevice> updateAuthorizationDevice(AuthorizationDevice authorizationDevice);

    Observable<AuthorizationDevice> activateAuthorizationDevice(AuthorizationDevice authorizationDevice);

    Observable<String> fetchAccountLabel(String accountId, String type);

    Observable<List<ElectronicCashAccount>> getEcashAccountList();

    Observable<KycStateData> fetchKycState();

    /**
     * Emits StrongAuthenticationResult, the type that StrongAuthResultMapper checks and passes on
     * unchanged.
     */
    Observable<StrongAuthenticationResult> verifyStrongAuthentication(String accountId, TransactionType type);

    Observable<String> fetchPaymentReference(String accountId, boolean forceRefresh);

    Observable<String> fetchTransferNote(String accountId, boolean forceRefresh);

    Observable<AgreementTransactionResult> signAgreement(String accountId, TransactionType type);

    Observable<TransactionResult> executeTransaction(String accountId, TransactionType type);

    Observable<StrongAuthenticationLoginResult> fetchStrongAuthLoginResult(String accountId, TransactionType type);

    Observable<Boolean> updatePushRegistration(String accountId);

    /**
     * Answers through an Observable, unlike the boolean getters above, which return their answer
     * directly.
     */
    Observable<Boolean> isCardBlocked(String cardNr);

    Observable<GeoControlOrderResponse> updateGeoControlState(String accountId,  GeoControlEdit geoControlEdit);

    Observable<LimitElectronicCash> fetchLimit(String accountId, String cardId);

    Observable<StatementsData> fetchStatements(String accountId, boolean forceRefresh, List<Statement> transferNotes);

    Observable<List<Transfer>> fetchTransfers(String accountId, boolean forceRefresh, List<Transfer> transfers);

    Observable<EBoxMessage> confirmEBoxMessage(String eboxId, EBoxConfirmationType confirmationType);

    Observable<PrivatraOnboardingData> fetchPrivatraOnboarding();

    Observable<AffirmationAgreement> fetchAffirmationAgreement();

    /**
     * The caller supplies the account list together with the identifier to look up.
     */
    Observable<DepotInformation> fetchDepotInformation(List<AAccount> accountList, String accountIdentifier);

    Observable<List<AuthorizationDevice>> fetchAuthorizationDevicesByState(boolean forceRefresh);

    Observable<List<AAccount>> fetchAllAccounts();
}
