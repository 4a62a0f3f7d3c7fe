/*
 * Holds the data of one payment transfer and carries it between Android components as a
 * Parcelable. The data runs from the settlement and recipient account identifiers and payment
 * symbols to the execution date and amount, and on to the state the transfer reaches later.
 * writeToParcel flattens the fields into a fixed sequence of strings, a long and boolean arrays.
 * readFromParcel, reached through CREATOR and the private Parcel constructor, reads them back in
 * exactly that sequence. The public constructor fills the fields known when the form is entered,
 * and the rest are set later through setters or direct field access.
 */
package at.melnemex.mbanking.models;


import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class Form implements Parcelable {

	public String settlementAccount;

	public Amount amount;

	public String recipient;

	public String accountIdentifierPrefix;

	public String accountIdentifier;

	public String bankIdentifier;

	public String variableSymbol;

	public String constantSymbol;

	public String specificSymbol;

	public Calendar executionDate;

	public boolean isIbanMode;

	public String reasonOfPayment;

	public String paymentReference;

	public String constantSymbolText;

	public String accountIdentifierAsIban;

	public String bankIdentifierAsBic;

	/**
	 * Defaults to false; the public constructor overwrites it by unboxing its Boolean argument.
	 */
	public boolean saveRecipient = false;

	public String authorizationDeviceId;

	public String transferStateDocumentUrl;

	public boolean canceledByUser;

	public ExecutionType executionType;

	public SecondaryIdType secondaryIdType;

	public String secondaryId;

	public String secondaryIdAsIban;

	public TransferState transferState;

	/**
	 * Android calls createFromParcel to rebuild a Form from a parcel filled by writeToParcel, and
	 * newArray to size typed arrays of Form.
	 */
	public static final Parcelable.Creator<Form> CREATOR = new Parcelable.Creator<Form>() {
		@Override
		public Form createFromParcel(Parcel source) {
			return new Form(source);
		}

		@Override
		public Form[] newArray(int size) {
			return new Form[size];
		}
	};

	/**
	 * Each read must mirror a write in writeToParcel in position and type, because a parcel
	 * carries no field names; adding or moving a field on only one side shifts every later value.
	 */
	public void readFromParcel(Parcel parcel) {
		this.settlementAccount = parcel.readString();
		this.recipient = parcel.readString();
		this.accountIdentifierPrefix = parcel.readString();
		this.accountIdentifier = parcel.readString();
		this.bankIdentifier = parcel.readString();
		this.variableSymbol = parcel.readString();
		this.constantSymbol = parcel.readString();
		this.specificSymbol = parcel.readString();
		// The long holds epoch milliseconds and goes into a fresh Calendar in the default time
		// zone and locale, so the instant survives but any other time zone set on the original
		// Calendar is not carried over.
		this.executionDate = Calendar.getInstance();
		this.executionDate.setTimeInMillis(parcel.readLong());
		// A one-element array receives the single boolean written by writeBooleanArray; the same
		// array is reused below to read saveRecipient.
		boolean[] ibanModeTmp = new boolean[1];
		parcel.readBooleanArray(ibanModeTmp);
		this.isIbanMode = ibanModeTmp[0];
		this.reasonOfPayment = parcel.readString();
		this.paymentReference = parcel.readString();
		String amountValueTmp = parcel.readString();
		String currencyCodeTmp = parcel.readString();
		// The amount arrives as a value string and a currency code; an Amount is built only when
		// both are non-null, otherwise the field stays null, matching the two nulls written for a
		// missing amount.
		if (null != amountValueTmp && null != currencyCodeTmp) {
			this.amount = new Amount(amountValueTmp, currencyCodeTmp);
		}
		this.constantSymbolText = parcel.readString();
		parcel.readBooleanArray(ibanModeTmp);
		this.saveRecipient = ibanModeTmp[0];
		this.authorizationDeviceId = parcel.readString();
		this.transferStateDocumentUrl = parcel.readString();
		// The flag travels as the text "true" or "false"; StringUtils.equals treats null as
		// unequal, so anything other than "true", including null, yields false.
		this.canceledByUser = StringUtils.equals(parcel.readString(), "true");
		this.executionType = ExecutionType.getByCode(parcel.readString());
		this.secondaryIdType = SecondaryIdType.getByCode(parcel.readString());
		this.secondaryId = parcel.readString();
		this.secondaryIdAsIban = parcel.readString();
		// A null code means no transfer state was set, so the field is left null instead of being
		// looked up.
		String tmpTransferState = parcel.readString();
		if (tmpTransferState != null) {
			this.transferState = TransferState.findByCode(tmpTransferState);
		}
	}

	/**
	 * Writes the fields in the order readFromParcel expects, with enums as their codes and
	 * booleans as one-element arrays or text. accountIdentifierAsIban and bankIdentifierAsBic are
	 * not written, so a Form rebuilt from the parcel has them null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(settlementAccount);
		dest.writeString(recipient);
		dest.writeString(accountIdentifierPrefix);
		dest.writeString(accountIdentifier);
		dest.writeString(bankIdentifier);
		dest.writeString(variableSymbol);
		dest.writeString(constantSymbol);
		dest.writeString(specificSymbol);
		// executionDate is dereferenced here, so it must be set before the Form is parcelled.
		dest.writeLong(executionDate.getTimeInMillis());
		dest.writeBooleanArray(new boolean[] { this.isIbanMode });
		dest.writeString(reasonOfPayment);
		dest.writeString(paymentReference);
		// Two string slots are written even when amount is null, so every later field stays at the
		// position readFromParcel reads it from.
		if (null != amount) {
			dest.writeString(amount.getAmount().toString());
			dest.writeString(amount.getCurrencyCode());
		} else {
			dest.writeString(null);
			dest.writeString(null);
		}
		dest.writeString(constantSymbolText);
		dest.writeBooleanArray(new boolean[] { this.saveRecipient });
		dest.writeString(authorizationDeviceId);
		dest.writeString(transferStateDocumentUrl);
		dest.writeString(canceledByUser ? "true" : "false");
		// A null executionType or secondaryIdType is written as a null code, which readFromParcel
		// then passes to the lookup by code.
		dest.writeString(executionType != null ? executionType.getCode() : null);
		dest.writeString(secondaryIdType != null ? secondaryIdType.getCode() : null);
		dest.writeString(secondaryId);
		dest.writeString(secondaryIdAsIban);
		// Writes null when no state is set, which readFromParcel reads back as a null field
		// without a lookup.
		if (transferState != null) dest.writeString(transferState.getCode());
		else dest.writeString(null);
	}

	/**
	 * Used only by CREATOR; every field comes from readFromParcel.
	 */
	private Form(Parcel parcel) {
		readFromParcel(parcel);
	}

	/**
	 * reasonOfPayment, paymentReference, constantSymbolText, the IBAN and BIC variants,
	 * authorizationDeviceId, transferStateDocumentUrl and canceledByUser keep their defaults until
	 * set; secondaryIdAsIban and transferState are set to null.
	 */
	public Form(String settlementAccount, Amount amount, String recipient, String accountIdentifierPrefix, String accountIdentifier, String bankIdentifier, String variableSymbol, String constantSymbol, String specificSymbol, Calendar executionDate, boolean isIbanMode,
			Boolean saveRecipient, ExecutionType executionType, SecondaryIdType secondaryIdType, String secondaryId) {
		super();
		this.settlementAccount = settlementAccount;
		this.amount = amount;
		this.recipient = recipient;
		this.accountIdentifierPrefix = accountIdentifierPrefix;
		this.accountIdentifier = accountIdentifier;
		this.bankIdentifier = bankIdentifier;
		this.variableSymbol = variableSymbol;
		this.constantSymbol = constantSymbol;
		this.specificSymbol = specificSymbol;
		this.executionDate = executionDate;
		this.isIbanMode = isIbanMode;
		this.saveRecipient = saveRecipient;
		this.executionType = executionType;
		this.secondaryId = secondaryId;
		this.secondaryIdType = secondaryIdType;
		this.secondaryIdAsIban = null;
		this.transferState = null;
	}

	/**
	 * Returns 0 because the parcelled content holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getSettlementAccount() {
		return settlementAccount;
	}

	public Amount getAmount() {
		return amount;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getAccountIdentifierPrefix() {
		return accountIdentifierPrefix;
	}

	public String getAccountIdentifier() {
		return accountIdentifier;
	}

	public String getBankIdentifier() {
		return bankIdentifier;
	}

	public String getVariableSymbol() {
		return variableSymbol;
	}

	public String getConstantSymbol() {
		return constantSymbol;
	}

	public void setConstantSymbol(String constantSymbol) {
		this.constantSymbol = constantSymbol;
	}

	public String getSpecificSymbol() {
		return specificSymbol;
	}

	public Calendar getExecutionDate() {
		return executionDate;
	}

	public boolean isIbanMode() {
		return isIbanMode;
	}

	public void setIbanMode(boolean isIbanMode) {
		this.isIbanMode = isIbanMode;
	}

	public void setReasonOfPayment(String reasonOfPayment) {
		this.reasonOfPayment = reasonOfPayment;
	}

	public String getReasonOfPayment() {
		return reasonOfPayment;
	}

	public void setPaymentReference(String paymentReference) {
		this.paymentReference = paymentReference;
	}

	public String getPaymentReference() {
		return paymentReference;
	}

	public void setSettlementAccount(String settlementAccount) {
		this.settlementAccount = settlementAccount;
	}

	public String getConstantSymbolText() {
		return constantSymbolText;
	}

	public void setConstantSymbolText(String constantSymbolText) {
		this.constantSymbolText = constantSymbolText;
	}

	public void setAuthorizationDeviceId(String authorizationDeviceId) {
		this.authorizationDeviceId = authorizationDeviceId;
	}

	public String getAuthorizationDeviceId() {
		return authorizationDeviceId;
	}

	public void setAccountIdentifierAsIban(String accountIdentifierAsIban) {
		this.accountIdentifierAsIban = accountIdentifierAsIban;
	}

	public String getAccountIdentifierAsIban() {
		return accountIdentifierAsIban;
	}

	public void setBankIdentifierAsBic(String bankIdentifierAsBic) {
		this.bankIdentifierAsBic = bankIdentifierAsBic;
	}

	public String getBankIdentifierAsBic() {
		return bankIdentifierAsBic;
	}

	public void setSaveRecipient(boolean saveRecipient) {
		this.saveRecipient = saveRecipient;
	}

	public boolean isSaveRecipient() {
		return saveRecipient;
	}

	public void setTransferStateDocumentUrl(String transferStateDocumentUrl) {
		this.transferStateDocumentUrl = transferStateDocumentUrl;
	}

	public String getTransferStateDocumentUrl() {
		return transferStateDocumentUrl;
	}

	public boolean isCanceledByUser() {
		return canceledByUser;
	}

	public void setCanceledByUser(boolean canceledByUser) {
		this.canceledByUser = canceledByUser;
	}

	/**
	 * Shows only the settlement account and the amount; all other fields are left out.
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("Form { ").append(settlementAccount + ", " + amount).append(" }");
		return b.toString();
	}

	public void setExecutionType(ExecutionType executionType) {
		this.executionType = executionType;
	}

	public ExecutionType getExecutionType() {
		return executionType;
	}

	public void setSecondaryIdType(SecondaryIdType secondaryIdType) {
		this.secondaryIdType = secondaryIdType;
	}

	public SecondaryIdType getSecondaryIdType() {
		return secondaryIdType;
	}

	public void setSecondaryId(String secondaryId) {
		this.secondaryId = secondaryId;
	}

	public String getSecondaryId() {
		return secondaryId;
	}

	public void setSecondaryIdAsIban(String secondaryIdAsIban) {
		this.secondaryIdAsIban = secondaryIdAsIban;
	}

	public String getSecondaryIdAsIban() {
		return secondaryIdAsIban;
	}

	public TransferState getTransferState() {
		return transferState;
	}

	public void setTransferState(TransferState transferState) {
		this.transferState = transferState;
	}

}
