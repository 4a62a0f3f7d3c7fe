/*
 * Wraps a TransferData so Android can pass it inside a Parcel, writing and reading its fields in
 * one fixed sequence. write emits an id first and the fields only the first time an object is met
 * in a pass, and read uses that id to rebuild each object once and return the same instance for
 * repeat ids. Both hand the nested signature to Signature$$Parcelable with the same
 * IdentityCollection, so identity is tracked across the whole object graph. Each top-level read or
 * write starts a fresh collection, so identity is shared only within a single parcel.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TransferData$$Parcelable
        implements Parcelable, ParcelWrapper<TransferData>
{

    /**
     * The wrapped object; getParcel and writeToParcel use whatever this holds at call time.
     */
    public TransferData transferData;
    public static final Parcelable.Creator<TransferData$$Parcelable> CREATOR = new Parcelable.Creator<TransferData$$Parcelable>() {
                @Override
                public TransferData$$Parcelable createFromParcel(Parcel parcel) {
                    // A fresh IdentityCollection per parcel means ids read here are matched only
                    // against objects from this same parcel.
                    return new TransferData$$Parcelable(TransferData$$Parcelable.read(parcel, new IdentityCollection()));
                }

                @Override
                public TransferData$$Parcelable[] newArray(int size) {
                    return new TransferData$$Parcelable[size];
                }
            };

    public TransferData$$Parcelable(TransferData transferData) {
        this.transferData = transferData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write side also starts from an empty collection, which lets the ids it hands out
        // line up with the ones read sees.
        TransferData$$Parcelable.write(transferData, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public TransferData getParcel() {
        return transferData;
    }

    /**
     * The leading int is either an id already seen in this parcel, answered with the stored
     * instance, or a new id followed by every field in write order.
     */
    public static TransferData read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved id belongs to an object still being built higher up the call chain, so it
            // cannot be returned and reading stops with an exception.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TransferData) identityMap.get(id);
        }
        // register the new instance under a reserved id before its fields are read
        int reservedId = identityMap.reserve();
        TransferData transferData = new TransferData();
        // Stored before any field is read, so the object is already in the map while the nested
        // Signature is read.
        identityMap.put(reservedId, transferData);
        transferData.reasonOfPayment = parcel.readString();
        transferData.secondaryId = parcel.readString();
        transferData.authenticationMethodName = parcel.readString();
        // Passes the same identityMap, so a Signature already seen elsewhere in this parcel comes
        // back as the shared instance.
        transferData.signature = Signature$$Parcelable.read(parcel, identityMap);
        transferData.accountIdentifierPrefix = parcel.readString();
        transferData.executionType = parcel.readString();
        // readSerializable returns Object, so if the stream is out of step with write this cast
        // fails with ClassCastException.
        transferData.executionDate = (Calendar) parcel.readSerializable();
        transferData.accountIdentifier = parcel.readString();
        transferData.bankIdentifierAsBic = parcel.readString();
        transferData.variableSymbol = parcel.readString();
        transferData.bankIdentifier = parcel.readString();
        transferData.amount = (Amount) parcel.readSerializable();
        transferData.transferStateDocUrl = parcel.readString();
        transferData.paymentReference = parcel.readString();
        transferData.specificSymbol = parcel.readString();
        transferData.accountOwner = parcel.readString();
        // Booleans travel as ints: only 1 reads back as true, and any other value reads back as
        // false.
        transferData.checkOnly = parcel.readInt() == 1;
        transferData.secondaryIdAsIban = parcel.readString();
        transferData.constantSymbolText = parcel.readString();
        transferData.secondaryIdType = parcel.readString();
        transferData.constantSymbol = parcel.readString();
        transferData.recipient = parcel.readString();
        transferData.accountIdentifierAsIban = parcel.readString();
        transferData.txReference = parcel.readString();
        transferData.settlementAccount = parcel.readString();
        transferData.isIbanMode = parcel.readInt() == 1;
        transferData.saveRecipient = parcel.readInt() == 1;
        // Also records the object under the id taken from the parcel, so later occurrences of that
        // id return this instance.
        identityMap.put(id, transferData);
        return transferData;
    }

    /**
     * Field order here must match read exactly; adding, removing or reordering a field on one side
     * only shifts every later value. For example, writing amount before executionDate would make
     * read cast a serialized Amount to Calendar.
     */
    public static void write(TransferData transferData, Parcel parcel, int flags, IdentityCollection identityMap) {
        int id = identityMap.getKey(transferData);
        // -1 means the object has not been written in this pass; any other value makes this a
        // back-reference, so only the id goes out and read returns the earlier instance.
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            // put registers the object and returns its new id, which is written ahead of the
            // fields.
            parcel.writeInt(identityMap.put(transferData));
            parcel.writeString(transferData.reasonOfPayment);
            parcel.writeString(transferData.secondaryId);
            parcel.writeString(transferData.authenticationMethodName);
            Signature$$Parcelable.write(transferData.signature, parcel, flags, identityMap);
            parcel.writeString(transferData.accountIdentifierPrefix);
            parcel.writeString(transferData.executionType);
            parcel.writeSerializable(transferData.executionDate);
            parcel.writeString(transferData.accountIdentifier);
            parcel.writeString(transferData.bankIdentifierAsBic);
            parcel.writeString(transferData.variableSymbol);
            parcel.writeString(transferData.bankIdentifier);
            parcel.writeSerializable(transferData.amount);
            parcel.writeString(transferData.transferStateDocUrl);
            parcel.writeString(transferData.paymentReference);
            parcel.writeString(transferData.specificSymbol);
            parcel.writeString(transferData.accountOwner);
            // true becomes 1 and false becomes 0, matching the == 1 test in read.
            parcel.writeInt(transferData.checkOnly ? 1 : 0);
            parcel.writeString(transferData.secondaryIdAsIban);
            parcel.writeString(transferData.constantSymbolText);
            parcel.writeString(transferData.secondaryIdType);
            parcel.writeString(transferData.constantSymbol);
            parcel.writeString(transferData.recipient);
            parcel.writeString(transferData.accountIdentifierAsIban);
            parcel.writeString(transferData.txReference);
            parcel.writeString(transferData.settlementAccount);
            parcel.writeInt(transferData.isIbanMode ? 1 : 0);
            parcel.writeInt(transferData.saveRecipient ? 1 : 0);
        }
    }
}
