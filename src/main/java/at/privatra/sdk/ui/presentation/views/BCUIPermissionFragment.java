/*
 * Forwards activity and permission results to the subclass's BCUIPermissionService, and hands them
 * to the default fragment handling only when the service reports it did not consume them. It also
 * keeps a lazily built map from view id to view so repeated lookups skip findViewById, and empties
 * that map when the view is destroyed.
 */
package at.privatra.sdk.ui.presentation.views;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import at.privatra.sdk.ui.presentation.viewservices.BCUIPermissionService;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base fragment that passes activity results and permission results to its [BCUIPermissionService].
 *
 */
public abstract class BCUIPermissionFragment extends BCUIBaseFragment {
    /**
     * Read on every result callback, so it must return a usable service whenever results can
     * arrive.
     */
    public abstract BCUIPermissionService getPermissionService();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BCUIPermissionService permissionService = getPermissionService();
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "this.requireActivity()");
        if (!permissionService.onActivityResult(activity, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        boolean result = getPermissionService().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (!result) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after teardown keeps views from the destroyed hierarchy from being returned
        // once a new view exists.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // With no root view there is nothing to search; null is returned without caching,
                // so a later call retries.
                return null;
            }
            view = view2.findViewById(id);
            // A failed lookup stores null, which the check above treats as a miss, so the search
            // repeats next time.
            this.viewCache.put(id, view);
        }
        return view;
    }

    public HashMap viewCache;
}
