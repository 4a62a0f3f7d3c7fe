package at.melnemex.mbanking.services.backend;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AEServiceOrderState;
import at.melnemex.mbanking.models.AccountBalance;
import at.melnemex.mbanking.models.Adviser;
import at.melnemex.mbanking.models.AffirmationAgreement;
import at.melnemex.mbanking.models.AgreementTransactionResult;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.AuthorizationDeviceActivationCode;
import at.melnemex.mbanking.models.PrivatraOnboardingData;
import at.melnemex.mbanking.models.ContactDataAgreement;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;
import at.melnemex.mbanking.models.CreateAuthorizationDeviceTransactionResult;
import at.melnemex.mbanking.models.Document;
import at.melnemex.mbanking.models.EBox;
import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxMessageAttachmentData;
import at.melnemex.mbanking.models.EBoxMessageDetail;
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
import at.melnemex.mbanking.models.StatementsData;
import at.melnemex.mbanking.models.StrongAuthentication;
import at.melnemex.mbanking.models.StrongAuthenticationLoginResult;
import at.melnemex.mbanking.models.StrongAuthenticationResult;
import at.melnemex.mbanking.models.SyncServiceResponse;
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
import at.melnemex.mbanking.services.backend.model.requests.StrongAuthenticationType;
import at.melnemex.mbanking.services.backend.model.responses.GetSecuritiesResponse;

import java.util.List;

import async.AsyncResult;

/**
 * Asynchronous backend operations; every call returns an AsyncResult instead of blocking, and most
 * take the session id obtained from login.
 */
public interface BackendService
{
	/**
	 * When requireHasAccountStatements is true the result is meant to be limited to accounts that
	 * have statements.
	 */
	AsyncResult<List<AAccount>> getAccounts(@NonNull final String sessionId, final boolean requireHasAccountStatements);

	/**
	 * Each version argument is the client's current version of one data set, so the response can
	 * tell which sets have changed since then.
	 */
	AsyncResult<SyncServiceResponse> sync(final long accountVersion, final long templateVersion,
										  final long pushNotificationStateVersion, final long pushNotificationSettingsVersion,
										  final long eBoxVersion, final long securityAccountsVersion);

	AsyncResult<EboxAgreement> getEboxAgreement(final String sessionId);
	/**
	 * The password accompanies the acceptance or rejection, so the change is confirmed by the
	 * user.
	 */
	AsyncResult<String> updateEboxAgreement(final String sessionId, final boolean isAccepted, final String password);

	AsyncResult<EboxStatistic> getEboxStatistic(final String sessionId);
	AsyncResult<List<EBox>> getEboxes(final String sessionId);

	AsyncResult<List<ElectronicCashAccount>> getElectronicCashAccounts(final String sessionId);
	/**
	 * The password is passed along with the account identifier, so reading this limit needs the
	 * user's confirmation.
	 */
	AsyncResult<LimitElectronicCash> getElectronicCashLimit(final String sessionId, final String accountIdentifier, final String password);
	/**
	 * Fetches the documents for a pending limit change before it is submitted through
	 * updateElectronicCashLimit.
	 */
	AsyncResult<Document> getElectronicCashLimitDocuments(final String sessionId, final LimitEdit limitEdit, final String password);
	AsyncResult<LimitOrderResponse> updateElectronicCashLimit(final String sessionId, final LimitEdit limitEdit);

	AsyncResult<AuthorizationDevice> deleteAuthorizationDevice(final String sessionId, final AuthorizationDevice authorizationDevice);
	AsyncResult<AuthorizationDevice> updateAuthorizationDevice(final String sessionId, final AuthorizationDevice authorizationDevice);
	/**
	 * authorizationDevice must not be null.
	 */
	AsyncResult<AuthorizationDevice> changeAuthorizationDeviceState(final String sessionId, final @NonNull AuthorizationDevice authorizationDevice);

	// ========================================================================================================
	// Account Statements

	AsyncResult<StatementsData> getStatements(String sessionId, String accountId, int statementRef, String paginationToken);

	/**
	 * Takes both a page number and a pagination token; fromDate and toDate are nullable Longs, and
	 * the amount bounds are passed as strings.
	 */
	AsyncResult<StatementsData> searchStatements(String sessionId, int page, String accountId, String searchQuery, Long fromDate, Long toDate, String amountFrom, String amountTo, String paginationToken);

	AsyncResult<Adviser> getAdviser(String sessionId);

	// ========================================================================================================
	// Strong Authentication

	AsyncResult<StrongAuthentication> getStrongAuthentication(String sessionId, String identifier, StrongAuthenticationType type);
	/**
	 * The identifier and transaction type name the strong authentication step whose outcome is
	 * requested.
	 */
	AsyncResult<StrongAuthenticationLoginResult> getStrongAuthenticationLoginResult(String sessionId, String identifier, TransactionType type);
	AsyncResult<StrongAuthenticationResult> getStrongAuthenticationResult(String sessionId, String identifier, TransactionType type);

	/**
	 * Takes an access token and an app id in addition to the session id.
	 */
	AsyncResult<EncryptedUserData> getEncryptedUserData(String sessionId,  String accessToken, String appId);

	// ========================================================================================================
	// Push Notification

	AsyncResult<PushNotificationConfiguration> getPushNotificationConfiguration(final String sessionId);
	/**
	 * pnIdentifier names the device registration whose settings are read.
	 */
	AsyncResult<PushNotificationSettings> getPushNotificationSettings(final String sessionId, final  String pnIdentifier);
	/**
	 * Returns a raw AsyncResult, so callers receive no typed payload.
	 */
	AsyncResult updatePushNotificationRegistration(final String sessionId, final String pnIdentifier);
	/**
	 * activate switches notifications for the given registration on or off.
	 */
	AsyncResult<PushNotificationState> updatePushNotificationState(final String sessionId, final String pnIdentifier, final boolean activate);

	// push notification settings

	AsyncResult<AbstractPushNotificationSetting> deletePushNotificationSetting(final String sessionId, final AbstractPushNotificationSetting setting);

	// account balance

	AsyncResult<AbstractPushNotificationSetting> updateAccountBalancePushNotificationSetting(final String sessionId, AccountBalancePushNotificationSetting setting);

	/**
	 * Takes a turnover setting even though the name mentions balance; the result uses the common
	 * setting base type.
	 */
	AsyncResult<AbstractPushNotificationSetting> updateAccountBalanceTurnoverPushNotificationSetting(final String sessionId, AccountTurnoverPushNotificationSetting setting);

	// EBox

	AsyncResult<AbstractPushNotificationSetting> updateEBoxPushNotificationSetting(final String sessionId, EBoxPushNotificationSetting setting);

	// ========================================================================================================
	// EBOX

	AsyncResult<List<EBoxMessage>> getEBoxMessages(String sessionId, String folder, Long fromDate, Long toDate, String searchQuery);

	/**
	 * The template argument carries the confirmation text that is sent with the receipt.
	 */
	AsyncResult<EBoxMessage> confirmEboxMessage(String sessionId,  String identifier, String messageReceiptConfirmationTemplate);

	AsyncResult<EBoxMessageAttachmentData> getEboxMessageAttachment(String sessionId, String identifier);

	AsyncResult<List<EBoxMessageDetail>> getEboxMessageConversation(String sessionId, String identifier);

	/**
	 * The Boolean result reports whether the deletion was carried out.
	 */
	AsyncResult<Boolean> deleteEboxMessage(String sessionId, String identifier);

	// ========================================================================================================
	// common

	AsyncResult<List<AccountBalance>> getBalance(String sessionId);

	/**
	 * The only call here besides sync and getConverterExchangeRates that takes no session id; the
	 * returned Login is where later calls get theirs.
	 */
	AsyncResult<Login> login(String userName, String password, String deviceId, int appVersion, List<String> capabilities);

	/**
	 * Returns a raw AsyncResult with no typed payload.
	 */
	AsyncResult logout(String sessionId);

	/**
	 * Paging uses both a page number and a pagination token.
	 */
	AsyncResult<List<Transfer>> getTransferStates(String sessionId, String transactionHistoryRequestStep, int page, String paginationToken);

	AsyncResult<TransferData> sendTransfer(String sessionId, TransferData transferData);

	AsyncResult<List<OrderRecipient>> queryOrderRecipients(String sessionId, String query);

	AsyncResult<List<Template>> getTemplates(String sessionId, String action);

	/**
	 * The password confirms the onboarding request for the given phone number and order id.
	 */
	AsyncResult<String> sendPrivatraOnboarding(String sessionId, String password, String phoneNumber, String orderId);

	// ========================================================================================================
	// transactions

	AsyncResult<TransactionResult> getTransactionResult(String sessionId, String identifier, TransactionType transactionType);

	// ========================================================================================================
	// kyc

	AsyncResult<ContactDataAgreement> getContactData(String sessionId);

	/**
	 * The device id is sent with the changed contact data; the agreement outcome is then read
	 * through getContactDataAgreementResult.
	 */
	AsyncResult updateContactData(String sessionId, ContactDataAgreement model, String deviceId);

	AsyncResult<AgreementTransactionResult> getContactDataAgreementResult(String sessionId, String identifier, TransactionType transactionType);

	AsyncResult<KycStateData> getKycState(String sessionId);

	AsyncResult<AffirmationAgreement> getAffirmationAgreement(String sessionId);

	/**
	 * confirm accepts or declines the agreement, and the password confirms that choice.
	 */
	AsyncResult<String> updateAffirmationAgreement(String sessionId, boolean confirm, String password);

	// ========================================================================================================
	// Privatra

	AsyncResult<PrivatraOnboardingData> getPrivatraOnboarding(String sessionId);

	/**
	 * The identifier names the onboarding whose documents are fetched.
	 */
	AsyncResult<Document> getPrivatraOnboardingDocuments(String sessionId, String identifier);

	/**
	 * The Boolean result reports the outcome of the onboarding transaction.
	 */
	AsyncResult<Boolean> getPrivatraOnboardingResult(String sessionId, String identifier, TransactionType transactionType);

	// ========================================================================================================
	// eService

	AsyncResult<List<ElectronicCashAccount>> getEServiceOrderStateAccountList(String sessionId);

	/**
	 * orderIds is a single string, not a list.
	 */
	AsyncResult<List<AEServiceOrderState>> getEServiceOrderStates(String sessionId, String accountId, String orderIds);

	AsyncResult<GeoControlOrderResponse> updateGeoControlState(String sessionId, GeoControlEdit geoControlEdit);

	// ========================================================================================================
	// Authorization Devices

	AsyncResult<List<AuthorizationDevice>> getAuthorizationDevices(String sessionId, boolean includeInactive);

	/**
	 * Creating a device returns an activation code; the transaction outcome is then read through
	 * getCreateAuthorizationDeviceTransactionResult.
	 */
	AsyncResult<AuthorizationDeviceActivationCode> createAuthorizationDevice(String sessionId, String name, String password);

	AsyncResult<CreateAuthorizationDeviceTransactionResult> getCreateAuthorizationDeviceTransactionResult(String sessionId, String identifier, TransactionType transactionType);

	// ========================================================================================================
	// security accounts

	AsyncResult<GetSecuritiesResponse> getSecurities(String sessionId, String accountId);

	/**
	 * Validation calls with a raw AsyncResult; the outcome is carried by success or failure rather
	 * than a payload.
	 */
	AsyncResult checkBankIdentifier(String sessionId, String country, String bankIdentifier);

	AsyncResult checkIban(String sessionId, String iban);

	/**
	 * Needs no session, so exchange rates can be loaded before login.
	 */
	AsyncResult<List<ConverterExchangeRateCurrency>> getConverterExchangeRates();

	AsyncResult<OrderRecipient> deleteOrderRecipient(String sessionId, OrderRecipient orderRecipient);

	AsyncResult<OrderRecipient> saveOrderRecipient(String sessionId, OrderRecipient recipient);
}
