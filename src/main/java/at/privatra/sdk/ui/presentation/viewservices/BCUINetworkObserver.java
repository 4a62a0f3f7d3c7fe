/*
 * Binds a context to the BCNetworkUtil network checks, so callers can ask whether the network is
 * connected or poor without passing a context each time.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import android.content.Context;

import at.privatra.sdk.core.network.BCNetworkUtil;

import kotlin.jvm.internal.Intrinsics;

public final class BCUINetworkObserver {
    public final Context context;

    public BCUINetworkObserver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    public final boolean isBadNetwork() {
        return BCNetworkUtil.isBadNetwork(this.context);
    }

    public final boolean isNetworkConnected() {
        return BCNetworkUtil.isNetworkConnected(this.context);
    }
}
