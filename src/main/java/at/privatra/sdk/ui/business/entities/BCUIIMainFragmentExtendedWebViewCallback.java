/*
 * Declares hooks that report a web view's load start, finish and estimated progress.
 */
package at.privatra.sdk.ui.business.entities;

public interface BCUIIMainFragmentExtendedWebViewCallback {
    /* Custom webview loading */
    void didStartLoadingWebView();
    void didFinishLoadingWebView();
    void estimatedLoadingProgress(int progress);
}
