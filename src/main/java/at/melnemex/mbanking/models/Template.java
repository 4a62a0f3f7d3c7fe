/*
 * Models a saved payment pattern and turns it into a Form for a new payment. Nine payment fields
 * are final and fixed by one of the two constructors, either from explicit values or copied from a
 * Transfer. Settlement account, secondary id and type, reason of payment, payment reference and
 * execution type are mutable and set afterwards. getForm reads both groups to fill a Form, while
 * compareTo and toString both rely on the name.
 */
package at.melnemex.mbanking.models;

import java.io.Serializable;
import java.util.Calendar;

public class Template implements Comparable<Template>, Serializable {
    public final String accountIdentifier;
    public final String accountIdentifierPrefix;
    public final Amount amount;
    public final String bankIdentifier;
    public final String constantSymbol;
    public final String name;
    public final String recipient;
    public final String specificSymbol;
    public final String variableSymbol;
    /**
     * The value constructor does not set these mutable fields, so they stay null until their
     * setters run.
     */
    public String secondaryId;
    public SecondaryIdType secondaryIdType;
    public String settlementAccount;
    public String reasonOfPayment;
    public String paymentReference;
    public ExecutionType executionType;

    public Template(String name, Amount amount, String recipient,
                    String accountIdentifier, String accountIdentifierPrefix,
                    String bankIdentifier, String variableSymbol,
                    String constantSymbol, String specificSymbol) {
        this.name = name;
        this.amount = amount;
        this.recipient = recipient;
        this.accountIdentifier = accountIdentifier;
        this.accountIdentifierPrefix = accountIdentifierPrefix;
        this.bankIdentifier = bankIdentifier;
        this.variableSymbol = variableSymbol;
        this.constantSymbol = constantSymbol;
        this.specificSymbol = specificSymbol;
    }

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getAccountIdentifierPrefix() {
        return accountIdentifierPrefix;
    }

    public Amount getAmount() {
        return amount;
    }

    public String getBankIdentifier() {
        return bankIdentifier;
    }

    public String getConstantSymbol() {
        return constantSymbol;
    }

    public ExecutionType getExecutionType() {
        return executionType;
    }

    /**
     * Builds a fresh Form on each call, dated with the current time from Calendar.getInstance and
     * starting from ExecutionType.STANDARD, with both boolean flags true and the last two
     * arguments null.
     */
    public Form getForm() {
        final Form form = new Form(settlementAccount,
                amount, recipient, accountIdentifierPrefix, accountIdentifier, bankIdentifier, variableSymbol, constantSymbol, specificSymbol,
                Calendar.getInstance(), true, Boolean.TRUE, ExecutionType.STANDARD, null, null);

        // A null executionType keeps the STANDARD default instead of overwriting it with null.
        if (executionType != null) {
            form.setExecutionType(executionType);
        }

        // The two texts exclude each other on the form. When a payment reference exists, the
        // reason of payment is never passed, even if both were set. When the reference is null,
        // the reason is passed even if it is null too.
        if (paymentReference != null) {
            form.setPaymentReference(paymentReference);
        } else {
            form.setReasonOfPayment(reasonOfPayment);
        }

        return form;
    }

    public String getName() {
        return name;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getReasonOfPayment() {
        return reasonOfPayment;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public SecondaryIdType getSecondaryIdType() {
        return secondaryIdType;
    }

    public String getSettlementAccount() {
        return settlementAccount;
    }

    public String getSpecificSymbol() {
        return specificSymbol;
    }

    public String getVariableSymbol() {
        return variableSymbol;
    }

    public void setExecutionType(ExecutionType executionType) {
        this.executionType = executionType;
    }

    /**
     * Returns this so that calls can be chained, e.g.
     * template.setReasonOfPayment(r).setPaymentReference(p), unlike the void setters.
     */
    public Template setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
        return this;
    }

    public Template setReasonOfPayment(String reasonOfPayment) {
        this.reasonOfPayment = reasonOfPayment;
        return this;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public void setSecondaryIdType(SecondaryIdType secondaryIdType) {
        this.secondaryIdType = secondaryIdType;
    }

    public void setSettlementAccount(String settlementAccount) {
        this.settlementAccount = settlementAccount;
    }

    @Override
    public String toString() {
        // Trims leading and trailing whitespace, so a template named "  Rent " shows as "Rent";
        // name must be non-null here.
        return name.trim();
    }

    /**
     * Orders by plain String.compareTo on the untrimmed names, which is case-sensitive, so "Zoo"
     * sorts before "apple"; both names must be non-null.
     */
    @Override
    public int compareTo(Template another) {
        String anotherString = another.getName();
        final String thisName = name;
        return thisName.compareTo(anotherString);
    }

    /**
     * Copies the payment fields of a transfer and maps its usage to reasonOfPayment. The name
     * stays null, and settlementAccount, secondaryId and secondaryIdType are not copied, so they
     * stay null as well.
     */
    public Template(Transfer transfer) {
        this.name = null;
        this.amount = transfer.getAmount();
        this.recipient = transfer.getRecipientName();
        this.accountIdentifier = transfer.getAccountIdentifier();
        this.accountIdentifierPrefix = transfer.getAccountIdentifierPrefix();
        this.bankIdentifier = transfer.getBankIdentifier();
        this.variableSymbol = transfer.getVariableSymbol();
        this.constantSymbol = transfer.getConstantSymbol();
        this.specificSymbol = transfer.getSpecificSymbol();
        this.reasonOfPayment = transfer.getUsage();
        this.paymentReference = transfer.getPaymentReference();
        this.executionType = transfer.getExecutionType();
    }
}
