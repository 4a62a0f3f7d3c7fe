/*
 * Declares the backend calls, grouped by area: accounts and sync, e-box, electronic cash limits,
 * statements, strong authentication, push notifications, login and transfers, kyc contact data,
 * onboarding, e-service orders, authorization devices and securities. Only login, sync and
 * getConverterExchangeRates take no session id. Several result lookups share one parameter shape,
 * a session id plus an identifier and a TransactionType, and each returns its own result type.
 * Calls that take a password receive it as a separate String next to the session id.
 */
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

import io.reactivex.Observable;

/**
 * Asynchronous backend operations; every call returns an Observable instead of blocking, and most
 * take the session id obtained from login.
 */
public interface BackendService
{
	Observable<List<AAccount>> getAccounts(@NonNull final String sessionId, final boolean requireHasAccountStatements);

	/**
	 * Takes one primitive long version for each synced data set (accounts, templates, push
	 * notification state, push notification settings, e-box and security accounts) and no session
	 * id, so none of the six can be left out as null.
	 */
	Observable<SyncServiceResponse> sync(final long accountVersion, final long templateVersion,
										  final long pushNotificationStateVersion, final long pushNotificationSettingsVersion,
										  final long eBoxVersion, final long securityAccountsVersion);

	Observable<EboxAgreement> getEboxAgreement(final String sessionId);
	/**
	 * Answers with a String rather than an updated EboxAgreement; the decision is a boolean and
	 * the password travels with it.
	 */
	Observable<String> updateEboxAgreement(final String sessionId, final boolean isAccepted, final String password);

	Observable<EboxStatistic> getEboxStatistic(final String sessionId);
	Observable<List<EBox>> getEboxes(final String sessionId);

	Observable<List<ElectronicCashAccount>> getElectronicCashAccounts(final String sessionId);
	/**
	 * Reading the limit already requires the password, as does fetching the limit documents, while
	 * updateElectronicCashLimit takes only the LimitEdit.
	 */
	Observable<LimitElectronicCash> getElectronicCashLimit(final String sessionId, final String accountIdentifier, final String password);
	/**
	 * Uses the same LimitEdit as updateElectronicCashLimit but adds a password and yields a
	 * Document.
	 */
	Observable<Document> getElectronicCashLimitDocuments(final String sessionId, final LimitEdit limitEdit, final String password);
	Observable<LimitOrderResponse> updateElectronicCashLimit(final String sessionId, final LimitEdit limitEdit);

	Observable<AuthorizationDevice> deleteAuthorizationDevice(final String sessionId, final AuthorizationDevice authorizationDevice);
	Observable<AuthorizationDevice> updateAuthorizationDevice(final String sessionId, final AuthorizationDevice authorizationDevice);
	Observable<AuthorizationDevice> changeAuthorizationDeviceState(final String sessionId, final @NonNull AuthorizationDevice authorizationDevice);

	// ========================================================================================================
	// Account Statements

	Observable<StatementsData> getStatements(String sessionId, String accountId, int statementRef, String paginationToken);

	/**
	 * page is a primitive int, while the date bounds are boxed Long and the amount bounds are
	 * Strings, so every filter can be passed as null but page cannot. paginationToken appears
	 * here, in getStatements and in getTransferStates.
	 */
	Observable<StatementsData> searchStatements(String sessionId, int page, String accountId, String searchQuery, Long fromDate, Long toDate, String amountFrom, String amountTo, String paginationToken);

	Observable<Adviser> getAdviser(String sessionId);

	// ========================================================================================================
	// Strong Authentication

	Observable<StrongAuthentication> getStrongAuthentication(String sessionId, String identifier, StrongAuthenticationType type);
	/**
	 * The login result and the general result lookups differ only in return type: both take an
	 * identifier and a TransactionType, whereas getStrongAuthentication takes a
	 * StrongAuthenticationType instead.
	 */
	Observable<StrongAuthenticationLoginResult> getStrongAuthenticationLoginResult(String sessionId, String identifier, TransactionType type);
	Observable<StrongAuthenticationResult> getStrongAuthenticationResult(String sessionId, String identifier, TransactionType type);

	Observable<EncryptedUserData> getEncryptedUserData(String sessionId,  String accessToken, String appId);

	// ========================================================================================================
	// Push Notification

	Observable<PushNotificationConfiguration> getPushNotificationConfiguration(final String sessionId);
	/**
	 * Settings are fetched per pnIdentifier, the same parameter taken by the registration and
	 * state updates below.
	 */
	Observable<PushNotificationSettings> getPushNotificationSettings(final String sessionId, final  String pnIdentifier);
	/**
	 * Returns a raw Observable, so callers receive no typed payload.
	 */
	Observable updatePushNotificationRegistration(final String sessionId, final String pnIdentifier);
	/**
	 * The boolean activate picks between switching on and switching off, and the call yields a
	 * PushNotificationState.
	 */
	Observable<PushNotificationState> updatePushNotificationState(final String sessionId, final String pnIdentifier, final boolean activate);

	// push notification settings

	Observable<AbstractPushNotificationSetting> deletePushNotificationSetting(final String sessionId, final AbstractPushNotificationSetting setting);

	// account balance

	Observable<AbstractPushNotificationSetting> updateAccountBalancePushNotificationSetting(final String sessionId, AccountBalancePushNotificationSetting setting);

	/**
	 * The argument type is AccountTurnoverPushNotificationSetting. This update, the other two
	 * updates and the delete all return the setting typed as AbstractPushNotificationSetting.
	 */
	Observable<AbstractPushNotificationSetting> updateAccountBalanceTurnoverPushNotificationSetting(final String sessionId, AccountTurnoverPushNotificationSetting setting);

	// EBox

	Observable<AbstractPushNotificationSetting> updateEBoxPushNotificationSetting(final String sessionId, EBoxPushNotificationSetting setting);

	// ========================================================================================================
	// EBOX

	Observable<List<EBoxMessage>> getEBoxMessages(String sessionId, String folder, Long fromDate, Long toDate, String searchQuery);

	/**
	 * The receipt confirmation template is passed as a plain String together with the message
	 * identifier, and an EBoxMessage comes back.
	 */
	Observable<EBoxMessage> confirmEboxMessage(String sessionId,  String identifier, String messageReceiptConfirmationTemplate);

	Observable<EBoxMessageAttachmentData> getEboxMessageAttachment(String sessionId, String identifier);

	Observable<List<EBoxMessageDetail>> getEboxMessageConversation(String sessionId, String identifier);

	/**
	 * Reports the deletion outcome as a Boolean, unlike the raw Observables of logout and the
	 * check calls.
	 */
	Observable<Boolean> deleteEboxMessage(String sessionId, String identifier);

	// ========================================================================================================
	// common

	Observable<List<AccountBalance>> getBalance(String sessionId);

	/**
	 * Takes no session id; the deviceId, the int appVersion and the capabilities list are sent
	 * along with the credentials.
	 */
	Observable<Login> login(String userName, String password, String deviceId, int appVersion, List<String> capabilities);

	/**
	 * Returns a raw Observable with no typed payload.
	 */
	Observable logout(String sessionId);

	/**
	 * transactionHistoryRequestStep is a free String; page and paginationToken together select
	 * which slice of transfer states is returned.
	 */
	Observable<List<Transfer>> getTransferStates(String sessionId, String transactionHistoryRequestStep, int page, String paginationToken);

	/**
	 * Returns the same TransferData type that it sends.
	 */
	Observable<TransferData> sendTransfer(String sessionId, TransferData transferData);

	Observable<List<OrderRecipient>> queryOrderRecipients(String sessionId, String query);

	Observable<List<Template>> getTemplates(String sessionId, String action);

	/**
	 * Returns a String and takes the password, a phone number and an orderId besides the session
	 * id.
	 */
	Observable<String> sendPrivatraOnboarding(String sessionId, String password, String phoneNumber, String orderId);

	// ========================================================================================================
	// transactions

	Observable<TransactionResult> getTransactionResult(String sessionId, String identifier, TransactionType transactionType);

	// ========================================================================================================
	// kyc

	Observable<ContactDataAgreement> getContactData(String sessionId);

	/**
	 * Like logout, this returns a raw Observable; unlike the other kyc calls, it also takes a
	 * deviceId.
	 */
	Observable updateContactData(String sessionId, ContactDataAgreement model, String deviceId);

	/**
	 * One of the lookups keyed by identifier and TransactionType, typed to
	 * AgreementTransactionResult.
	 */
	Observable<AgreementTransactionResult> getContactDataAgreementResult(String sessionId, String identifier, TransactionType transactionType);

	Observable<KycStateData> getKycState(String sessionId);

	Observable<AffirmationAgreement> getAffirmationAgreement(String sessionId);

	/**
	 * Same shape as updateEboxAgreement: a boolean decision plus password, answered with a String.
	 */
	Observable<String> updateAffirmationAgreement(String sessionId, boolean confirm, String password);

	// ========================================================================================================
	// Privatra

	Observable<PrivatraOnboardingData> getPrivatraOnboarding(String sessionId);

	/**
	 * Documents and result are both looked up by identifier; the result is reduced to a Boolean.
	 */
	Observable<Document> getPrivatraOnboardingDocuments(String sessionId, String identifier);

	Observable<Boolean> getPrivatraOnboardingResult(String sessionId, String identifier, TransactionType transactionType);

	// ========================================================================================================
	// eService

	Observable<List<ElectronicCashAccount>> getEServiceOrderStateAccountList(String sessionId);

	/**
	 * orderIds is a single String rather than a list, and the request is scoped by accountId.
	 */
	Observable<List<AEServiceOrderState>> getEServiceOrderStates(String sessionId, String accountId, String orderIds);

	/**
	 * Pairs GeoControlEdit with GeoControlOrderResponse, in the same way that
	 * updateElectronicCashLimit pairs LimitEdit with LimitOrderResponse.
	 */
	Observable<GeoControlOrderResponse> updateGeoControlState(String sessionId, GeoControlEdit geoControlEdit);

	// ========================================================================================================
	// Authorization Devices

	Observable<List<AuthorizationDevice>> getAuthorizationDevices(String sessionId, boolean includeInactive);

	/**
	 * Creating a device needs a name and the password, and it yields an
	 * AuthorizationDeviceActivationCode rather than the device itself.
	 */
	Observable<AuthorizationDeviceActivationCode> createAuthorizationDevice(String sessionId, String name, String password);

	Observable<CreateAuthorizationDeviceTransactionResult> getCreateAuthorizationDeviceTransactionResult(String sessionId, String identifier, TransactionType transactionType);

	// ========================================================================================================
	// security accounts

	Observable<GetSecuritiesResponse> getSecurities(String sessionId, String accountId);

	/**
	 * Validation calls with a raw Observable; the outcome is carried by success or failure rather
	 * than a payload.
	 */
	Observable checkBankIdentifier(String sessionId, String country, String bankIdentifier);

	/**
	 * Raw Observable, like checkBankIdentifier, but only the IBAN is passed and no country.
	 */
	Observable checkIban(String sessionId, String iban);

	/**
	 * Needs no session id.
	 */
	Observable<List<ConverterExchangeRateCurrency>> getConverterExchangeRates();

	/**
	 * Delete and save both take the whole OrderRecipient rather than an id, and both return an
	 * OrderRecipient.
	 */
	Observable<OrderRecipient> deleteOrderRecipient(String sessionId, OrderRecipient orderRecipient);

	Observable<OrderRecipient> saveOrderRecipient(String sessionId, OrderRecipient recipient);
}
