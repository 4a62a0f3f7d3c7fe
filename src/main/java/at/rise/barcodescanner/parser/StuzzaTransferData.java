/*
 * Holds one parsed transfer as six immutable strings and moves it between Android components as a
 * Parcelable. The public constructor fills the fields once; writeToParcel and the private Parcel
 * constructor, reached only through CREATOR, copy them in one fixed order. equals and hashCode
 * compare all six fields with null treated as a value, and helpers derive a BigDecimal amount and
 * an IBAN prefix check on demand.
 */
package at.rise.barcodescanner.parser;

import app.util.StringHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class StuzzaTransferData implements Parcelable {

    /**
     * Prefix that isSEPA tests against the start of the IBAN, compared case-sensitively.
     */
    public static final String AT_PREFIX = "AT";

    public static final Parcelable.Creator<StuzzaTransferData> CREATOR
            = new Parcelable.Creator<StuzzaTransferData>() {
        public StuzzaTransferData createFromParcel(Parcel in) {
            return new StuzzaTransferData(in);
        }

        public StuzzaTransferData[] newArray(int size) {
            return new StuzzaTransferData[size];
        }
    };

    public final String receipient;

    public final String bic;

    public final String iban;

    /**
     * The amount is kept as the scanned string and only converted when getAmountAsBigDecimal is
     * called.
     */
    public final String parsedAmount;

    public final String reference;

    public final String message;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // plain one.
        if (o == null || StuzzaTransferData.class != o.getClass()) return false;

        StuzzaTransferData that = (StuzzaTransferData) o;

        if (bic != null ? !bic.equals(that.bic) : that.bic != null) return false;
        if (iban != null ? !iban.equals(that.iban) : that.iban != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (parsedAmount != null ? !parsedAmount.equals(that.parsedAmount) : that.parsedAmount != null)
            return false;
        if (receipient != null ? !receipient.equals(that.receipient) : that.receipient != null)
            return false;
        if (reference != null ? !reference.equals(that.reference) : that.reference != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual 31 multiplier, each null counting
        // as 0, so equal objects hash alike.
        int result = receipient != null ? receipient.hashCode() : 0;
        result = 31 * result + (bic != null ? bic.hashCode() : 0);
        result = 31 * result + (iban != null ? iban.hashCode() : 0);
        result = 31 * result + (parsedAmount != null ? parsedAmount.hashCode() : 0);
        result = 31 * result + (reference != null ? reference.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    /**
     * Parses on every call with the string constructor, which keeps the written scale, e.g.
     * "12.50" gives 12.50 with scale 2; a null or non-numeric amount makes the constructor throw.
     */
    public BigDecimal getAmountAsBigDecimal() {
        return new BigDecimal(parsedAmount);
    }

    public String getBic() {
        return bic;
    }

    public String getIban() {
        return iban;
    }

    public String getMessage() {
        return message;
    }

    public String getParsedAmount() {
        return parsedAmount;
    }

    public String getReceipient() {
        return receipient;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Requires a non-null iban; for example "AT12" returns true and "DE12" returns false.
     */
    public boolean isSEPA() {
        return iban.startsWith(AT_PREFIX);
    }

    @Override
    public String toString() {
        // Each StringHelper call gets a field value, the quote character and the label of the next
        // field, chaining the labels in field order; message is appended last with its closing
        // quote and brace.
        final StringBuilder sb = StringHelper.stringToBuilder("StuzzaTransferData{receipient='");
        StringHelper.appendDelimited(sb, this.receipient, '\'', ", bic='");
        StringHelper.appendDelimited(sb, this.bic, '\'', ", iban='");
        StringHelper.appendDelimited(sb, this.iban, '\'', ", parsedAmount='");
        StringHelper.appendDelimited(sb, this.parsedAmount, '\'', ", reference='");
        StringHelper.appendDelimited(sb, this.reference, '\'', ", message='");
        return sb.append(this.message).append('\'').append('}').toString();
    }

    public StuzzaTransferData(String receipient, String bic, String iban, String amount, String reference, String message) {
        this.receipient = receipient;
        this.bic = bic;
        this.iban = iban;
        this.parsedAmount = amount;
        this.reference = reference;
        this.message = message;
    }

    /* Parcelable related methods  */
    private StuzzaTransferData(Parcel in) {
        // Reads must follow the exact order written by writeToParcel, as a Parcel holds no field
        // names.
        this.receipient = in.readString();
        this.bic = in.readString();
        this.iban = in.readString();
        this.parsedAmount = in.readString();
        this.reference = in.readString();
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.receipient);
        dest.writeString(this.bic);
        dest.writeString(this.iban);
        dest.writeString(this.parsedAmount);
        dest.writeString(this.reference);
        dest.writeString(this.message);
    }
}
