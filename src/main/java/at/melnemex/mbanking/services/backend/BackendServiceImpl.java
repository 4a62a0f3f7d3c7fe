/*
 * Implements BackendService by wrapping each operation in one BackendRequest envelope, posting it
 * through backendInterface with JSON headers, and converting the matching part of the
 * BackendResponse into app models. Most request methods follow the same path: enter a UEM action,
 * put one sub-request into the envelope from createBackendRequest, build headers with
 * getHeaderMap, and pull the typed answer out with the reflective getResponse, which turns any
 * non-success result code into an ApiException. The answer is then mapped, work is moved to the io
 * scheduler with results on the main thread, and tracing is attached through appendDynatrace. The
 * many private map methods convert between the backend wire models and the app models in both
 * directions. The only shared state is the public collaborator fields, which must be set before
 * any request method runs; sync, logout and deleteEboxMessage leave out some of these steps.
 */
package at.melnemex.mbanking.services.backend;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AEServiceOrderState;
import at.melnemex.mbanking.models.AccountBalance;
import at.melnemex.mbanking.models.Adviser;
import at.melnemex.mbanking.models.AffirmationAgreement;
import at.melnemex.mbanking.models.AgreementTransactionResult;
import at.melnemex.mbanking.models.AgreementType;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.AuthenticationMethod;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.AuthorizationDeviceActivationCode;
import at.melnemex.mbanking.models.AuthorizationDeviceState;
import at.melnemex.mbanking.models.PrivaTraDocument;
import at.melnemex.mbanking.models.PrivatraOnboardingData;
import at.melnemex.mbanking.models.ContactDataAgreement;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;
import at.melnemex.mbanking.models.CountryExchangeRateCurrency;
import at.melnemex.mbanking.models.CreateAuthorizationDeviceTransactionResult;
import at.melnemex.mbanking.models.Document;
import at.melnemex.mbanking.models.EBox;
import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxMessageAttachment;
import at.melnemex.mbanking.models.EBoxMessageAttachmentData;
import at.melnemex.mbanking.models.EBoxMessageDetail;
import at.melnemex.mbanking.models.EServiceOrderType;
import at.melnemex.mbanking.models.EboxAgreement;
import at.melnemex.mbanking.models.EboxStatistic;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.ElectronicCashContractDocument;
import at.melnemex.mbanking.models.EncryptedUserData;
import at.melnemex.mbanking.models.ExecutionType;
import at.melnemex.mbanking.models.GeoControlOrderState;
import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.models.KycStateData;
import at.melnemex.mbanking.models.LimitElectronicCash;
import at.melnemex.mbanking.models.LimitElectronicCashStatus;
import at.melnemex.mbanking.models.LimitOrderState;
import at.melnemex.mbanking.models.Login;
import at.melnemex.mbanking.models.OrderRecipient;
import at.melnemex.mbanking.models.PushNotificationConfiguration;
import at.melnemex.mbanking.models.PushNotificationSettingType;
import at.melnemex.mbanking.models.PushNotificationState;
import at.melnemex.mbanking.models.SecondaryIdType;
import at.melnemex.mbanking.models.Signature;
import at.melnemex.mbanking.models.Statement;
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
import at.melnemex.mbanking.models.TransferState;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;
import at.melnemex.mbanking.models.eservice.sharedl.GeoControlOrderResponse;
import at.melnemex.mbanking.models.eservice.sharedl.LimitOrderResponse;
import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.PushNotificationSettings;
import at.melnemex.mbanking.service.ContextInformation;
import at.melnemex.mbanking.service.request.parameter.SyncServiceParameter;
import at.melnemex.mbanking.services.backend.model.AccountBalancePushNotificationSetting;
import at.melnemex.mbanking.services.backend.model.AccountTurnoverPushNotificationSetting;
import at.melnemex.mbanking.services.backend.model.AuthorizationDeviceResponse;
import at.melnemex.mbanking.services.backend.model.BackendInterface;
import at.melnemex.mbanking.services.backend.model.ConverterExchangeCurrency;
import at.melnemex.mbanking.services.backend.model.CountryExchangeCurrency;
import at.melnemex.mbanking.services.backend.model.EBoxPushNotificationSetting;
import at.melnemex.mbanking.services.backend.model.EServiceOrderState;
import at.melnemex.mbanking.services.backend.model.EServiceOrderStateAccount;
import at.melnemex.mbanking.services.backend.model.Result;
import at.melnemex.mbanking.services.backend.model.requests.AbstractEServiceRequest;
import at.melnemex.mbanking.services.backend.model.requests.AdviserRequest;
import at.melnemex.mbanking.services.backend.model.requests.BackendRequest;
import at.melnemex.mbanking.services.backend.model.requests.BalanceRequest;
import at.melnemex.mbanking.services.backend.model.requests.PrivatraDocumentRequest;
import at.melnemex.mbanking.services.backend.model.requests.ChangeAuthorizationDeviceStateRequest;
import at.melnemex.mbanking.services.backend.model.requests.CheckBankIdentifierRequest;
import at.melnemex.mbanking.services.backend.model.requests.CheckIbanRequest;
import at.melnemex.mbanking.services.backend.model.requests.ConfirmEBoxMessageRequest;
import at.melnemex.mbanking.services.backend.model.requests.ConverterExchangeRateRequest;
import at.melnemex.mbanking.services.backend.model.requests.CountryExchangeRateRequest;
import at.melnemex.mbanking.services.backend.model.requests.CreateAuthorizationDeviceRequest;
import at.melnemex.mbanking.services.backend.model.requests.DeleteAuthorizationDeviceRequest;
import at.melnemex.mbanking.services.backend.model.requests.DeleteEBoxMessageRequest;
import at.melnemex.mbanking.services.backend.model.requests.DeleteOrderRecipientRequest;
import at.melnemex.mbanking.services.backend.model.requests.DeletePushNotificationSettingRequest;
import at.melnemex.mbanking.services.backend.model.requests.EServiceOrderStateRequest;
import at.melnemex.mbanking.services.backend.model.requests.EncryptUserDataRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetAccountsRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetAffirmationAgreementRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetAgreementResultRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetAuthorizationDevicesRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetPrivatraOnboardingRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetPrivatraOnboardingResultRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetPrivatraOnboardingResultResponse;
import at.melnemex.mbanking.services.backend.model.requests.GetContactDataAgreementRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetCreateAuthorizationDeviceResultRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetCreateAuthorizationDeviceResultResponse;
import at.melnemex.mbanking.services.backend.model.requests.GetEBoxAgreementRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetEBoxMessageAttachmentRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetEBoxMessageConversationRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetEBoxMessagesRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetEBoxStatisticRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetEBoxesRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetEServiceOrderStateAccountListRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetElectronicCashAccountsRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetKycStateRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetLimitElectronicCashRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetPushNotificationSettingsRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetPushNotificationTypeConfigurationRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetSecuritiesRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetStatementsRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetStrongAuthenticationLoginResultRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetStrongAuthenticationResultRequest;
import at.melnemex.mbanking.services.backend.model.requests.GetTransactionResultRequest;
import at.melnemex.mbanking.services.backend.model.requests.LimitElectronicCashDocumentRequest;
import at.melnemex.mbanking.services.backend.model.requests.LoginRequest;
import at.melnemex.mbanking.services.backend.model.requests.LogoutRequest;
import at.melnemex.mbanking.services.backend.model.requests.OrderRecipientRequest;
import at.melnemex.mbanking.services.backend.model.requests.Request;
import at.melnemex.mbanking.services.backend.model.requests.SaveOrderRecipientRequest;
import at.melnemex.mbanking.services.backend.model.requests.SendPrivatraOnboardingRequest;
import at.melnemex.mbanking.services.backend.model.requests.StrongAuthenticationRequest;
import at.melnemex.mbanking.services.backend.model.requests.StrongAuthenticationType;
import at.melnemex.mbanking.services.backend.model.requests.SyncRequest;
import at.melnemex.mbanking.services.backend.model.requests.TemplateRequest;
import at.melnemex.mbanking.services.backend.model.requests.TransferRequest;
import at.melnemex.mbanking.services.backend.model.requests.TransferStateRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdateAccountBalancePushNotificationSettingRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdateAccountTurnoverPushNotificationSettingRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdateAffirmationAgreementRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdateAuthorizationDeviceNameRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdateContactDataAgreementRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdateEBoxAgreementRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdateEBoxPushNotificationSettingRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdateGeoControlStateRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdateLimitElectronicCashRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdatePushNotificationRegistrationRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdatePushNotificationSettingRequest;
import at.melnemex.mbanking.services.backend.model.requests.UpdatePushNotificationStateRequest;
import at.melnemex.mbanking.services.backend.model.responses.AbstractResponse;
import at.melnemex.mbanking.services.backend.model.responses.AdviserResponse;
import at.melnemex.mbanking.services.backend.model.responses.AgreementDocument;
import at.melnemex.mbanking.services.backend.model.responses.BackendResponse;
import at.melnemex.mbanking.services.backend.model.responses.BalanceResponse;
import at.melnemex.mbanking.services.backend.model.responses.PrivatraDocumentResponse;
import at.melnemex.mbanking.services.backend.model.responses.ChangeAuthorizationDeviceStateResponse;
import at.melnemex.mbanking.services.backend.model.responses.CheckBankIdentifierResponse;
import at.melnemex.mbanking.services.backend.model.responses.CheckIbanResponse;
import at.melnemex.mbanking.services.backend.model.responses.ConfirmEBoxMessageResponse;
import at.melnemex.mbanking.services.backend.model.responses.ConverterExchangeRateResponse;
import at.melnemex.mbanking.services.backend.model.responses.CountryExchangeRateResponse;
import at.melnemex.mbanking.services.backend.model.responses.CreateAuthorizationDeviceResponse;
import at.melnemex.mbanking.services.backend.model.responses.DeleteAuthorizationDeviceResponse;
import at.melnemex.mbanking.services.backend.model.responses.DeleteOrderRecipientResponse;
import at.melnemex.mbanking.services.backend.model.responses.DeletePushNotificationSettingResponse;
import at.melnemex.mbanking.services.backend.model.responses.DocumentReferenceResponse;
import at.melnemex.mbanking.services.backend.model.responses.DocumentUrlResponse;
import at.melnemex.mbanking.services.backend.model.responses.EServiceOrderStateResponse;
import at.melnemex.mbanking.services.backend.model.responses.EncryptUserDataResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetAccountsResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetAffirmationAgreementResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetAgreementResultResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetAuthorizationDevicesResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetPrivatraOnboardingResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetContactDataAgreementResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetEBoxAgreementResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetEBoxMessageAttachmentResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetEBoxMessageConversationResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetEBoxMessagesResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetEBoxStatisticResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetEBoxesResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetEServiceOrderStateAccountListResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetElectronicCashAccountsResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetKycStateResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetLimitElectronicCashResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetPushNotificationSettingsResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetPushNotificationTypeConfigurationResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetSecuritiesResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetStatementsResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetStrongAuthenticationLoginResultResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetStrongAuthenticationResultResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetTransactionResultResponse;
import at.melnemex.mbanking.services.backend.model.responses.LimitElectronicCashDocumentResponse;
import at.melnemex.mbanking.services.backend.model.responses.LoginResponse;
import at.melnemex.mbanking.services.backend.model.responses.OrderRecipientResponse;
import at.melnemex.mbanking.services.backend.model.responses.Response;
import at.melnemex.mbanking.services.backend.model.responses.SaveOrderRecipientResponse;
import at.melnemex.mbanking.services.backend.model.responses.SendPrivatraOnboardingResponse;
import at.melnemex.mbanking.services.backend.model.responses.StrongAuthenticationResponse;
import at.melnemex.mbanking.services.backend.model.responses.SyncResponse;
import at.melnemex.mbanking.services.backend.model.responses.TemplateResponse;
import at.melnemex.mbanking.services.backend.model.responses.TransferResponse;
import at.melnemex.mbanking.services.backend.model.responses.TransferStateResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdateAccountBalancePushNotificationSettingResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdateAccountTurnoverPushNotificationSettingResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdateAffirmationAgreementResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdateAuthorizationDeviceNameResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdateContactDataAgreementResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdateEBoxAgreementResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdateEBoxPushNotificationSettingResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdateGeoControlStateResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdateLimitElectronicCashResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdatePushNotificationRegistrationResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdatePushNotificationSettingResponse;
import at.melnemex.mbanking.services.backend.model.responses.UpdatePushNotificationStateResponse;

import com.dynatrace.apm.uem.mobile.android.DynatraceUEM;
import com.dynatrace.apm.uem.mobile.android.UemAction;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dates.CalendarUtils;


import io.reactivex.disposables.Disposable;

import api.ApiException;

import io.reactivex.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.mapping.AccountMapper;
import app.mapping.OrderRecipientMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;

import app.core2.SettingsStore;

import text.StringUtils;

/**
 * Apart from the public collaborator fields the class holds no state: each request method creates
 * its own envelope, header map and UEM action, so calls share no per-request data inside this
 * class.
 */
public class BackendServiceImpl implements BackendService {

    /**
     * Header names that getHeaderMap writes on every request; the session id header is added there
     * as a literal, and only when a session id is given.
     */
    public final static String HEADER_KEY_CONTENT_TYPE = "Content-Type";
    public final static String HEADER_KEY_APP = "X-3BEG-App";
    public final static String HEADER_KEY_VERSION = "X-3BEG-App-Version";
    public final static String HEADER_KEY_PLATFORM = "X-3BEG-App-Platform";
    public final static String HEADER_KEY_LANGUAGE = "X-3BEG-App-Language";
    public final static String HEADER_KEY_COUNTRIES = "X-3BEG-App-Countries";
    public final static String HEADER_KEY_SYSTEMINFO = "X-3BEG-SystemInfo";
    public final static Logger log = LoggerFactory.getLogger(BackendServiceImpl.class);
    /**
     * Name under which enterDynatraceAction opens one UEM action per request, so all backend calls
     * are grouped under this single action name.
     */
    public static final String DYNATRACE_WEBREQUEST_ACTION = "webrequest";
    /**
     * Read only by getHeaderMap. Nothing in this class assigns this field or the collaborator
     * fields below, so all of them must be set before the first request method is called,
     * otherwise building headers, posting or mapping fails with a NullPointerException.
     */
    public Context context;
    /**
     * Supplies the country list that getHeaderMap sends in the countries header of every request,
     * read again each time the headers are built.
     */
    public SettingsStore globalSettings;
    /**
     * Transport for every call: post takes the envelope and the header map and returns an
     * Observable emitting the BackendResponse that getResponse then unpacks.
     */
    public BackendInterface backendInterface;
    /**
     * Converts backend account lists for getAccounts, getElectronicCashAccounts and the onboarding
     * accounts in mapGetPrivatraOnboardingResponse.
     */
    public AccountMapper accountMapper;
    /**
     * Converts order recipients in both directions, for queryOrderRecipients and
     * saveOrderRecipient.
     */
    public OrderRecipientMapper orderRecipientMapper;

    /**
     * Reports the request names as events when subscribed, reports errors and leaves the action when finished.
     */
    public static ObservableSource traceWebRequest(final Set requestSet, final UemAction uemAction, final Observable given) {
        // Events are reported when a subscriber attaches, not when the chain is built. The action
        // is left only through doFinally, so a returned Observable that is never subscribed never
        // leaves its action.
        final Observable traced = given.doOnSubscribe((Consumer<Disposable>) disposable -> {
            for (Object entry : requestSet) {
                // Each entry is a simple class name gathered by getRequestSet, for example
                // "LoginRequest" for a login envelope, and is cast to String without a check.
                uemAction.reportEvent((String) entry);
            }
        }).doFinally(() -> uemAction.leaveAction());
        // doOnError sits downstream of doFinally, and doFinally runs its action only after the
        // terminal signal has passed on, so on failure the error is reported under
        // "webrequestException" first and the action is left afterwards.
        Consumer<Throwable> onError = error -> uemAction.reportError("webrequestException", error);
        return traced.doOnError(onError);
    }

    /**
     * Wraps traceWebRequest as a transformer so request methods can attach tracing with compose.
     * It is composed after applySchedulers, so subscription events fire on the subscribing thread
     * while error and completion callbacks arrive on the main thread.
     */
    private <T> ObservableTransformer<T, T> appendDynatrace(final UemAction uemAction, final Set<String> requestSet) {
        return upstream -> traceWebRequest(requestSet, uemAction, upstream);
    }

    /**
     * Typed wrapper around the raw static applyIoAndMainThread, so that compose calls in the
     * request methods keep their generic item type.
     */
    private <T> ObservableTransformer<T, T> applySchedulers() {
        return BackendServiceImpl::applyIoAndMainThread;
    }

    public static ObservableSource applyIoAndMainThread(Observable upstream) {

        // subscribeOn makes the subscription to the post happen on Schedulers.io(), so the map and
        // flatMap steps, including the reflection in getResponse and any Base64 decoding, run off
        // the main thread unless the transport emits on a thread of its own; observeOn hands only
        // the final items and terminal signals to the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates a {@link at.melnemex.mbanking.services.backend.model.requests.BackendRequest} object
     * holding a single empty {@link Request}.
     */
    private BackendRequest createBackendRequest() {

        // Request methods rely on this shape: they fill exactly one field of getRequest().get(0)
        // and never check the list size, and getRequestSet later reports every non-null getter of
        // that single Request.
        BackendRequest backendRequest = new BackendRequest();
        Request r = new Request();
        backendRequest.setRequest(new ArrayList<Request>());
        backendRequest.getRequest().add(r);
        return backendRequest;
    }

    /**
     * Entered when the request method is called, before anything is subscribed; its request tag
     * goes into the headers, and traceWebRequest leaves it when the stream ends.
     */
    private UemAction enterDynatraceAction() {
        final UemAction uemAction = DynatraceUEM.enterAction(DYNATRACE_WEBREQUEST_ACTION);
        return uemAction;
    }

    private Map<String, String> getHeaderMap(String sessionId) {

        // Passing a null UemAction makes getHeaderMap skip the request-tag header; sync is the
        // only caller of this overload.
        return getHeaderMap(sessionId, (UemAction) null);
    }

    /**
     * Gets a set with all request names
     */
    private Set<String> getRequestSet(BackendRequest backendRequest) {

        // For the single Request in the envelope, adds the simple return-type name of each getter
        // that returns non-null; for example after setLoginRequest, getLoginRequest returns the
        // LoginRequest and "LoginRequest" is added, while getters of unset fields return null and
        // are skipped.
        Set<String> eventSet = new HashSet<>();
        for (Request request : backendRequest.getRequest()) {
            Class<?> clazz = request.getClass();
            // getDeclaredMethods lists only the methods declared on the concrete Request class
            // itself, so getters inherited from a superclass are not scanned.
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                if (isGetter(method)) {
                    try {
                        // invoke boxes primitive results, so a public isX() getter returning
                        // boolean always yields a non-null value and would add "boolean" if
                        // Request declares one.
                        Object result = method.invoke(request);
                        if (result != null) {
                            eventSet.add(method.getReturnType().getSimpleName());
                        }
                    } catch (IllegalAccessException e) {
                        // Reflection failures are printed and that getter is skipped, so
                        // collecting tracing names never ends the request; the set just lacks that
                        // name.
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return eventSet;

    }

    /**
     * Gets a specific {@link at.melnemex.mbanking.services.backend.model.responses.Response} form a
     * {@link BackendResponse} object.
     *
     * @throws ApiException if the backend result code is not a success
     */
    @SuppressWarnings("unchecked")
    private <T extends AbstractResponse> T getResponse(BackendResponse backendResponse, Class<T> clazz) throws ApiException {

        // Scans every Response in the envelope and every public getter on it, and returns the
        // first non-null value found; the envelope may hold several responses, and the order of
        // getDeclaredMethods is not defined.
        for (Response response : backendResponse.getResponse()) {
            Class<?> clazzResponse = response.getClass();
            Method[] methods = clazzResponse.getDeclaredMethods();

            for (Method method : methods) {

                // The getter's declared return type must equal clazz exactly, so a getter typed as
                // a superclass or subclass of the requested response class does not match.
                if (isGetter(method) && clazz.equals(method.getReturnType())) {
                    try {
                        Object result = method.invoke(response);
                        if (result != null) {
                            AbstractResponse a = (AbstractResponse) result;
                            Result theResult = a.getResult();
                            // The code is looked up in BackendErrorCode, and anything other than
                            // CODE_SUCCESS, including a code the lookup does not know, becomes an
                            // ApiException carrying the backend Result, which the calling Rx chain
                            // delivers as onError.
                            BackendErrorCode code = BackendErrorCode.getByStatusCode(theResult.getCode());
                            if (!BackendErrorCode.CODE_SUCCESS.equals(code)) {
                                throw new ApiException(theResult);
                            }
                            // The unchecked cast holds because the getter's return type was
                            // checked to equal clazz above.
                            return (T) result;
                        }
                    } catch (IllegalAccessException e) {
                        // An access failure is printed and the scan moves on to the next getter.
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                    }
                }
            }
        }
        // Reached when no getter of the requested type returned a non-null value, for example when
        // the response part is missing or empty; like ApiException, this unchecked exception
        // reaches subscribers as onError.
        throw new RuntimeException("Requested response " + clazz + " could not be found!");
    }

    private String getSystemInfo() {

        // Produces "Android;<release>;<manufacturer> <brand> <model>"; for release 12 the value
        // starts "Android;12;" followed by the three device strings separated by single spaces.
        StringBuilder sb = new StringBuilder("Android;");
        sb.append(Build.VERSION.RELEASE).append(";");
        sb.append(Build.MANUFACTURER).append(" ").append(Build.BRAND).append(" ").append(Build.MODEL);
        return sb.toString();
    }

    /**
     * Applies the JavaBeans getter rules: public, no parameters, and either get plus an upper-case
     * letter with a non-void return, or is plus an upper-case letter returning primitive boolean.
     * getLoginRequest() and a boolean isActive() qualify; getx(), get() and an isActive()
     * returning Boolean do not.
     */
    private boolean isGetter(Method method) {

        if (!Modifier.isPublic(method.getModifiers())) {
            return false;
        }
        if (method.getParameterTypes().length != 0) {
            return false;
        }
        // matches() must cover the whole name, so "^get[A-Z].*" needs at least one character after
        // get, and that character must be upper case.
        if (method.getName().matches("^get[A-Z].*") && !method.getReturnType().equals(void.class)) {
            return true;
        }
        if (method.getName().matches("^is[A-Z].*") && method.getReturnType().equals(Boolean.TYPE)) {
            return true;
        }
        return false;
    }

    /*
     *****************************
     * MAPPING
     *****************************
     */

    private void mapAbstractEServiceRequest(AbstractEServiceRequest request, AEServiceEdit serviceEdit) {

        // Copies the fields that all e-service orders share and attaches a fresh Signature to the
        // request before filling it; because the request holds that same object, the TAN and
        // device id written below end up on the request.
        request.setAccountNr(serviceEdit.getAccountNumber());
        request.setAccountIdentifier(serviceEdit.getAccountIdentifier());
        request.setCardIndex(serviceEdit.getCardIndex());
        final Signature signature = new Signature();
        request.setSignature(signature);

        // A TAN is written only when it is non-empty, so an empty string leaves the signature
        // without one.
        if (StringUtils.nullIfEmpty(serviceEdit.getTan()) != null) {
            signature.setTan(serviceEdit.getTan());
        }
        // The device id is attached only for the same hard-coded authentication method name that
        // the dedicated signing mappers set; for any other method name the signature carries at
        // most the TAN.
        if (StringUtils.equalsValue(serviceEdit.getAuthenticationMethodName(), "kobil")) {
            signature.setDeviceId(serviceEdit.getAuthenticationDeviceId());
        }
        request.setAuthenticationMethodName(serviceEdit.getAuthenticationMethodName());
        request.setTxReference(serviceEdit.getTxReference());

    }

    private AbstractPushNotificationSetting mapAbstractPushNotificationSetting(at.melnemex.mbanking.services.backend.model.AbstractPushNotificationSetting setting) {

        // Wire-to-app dispatch on the notification type code. An unknown or missing code yields
        // null, which mapGetPushNotificationSettingsResponse adds to its list as it is. The casts
        // assume the wire object's class matches its type code; a mismatch throws
        // ClassCastException.
        PushNotificationSettingType type = PushNotificationSettingType.getByCode(setting.getNotificationType());
        if (PushNotificationSettingType.EBOX.equals(type)) {
            return mapBackendEboxPushNotificationSetting((EBoxPushNotificationSetting) setting);
        } else if (PushNotificationSettingType.ACCOUNT_TURNOVER.equals(type)) {
            return mapBackendAccountTurnoverPushNotificationSetting((AccountTurnoverPushNotificationSetting) setting);
        } else if (PushNotificationSettingType.ACCOUNT_BALANCE.equals(type)) {
            return mapBackendAccountBalancePushNotificationSetting((AccountBalancePushNotificationSetting) setting);
        }
        return null;
    }

    private at.melnemex.mbanking.models.AccountBalance mapAccountBalance(at.melnemex.mbanking.services.backend.model.AccountBalance backendAccountBalance) {

        AccountBalance accountBalance = new AccountBalance();
        accountBalance.setAccountNumber(backendAccountBalance.getAccountNumber());
        accountBalance.setAmoutAvailable(backendAccountBalance.getAmountAvailable());
        accountBalance.setBalance(backendAccountBalance.getBalance());
        return accountBalance;
    }

    private AccountBalancePushNotificationSetting mapAccountBalancePushNotificationSetting(at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting setting) {

        // Converts an app balance alert to the wire form. Each limit is sent as the toString() of
        // its amount value, a missing limit as null, and active is always sent as true whatever
        // the setting holds.
        AccountBalancePushNotificationSetting bes = new AccountBalancePushNotificationSetting();
        bes.setAccountNumber(setting.getAccountNumber());
        // For example a lower limit whose value prints as "100.50" in EUR with no upper limit
        // sends lowerLimit "100.50", upperLimit null and currency "EUR".
        bes.setLowerLimit(setting.getLowerLimitAmount() != null ? setting.getLowerLimitAmount().getAmount().toString() : null);
        bes.setUpperLimit(setting.getUpperLimitAmount() != null ? setting.getUpperLimitAmount().getAmount().toString() : null);
        bes.setActive(true);
        bes.setNotificationId(setting.getNotificationId());
        // getNotificationType() must be non-null here, since its code is read without a check.
        bes.setNotificationType(setting.getNotificationType().getCode());
        // Only one currency is sent for both limits: the lower limit's currency is used, the upper
        // limit's only when there is no lower limit, and with neither limit the currency stays
        // null.
        String currency = null;
        if (setting.getLowerLimitAmount() != null) {
            currency = setting.getLowerLimitAmount().getCurrencyCode();
        } else if (setting.getUpperLimitAmount() != null) {
            currency = setting.getUpperLimitAmount().getCurrencyCode();
        }
        bes.setCurrency(currency);
        return bes;
    }

    private List<at.melnemex.mbanking.models.AccountBalance> mapAccountBalances(List<at.melnemex.mbanking.services.backend.model.AccountBalance> backendAccountBalances) {

        List<at.melnemex.mbanking.models.AccountBalance> accountBalances = new ArrayList<>();
        for (at.melnemex.mbanking.services.backend.model.AccountBalance backendAccountBalance : backendAccountBalances) {
            accountBalances.add(mapAccountBalance(backendAccountBalance));
        }
        return accountBalances;
    }

    private AccountTurnoverPushNotificationSetting mapAccountTurnoverPushNotificationSetting(at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting setting) {

        // Converts an app turnover alert to the wire form with the same rules as the balance
        // variant: limits as toString() of their amount values or null, and active always sent as
        // true.
        AccountTurnoverPushNotificationSetting bes = new AccountTurnoverPushNotificationSetting();
        bes.setAccountNumber(setting.getAccountNumber());
        bes.setIncomingLimit(setting.getIncomingLimitAmount() != null ? setting.getIncomingLimitAmount().getAmount().toString() : null);
        bes.setOutgoingLimit(setting.getOutgoingLimitAmount() != null ? setting.getOutgoingLimitAmount().getAmount().toString() : null);
        bes.setActive(true);
        bes.setNotificationId(setting.getNotificationId());
        bes.setNotificationType(setting.getNotificationType().getCode());
        // The currency preference is the reverse of the balance mapper: the outgoing limit's
        // currency first, then the incoming one. For example incoming 50 CZK with outgoing 200 EUR
        // sends "EUR", and incoming 50 CZK alone sends "CZK".
        String currency = null;
        if (setting.getOutgoingLimitAmount() != null) {
            currency = setting.getOutgoingLimitAmount().getCurrencyCode();
        } else if (setting.getIncomingLimitAmount() != null) {
            currency = setting.getIncomingLimitAmount().getCurrencyCode();
        }
        bes.setCurrency(currency);
        return bes;
    }

    private Adviser mapAdviser(at.melnemex.mbanking.services.backend.model.Adviser adviser) {

        return new Adviser(adviser.getName(), adviser.getTelephone(), adviser.geteMail(), adviser.getBranchId(), adviser.getImage());
    }

    private List<AgreementType> mapAgreeementTypes(List<String> backendAgreementList) {

        // Codes that AgreementType.findByCode does not recognise are dropped, so the result can be
        // shorter than the input; two known codes and one unknown code give a list of two.
        List<AgreementType> agreementTypes = new ArrayList<>();
        for (String backendAgreementType : backendAgreementList) {
            AgreementType agreementType = AgreementType.findByCode(backendAgreementType);
            if (agreementType != null) {
                agreementTypes.add(agreementType);
            }
        }
        return agreementTypes;
    }

    private AuthenticationMethod mapAuthenticationMethod(at.melnemex.mbanking.services.backend.model.AuthenticationMethod backendAuthenticationMethod) {

        AuthenticationMethod authenticationMethod = new AuthenticationMethod();
        authenticationMethod.setMethodName(backendAuthenticationMethod.getMethodName());
        authenticationMethod.setTanLength(backendAuthenticationMethod.getTanLength());
        return authenticationMethod;
    }

    private AuthorizationDevice mapAuthorizationDevice(AuthorizationDeviceResponse deviceResponse) {

        AuthorizationDevice device = new AuthorizationDevice();
        device.setId(deviceResponse.getId());
        device.setName(deviceResponse.getName());
        device.setState(mapAuthorizationDeviceState(deviceResponse.getState()));
        device.setDefaultDevice(deviceResponse.isDefaultDevice());
        // lastChangedAt arrives as nullable epoch milliseconds; when it is absent, the device's
        // lastChangedAt is not set.
        if (deviceResponse.getLastChangedAt() != null) {
            device.setLastChangedAt(new Date(deviceResponse.getLastChangedAt()));
        }
        return device;
    }

    private AuthorizationDeviceState mapAuthorizationDeviceState(String stateAsString) {

        // Matches the wire state string against the enum constant names with
        // StringUtils.equalsValue and returns null when nothing matches, so a state the app does
        // not know shows up as a null state rather than as an exception.
        AuthorizationDeviceState authorizationDeviceState = null;
        for (AuthorizationDeviceState deviceState : AuthorizationDeviceState.values()) {
            if (StringUtils.equalsValue(deviceState.name(), stateAsString)) {
                authorizationDeviceState = deviceState;
                break;
            }
        }
        return authorizationDeviceState;
    }

    private AbstractPushNotificationSetting mapBackendAccountBalancePushNotificationSetting(AccountBalancePushNotificationSetting backendAbs) {
        // Wire-to-app conversion of a balance alert, used both by the generic dispatch and
        // directly by updateAccountBalancePushNotificationSetting.
        at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting abs = new at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting();
        abs.setActive(backendAbs.isActive());
        // An empty or missing account number becomes "0".
        abs.setAccountNumber(StringUtils.defaultIfEmpty(backendAbs.getAccountNumber(), "0"));
        // A limit becomes an Amount only when its string has text, paired with the single shared
        // currency; for example lowerLimit "" and upperLimit "1000" with currency "EUR" leave the
        // lower limit unset and set 1000 EUR as the upper limit.
        if (StringUtils.hasText(backendAbs.getLowerLimit())) {
            abs.setLowerLimitAmount(new Amount(backendAbs.getLowerLimit(), backendAbs.getCurrency()));
        }
        if (StringUtils.hasText(backendAbs.getUpperLimit())) {
            abs.setUpperLimitAmount(new Amount(backendAbs.getUpperLimit(), backendAbs.getCurrency()));
        }
        // This overwrites the active flag copied above, so the returned setting is always active.
        abs.setActive(true);
        // The type comes from this method itself, not from the wire object's type code.
        abs.setNotificationType(PushNotificationSettingType.ACCOUNT_BALANCE);
        abs.setNotificationId(backendAbs.getNotificationId());
        return abs;
    }

    private AbstractPushNotificationSetting mapBackendAccountTurnoverPushNotificationSetting(AccountTurnoverPushNotificationSetting backendAbs) {
        // Same rules as the balance variant: "0" for an empty account number, limits only when
        // their strings have text, one shared currency for both limits, and active ending up true.
        at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting abs = new at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting();
        abs.setActive(backendAbs.isActive());
        abs.setAccountNumber(StringUtils.defaultIfEmpty(backendAbs.getAccountNumber(), "0"));
        if (StringUtils.hasText(backendAbs.getIncomingLimit())) {
            abs.setIncomingLimitAmount(new Amount(backendAbs.getIncomingLimit(), backendAbs.getCurrency()));
        }
        if (StringUtils.hasText(backendAbs.getOutgoingLimit())) {
            abs.setOutgoingLimitAmount(new Amount(backendAbs.getOutgoingLimit(), backendAbs.getCurrency()));
        }
        abs.setActive(true);
        abs.setNotificationType(PushNotificationSettingType.ACCOUNT_TURNOVER);
        abs.setNotificationId(backendAbs.getNotificationId());
        return abs;
    }

    private AbstractPushNotificationSetting mapBackendEboxPushNotificationSetting(EBoxPushNotificationSetting backendEps) {

        // Ebox alerts carry no account or limits, so only the active flag, type and id are copied,
        // and unlike the account variants the wire active flag is kept.
        at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting abs = new at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting();
        abs.setActive(backendEps.isActive());
        abs.setNotificationType(PushNotificationSettingType.EBOX);
        abs.setNotificationId(backendEps.getNotificationId());
        return abs;
    }

    /**
     * Declared to throw Exception so that it can be called inside an Rx flatMap function, whose
     * apply may throw; any exception becomes onError there.
     */
    private Document mapPrivatraDocumentResponse(PrivatraDocumentResponse privatraDocumentResponse) throws Exception {
        Document document = new Document();
        // Base64.decode throws IllegalArgumentException on malformed input, and the decoded
        // document is held fully in memory.
        byte[] bytes = Base64.decode(privatraDocumentResponse.getDocument(), Base64.DEFAULT);
        String name = new String(privatraDocumentResponse.getDocumentName().getBytes(), StandardCharsets.UTF_8);
        document.setName(name);
        document.setData(bytes);
        return document;
    }

    private ChangeAuthorizationDeviceStateRequest mapChangeAuthorizationDeviceStateRequest(AuthorizationDevice authorizationDevice) {

        ChangeAuthorizationDeviceStateRequest request = new ChangeAuthorizationDeviceStateRequest();
        request.setId(authorizationDevice.getId());
        // The state is sent by its enum constant name, the same form mapAuthorizationDeviceState
        // parses on the way back; the device's state must be non-null or name() throws.
        request.setState(authorizationDevice.getState().name());
        return request;
    }

    private AuthorizationDevice mapChangeAuthorizationDeviceStateResponse(ChangeAuthorizationDeviceStateResponse response) {

        // Returns the device as the backend reports it after the change, not the object that was
        // passed in.
        return mapAuthorizationDevice(response.getDevice());
    }

    private ConverterExchangeRateCurrency mapConverterExchangeRate(ConverterExchangeCurrency converterExchangeCurrency) {

        // Arguments are passed in the order country, currency, name, sub-unit and foreign-to-EUR
        // rate, and the constructor call must keep that order.
        return new ConverterExchangeRateCurrency(converterExchangeCurrency.getCountry(), converterExchangeCurrency.getCurrency(),
                converterExchangeCurrency.getCurrencyName(), converterExchangeCurrency.getCurrencySubUnit(), converterExchangeCurrency.getForeignToEur());
    }

    private List<ConverterExchangeRateCurrency> mapConverterExchangeRates(List<ConverterExchangeCurrency> converterExchangeCurrencies) {

        List<ConverterExchangeRateCurrency> converterExchangeRateCurrencies = new ArrayList<>();
        for (ConverterExchangeCurrency converterExchangeCurrency : converterExchangeCurrencies) {
            converterExchangeRateCurrencies.add(mapConverterExchangeRate(converterExchangeCurrency));
        }
        return converterExchangeRateCurrencies;
    }

    private List<CountryExchangeRateCurrency> mapCountryExchangeRates(List<CountryExchangeCurrency> countryExchangeCurrencies) {

        List<CountryExchangeRateCurrency> countryExchangeCurrencyList = new ArrayList<>();
        for (CountryExchangeCurrency countryExchangeCurrency : countryExchangeCurrencies) {

            // Each entry keeps its currency code and both conversion directions, foreign-to-EUR
            // and EUR-to-foreign, passed in that order.
            CountryExchangeRateCurrency countryExchangeRateCurrency = new CountryExchangeRateCurrency(
                    countryExchangeCurrency.getCurrency(),
                    countryExchangeCurrency.getForeignToEur(),
                    countryExchangeCurrency.getEurToForeign()
            );
            countryExchangeCurrencyList.add(countryExchangeRateCurrency);
        }
        return countryExchangeCurrencyList;
    }

    private CreateAuthorizationDeviceRequest mapCreateAuthorizationDeviceRequest(String authorizationDeviceName, String deviceId) {

        // Builds the request that registers a new authorization device: the signature carries only
        // the caller's device id, sent with the hard-coded authentication method name, and no TAN.
        CreateAuthorizationDeviceRequest request = new CreateAuthorizationDeviceRequest();
        Signature signature = new Signature();
        request.setSignature(signature);
        signature.setDeviceId(deviceId);
        request.setAuthenticationMethodName("kobil");
        request.setName(authorizationDeviceName);
        return request;

    }

    private AuthorizationDeviceActivationCode mapCreateAuthorizationDeviceResponse(CreateAuthorizationDeviceResponse response) throws UnsupportedEncodingException {

        AuthorizationDeviceActivationCode activationCode = new AuthorizationDeviceActivationCode();
        // The activation code, transaction reference and QR delivery flag are copied as they are.
        activationCode.setActivationCode(response.getActivationCode());
        activationCode.setTxReference(response.getTxReference());
        activationCode.setDeliverQrCodeToSecurityApp(response.getDeliverQrCodeToSecurityApp());
        // The QR image is Base64-decoded only when the string is non-empty; otherwise qrCode stays
        // unset.
        if (StringUtils.nullIfEmpty(response.getQrCode()) != null) {
            activationCode.setQrCode(Base64.decode(response.getQrCode(), Base64.DEFAULT));
        }
        return activationCode;
    }

    private DeleteAuthorizationDeviceRequest mapDeleteAuthorizationDeviceRequest(AuthorizationDevice authorizationDevice) {

        DeleteAuthorizationDeviceRequest request = new DeleteAuthorizationDeviceRequest();
        request.setId(authorizationDevice.getId());
        return request;
    }

    private AuthorizationDevice mapDeleteAuthorizationDeviceResponse(DeleteAuthorizationDeviceResponse response) {

        // A deletion returns no device data, so the result is a new empty AuthorizationDevice,
        // emitted only after getResponse has confirmed success.
        return new AuthorizationDevice();
    }

    private DeletePushNotificationSettingRequest mapDeletePushNotificationSettingRequest(AbstractPushNotificationSetting pushNotificationSetting) {

        DeletePushNotificationSettingRequest request = new DeletePushNotificationSettingRequest();
        // The setting is identified by id and type code; getNotificationType() must be non-null,
        // since getCode() is called on it.
        request.setNotificationId(pushNotificationSetting.getNotificationId());
        request.setNotificationType(pushNotificationSetting.getNotificationType().getCode());
        return request;
    }

    private AEServiceOrderState mapEServiceOrderState(EServiceOrderState backendEServiceOrderState) {

        // Creates the subclass matching the order type code, GeoControlOrderState for GEO_CONTROL
        // with its from, to and inactive values, or LimitOrderState for LIMIT with its three daily
        // limits and currency, then fills in the fields both share.
        AEServiceOrderState eServiceOrderState = null;
        if (EServiceOrderType.GEO_CONTROL.equals(EServiceOrderType.getByCode(backendEServiceOrderState.getOrderType()))) {
            GeoControlOrderState geoControlOrderState = new GeoControlOrderState();
            geoControlOrderState.setFrom(backendEServiceOrderState.getGeoControlFrom());
            geoControlOrderState.setTo(backendEServiceOrderState.getGeoControlTo());
            geoControlOrderState.setInactive(backendEServiceOrderState.getGeoControlInactive());
            eServiceOrderState = geoControlOrderState;
        } else if (EServiceOrderType.LIMIT.equals(EServiceOrderType.getByCode(backendEServiceOrderState.getOrderType()))) {
            LimitOrderState limitOrderState = new LimitOrderState();
            limitOrderState.setDailyAtmLimit(backendEServiceOrderState.getDailyAtmLimit());
            limitOrderState.setDailyTerminalLimit(backendEServiceOrderState.getDailyTerminalLimit());
            limitOrderState.setDailySelfService(backendEServiceOrderState.getDailySelfServiceLimit());
            limitOrderState.setCurrency(backendEServiceOrderState.getCurrency());
            eServiceOrderState = limitOrderState;
        }

        // The shared fields are set after the branch so that either subclass receives them; the
        // order type is parsed once more here from the same code.
        eServiceOrderState.setAccountIdentifier(backendEServiceOrderState.getAccountIdentifier());
        eServiceOrderState.setInitiatorName(backendEServiceOrderState.getInitiatorName());
        eServiceOrderState.setAuthorizationMethod(backendEServiceOrderState.getAuthorizationMethod());
        eServiceOrderState.setCardIndex(backendEServiceOrderState.getCardIndex());
        eServiceOrderState.setCreatedAt(backendEServiceOrderState.getCreatedAt());
        eServiceOrderState.setOrderType(EServiceOrderType.getByCode(backendEServiceOrderState.getOrderType()));
        eServiceOrderState.setDocumentUrl(backendEServiceOrderState.getDocumentUrl());

        return eServiceOrderState;
    }

    private List<AEServiceOrderState> mapEServiceOrderStates(List<EServiceOrderState> backendEServiceOrderStates) {

        List<AEServiceOrderState> eServiceOrderStates = new ArrayList<>();
        for (EServiceOrderState backendEServiceOrderState : backendEServiceOrderStates) {
            eServiceOrderStates.add(mapEServiceOrderState(backendEServiceOrderState));
        }
        return eServiceOrderStates;
    }

    private EBox mapEbox(at.melnemex.mbanking.services.backend.model.EBox backendEBox) {

        EBox eBox = new EBox();
        eBox.setUuid(backendEBox.getUuid());
        eBox.setMarkedSize(backendEBox.getMarkedSize());
        eBox.setMessageSize(backendEBox.getMessageSize());
        eBox.setName(backendEBox.getName());
        eBox.setOptionalName(backendEBox.getOptionalName());
        eBox.setUnreadSize(backendEBox.getUnreadSize());
        return eBox;
    }

    private EBoxMessage mapEboxMessage(at.melnemex.mbanking.services.backend.model.EBoxMessage backendEBoxMessage) {

        EBoxMessage eBoxMessage = new EBoxMessage();
        eBoxMessage.seteBoxUUID(backendEBoxMessage.geteBoxUUID());
        eBoxMessage.setUuid(backendEBoxMessage.getUuid());
        eBoxMessage.setConfirmRequired(backendEBoxMessage.isConfirmRequired());
        eBoxMessage.setConversations(backendEBoxMessage.getConversations());
        eBoxMessage.setDeletable(backendEBoxMessage.isDeletable());
        eBoxMessage.setMarked(backendEBoxMessage.isMarked());
        eBoxMessage.setSubject(backendEBoxMessage.getSubject());
        // Each timestamp arrives as nullable epoch milliseconds and becomes a Date only when
        // present; otherwise that field is not set.
        if (backendEBoxMessage.getSubstituteDeliveryAt() != null) {
            eBoxMessage.setSubstituteDeliveryAt(new Date(backendEBoxMessage.getSubstituteDeliveryAt()));
        }
        // The boolean overload of setAttachments records only whether attachments are available;
        // the attachment list itself is filled only for message details.
        eBoxMessage.setAttachments(backendEBoxMessage.isAttachmentsAvailable());
        if (backendEBoxMessage.getConfirmedAt() != null) {
            eBoxMessage.setConfirmedAt(new Date(backendEBoxMessage.getConfirmedAt()));
        }
        if (backendEBoxMessage.getConfirmUntil() != null) {
            eBoxMessage.setConfirmUntil(new Date(backendEBoxMessage.getConfirmUntil()));
        }
        eBoxMessage.setOriginator(backendEBoxMessage.getOriginator());
        if (backendEBoxMessage.getReceivedAt() != null) {
            eBoxMessage.setReceivedAt(new Date(backendEBoxMessage.getReceivedAt()));
        }
        if (backendEBoxMessage.getReadAt() != null) {
            eBoxMessage.setReadAt(new Date(backendEBoxMessage.getReadAt()));
        }
        eBoxMessage.setImportant(backendEBoxMessage.isImportant());
        return eBoxMessage;
    }

    private EBoxMessageAttachment mapEboxMessageAttachment(at.melnemex.mbanking.services.backend.model.EBoxMessageAttachment backendEBoxMessageAttachment) {

        EBoxMessageAttachment eBoxMessageAttachment = new EBoxMessageAttachment(backendEBoxMessageAttachment.getUuid());
        eBoxMessageAttachment.setDataSize(backendEBoxMessageAttachment.getDataSize());
        eBoxMessageAttachment.setName(backendEBoxMessageAttachment.getName());
        eBoxMessageAttachment.setSaved(backendEBoxMessageAttachment.isSaved());
        eBoxMessageAttachment.setFileExtension(backendEBoxMessageAttachment.getFileExtension());
        eBoxMessageAttachment.setMimeType(backendEBoxMessageAttachment.getMimeType());
        return eBoxMessageAttachment;
    }

    private EBoxMessageAttachmentData mapEboxMessageAttachmentData(GetEBoxMessageAttachmentResponse response) {

        EBoxMessageAttachmentData eBoxMessageAttachmentData = new EBoxMessageAttachmentData();
        // The document is decoded fully into memory; malformed Base64 throws
        // IllegalArgumentException, which the calling map step turns into onError.
        eBoxMessageAttachmentData.setDocument(Base64.decode(response.getDocument(), Base64.DEFAULT));
        eBoxMessageAttachmentData.setDocumentName(response.getDocumentName());
        eBoxMessageAttachmentData.setMimeType(response.getMimeType());
        eBoxMessageAttachmentData.setFileExtension(response.getFileExtension());
        return eBoxMessageAttachmentData;
    }

    private List<EBoxMessageAttachment> mapEboxMessageAttachments(List<at.melnemex.mbanking.services.backend.model.EBoxMessageAttachment> backendEBoxMessageAttachments) {

        List<EBoxMessageAttachment> eBoxMessageAttachments = new ArrayList<>();
        for (at.melnemex.mbanking.services.backend.model.EBoxMessageAttachment backendEBoxMessageAttachment : backendEBoxMessageAttachments) {
            eBoxMessageAttachments.add(mapEboxMessageAttachment(backendEBoxMessageAttachment));
        }
        return eBoxMessageAttachments;
    }

    private EBoxMessageDetail mapEboxMessageDetail(at.melnemex.mbanking.services.backend.model.EBoxMessageDetail backendEBoxMessageDetail) {

        EBoxMessageDetail eBoxMessageDetail = new EBoxMessageDetail();
        eBoxMessageDetail.setUuid(backendEBoxMessageDetail.getUuid());
        eBoxMessageDetail.seteBoxUUID(backendEBoxMessageDetail.geteBoxUUID());
        // The mapped attachments are appended to the list the new detail already holds, and then
        // the boolean overload of setAttachments stores the availability flag from the backend.
        eBoxMessageDetail.getAttachments().addAll(mapEboxMessageAttachments(backendEBoxMessageDetail.getAttachments()));
        eBoxMessageDetail.setAttachments(backendEBoxMessageDetail.isAttachmentsAvailable());
        eBoxMessageDetail.setText(backendEBoxMessageDetail.getText());
        if (backendEBoxMessageDetail.getConfirmedAt() != null) {
            eBoxMessageDetail.setConfirmedAt(new Date(backendEBoxMessageDetail.getConfirmedAt()));
        }
        if (backendEBoxMessageDetail.getConfirmUntil() != null) {
            eBoxMessageDetail.setConfirmUntil(new Date(backendEBoxMessageDetail.getConfirmUntil()));
        }
        eBoxMessageDetail.setConfirmRequired(backendEBoxMessageDetail.isConfirmRequired());
        eBoxMessageDetail.setOriginator(backendEBoxMessageDetail.getOriginator());
        if (backendEBoxMessageDetail.getReceivedAt() != null) {
            eBoxMessageDetail.setReceivedAt(new Date(backendEBoxMessageDetail.getReceivedAt()));
        }
        return eBoxMessageDetail;
    }

    private List<EBoxMessageDetail> mapEboxMessageDetails(List<at.melnemex.mbanking.services.backend.model.EBoxMessageDetail> backendEBoxMessageDetails) {

        List<EBoxMessageDetail> eBoxMessageDetails = new ArrayList<>();
        for (at.melnemex.mbanking.services.backend.model.EBoxMessageDetail backendEBoxMessageDetail : backendEBoxMessageDetails) {
            eBoxMessageDetails.add(mapEboxMessageDetail(backendEBoxMessageDetail));
        }
        // Sorts newest first by receivedAt, and a missing date counts as the current time, so
        // undated entries come before all dated ones; for example entries received at 09:00 and
        // 10:00 plus one undated entry end up as undated, 10:00, 09:00.
        Collections.sort(eBoxMessageDetails, new Comparator<EBoxMessageDetail>() {
            @Override
            public int compare(EBoxMessageDetail left, EBoxMessageDetail right) {
                Date leftDate = (left.getReceivedAt() != null) ? left.getReceivedAt() : new Date();
                Date rightDate = (right.getReceivedAt() != null) ? right.getReceivedAt() : new Date();
                return rightDate.compareTo(leftDate);
            }
        });
        return eBoxMessageDetails;
    }

    private List<EBoxMessage> mapEboxMessages(List<at.melnemex.mbanking.services.backend.model.EBoxMessage> backendEBoxMessages) {

        List<EBoxMessage> eBoxMessages = new ArrayList<>();
        for (at.melnemex.mbanking.services.backend.model.EBoxMessage backendEBoxMessage : backendEBoxMessages) {
            eBoxMessages.add(mapEboxMessage(backendEBoxMessage));
        }
        // Same newest-first order as the conversation details: a message without receivedAt counts
        // as now and is placed first.
        Collections.sort(eBoxMessages, new Comparator<EBoxMessage>() {
            @Override
            public int compare(EBoxMessage eBoxMessage1, EBoxMessage eBoxMessage2) {
                Date date1 = (eBoxMessage1.getReceivedAt() != null) ? eBoxMessage1.getReceivedAt() : new Date();
                Date date2 = (eBoxMessage2.getReceivedAt() != null) ? eBoxMessage2.getReceivedAt() : new Date();
                return date2.compareTo(date1);
            }
        });
        return eBoxMessages;
    }

    private EBoxPushNotificationSetting mapEboxPushNotificationSetting(at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting setting) {

        EBoxPushNotificationSetting bes = new EBoxPushNotificationSetting();
        // Only the active flag, id and type code go to the wire; getNotificationType() must be
        // non-null.
        bes.setActive(setting.isActive());
        bes.setNotificationId(setting.getNotificationId());
        bes.setNotificationType(setting.getNotificationType().getCode());
        return bes;
    }

    private EboxStatistic mapEboxStatisticResponse(GetEBoxStatisticResponse eboxStatisticResponse) {

        EboxStatistic eboxStatistic = new EboxStatistic();
        eboxStatistic.setImportantMessages(eboxStatisticResponse.getImportantMessages());
        eboxStatistic.setUnreadMessages(eboxStatisticResponse.getUnreadMessages());
        return eboxStatistic;
    }

    private List<EBox> mapEboxes(List<at.melnemex.mbanking.services.backend.model.EBox> backendEBoxes) {

        List<EBox> eBoxes = new ArrayList<>();
        for (at.melnemex.mbanking.services.backend.model.EBox backendEBox : backendEBoxes) {
            eBoxes.add(mapEbox(backendEBox));
        }
        return eBoxes;
    }

    private UpdateLimitElectronicCashRequest mapElectronicCashLimitRequest(LimitEdit edit) {

        // Fills the common e-service fields first, then the three daily limits as strings:
        // limitAtm goes to dailyAtmLimit, limitFoyer to dailySelfServiceLimit and limitCashpoint
        // to dailyTerminalLimit. Each limit must be non-null, since toString() is called on it.
        UpdateLimitElectronicCashRequest request = new UpdateLimitElectronicCashRequest();
        mapAbstractEServiceRequest(request, edit);
        request.setDailyAtmLimit(edit.getLimitAtm().toString());
        request.setDailySelfServiceLimit(edit.getLimitFoyer().toString());
        request.setDailyTerminalLimit(edit.getLimitCashpoint().toString());
        request.setCurrency(edit.getCurrency());
        // prepareOnly is passed on unchanged; the matching response is converted by
        // mapUpdateElectronicCashLimitResponse, which keeps a preContractReference, and LimitEdit
        // also carries a preContractReference that mapLimitElectronicCashDocumentRequest sends for
        // the "preContract" document.
        request.setPrepareOnly(edit.getPrepareOnly());
        request.setAccountIdentifier(edit.getAccountIdentifier());
        return request;
    }

    private EncryptedUserData mapEncryptedUserData(EncryptUserDataResponse encryptUserDataResponse) {

        EncryptedUserData userData = new EncryptedUserData();
        userData.setEncryptedData(encryptUserDataResponse.getEncryptedData());
        return userData;
    }

    private at.melnemex.mbanking.models.Error mapError(at.melnemex.mbanking.services.backend.model.Error backendError) {

        at.melnemex.mbanking.models.Error error = new at.melnemex.mbanking.models.Error(backendError.getErrorId(), backendError.getErrorDescription());
        return error;
    }

    private List<at.melnemex.mbanking.models.Error> mapErrors(List<at.melnemex.mbanking.services.backend.model.Error> backendErrors) {

        // Each backend error keeps its id and description, in the same order as the input.
        List<at.melnemex.mbanking.models.Error> errors = new ArrayList<at.melnemex.mbanking.models.Error>();
        for (at.melnemex.mbanking.services.backend.model.Error backendError : backendErrors) {
            errors.add(mapError(backendError));
        }
        return errors;
    }

    private UpdateGeoControlStateRequest mapGeoControlRequest(GeoControlEdit edit) {

        UpdateGeoControlStateRequest request = new UpdateGeoControlStateRequest();
        mapAbstractEServiceRequest(request, edit);
        request.setStatus(edit.getStatus());
        // The time window is sent only when the new status is INACTIVE, built from getTime() of
        // the edit's from and to values, which must then be non-null; for any other status both
        // fields are set to null.
        if (GeoControlStatus.INACTIVE.equals(edit.getStatus())) {
            request.setFrom(edit.getFrom().getTime());
            request.setTo(edit.getTo().getTime());
        } else {
            request.setFrom(null);
            request.setTo(null);
        }
        return request;
    }

    private GeoControlOrderResponse mapGeoControlResponse(
            UpdateGeoControlStateResponse response) {

        GeoControlOrderResponse geoControlOrderResponse = new GeoControlOrderResponse();
        // Only the transaction reference and the order document URL are kept from the response.
        geoControlOrderResponse.setTxReference(response.getTxReference());
        geoControlOrderResponse.setOrderDocumentUrl(response.getOrderDocumentUrl());
        return geoControlOrderResponse;
    }

    private List<AuthorizationDevice> mapGetAuthorizationDevicesResponse(List<AuthorizationDeviceResponse> deviceResponses) {

        List<AuthorizationDevice> devices = new ArrayList<>();
        for (AuthorizationDeviceResponse deviceResponse : deviceResponses) {
            devices.add(mapAuthorizationDevice(deviceResponse));
        }
        return devices;
    }

    private PrivatraOnboardingData mapGetPrivatraOnboardingResponse(GetPrivatraOnboardingResponse getPrivatraOnboardingResponse) {

        PrivatraOnboardingData privatraOnboardingData = new PrivatraOnboardingData();
        // Accounts go through the shared accountMapper; each document reference keeps only its
        // name and type, and getDocuments() of the response must be non-null.
        privatraOnboardingData.setAccounts(accountMapper.toAccounts(getPrivatraOnboardingResponse.getAccounts()));
        List<PrivaTraDocument> privaTraDocuments = new ArrayList<>();
        for (DocumentReferenceResponse privaTraOnboardingDocument : getPrivatraOnboardingResponse.getDocuments()) {
            PrivaTraDocument privaTraDocument = new PrivaTraDocument();
            privaTraDocument.setName(privaTraOnboardingDocument.getName());
            privaTraDocument.setType(privaTraOnboardingDocument.getType());
            privaTraDocuments.add(privaTraDocument);
        }
        privatraOnboardingData.setDocuments(privaTraDocuments);
        return privatraOnboardingData;
    }

    private ContactDataAgreement mapGetContactDataAgreementResponse(GetContactDataAgreementResponse backendContactDataAgreement) {

        ContactDataAgreement dataAgreement = new ContactDataAgreement();
        dataAgreement.setNotificationEmail(backendContactDataAgreement.getNotificationEmail());
        dataAgreement.setNotificationMobilePhone(backendContactDataAgreement.getNotificationMobilePhone());
        return dataAgreement;
    }

    private CreateAuthorizationDeviceTransactionResult mapGetCreateAuthorizationDeviceResultResponse(GetCreateAuthorizationDeviceResultResponse response) {

        CreateAuthorizationDeviceTransactionResult result = new CreateAuthorizationDeviceTransactionResult();
        result.setActivationCode(response.getActivationCode());
        result.setDeliverQrCodeToSecurityApp(response.getDeliverQrCodeToSecurityApp());
        // The QR image is handled as in mapCreateAuthorizationDeviceResponse and decoded only when
        // the string is non-empty; unlike that mapper, no transaction reference is copied.
        if (StringUtils.nullIfEmpty(response.getQrCode()) != null) {
            result.setQrCode(Base64.decode(response.getQrCode(), Base64.DEFAULT));
        }
        return result;
    }

    private at.melnemex.mbanking.models.LimitElectronicCash mapGetLimitElectronicCashResponse(GetLimitElectronicCashResponse backendLimit) {

        LimitElectronicCash limit = new LimitElectronicCash();
        // Every amount, including the minimum and maximum bounds, is built with the single
        // currency of the response, so for example a response in EUR gives nine EUR amounts.
        limit.setStatus(LimitElectronicCashStatus.getByCode(backendLimit.getLimitStatus()));
        limit.setDailyAtmLimit(new Amount(backendLimit.getDailyAtmLimit(), backendLimit.getCurrency()));
        limit.setDailySelfServiceLimit(new Amount(backendLimit.getDailySelfServiceLimit(), backendLimit.getCurrency()));
        limit.setDailyTerminalLimit(new Amount(backendLimit.getDailyTerminalLimit(), backendLimit.getCurrency()));
        limit.setMinimumDailyAtmLimit(new Amount(backendLimit.getMinimumDailyAtmLimit(), backendLimit.getCurrency()));
        limit.setMaximumDailyAtmLimit(new Amount(backendLimit.getMaximumDailyAtmLimit(), backendLimit.getCurrency()));
        limit.setMinimumDailyTerminalLimit(new Amount(backendLimit.getMinimumDailyTerminalLimit(), backendLimit.getCurrency()));
        limit.setMaximumDailyTerminalLimit(new Amount(backendLimit.getMaximumDailyTerminalLimit(), backendLimit.getCurrency()));
        limit.setMinimumDailySelfServiceLimit(new Amount(backendLimit.getMinimumDailySelfServiceLimit(), backendLimit.getCurrency()));
        limit.setMaximumDailySelfServiceLimit(new Amount(backendLimit.getMaximumDailySelfServiceLimit(), backendLimit.getCurrency()));

        // A missing step becomes 0, so a null step gives 0 while a step of 50 is kept.
        if (backendLimit.getStep() != null) {
            limit.setStep(backendLimit.getStep());
        } else {
            limit.setStep(0);
        }

        limit.setCurrency(backendLimit.getCurrency());
        // Contract documents are optional; when present, each reference becomes an
        // ElectronicCashContractDocument with its type and name, appended to the limit's own
        // document list.
        if (backendLimit.getLimitElectronicCashContractDocuments() != null) {
            for (DocumentReferenceResponse resource : backendLimit.getLimitElectronicCashContractDocuments()) {
                ElectronicCashContractDocument document = new ElectronicCashContractDocument();
                document.setType(resource.getType());
                document.setName(resource.getName());
                limit.getDocuments().add(document);
            }
        }
        return limit;
    }

    private List<AbstractPushNotificationSetting> mapGetPushNotificationSettingsResponse(GetPushNotificationSettingsResponse response) {

        // Keeps the backend order, and entries of an unknown type become null elements rather than
        // being skipped.
        List<AbstractPushNotificationSetting> pushNotificationSettings = new ArrayList<>();
        for (at.melnemex.mbanking.services.backend.model.AbstractPushNotificationSetting backendPns : response.getPushNotificationSettings()) {
            pushNotificationSettings.add(mapAbstractPushNotificationSetting(backendPns));
        }
        return pushNotificationSettings;
    }

    private TransactionResult mapGetTransactionResultResponse(GetTransactionResultResponse getTransactionResultResponse) {

        TransactionResult transactionResult = new TransactionResult();
        // The document URL is always copied; the transfer state is looked up by code only when
        // present, so a missing state stays null without a findByCode call.
        transactionResult.setTransactionDocumentUrl(getTransactionResultResponse.getTransactionDocumentUrl());
        if (getTransactionResultResponse.getTransferState() != null) {
            transactionResult.setTransferState(TransferState.findByCode(getTransactionResultResponse.getTransferState()));
        }
        return transactionResult;
    }

    private KycStateData mapKycStateData(GetKycStateResponse getKycStateResponse) {

        KycStateData kycStateData = new KycStateData();
        kycStateData.setTransactionBlocked(getKycStateResponse.isTransactionBlocked());
        kycStateData.setKycStateType(getKycStateResponse.getKycStateType());
        return kycStateData;
    }

    private LimitElectronicCashDocumentRequest mapLimitElectronicCashDocumentRequest(LimitEdit limitEdit, String documentName) {

        LimitElectronicCashDocumentRequest request = new LimitElectronicCashDocumentRequest();
        // Only the "preContract" document needs a reference, which is taken from the LimitEdit;
        // any other document name is requested by its type alone.
        if (StringUtils.equalsValue(documentName, "preContract")) {
            request.setDocumentReference(limitEdit.getPreContractReference());
        }
        // The document name is sent unchanged as the document type.
        request.setDocumentType(documentName);
        return request;
    }

    private Document mapLimitElectronicCashDocumentResponse(LimitElectronicCashDocumentResponse limitElectronicCashDocumentResponse) throws Exception {

        Document document = new Document();
        // Same decoding as the onboarding document mapper: the Base64 body becomes raw bytes held
        // in memory, and malformed input throws IllegalArgumentException, which ends the calling
        // stream with onError.
        byte[] bytes = Base64.decode(limitElectronicCashDocumentResponse.getDocument(), Base64.DEFAULT);
        String name = new String(limitElectronicCashDocumentResponse.getDocumentName().getBytes(), StandardCharsets.UTF_8);
        document.setName(name);
        document.setData(bytes);
        return document;
    }

    private Login mapLoginResponse(String sessionId, LoginResponse loginResponse) {

        Login login = new Login();
        // The session id comes from the response envelope, not from the login response, and is set
        // in both branches.
        login.setSessionId(sessionId);
        login.setScaRequired(loginResponse.isScaRequired());
        // When isScaRequired() is false the login carries the authentication method, country list,
        // pop-up message, portal flag, session timeout and agreement types. When it is true only
        // the devices are mapped, and those fields stay unset; mapStrongAuthenticationLoginResult
        // maps the same set of fields from a later result.
        if (!loginResponse.isScaRequired()) {
            login.setAuthenticationMethod(mapAuthenticationMethod(loginResponse.getAuthenticationMethod()));
            login.setCountryList(loginResponse.getCountryList());
            login.setPopUpMessage(loginResponse.getPopUpMessage());
            login.setHasPortal(loginResponse.getHasPortal());
            login.setSessionTimeoutInMinutes(loginResponse.getSessionTimeoutInMinutes());
            // Agreement types are optional; a null list leaves the login's agreement types unset.
            if (loginResponse.getAgreementTypes() != null) {
                login.setAgreementTypes(mapAgreeementTypes(loginResponse.getAgreementTypes()));
            }
        } else {
            // Devices are optional as well; a null list leaves the device list unset.
            if (loginResponse.getDevices() != null) {
                login.setScaLoginDevices(mapGetAuthorizationDevicesResponse(loginResponse.getDevices()));
            }
        }

        return login;
    }

    private PushNotificationConfiguration mapPushNotificationConfiguration(GetPushNotificationTypeConfigurationResponse response) {

        PushNotificationConfiguration pushNotificationConfiguration = new PushNotificationConfiguration();
        pushNotificationConfiguration.setAvailablePushNotificationTypes(response.getAvailablePushNotificationTypes());
        pushNotificationConfiguration.setPushNotificationAccounts(response.getPushNotificationAccounts());
        return pushNotificationConfiguration;
    }

    private SendPrivatraOnboardingRequest mapSendPrivatraOnboardingRequest(String accountIdentifier, String privatraCardRequestToken, String deviceId) {

        // Signed like the other confirmation requests: the hard-coded authentication method name
        // and a signature holding only the device id, with no TAN.
        SendPrivatraOnboardingRequest sendPrivatraOnboardingRequest = new SendPrivatraOnboardingRequest();
        sendPrivatraOnboardingRequest.setAccountIdentifier(accountIdentifier);
        sendPrivatraOnboardingRequest.setPrivatraCardRequestToken(privatraCardRequestToken);
        sendPrivatraOnboardingRequest.setAuthenticationMethodName("kobil");
        Signature signature = new Signature();
        signature.setDeviceId(deviceId);
        sendPrivatraOnboardingRequest.setSignature(signature);
        return sendPrivatraOnboardingRequest;
    }

    private Statement mapStatement(at.melnemex.mbanking.services.backend.model.responses.Statement backendStatement) {

        Statement statement = new Statement();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(backendStatement.getBookingDate());
        // The main amount and the charges both use the statement's own currency.
        Amount amount = new Amount(backendStatement.getAmount(), backendStatement.getCurrency());

        statement.setId(backendStatement.getId());
        statement.setText(backendStatement.getText());
        // The booking and value dates go through CalendarUtils.toCalendar, while the transaction
        // date is passed on as it arrives.
        statement.setBookingDate(CalendarUtils.toCalendar(backendStatement.getBookingDate()));
        statement.setAmount(amount);
        statement.setAdditionalInfo(backendStatement.getAdditionalInfo());
        statement.setValueDate(CalendarUtils.toCalendar(backendStatement.getValueDate()));
        statement.setTransactionDate(backendStatement.getTransactionDate());
        Amount foreignAmount = null;
        // A foreign amount is built only when both the value and its currency are present; a
        // foreign amount without a currency gives null.
        if (backendStatement.getForeignAmount() != null && backendStatement.getForeignCurrency() != null) {
            foreignAmount = new Amount(backendStatement.getForeignAmount(), backendStatement.getForeignCurrency());
        }
        // The exchange rate becomes a BigDecimal and the charges an Amount only when present;
        // otherwise both stay null.
        BigDecimal exchangeRate = (backendStatement.getExchangeRate() != null) ? new BigDecimal(backendStatement.getExchangeRate()) : null;
        Amount bankCommission = (backendStatement.getCharges() != null) ? new Amount(backendStatement.getCharges(), backendStatement.getCurrency()) : null;
        statement.setForeignAmount(foreignAmount);
        statement.setExchangeRate(exchangeRate);
        statement.setCharges(bankCommission);
        statement.setRecipientName(backendStatement.getRecipientName());
        statement.setOriginatorName(backendStatement.getOriginatorName());

        return statement;
    }

    private List<Statement> mapStatements(List<at.melnemex.mbanking.services.backend.model.responses.Statement> backendStatements) {

        List<Statement> statements = new ArrayList<Statement>();
        // A null statement list from the backend yields an empty list, so getStatements can always
        // take size() of the result.
        if (backendStatements != null) {
            for (at.melnemex.mbanking.services.backend.model.responses.Statement backendStatement : backendStatements) {
                statements.add(mapStatement(backendStatement));
            }
        }
        return statements;
    }

    private StrongAuthenticationLoginResult mapStrongAuthenticationLoginResult(GetStrongAuthenticationLoginResultResponse getStrongAuthenticationLoginResultResponse) {

        StrongAuthenticationLoginResult strongAuthenticationLoginResult = new StrongAuthenticationLoginResult();
        // Maps the same fields as the isScaRequired() false branch of mapLoginResponse; here
        // agreement types are appended to the result's existing list instead of being set, and a
        // null list adds nothing.
        strongAuthenticationLoginResult.setAuthenticationMethod(mapAuthenticationMethod(getStrongAuthenticationLoginResultResponse.getAuthenticationMethod()));
        strongAuthenticationLoginResult.setCountryList(getStrongAuthenticationLoginResultResponse.getCountryList());
        strongAuthenticationLoginResult.setHasPortal(getStrongAuthenticationLoginResultResponse.getHasPortal());
        strongAuthenticationLoginResult.setPopUpMessage(getStrongAuthenticationLoginResultResponse.getPopUpMessage());
        strongAuthenticationLoginResult.setSessionTimeoutInMinutes(getStrongAuthenticationLoginResultResponse.getSessionTimeoutInMinutes());
        if (getStrongAuthenticationLoginResultResponse.getAgreementTypes() != null) {
            strongAuthenticationLoginResult.getAgreementTypes().addAll(mapAgreeementTypes(getStrongAuthenticationLoginResultResponse.getAgreementTypes()));
        }
        return strongAuthenticationLoginResult;
    }

    private StrongAuthenticationRequest mapStrongAuthenticationRequest(String deviceId, StrongAuthenticationType strongAuthenticationType) {
        StrongAuthenticationRequest strongAuthenticationRequest = new StrongAuthenticationRequest();
        Signature signature = new Signature();
        strongAuthenticationRequest.setSignature(signature);
        signature.setDeviceId(deviceId);
        strongAuthenticationRequest.setAuthenticationMethodName("kobil");
        // txReference is set to null explicitly, and the strong authentication type is sent by its
        // code, so a null type throws here.
        strongAuthenticationRequest.setTxReference(null);
        strongAuthenticationRequest.setStrongAuthenticationType(strongAuthenticationType.getCode());
        return strongAuthenticationRequest;
    }

    private StrongAuthentication mapStrongAuthenticationResponse(StrongAuthenticationResponse strongAuthenticationResponse) {

        StrongAuthentication strongAuthentication = new StrongAuthentication();
        // The wire txReference is stored as the result's transactionId, next to the verification
        // code.
        strongAuthentication.setTransactionId(strongAuthenticationResponse.getTxReference());
        strongAuthentication.setVerificationCode(strongAuthenticationResponse.getVerificationCode());
        return strongAuthentication;
    }

    private StrongAuthenticationResult mapStrongAuthenticationResult(GetStrongAuthenticationResultResponse getStrongAuthenticationResultResponse) {

        StrongAuthenticationResult strongAuthenticationResult = new StrongAuthenticationResult();
        strongAuthenticationResult.setAuthenticated(getStrongAuthenticationResultResponse.isAuthenticated());
        return strongAuthenticationResult;
    }

    private Template mapTemplate(at.melnemex.mbanking.services.backend.model.Template backendTemplate) {

        Amount amount = null;
        // An amount is created only for a non-empty string and is always in "EUR"; an empty or
        // null amount leaves the template without one.
        if (StringUtils.nullIfEmpty(backendTemplate.getAmount()) != null) {
            amount = new Amount(backendTemplate.getAmount(), "EUR");
        }

        Template template = new Template(
                backendTemplate.getName(),
                amount,
                backendTemplate.getRecipient(),
                backendTemplate.getAccountIdentifier(),
                backendTemplate.getAccountIdentifierPrefix(),
                backendTemplate.getBankIdentifier(),
                backendTemplate.getVariableSymbol(),
                backendTemplate.getConstantSymbol(),
                backendTemplate.getSpecificSymbol()
        );
        // A payment reference takes precedence: when it is present the usage text is not copied at
        // all, otherwise usage becomes the reason of payment.
        if (backendTemplate.getPaymentReference() != null) {
            template.setPaymentReference(backendTemplate.getPaymentReference());
        } else {
            template.setReasonOfPayment(backendTemplate.getUsage());
        }
        template.setSecondaryId(backendTemplate.getSecondaryId());
        // secondaryIdType is parsed only when non-empty, while the raw secondaryId is copied
        // either way.
        if (StringUtils.nullIfEmpty(backendTemplate.getSecondaryIdType()) != null) {
            template.setSecondaryIdType(SecondaryIdType.getByCode(backendTemplate.getSecondaryIdType()));
        }

        return template;
    }

    private List<Template> mapTemplates(List<at.melnemex.mbanking.services.backend.model.Template> backendTemplates) {

        List<Template> templates = new ArrayList<Template>();
        for (at.melnemex.mbanking.services.backend.model.Template backendTemplate : backendTemplates) {
            templates.add(mapTemplate(backendTemplate));
        }
        return templates;
    }

    private String mapTransactionType(TransactionType transactionType) {

        // Translates the app enum to the backend enum through their shared code and sends that
        // code; an app type without a backend counterpart gives null, so the request's transaction
        // type is set to null.
        at.melnemex.mbanking.services.backend.model.requests.TransactionType backendTransactionType = at.melnemex.mbanking.services.backend.model.requests.TransactionType.getByCode(transactionType.getCode());
        return backendTransactionType != null ? backendTransactionType.getCode() : null;
    }

    private Transfer mapTransfer(at.melnemex.mbanking.services.backend.model.Transfer backendTransfer) {

        // Both dates go through CalendarUtils.toCalendar and the amount uses the transfer's
        // currency; the constructor arguments are positional and must keep this order, and
        // getErrors() must be non-null because mapErrors iterates it.
        Calendar executionDate = CalendarUtils.toCalendar(backendTransfer.getExecutionDate());
        Calendar submissionDate = CalendarUtils.toCalendar(backendTransfer.getSubmissionDate());
        Amount amount = new Amount(backendTransfer.getAmount(), backendTransfer.getCurrency());

        Transfer transfer = new Transfer(backendTransfer.getId(),
                backendTransfer.getSettlementAccount(),
                amount,
                executionDate,
                submissionDate,
                backendTransfer.getRecipient(),
                backendTransfer.getAccountIdentifier(),
                backendTransfer.getAccountIdentifierPrefix(),
                backendTransfer.getBankIdentifier(),
                backendTransfer.getVariableSymbol(),
                backendTransfer.getConstantSymbol(),
                backendTransfer.getSpecificSymbol(),
                backendTransfer.getState(),
                backendTransfer.getDocUrl(),
                mapErrors(backendTransfer.getErrors()),
                backendTransfer.getSecondaryId(),
                backendTransfer.getSecondaryIdType(),
                backendTransfer.getUsage(),
                backendTransfer.getPaymentReference()
        );
        // executionType is parsed only when non-empty.
        if (StringUtils.nullIfEmpty(backendTransfer.getExecutionType()) != null) {
            transfer.setExecutionType(ExecutionType.getByCode(backendTransfer.getExecutionType()));
        }

        return transfer;
    }

    private TransferRequest mapTransferRequest(TransferData transferData) {

        TransferRequest transferRequest = new TransferRequest();
        transferRequest.setSettlementAccount(transferData.getSettlementAccount());
        transferRequest.setAccountOwner(transferData.getAccountOwner());
        // The amount is sent as the toString() of its value plus the currency code; getAmount()
        // must be non-null.
        transferRequest.setAmount(transferData.getAmount().getAmount().toString());
        transferRequest.setCurrency(transferData.getAmount().getCurrencyCode());
        transferRequest.setRecipient(transferData.getRecipient());

        // An IBAN or BIC form, when present on the TransferData, is sent instead of the raw
        // identifier; mapTransferResponse is where those fields are filled from a response.
        transferRequest.setAccountIdentifier(transferData.getAccountIdentifierAsIban() == null ? transferData.getAccountIdentifier() : transferData.getAccountIdentifierAsIban());
        transferRequest.setAccountIdentifierPrefix(transferData.getAccountIdentifierPrefix());
        transferRequest.setBankIdentifier(transferData.getBankIdentifierAsBic() == null ? transferData.getBankIdentifier() : transferData.getBankIdentifierAsBic());

        transferRequest.setVariableSymbol(transferData.getVariableSymbol());
        transferRequest.setConstantSymbol(transferData.getConstantSymbol());
        transferRequest.setSpecificSymbol(transferData.getSpecificSymbol());

        // executionDate must be set, since it is sent as epoch milliseconds without a null check.
        transferRequest.setExecutionDate(transferData.getExecutionDate().getTimeInMillis());

        // Payment reference and usage are exclusive on the wire: usage is sent only when there is
        // no payment reference.
        if (transferData.getPaymentReference() != null) {
            transferRequest.setPaymentReference(transferData.getPaymentReference());
        } else {
            transferRequest.setUsage(transferData.getReasonOfPayment());
        }

        transferRequest.setAuthenticationMethodName(transferData.getAuthenticationMethodName());
        // checkOnly, txReference and signature are copied unchanged; this mapper does not choose
        // between a check and a signed submission.
        transferRequest.setCheckOnly(transferData.isCheckOnly());
        transferRequest.setTxReference(transferData.getTxReference());
        transferRequest.setSignature(transferData.getSignature());
        transferRequest.setSaveRecipient(transferData.isSaveRecipient());
        transferRequest.setExecutionType(transferData.getExecutionType());
        transferRequest.setSecondaryId(transferData.getSecondaryId());
        transferRequest.setSecondaryIdType(transferData.getSecondaryIdType());
        transferRequest.setSecondaryIdAsIban(transferData.getSecondaryIdAsIban());

        return transferRequest;
    }

    private TransferData mapTransferResponse(TransferResponse response) {

        // Returns a new TransferData holding only the IBAN and BIC forms, the status document URL,
        // the transaction reference and the secondary id as IBAN, not the fields of the original
        // transfer.
        TransferData td = new TransferData();
        td.setAccountIdentifierAsIban(response.getAccountIdentifierAsIban());
        td.setBankIdentifierAsBic(response.getBankIdentifierAsBic());
        td.setTransferStateDocUrl(response.getTransferStateDocUrl());
        td.setTxReference(response.getTxReference());
        td.setSecondaryIdAsIban(response.getSecondaryIdAsIban());
        return td;
    }

    private List<Transfer> mapTransfers(List<at.melnemex.mbanking.services.backend.model.Transfer> backendTransfers) {

        List<Transfer> transfers = new ArrayList<>();
        for (at.melnemex.mbanking.services.backend.model.Transfer backendTransfer : backendTransfers) {
            transfers.add(mapTransfer(backendTransfer));
        }
        return transfers;
    }

    private UpdateAffirmationAgreementRequest mapUpdateAffirmationAgreementRequest(boolean isAgreed, String deviceId) {

        // Signed like the other agreement updates: the hard-coded authentication method name and a
        // signature holding only the device id, with no TAN.
        UpdateAffirmationAgreementRequest updateAffirmationAgreementRequest = new UpdateAffirmationAgreementRequest();
        updateAffirmationAgreementRequest.setAgreed(isAgreed);
        updateAffirmationAgreementRequest.setAuthenticationMethodName("kobil");
        Signature signature = new Signature();
        signature.setDeviceId(deviceId);
        updateAffirmationAgreementRequest.setSignature(signature);
        return updateAffirmationAgreementRequest;
    }

    private UpdateAuthorizationDeviceNameRequest mapUpdateAuthorizationDeviceRequest(AuthorizationDevice authorizationDevice) {

        // Only id and name are sent; state changes go through
        // mapChangeAuthorizationDeviceStateRequest instead.
        UpdateAuthorizationDeviceNameRequest request = new UpdateAuthorizationDeviceNameRequest();
        request.setId(authorizationDevice.getId());
        request.setName(authorizationDevice.getName());
        return request;
    }

    private AuthorizationDevice mapUpdateAuthorizationDeviceResponse(UpdateAuthorizationDeviceNameResponse response) {

        // Returns null when the response carries no device.
        if (response.getDevice() != null) {
            return mapAuthorizationDevice(response.getDevice());
        } else {
            return null;
        }
    }

    private UpdateContactDataAgreementRequest mapUpdateContactDataRequest(ContactDataAgreement contactDataAgreement, String deviceId) {

        // Sends both notification contact values together with the same hard-coded method name and
        // device-only signature as the other agreement updates.
        UpdateContactDataAgreementRequest request = new UpdateContactDataAgreementRequest();
        request.setNotificationEmail(contactDataAgreement.getNotificationEmail());
        request.setNotificationMobilePhone(contactDataAgreement.getNotificationMobilePhone());
        request.setAuthenticationMethodName("kobil");
        Signature signature = new Signature();
        signature.setDeviceId(deviceId);
        request.setSignature(signature);
        return request;
    }

    private UpdateEBoxAgreementRequest mapUpdateEboxAgreementRequest(boolean isSendToEbox, String deviceId) {

        // The ebox flag goes out with the same hard-coded method name and device-only signature as
        // the other agreement updates.
        UpdateEBoxAgreementRequest request = new UpdateEBoxAgreementRequest();
        request.setSendToEBox(isSendToEbox);
        request.setAuthenticationMethodName("kobil");
        Signature signature = new Signature();
        signature.setDeviceId(deviceId);
        request.setSignature(signature);
        return request;
    }

    private LimitOrderResponse mapUpdateElectronicCashLimitResponse(UpdateLimitElectronicCashResponse response) {

        LimitOrderResponse limitOrderResponse = new LimitOrderResponse();
        // Keeps the transaction reference, the order document URL and the preContractReference.
        limitOrderResponse.setTxReference(response.getTxReference());
        limitOrderResponse.setOrderDocumentUrl(response.getOrderDocumentUrl());
        limitOrderResponse.setPreContractReference(response.getPreContractReference());
        return limitOrderResponse;
    }

    private AbstractPushNotificationSetting mapUpdatePushNotificationSettingResponse(UpdatePushNotificationSettingResponse response) {

        // Checks the type code before dispatching; an unknown code returns null without calling
        // mapAbstractPushNotificationSetting.
        PushNotificationSettingType type = PushNotificationSettingType.getByCode(response
                .getPushNotificationSetting().getNotificationType());
        if (type == null) {
            String notificationType = response.getPushNotificationSetting().getNotificationType();
            return null;
        }

        return mapAbstractPushNotificationSetting(response.getPushNotificationSetting());
    }

    /*
     ********************
     * REQUESTS
     ********************
     */

    @Override
    public Observable<AuthorizationDevice> changeAuthorizationDeviceState(final String sessionId, final @NonNull AuthorizationDevice authorizationDevice) {

        // The UEM action is entered and the envelope built when the method is called, but nothing
        // is sent until the returned Observable is subscribed; the emitted device is the one from
        // the response, mapped by mapChangeAuthorizationDeviceStateResponse.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setChangeAuthorizationDeviceStateRequest(mapChangeAuthorizationDeviceStateRequest(authorizationDevice));

        // flatMap over a single Observable.just with delayErrors false and unbounded concurrency
        // behaves like map here. getRequestSet is evaluated while the chain is assembled, after
        // the sub-request was set, so the set already names ChangeAuthorizationDeviceStateRequest.
        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapChangeAuthorizationDeviceStateResponse(getResponse(backendResponse, ChangeAuthorizationDeviceStateResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<AuthorizationDevice>applySchedulers())
                .compose(this.<AuthorizationDevice>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    /**
     * A check call: success emits a placeholder Object, while a failing check arrives as the
     * ApiException thrown by getResponse, so subscribers learn the outcome from onNext versus
     * onError rather than from the item.
     */
    @Override
    public Observable checkBankIdentifier(String sessionId, String bic, String accountNumber) {

        CheckBankIdentifierRequest bankIdentifierRequest = new CheckBankIdentifierRequest();
        bankIdentifierRequest.setBankIdentifier(bic);
        bankIdentifierRequest.setAccountNumber(accountNumber);

        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setCheckBankIdentifierRequest(bankIdentifierRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {
            CheckBankIdentifierResponse checkBankIdentifierResponse = getResponse(backendResponse, CheckBankIdentifierResponse.class);
            return Observable.just(new Object());
        }, false, Integer.MAX_VALUE).compose(this.<Object>applySchedulers())
                .compose(this.<Object>appendDynatrace(uemAction, getRequestSet(backendRequest)));

    }

    /**
     * Same contract as checkBankIdentifier: a plain Object on a success code and an ApiException
     * for any other result code.
     */
    @Override
    public Observable checkIban(String sessionId, String iban) {

        CheckIbanRequest ibanRequest = new CheckIbanRequest();
        ibanRequest.setIban(iban);
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setCheckIbanRequest(ibanRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {
            CheckIbanResponse checkIbanResponse = getResponse(backendResponse, CheckIbanResponse.class);
            return Observable.just(new Object());
        }, false, Integer.MAX_VALUE).compose(this.<Object>applySchedulers())
                .compose(this.<Object>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<EBoxMessage> confirmEboxMessage(String sessionId, String eboxMessageUuid, String message) {

        // The message parameter is sent as the confirmation type, and the emitted value is the
        // message the backend returns, mapped by mapEboxMessage.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        ConfirmEBoxMessageRequest confirmEBoxMessageRequest = new ConfirmEBoxMessageRequest();
        confirmEBoxMessageRequest.setMessageUuid(eboxMessageUuid);
        confirmEBoxMessageRequest.setConfirmationType(message);
        backendRequest.getRequest().get(0).setConfirmEBoxMessageRequest(confirmEBoxMessageRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {

            ConfirmEBoxMessageResponse confirmEboxMessageResponse = getResponse(backendResponse, ConfirmEBoxMessageResponse.class);
            return mapEboxMessage(confirmEboxMessageResponse.geteBoxMessage());
        }).compose(this.<EBoxMessage>applySchedulers())
                .compose(this.<EBoxMessage>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<AuthorizationDeviceActivationCode> createAuthorizationDevice(String sessionId, String authorizationDeviceName, String securityToken) {

        // securityToken becomes the device id in the signature of the registration request, and
        // the emitted activation code carries the decoded QR image when one was sent.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setCreateAuthorizationDeviceRequest(mapCreateAuthorizationDeviceRequest(authorizationDeviceName, securityToken));
        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapCreateAuthorizationDeviceResponse(getResponse(backendResponse, CreateAuthorizationDeviceResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<AuthorizationDeviceActivationCode>applySchedulers())
                .compose(this.<AuthorizationDeviceActivationCode>appendDynatrace(uemAction, getRequestSet(backendRequest)));

    }

    @Override
    public Observable<AuthorizationDevice> deleteAuthorizationDevice(String sessionId, AuthorizationDevice authorizationDevice) {

        // Emits an empty AuthorizationDevice on success; the caller's device object is not
        // returned.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setDeleteAuthorizationDeviceRequest(mapDeleteAuthorizationDeviceRequest(authorizationDevice));
        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapDeleteAuthorizationDeviceResponse(getResponse(backendResponse, DeleteAuthorizationDeviceResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<AuthorizationDevice>applySchedulers())
                .compose(this.<AuthorizationDevice>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<Boolean> deleteEboxMessage(String sessionId, String eboxMessageUuid) {

        // Emits TRUE for any response that arrives; this envelope is not passed through
        // getResponse, so a non-success result code is not turned into an ApiException here.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        DeleteEBoxMessageRequest deleteEBoxMessageRequest = new DeleteEBoxMessageRequest();
        deleteEBoxMessageRequest.setMessageUuid(eboxMessageUuid);
        backendRequest.getRequest().get(0).setDeleteEBoxMessageRequest(deleteEBoxMessageRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> Boolean.TRUE)
                .compose(this.<Boolean>applySchedulers())
                .compose(this.<Boolean>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<OrderRecipient> deleteOrderRecipient(String sessionId, @NonNull OrderRecipient orderRecipient) {

        // Only the uuid is sent; once getResponse has confirmed success, the same OrderRecipient
        // instance the caller passed in is emitted.
        UemAction uemAction = enterDynatraceAction();
        String uuid = orderRecipient.getUuid();
        BackendRequest backendRequest = createBackendRequest();
        DeleteOrderRecipientRequest deleteOrderRecipientRequest = new DeleteOrderRecipientRequest();
        deleteOrderRecipientRequest.setUuid(orderRecipient.getUuid());
        backendRequest.getRequest().get(0).setDeleteOrderRecipientRequest(deleteOrderRecipientRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            DeleteOrderRecipientResponse deleteOrderRecipientResponse = getResponse(backendResponse, DeleteOrderRecipientResponse.class);
            return Observable.just(orderRecipient);
        }, false, Integer.MAX_VALUE).compose(this.<OrderRecipient>applySchedulers())
                .compose(this.<OrderRecipient>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<AbstractPushNotificationSetting> deletePushNotificationSetting(String sessionId, AbstractPushNotificationSetting pushNotificationSetting) {

        // Like deleteOrderRecipient, this emits the caller's own setting instance once getResponse
        // has confirmed success.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setDeletePushNotificationSettingRequest(mapDeletePushNotificationSettingRequest(pushNotificationSetting));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> {

                    DeletePushNotificationSettingResponse deletePushNotificationSettingResponse = getResponse(backendResponse, DeletePushNotificationSettingResponse.class);
                    return Observable.just(pushNotificationSetting);
                }, false, Integer.MAX_VALUE).compose(this.<AbstractPushNotificationSetting>applySchedulers())
                .compose(this.<AbstractPushNotificationSetting>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<AAccount>> getAccounts(@NonNull String sessionId, boolean cacheData) {

        // cacheData is forwarded as useCachedAccounts, and accountMapper turns the backend
        // accounts into AAccount models.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetAccountsRequest getAccountsRequest = new GetAccountsRequest();
        getAccountsRequest.setUseCachedAccounts(cacheData);
        backendRequest.getRequest().get(0).setGetAccountsRequest(getAccountsRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {

            GetAccountsResponse getAccountsResponse = getResponse(backendResponse, GetAccountsResponse.class);
            return accountMapper.toAccounts(getAccountsResponse.getAccounts());
        }).compose(this.<List<AAccount>>applySchedulers())
                .compose(this.<List<AAccount>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<Adviser> getAdviser(String sessionId) {

        // The request has no fields; the single adviser in the response is converted by
        // mapAdviser.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        AdviserRequest adviserRequest = new AdviserRequest();
        backendRequest.getRequest().get(0).setAdviserRequest(adviserRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            AdviserResponse adviserResponse = getResponse(backendResponse, AdviserResponse.class);
            return Observable.just(mapAdviser(adviserResponse.getAdviser()));
        }, false, Integer.MAX_VALUE).compose(this.<Adviser>applySchedulers())
                .compose(this.<Adviser>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<AffirmationAgreement> getAffirmationAgreement(String sessionId) {

        // The emitted agreement holds the agreed flag and one AgreementDocument per document in
        // the response.
        UemAction uemAction = enterDynatraceAction();
        GetAffirmationAgreementRequest affirmationAgreementRequest = new GetAffirmationAgreementRequest();

        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setGetAffirmationAgreementRequest(affirmationAgreementRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            GetAffirmationAgreementResponse getAffirmationAgreementResponse = getResponse(backendResponse, GetAffirmationAgreementResponse.class);
            AffirmationAgreement affirmationAgreement = new AffirmationAgreement();
            affirmationAgreement.setAgreed(getAffirmationAgreementResponse.isAgreed());

            // Each document keeps only its name and URL; getDocuments() of the response must be
            // non-null.
            for (DocumentUrlResponse documentUrlResponse : getAffirmationAgreementResponse.getDocuments()) {
                affirmationAgreement.getDocuments().add(new AgreementDocument(documentUrlResponse.getName(), documentUrlResponse.getUrl()));
            }

            return Observable.just(affirmationAgreement);
        }, false, Integer.MAX_VALUE).compose(this.<AffirmationAgreement>applySchedulers())
                .compose(this.<AffirmationAgreement>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<AuthorizationDevice>> getAuthorizationDevices(String sessionId, boolean isSignableOnly) {

        // isSignableOnly is forwarded as signableOnly, and the returned device list is mapped
        // entry by entry in backend order.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        final GetAuthorizationDevicesRequest getAuthorizationDevicesRequest = new GetAuthorizationDevicesRequest();
        getAuthorizationDevicesRequest.setSignableOnly(isSignableOnly);
        backendRequest.getRequest().get(0).setGetAuthorizationDevicesRequest(getAuthorizationDevicesRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapGetAuthorizationDevicesResponse(getResponse(backendResponse, GetAuthorizationDevicesResponse.class).getDevices())),
                        false, Integer.MAX_VALUE).compose(this.<List<AuthorizationDevice>>applySchedulers())
                .compose(this.<List<AuthorizationDevice>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<AccountBalance>> getBalance(String sessionId) {

        // The request has no fields; each backend balance keeps its account number, available
        // amount and balance.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        BalanceRequest balanceRequest = new BalanceRequest();
        backendRequest.getRequest().get(0).setBalanceRequest(balanceRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .map(backendResponse -> {

                    BalanceResponse getBalanceResponse = getResponse(backendResponse, BalanceResponse.class);
                    return mapAccountBalances(getBalanceResponse.getAccounts());
                }).compose(this.<List<AccountBalance>>applySchedulers())
                .compose(this.<List<AccountBalance>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<PrivatraOnboardingData> getPrivatraOnboarding(String sessionId) {

        // Returns the onboarding accounts and document references; the documents themselves are
        // fetched one by one through getPrivatraOnboardingDocuments.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetPrivatraOnboardingRequest getPrivatraOnboardingRequest = new GetPrivatraOnboardingRequest();
        backendRequest.getRequest().get(0).setGetPrivatraOnboardingRequest(getPrivatraOnboardingRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapGetPrivatraOnboardingResponse(getResponse(backendResponse, GetPrivatraOnboardingResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<PrivatraOnboardingData>applySchedulers())
                .compose(this.<PrivatraOnboardingData>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<Document> getPrivatraOnboardingDocuments(String sessionId, String documentType) {
        // documentType selects the document, and the response is decoded into a Document holding
        // its name and raw bytes.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        PrivatraDocumentRequest privatraDocumentRequest = new PrivatraDocumentRequest();
        privatraDocumentRequest.setDocumentType(documentType);
        backendRequest.getRequest().get(0).setPrivatraDocumentRequest(privatraDocumentRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapPrivatraDocumentResponse(getResponse(backendResponse, PrivatraDocumentResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<Document>applySchedulers())
                .compose(this.<Document>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<Boolean> getPrivatraOnboardingResult(String sessionId, String transactionId, TransactionType transactionType) {

        // Emits TRUE once the result response arrives with a success code, and nothing else is
        // read from it; a transaction type without a backend counterpart is sent as null.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetPrivatraOnboardingResultRequest getPrivatraOnboardingResultRequest = new GetPrivatraOnboardingResultRequest();
        getPrivatraOnboardingResultRequest.setTransactionId(transactionId);
        getPrivatraOnboardingResultRequest.setTransactionType(mapTransactionType(transactionType));
        backendRequest.getRequest().get(0).setGetPrivatraOnboardingResultRequest(getPrivatraOnboardingResultRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {
            GetPrivatraOnboardingResultResponse getPrivatraOnboardingResultResponse = getResponse(backendResponse, GetPrivatraOnboardingResultResponse.class);
            return Observable.just(Boolean.TRUE);
        }, false, Integer.MAX_VALUE).compose(this.<Boolean>applySchedulers())
                .compose(this.<Boolean>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<ContactDataAgreement> getContactData(String sessionId) {

        // The request has no fields; only the notification email and mobile phone are read from
        // the response.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetContactDataAgreementRequest getContactDataAgreementRequest = new GetContactDataAgreementRequest();
        backendRequest.getRequest().get(0).setGetContactDataAgreementRequest(getContactDataAgreementRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapGetContactDataAgreementResponse(getResponse(backendResponse, GetContactDataAgreementResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<ContactDataAgreement>applySchedulers())
                .compose(this.<ContactDataAgreement>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<AgreementTransactionResult> getContactDataAgreementResult(String sessionId, String transactionId, TransactionType transactionType) {

        // Emits a new, empty AgreementTransactionResult after getResponse succeeds; no fields of
        // the response are copied into it.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetAgreementResultRequest getAgreementResultRequest = new GetAgreementResultRequest();
        getAgreementResultRequest.setTransactionId(transactionId);
        getAgreementResultRequest.setTransactionType(mapTransactionType(transactionType));
        backendRequest.getRequest().get(0).setGetAgreementResultRequest(getAgreementResultRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            GetAgreementResultResponse getAgreementResultResponse = getResponse(backendResponse, GetAgreementResultResponse.class);
            AgreementTransactionResult agreementTransactionResult = new AgreementTransactionResult();
            return Observable.just(agreementTransactionResult);
        }, false, Integer.MAX_VALUE).compose(this.<AgreementTransactionResult>applySchedulers())
                .compose(this.<AgreementTransactionResult>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<ConverterExchangeRateCurrency>> getConverterExchangeRates() {

        // Sent without a session id, so the session header is left out; the tracing tag header is
        // still added.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        ConverterExchangeRateRequest converterExchangeRateRequest = new ConverterExchangeRateRequest();
        backendRequest.getRequest().get(0).setConverterExchangeRateRequest(converterExchangeRateRequest);

        return backendInterface.post(backendRequest, getHeaderMap(null, uemAction)).map(backendResponse -> {

            ConverterExchangeRateResponse converterExchangeRateResponse = getResponse(backendResponse, ConverterExchangeRateResponse.class);
            return mapConverterExchangeRates(converterExchangeRateResponse.getCurrencies());
        }).compose(this.<List<ConverterExchangeRateCurrency>>applySchedulers())
                .compose(this.<List<ConverterExchangeRateCurrency>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    /**
     * Also sent without a session id; the currency codes are passed on as given, and each response
     * entry becomes a currency with both conversion rates.
     */
    public Observable<List<CountryExchangeRateCurrency>> getCountryExchangeRates(@NonNull List<String> currencies) {

        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        CountryExchangeRateRequest countryExchangeRateRequest = new CountryExchangeRateRequest();
        countryExchangeRateRequest.setCurrencies(currencies);
        backendRequest.getRequest().get(0).setCountryExchangeRateRequest(countryExchangeRateRequest);

        return backendInterface.post(backendRequest, getHeaderMap(null, uemAction)).map(backendResponse -> {
            CountryExchangeRateResponse countryExchangeRateResponse = getResponse(backendResponse, CountryExchangeRateResponse.class);
            return mapCountryExchangeRates(countryExchangeRateResponse.getCurrencies());
        }).compose(this.<List<CountryExchangeRateCurrency>>applySchedulers())
                .compose(this.<List<CountryExchangeRateCurrency>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<CreateAuthorizationDeviceTransactionResult> getCreateAuthorizationDeviceTransactionResult(String sessionId, String transactionId, TransactionType transactionType) {

        // The transaction id and mapped type identify the pending device registration, and the
        // answer is mapped with the same QR handling as the registration itself.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetCreateAuthorizationDeviceResultRequest getCreateAuthorizationDeviceResultRequest = new GetCreateAuthorizationDeviceResultRequest();
        getCreateAuthorizationDeviceResultRequest.setTransactionId(transactionId);
        getCreateAuthorizationDeviceResultRequest.setTransactionType(mapTransactionType(transactionType));
        backendRequest.getRequest().get(0).setGetCreateAuthorizationDeviceResultRequest(getCreateAuthorizationDeviceResultRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapGetCreateAuthorizationDeviceResultResponse(getResponse(backendResponse, GetCreateAuthorizationDeviceResultResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<CreateAuthorizationDeviceTransactionResult>applySchedulers())
                .compose(this.<CreateAuthorizationDeviceTransactionResult>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<EBoxMessage>> getEBoxMessages(String sessionId, String eboxUuid, Long from, Long to, String query) {

        // from and to are nullable Long bounds passed on unchanged, together with the ebox uuid
        // and the query string.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetEBoxMessagesRequest getEBoxMessagesRequest = new GetEBoxMessagesRequest();
        getEBoxMessagesRequest.seteBoxUuid(eboxUuid);
        getEBoxMessagesRequest.setFrom(from);
        getEBoxMessagesRequest.setTo(to);
        getEBoxMessagesRequest.setQueryString(query);
        backendRequest.getRequest().get(0).setGetEBoxMessagesRequest(getEBoxMessagesRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {

            GetEBoxMessagesResponse getEBoxMessagesResponse = getResponse(backendResponse, GetEBoxMessagesResponse.class);

            // Important messages come first and the others follow, each group sorted newest first
            // on its own, so an older important message still comes before a newer ordinary one.
            List<EBoxMessage> eBoxMessages = new ArrayList<>();
            eBoxMessages.addAll(mapEboxMessages(getEBoxMessagesResponse.getImportantEBoxMessages()));
            eBoxMessages.addAll(mapEboxMessages(getEBoxMessagesResponse.geteBoxMessages()));

            return eBoxMessages;
        }).compose(this.<List<EBoxMessage>>applySchedulers())
                .compose(this.<List<EBoxMessage>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<ElectronicCashAccount>> getEServiceOrderStateAccountList(String sessionId) {

        // Builds ElectronicCashAccount objects by hand here instead of through accountMapper, from
        // the account fields in the order state list.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetEServiceOrderStateAccountListRequest getEServiceOrderStateAccountListRequest = new GetEServiceOrderStateAccountListRequest();
        backendRequest.getRequest().get(0).setGetEServiceOrderStateAccountListRequest(getEServiceOrderStateAccountListRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {

            GetEServiceOrderStateAccountListResponse getEServiceOrderStateAccountListResponse = getResponse(
                    backendResponse, GetEServiceOrderStateAccountListResponse.class);
            List<ElectronicCashAccount> electronicCashAccounts = new ArrayList<>();

            for (EServiceOrderStateAccount account : getEServiceOrderStateAccountListResponse.geteServiceOrderStateAccounts()) {
                ElectronicCashAccount electronicCashAccount = new ElectronicCashAccount();
                // These accounts get fixed presentation values rather than values from the
                // response: category 0, category name "tmpCategory", the DEBITCARD display type
                // and product name "EC".
                electronicCashAccount.setCategory(0);
                electronicCashAccount.setCategoryName("tmpCategory");
                electronicCashAccount.setDisplayType(AAccount.DisplayType.DEBITCARD);
                electronicCashAccount.setProductName("EC");
                electronicCashAccount.setAccountName(account.getAccountName());
                electronicCashAccount.setAccountOwner(account.getAccountOwner());
                electronicCashAccount.setNumber(account.getAccountNumber());
                electronicCashAccount.setAccountIdentifier(account.getAccountIdentifier());
                electronicCashAccount.setCardIndex(account.getCardIndex());
                electronicCashAccounts.add(electronicCashAccount);
            }
            return electronicCashAccounts;
        }).compose(this.<List<ElectronicCashAccount>>applySchedulers())
                .compose(this.<List<ElectronicCashAccount>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<AEServiceOrderState>> getEServiceOrderStates(String sessionId, String accountNumber, String cardIndex) {

        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        EServiceOrderStateRequest eServiceOrderStateRequest = new EServiceOrderStateRequest();
        // The sub-request is attached before its fields are set; this works because the envelope
        // holds the same object, and all setting is done before post and getRequestSet read it.
        backendRequest.getRequest().get(0).seteServiceOrderStateRequest(eServiceOrderStateRequest);
        eServiceOrderStateRequest.setAccountNumber(accountNumber);
        eServiceOrderStateRequest.setCardIndex(cardIndex);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {
            EServiceOrderStateResponse eServiceOrderStateResponse = getResponse(backendResponse, EServiceOrderStateResponse.class);
            return mapEServiceOrderStates(eServiceOrderStateResponse.getOrders());
        }).compose(this.<List<AEServiceOrderState>>applySchedulers())
                .compose(this.<List<AEServiceOrderState>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<EboxAgreement> getEboxAgreement(String sessionId) {

        // The request has no fields, and only the sendToEBox flag is read from the response.
        UemAction uemAction = enterDynatraceAction();
        GetEBoxAgreementRequest getEBoxAgreementRequest = new GetEBoxAgreementRequest();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setGetEBoxAgreementRequest(getEBoxAgreementRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {
            GetEBoxAgreementResponse getEBoxAgreementResponse = getResponse(backendResponse, GetEBoxAgreementResponse.class);
            EboxAgreement agreement = new EboxAgreement();
            agreement.setSendToEBox(getEBoxAgreementResponse.isSendToEBox());
            return Observable.just(agreement);
        }, false, Integer.MAX_VALUE).compose(this.<EboxAgreement>applySchedulers())
                .compose(this.<EboxAgreement>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<EBoxMessageAttachmentData> getEboxMessageAttachment(String sessionId, String attachmentUuid) {

        // The attachment is identified only by its uuid, and its whole document is decoded into
        // memory by mapEboxMessageAttachmentData.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetEBoxMessageAttachmentRequest getEBoxMessageAttachmentRequest = new GetEBoxMessageAttachmentRequest();
        getEBoxMessageAttachmentRequest.setAttachmentUuid(attachmentUuid);
        backendRequest.getRequest().get(0).setGetEBoxMessageAttachmentRequest(getEBoxMessageAttachmentRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {
            GetEBoxMessageAttachmentResponse getEBoxMessageAttachmentResponse = getResponse(backendResponse, GetEBoxMessageAttachmentResponse.class);
            return mapEboxMessageAttachmentData(getEBoxMessageAttachmentResponse);
        }).compose(this.<EBoxMessageAttachmentData>applySchedulers())
                .compose(this.<EBoxMessageAttachmentData>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<EBoxMessageDetail>> getEboxMessageConversation(String sessionId, String messageUuid) {

        // Returns the conversation of one message as details sorted newest first by
        // mapEboxMessageDetails.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetEBoxMessageConversationRequest getEBoxMessageConversationRequest = new GetEBoxMessageConversationRequest();
        getEBoxMessageConversationRequest.setMessageUuid(messageUuid);
        backendRequest.getRequest().get(0).setGetEBoxMessageConversationRequest(getEBoxMessageConversationRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {
            GetEBoxMessageConversationResponse messageConversationResponse = getResponse(backendResponse, GetEBoxMessageConversationResponse.class);
            return mapEboxMessageDetails(messageConversationResponse.geteBoxConversation());
        }).compose(this.<List<EBoxMessageDetail>>applySchedulers())
                .compose(this.<List<EBoxMessageDetail>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<EboxStatistic> getEboxStatistic(String sessionId) {

        // Only the counts of important and unread messages are read from the response.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetEBoxStatisticRequest getEBoxStatisticRequest = new GetEBoxStatisticRequest();
        backendRequest.getRequest().get(0).setGetEBoxStatisticRequest(getEBoxStatisticRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {
            GetEBoxStatisticResponse getEBoxStatisticResponse = getResponse(backendResponse, GetEBoxStatisticResponse.class);
            return Observable.just(mapEboxStatisticResponse(getEBoxStatisticResponse));
        }, false, Integer.MAX_VALUE).compose(this.<EboxStatistic>applySchedulers())
                .compose(this.<EboxStatistic>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<EBox>> getEboxes(String sessionId) {

        // Each ebox keeps its uuid, names and sizes, in backend order.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetEBoxesRequest getEBoxesRequest = new GetEBoxesRequest();
        backendRequest.getRequest().get(0).setGetEBoxesRequest(getEBoxesRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {
            GetEBoxesResponse getEBoxesResponse = getResponse(backendResponse, GetEBoxesResponse.class);
            return mapEboxes(getEBoxesResponse.geteBoxes());
        }).compose(this.<List<EBox>>applySchedulers())
                .compose(this.<List<EBox>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<ElectronicCashAccount>> getElectronicCashAccounts(@NonNull String sessionId) {

        // The request has no fields, and the accounts are converted by
        // accountMapper.toElectronicCashAccounts.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetElectronicCashAccountsRequest getElectronicCashAccountsRequest = new GetElectronicCashAccountsRequest();
        backendRequest.getRequest().get(0).setGetElectronicCashAccountsRequest(getElectronicCashAccountsRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {
            GetElectronicCashAccountsResponse getElectronicCashAccountsResponse = getResponse(backendResponse, GetElectronicCashAccountsResponse.class);
            return accountMapper.toElectronicCashAccounts(getElectronicCashAccountsResponse.getElectronicCashAccounts());
        }).compose(this.<List<ElectronicCashAccount>>applySchedulers())
                .compose(this.<List<ElectronicCashAccount>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<LimitElectronicCash> getElectronicCashLimit(String sessionId, String accountNumber, String cardIndex) {

        // Account number and card index select the card; every amount of the result shares the
        // response currency, as mapGetLimitElectronicCashResponse builds it.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetLimitElectronicCashRequest getLimitElectronicCashRequest = new GetLimitElectronicCashRequest();
        getLimitElectronicCashRequest.setAccountNumber(accountNumber);
        getLimitElectronicCashRequest.setCardIndex(cardIndex);
        backendRequest.getRequest().get(0).setGetLimitElectronicCashRequest(getLimitElectronicCashRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapGetLimitElectronicCashResponse(getResponse(backendResponse, GetLimitElectronicCashResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<LimitElectronicCash>applySchedulers())
                .compose(this.<LimitElectronicCash>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<Document> getElectronicCashLimitDocuments(final String sessionId, final LimitEdit limitEdit, final String documentName) {

        // documentName decides whether the preContract reference from limitEdit is sent, and the
        // answer is decoded into a Document with raw bytes.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setLimitElectronicCashDocumentRequest(mapLimitElectronicCashDocumentRequest(limitEdit, documentName));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapLimitElectronicCashDocumentResponse(getResponse(backendResponse, LimitElectronicCashDocumentResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<Document>applySchedulers())
                .compose(this.<Document>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<EncryptedUserData> getEncryptedUserData(String sessionId, String login, String rootingIndicator) {

        // login goes into the user field and rootingIndicator into the password field; only the
        // encrypted data of the response is kept.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        EncryptUserDataRequest encryptUserDataRequest = new EncryptUserDataRequest();
        encryptUserDataRequest.setPassword(rootingIndicator);
        encryptUserDataRequest.setUser(login);
        backendRequest.getRequest().get(0).setEncryptUserDataRequest(encryptUserDataRequest);
        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapEncryptedUserData(getResponse(backendResponse, EncryptUserDataResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<EncryptedUserData>applySchedulers())
                .compose(this.<EncryptedUserData>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<KycStateData> getKycState(String sessionId) {

        // Only the transaction-blocked flag and the state type are read from the response.
        UemAction uemAction = enterDynatraceAction();
        GetKycStateRequest getKycStateRequest = new GetKycStateRequest();

        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setGetKycStateRequest(getKycStateRequest);
        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            GetKycStateResponse getKycStateResponse = getResponse(backendResponse, GetKycStateResponse.class);
            return Observable.just(mapKycStateData(getKycStateResponse));
        }, false, Integer.MAX_VALUE).compose(this.<KycStateData>applySchedulers())
                .compose(this.<KycStateData>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<PushNotificationConfiguration> getPushNotificationConfiguration(String sessionId) {

        // The available notification types and accounts are copied as given in the response.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetPushNotificationTypeConfigurationRequest getPushNotificationTypeConfigurationRequest = new GetPushNotificationTypeConfigurationRequest();
        backendRequest.getRequest().get(0).setGetPushNotificationTypeConfigurationRequest(getPushNotificationTypeConfigurationRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            GetPushNotificationTypeConfigurationResponse response = getResponse(backendResponse, GetPushNotificationTypeConfigurationResponse.class);
            return Observable.just(mapPushNotificationConfiguration(response));
        }, false, Integer.MAX_VALUE).compose(this.<PushNotificationConfiguration>applySchedulers())
                .compose(this.<PushNotificationConfiguration>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<PushNotificationSettings> getPushNotificationSettings(String sessionId, String firebaseToken) {

        // The push token is sent as fcmToken; the emitted settings combine the overall active flag
        // with the per-type list, which may hold null entries for unknown types.
        GetPushNotificationSettingsRequest getPushNotificationSettingsRequest = new GetPushNotificationSettingsRequest();

        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        getPushNotificationSettingsRequest.setFcmToken(firebaseToken);
        backendRequest.getRequest().get(0).setGetPushNotificationSettingsRequest(getPushNotificationSettingsRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            GetPushNotificationSettingsResponse getPushNotificationSettingsResponse = getResponse(backendResponse, GetPushNotificationSettingsResponse.class);
            return Observable.just(new PushNotificationSettings(getPushNotificationSettingsResponse.isActive(), mapGetPushNotificationSettingsResponse(getPushNotificationSettingsResponse)));
        }, false, Integer.MAX_VALUE).compose(this.<PushNotificationSettings>applySchedulers())
                .compose(this.<PushNotificationSettings>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<GetSecuritiesResponse> getSecurities(String sessionId, String accountNumber) {

        // Emits the GetSecuritiesResponse itself, without mapping it to an app model.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetSecuritiesRequest getSecuritiesRequest = new GetSecuritiesRequest();
        getSecuritiesRequest.setAccountNumber(accountNumber);
        backendRequest.getRequest().get(0).setGetSecuritiesRequest(getSecuritiesRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(getResponse(backendResponse, GetSecuritiesResponse.class)),
                        false, Integer.MAX_VALUE).compose(this.<GetSecuritiesResponse>applySchedulers())
                .compose(this.<GetSecuritiesResponse>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<StatementsData> getStatements(String sessionId, String accountNumber, int noOfRows, String startAfterId) {

        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        final GetStatementsRequest getStatementsRequest = new GetStatementsRequest();
        getStatementsRequest.setMaxRows(noOfRows);
        getStatementsRequest.setAccountNumber(accountNumber);
        // startAfterId is sent as fromRowId, so each page continues after the row the caller
        // names.
        getStatementsRequest.setFromRowId(startAfterId);
        // Context id 1 is used here and 2 in searchStatements; both calls share
        // GetStatementsRequest and differ only in this value and in the filter fields.
        getStatementsRequest.setContextId(1);
        backendRequest.getRequest().get(0).setGetStatementsRequest(getStatementsRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            GetStatementsResponse getStatementsResponse = getResponse(backendResponse, GetStatementsResponse.class);
            List<Statement> statements = mapStatements(getStatementsResponse.getStatements());
            StatementsData statementsData = new StatementsData();
            statementsData.setStatements(statements);
            statementsData.setScaLimit(getStatementsResponse.getScaLimit());
            // The end is inferred from a short page: asking for 20 rows and getting 13 sets
            // noMoreData, while getting exactly 20 leaves it false even when nothing follows, so
            // one more request is needed to reach the end.
            statementsData.setNoMoreData(statements.size() < noOfRows);
            return Observable.just(statementsData);
        }, false, Integer.MAX_VALUE).compose(this.<StatementsData>applySchedulers())
                .compose(this.<StatementsData>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<StrongAuthentication> getStrongAuthentication(String sessionId, String deviceId, StrongAuthenticationType strongAuthenticationType) {

        // The request is signed with the device id and the hard-coded authentication method name;
        // the answer yields the transaction reference and verification code.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setStrongAuthenticationRequest(mapStrongAuthenticationRequest(deviceId, strongAuthenticationType));
        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            StrongAuthenticationResponse strongAuthenticationResponse = getResponse(backendResponse, StrongAuthenticationResponse.class);
            return Observable.just(mapStrongAuthenticationResponse(strongAuthenticationResponse));
        }, false, Integer.MAX_VALUE).compose(this.<StrongAuthentication>applySchedulers())
                .compose(this.<StrongAuthentication>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<StrongAuthenticationLoginResult> getStrongAuthenticationLoginResult(String sessionId, String transactionId, TransactionType transactionType) {

        // The transaction id and mapped type identify the pending step-up login, and the answer
        // provides the session fields that mapLoginResponse leaves unset when isScaRequired() is
        // true.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetStrongAuthenticationLoginResultRequest getStrongAuthenticationLoginResultRequest = new GetStrongAuthenticationLoginResultRequest();
        getStrongAuthenticationLoginResultRequest.setTransactionId(transactionId);
        getStrongAuthenticationLoginResultRequest.setTransactionType(mapTransactionType(transactionType));
        backendRequest.getRequest().get(0).setGetStrongAuthenticationLoginResultRequest(getStrongAuthenticationLoginResultRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapStrongAuthenticationLoginResult(getResponse(backendResponse, GetStrongAuthenticationLoginResultResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<StrongAuthenticationLoginResult>applySchedulers())
                .compose(this.<StrongAuthenticationLoginResult>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<StrongAuthenticationResult> getStrongAuthenticationResult(String sessionId, String transactionId, TransactionType transactionType) {

        // Only the authenticated flag is read from the response.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetStrongAuthenticationResultRequest getStrongAuthenticationResultRequest = new GetStrongAuthenticationResultRequest();
        getStrongAuthenticationResultRequest.setTransactionId(transactionId);
        getStrongAuthenticationResultRequest.setTransactionType(mapTransactionType(transactionType));
        backendRequest.getRequest().get(0).setGetStrongAuthenticationResultRequest(getStrongAuthenticationResultRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapStrongAuthenticationResult(getResponse(backendResponse, GetStrongAuthenticationResultResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<StrongAuthenticationResult>applySchedulers())
                .compose(this.<StrongAuthenticationResult>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<Template>> getTemplates(String sessionId, String accountIdentifier) {

        // The accountIdentifier parameter is sent as the template request's account number.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        final TemplateRequest templateRequest = new TemplateRequest();
        backendRequest.getRequest().get(0).setTemplateRequest(templateRequest);
        templateRequest.setAccountNumber(accountIdentifier);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {
            TemplateResponse templateResponse = getResponse(backendResponse, TemplateResponse.class);
            return mapTemplates(templateResponse.getTemplates());
        }).compose(this.<List<Template>>applySchedulers())
                .compose(this.<List<Template>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<TransactionResult> getTransactionResult(String sessionId, String transactionId, TransactionType transactionType) {

        // A transaction type without a backend counterpart is sent as null, and a missing transfer
        // state in the answer stays null.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetTransactionResultRequest getTransactionResultRequest = new GetTransactionResultRequest();
        getTransactionResultRequest.setTransactionId(transactionId);
        getTransactionResultRequest.setTransactionType(mapTransactionType(transactionType));
        backendRequest.getRequest().get(0).setGetTransactionResultRequest(getTransactionResultRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapGetTransactionResultResponse(getResponse(backendResponse, GetTransactionResultResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<TransactionResult>applySchedulers())
                .compose(this.<TransactionResult>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<Transfer>> getTransferStates(String sessionId, String accountNumber, int maxRows, String firstRow) {

        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        // The sub-request is attached first and filled afterwards, which works because the
        // envelope holds the same object; firstRow and maxRows page through the transfer states.
        TransferStateRequest request = new TransferStateRequest();
        backendRequest.getRequest().get(0).setTransferStateRequest(request);
        request.setAccountNumber(accountNumber);
        request.setFromRowId(firstRow);
        request.setMaxRows(maxRows);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {
            TransferStateResponse response = getResponse(backendResponse, TransferStateResponse.class);
            return mapTransfers(response.getTransfers());
        }).compose(this.<List<Transfer>>applySchedulers())
                .compose(this.<List<Transfer>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<Login> login(String user, String rootingIndicator, String profiles, int profileIndex, List<String> countries) {

        // Sent without a session id; the new session id comes back on the response envelope and is
        // stored in the emitted Login.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUser(user);
        loginRequest.setRootingIndicators(countries);

        // With non-empty profiles the profile index and profiles are sent and no password;
        // otherwise rootingIndicator is sent as the password only when it is non-empty.
        if (StringUtils.nullIfEmpty(profiles) != null) {
            loginRequest.setUserProfileIndex(profileIndex);
            loginRequest.setUserProfiles(profiles);
        } else {
            if (StringUtils.nullIfEmpty(rootingIndicator) != null) {
                loginRequest.setPassword(rootingIndicator);
            }
        }
        backendRequest.getRequest().get(0).setLoginRequest(loginRequest);

        // No session header is sent, since the call has no session yet.
        return backendInterface.post(backendRequest, getHeaderMap(null, uemAction)).map(backendResponse -> {

            LoginResponse loginResponse = getResponse(backendResponse, LoginResponse.class);
            return mapLoginResponse(backendResponse.getSessionId(), loginResponse);
        }).compose(this.<Login>applySchedulers())
                .compose(this.<Login>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable logout(String sessionId) {

        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        LogoutRequest logoutRequest = new LogoutRequest();
        backendRequest.getRequest().get(0).setLogoutRequest(logoutRequest);

        // The raw BackendResponse is emitted without getResponse, so its result code is not
        // checked here; the untyped compose calls work through raw types.
        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).compose(applySchedulers())
                .compose(appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<List<OrderRecipient>> queryOrderRecipients(@NonNull String sessionId, String q) {

        OrderRecipientRequest orderRecipientRequest = new OrderRecipientRequest();
        orderRecipientRequest.setQueryString(q);
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setOrderRecipientRequest(orderRecipientRequest);

        // Here the action is entered only after the envelope is built, and OrderRecipientRequest
        // is reported at call time in addition to the events traceWebRequest reports on subscribe,
        // so the name appears twice per request.
        UemAction uemAction = enterDynatraceAction();
        uemAction.reportEvent(OrderRecipientRequest.class.getSimpleName());
        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {
            OrderRecipientResponse orderRecipientResponse = getResponse(backendResponse, OrderRecipientResponse.class);
            return Observable.just(orderRecipientMapper.toOrderRecipients(orderRecipientResponse.getOrderRecipients()));
        }, false, Integer.MAX_VALUE).compose(this.<List<OrderRecipient>>applySchedulers())
                .compose(this.<List<OrderRecipient>>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<OrderRecipient> saveOrderRecipient(@NonNull String sessionId, @NonNull OrderRecipient orderRecipient) {

        UemAction uemAction = enterDynatraceAction();
        SaveOrderRecipientRequest saveOrderRecipientRequest = new SaveOrderRecipientRequest();
        // The recipient is converted to the wire form by orderRecipientMapper, and the stored
        // version returned by the backend is mapped back and emitted.
        saveOrderRecipientRequest.setOrderRecipient(orderRecipientMapper.fromOrderRecipient(orderRecipient));
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setSaveOrderRecipientRequest(saveOrderRecipientRequest);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).map(backendResponse -> {
            SaveOrderRecipientResponse saveOrderRecipientResponse = getResponse(backendResponse, SaveOrderRecipientResponse.class);
            return orderRecipientMapper.toOrderRecipient(saveOrderRecipientResponse.getOrderRecipient());
        }).compose(this.<OrderRecipient>applySchedulers())
                .compose(this.<OrderRecipient>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<StatementsData> searchStatements(String sessionId, int noOfRows, String firstRow, String accountNumber,
                                                        Long dateFrom, Long dateTo, String amountFrom, String amountTo, String searchQuery) {

        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        GetStatementsRequest getStatementsRequest = new GetStatementsRequest();
        backendRequest.getRequest().get(0).setGetStatementsRequest(getStatementsRequest);
        getStatementsRequest.setAccountNumber(accountNumber);
        // amountTo and amountFrom fill amountMax and amountMin, and dateFrom and dateTo are
        // nullable booking-date bounds passed on unchanged.
        getStatementsRequest.setAmountMax(amountTo);
        getStatementsRequest.setAmountMin(amountFrom);
        getStatementsRequest.setBookingDateFrom(dateFrom);
        getStatementsRequest.setBookingDateTo(dateTo);
        // Context id 2 distinguishes this search from the plain listing in getStatements, which
        // sends 1.
        getStatementsRequest.setContextId(2);
        getStatementsRequest.setFromRowId(firstRow);
        getStatementsRequest.setMaxRows(noOfRows);
        getStatementsRequest.setText(searchQuery);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {
            GetStatementsResponse getStatementsResponse = getResponse(backendResponse, GetStatementsResponse.class);
            // Unlike getStatements, this method does not set noMoreData.
            StatementsData statementsData = new StatementsData();
            statementsData.setScaLimit(getStatementsResponse.getScaLimit());
            statementsData.setStatements(mapStatements(getStatementsResponse.getStatements()));
            return Observable.just(statementsData);
        }, false, Integer.MAX_VALUE).compose(this.<StatementsData>applySchedulers())
                .compose(this.<StatementsData>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<String> sendPrivatraOnboarding(String sessionId, String accountIdentifier, String privatraCardRequestToken, String securityToken) {

        // Signed with securityToken as the device id; the emitted value is the transaction
        // reference from the response.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setSendPrivatraOnboardingRequest(mapSendPrivatraOnboardingRequest(accountIdentifier, privatraCardRequestToken, securityToken));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {
            SendPrivatraOnboardingResponse sendPrivatraOnboardingResponse = getResponse(backendResponse, SendPrivatraOnboardingResponse.class);
            return Observable.just(sendPrivatraOnboardingResponse.getTxReference());
        }, false, Integer.MAX_VALUE).compose(this.<String>applySchedulers())
                .compose(this.<String>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<TransferData> sendTransfer(String sessionId, TransferData transferData) {

        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        // The TransferData is mapped by mapTransferRequest, and the emitted TransferData is a new
        // object holding only the fields mapTransferResponse copies.
        backendRequest.getRequest().get(0).setTransferRequest(mapTransferRequest(transferData));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapTransferResponse(getResponse(backendResponse, TransferResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<TransferData>applySchedulers())
                .compose(this.<TransferData>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<SyncServiceResponse> sync(long ads, long atm, long blockCart, long branch, long imprintUrl, long helpAndFeedback) {

        // Sent without a session, UEM action or request-tag header, and neither applySchedulers
        // nor appendDynatrace is composed, so the subscriber decides the threading.
        BackendRequest backendRequest = createBackendRequest();
        SyncRequest syncRequest = new SyncRequest();
        backendRequest.getRequest().get(0).setSyncRequest(syncRequest);

        // Each of the six long arguments is wrapped in a SyncServiceParameter, with blockCart
        // feeding the blockCard section.
        syncRequest.setAds(new SyncServiceParameter(ads));
        syncRequest.setAtm(new SyncServiceParameter(atm));
        syncRequest.setBlockCard(new SyncServiceParameter(blockCart));
        syncRequest.setBranch(new SyncServiceParameter(branch));
        syncRequest.setImprintUrl(new SyncServiceParameter(imprintUrl));
        syncRequest.setHelpAndFeedback(new SyncServiceParameter(helpAndFeedback));

        return backendInterface.post(backendRequest, getHeaderMap(null)).map(backendResponse -> {

            // The six sections are copied one to one from the sync response into the app response.
            SyncResponse syncResponse = getResponse(backendResponse, SyncResponse.class);
            SyncServiceResponse syncServiceResponse = new SyncServiceResponse();
            syncServiceResponse.setAds(syncResponse.getAds());
            syncServiceResponse.setAtm(syncResponse.getAtm());
            syncServiceResponse.setBranch(syncResponse.getBranch());
            syncServiceResponse.setBlockCard(syncResponse.getBlockCard());
            syncServiceResponse.setImprintUrl(syncResponse.getImprintUrl());
            syncServiceResponse.setHelpAndFeedback(syncResponse.getHelpAndFeedback());
            return syncServiceResponse;
        });
    }

    @Override
    public Observable<AbstractPushNotificationSetting> updateAccountBalancePushNotificationSetting(String sessionId, at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting setting) {

        // The sub-request is attached before it is filled; both happen before post and
        // getRequestSet read the envelope.
        UpdateAccountBalancePushNotificationSettingRequest request = new UpdateAccountBalancePushNotificationSettingRequest();

        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setUpdateAccountBalancePushNotificationSettingRequest(request);
        request.setAccountBalancePushNotificationSetting(mapAccountBalancePushNotificationSetting(setting));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            UpdateAccountBalancePushNotificationSettingResponse updateAccountBalancePushNotificationSettingResponse = getResponse(backendResponse, UpdateAccountBalancePushNotificationSettingResponse.class);
            // The emitted setting is the backend's version mapped back by
            // mapBackendAccountBalancePushNotificationSetting, so it is always marked active.
            return Observable.just(mapBackendAccountBalancePushNotificationSetting(updateAccountBalancePushNotificationSettingResponse.getAccountBalancePushNotificationSetting()));
        }, false, Integer.MAX_VALUE).compose(this.<AbstractPushNotificationSetting>applySchedulers())
                .compose(this.<AbstractPushNotificationSetting>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<AbstractPushNotificationSetting> updateAccountBalanceTurnoverPushNotificationSetting(String sessionId, at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting setting) {

        // Same shape as the balance update: the wire setting is always sent as active, and the
        // returned one is mapped back and always marked active.
        UpdateAccountTurnoverPushNotificationSettingRequest request = new UpdateAccountTurnoverPushNotificationSettingRequest();
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setUpdateAccountTurnoverPushNotificationSettingRequest(request);
        request.setAccountTurnoverPushNotificationSetting(mapAccountTurnoverPushNotificationSetting(setting));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            UpdateAccountTurnoverPushNotificationSettingResponse updateAccountTurnoverPushNotificationSettingResponse = getResponse(backendResponse, UpdateAccountTurnoverPushNotificationSettingResponse.class);
            return Observable.just(mapBackendAccountTurnoverPushNotificationSetting(updateAccountTurnoverPushNotificationSettingResponse.getAccountTurnoverPushNotificationSetting()));
        }, false, Integer.MAX_VALUE).compose(this.<AbstractPushNotificationSetting>applySchedulers())
                .compose(this.<AbstractPushNotificationSetting>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<String> updateAffirmationAgreement(String sessionId, boolean isAgreed, String securityToken) {

        // Signed with securityToken as the device id, and the emitted value is the transaction
        // reference from the response.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setUpdateAffirmationAgreementRequest(mapUpdateAffirmationAgreementRequest(isAgreed, securityToken));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {
            UpdateAffirmationAgreementResponse updateAffirmationAgreementResponse = getResponse(backendResponse, UpdateAffirmationAgreementResponse.class);
            return Observable.just(updateAffirmationAgreementResponse.getTxReference());
        }, false, Integer.MAX_VALUE).compose(this.<String>applySchedulers())
                .compose(this.<String>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<AuthorizationDevice> updateAuthorizationDevice(String sessionId, AuthorizationDevice authorizationDevice) {

        // Only id and name are sent; the emitted device comes from the response and is null when
        // the response carries none.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setUpdateAuthorizationDeviceNameRequest(mapUpdateAuthorizationDeviceRequest(authorizationDevice));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapUpdateAuthorizationDeviceResponse(getResponse(backendResponse, UpdateAuthorizationDeviceNameResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<AuthorizationDevice>applySchedulers())
                .compose(this.<AuthorizationDevice>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<String> updateContactData(String sessionId, ContactDataAgreement contactDataAgreement, String securityToken) {

        // Sends both contact values with securityToken as the device id and emits the transaction
        // reference from the response.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setUpdateContactDataAgreementRequest(mapUpdateContactDataRequest(contactDataAgreement, securityToken));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            UpdateContactDataAgreementResponse updateContactDataAgreementResponse = getResponse(backendResponse, UpdateContactDataAgreementResponse.class);
            return Observable.just(updateContactDataAgreementResponse.getTxReference());
        }, false, Integer.MAX_VALUE).compose(this.<String>applySchedulers())
                .compose(this.<String>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<AbstractPushNotificationSetting> updateEBoxPushNotificationSetting(String sessionId, at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting setting) {

        // Only the active flag, id and type code are sent, and the returned wire setting keeps its
        // own active flag when mapped back.
        UpdateEBoxPushNotificationSettingRequest request = new UpdateEBoxPushNotificationSettingRequest();
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setUpdateEBoxPushNotificationSettingRequest(request);
        request.setEBoxPushNotificationSetting(mapEboxPushNotificationSetting(setting));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            UpdateEBoxPushNotificationSettingResponse updateEBoxPushNotificationSettingResponse = getResponse(backendResponse, UpdateEBoxPushNotificationSettingResponse.class);
            return Observable.just(mapBackendEboxPushNotificationSetting(updateEBoxPushNotificationSettingResponse.getEBoxPushNotificationSetting()));
        }, false, Integer.MAX_VALUE).compose(this.<AbstractPushNotificationSetting>applySchedulers())
                .compose(this.<AbstractPushNotificationSetting>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<String> updateEboxAgreement(String sessionId, boolean isSendToEBox, String securityToken) {

        // Signed with securityToken as the device id, and the emitted value is the transaction
        // reference from the response.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setUpdateEBoxAgreementRequest(mapUpdateEboxAgreementRequest(isSendToEBox, securityToken));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {
            UpdateEBoxAgreementResponse updateEBoxAgreementResponse = getResponse(backendResponse, UpdateEBoxAgreementResponse.class);
            return Observable.just(updateEBoxAgreementResponse.getTxReference());
        }, false, Integer.MAX_VALUE).compose(this.<String>applySchedulers())
                .compose(this.<String>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<LimitOrderResponse> updateElectronicCashLimit(final String sessionId, LimitEdit edit) {

        // Here the request is mapped before the UEM action is entered; since nothing is sent
        // before subscription, the order has no effect on the call.
        BackendRequest backendRequest = createBackendRequest();
        UpdateLimitElectronicCashRequest request = mapElectronicCashLimitRequest(edit);
        backendRequest.getRequest().get(0).setUpdateLimitElectronicCashRequest(request);

        UemAction uemAction = enterDynatraceAction();
        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapUpdateElectronicCashLimitResponse(getResponse(backendResponse, UpdateLimitElectronicCashResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<LimitOrderResponse>applySchedulers())
                .compose(this.<LimitOrderResponse>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<GeoControlOrderResponse> updateGeoControlState(final String sessionId, GeoControlEdit edit) {

        // The time window is included only for the INACTIVE status, as mapGeoControlRequest
        // decides.
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        UpdateGeoControlStateRequest request = mapGeoControlRequest(edit);
        backendRequest.getRequest().get(0).setUpdateGeoControlStateRequest(request);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction))
                .flatMap(backendResponse -> Observable.just(mapGeoControlResponse(getResponse(backendResponse, UpdateGeoControlStateResponse.class))),
                        false, Integer.MAX_VALUE).compose(this.<GeoControlOrderResponse>applySchedulers())
                .compose(this.<GeoControlOrderResponse>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<Boolean> updatePushNotificationRegistration(String sessionId, String firebaseToken) {

        // Sends only the push token as fcmToken and emits TRUE once getResponse confirms success.
        UpdatePushNotificationRegistrationRequest request = new UpdatePushNotificationRegistrationRequest();
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        request.setFcmToken(firebaseToken);
        backendRequest.getRequest().get(0).setUpdatePushNotificationRegistrationRequest(request);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            UpdatePushNotificationRegistrationResponse updatePushNotificationRegistrationResponse = getResponse(backendResponse, UpdatePushNotificationRegistrationResponse.class);
            return Observable.just(Boolean.TRUE);

        }, false, Integer.MAX_VALUE).compose(this.<Boolean>applySchedulers())
                .compose(this.<Boolean>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    /**
     * Generic path that dispatches on the setting's type in both directions: the app-to-wire
     * mapAbstractPushNotificationSetting picks the wire subclass, and
     * mapUpdatePushNotificationSettingResponse maps the answer back.
     */
    public Observable<AbstractPushNotificationSetting> updatePushNotificationSetting(String sessionId, AbstractPushNotificationSetting pushNotificationSetting) {

        UpdatePushNotificationSettingRequest request = new UpdatePushNotificationSettingRequest();
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        backendRequest.getRequest().get(0).setUpdatePushNotificationSettingRequest(request);
        request.setPushNotificationSetting(mapAbstractPushNotificationSetting(pushNotificationSetting));

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            UpdatePushNotificationSettingResponse updatePushNotificationSettingResponse = getResponse(backendResponse, UpdatePushNotificationSettingResponse.class);
            return Observable.just(mapUpdatePushNotificationSettingResponse(updatePushNotificationSettingResponse));
        }, false, Integer.MAX_VALUE).compose(this.<AbstractPushNotificationSetting>applySchedulers())
                .compose(this.<AbstractPushNotificationSetting>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    @Override
    public Observable<PushNotificationState> updatePushNotificationState(String sessionId, String firebaseToken, boolean isActive) {

        // Sends the push token and the new active flag, and emits the backend's info message
        // wrapped in a PushNotificationState.
        UpdatePushNotificationStateRequest request = new UpdatePushNotificationStateRequest();
        UemAction uemAction = enterDynatraceAction();
        BackendRequest backendRequest = createBackendRequest();
        request.setFcmToken(firebaseToken);
        request.setActive(isActive);
        backendRequest.getRequest().get(0).setUpdatePushNotificationStateRequest(request);

        return backendInterface.post(backendRequest, getHeaderMap(sessionId, uemAction)).flatMap(backendResponse -> {

            UpdatePushNotificationStateResponse updatePushNotificationStateResponse = getResponse(backendResponse, UpdatePushNotificationStateResponse.class);
            return Observable.just(new PushNotificationState(updatePushNotificationStateResponse.getInfoMessage()));
        }, false, Integer.MAX_VALUE).compose(this.<PushNotificationState>applySchedulers())
                .compose(this.<PushNotificationState>appendDynatrace(uemAction, getRequestSet(backendRequest)));
    }

    private Map<String, String> getHeaderMap(String sessionId, UemAction uemAction) {

        // The map is rebuilt for each request, so the country list and system info reflect their
        // current values.
        Map<String, String> headerMap = new HashMap<>();
        // The context must be the MelneMexApp application instance, otherwise this cast fails with
        // a ClassCastException.
        final ContextInformation contextInformation = ((MelneMexApp) this.context).getContextInformation();
        // The content type is fixed to UTF-8 JSON, and app name, platform, version and language
        // come from the application's ContextInformation.
        headerMap.put(HEADER_KEY_CONTENT_TYPE, "application/json; charset=UTF-8");
        headerMap.put(HEADER_KEY_APP, contextInformation.appName);
        headerMap.put(HEADER_KEY_PLATFORM, contextInformation.appPlatform);
        headerMap.put(HEADER_KEY_VERSION, contextInformation.appVersion);
        headerMap.put(HEADER_KEY_LANGUAGE, contextInformation.osLanguage);
        headerMap.put(HEADER_KEY_COUNTRIES, globalSettings.getCountryList());
        headerMap.put(HEADER_KEY_SYSTEMINFO, getSystemInfo());
        // The session header is added only when a session id exists; login, sync and the
        // exchange-rate calls pass null and so go without it.
        if (sessionId != null) {
            headerMap.put("X-3BEG-SessionId", sessionId);
        }
        // With tracing, the action's tag is added under the header name the action supplies, which
        // ties the HTTP request to its UEM action.
        if (uemAction != null) {
            headerMap.put(uemAction.getRequestTagHeader(), uemAction.getRequestTag());
        }

        return headerMap;
    }

    private at.melnemex.mbanking.services.backend.model.AbstractPushNotificationSetting mapAbstractPushNotificationSetting(AbstractPushNotificationSetting pushNotificationSetting) {

        // App-to-wire dispatch: the type enum is turned into its code and parsed back, so the
        // branch needs getByCode to recognise every code getCode produces; an unrecognised type
        // returns null. The casts assume the setting's class matches its type, or
        // ClassCastException is thrown.
        PushNotificationSettingType type = PushNotificationSettingType.getByCode(pushNotificationSetting.getNotificationType().getCode());
        if (PushNotificationSettingType.ACCOUNT_TURNOVER.equals(type)) {
            return mapAccountTurnoverPushNotificationSetting((at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting) pushNotificationSetting);
        } else if (PushNotificationSettingType.ACCOUNT_BALANCE.equals(type)) {
            return mapAccountBalancePushNotificationSetting((at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting) pushNotificationSetting);
        } else if (PushNotificationSettingType.EBOX.equals(type)) {
            return mapEboxPushNotificationSetting((at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting) pushNotificationSetting);
        }
        return null;
    }
}
