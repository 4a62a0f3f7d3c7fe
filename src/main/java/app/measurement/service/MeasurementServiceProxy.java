/*
 * Client-side binder proxy for the measurement service. Each method takes a request parcel from
 * obtainRequestParcel and writes its arguments in a fixed order. It then sends them under a
 * numbered transaction code that MeasurementServiceStub matches on the receiving side. Calls
 * without a result use transactVoid; calls that return a list, string or byte array use
 * transactForReply, read the payload from the reply, and recycle the reply before returning.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.analytics.ParcelHelper;
import app.analytics.ServiceProxy;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzkg;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;
import java.util.List;

/**
 * The descriptor string passed to the base class is the same one MeasurementServiceStub passes to
 * its own base.
 */
public final class MeasurementServiceProxy extends ServiceProxy implements MeasurementService {
  public MeasurementServiceProxy(IBinder proxy) {
    super(proxy, "com.google.android.gms.measurement.internal.IMeasurementService");
  }

  @Override
  public final void logEvent(zzas event, zzp metadata) throws RemoteException {
    // The event must be written before the metadata, because stub case 1 reads them in that order.
    Parcel request = obtainRequestParcel();
    ParcelHelper.writeParcelable(request, event);
    ParcelHelper.writeParcelable(request, metadata);
    // transactVoid carries every call that has no reply payload: codes 1, 2, 4, 6, 10, 12, 18, 19
    // and 20.
    transactVoid(1, request);
  }

  // Not supported on the client side.
  @Override
  public final void logEventWithOrigin(zzas event, String origin, String name) throws RemoteException {
    throw null;
  }

  @Override
  public final void setUserProperty(zzkg property, zzp metadata) throws RemoteException {
    Parcel request = obtainRequestParcel();
    ParcelHelper.writeParcelable(request, property);
    ParcelHelper.writeParcelable(request, metadata);
    transactVoid(2, request);
  }

  @Override
  public final void registerApp(zzp metadata) throws RemoteException {
    Parcel request = obtainRequestParcel();
    ParcelHelper.writeParcelable(request, metadata);
    transactVoid(4, request);
  }

  @Override
  public final void beginAppSession(zzp metadata) throws RemoteException {
    Parcel request = obtainRequestParcel();
    ParcelHelper.writeParcelable(request, metadata);
    transactVoid(6, request);
  }

  @Override
  public final List<zzkg> getUserProperties(zzp metadata, boolean includeInternal) throws RemoteException {
    Parcel request = obtainRequestParcel();
    ParcelHelper.writeParcelable(request, metadata);
    // The flag is a raw int, 1 for true and 0 for false, which matches the stub's readInt() != 0.
    // The query calls below use ParcelHelper.writeBoolean instead, and each call must use the same
    // form on both sides.
    request.writeInt(includeInternal ? 1 : 0);
    Parcel response = transactForReply(7, request);
    ArrayList users = response.createTypedArrayList(zzkg.CREATOR);
    // The list is built before recycle, because a recycled parcel returns to the pool and must not
    // be read afterwards.
    response.recycle();
    return users;
  }

  @Override
  public final byte[] computeEventBundle(zzas event, String appId) throws RemoteException {
    Parcel request = obtainRequestParcel();
    ParcelHelper.writeParcelable(request, event);
    // The app id follows the event as a plain string, which stub case 9 reads with readString.
    request.writeString(appId);
    Parcel response = transactForReply(9, request);
    // createByteArray yields null when the stub wrote a null array.
    byte[] computeEventBundle = response.createByteArray();
    response.recycle();
    return computeEventBundle;
  }

  @Override
  public final void recordEvent(long timestamp, String origin, String name, String params) throws RemoteException {
    Parcel request = obtainRequestParcel();
    // The order is the long, then origin, name and params, mirroring the stub's readLong followed
    // by three readString calls.
    request.writeLong(timestamp);
    request.writeString(origin);
    request.writeString(name);
    request.writeString(params);
    transactVoid(10, request);
  }

  @Override
  public final String getAppInstanceId(zzp metadata) throws RemoteException {
    Parcel request = obtainRequestParcel();
    ParcelHelper.writeParcelable(request, metadata);
    Parcel response = transactForReply(11, request);
    // readString yields null when the remote side wrote a null string, so callers must allow a
    // null id.
    String getAppInstanceId = response.readString();
    response.recycle();
    return getAppInstanceId;
  }

  @Override
  public final void addConditionalProperty(zzaa conditionalUserProperty, zzp metadata) throws RemoteException {
    Parcel request = obtainRequestParcel();
    ParcelHelper.writeParcelable(request, conditionalUserProperty);
    ParcelHelper.writeParcelable(request, metadata);
    transactVoid(12, request);
  }

  // Not supported on the client side.
  @Override
  public final void clearConditionalProperty(zzaa conditionalUserProperty) throws RemoteException {
    throw null;
  }

  @Override
  public final List<zzkg> queryUserProperties(String originToSkip, String eventNamePrefix, boolean includeDisabled, zzp metadata) throws RemoteException {
    Parcel request = obtainRequestParcel();
    request.writeString(originToSkip);
    request.writeString(eventNamePrefix);
    // This pairs with ParcelHelper.readBoolean in stub case 14, unlike the raw int used for code
    // 7.
    ParcelHelper.writeBoolean(request, includeDisabled);
    ParcelHelper.writeParcelable(request, metadata);
    Parcel response = transactForReply(14, request);
    ArrayList users = response.createTypedArrayList(zzkg.CREATOR);
    response.recycle();
    return users;
  }

  @Override
  public final List<zzkg> queryUserPropertiesFiltered(String originToSkip, String filterProperty, String eventNamePrefix, boolean includeDisabled) throws RemoteException {
    Parcel request = obtainRequestParcel();
    request.writeString(null);
    request.writeString(filterProperty);
    request.writeString(eventNamePrefix);
    ParcelHelper.writeBoolean(request, includeDisabled);
    // Unlike code 14, no metadata parcelable follows the boolean.
    Parcel response = transactForReply(15, request);
    ArrayList users = response.createTypedArrayList(zzkg.CREATOR);
    response.recycle();
    return users;
  }

  @Override
  public final List<zzaa> getConditionalProperties(String originToSkip, String filterProperty, zzp metadata) throws RemoteException {
    Parcel request = obtainRequestParcel();
    request.writeString(originToSkip);
    request.writeString(filterProperty);
    ParcelHelper.writeParcelable(request, metadata);
    Parcel response = transactForReply(16, request);
    // Conditional properties are rebuilt with zzaa.CREATOR, while the user property calls use
    // zzkg.CREATOR. The creator must match the type the stub wrote.
    ArrayList users = response.createTypedArrayList(zzaa.CREATOR);
    response.recycle();
    return users;
  }

  @Override
  public final List<zzaa> queryConditionalProperties(String originToSkip, String filterProperty, String filterProperty2) throws RemoteException {
    Parcel request = obtainRequestParcel();
    request.writeString(null);
    request.writeString(filterProperty);
    request.writeString(filterProperty2);
    Parcel response = transactForReply(17, request);
    ArrayList users = response.createTypedArrayList(zzaa.CREATOR);
    response.recycle();
    return users;
  }

  @Override
  public final void resetAppData(zzp metadata) throws RemoteException {
    Parcel request = obtainRequestParcel();
    ParcelHelper.writeParcelable(request, metadata);
    transactVoid(18, request);
  }

  @Override
  public final void setDefaultEventParameters(Bundle defaultParams, zzp metadata) throws RemoteException {
    Parcel request = obtainRequestParcel();
    // The Bundle goes through the same parcelable helper; stub case 19 reads it back with
    // Bundle.CREATOR before the metadata.
    ParcelHelper.writeParcelable(request, defaultParams);
    ParcelHelper.writeParcelable(request, metadata);
    transactVoid(19, request);
  }

  @Override
  public final void removeAppData(zzp metadata) throws RemoteException {
    Parcel request = obtainRequestParcel();
    ParcelHelper.writeParcelable(request, metadata);
    transactVoid(20, request);
  }
}
