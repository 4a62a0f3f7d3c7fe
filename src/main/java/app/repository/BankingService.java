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

import async.AsyncResult;

/**
 * Asynchronous banking operations; fetch methods with a forceRefresh flag may answer from the
 * session caches unless the flag is true.
 */
public interface BankingService {

    void selectAccount(String accNr);

    AsyncResult<Adviser> fetchAdviser();

    void revokeToken(String token);

    AsyncResult<List<AEServiceOrderState>> fetchServiceOrderStates(String iban, String orderId);

    AsyncResult openConnection();

    /**
     * Returns the live session state object, so changes made through it are seen by the service.
     */
    SessionState getAppState();

    AsyncResult<PushNotificationSettings> fetchPushSettings(boolean forceRefresh);

    AsyncResult<PushNotificationConfiguration> fetchPushConfiguration();

    AsyncResult<PushNotificationState> fetchPushState(boolean forceRefresh);

    AsyncResult<AbstractPushNotificationSetting> savePushSetting(final AbstractPushNotificationSetting setting);

    AsyncResult<AbstractPushNotificationSetting> updatePushSetting(AbstractPushNotificationSetting setting);

    AsyncResult<LimitOrderResponse> updateLimit(LimitEdit limit);

    void refreshSession();

    AsyncResult<Boolean> checkIban(String iban);

    AsyncResult<List<AAccount>> fetchAccounts(boolean forceRefresh);

    AsyncResult<List<Template>> fetchTemplates(final String accountId);

    AsyncResult<List<ElectronicCashAccount>> fetchElectronicCashAccounts(boolean forceRefresh);

    AsyncResult<EboxStatistic> fetchEboxStatistic(boolean forceRefresh);

    AsyncResult<List<EBox>> fetchEBoxes();

    AsyncResult<List<EBoxMessage>> searchEBoxMessages(EBoxSearchFilter filter, boolean forceRefresh);

    AsyncResult<List<EBoxMessageDetail>> fetchEBoxMessageDetails(String eboxMessageId);

    AsyncResult<StrongAuthentication> startStrongAuthentication(String accountId, StrongAuthenticationType strongAuthenticationType);

    boolean isEBoxEnabled();

    /**
     * maxItems caps the result size; transferNotes are passed alongside the search to be combined
     * with the statements.
     */
    AsyncResult<StatementsData> searchStatements(SearchForm searchFilter, int maxItems, List<Statement> transferNotes, boolean forceRefresh);

    AsyncResult<AuthorizationDeviceActivationCode> requestActivationCode(String deviceId, String accountId);

    AsyncResult<List<OrderRecipient>> fetchRecipients();

    void setNotificationsEnabled(boolean enabled);

    void lockSession();

    boolean isOfflineMode();

    /**
     * Empties the session caches, so the following fetches go to the backend.
     */
    void clearCaches();

    /**
     * Ends the session on the device only, without telling the server.
     */
    void logoutLocally();

    /**
     * Same as fetching recipients, but may return the list held in the session unless refresh is
     * forced.
     */
    AsyncResult<List<OrderRecipient>> fetchRecipientsCached(boolean forceRefresh);

    String getAuthToken();

    String getSessionId();

    Login getLogin();

    AsyncResult<Login> login(String user, String password, String deviceId, int mode, List<String> options);

    /**
     * Completes an action that needed authorization by sending the response to its challenge.
     */
    AsyncResult<Object> confirmAction(String actionId, String authChallengeResponse);

    AsyncResult<TransferData> submitTransfer(TransferData transfer);

    boolean isAuthenticated();

    boolean isSessionValid();

    boolean hasPendingOrder();

    /**
     * Computes remaining login attempts against the given maximum.
     */
    int getRemainingAttempts(int maxAttempts);

    boolean isStrongAuthRequired();

    AuthenticationMethod getAuthenticationMethod();

    void resetSession();

    boolean isLoggedIn();

    String getUserId();

    boolean isBiometricEnabled();

    AsyncResult<EBoxMessageAttachmentData> fetchEBoxAttachment(final String attachmentId);

    AsyncResult<Object> cancelOrder(final String id);

    AsyncResult<List<AuthorizationDevice>> fetchAuthorizationDevices();

    AsyncResult<ContactDataAgreement> fetchContactDataAgreement();

    AsyncResult<String> saveContactData(String accountId, ContactDataAgreement contactData);

    AsyncResult<EncryptedUserData> fetchEncryptedUserData(String id, String key);

    AsyncResult<EboxAgreement> fetchEboxAgreement();

    /**
     * The recipient must not be null; the result carries the stored recipient.
     */
    AsyncResult<OrderRecipient> saveOrderRecipient(@NonNull OrderRecipient recipient);

    AsyncResult<OrderRecipient> addOrderRecipient(@NonNull OrderRecipient orderRecipient);

    AsyncResult<CreateAuthorizationDeviceTransactionResult> createAuthorizationDevice(final String accountId, TransactionType type);

    AsyncResult<AuthorizationDevice> registerAuthorizationDevice(@NonNull AuthorizationDevice authorizationDevice);

    AsyncResult<AuthorizationDevice> updateAuthorizationDevice(AuthorizationDevice authorizationDevice);

    AsyncResult<AuthorizationDevice> activateAuthorizationDevice(AuthorizationDevice authorizationDevice);

    AsyncResult<String> fetchAccountLabel(String accountId, String type);

    AsyncResult<List<ElectronicCashAccount>> getEcashAccountList();

    AsyncResult<KycStateData> fetchKycState();

    AsyncResult<StrongAuthenticationResult> verifyStrongAuthentication(String accountId, TransactionType type);

    AsyncResult<String> fetchPaymentReference(String accountId, boolean forceRefresh);

    AsyncResult<String> fetchTransferNote(String accountId, boolean forceRefresh);

    AsyncResult<AgreementTransactionResult> signAgreement(String accountId, TransactionType type);

    AsyncResult<TransactionResult> executeTransaction(String accountId, TransactionType type);

    AsyncResult<StrongAuthenticationLoginResult> fetchStrongAuthLoginResult(String accountId, TransactionType type);

    AsyncResult<Boolean> isAccountBlocked(String accountId);

    AsyncResult<Boolean> isCardBlocked(String cardNr);

    AsyncResult<GeoControlOrderResponse> updateGeoControlState(String accountId,  GeoControlEdit geoControlEdit);

    AsyncResult<LimitElectronicCash> fetchLimit(String accountId, String cardId);

    /**
     * When forceRefresh is false the cached statements for the account may be returned instead of
     * a new request.
     */
    AsyncResult<StatementsData> fetchStatements(String accountId, boolean forceRefresh, List<Statement> transferNotes);

    /**
     * The passed list of transfers is supplied along with the request, for example to extend what
     * was loaded before.
     */
    AsyncResult<List<Transfer>> fetchTransfers(String accountId, boolean forceRefresh, List<Transfer> transfers);

    AsyncResult<EBoxMessage> confirmEBoxMessage(String eboxId, EBoxConfirmationType confirmationType);

    AsyncResult<PrivatraOnboardingData> fetchPrivatraOnboarding();

    AsyncResult<AffirmationAgreement> fetchAffirmationAgreement();

    AsyncResult<DepotInformation> fetchDepotInformation(List<AAccount> accountList, String accountIdentifier);

    AsyncResult<List<AuthorizationDevice>> fetchAuthorizationDevicesByState(boolean forceRefresh);

    AsyncResult<List<AAccount>> fetchAllAccounts();
}
