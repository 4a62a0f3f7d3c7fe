/*
 * Moves an OrderRecipient across an Android Parcel in Parceler's identity-tracking format. The
 * format starts with one int that is either a fresh identity or a back-reference; for a new
 * instance it continues with sixteen Strings, a flagged nullable Long and two more Strings. write
 * and read walk the fields in the same order, which is not the order in which OrderRecipient
 * declares them, so the two must be edited together. A shared IdentityCollection per call tree
 * lets repeated references come back as one object.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderRecipient$$Parcelable implements Parcelable, ParcelWrapper<OrderRecipient> {
   public OrderRecipient orderRecipient$$0;
   public static final Creator<OrderRecipient$$Parcelable> CREATOR = new Creator<OrderRecipient$$Parcelable>() {
      @Override
      public OrderRecipient$$Parcelable createFromParcel(Parcel parcel) {
         // CREATOR builds a new IdentityCollection for each parcel it reads, mirroring
         // writeToParcel below.
         return new OrderRecipient$$Parcelable(OrderRecipient$$Parcelable.read(parcel, new IdentityCollection()));
      }

      @Override
      public OrderRecipient$$Parcelable[] newArray(int size) {
         return new OrderRecipient$$Parcelable[size];
      }
   };

   public OrderRecipient$$Parcelable(OrderRecipient recipient) {
      this.orderRecipient$$0 = recipient;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // A fresh collection per call means identity sharing applies only within this one write.
      write(this.orderRecipient$$0, parcel, flags, new IdentityCollection());
   }

   public static void write(OrderRecipient recipient, Parcel parcel, int flags, IdentityCollection identityMap) {
      int index = identityMap.getKey(recipient);
      if(index != -1) {
         parcel.writeInt(index);
      } else {
         // put assigns the next index, and that index is written first, so the reader can register
         // the object under the same number.
         parcel.writeInt(identityMap.put(recipient));
         parcel.writeString(recipient.recipientBankCodeNumber);
         parcel.writeString(recipient.recipientAddress1);
         parcel.writeString(recipient.recipientAddress2);
         parcel.writeString(recipient.recipientBankAddress);
         parcel.writeString(recipient.recipientIBAN);
         parcel.writeString(recipient.recipientBankName);
         parcel.writeString(recipient.accountPrefix);
         parcel.writeString(recipient.recipientAddress3);
         parcel.writeString(recipient.recipientBankName2);
         parcel.writeString(recipient.uuid);
         parcel.writeString(recipient.recipientBankName1);
         parcel.writeString(recipient.recipientBankAddress3);
         parcel.writeString(recipient.recipientAccountNumber);
         parcel.writeString(recipient.recipientBankAddress2);
         parcel.writeString(recipient.recipientBankAddress1);
         parcel.writeString(recipient.recipientName);
         // lastModified uses the flag-then-value layout: null writes just -1, while a value writes
         // 1 and then the eight-byte long.
         if(recipient.lastModified == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeLong(recipient.lastModified.longValue());
         }

         parcel.writeString(recipient.recipientAddress);
         parcel.writeString(recipient.recipientBIC);
      }
   }

   @Override
   public OrderRecipient getParcel() {
      return this.orderRecipient$$0;
   }

   @Override
   public int describeContents() {
      // Returns 0 because no file descriptors are written.
      return 0;
   }

   public static OrderRecipient read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
      if(identityMap.containsKey(identity)) {
         // A reserved identity means the object is still being built further up the same read,
         // which Parceler reports as an instance loop.
         if(identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (OrderRecipient)identityMap.get(identity);
         }
      } else {
         int reservation = identityMap.reserve();
         OrderRecipient recipient = new OrderRecipient();
         // Registering the empty recipient before its fields are read lets the identity map hold
         // it while they are filled; it is then stored under the stream's identity at the end.
         identityMap.put(reservation, recipient);
         recipient.recipientBankCodeNumber = parcel.readString();
         recipient.recipientAddress1 = parcel.readString();
         recipient.recipientAddress2 = parcel.readString();
         recipient.recipientBankAddress = parcel.readString();
         recipient.recipientIBAN = parcel.readString();
         recipient.recipientBankName = parcel.readString();
         recipient.accountPrefix = parcel.readString();
         recipient.recipientAddress3 = parcel.readString();
         recipient.recipientBankName2 = parcel.readString();
         recipient.uuid = parcel.readString();
         recipient.recipientBankName1 = parcel.readString();
         recipient.recipientBankAddress3 = parcel.readString();
         recipient.recipientAccountNumber = parcel.readString();
         recipient.recipientBankAddress2 = parcel.readString();
         recipient.recipientBankAddress1 = parcel.readString();
         recipient.recipientName = parcel.readString();
         Long lastModified;
         // Any negative flag means null; otherwise the next eight bytes are the long.
         if(parcel.readInt() < 0) {
            lastModified = null;
         } else {
            lastModified = Long.valueOf(parcel.readLong());
         }

         recipient.lastModified = lastModified;
         recipient.recipientAddress = parcel.readString();
         recipient.recipientBIC = parcel.readString();
         identityMap.put(identity, recipient);
         return recipient;
      }
   }
}
