/*
 * Parcelable wrapper that lets a Signature, which is not Parcelable itself, be written to and read
 * from an Android Parcel; write and read are the two matching halves. Each record starts with an
 * int identity. On a first occurrence the identity is followed by tan and then deviceId, and read
 * must consume them in that order.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Signature. The IdentityCollection lets the same instance be written only once
 * and then referred to by index.
 */
public class Signature$$Parcelable
    implements Parcelable, ParcelWrapper<Signature> {
  public Signature signature;

  public Signature$$Parcelable(Signature signature) {
    this.signature = signature;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection for each top-level write means identities are shared only within
    // this one write.
    write(signature, parcel, flags, new IdentityCollection());
  }

  /**
   * Static and given the collection as a parameter, so a caller writing a larger object graph can
   * pass one collection through all its writes. The signature must be non-null on a first write,
   * because its fields are read.
   */
  public static void write(Signature signature, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(signature);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(signature));
      parcel.writeString(signature.tan);
      parcel.writeString(signature.deviceId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Signature getParcel() {
    return signature;
  }

  public static final Creator<Signature$$Parcelable> CREATOR = new Creator<Signature$$Parcelable>() {
    @Override
    public Signature$$Parcelable createFromParcel(Parcel parcel) {
      return new Signature$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Signature$$Parcelable[] newArray(int size) {
      return new Signature$$Parcelable[size];
    }
  };

  /**
   * Reads the identity int first, and a known identity returns the instance already built for it.
   * Otherwise it reserves a slot and stores the new object there before reading the fields.
   * Finally it also stores the object under the written identity, so later references to that
   * identity resolve to it.
   */
  public static Signature read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved slot means that identity is still being built; returning it would hand out an
      // unfinished object, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Signature) identityMap.get(identity);
    }
    Signature signature;
    int key = identityMap.reserve();
    signature = new Signature();
    identityMap.put(key, signature);
    signature.tan = parcel.readString();
    signature.deviceId = parcel.readString();
    identityMap.put(identity, signature);
    return signature;
  }
}
