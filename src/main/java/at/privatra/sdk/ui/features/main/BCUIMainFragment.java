/*
 * Base type for the SDK's main screen fragment. It keeps a custom endpoint and loyalty data in
 * plain fields, which subclasses may override. Back handling, pausing and notification
 * acknowledgement are left abstract. Child views are cached by id. Companion.createInstance is the
 * entry point and returns a configured BCUIMainFragmentImpl. The cache is filled lazily by
 * _$_findCachedViewById and emptied in onDestroyView, so a lookup never returns a view from a
 * destroyed hierarchy.
 */
package at.privatra.sdk.ui.features.main;

import android.view.View;

import androidx.fragment.app.Fragment;

import at.privatra.sdk.token.BCAcknowledgeType;
import at.privatra.sdk.ui.business.entities.BCUIConfig;
import at.privatra.sdk.ui.business.entities.BCUILoyaltyData;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BCUIMainFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    public String customEndpoint;
    public BCUILoyaltyData loyaltyData;
    /**
     * Maps a view id to the View found for it; it stays null until the first lookup.
     */
    public HashMap viewCache;

    public abstract void acknowledgeNotification(long tokenId, BCAcknowledgeType acknowledgeType);

    public String getCustomEndpoint() {
        return this.customEndpoint;
    }

    public BCUILoyaltyData getLoyaltyData() {
        return this.loyaltyData;
    }

    public abstract boolean onBackPressed();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public abstract void pauseFragment();

    public void setCustomEndpoint(String customEndpoint) {
        this.customEndpoint = customEndpoint;
    }

    public void setLoyaltyData(BCUILoyaltyData loyaltyData) {
        this.loyaltyData = loyaltyData;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. A null result from findViewById is stored too,
     * but get then yields null, so the lookup simply repeats next time.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null config fails here, naming "config", before the work is delegated.
         */
        public final BCUIMainFragment createInstance(BCUIConfig bCUIConfig) {
            Intrinsics.checkNotNullParameter(bCUIConfig, "config");
            return BCUIMainFragmentImpl.Companion.createInstance(bCUIConfig);
        }
    }
}
