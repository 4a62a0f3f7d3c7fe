/*
 * Inflates the transparent layout and adds nothing beyond what BCFragmentBase provides.
 */
package at.privatra.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Empty view that shows a transparent background
 */
public class BCFragmentTransparent extends BCFragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.privatra_sdk_ui_fragment_transparent, container, false);
    }

}
