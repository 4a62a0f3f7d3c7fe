/*
 * Rebuilds a ProxyResponse from a Parcel the same way: it reads fields by id up to the object's
 * end position. Missing fields stay null or zero, unknown ids are skipped, and id 1000 holds the
 * version.
 */
package app.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

import app.util.ParcelReader;

public final class ProxyResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    int firstCode = 0;
    PendingIntent pendingIntent = null;
    Bundle bundle = null;
    byte[] bytes = null;
    int secondCode = 0;
    int version = 0;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The field id is held in the low 16 bits of the field header.
      switch (65535 & readInt) {
        case 1:
          firstCode = ParcelReader.readInt(parcel, readInt);
          break;
        case 2:
          // The PendingIntent is read as a nested parcelable through its own CREATOR rather than
          // as a raw value.
          pendingIntent = ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
          break;
        case 3:
          secondCode = ParcelReader.readInt(parcel, readInt);
          break;
        case 4:
          bundle = ParcelReader.readBundle(parcel, readInt);
          break;
        case 5:
          bytes = ParcelReader.readByteArray(parcel, readInt);
          break;
        case 1000:
          version = ParcelReader.readInt(parcel, readInt);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, readInt);
          break;
      }
    }
    ParcelReader.finishHeader(parcel, end);
    // Arguments run version, then ids 1 to 5; here id 4 is the bundle and id 5 the bytes, the
    // reverse of ProxyRequest, where id 4 is bytes and id 5 the bundle.
    return new ProxyResponse(version, firstCode, pendingIntent, secondCode, bundle, bytes);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ProxyResponse[size];
  }
}
