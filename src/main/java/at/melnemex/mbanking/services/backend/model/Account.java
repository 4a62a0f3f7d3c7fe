/*
 * Carries the data of one account as mapped from JSON by Gson. Most fields carry a SerializedName
 * equal to the field name, so the JSON key survives a Java rename. The unannotated fields rely on
 * Gson's naming of the field itself, so renaming them changes their key. Money values such as
 * balance, amountAvailable, limit and instantPaymentUpperLimit are kept as strings, so no numeric
 * parsing happens here. Boxed Boolean, Integer and Long fields stay null when absent, while
 * primitive fields default to false or 0.
 */
package at.melnemex.mbanking.services.backend.model;

import com.google.gson.annotations.SerializedName;

public class Account {
    /**
     * The annotation pins the JSON key, so renaming this field, or any other annotated one, does
     * not change what is read or written.
     */
    @SerializedName("accountIdentifier")
    public String accountIdentifier;
    @SerializedName("accountName")
    public String accountName;
    @SerializedName("accountOwner")
    public String accountOwner;
    /**
     * Has no SerializedName, so its JSON key follows the field name. The same holds for
     * categoryColor, categorySortIndex, the three instant-payment fields and nextBookingDate.
     */
    public boolean additionalInstantPaymentFee;
    /**
     * Kept as text exactly as received. A caller that parses it must handle the server's number
     * format and a null when the value is absent.
     */
    @SerializedName("amountAvailable")
    public String amountAvailable;
    @SerializedName("balance")
    public String balance;
    @SerializedName("bankIdentifier")
    public String bankIdentifier;
    /**
     * Integer, so it is null when absent, and unboxing it in arithmetic or a switch throws
     * NullPointerException. categorySortIndex behaves the same way when used for sorting.
     */
    @SerializedName("category")
    public Integer category;
    public String categoryColor;
    @SerializedName("categoryName")
    public String categoryName;
    public Integer categorySortIndex;
    @SerializedName("country")
    public String country;
    /**
     * Primitive long: when the JSON has no value, it stays 0. Unlike nextBookingDate, which stays
     * null, a missing billing date cannot be told apart from 0.
     */
    @SerializedName("creditCardLastBillingDate")
    public long creditCardLastBillingDate;
    @SerializedName("creditCardSettlementAccount")
    public String creditCardSettlementAccount;
    @SerializedName("currency")
    public String currency;
    /**
     * Boolean wrapper: null when absent, and a check such as if (getDetails()) would throw on
     * unboxing. The same applies to hidden, isDefaultAccount, settlementCreditor,
     * settlementRecipient, transferable and unavailable.
     */
    @SerializedName("details")
    public Boolean details;
    @SerializedName("displayType")
    public String displayType;
    @SerializedName("hidden")
    public Boolean hidden;
    /**
     * Primitive flags: each reads false when the JSON omits it.
     */
    public boolean instantPaymentNationalAvailable;
    public boolean instantPaymentSepaAvailable;
    public String instantPaymentUpperLimit;
    /**
     * Because the field itself starts with "is", its accessors are getIsDefaultAccount and
     * setIsDefaultAccount; the JSON key remains "isDefaultAccount".
     */
    @SerializedName("isDefaultAccount")
    public Boolean isDefaultAccount;
    @SerializedName("limit")
    public String limit;
    /**
     * Boxed Long, so an absent date stays null rather than 0.
     */
    public Long nextBookingDate;
    @SerializedName("number")
    public String number;
    @SerializedName("productName")
    public String productName;
    @SerializedName("settlementCreditor")
    public Boolean settlementCreditor;
    @SerializedName("settlementRecipient")
    public Boolean settlementRecipient;
    @SerializedName("transferable")
    public Boolean transferable;
    @SerializedName("unavailable")
    public Boolean unavailable;

    // Getter Methods 

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public String getAmountAvailable() {
        return amountAvailable;
    }

    public String getBalance() {
        return balance;
    }

    public String getBankIdentifier() {
        return bankIdentifier;
    }

    public Integer getCategory() {
        return category;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCategorySortIndex() {
        return categorySortIndex;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns 0 when no billing date was received.
     */
    public long getCreditCardLastBillingDate() {
        return creditCardLastBillingDate;
    }

    public String getCreditCardSettlementAccount() {
        return creditCardSettlementAccount;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * May return null, as can the other Boolean getters below.
     */
    public Boolean getDetails() {
        return details;
    }

    public String getDisplayType() {
        return displayType;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public String getInstantPaymentUpperLimit() {
        return instantPaymentUpperLimit;
    }

    public Boolean getIsDefaultAccount() {
        return isDefaultAccount;
    }

    public String getLimit() {
        return limit;
    }

    public Long getNextBookingDate() {
        return nextBookingDate;
    }

    public String getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }

    public Boolean getSettlementCreditor() {
        return settlementCreditor;
    }

    public Boolean getSettlementRecipient() {
        return settlementRecipient;
    }

    public Boolean getTransferable() {
        return transferable;
    }

    public Boolean getUnavailable() {
        return unavailable;
    }

    /**
     * Primitive flags use the is- prefix for their accessors, while the Boolean wrappers above use
     * get-.
     */
    public boolean isAdditionalInstantPaymentFee() {
        return additionalInstantPaymentFee;
    }

    public boolean isInstantPaymentNationalAvailable() {
        return instantPaymentNationalAvailable;
    }

    public boolean isInstantPaymentSepaAvailable() {
        return instantPaymentSepaAvailable;
    }

    // Setter Methods 

    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public void setAdditionalInstantPaymentFee(boolean additionalInstantPaymentFee) {
        this.additionalInstantPaymentFee = additionalInstantPaymentFee;
    }

    public void setAmountAvailable(String amountAvailable) {
        this.amountAvailable = amountAvailable;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBankIdentifier(String bankIdentifier) {
        this.bankIdentifier = bankIdentifier;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategorySortIndex(Integer categorySortIndex) {
        this.categorySortIndex = categorySortIndex;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreditCardLastBillingDate(long creditCardLastBillingDate) {
        this.creditCardLastBillingDate = creditCardLastBillingDate;
    }

    public void setCreditCardSettlementAccount(String creditCardSettlementAccount) {
        this.creditCardSettlementAccount = creditCardSettlementAccount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDetails(Boolean details) {
        this.details = details;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setInstantPaymentNationalAvailable(boolean instantPaymentNationalAvailable) {
        this.instantPaymentNationalAvailable = instantPaymentNationalAvailable;
    }

    public void setInstantPaymentSepaAvailable(boolean instantPaymentSepaAvailable) {
        this.instantPaymentSepaAvailable = instantPaymentSepaAvailable;
    }

    public void setInstantPaymentUpperLimit(String instantPaymentUpperLimit) {
        this.instantPaymentUpperLimit = instantPaymentUpperLimit;
    }

    public void setIsDefaultAccount(Boolean isDefaultAccount) {
        this.isDefaultAccount = isDefaultAccount;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setNextBookingDate(Long nextBookingDate) {
        this.nextBookingDate = nextBookingDate;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSettlementCreditor(Boolean settlementCreditor) {
        this.settlementCreditor = settlementCreditor;
    }

    public void setSettlementRecipient(Boolean settlementRecipient) {
        this.settlementRecipient = settlementRecipient;
    }

    public void setTransferable(Boolean transferable) {
        this.transferable = transferable;
    }

    public void setUnavailable(Boolean unavailable) {
        this.unavailable = unavailable;
    }
}
