/*
 * Rebuilds a ProxyRequest from a Parcel. It reads the object header to learn where the object
 * ends, then reads field headers until that position and dispatches on each field id. Fields
 * absent from the parcel keep null or zero, and unknown ids are skipped, so a parcel carrying
 * extra fields still parses.
 */
package app.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyRequest;

import app.util.ParcelReader;

public final class ProxyRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // end is the data position just past this object; stopping there keeps the loop from reading
    // whatever follows in the parcel.
    int end = ParcelReader.readHeader(parcel);
    String text = null;
    byte[] bytes = null;
    Bundle bundle = null;

    int version = 0;
    long longValue = 0;
    int intValue = 0;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The field id is held in the low 16 bits of the field header.
      switch (65535 & readInt) {
        case 1:
          text = ParcelReader.readString(parcel, readInt);
          break;
        case 2:
          intValue = ParcelReader.readInt(parcel, readInt);
          break;
        case 3:
          longValue = ParcelReader.readLong(parcel, readInt);
          break;
        case 4:
          bytes = ParcelReader.readByteArray(parcel, readInt);
          break;
        case 5:
          bundle = ParcelReader.readBundle(parcel, readInt);
          break;
        // Id 1000 carries the version, kept apart from the data ids 1 to 5.
        case 1000:
          version = ParcelReader.readInt(parcel, readInt);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, readInt);
          break;
      }
    }
    ParcelReader.finishHeader(parcel, end);
    // Arguments follow version first, then ids 1, 2, 3, 4 and 5 in order.
    return new ProxyRequest(version, text, intValue, longValue, bytes, bundle);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ProxyRequest[size];
  }
}
