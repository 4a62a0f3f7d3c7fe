/*
 * Holds the decoded reply of a backend call, with one public slot for each kind of reply the
 * client can receive, such as login, accounts, transfers, eBox messages, push settings and
 * authorization devices. When the JSON reply is read with Gson, each top-level key fills the slot
 * with the matching name, and any slot whose key is absent stays null. Callers then read whichever
 * slot belongs to the call they made, either through the public field or its getter. The getters
 * and setters only read and write these fields, so the class shares no other state and needs no
 * order of calls.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.requests.GetPrivatraOnboardingResultResponse;
import at.melnemex.mbanking.services.backend.model.requests.GetCreateAuthorizationDeviceResultResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Every slot starts as null and is mutable through both its public field and its setter, with no
 * locking. An instance shared between threads needs outside synchronization. Code that reads a
 * slot must handle null, because a reply that carries another kind of response leaves this one
 * unset.
 */
public class Response {
    /**
     * The annotated key equals the field name, so renaming the Java field later keeps the JSON key
     * "loginResponse". Fields without the annotation, such as the next one, take their key
     * straight from the field name, so renaming them changes what they bind to.
     */
    @SerializedName("loginResponse")
    public LoginResponse loginResponse;
    /**
     * Bound by its Java name, so under Gson's default naming the key must be exactly
     * "logoutResponse" for this slot to fill.
     */
    public LogoutResponse logoutResponse;
    public SyncResponse syncResponse;
    /**
     * The annotation pins this key, so the double "get" in the generated accessors below does not
     * affect the JSON key.
     */
    @SerializedName("getAccountsResponse")
    public GetAccountsResponse getAccountsResponse;
    /**
     * The onboarding call has three related slots: this one, the send reply after it, and the
     * result reply two lines down. Each is filled only when the reply carries its own key.
     */
    public GetPrivatraOnboardingResponse getPrivatraOnboardingResponse;
    public SendPrivatraOnboardingResponse sendPrivatraOnboardingResponse;
    /**
     * Pinned by annotation like loginResponse. Two getters and two setters below read and write
     * this one field.
     */
    @SerializedName("getPrivatraOnboardingResultResponse")
    public GetPrivatraOnboardingResultResponse getPrivatraOnboardingResultResponse;
    /**
     * Read through getBalanceResponse, which returns this reference as stored.
     */
    public BalanceResponse balanceResponse;
    public CheckBankIdentifierResponse checkBankIdentifierResponse;
    public TemplateResponse templateResponse;
    /**
     * The order recipient slots come in a read, save and delete trio. The first two have pinned
     * keys, while the delete slot is bound by its field name.
     */
    @SerializedName("orderRecipientResponse")
    public OrderRecipientResponse orderRecipientResponse;
    @SerializedName("saveOrderRecipientResponse")
    public SaveOrderRecipientResponse saveOrderRecipientResponse;
    /**
     * Unlike the two slots above it, this one has no SerializedName, so its key follows the field
     * name and any naming policy on the Gson instance.
     */
    public DeleteOrderRecipientResponse deleteOrderRecipientResponse;
    public TransferResponse transferResponse;
    /**
     * The field starts with a lowercase "e", so the default key is "eServiceOrderStateResponse".
     * getEServiceOrderStateResponse and geteServiceOrderStateResponse both return it, and the two
     * matching setters both write it.
     */
    public EServiceOrderStateResponse eServiceOrderStateResponse;
    /**
     * The field name has no "Get" prefix although its type does; the key matches the field, not
     * the type. Two getters and two setters below share this field.
     */
    @SerializedName("eServiceOrderStateAccountListResponse")
    public GetEServiceOrderStateAccountListResponse eServiceOrderStateAccountListResponse;
    public TransferStateResponse transferStateResponse;
    public CountryExchangeRateResponse countryExchangeRateResponse;
    /**
     * The push notification slots cover type configuration, settings read, update and delete, and
     * device registration. Each is filled independently from its own key.
     */
    public GetPushNotificationTypeConfigurationResponse getPushNotificationTypeConfigurationResponse;
    public GetPushNotificationSettingsResponse getPushNotificationSettingsResponse;
    public UpdatePushNotificationSettingResponse updatePushNotificationSettingResponse;
    public DeletePushNotificationSettingResponse deletePushNotificationSettingResponse;
    public UpdatePushNotificationRegistrationResponse updatePushNotificationRegistrationResponse;
    /**
     * Lowercase-e field. Its accessors are spelled geteBox... and seteBox..., and no capital-E
     * pair exists for it.
     */
    public EBoxPushNotificationSettingResponse eBoxPushNotificationSettingResponse;
    public UpdateEBoxPushNotificationSettingResponse updateEBoxPushNotificationSettingResponse;
    /**
     * The authorization device slots cover state change, delete, list, create, the create result
     * and rename. Only the list slot has a pinned key.
     */
    public ChangeAuthorizationDeviceStateResponse changeAuthorizationDeviceStateResponse;
    public DeleteAuthorizationDeviceResponse deleteAuthorizationDeviceResponse;
    @SerializedName("getAuthorizationDevicesResponse")
    public GetAuthorizationDevicesResponse getAuthorizationDevicesResponse;
    /**
     * Its type is imported from the requests package, like the onboarding result type above.
     */
    public GetCreateAuthorizationDeviceResultResponse getCreateAuthorizationDeviceResultResponse;
    public UpdateAuthorizationDeviceNameResponse updateAuthorizationDeviceNameResponse;
    /**
     * This holds the login-specific result, separate from getStrongAuthenticationResultResponse
     * further down. A reply fills whichever of the two keys it carries.
     */
    public GetStrongAuthenticationLoginResultResponse getStrongAuthenticationLoginResultResponse;
    public CreateAuthorizationDeviceResponse createAuthorizationDeviceResponse;
    public AdviserResponse adviserResponse;
    public ConverterExchangeRateResponse converterExchangeRateResponse;
    /**
     * The electronic cash slots cover the account list, reading and updating the limit, and the
     * limit document below. They are independent fields with no link between them.
     */
    public GetElectronicCashAccountsResponse getElectronicCashAccountsResponse;
    public GetLimitElectronicCashResponse getLimitElectronicCashResponse;
    public UpdateLimitElectronicCashResponse updateLimitElectronicCashResponse;
    public UpdateEBoxAgreementResponse updateEBoxAgreementResponse;
    public GetEBoxAgreementResponse getEBoxAgreementResponse;
    public EncryptUserDataResponse encryptUserDataResponse;
    public GetStatementsResponse getStatementsResponse;
    public LimitElectronicCashDocumentResponse limitElectronicCashDocumentResponse;
    /**
     * This is the strong authentication start reply. Its result arrives in the next slot, which is
     * separate and may be null when this one is set.
     */
    public StrongAuthenticationResponse strongAuthenticationResponse;
    public GetStrongAuthenticationResultResponse getStrongAuthenticationResultResponse;
    public GetSecuritiesResponse getSecuritiesResponse;
    public UpdatePushNotificationStateResponse updatePushNotificationStateResponse;
    /**
     * The eBox slots cover box list, messages, statistics, attachment, conversation, confirm and
     * delete. Each is set only when its own key is present in the reply.
     */
    public GetEBoxesResponse getEBoxesResponse;
    public GetEBoxMessagesResponse getEBoxMessagesResponse;
    public GetEBoxStatisticResponse getEBoxStatisticResponse;
    public GetEBoxMessageAttachmentResponse getEBoxMessageAttachmentResponse;
    public GetEBoxMessageConversationResponse getEBoxMessageConversationResponse;
    public ConfirmEBoxMessageResponse confirmEBoxMessageResponse;
    public DeleteEBoxMessageResponse deleteEBoxMessageResponse;
    public GetTransactionResultResponse getTransactionResultResponse;
    public GetKycStateResponse getKycStateResponse;
    public CheckIbanResponse checkIbanResponse;
    public UpdateContactDataAgreementResponse updateContactDataAgreementResponse;
    public GetContactDataAgreementResponse getContactDataAgreementResponse;
    public UpdateAffirmationAgreementResponse updateAffirmationAgreementResponse;
    public GetAffirmationAgreementResponse getAffirmationAgreementResponse;
    public GetAgreementResultResponse getAgreementResultResponse;
    /**
     * Balance and turnover push settings use separate update slots. Filling one does not set the
     * other.
     */
    public UpdateAccountBalancePushNotificationSettingResponse updateAccountBalancePushNotificationSettingResponse;
    public UpdateAccountTurnoverPushNotificationSettingResponse updateAccountTurnoverPushNotificationSettingResponse;
    public PrivatraDocumentResponse privatraDocumentResponse;
    /**
     * The last slot with a pinned key. The getter and setter near the end of each accessor block
     * use it directly.
     */
    @SerializedName("updateGeoControlStateResponse")
    public UpdateGeoControlStateResponse updateGeoControlStateResponse;

    /**
     * Returns the stored reference with no copy and no null check. The caller receives null when
     * the reply had no adviser key or an explicit JSON null.
     */
    public AdviserResponse getAdviserResponse() {
        return adviserResponse;
    }

    public BalanceResponse getBalanceResponse() {
        return balanceResponse;
    }

    public PrivatraDocumentResponse getPrivatraDocumentResponse() {
        return privatraDocumentResponse;
    }

    /**
     * This returns the same field as getGetPrivatraOnboardingResultResponse, so both getters
     * always give the same value. Removing either one breaks callers that use that name.
     */
    public GetPrivatraOnboardingResultResponse getPrivatraOnboardingResultResponse() {
        return getPrivatraOnboardingResultResponse;
    }

    public ChangeAuthorizationDeviceStateResponse getChangeAuthorizationDeviceStateResponse() {
        return changeAuthorizationDeviceStateResponse;
    }

    public CheckBankIdentifierResponse getCheckBankIdentifierResponse() {
        return checkBankIdentifierResponse;
    }

    public CheckIbanResponse getCheckIbanResponse() {
        return checkIbanResponse;
    }

    public ConfirmEBoxMessageResponse getConfirmEBoxMessageResponse() {
        return confirmEBoxMessageResponse;
    }

    public ConverterExchangeRateResponse getConverterExchangeRateResponse() {
        return converterExchangeRateResponse;
    }

    public CountryExchangeRateResponse getCountryExchangeRateResponse() {
        return countryExchangeRateResponse;
    }

    public CreateAuthorizationDeviceResponse getCreateAuthorizationDeviceResponse() {
        return createAuthorizationDeviceResponse;
    }

    public DeleteAuthorizationDeviceResponse getDeleteAuthorizationDeviceResponse() {
        return deleteAuthorizationDeviceResponse;
    }

    public DeleteEBoxMessageResponse getDeleteEBoxMessageResponse() {
        return deleteEBoxMessageResponse;
    }

    public DeleteOrderRecipientResponse getDeleteOrderRecipientResponse() {
        return deleteOrderRecipientResponse;
    }

    public DeletePushNotificationSettingResponse getDeletePushNotificationSettingResponse() {
        return deletePushNotificationSettingResponse;
    }

    /**
     * Returns the same field as geteServiceOrderStateAccountListResponse further down. Both
     * spellings give the same value, so either may be used.
     */
    public GetEServiceOrderStateAccountListResponse getEServiceOrderStateAccountListResponse() {
        return eServiceOrderStateAccountListResponse;
    }

    /**
     * Reads the same field as geteServiceOrderStateResponse, so the two getters cannot disagree.
     */
    public EServiceOrderStateResponse getEServiceOrderStateResponse() {
        return eServiceOrderStateResponse;
    }

    public EncryptUserDataResponse getEncryptUserDataResponse() {
        return encryptUserDataResponse;
    }

    /**
     * The doubled "get" comes from the field name already starting with "get". The JSON key stays
     * "getAccountsResponse" because of the annotation on the field.
     */
    public GetAccountsResponse getGetAccountsResponse() {
        return getAccountsResponse;
    }

    public GetAffirmationAgreementResponse getGetAffirmationAgreementResponse() {
        return getAffirmationAgreementResponse;
    }

    public GetAgreementResultResponse getGetAgreementResultResponse() {
        return getAgreementResultResponse;
    }

    public GetAuthorizationDevicesResponse getGetAuthorizationDevicesResponse() {
        return getAuthorizationDevicesResponse;
    }

    public GetPrivatraOnboardingResponse getGetPrivatraOnboardingResponse() {
        return getPrivatraOnboardingResponse;
    }

    /**
     * This has the same result as getPrivatraOnboardingResultResponse, because both read one
     * field.
     */
    public GetPrivatraOnboardingResultResponse getGetPrivatraOnboardingResultResponse() {
        return getPrivatraOnboardingResultResponse;
    }

    public GetContactDataAgreementResponse getGetContactDataAgreementResponse() {
        return getContactDataAgreementResponse;
    }

    /**
     * The returned type comes from the requests package. A caller that names the type must import
     * it from there.
     */
    public GetCreateAuthorizationDeviceResultResponse getGetCreateAuthorizationDeviceResultResponse() {
        return getCreateAuthorizationDeviceResultResponse;
    }

    public GetEBoxAgreementResponse getGetEBoxAgreementResponse() {
        return getEBoxAgreementResponse;
    }

    public GetEBoxMessageAttachmentResponse getGetEBoxMessageAttachmentResponse() {
        return getEBoxMessageAttachmentResponse;
    }

    public GetEBoxMessageConversationResponse getGetEBoxMessageConversationResponse() {
        return getEBoxMessageConversationResponse;
    }

    public GetEBoxMessagesResponse getGetEBoxMessagesResponse() {
        return getEBoxMessagesResponse;
    }

    public GetEBoxStatisticResponse getGetEBoxStatisticResponse() {
        return getEBoxStatisticResponse;
    }

    public GetEBoxesResponse getGetEBoxesResponse() {
        return getEBoxesResponse;
    }

    public GetElectronicCashAccountsResponse getGetElectronicCashAccountsResponse() {
        return getElectronicCashAccountsResponse;
    }

    public GetKycStateResponse getGetKycStateResponse() {
        return getKycStateResponse;
    }

    public GetLimitElectronicCashResponse getGetLimitElectronicCashResponse() {
        return getLimitElectronicCashResponse;
    }

    public GetPushNotificationSettingsResponse getGetPushNotificationSettingsResponse() {
        return getPushNotificationSettingsResponse;
    }

    public GetPushNotificationTypeConfigurationResponse getGetPushNotificationTypeConfigurationResponse() {
        return getPushNotificationTypeConfigurationResponse;
    }

    public GetSecuritiesResponse getGetSecuritiesResponse() {
        return getSecuritiesResponse;
    }

    public GetStatementsResponse getGetStatementsResponse() {
        return getStatementsResponse;
    }

    /**
     * Returns the login result slot, not the general strong authentication result read by
     * getGetStrongAuthenticationResultResponse below.
     */
    public GetStrongAuthenticationLoginResultResponse getGetStrongAuthenticationLoginResultResponse() {
        return getStrongAuthenticationLoginResultResponse;
    }

    public GetStrongAuthenticationResultResponse getGetStrongAuthenticationResultResponse() {
        return getStrongAuthenticationResultResponse;
    }

    public GetTransactionResultResponse getGetTransactionResultResponse() {
        return getTransactionResultResponse;
    }

    public LimitElectronicCashDocumentResponse getLimitElectronicCashDocumentResponse() {
        return limitElectronicCashDocumentResponse;
    }

    /**
     * Null when the reply carried no loginResponse key, so a login caller has to check it before
     * use.
     */
    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public LogoutResponse getLogoutResponse() {
        return logoutResponse;
    }

    public OrderRecipientResponse getOrderRecipientResponse() {
        return orderRecipientResponse;
    }

    public SaveOrderRecipientResponse getSaveOrderRecipientResponse() {
        return saveOrderRecipientResponse;
    }

    public SendPrivatraOnboardingResponse getSendPrivatraOnboardingResponse() {
        return sendPrivatraOnboardingResponse;
    }

    public StrongAuthenticationResponse getStrongAuthenticationResponse() {
        return strongAuthenticationResponse;
    }

    public SyncResponse getSyncResponse() {
        return syncResponse;
    }

    public TemplateResponse getTemplateResponse() {
        return templateResponse;
    }

    public TransferResponse getTransferResponse() {
        return transferResponse;
    }

    public TransferStateResponse getTransferStateResponse() {
        return transferStateResponse;
    }

    public UpdateAccountBalancePushNotificationSettingResponse getUpdateAccountBalancePushNotificationSettingResponse() {
        return updateAccountBalancePushNotificationSettingResponse;
    }

    public UpdateAccountTurnoverPushNotificationSettingResponse getUpdateAccountTurnoverPushNotificationSettingResponse() {
        return updateAccountTurnoverPushNotificationSettingResponse;
    }

    public UpdateAffirmationAgreementResponse getUpdateAffirmationAgreementResponse() {
        return updateAffirmationAgreementResponse;
    }

    public UpdateAuthorizationDeviceNameResponse getUpdateAuthorizationDeviceNameResponse() {
        return updateAuthorizationDeviceNameResponse;
    }

    public UpdateContactDataAgreementResponse getUpdateContactDataAgreementResponse() {
        return updateContactDataAgreementResponse;
    }

    public UpdateEBoxAgreementResponse getUpdateEBoxAgreementResponse() {
        return updateEBoxAgreementResponse;
    }

    public UpdateEBoxPushNotificationSettingResponse getUpdateEBoxPushNotificationSettingResponse() {
        return updateEBoxPushNotificationSettingResponse;
    }

    /**
     * Returns the field pinned to "updateGeoControlStateResponse". It is null when the reply lacks
     * that key.
     */
    public UpdateGeoControlStateResponse getUpdateGeoControlStateResponse() {
        return updateGeoControlStateResponse;
    }

    public UpdateLimitElectronicCashResponse getUpdateLimitElectronicCashResponse() {
        return updateLimitElectronicCashResponse;
    }

    public UpdatePushNotificationRegistrationResponse getUpdatePushNotificationRegistrationResponse() {
        return updatePushNotificationRegistrationResponse;
    }

    public UpdatePushNotificationSettingResponse getUpdatePushNotificationSettingResponse() {
        return updatePushNotificationSettingResponse;
    }

    public UpdatePushNotificationStateResponse getUpdatePushNotificationStateResponse() {
        return updatePushNotificationStateResponse;
    }

    /**
     * Lowercase-e getters such as this one spell the method after the field exactly. The next two
     * duplicate the capital-E getters above and read the same fields.
     */
    public EBoxPushNotificationSettingResponse geteBoxPushNotificationSettingResponse() {
        return eBoxPushNotificationSettingResponse;
    }

    /**
     * Same field as getEServiceOrderStateAccountListResponse, so either getter gives the same
     * value.
     */
    public GetEServiceOrderStateAccountListResponse geteServiceOrderStateAccountListResponse() {
        return eServiceOrderStateAccountListResponse;
    }

    /**
     * Same field as getEServiceOrderStateResponse above.
     */
    public EServiceOrderStateResponse geteServiceOrderStateResponse() {
        return eServiceOrderStateResponse;
    }

    /**
     * Each setter stores the given reference directly with no validation. Passing null clears the
     * slot, and the last write wins, so a later call replaces an earlier one.
     */
    public void setAdviserResponse(AdviserResponse adviserResponse) {
        this.adviserResponse = adviserResponse;
    }

    public void setBalanceResponse(BalanceResponse balanceResponse) {
        this.balanceResponse = balanceResponse;
    }

    public void setPrivatraDocumentResponse(PrivatraDocumentResponse privatraDocumentResponse) {
        this.privatraDocumentResponse = privatraDocumentResponse;
    }

    /**
     * This writes the same field as setGetPrivatraOnboardingResultResponse. A value set through
     * either setter is seen by both matching getters.
     */
    public void setPrivatraOnboardingResultResponse(GetPrivatraOnboardingResultResponse getPrivatraOnboardingResultResponse) {
        this.getPrivatraOnboardingResultResponse = getPrivatraOnboardingResultResponse;
    }

    public void setChangeAuthorizationDeviceStateResponse(ChangeAuthorizationDeviceStateResponse changeAuthorizationDeviceStateResponse) {
        this.changeAuthorizationDeviceStateResponse = changeAuthorizationDeviceStateResponse;
    }

    public void setCheckBankIdentifierResponse(CheckBankIdentifierResponse checkBankIdentifierResponse) {
        this.checkBankIdentifierResponse = checkBankIdentifierResponse;
    }

    public void setCheckIbanResponse(CheckIbanResponse checkIbanResponse) {
        this.checkIbanResponse = checkIbanResponse;
    }

    public void setConfirmEBoxMessageResponse(ConfirmEBoxMessageResponse confirmEBoxMessageResponse) {
        this.confirmEBoxMessageResponse = confirmEBoxMessageResponse;
    }

    public void setConverterExchangeRateResponse(ConverterExchangeRateResponse converterExchangeRateResponse) {
        this.converterExchangeRateResponse = converterExchangeRateResponse;
    }

    public void setCountryExchangeRateResponse(CountryExchangeRateResponse countryExchangeRateResponse) {
        this.countryExchangeRateResponse = countryExchangeRateResponse;
    }

    public void setCreateAuthorizationDeviceResponse(CreateAuthorizationDeviceResponse createAuthorizationDeviceResponse) {
        this.createAuthorizationDeviceResponse = createAuthorizationDeviceResponse;
    }

    public void setDeleteAuthorizationDeviceResponse(DeleteAuthorizationDeviceResponse deleteAuthorizationDeviceResponse) {
        this.deleteAuthorizationDeviceResponse = deleteAuthorizationDeviceResponse;
    }

    public void setDeleteEBoxMessageResponse(DeleteEBoxMessageResponse deleteEBoxMessageResponse) {
        this.deleteEBoxMessageResponse = deleteEBoxMessageResponse;
    }

    public void setDeleteOrderRecipientResponse(DeleteOrderRecipientResponse deleteOrderRecipientResponse) {
        this.deleteOrderRecipientResponse = deleteOrderRecipientResponse;
    }

    public void setDeletePushNotificationSettingResponse(DeletePushNotificationSettingResponse deletePushNotificationSettingResponse) {
        this.deletePushNotificationSettingResponse = deletePushNotificationSettingResponse;
    }

    /**
     * Writes the same field as seteServiceOrderStateAccountListResponse near the end. A value set
     * here is returned by both matching getters.
     */
    public void setEServiceOrderStateAccountListResponse(GetEServiceOrderStateAccountListResponse eServiceOrderStateAccountListResponse) {
        this.eServiceOrderStateAccountListResponse = eServiceOrderStateAccountListResponse;
    }

    /**
     * Shares its field with seteServiceOrderStateResponse, so whichever of the two runs last
     * decides the stored value.
     */
    public void setEServiceOrderStateResponse(EServiceOrderStateResponse eServiceOrderStateResponse) {
        this.eServiceOrderStateResponse = eServiceOrderStateResponse;
    }

    public void setEncryptUserDataResponse(EncryptUserDataResponse encryptUserDataResponse) {
        this.encryptUserDataResponse = encryptUserDataResponse;
    }

    /**
     * Setting this replaces the accounts reply that getGetAccountsResponse and the public field
     * expose. Both views change together because they are the same field.
     */
    public void setGetAccountsResponse(GetAccountsResponse getAccountsResponse) {
        this.getAccountsResponse = getAccountsResponse;
    }

    public void setGetAffirmationAgreementResponse(GetAffirmationAgreementResponse getAffirmationAgreementResponse) {
        this.getAffirmationAgreementResponse = getAffirmationAgreementResponse;
    }

    public void setGetAgreementResultResponse(GetAgreementResultResponse getAgreementResultResponse) {
        this.getAgreementResultResponse = getAgreementResultResponse;
    }

    public void setGetAuthorizationDevicesResponse(GetAuthorizationDevicesResponse getAuthorizationDevicesResponse) {
        this.getAuthorizationDevicesResponse = getAuthorizationDevicesResponse;
    }

    public void setGetPrivatraOnboardingResponse(GetPrivatraOnboardingResponse getPrivatraOnboardingResponse) {
        this.getPrivatraOnboardingResponse = getPrivatraOnboardingResponse;
    }

    /**
     * This writes the same field as setPrivatraOnboardingResultResponse.
     */
    public void setGetPrivatraOnboardingResultResponse(GetPrivatraOnboardingResultResponse getPrivatraOnboardingResultResponse) {
        this.getPrivatraOnboardingResultResponse = getPrivatraOnboardingResultResponse;
    }

    public void setGetContactDataAgreementResponse(GetContactDataAgreementResponse getContactDataAgreementResponse) {
        this.getContactDataAgreementResponse = getContactDataAgreementResponse;
    }

    /**
     * The parameter type is the one imported from the requests package.
     */
    public void setGetCreateAuthorizationDeviceResultResponse(GetCreateAuthorizationDeviceResultResponse getCreateAuthorizationDeviceResultResponse) {
        this.getCreateAuthorizationDeviceResultResponse = getCreateAuthorizationDeviceResultResponse;
    }

    public void setGetEBoxAgreementResponse(GetEBoxAgreementResponse getEBoxAgreementResponse) {
        this.getEBoxAgreementResponse = getEBoxAgreementResponse;
    }

    public void setGetEBoxMessageAttachmentResponse(GetEBoxMessageAttachmentResponse getEBoxMessageAttachmentResponse) {
        this.getEBoxMessageAttachmentResponse = getEBoxMessageAttachmentResponse;
    }

    public void setGetEBoxMessageConversationResponse(GetEBoxMessageConversationResponse getEBoxMessageConversationResponse) {
        this.getEBoxMessageConversationResponse = getEBoxMessageConversationResponse;
    }

    public void setGetEBoxMessagesResponse(GetEBoxMessagesResponse getEBoxMessagesResponse) {
        this.getEBoxMessagesResponse = getEBoxMessagesResponse;
    }

    public void setGetEBoxStatisticResponse(GetEBoxStatisticResponse getEBoxStatisticResponse) {
        this.getEBoxStatisticResponse = getEBoxStatisticResponse;
    }

    public void setGetEBoxesResponse(GetEBoxesResponse getEBoxesResponse) {
        this.getEBoxesResponse = getEBoxesResponse;
    }

    public void setGetElectronicCashAccountsResponse(GetElectronicCashAccountsResponse getElectronicCashAccountsResponse) {
        this.getElectronicCashAccountsResponse = getElectronicCashAccountsResponse;
    }

    public void setGetKycStateResponse(GetKycStateResponse getKycStateResponse) {
        this.getKycStateResponse = getKycStateResponse;
    }

    public void setGetLimitElectronicCashResponse(GetLimitElectronicCashResponse getLimitElectronicCashResponse) {
        this.getLimitElectronicCashResponse = getLimitElectronicCashResponse;
    }

    public void setGetPushNotificationSettingsResponse(GetPushNotificationSettingsResponse getPushNotificationSettingsResponse) {
        this.getPushNotificationSettingsResponse = getPushNotificationSettingsResponse;
    }

    public void setGetPushNotificationTypeConfigurationResponse(GetPushNotificationTypeConfigurationResponse getPushNotificationTypeConfigurationResponse) {
        this.getPushNotificationTypeConfigurationResponse = getPushNotificationTypeConfigurationResponse;
    }

    public void setGetSecuritiesResponse(GetSecuritiesResponse getSecuritiesResponse) {
        this.getSecuritiesResponse = getSecuritiesResponse;
    }

    public void setGetStatementsResponse(GetStatementsResponse getStatementsResponse) {
        this.getStatementsResponse = getStatementsResponse;
    }

    public void setGetStrongAuthenticationLoginResultResponse(GetStrongAuthenticationLoginResultResponse getStrongAuthenticationLoginResultResponse) {
        this.getStrongAuthenticationLoginResultResponse = getStrongAuthenticationLoginResultResponse;
    }

    public void setGetStrongAuthenticationResultResponse(GetStrongAuthenticationResultResponse getStrongAuthenticationResultResponse) {
        this.getStrongAuthenticationResultResponse = getStrongAuthenticationResultResponse;
    }

    public void setGetTransactionResultResponse(GetTransactionResultResponse getTransactionResultResponse) {
        this.getTransactionResultResponse = getTransactionResultResponse;
    }

    public void setLimitElectronicCashDocumentResponse(LimitElectronicCashDocumentResponse limitElectronicCashDocumentResponse) {
        this.limitElectronicCashDocumentResponse = limitElectronicCashDocumentResponse;
    }

    /**
     * Overwrites the login slot. Code that reads loginResponse afterwards sees this value, or null
     * if null was passed.
     */
    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public void setLogoutResponse(LogoutResponse logoutResponse) {
        this.logoutResponse = logoutResponse;
    }

    public void setOrderRecipientResponse(OrderRecipientResponse orderRecipientResponse) {
        this.orderRecipientResponse = orderRecipientResponse;
    }

    public void setSaveOrderRecipientResponse(SaveOrderRecipientResponse saveOrderRecipientResponse) {
        this.saveOrderRecipientResponse = saveOrderRecipientResponse;
    }

    public void setSendPrivatraOnboardingResponse(SendPrivatraOnboardingResponse sendPrivatraOnboardingResponse) {
        this.sendPrivatraOnboardingResponse = sendPrivatraOnboardingResponse;
    }

    public void setStrongAuthenticationResponse(StrongAuthenticationResponse strongAuthenticationResponse) {
        this.strongAuthenticationResponse = strongAuthenticationResponse;
    }

    public void setSyncResponse(SyncResponse syncResponse) {
        this.syncResponse = syncResponse;
    }

    public void setTemplateResponse(TemplateResponse templateResponse) {
        this.templateResponse = templateResponse;
    }

    public void setTransferResponse(TransferResponse transferResponse) {
        this.transferResponse = transferResponse;
    }

    public void setTransferStateResponse(TransferStateResponse transferStateResponse) {
        this.transferStateResponse = transferStateResponse;
    }

    public void setUpdateAccountBalancePushNotificationSettingResponse(UpdateAccountBalancePushNotificationSettingResponse updateAccountBalancePushNotificationSettingResponse) {
        this.updateAccountBalancePushNotificationSettingResponse = updateAccountBalancePushNotificationSettingResponse;
    }

    public void setUpdateAccountTurnoverPushNotificationSettingResponse(UpdateAccountTurnoverPushNotificationSettingResponse updateAccountTurnoverPushNotificationSettingResponse) {
        this.updateAccountTurnoverPushNotificationSettingResponse = updateAccountTurnoverPushNotificationSettingResponse;
    }

    public void setUpdateAffirmationAgreementResponse(UpdateAffirmationAgreementResponse updateAffirmationAgreementResponse) {
        this.updateAffirmationAgreementResponse = updateAffirmationAgreementResponse;
    }

    public void setUpdateAuthorizationDeviceNameResponse(UpdateAuthorizationDeviceNameResponse updateAuthorizationDeviceNameResponse) {
        this.updateAuthorizationDeviceNameResponse = updateAuthorizationDeviceNameResponse;
    }

    public void setUpdateContactDataAgreementResponse(UpdateContactDataAgreementResponse updateContactDataAgreementResponse) {
        this.updateContactDataAgreementResponse = updateContactDataAgreementResponse;
    }

    public void setUpdateEBoxAgreementResponse(UpdateEBoxAgreementResponse updateEBoxAgreementResponse) {
        this.updateEBoxAgreementResponse = updateEBoxAgreementResponse;
    }

    public void setUpdateEBoxPushNotificationSettingResponse(UpdateEBoxPushNotificationSettingResponse updateEBoxPushNotificationSettingResponse) {
        this.updateEBoxPushNotificationSettingResponse = updateEBoxPushNotificationSettingResponse;
    }

    /**
     * Writes the slot that Gson fills from the pinned key "updateGeoControlStateResponse".
     */
    public void setUpdateGeoControlStateResponse(UpdateGeoControlStateResponse updateGeoControlStateResponse) {
        this.updateGeoControlStateResponse = updateGeoControlStateResponse;
    }

    public void setUpdateLimitElectronicCashResponse(UpdateLimitElectronicCashResponse updateLimitElectronicCashResponse) {
        this.updateLimitElectronicCashResponse = updateLimitElectronicCashResponse;
    }

    public void setUpdatePushNotificationRegistrationResponse(UpdatePushNotificationRegistrationResponse updatePushNotificationRegistrationResponse) {
        this.updatePushNotificationRegistrationResponse = updatePushNotificationRegistrationResponse;
    }

    public void setUpdatePushNotificationSettingResponse(UpdatePushNotificationSettingResponse updatePushNotificationSettingResponse) {
        this.updatePushNotificationSettingResponse = updatePushNotificationSettingResponse;
    }

    public void setUpdatePushNotificationStateResponse(UpdatePushNotificationStateResponse updatePushNotificationStateResponse) {
        this.updatePushNotificationStateResponse = updatePushNotificationStateResponse;
    }

    /**
     * The only setter for the lowercase-e eBox push setting field, matching
     * geteBoxPushNotificationSettingResponse.
     */
    public void seteBoxPushNotificationSettingResponse(EBoxPushNotificationSettingResponse eBoxPushNotificationSettingResponse) {
        this.eBoxPushNotificationSettingResponse = eBoxPushNotificationSettingResponse;
    }

    /**
     * Writes the same field as setEServiceOrderStateAccountListResponse. Calling both keeps only
     * the second value.
     */
    public void seteServiceOrderStateAccountListResponse(GetEServiceOrderStateAccountListResponse eServiceOrderStateAccountListResponse) {
        this.eServiceOrderStateAccountListResponse = eServiceOrderStateAccountListResponse;
    }

    /**
     * Writes the same field as setEServiceOrderStateResponse. Either setter's value is then seen
     * by both getEServiceOrderStateResponse and geteServiceOrderStateResponse.
     */
    public void seteServiceOrderStateResponse(EServiceOrderStateResponse eServiceOrderStateResponse) {
        this.eServiceOrderStateResponse = eServiceOrderStateResponse;
    }
}
