/*
 * Flattens an ElectronicCashAccount, with its inherited account fields and its list of contract
 * documents, into an Android Parcel and rebuilds it in the same field order. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection and hand it to the static write and read. Those
 * methods pass it on to the document wrapper, so an object met twice is written once and
 * afterwards referenced by its identity number. Nullable wrapper fields carry a -1/1 presence
 * flag, enums travel as their names, and Amount and Date values as Serializable. read must consume
 * values in exactly the order write emits them.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.InjectionUtil;

/**
 * Wraps one account so it can be passed wherever a Parcelable is expected; getParcel hands back
 * the wrapped instance.
 */
public class ElectronicCashAccount$$Parcelable implements Parcelable, ParcelWrapper<ElectronicCashAccount> {
  public ElectronicCashAccount electronicCashAccount$$0;
  /**
   * Each createFromParcel call starts its own identity table, so identity numbers from different
   * parcels never mix.
   */
  public static final Parcelable.Creator<ElectronicCashAccount$$Parcelable> CREATOR = new Parcelable.Creator<ElectronicCashAccount$$Parcelable>() {
    @Override
    public ElectronicCashAccount$$Parcelable createFromParcel(Parcel parcel) {
      return new ElectronicCashAccount$$Parcelable(ElectronicCashAccount$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ElectronicCashAccount$$Parcelable[] newArray(int size) {
      return new ElectronicCashAccount$$Parcelable[size];
    }
  };
  
  public ElectronicCashAccount$$Parcelable(ElectronicCashAccount electronicCashAccount) {
    electronicCashAccount$$0 = electronicCashAccount;
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new identity table per top-level write means shared references are only deduplicated
    // within this one account and its documents.
    ElectronicCashAccount$$Parcelable.write(electronicCashAccount$$0, parcel, flags, new IdentityCollection());
  }
  
  /**
   * Writes either a back-reference or the full record, and the first int is always the identity.
   * If this identityMap already holds the account, only that number is written; otherwise all
   * fields follow. Every step here must mirror read, since the parcel carries no field names.
   */
  public static void write(ElectronicCashAccount account, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(account);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // register the instance and write its new identity
      // The identity is the position in the list, so the first instance written gets 0.
      parcel.writeInt(identityMap.put(account));
      // Nullable numbers use a presence flag: -1 alone for null, or 1 followed by the value, so
      // expiresYear 2027 becomes the ints 1, 2027.
      if (account.expiresYear == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(account.expiresYear);
      }
      // Enums are stored by name(), so the reader must find a constant with exactly that name; a
      // null enum becomes a null string.
      parcel.writeString(account.geoControlStatus == null ? null : account.geoControlStatus.name());
      parcel.writeString(account.cardOwner);
      parcel.writeString(account.cardType);
      if (account.blockCardAvailable == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(account.blockCardAvailable ? 1 : 0);
      }
      if (account.limitElectronicCashAvailable == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(account.limitElectronicCashAvailable ? 1 : 0);
      }
      if (account.expiresMonth == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(account.expiresMonth);
      }
      if (account.lastGeoControlDate == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(account.lastGeoControlDate);
      }
      if (account.geoControlFrom == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(account.geoControlFrom);
      }
      if (account.nextGeoControlDate == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(account.nextGeoControlDate);
      }
      parcel.writeString(account.cardIndex);
      if (account.geoControlAvailable == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(account.geoControlAvailable ? 1 : 0);
      }
      if (account.pinOrderAvailable == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(account.pinOrderAvailable ? 1 : 0);
      }
      parcel.writeString(account.accountStatus);
      if (account.geoControlTo == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(account.geoControlTo);
      }
      // Lists store their size in place of the 1 flag, with -1 meaning null; an empty list writes
      // 0 and no elements. Each document goes through its own wrapper with the same identityMap,
      // so a document shared with another object is written only once.
      if (account.limitContractDocuments == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(account.limitContractDocuments.size());
        for (ElectronicCashContractDocument document : account.limitContractDocuments) {
          ElectronicCashContractDocument$$Parcelable.write(document, parcel, flags, identityMap);
        }
      }
      parcel.writeString(account.country);
      // Amount and Date values go through Java serialization; writeSerializable accepts null and
      // readSerializable then gives null back.
      parcel.writeSerializable(account.amountAvailable);
      // Primitive booleans need no presence flag: they are written as 1 or 0 and read back as
      // value == 1.
      parcel.writeInt(account.hidden ? 1 : 0);
      // These AAccount fields are reached by name through InjectionUtil reflection instead of
      // direct access, so renaming them in AAccount breaks this at run time, not at compile time.
      parcel.writeInt(InjectionUtil.getField(int.class, AAccount.class, account, "categorySortIndex").intValue());
      parcel.writeString(account.accountName);
      parcel.writeInt(account.unavailable ? 1 : 0);
      parcel.writeInt(account.transferable ? 1 : 0);
      parcel.writeString(account.accountIdentifier);
      parcel.writeInt(account.settlementRecipient ? 1 : 0);
      parcel.writeSerializable(account.nextBookingDate);
      parcel.writeString(account.categoryName);
      parcel.writeLong(account.creditCardLastBillingDate);
      parcel.writeSerializable(account.instantPaymentUpperLimit);
      parcel.writeString(account.productName);
      parcel.writeString(account.number);
      parcel.writeSerializable(account.balance);
      parcel.writeString(account.bankIdentifier);
      parcel.writeSerializable(account.limit);
      parcel.writeInt(account.isDefaulAccount ? 1 : 0);
      parcel.writeInt(account.details ? 1 : 0);
      parcel.writeInt(account.electronicCashAccount ? 1 : 0);
      parcel.writeInt(InjectionUtil.getField(boolean.class, AAccount.class, account, "instantPaymentSepaAvailable").booleanValue() ? 1 : 0);
      parcel.writeInt(InjectionUtil.getField(boolean.class, AAccount.class, account, "additionalInstantPaymentFee").booleanValue() ? 1 : 0);
      parcel.writeString(account.categoryColor);
      parcel.writeInt(account.settlementCreditor ? 1 : 0);
      parcel.writeInt(InjectionUtil.getField(boolean.class, AAccount.class, account, "instantPaymentNationalAvailable").booleanValue() ? 1 : 0);
      parcel.writeString(account.accountOwner);
      parcel.writeString(account.displayType == null ? null : account.displayType.name());
      parcel.writeString(account.creditCardSettlementAccount);
      parcel.writeInt(account.category);
    }
  }
  
  /**
   * Reads the identity first. A known, finished identity returns the instance already built for
   * it, so shared references come back as the same object. A reserved identity means the parcel
   * points back at an account still being built, which this path cannot satisfy, so it throws.
   */
  public static ElectronicCashAccount read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ElectronicCashAccount) identityMap.get(identity);
      }
    } else {
      // The slot is reserved and the empty account registered before any field is read, so nested
      // reads that share identityMap see this identity as taken.
      int reservation = identityMap.reserve();
      // The constructor's current-time defaults for the two geo-control dates are overwritten
      // below, with null when the flag says so.
      ElectronicCashAccount account = new ElectronicCashAccount();
      identityMap.put(reservation, account);
      // The flag is read first and the value only when the flag is non-negative; Java evaluates
      // the condition before the chosen branch, so the two readInt calls consume the ints in the
      // order write produced them.
      account.expiresYear = parcel.readInt() < 0 ? null : parcel.readInt();
      String geoControlStatusName = parcel.readString();
      // Enum.valueOf throws IllegalArgumentException when the stored name matches no
      // GeoControlStatus constant.
      account.geoControlStatus = geoControlStatusName == null ? null : Enum.valueOf(GeoControlStatus.class, geoControlStatusName);
      account.cardOwner = parcel.readString();
      account.cardType = parcel.readString();
      account.blockCardAvailable = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      account.limitElectronicCashAvailable = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      account.expiresMonth = parcel.readInt() < 0 ? null : parcel.readInt();
      account.lastGeoControlDate = parcel.readInt() < 0 ? null : parcel.readLong();
      account.geoControlFrom = parcel.readInt() < 0 ? null : parcel.readLong();
      account.nextGeoControlDate = parcel.readInt() < 0 ? null : parcel.readLong();
      account.cardIndex = parcel.readString();
      account.geoControlAvailable = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      account.pinOrderAvailable = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
      account.accountStatus = parcel.readString();
      account.geoControlTo = parcel.readInt() < 0 ? null : parcel.readLong();
      int limitContractDocumentsSize = parcel.readInt();
      // A negative size gives a null list and the loop below runs zero times; otherwise exactly
      // that many documents are read with the shared identityMap.
      List<ElectronicCashContractDocument> limitContractDocuments = limitContractDocumentsSize < 0 ? null : new ArrayList<ElectronicCashContractDocument>(limitContractDocumentsSize);
      for (int i = 0; i < limitContractDocumentsSize; i++) {
        limitContractDocuments.add(ElectronicCashContractDocument$$Parcelable.read(parcel, identityMap));
      }
      account.limitContractDocuments = limitContractDocuments;
      account.country = parcel.readString();
      account.amountAvailable = (Amount) parcel.readSerializable();
      account.hidden = parcel.readInt() == 1;
      // Mirrors the reflective writes: the values go back into AAccount through InjectionUtil by
      // field name.
      InjectionUtil.setField(AAccount.class, account, "categorySortIndex", parcel.readInt());
      account.accountName = parcel.readString();
      account.unavailable = parcel.readInt() == 1;
      account.transferable = parcel.readInt() == 1;
      account.accountIdentifier = parcel.readString();
      account.settlementRecipient = parcel.readInt() == 1;
      account.nextBookingDate = (Date) parcel.readSerializable();
      account.categoryName = parcel.readString();
      account.creditCardLastBillingDate = parcel.readLong();
      account.instantPaymentUpperLimit = (Amount) parcel.readSerializable();
      account.productName = parcel.readString();
      account.number = parcel.readString();
      account.balance = (Amount) parcel.readSerializable();
      account.bankIdentifier = parcel.readString();
      account.limit = (Amount) parcel.readSerializable();
      account.isDefaulAccount = parcel.readInt() == 1;
      account.details = parcel.readInt() == 1;
      account.electronicCashAccount = parcel.readInt() == 1;
      InjectionUtil.setField(AAccount.class, account, "instantPaymentSepaAvailable", parcel.readInt() == 1);
      InjectionUtil.setField(AAccount.class, account, "additionalInstantPaymentFee", parcel.readInt() == 1);
      account.categoryColor = parcel.readString();
      account.settlementCreditor = parcel.readInt() == 1;
      InjectionUtil.setField(AAccount.class, account, "instantPaymentNationalAvailable", parcel.readInt() == 1);
      account.accountOwner = parcel.readString();
      String displayTypeName = parcel.readString();
      account.displayType = displayTypeName == null ? null : Enum.valueOf(AAccount.DisplayType.class, displayTypeName);
      account.creditCardSettlementAccount = parcel.readString();
      account.category = parcel.readInt();
      // Records the finished account under the identity number taken from the parcel, so later
      // back-references to it resolve through the branch above.
      identityMap.put(identity, account);
      return account;
    }
  }
  
  @Override
  public ElectronicCashAccount getParcel() {
    return electronicCashAccount$$0;
  }
}
