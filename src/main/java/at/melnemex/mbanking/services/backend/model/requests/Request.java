/*
 * Holds one nullable reference for each of many request types in a single mutable object,
 * reachable both as public fields and through plain getter and setter pairs. Nothing here checks,
 * copies or combines values. Each setter stores its argument as given, and each getter hands back
 * the stored reference. Writes through a field and reads through its accessor, or the reverse,
 * therefore always meet the same slot. No constructor is declared, so an instance comes from the
 * implicit no-argument constructor with every slot null, and callers fill in whichever slots they
 * need; the class itself places no limit on how many slots are set or in what order.
 */
package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Declares no equals, hashCode or toString, so the versions inherited from Object apply: two
 * Request objects with identical slot contents still compare unequal unless they are the same
 * instance.
 */
public class Request {

    /**
     * Every field is a public reference with no initializer, so it is null until something assigns
     * it; any code reading a slot must expect null for each request kind nobody filled in. Because
     * the fields are public, a direct assignment such as request.adviserRequest = x skips the
     * setter but lands in the same slot the getter reads, so logic later placed in a setter would
     * not run for such writes.
     */
    public AdviserRequest adviserRequest;
    public BalanceRequest balanceRequest;
    public PrivatraDocumentRequest privatraDocumentRequest;
    public ChangeAuthorizationDeviceStateRequest changeAuthorizationDeviceStateRequest;
    public CheckBankIdentifierRequest checkBankIdentifierRequest;
    public CheckIbanRequest checkIbanRequest;
    public ConfirmEBoxMessageRequest confirmEBoxMessageRequest;
    public ConverterExchangeRateRequest converterExchangeRateRequest;
    public CountryExchangeRateRequest countryExchangeRateRequest;
    public CreateAuthorizationDeviceRequest createAuthorizationDeviceRequest;
    public DeleteAuthorizationDeviceRequest deleteAuthorizationDeviceRequest;
    public DeleteEBoxMessageRequest deleteEBoxMessageRequest;
    public DeleteOrderRecipientRequest deleteOrderRecipientRequest;
    public DeletePushNotificationSettingRequest deletePushNotificationSettingRequest;
    public EncryptUserDataRequest encryptUserDataRequest;
    /**
     * Fields from here down to getTransactionResultRequest begin with the word get, so adding the
     * bean prefix gives accessors named getGet... and setGet...; the doubled word is a result of
     * the naming, not a different slot.
     */
    public GetAccountsRequest getAccountsRequest;
    public GetAffirmationAgreementRequest getAffirmationAgreementRequest;
    public GetAgreementResultRequest getAgreementResultRequest;
    public GetAuthorizationDevicesRequest getAuthorizationDevicesRequest;
    public GetPrivatraOnboardingRequest getPrivatraOnboardingRequest;
    public GetPrivatraOnboardingResultRequest getPrivatraOnboardingResultRequest;
    /**
     * This slot has two readers, getGetContactDataAgreementRequest and
     * GetContactDataAgreementRequest, but only one writer, setGetContactDataAgreementRequest.
     */
    public GetContactDataAgreementRequest getContactDataAgreementRequest;
    public GetCreateAuthorizationDeviceResultRequest getCreateAuthorizationDeviceResultRequest;
    public GetEBoxAgreementRequest getEBoxAgreementRequest;
    public GetEBoxMessageAttachmentRequest getEBoxMessageAttachmentRequest;
    public GetEBoxMessageConversationRequest getEBoxMessageConversationRequest;
    public GetEBoxMessagesRequest getEBoxMessagesRequest;
    public GetEBoxStatisticRequest getEBoxStatisticRequest;
    public GetEBoxesRequest getEBoxesRequest;
    public GetEServiceOrderStateAccountListRequest getEServiceOrderStateAccountListRequest;
    public GetElectronicCashAccountsRequest getElectronicCashAccountsRequest;
    public GetKycStateRequest getKycStateRequest;
    public GetLimitElectronicCashRequest getLimitElectronicCashRequest;
    public GetPushNotificationSettingsRequest getPushNotificationSettingsRequest;
    public GetPushNotificationTypeConfigurationRequest getPushNotificationTypeConfigurationRequest;
    public GetSecuritiesRequest getSecuritiesRequest;
    public GetStatementsRequest getStatementsRequest;
    public GetStrongAuthenticationLoginResultRequest getStrongAuthenticationLoginResultRequest;
    public GetStrongAuthenticationResultRequest getStrongAuthenticationResultRequest;
    public GetTransactionResultRequest getTransactionResultRequest;
    public LimitElectronicCashDocumentRequest limitElectronicCashDocumentRequest;
    /**
     * loginRequest and logoutRequest are independent slots like all the others; nothing in this
     * class stops both, or any other combination, from being set on the same object at once.
     */
    public LoginRequest loginRequest;
    public LogoutRequest logoutRequest;
    public OrderRecipientRequest orderRecipientRequest;
    public SaveOrderRecipientRequest saveOrderRecipientRequest;
    public SendPrivatraOnboardingRequest sendPrivatraOnboardingRequest;
    public StrongAuthenticationRequest strongAuthenticationRequest;
    public SyncRequest syncRequest;
    public TemplateRequest templateRequest;
    public TransferRequest transferRequest;
    public TransferStateRequest transferStateRequest;
    public UpdateAccountBalancePushNotificationSettingRequest updateAccountBalancePushNotificationSettingRequest;
    public UpdateAccountTurnoverPushNotificationSettingRequest updateAccountTurnoverPushNotificationSettingRequest;
    public UpdateAffirmationAgreementRequest updateAffirmationAgreementRequest;
    public UpdateAuthorizationDeviceNameRequest updateAuthorizationDeviceNameRequest;
    public UpdateContactDataAgreementRequest updateContactDataAgreementRequest;
    public UpdateEBoxAgreementRequest updateEBoxAgreementRequest;
    public UpdateEBoxPushNotificationSettingRequest updateEBoxPushNotificationSettingRequest;
    public UpdateGeoControlStateRequest updateGeoControlStateRequest;
    public UpdateLimitElectronicCashRequest updateLimitElectronicCashRequest;
    public UpdatePushNotificationRegistrationRequest updatePushNotificationRegistrationRequest;
    public UpdatePushNotificationSettingRequest updatePushNotificationSettingRequest;
    public UpdatePushNotificationStateRequest updatePushNotificationStateRequest;
    /**
     * Named with a lowercase e followed by a capital S, and declared last; its accessors
     * geteServiceOrderStateRequest and seteServiceOrderStateRequest keep that lowercase e instead
     * of capitalizing the first letter after get and set.
     */
    public EServiceOrderStateRequest eServiceOrderStateRequest;

    /**
     * Returns exactly the same field as getGetContactDataAgreementRequest, so both always agree
     * while their bodies stay unchanged. Its name starts with a capital G rather than the
     * lowercase get prefix the other readers use, so anything that finds getters by that
     * case-sensitive prefix does not treat it as one. Editing only one of the two readers would
     * let them report different values for the same slot.
     */
    public GetContactDataAgreementRequest GetContactDataAgreementRequest() {
        return getContactDataAgreementRequest;
    }

    /**
     * Each getter returns the stored reference itself, not a copy. Changes made through the
     * returned AdviserRequest therefore show up in this Request too, and null comes back for a
     * slot that was never set or was last set to null.
     */
    public AdviserRequest getAdviserRequest() {
        return adviserRequest;
    }

    public BalanceRequest getBalanceRequest() {
        return balanceRequest;
    }

    /**
     * Reads the privatraDocumentRequest slot; the name is used as it stands and the getter adds no
     * behaviour beyond returning that reference.
     */
    public PrivatraDocumentRequest getPrivatraDocumentRequest() {
        return privatraDocumentRequest;
    }

    public ChangeAuthorizationDeviceStateRequest getChangeAuthorizationDeviceStateRequest() {
        return changeAuthorizationDeviceStateRequest;
    }

    public CheckBankIdentifierRequest getCheckBankIdentifierRequest() {
        return checkBankIdentifierRequest;
    }

    public CheckIbanRequest getCheckIbanRequest() {
        return checkIbanRequest;
    }

    public ConfirmEBoxMessageRequest getConfirmEBoxMessageRequest() {
        return confirmEBoxMessageRequest;
    }

    public ConverterExchangeRateRequest getConverterExchangeRateRequest() {
        return converterExchangeRateRequest;
    }

    public CountryExchangeRateRequest getCountryExchangeRateRequest() {
        return countryExchangeRateRequest;
    }

    public CreateAuthorizationDeviceRequest getCreateAuthorizationDeviceRequest() {
        return createAuthorizationDeviceRequest;
    }

    public DeleteAuthorizationDeviceRequest getDeleteAuthorizationDeviceRequest() {
        return deleteAuthorizationDeviceRequest;
    }

    public DeleteEBoxMessageRequest getDeleteEBoxMessageRequest() {
        return deleteEBoxMessageRequest;
    }

    public DeleteOrderRecipientRequest getDeleteOrderRecipientRequest() {
        return deleteOrderRecipientRequest;
    }

    public DeletePushNotificationSettingRequest getDeletePushNotificationSettingRequest() {
        return deletePushNotificationSettingRequest;
    }

    public EncryptUserDataRequest getEncryptUserDataRequest() {
        return encryptUserDataRequest;
    }

    /**
     * Pairs with the field getAccountsRequest; for example, after setGetAccountsRequest(a) this
     * returns a, the same object, and before any set it returns null.
     */
    public GetAccountsRequest getGetAccountsRequest() {
        return getAccountsRequest;
    }

    public GetAffirmationAgreementRequest getGetAffirmationAgreementRequest() {
        return getAffirmationAgreementRequest;
    }

    public GetAgreementResultRequest getGetAgreementResultRequest() {
        return getAgreementResultRequest;
    }

    public GetAuthorizationDevicesRequest getGetAuthorizationDevicesRequest() {
        return getAuthorizationDevicesRequest;
    }

    public GetPrivatraOnboardingRequest getGetPrivatraOnboardingRequest() {
        return getPrivatraOnboardingRequest;
    }

    public GetPrivatraOnboardingResultRequest getGetPrivatraOnboardingResultRequest() {
        return getPrivatraOnboardingResultRequest;
    }

    /**
     * The bean-style reader of the contact-data agreement slot; it and the capitalized
     * GetContactDataAgreementRequest above read one field, so either may be called with the same
     * result.
     */
    public GetContactDataAgreementRequest getGetContactDataAgreementRequest() {
        return getContactDataAgreementRequest;
    }

    public GetCreateAuthorizationDeviceResultRequest getGetCreateAuthorizationDeviceResultRequest() {
        return getCreateAuthorizationDeviceResultRequest;
    }

    public GetEBoxAgreementRequest getGetEBoxAgreementRequest() {
        return getEBoxAgreementRequest;
    }

    public GetEBoxMessageAttachmentRequest getGetEBoxMessageAttachmentRequest() {
        return getEBoxMessageAttachmentRequest;
    }

    public GetEBoxMessageConversationRequest getGetEBoxMessageConversationRequest() {
        return getEBoxMessageConversationRequest;
    }

    public GetEBoxMessagesRequest getGetEBoxMessagesRequest() {
        return getEBoxMessagesRequest;
    }

    public GetEBoxStatisticRequest getGetEBoxStatisticRequest() {
        return getEBoxStatisticRequest;
    }

    public GetEBoxesRequest getGetEBoxesRequest() {
        return getEBoxesRequest;
    }

    /**
     * Reads getEServiceOrderStateAccountListRequest, a slot separate from
     * eServiceOrderStateRequest; setting one leaves the other untouched.
     */
    public GetEServiceOrderStateAccountListRequest getGetEServiceOrderStateAccountListRequest() {
        return getEServiceOrderStateAccountListRequest;
    }

    public GetElectronicCashAccountsRequest getGetElectronicCashAccountsRequest() {
        return getElectronicCashAccountsRequest;
    }

    public GetKycStateRequest getGetKycStateRequest() {
        return getKycStateRequest;
    }

    public GetLimitElectronicCashRequest getGetLimitElectronicCashRequest() {
        return getLimitElectronicCashRequest;
    }

    public GetPushNotificationSettingsRequest getGetPushNotificationSettingsRequest() {
        return getPushNotificationSettingsRequest;
    }

    public GetPushNotificationTypeConfigurationRequest getGetPushNotificationTypeConfigurationRequest() {
        return getPushNotificationTypeConfigurationRequest;
    }

    public GetSecuritiesRequest getGetSecuritiesRequest() {
        return getSecuritiesRequest;
    }

    public GetStatementsRequest getGetStatementsRequest() {
        return getStatementsRequest;
    }

    /**
     * Two similarly named slots, getStrongAuthenticationLoginResultRequest and
     * getStrongAuthenticationResultRequest, are kept apart; this getter reads only the first.
     */
    public GetStrongAuthenticationLoginResultRequest getGetStrongAuthenticationLoginResultRequest() {
        return getStrongAuthenticationLoginResultRequest;
    }

    public GetStrongAuthenticationResultRequest getGetStrongAuthenticationResultRequest() {
        return getStrongAuthenticationResultRequest;
    }

    public GetTransactionResultRequest getGetTransactionResultRequest() {
        return getTransactionResultRequest;
    }

    public LimitElectronicCashDocumentRequest getLimitElectronicCashDocumentRequest() {
        return limitElectronicCashDocumentRequest;
    }

    public LoginRequest getLoginRequest() {
        return loginRequest;
    }

    public LogoutRequest getLogoutRequest() {
        return logoutRequest;
    }

    public OrderRecipientRequest getOrderRecipientRequest() {
        return orderRecipientRequest;
    }

    public SaveOrderRecipientRequest getSaveOrderRecipientRequest() {
        return saveOrderRecipientRequest;
    }

    public SendPrivatraOnboardingRequest getSendPrivatraOnboardingRequest() {
        return sendPrivatraOnboardingRequest;
    }

    /**
     * Reads strongAuthenticationRequest, which is separate from both get...ResultRequest slots
     * above; filling one of them does not fill this one.
     */
    public StrongAuthenticationRequest getStrongAuthenticationRequest() {
        return strongAuthenticationRequest;
    }

    public SyncRequest getSyncRequest() {
        return syncRequest;
    }

    public TemplateRequest getTemplateRequest() {
        return templateRequest;
    }

    public TransferRequest getTransferRequest() {
        return transferRequest;
    }

    public TransferStateRequest getTransferStateRequest() {
        return transferStateRequest;
    }

    public UpdateAccountBalancePushNotificationSettingRequest getUpdateAccountBalancePushNotificationSettingRequest() {
        return updateAccountBalancePushNotificationSettingRequest;
    }

    public UpdateAccountTurnoverPushNotificationSettingRequest getUpdateAccountTurnoverPushNotificationSettingRequest() {
        return updateAccountTurnoverPushNotificationSettingRequest;
    }

    public UpdateAffirmationAgreementRequest getUpdateAffirmationAgreementRequest() {
        return updateAffirmationAgreementRequest;
    }

    public UpdateAuthorizationDeviceNameRequest getUpdateAuthorizationDeviceNameRequest() {
        return updateAuthorizationDeviceNameRequest;
    }

    public UpdateContactDataAgreementRequest getUpdateContactDataAgreementRequest() {
        return updateContactDataAgreementRequest;
    }

    public UpdateEBoxAgreementRequest getUpdateEBoxAgreementRequest() {
        return updateEBoxAgreementRequest;
    }

    public UpdateEBoxPushNotificationSettingRequest getUpdateEBoxPushNotificationSettingRequest() {
        return updateEBoxPushNotificationSettingRequest;
    }

    public UpdateGeoControlStateRequest getUpdateGeoControlStateRequest() {
        return updateGeoControlStateRequest;
    }

    public UpdateLimitElectronicCashRequest getUpdateLimitElectronicCashRequest() {
        return updateLimitElectronicCashRequest;
    }

    public UpdatePushNotificationRegistrationRequest getUpdatePushNotificationRegistrationRequest() {
        return updatePushNotificationRegistrationRequest;
    }

    public UpdatePushNotificationSettingRequest getUpdatePushNotificationSettingRequest() {
        return updatePushNotificationSettingRequest;
    }

    public UpdatePushNotificationStateRequest getUpdatePushNotificationStateRequest() {
        return updatePushNotificationStateRequest;
    }

    /**
     * The lowercase e after get mirrors the field name eServiceOrderStateRequest directly; callers
     * must use this exact spelling, since no geteServiceOrderStateRequest variant with a capital E
     * exists in this class.
     */
    public EServiceOrderStateRequest geteServiceOrderStateRequest() {
        return eServiceOrderStateRequest;
    }

    /**
     * Each setter overwrites without checking. Passing null clears the slot, and a second call
     * replaces the first value: after setAdviserRequest(a) then setAdviserRequest(b),
     * getAdviserRequest returns b. Only the last assignment before the object is read counts.
     */
    public void setAdviserRequest(AdviserRequest adviserRequest) {
        this.adviserRequest = adviserRequest;
    }

    public void setBalanceRequest(BalanceRequest balanceRequest) {
        this.balanceRequest = balanceRequest;
    }

    public void setPrivatraDocumentRequest(PrivatraDocumentRequest privatraDocumentRequest) {
        this.privatraDocumentRequest = privatraDocumentRequest;
    }

    /**
     * Stores the caller's ChangeAuthorizationDeviceStateRequest itself. The caller and this
     * Request then share one object, so later edits by either side are visible to the other.
     */
    public void setChangeAuthorizationDeviceStateRequest(ChangeAuthorizationDeviceStateRequest changeAuthorizationDeviceStateRequest) {
        this.changeAuthorizationDeviceStateRequest = changeAuthorizationDeviceStateRequest;
    }

    public void setCheckBankIdentifierRequest(CheckBankIdentifierRequest checkBankIdentifierRequest) {
        this.checkBankIdentifierRequest = checkBankIdentifierRequest;
    }

    public void setCheckIbanRequest(CheckIbanRequest checkIbanRequest) {
        this.checkIbanRequest = checkIbanRequest;
    }

    public void setConfirmEBoxMessageRequest(ConfirmEBoxMessageRequest confirmEBoxMessageRequest) {
        this.confirmEBoxMessageRequest = confirmEBoxMessageRequest;
    }

    public void setConverterExchangeRateRequest(ConverterExchangeRateRequest converterExchangeRateRequest) {
        this.converterExchangeRateRequest = converterExchangeRateRequest;
    }

    public void setCountryExchangeRateRequest(CountryExchangeRateRequest countryExchangeRateRequest) {
        this.countryExchangeRateRequest = countryExchangeRateRequest;
    }

    public void setCreateAuthorizationDeviceRequest(CreateAuthorizationDeviceRequest createAuthorizationDeviceRequest) {
        this.createAuthorizationDeviceRequest = createAuthorizationDeviceRequest;
    }

    public void setDeleteAuthorizationDeviceRequest(DeleteAuthorizationDeviceRequest deleteAuthorizationDeviceRequest) {
        this.deleteAuthorizationDeviceRequest = deleteAuthorizationDeviceRequest;
    }

    public void setDeleteEBoxMessageRequest(DeleteEBoxMessageRequest deleteEBoxMessageRequest) {
        this.deleteEBoxMessageRequest = deleteEBoxMessageRequest;
    }

    public void setDeleteOrderRecipientRequest(DeleteOrderRecipientRequest deleteOrderRecipientRequest) {
        this.deleteOrderRecipientRequest = deleteOrderRecipientRequest;
    }

    public void setDeletePushNotificationSettingRequest(DeletePushNotificationSettingRequest deletePushNotificationSettingRequest) {
        this.deletePushNotificationSettingRequest = deletePushNotificationSettingRequest;
    }

    public void setEncryptUserDataRequest(EncryptUserDataRequest encryptUserDataRequest) {
        this.encryptUserDataRequest = encryptUserDataRequest;
    }

    /**
     * Writes the field getAccountsRequest; the setGet prefix follows the same doubled naming as
     * its getter.
     */
    public void setGetAccountsRequest(GetAccountsRequest getAccountsRequest) {
        this.getAccountsRequest = getAccountsRequest;
    }

    public void setGetAffirmationAgreementRequest(GetAffirmationAgreementRequest getAffirmationAgreementRequest) {
        this.getAffirmationAgreementRequest = getAffirmationAgreementRequest;
    }

    public void setGetAgreementResultRequest(GetAgreementResultRequest getAgreementResultRequest) {
        this.getAgreementResultRequest = getAgreementResultRequest;
    }

    public void setGetAuthorizationDevicesRequest(GetAuthorizationDevicesRequest getAuthorizationDevicesRequest) {
        this.getAuthorizationDevicesRequest = getAuthorizationDevicesRequest;
    }

    public void setGetPrivatraOnboardingRequest(GetPrivatraOnboardingRequest getPrivatraOnboardingRequest) {
        this.getPrivatraOnboardingRequest = getPrivatraOnboardingRequest;
    }

    public void setGetPrivatraOnboardingResultRequest(GetPrivatraOnboardingResultRequest getPrivatraOnboardingResultRequest) {
        this.getPrivatraOnboardingResultRequest = getPrivatraOnboardingResultRequest;
    }

    /**
     * The only writer of the slot that both contact-data readers return. After
     * setGetContactDataAgreementRequest(c), both getGetContactDataAgreementRequest() and
     * GetContactDataAgreementRequest() return c.
     */
    public void setGetContactDataAgreementRequest(GetContactDataAgreementRequest getContactDataAgreementRequest) {
        this.getContactDataAgreementRequest = getContactDataAgreementRequest;
    }

    public void setGetCreateAuthorizationDeviceResultRequest(GetCreateAuthorizationDeviceResultRequest getCreateAuthorizationDeviceResultRequest) {
        this.getCreateAuthorizationDeviceResultRequest = getCreateAuthorizationDeviceResultRequest;
    }

    public void setGetEBoxAgreementRequest(GetEBoxAgreementRequest getEBoxAgreementRequest) {
        this.getEBoxAgreementRequest = getEBoxAgreementRequest;
    }

    public void setGetEBoxMessageAttachmentRequest(GetEBoxMessageAttachmentRequest getEBoxMessageAttachmentRequest) {
        this.getEBoxMessageAttachmentRequest = getEBoxMessageAttachmentRequest;
    }

    public void setGetEBoxMessageConversationRequest(GetEBoxMessageConversationRequest getEBoxMessageConversationRequest) {
        this.getEBoxMessageConversationRequest = getEBoxMessageConversationRequest;
    }

    public void setGetEBoxMessagesRequest(GetEBoxMessagesRequest getEBoxMessagesRequest) {
        this.getEBoxMessagesRequest = getEBoxMessagesRequest;
    }

    public void setGetEBoxStatisticRequest(GetEBoxStatisticRequest getEBoxStatisticRequest) {
        this.getEBoxStatisticRequest = getEBoxStatisticRequest;
    }

    public void setGetEBoxesRequest(GetEBoxesRequest getEBoxesRequest) {
        this.getEBoxesRequest = getEBoxesRequest;
    }

    /**
     * Writes getEServiceOrderStateAccountListRequest only; eServiceOrderStateRequest has its own
     * setter, seteServiceOrderStateRequest, at the end of the class.
     */
    public void setGetEServiceOrderStateAccountListRequest(GetEServiceOrderStateAccountListRequest getEServiceOrderStateAccountListRequest) {
        this.getEServiceOrderStateAccountListRequest = getEServiceOrderStateAccountListRequest;
    }

    public void setGetElectronicCashAccountsRequest(GetElectronicCashAccountsRequest getElectronicCashAccountsRequest) {
        this.getElectronicCashAccountsRequest = getElectronicCashAccountsRequest;
    }

    public void setGetKycStateRequest(GetKycStateRequest getKycStateRequest) {
        this.getKycStateRequest = getKycStateRequest;
    }

    public void setGetLimitElectronicCashRequest(GetLimitElectronicCashRequest getLimitElectronicCashRequest) {
        this.getLimitElectronicCashRequest = getLimitElectronicCashRequest;
    }

    public void setGetPushNotificationSettingsRequest(GetPushNotificationSettingsRequest getPushNotificationSettingsRequest) {
        this.getPushNotificationSettingsRequest = getPushNotificationSettingsRequest;
    }

    public void setGetPushNotificationTypeConfigurationRequest(GetPushNotificationTypeConfigurationRequest getPushNotificationTypeConfigurationRequest) {
        this.getPushNotificationTypeConfigurationRequest = getPushNotificationTypeConfigurationRequest;
    }

    public void setGetSecuritiesRequest(GetSecuritiesRequest getSecuritiesRequest) {
        this.getSecuritiesRequest = getSecuritiesRequest;
    }

    public void setGetStatementsRequest(GetStatementsRequest getStatementsRequest) {
        this.getStatementsRequest = getStatementsRequest;
    }

    public void setGetStrongAuthenticationLoginResultRequest(GetStrongAuthenticationLoginResultRequest getStrongAuthenticationLoginResultRequest) {
        this.getStrongAuthenticationLoginResultRequest = getStrongAuthenticationLoginResultRequest;
    }

    public void setGetStrongAuthenticationResultRequest(GetStrongAuthenticationResultRequest getStrongAuthenticationResultRequest) {
        this.getStrongAuthenticationResultRequest = getStrongAuthenticationResultRequest;
    }

    public void setGetTransactionResultRequest(GetTransactionResultRequest getTransactionResultRequest) {
        this.getTransactionResultRequest = getTransactionResultRequest;
    }

    public void setLimitElectronicCashDocumentRequest(LimitElectronicCashDocumentRequest limitElectronicCashDocumentRequest) {
        this.limitElectronicCashDocumentRequest = limitElectronicCashDocumentRequest;
    }

    /**
     * Like every setter here, this keeps a reference to the caller's LoginRequest rather than a
     * copy. Changes the caller makes to that object after this call are still seen by anyone who
     * later reads loginRequest from this Request.
     */
    public void setLoginRequest(LoginRequest loginRequest) {
        this.loginRequest = loginRequest;
    }

    public void setLogoutRequest(LogoutRequest logoutRequest) {
        this.logoutRequest = logoutRequest;
    }

    public void setOrderRecipientRequest(OrderRecipientRequest orderRecipientRequest) {
        this.orderRecipientRequest = orderRecipientRequest;
    }

    public void setSaveOrderRecipientRequest(SaveOrderRecipientRequest saveOrderRecipientRequest) {
        this.saveOrderRecipientRequest = saveOrderRecipientRequest;
    }

    public void setSendPrivatraOnboardingRequest(SendPrivatraOnboardingRequest sendPrivatraOnboardingRequest) {
        this.sendPrivatraOnboardingRequest = sendPrivatraOnboardingRequest;
    }

    public void setStrongAuthenticationRequest(StrongAuthenticationRequest strongAuthenticationRequest) {
        this.strongAuthenticationRequest = strongAuthenticationRequest;
    }

    /**
     * Setters return void, so they cannot be chained; filling several slots takes one statement
     * per setter or per direct field assignment.
     */
    public void setSyncRequest(SyncRequest syncRequest) {
        this.syncRequest = syncRequest;
    }

    public void setTemplateRequest(TemplateRequest templateRequest) {
        this.templateRequest = templateRequest;
    }

    public void setTransferRequest(TransferRequest transferRequest) {
        this.transferRequest = transferRequest;
    }

    public void setTransferStateRequest(TransferStateRequest transferStateRequest) {
        this.transferStateRequest = transferStateRequest;
    }

    /**
     * Writes updateAccountBalancePushNotificationSettingRequest, one of several push-notification
     * slots alongside the turnover, e-box, registration, setting and state variants. Each variant
     * is a separate field, so setting one leaves the others as they were.
     */
    public void setUpdateAccountBalancePushNotificationSettingRequest(UpdateAccountBalancePushNotificationSettingRequest updateAccountBalancePushNotificationSettingRequest) {
        this.updateAccountBalancePushNotificationSettingRequest = updateAccountBalancePushNotificationSettingRequest;
    }

    public void setUpdateAccountTurnoverPushNotificationSettingRequest(UpdateAccountTurnoverPushNotificationSettingRequest updateAccountTurnoverPushNotificationSettingRequest) {
        this.updateAccountTurnoverPushNotificationSettingRequest = updateAccountTurnoverPushNotificationSettingRequest;
    }

    public void setUpdateAffirmationAgreementRequest(UpdateAffirmationAgreementRequest updateAffirmationAgreementRequest) {
        this.updateAffirmationAgreementRequest = updateAffirmationAgreementRequest;
    }

    public void setUpdateAuthorizationDeviceNameRequest(UpdateAuthorizationDeviceNameRequest updateAuthorizationDeviceNameRequest) {
        this.updateAuthorizationDeviceNameRequest = updateAuthorizationDeviceNameRequest;
    }

    public void setUpdateContactDataAgreementRequest(UpdateContactDataAgreementRequest updateContactDataAgreementRequest) {
        this.updateContactDataAgreementRequest = updateContactDataAgreementRequest;
    }

    public void setUpdateEBoxAgreementRequest(UpdateEBoxAgreementRequest updateEBoxAgreementRequest) {
        this.updateEBoxAgreementRequest = updateEBoxAgreementRequest;
    }

    public void setUpdateEBoxPushNotificationSettingRequest(UpdateEBoxPushNotificationSettingRequest updateEBoxPushNotificationSettingRequest) {
        this.updateEBoxPushNotificationSettingRequest = updateEBoxPushNotificationSettingRequest;
    }

    public void setUpdateGeoControlStateRequest(UpdateGeoControlStateRequest updateGeoControlStateRequest) {
        this.updateGeoControlStateRequest = updateGeoControlStateRequest;
    }

    public void setUpdateLimitElectronicCashRequest(UpdateLimitElectronicCashRequest updateLimitElectronicCashRequest) {
        this.updateLimitElectronicCashRequest = updateLimitElectronicCashRequest;
    }

    public void setUpdatePushNotificationRegistrationRequest(UpdatePushNotificationRegistrationRequest updatePushNotificationRegistrationRequest) {
        this.updatePushNotificationRegistrationRequest = updatePushNotificationRegistrationRequest;
    }

    public void setUpdatePushNotificationSettingRequest(UpdatePushNotificationSettingRequest updatePushNotificationSettingRequest) {
        this.updatePushNotificationSettingRequest = updatePushNotificationSettingRequest;
    }

    /**
     * Writes updatePushNotificationStateRequest, which is distinct from
     * updatePushNotificationSettingRequest just above despite the similar name.
     */
    public void setUpdatePushNotificationStateRequest(UpdatePushNotificationStateRequest updatePushNotificationStateRequest) {
        this.updatePushNotificationStateRequest = updatePushNotificationStateRequest;
    }

    /**
     * Writes the field read by geteServiceOrderStateRequest, keeping the same lowercase-e
     * spelling. When a new slot is added to this class, it needs its own field, getter and setter
     * in the same pattern, because nothing here derives accessors automatically.
     */
    public void seteServiceOrderStateRequest(EServiceOrderStateRequest eServiceOrderStateRequest) {
        this.eServiceOrderStateRequest = eServiceOrderStateRequest;
    }
}
