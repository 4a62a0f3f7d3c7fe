/*
 * Receiving side of the measurement service binder. dispatchTransaction switches on the
 * transaction code and reads each argument in the order the proxy wrote it. It then calls the
 * matching abstract method and writes a no-exception header followed by any result. Listed codes
 * return true and every other code returns false; subclasses supply the behaviour by implementing
 * the MeasurementService methods.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.analytics.ParcelHelper;
import app.analytics.ServiceStub;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzkg;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

public abstract class MeasurementServiceStub extends ServiceStub implements MeasurementService {
  public MeasurementServiceStub() {
    super("com.google.android.gms.measurement.internal.IMeasurementService");
  }

  @Override
  public final boolean dispatchTransaction(int transact, Parcel in, Parcel out, int flags) throws RemoteException {
    // An exception thrown by an implementation leaves this method before writeNoException runs, so
    // no reply header is written for that call.
    switch (transact) {
      case 1:
        // Java evaluates arguments left to right, so the two reads consume the parcel in the order
        // the proxy wrote them: event, then metadata.
        logEvent(ParcelHelper.readParcelable(in, zzas.CREATOR), ParcelHelper.readParcelable(in, zzp.CREATOR));
        // writeNoException always comes before any result written to out, here and in each case
        // below.
        out.writeNoException();
        return true;
      case 2:
        setUserProperty(ParcelHelper.readParcelable(in, zzkg.CREATOR), ParcelHelper.readParcelable(in, zzp.CREATOR));
        out.writeNoException();
        return true;
      case 4:
        registerApp(ParcelHelper.readParcelable(in, zzp.CREATOR));
        out.writeNoException();
        return true;
      case 5:
        logEventWithOrigin(ParcelHelper.readParcelable(in, zzas.CREATOR), in.readString(), in.readString());
        out.writeNoException();
        return true;
      case 6:
        beginAppSession(ParcelHelper.readParcelable(in, zzp.CREATOR));
        out.writeNoException();
        return true;
      case 7:
        // The flag arrives as an int, and any nonzero value counts as true, so 2 would also read
        // as true.
        List userProperties = getUserProperties(ParcelHelper.readParcelable(in, zzp.CREATOR), in.readInt() != 0 ? true : false);
        out.writeNoException();
        out.writeTypedList(userProperties);
        return true;
      case 9:
        byte[] computeEventBundle = computeEventBundle(ParcelHelper.readParcelable(in, zzas.CREATOR), in.readString());
        out.writeNoException();
        // writeByteArray encodes a null result separately from an empty array, so null reaches the
        // proxy as null.
        out.writeByteArray(computeEventBundle);
        return true;
      case 10:
        // Left-to-right evaluation reads the long first and then the three strings in order,
        // matching the proxy's writes for code 10.
        recordEvent(in.readLong(), in.readString(), in.readString(), in.readString());
        out.writeNoException();
        return true;
      case 11:
        String appInstanceId = getAppInstanceId(ParcelHelper.readParcelable(in, zzp.CREATOR));
        out.writeNoException();
        out.writeString(appInstanceId);
        return true;
      case 12:
        addConditionalProperty(ParcelHelper.readParcelable(in, zzaa.CREATOR), ParcelHelper.readParcelable(in, zzp.CREATOR));
        out.writeNoException();
        return true;
      case 13:
        clearConditionalProperty(ParcelHelper.readParcelable(in, zzaa.CREATOR));
        out.writeNoException();
        return true;
      case 14:
        // Unlike case 7, the boolean is read with ParcelHelper.readBoolean, matching the proxy's
        // writeBoolean.
        List queryUserProperties = queryUserProperties(in.readString(), in.readString(), ParcelHelper.readBoolean(in), ParcelHelper.readParcelable(in, zzp.CREATOR));
        out.writeNoException();
        out.writeTypedList(queryUserProperties);
        return true;
      case 15:
        // This case reads three strings and a boolean, with no trailing metadata.
        List queryUserPropertiesFiltered = queryUserPropertiesFiltered(in.readString(), in.readString(), in.readString(), ParcelHelper.readBoolean(in));
        out.writeNoException();
        out.writeTypedList(queryUserPropertiesFiltered);
        return true;
      case 16:
        List conditionalProperties = getConditionalProperties(in.readString(), in.readString(), ParcelHelper.readParcelable(in, zzp.CREATOR));
        out.writeNoException();
        out.writeTypedList(conditionalProperties);
        return true;
      case 17:
        List queryConditionalProperties = queryConditionalProperties(in.readString(), in.readString(), in.readString());
        out.writeNoException();
        out.writeTypedList(queryConditionalProperties);
        return true;
      case 18:
        resetAppData(ParcelHelper.readParcelable(in, zzp.CREATOR));
        out.writeNoException();
        return true;
      case 19:
        // The first parcelable is rebuilt with Bundle.CREATOR and the second with zzp.CREATOR.
        setDefaultEventParameters(ParcelHelper.readParcelable(in, Bundle.CREATOR), ParcelHelper.readParcelable(in, zzp.CREATOR));
        out.writeNoException();
        return true;
      case 20:
        removeAppData(ParcelHelper.readParcelable(in, zzp.CREATOR));
        out.writeNoException();
        return true;
      // Any code without a case returns false and writes nothing to out.
      default:
        return false;
    }
  }
}
