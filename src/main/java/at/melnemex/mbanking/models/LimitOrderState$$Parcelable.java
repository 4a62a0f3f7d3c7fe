/*
 * Carries a LimitOrderState through an Android Parcel using Parceler's identity scheme. write
 * emits an int identity followed by the fields in a fixed order, and read must consume exactly the
 * same sequence, so any field added or reordered in one method has to be mirrored in the other. An
 * IdentityCollection records each instance it has seen, so a second reference to the same object
 * is written as its index alone and restored as that same object. Android rebuilds the wrapper
 * through CREATOR, and getParcel hands the unwrapped state back.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LimitOrderState$$Parcelable implements Parcelable, ParcelWrapper<LimitOrderState> {
   public LimitOrderState limitOrderState$$0;
   public static final Creator<LimitOrderState$$Parcelable> CREATOR = new Creator<LimitOrderState$$Parcelable>() {
      @Override
      public LimitOrderState$$Parcelable createFromParcel(Parcel parcel) {
         // Each top-level read starts with a fresh IdentityCollection, so back-references resolve
         // only within one parcel.
         return new LimitOrderState$$Parcelable(LimitOrderState$$Parcelable.read(parcel, new IdentityCollection()));
      }

      @Override
      public LimitOrderState$$Parcelable[] newArray(int size) {
         return new LimitOrderState$$Parcelable[size];
      }
   };

   public LimitOrderState$$Parcelable(LimitOrderState state) {
      this.limitOrderState$$0 = state;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      write(this.limitOrderState$$0, parcel, flags, new IdentityCollection());
   }

   public static void write(LimitOrderState state, Parcel parcel, int flags, IdentityCollection identityMap) {
      // getKey yields -1 for an instance not yet seen in this write; any other value means it was
      // already written, so only its index is emitted.
      int index = identityMap.getKey(state);
      if(index != -1) {
         parcel.writeInt(index);
      } else {
         parcel.writeInt(identityMap.put(state));
         parcel.writeString(state.dailyAtmLimit);
         parcel.writeString(state.dailySelfService);
         parcel.writeString(state.dailyTerminalLimit);
         parcel.writeString(state.currency);
         // A nullable Long is written as a flag int: -1 for null, or 1 followed by the long; read
         // treats any negative flag as null.
         if(state.createdAt == null) {
            parcel.writeInt(-1);
         } else {
            parcel.writeInt(1);
            parcel.writeLong(state.createdAt.longValue());
         }

         // The enum travels as its name() string, or null when unset; read turns it back with
         // Enum.valueOf, which throws IllegalArgumentException for a name not in
         // EServiceOrderType.
         EServiceOrderType orderType = state.orderType;
         String orderTypeName;
         if(orderType == null) {
            orderTypeName = null;
         } else {
            orderTypeName = orderType.name();
         }

         parcel.writeString(orderTypeName);
         parcel.writeString(state.authorizationMethod);
         parcel.writeString(state.accountName);
         parcel.writeString(state.documentUrl);
         parcel.writeString(state.initiatorName);
         parcel.writeString(state.accountIdentifier);
         parcel.writeString(state.cardIndex);
      }
   }

   @Override
   public LimitOrderState getParcel() {
      return this.limitOrderState$$0;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public static LimitOrderState read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel.readInt();
      if(identityMap.containsKey(identity)) {
         if(identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         } else {
            return (LimitOrderState)identityMap.get(identity);
         }
      } else {
         // The empty object is registered under a reserved slot before its fields are read, and is
         // stored under the stream's identity only after every field is filled in.
         int reservation = identityMap.reserve();
         LimitOrderState state = new LimitOrderState();
         identityMap.put(reservation, state);
         state.dailyAtmLimit = parcel.readString();
         state.dailySelfService = parcel.readString();
         state.dailyTerminalLimit = parcel.readString();
         state.currency = parcel.readString();
         Long createdAt;
         if(parcel.readInt() < 0) {
            createdAt = null;
         } else {
            createdAt = Long.valueOf(parcel.readLong());
         }

         state.createdAt = createdAt;
         String orderTypeName = parcel.readString();
         EServiceOrderType orderType;
         if(orderTypeName == null) {
            orderType = null;
         } else {
            orderType = Enum.valueOf(EServiceOrderType.class, orderTypeName);
         }

         state.orderType = orderType;
         state.authorizationMethod = parcel.readString();
         state.accountName = parcel.readString();
         state.documentUrl = parcel.readString();
         state.initiatorName = parcel.readString();
         state.accountIdentifier = parcel.readString();
         state.cardIndex = parcel.readString();
         identityMap.put(identity, state);
         return state;
      }
   }
}
