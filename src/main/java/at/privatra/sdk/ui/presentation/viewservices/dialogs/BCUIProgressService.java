/*
 * Shows and hides a single progress overlay in the activity, using a fragment tag as its only
 * record of visibility. setProgressVisible adds a BCUIProgressDialog to the content container when
 * asked to show and none is present. It removes the tagged fragment when asked to hide. A request
 * that matches the current state changes nothing, and so does any request made while the activity
 * is finishing or destroyed.
 */
package at.privatra.sdk.ui.presentation.viewservices.dialogs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.presentation.views.dialogs.BCUIProgressDialog;
import at.privatra.sdk.ui.presentation.viewservices.BCUIIProgressService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BCUIProgressService implements BCUIIProgressService {
    public static final Companion Companion = new Companion(null);
    public final FragmentActivity activity;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public BCUIProgressService(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        this.activity = fragmentActivity;
    }

    public final boolean isProgressShowing() {
        // Visibility is read from the fragment manager rather than kept in a field, so it follows
        // the fragment even if something else removes it.
        return this.activity.getSupportFragmentManager().findFragmentByTag("privatra_sdk_ui_progress_dialog_fragment") != null;
    }

    public final int getPrimaryColorRes() {
        return R.color.blue_code_blue;
    }

    @Override
    public boolean getProgressVisible() {
        return isProgressShowing();
    }

    @Override
    public void setProgressVisible(boolean z) {
        if (!isProgressShowing() && z) {
            if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
                BCUIProgressDialog createInstance = BCUIProgressDialog.Companion.createInstance(getPrimaryColorRes());
                FragmentTransaction beginTransaction = this.activity.getSupportFragmentManager().beginTransaction();
                beginTransaction.add(16908290, createInstance, "privatra_sdk_ui_progress_dialog_fragment");
                // Committing now makes the fragment findable by its tag before the call returns,
                // so an immediate second show call does not add a duplicate. Allowing state loss
                // lets this run after the activity has saved its state.
                beginTransaction.commitNowAllowingStateLoss();
            }
        } else if (isProgressShowing() && !z && !this.activity.isDestroyed() && !this.activity.isFinishing()) {
            Fragment findFragmentByTag = this.activity.getSupportFragmentManager().findFragmentByTag("privatra_sdk_ui_progress_dialog_fragment");
            if (findFragmentByTag != null) {
                FragmentTransaction beginTransaction2 = this.activity.getSupportFragmentManager().beginTransaction();
                beginTransaction2.remove(findFragmentByTag);
                beginTransaction2.commitNowAllowingStateLoss();
            }
        }
    }
}
