/*
 * Builds an about screen: the app's version name is formatted into a text view, and a bundled HTML
 * license page loads into a WebView with JavaScript enabled. The WebView's loading progress is
 * passed to the hosting activity. All views come from the inflated scroll-view layout in
 * onCreateView.
 */
package at.melnemex.mbanking.fragments;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;

public class LicenseFragment extends Fragment {
    public String url = "file:///android_res/raw/html_licence_android.html";

    public TextView versionInfo;
    public WebView webView;
    public ScrollView scrollView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.scrollView = (ScrollView) inflater.inflate(R.layout.license_fragment, container, false);
        this.webView = (WebView)scrollView.findViewById(R.id.webview);
        this.versionInfo = (TextView) scrollView.findViewById(R.id.version_info);
        // If the package lookup fails, the stack trace is printed and the version text keeps its
        // layout default; the license page still loads.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;

            String versionInformation = String.format(getString(R.string.version_information), version);
            this.versionInfo.setText(versionInformation);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {
                // Progress callbacks can arrive after the fragment is detached, when getActivity()
                // returns null.
                if (LicenseFragment.this.getActivity() != null) {
                    // WebView progress runs 0 to 100 while Activity.setProgress uses 0 to 10000,
                    // so 50 percent becomes 5000.
                    LicenseFragment.this.getActivity().setProgress(progress * 100);
                }
            }
        });
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.loadUrl(this.url);
        return this.scrollView;
    }

}
