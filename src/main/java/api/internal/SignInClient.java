/*
 * Holds the client settings and their scopes, a Handler, and a factory for the sign-in client. It
 * reacts to events from the sign-in client. M0 is marked as a binder-thread callback, but it does
 * no work on that thread: it posts a SignInCompleteRunnable to the handler. A connect calls
 * signInClient.g(this), a suspension disconnects the sign-in client, and a failure goes to
 * resultHandler cast to ApiManager.SignInHandler.
 */
package api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.BinderThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.zam;

import java.util.Set;

/**
 * Runs the sign-in step of a client connection.
 */
public final class SignInClient extends s6.d_2 implements c5.d_2.b_2, c5.d_2.c {

    /**
     * A static default copied into clientFactory by each constructor, so reassigning it affects
     * only instances created afterwards.
     */
    public static c5.a_2.a_3<? extends r6.e_2, r6.a_2> defaultClientFactory = r6.b_2.c;

    public final Context context;
    public final Handler handler;
    public final c5.a_2.a_3<? extends r6.e_2, r6.a_2> clientFactory;

    public Set<Scope> scopes;
    public g5.c clientSettings;
    public r6.e_2 signInClient;
    public WorkerHandler resultHandler;

    @WorkerThread
    public SignInClient(Context context, Handler handler, @NonNull g5.c clientSettings) {
        this.context = context;
        this.handler = handler;
        e.a_2.C(clientSettings, "ClientSettings must not be null");
        this.clientSettings = clientSettings;
        // Holds the same Set reference as clientSettings.b.
        this.scopes = clientSettings.b;
        this.clientFactory = defaultClientFactory;
    }

    @Override
    @BinderThread
    public final void M0(zam resolveAccountResponse) {
        handler.post(new SignInCompleteRunnable(this, resolveAccountResponse));
    }

    @Override // c5.d_2.b_2
    @WorkerThread
    public final void onConnected(@Nullable Bundle connectionHint) {
        // signInClient and resultHandler must be assigned before these callbacks run, because the
        // constructor leaves both null.
        signInClient.g(this);
    }

    @Override // c5.d_2.c
    @WorkerThread
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        ((ApiManager.SignInHandler) resultHandler).onSignInFailed(result);
    }

    @Override // c5.d_2.b_2
    @WorkerThread
    public final void onConnectionSuspended(int cause) {
        signInClient.disconnect();
    }
}
