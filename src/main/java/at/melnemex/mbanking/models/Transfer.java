/*
 * Carries one transfer's data between Android components as a Parcelable. Instances come from the
 * long constructor or are rebuilt through CREATOR, whose private Parcel constructor calls
 * readFromParcel. writeToParcel and readFromParcel must handle the same fields in the same order,
 * because a Parcel holds values without names. Identity is the id alone, shared by equals and
 * hashCode, and executionType is set only by setExecutionType or when read from a parcel.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Transfer implements Parcelable {
    /**
     * Android uses this to rebuild a Transfer from a Parcel or to allocate a typed array; the
     * slots of an array from newArray start out null.
     */
    public static final Creator<Transfer> CREATOR = new Creator<Transfer>() {
        public Transfer createFromParcel(Parcel in) {
            return new Transfer(in);
        }

        public Transfer[] newArray(int size) {
            return new Transfer[size];
        }
    };

    public String accountIdentifier;
    public String accountIdentifierPrefix;
    public Amount amount;
    public String bankIdentifier;
    public String constantSymbol;
    public List<Error> errors;
    public Calendar executionDate;
    public ExecutionType executionType;
    public String id;
    public String recipient;
    public String specificSymbol;
    public String state;
    public Calendar submissionDate;
    public String transferStateDocUrl;
    public String usage;
    public String variableSymbol;
    public String secondaryId;
    /**
     * A plain string here, whereas Template keeps an enum type; it is written and read as a raw
     * string.
     */
    public String secondaryIdType;
    public String settlementAccount;
    public String paymentReference;

    /**
     * Assigns each argument to the field of the same name. executionType is not a parameter and
     * stays null, so a Template built from such a transfer leaves its Form at the STANDARD
     * execution type.
     */
    public Transfer(String id,
                    String settlementAccount,
                    Amount amount,
                    Calendar executionDate,
                    Calendar submissionDate,
                    String recipient,
                    String accountIdentifier,
                    String accountIdentifierPrefix,
                    String bankIdentifier,
                    String variableSymbol,
                    String constantSymbol,
                    String specificSymbol,
                    String state,
                    String transferStateDocUrl,
                    List<Error> errors,
                    String secondaryId,
                    String secondaryIdType,
                    String usage,
                    String paymentReference) {
        this.id = id;
        this.settlementAccount = settlementAccount;
        this.amount = amount;
        this.usage = usage;
        this.paymentReference = paymentReference;
        this.executionDate = executionDate;
        this.submissionDate = submissionDate;
        this.recipient = recipient;
        this.accountIdentifier = accountIdentifier;
        this.accountIdentifierPrefix = accountIdentifierPrefix;
        this.bankIdentifier = bankIdentifier;
        this.variableSymbol = variableSymbol;
        this.constantSymbol = constantSymbol;
        this.specificSymbol = specificSymbol;
        this.state = state;
        this.transferStateDocUrl = transferStateDocUrl;
        this.errors = errors;
        this.secondaryId = secondaryId;
        this.secondaryIdType = secondaryIdType;
    }

    /* constructor for parcelable implementation */
    private Transfer(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Returns 0, the Parcelable flag value meaning the parceled content holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Equality depends only on id, and two null ids count as equal. Passing a non-Transfer or null
     * returns false. hashCode is overridden to match.
     */
    public boolean equals(Object anObject) {
        if (!(anObject instanceof Transfer)) {
            return false;
        }
        final Transfer otherTransfer = (Transfer) anObject;
        return this.id == null ? otherTransfer.getId() == null : this.id.equals(otherTransfer.getId());
    }

    @Override
    public int hashCode() {
        // Hashes only the id and uses 0 for a null id, so transfers that equals treats as equal
        // share a hash code.
        return id == null ? 0 : id.hashCode();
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

    public List<Error> getErrors() {
        return errors;
    }

    public Calendar getExecutionDate() {
        return executionDate;
    }

    public ExecutionType getExecutionType() {
        return executionType;
    }

    public String getId() {
        return id;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getRecipientName() {
        return recipient;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public String getSecondaryIdType() {
        return secondaryIdType;
    }

    public String getSettlementAccount() {
        return settlementAccount;
    }

    public String getSpecificSymbol() {
        return specificSymbol;
    }

    public String getState() {
        return state;
    }

    public Calendar getSubmissionDate() {
        return submissionDate;
    }

    public String getTransferStateDocUrl() {
        return transferStateDocUrl;
    }

    public String getUsage() {
        return usage;
    }

    public String getVariableSymbol() {
        return variableSymbol;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; adding or moving a field on one
     * side without the other shifts every later read onto the wrong field.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readString();
        this.settlementAccount = in.readString();
        // Java evaluates arguments left to right, so the first string is the amount text and the
        // second is the currency code, matching the write order.
        this.amount = new Amount(in.readString(), in.readString());
        // Dates are always rebuilt as non-null Calendars in the default time zone; only the
        // instant in milliseconds is carried over, not the original zone.
        this.executionDate = Calendar.getInstance();
        this.executionDate.setTimeInMillis(in.readLong());
        this.submissionDate = Calendar.getInstance();
        this.submissionDate.setTimeInMillis(in.readLong());
        this.recipient = in.readString();
        this.accountIdentifier = in.readString();
        this.accountIdentifierPrefix = in.readString();
        this.bankIdentifier = in.readString();
        this.usage = in.readString();
        this.variableSymbol = in.readString();
        this.constantSymbol = in.readString();
        this.specificSymbol = in.readString();
        this.paymentReference = in.readString();
        this.state = in.readString();
        this.transferStateDocUrl = in.readString();
        this.executionType = ExecutionType.getByCode(in.readString());
        this.secondaryId = in.readString();
        this.secondaryIdType = in.readString();
        // Error's class loader lets the array elements be recreated as Error objects.
        Parcelable[] errorParcelables = in.readParcelableArray(Error.class.getClassLoader());

        // A null array leaves errors untouched, and that field is null for an instance built by
        // the Parcel constructor.
        if (errorParcelables != null) {
            errors = new ArrayList<>();
            for (int i = 0; i < errorParcelables.length; i++) {
                errors.add((Error) errorParcelables[i]);
            }
        }

    }

    public void setExecutionType(ExecutionType executionType) {
        this.executionType = executionType;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    /**
     * amount, both dates and errors are dereferenced here, so each must be non-null before
     * parceling; the plain String fields may be null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.settlementAccount);
        // The amount is sent as its text form plus its currency code, and readFromParcel builds a
        // new Amount from those two strings.
        dest.writeString(amount.getAmount().toString());
        dest.writeString(amount.getCurrencyCode());
        dest.writeLong(executionDate.getTimeInMillis());
        dest.writeLong(submissionDate.getTimeInMillis());
        dest.writeString(recipient);
        dest.writeString(accountIdentifier);
        dest.writeString(accountIdentifierPrefix);
        dest.writeString(bankIdentifier);
        dest.writeString(usage);
        dest.writeString(variableSymbol);
        dest.writeString(constantSymbol);
        dest.writeString(specificSymbol);
        dest.writeString(paymentReference);
        dest.writeString(state);
        dest.writeString(transferStateDocUrl);
        // A missing execution type is written as a null string, so the number of values stays the
        // same for the reader.
        dest.writeString(executionType != null ? executionType.getCode() : null);
        dest.writeString(secondaryId);
        dest.writeString(secondaryIdType);
        // The list is copied into an array of its own size; an empty list writes an empty array,
        // which reads back as an empty list.
        dest.writeParcelableArray(errors.toArray(new Error[errors.size()]), flags);
    }
}
