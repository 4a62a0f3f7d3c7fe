/*
 * Binder interface for the measurement service. MeasurementServiceProxy implements it by packing
 * each call into a request parcel under a numbered code. MeasurementServiceStub unpacks the same
 * parcel and calls the abstract methods, so the two sides must agree on codes and on argument
 * order. Any method can throw RemoteException when the cross-process call fails.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzkg;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

public interface MeasurementService extends IInterface {
  void addConditionalProperty(zzaa conditionalUserProperty, zzp metadata) throws RemoteException;

  void beginAppSession(zzp metadata) throws RemoteException;

  /**
   * May return null; the stub writes the result with writeByteArray, which encodes null separately
   * from an empty array.
   */
  @Nullable
  byte[] computeEventBundle(zzas event, String packageName) throws RemoteException;

  void resetAppData(zzp metadata) throws RemoteException;

  void clearConditionalProperty(zzaa conditionalUserProperty) throws RemoteException;

  List<zzaa> getConditionalProperties(@Nullable String packageName, @Nullable String eventName, zzp metadata) throws RemoteException;

  /**
   * May return null; writeTypedList encodes a null list, and the proxy's createTypedArrayList
   * reads it back as null.
   */
  @Nullable
  List<zzkg> getUserProperties(zzp metadata, boolean includeDisabled) throws RemoteException;

  String getAppInstanceId(zzp metadata) throws RemoteException;

  void logEvent(zzas event, zzp metadata) throws RemoteException;

  void logEventWithOrigin(zzas event, String origin, @Nullable String packageName) throws RemoteException;

  /**
   * The long is sent first, then the three strings in the order of the parameters.
   */
  void recordEvent(long beginTime, @Nullable String appId, @Nullable String origin, String foreground) throws RemoteException;

  void registerApp(zzp metadata) throws RemoteException;

  List<zzkg> queryUserProperties(@Nullable String packageName, @Nullable String eventName, boolean includeDisabled, zzp metadata) throws RemoteException;

  List<zzaa> queryConditionalProperties(String packageName, @Nullable String eventName, @Nullable String origin) throws RemoteException;

  /**
   * Unlike queryUserProperties, this takes no metadata, so nothing follows the boolean in the
   * parcel.
   */
  List<zzkg> queryUserPropertiesFiltered(String packageName, @Nullable String eventName, @Nullable String origin, boolean includeDisabled) throws RemoteException;

  void removeAppData(zzp metadata) throws RemoteException;

  void setDefaultEventParameters(Bundle defaultParams, zzp metadata) throws RemoteException;

  void setUserProperty(zzkg property, zzp metadata) throws RemoteException;
}
