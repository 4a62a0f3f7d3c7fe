/*
 * Request to share a piece of text, carrying the context to start sharing from. Both values are
 * checked for null at construction.
 */
package at.privatra.sdk.ui.presentation.viewservices.navigation;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ShareStringRequest extends BCUINavigationRequestModel {
    public final Context context;
    public final String text;

    public ShareStringRequest(Context context2, String str) {
        super(null);
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(str, "text");
        this.context = context2;
        this.text = str;
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getText() {
        return this.text;
    }
}
