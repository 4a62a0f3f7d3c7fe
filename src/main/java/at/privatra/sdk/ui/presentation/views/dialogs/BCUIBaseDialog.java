/*
 * Base dialog fragment that shapes its dialog window and ties its lifetime to the host screen.
 * Subclasses build their dialog through the two-argument onCreateDialog, which tints the status
 * bar and sets the secure flag unless the token SDK reports a staging or sandbox environment.
 * Subscriptions go into the shared disposables container, which is disposed in onDestroy. Cached
 * view lookups are cleared in onDestroyView so they do not outlive the view hierarchy, and the
 * dialog dismisses itself when paused.
 */
package at.privatra.sdk.ui.presentation.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.ui.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

public class BCUIBaseDialog extends AppCompatDialogFragment {
    public HashMap _$_findViewCache;
    /**
     * Holds the subscriptions that subclasses register. Once onDestroy disposes it, RxJava's
     * composite disposes anything added later at once instead of keeping it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void dismiss() {
        // The check skips dismissal when the fragment is not attached. The state-loss variant lets
        // dismissal run even after the host has saved its state, as it may when called from
        // onPause.
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.PrivaTra_SDK_UI_BaseDialogStyle);
    }

    /**
     * Needs an attached activity and a dialog window; with either missing it throws a
     * NullPointerException instead of returning. It also reads the token SDK, so the token manager
     * must be initialised before the dialog is built.
     */
    public final Dialog onCreateDialog(Bundle bundle, @ColorRes int i) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // Let the window draw the system bar backgrounds so the status bar color applies
            window.addFlags(Integer.MIN_VALUE);
            Window window2 = onCreateDialog.getWindow();
            if (window2 != null) {
                Intrinsics.checkNotNullExpressionValue(window2, "dialog.window!!");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    window2.setStatusBarColor(ContextCompat.getColor(activity, i));
                    BCTokenManager.Environment environment;
                    try {
                        environment = BCTokenManager.Instance.get().getEnvironment();
                    } catch (BCTokenException e) {
                        // The screens need an initialised token SDK.
                        throw new IllegalStateException(e);
                    }
                    // Only STAGING and SANDBOX leave the window capturable; every other
                    // environment value gets the secure flag.
                    if (!(environment == BCTokenManager.Environment.STAGING || environment == BCTokenManager.Environment.SANDBOX)) {
                        Window window3 = onCreateDialog.getWindow();
                        if (window3 != null) {
                            // Secure flag: blocks screenshots outside staging and sandbox
                            window3.setFlags(8192, 8192);
                        } else {
                            Intrinsics.throwNpe();
                        }
                    }
                    return onCreateDialog;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onDestroy() {
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because it dismisses on pause, the dialog never stays up while its host is paused, so
        // callers must show it again when the host resumes.
        dismiss();
    }

    public final void setDisposables(CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposables = compositeDisposable;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Memoises findViewById by id. With no view it returns null and caches nothing. An id that is
     * not found is stored as null, which reads as a miss, so it is searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
