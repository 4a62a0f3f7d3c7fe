/*
 * Link span that reports the clicked URL to a listener and draws the link without an underline.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import at.privatra.sdk.ui.BCUtilText;

public final class LinkClickableSpan extends ClickableSpan {

    public final BCUtilText.BCTextLinkClickListener linkListener;
    public final URLSpan span;

    public LinkClickableSpan(BCUtilText.BCTextLinkClickListener linkListener, URLSpan span) {
        this.linkListener = linkListener;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener, a click does nothing, and the URL is not opened by the span
        // itself.
        if (this.linkListener != null) {
            this.linkListener.onTextLinkClicked(widget, this.span.getURL());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The default drawing runs first, so the link colour is kept and only the underline is
        // removed.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }


}
