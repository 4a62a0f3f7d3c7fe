/*
 * Runs detection by passing a remote input to a DetectorEngine and converting the engine's output
 * with the input's options. When Play services are required, the constructor builds and starts a
 * VisionClient with the auth proxy API and hands it to the engine. Otherwise the client is null,
 * and the connection check and release do nothing. ensureServicesAvailable blocks for up to three
 * seconds waiting for the connection.
 */
package ocr.text;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.common.FirebaseMLException;

import java.util.concurrent.TimeUnit;

import app.auth.AuthProxy;
import playservices.VisionClient;

/** Detector that optionally keeps a Google Play services client. */
public final class RemoteMlDetector implements Detector, DetectorSession {

  public final VisionClient client;
  public final DetectorEngine detectorEngine;
  public final ResultConverter resultConverter;

  public RemoteMlDetector(
      ResultConverter resultConverter, FirebaseApp firebaseApp, boolean requiresPlayServices) {
    this.resultConverter = resultConverter;
    if (requiresPlayServices) {
      VisionClient.Builder builder = new VisionClient.Builder(firebaseApp.getApplicationContext());
      builder.addApi(AuthProxy.proxyApi);
      client = builder.build();
      client.start();
    } else {
      client = null;
    }
    // The engine is created after client is assigned, so it receives either the started client or
    // null.
    this.detectorEngine = DetectorEngine.create(firebaseApp, requiresPlayServices, client);
  }

  @WorkerThread
  @Override
  public final Object detect(DetectorInput input) throws FirebaseMLException {
    // The cast requires a RemoteDetectorInput; any other input type throws ClassCastException.
    RemoteDetectorInput remoteInput = (RemoteDetectorInput) input;
    return resultConverter.convert(detectorEngine.run(remoteInput), remoteInput.options);
  }

  @WorkerThread
  @Override
  public final void ensureServicesAvailable() throws FirebaseMLException {
    VisionClient client = this.client;
    if (client != null) {
      // Make a blocking call to establish the Play Services connection.
      ConnectionResult result = client.waitForConnection(3L, TimeUnit.SECONDS);
      // Any result other than RESULT_SUCCESS raises FirebaseMLException with code 14.
      if (result != ConnectionResult.RESULT_SUCCESS) {
        throw new FirebaseMLException("Failed to contact Google Play services", 14);
      }
    }
  }

  @Override
  public final void release() {
    VisionClient client = this.client;
    if (client != null) {
      client.disconnect();
    }
  }

  @Override
  public final DetectorSession asSession() {
    return this;
  }
}
