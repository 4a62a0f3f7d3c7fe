/*
 * Shows a merchant token's header and footer text on a background colored by the token's state,
 * using a small per-fragment cache for view lookups. Companion.createInstance sets message before
 * the fragment is shown. onViewCreated reads it, resolves every view through _$_findCachedViewById
 * and finally lets BCUITextSizeUtil adjust the header and footer text sizes. onDestroyView empties
 * the cache so that lookups after a new view hierarchy is created do not return views of the old
 * one.
 */
package at.privatra.sdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import at.privatra.sdk.token.BCMerchantTokenMessage;
import at.privatra.sdk.token.BCMerchantTokenState;
import at.privatra.sdk.ui.presentation.util.BCUITextSizeUtil;

import java.util.HashMap;

public final class BCFragmentMerchantTokenUpdate extends BCFragmentBase {
    public static final BCFragmentMerchantTokenUpdate.Companion Companion = new BCFragmentMerchantTokenUpdate.Companion();
    /**
     * Set only through Companion.createInstance; a null message leaves both texts empty and is
     * handled like a non-active state.
     */
    public BCMerchantTokenMessage message;
    public HashMap viewCache;

    public static final BCMerchantTokenMessage access$getMessage$p(BCFragmentMerchantTokenUpdate fragment) {
        return fragment.message;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.privatra_sdk_ui_fragment_merchant_token_update, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatTextView textView = (AppCompatTextView)this._$_findCachedViewById(R.id.header);
        BCMerchantTokenMessage currentMessage = this.message;
        textView.setText(currentMessage != null ? currentMessage.getHeaderMessage() : null);
        textView = (AppCompatTextView)this._$_findCachedViewById(R.id.footer);
        currentMessage = this.message;
        textView.setText(currentMessage != null ? currentMessage.getFooterMessage() : null);
        BCMerchantTokenMessage tokenMessage = this.message;
        BCMerchantTokenState state = tokenMessage != null ? tokenMessage.getState() : null;
        // Only ACTIVE gives a blue background with the spinner shown and the icon hidden; any
        // other state, or no message at all, gives red with the icon shown and the spinner hidden.
        boolean stateActive = state == BCMerchantTokenState.ACTIVE;
        View rootView = this.getView();
        if (rootView != null) {
            Context context = this.requireContext();
            int colorRes;
            if (stateActive) {
                colorRes = R.color.blue_code_blue;
            } else {
                colorRes = R.color.blue_code_red;
            }

            int color = ContextCompat.getColor(context, colorRes);
            rootView.setBackgroundColor(color);
        }

        ImageView iconView = (ImageView)this._$_findCachedViewById(R.id.icon);
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the icon and the progress bar are always
        // shown opposite to each other while both keep their space.
        int visibility = stateActive?4:0;
        iconView.setVisibility(visibility);
        ProgressBar progressBar = (ProgressBar)this._$_findCachedViewById(R.id.progress);
        visibility = stateActive?0:4;
        progressBar.setVisibility(visibility);
        textView = (AppCompatTextView)this._$_findCachedViewById(R.id.header);
        TextView headerText = (TextView)textView;
        AppCompatTextView footerView = (AppCompatTextView)this._$_findCachedViewById(R.id.footer);
        BCUITextSizeUtil sizeUtil = new BCUITextSizeUtil(headerText, (TextView)footerView);
        sizeUtil.updateTextSize();
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Creates the map on first use and caches each id's view. It returns null without caching when
     * the fragment has no view yet. A null result from findViewById is stored, but it is looked up
     * again next time because get returns null.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public final BCFragmentMerchantTokenUpdate createInstance(BCMerchantTokenMessage message) {
            BCFragmentMerchantTokenUpdate result = new BCFragmentMerchantTokenUpdate();
            result.message = message;
            return result;
        }

        public Companion() {
        }
    }
}
