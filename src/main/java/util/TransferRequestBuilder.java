package util;

import at.melnemex.mbanking.models.Form;
import at.melnemex.mbanking.models.Signature;
import at.melnemex.mbanking.models.TransferData;

import text.StringUtils;

/**
 * Builds the transfer the backend is sent from the confirmed form: the form's fields, the owner of
 * the source account, the authentication method, and for a signed submission the TAN signature
 * with the reference of the TAN request.
 */
public final class TransferRequestBuilder {

    private TransferRequestBuilder() {
    }

    /**
     * @param form confirmed transfer form
     * @param authenticationMethodName login's authentication method ("xtan", "token", ...)
     * @param checkOnly true to have the backend only check the transfer
     * @param txReference reference of the earlier TAN request, or null
     * @param signature TAN signature, or null to request a TAN
     * @param accountOwner owner of the source account
     */
    public static TransferData buildTransferData(Form form, String authenticationMethodName, boolean checkOnly,
                                                 String txReference, Signature signature, String accountOwner) {
        // form must not be null. Its values are copied as they are, without parsing, except for
        // the check on the secondary id below.
        TransferData data = new TransferData();
        data.setSettlementAccount(form.getSettlementAccount());
        data.setAccountOwner(accountOwner);
        data.setAmount(form.getAmount());
        data.setRecipient(form.getRecipient());
        data.setAccountIdentifier(form.getAccountIdentifier());
        // As on the confirmation screen: the secondary id goes along only when a type is set and
        // its IBAN form parses.
        if (form.getSecondaryIdType() != null && StringUtils.parseIban(form.getSecondaryIdAsIban()) != null) {
            data.setSecondaryIdAsIban(form.getSecondaryIdAsIban());
            data.setSecondaryId(form.getSecondaryId());
            data.setSecondaryIdType(form.getSecondaryIdType().getCode());
        }
        data.setAccountIdentifierAsIban(form.getAccountIdentifierAsIban());
        data.setAccountIdentifierPrefix(form.getAccountIdentifierPrefix());
        data.setBankIdentifier(form.getBankIdentifier());
        data.setBankIdentifierAsBic(form.getBankIdentifierAsBic());
        data.setVariableSymbol(form.getVariableSymbol());
        data.setConstantSymbol(form.getConstantSymbol());
        data.setSpecificSymbol(form.getSpecificSymbol());
        data.setExecutionDate(form.getExecutionDate());
        data.setPaymentReference(form.getPaymentReference());
        data.setReasonOfPayment(form.getReasonOfPayment());
        // The reference of the earlier TAN request goes with the signature. Both may be null when
        // a TAN is only being requested.
        data.setTxReference(txReference);
        data.setCheckOnly(checkOnly);
        data.setAuthenticationMethodName(authenticationMethodName);
        data.setSaveRecipient(form.isSaveRecipient());
        data.setSignature(signature);
        // The form must have an execution type. Without one this throws after every other field is
        // set.
        data.setExecutionType(form.getExecutionType().getCode());
        return data;
    }
}
