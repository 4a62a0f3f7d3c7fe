/*
 * Writes and reads ElectronicCashContractDocument through a Parcel by hand. Each document starts
 * with an int key: a key already known in the IdentityCollection stands for an instance seen
 * before, and any other key is followed by name, type and a flagged checked value. read reserves a
 * key before building the object and fails if a reserved key shows up again. The write order and
 * the read order must stay the same.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ElectronicCashContractDocument, in the form of the other wrappers: an
 * instance seen before in the same IdentityCollection is written as its index only.
 */
public class ElectronicCashContractDocument$$Parcelable
    implements Parcelable, ParcelWrapper<ElectronicCashContractDocument> {
  public ElectronicCashContractDocument electronicCashContractDocument;

  public ElectronicCashContractDocument$$Parcelable(ElectronicCashContractDocument electronicCashContractDocument) {
    this.electronicCashContractDocument = electronicCashContractDocument;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with a fresh IdentityCollection, so references are shared only
    // within a single parcel.
    write(electronicCashContractDocument, parcel, flags, new IdentityCollection());
  }

  public static void write(ElectronicCashContractDocument document, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet written in this parcel.
    int identity = identityMap.getKey(document);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put returns the new index, which is written in place of a reference so a later occurrence
      // can point back to it.
      parcel.writeInt(identityMap.put(document));
      parcel.writeString(document.name);
      parcel.writeString(document.type);
      // -1 marks a null Boolean.
      if (document.checked == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        // Example: checked TRUE is written as the ints 1, 1; FALSE as 1, 0; null as -1 alone.
        parcel.writeInt(document.checked ? 1 : 0);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ElectronicCashContractDocument getParcel() {
    return electronicCashContractDocument;
  }

  public static final Creator<ElectronicCashContractDocument$$Parcelable> CREATOR = new Creator<ElectronicCashContractDocument$$Parcelable>() {
    @Override
    public ElectronicCashContractDocument$$Parcelable createFromParcel(Parcel parcel) {
      return new ElectronicCashContractDocument$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ElectronicCashContractDocument$$Parcelable[] newArray(int size) {
      return new ElectronicCashContractDocument$$Parcelable[size];
    }
  };

  public static ElectronicCashContractDocument read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key returns the instance built earlier, so shared references stay shared after
    // reading.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ElectronicCashContractDocument) identityMap.get(identity);
    }
    // The key is reserved before the object is built; meeting a reserved key again means the
    // object refers back to itself during construction.
    int key = identityMap.reserve();
    ElectronicCashContractDocument document = new ElectronicCashContractDocument();
    identityMap.put(key, document);
    document.name = parcel.readString();
    document.type = parcel.readString();
    int checkedFlag = parcel.readInt();
    // Any negative flag gives null and reads nothing more; otherwise the next int decides, where 1
    // gives true and any other value false.
    document.checked = checkedFlag < 0 ? null : parcel.readInt() == 1;
    // Also stored under the key read from the parcel, so later references to that key resolve to
    // this instance.
    identityMap.put(identity, document);
    return document;
  }
}
