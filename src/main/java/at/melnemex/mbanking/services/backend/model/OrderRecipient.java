/*
 * Recipient data for a payment order: account number or IBAN with BIC, the recipient's address as
 * a single field and as three lines, and the recipient bank's name in two lines and address in
 * three. Each field carries a SerializedName equal to its own name, so the JSON keys stay fixed
 * even if a Java field is renamed. Getters and setters read and write the public fields without
 * checks.
 */
package at.melnemex.mbanking.services.backend.model;

import com.google.gson.annotations.SerializedName;

public class OrderRecipient {
    /**
     * Account number and IBAN are separate fields; nothing here fills one from the other, so
     * either may be null.
     */
    @SerializedName("recipientAccountNumber")
    public String recipientAccountNumber;
    @SerializedName("recipientAddress")
    public String recipientAddress;
    @SerializedName("recipientAddress1")
    public String recipientAddress1;
    @SerializedName("recipientAddress2")
    public String recipientAddress2;
    @SerializedName("recipientAddress3")
    public String recipientAddress3;
    /**
     * BIC and IBAN keep upper-case suffixes both in the JSON keys and in accessor names, such as
     * getRecipientBIC, not getRecipientBic.
     */
    @SerializedName("recipientBIC")
    public String recipientBIC;
    @SerializedName("recipientBankAddress1")
    public String recipientBankAddress1;
    @SerializedName("recipientBankAddress2")
    public String recipientBankAddress2;
    @SerializedName("recipientBankAddress3")
    public String recipientBankAddress3;
    /**
     * The bank name spans two lines and the bank address three; each line holds whatever the JSON
     * carried, null or empty included.
     */
    @SerializedName("recipientBankName1")
    public String recipientBankName1;
    @SerializedName("recipientBankName2")
    public String recipientBankName2;
    @SerializedName("recipientIBAN")
    public String recipientIBAN;
    @SerializedName("uuid")
    public String uuid;

    public String getRecipientAccountNumber() {
        return recipientAccountNumber;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientAddress1() {
        return recipientAddress1;
    }

    public String getRecipientAddress2() {
        return recipientAddress2;
    }

    public String getRecipientAddress3() {
        return recipientAddress3;
    }

    public String getRecipientBIC() {
        return recipientBIC;
    }

    public String getRecipientBankAddress1() {
        return recipientBankAddress1;
    }

    public String getRecipientBankAddress2() {
        return recipientBankAddress2;
    }

    public String getRecipientBankAddress3() {
        return recipientBankAddress3;
    }

    public String getRecipientBankName1() {
        return recipientBankName1;
    }

    public String getRecipientBankName2() {
        return recipientBankName2;
    }

    public String getRecipientIBAN() {
        return recipientIBAN;
    }

    public String getUuid() {
        return uuid;
    }

    public void setRecipientAccountNumber(String recipientAccountNumber) {
        this.recipientAccountNumber = recipientAccountNumber;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setRecipientAddress1(String recipientAddress1) {
        this.recipientAddress1 = recipientAddress1;
    }

    public void setRecipientAddress2(String recipientAddress2) {
        this.recipientAddress2 = recipientAddress2;
    }

    public void setRecipientAddress3(String recipientAddress3) {
        this.recipientAddress3 = recipientAddress3;
    }

    public void setRecipientBIC(String recipientBIC) {
        this.recipientBIC = recipientBIC;
    }

    public void setRecipientBankAddress1(String recipientBankAddress1) {
        this.recipientBankAddress1 = recipientBankAddress1;
    }

    public void setRecipientBankAddress2(String recipientBankAddress2) {
        this.recipientBankAddress2 = recipientBankAddress2;
    }

    public void setRecipientBankAddress3(String recipientBankAddress3) {
        this.recipientBankAddress3 = recipientBankAddress3;
    }

    public void setRecipientBankName1(String recipientBankName1) {
        this.recipientBankName1 = recipientBankName1;
    }

    public void setRecipientBankName2(String recipientBankName2) {
        this.recipientBankName2 = recipientBankName2;
    }

    public void setRecipientIBAN(String recipientIBAN) {
        this.recipientIBAN = recipientIBAN;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
