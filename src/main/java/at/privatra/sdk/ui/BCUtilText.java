package at.privatra.sdk.ui;

import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import app.ui.LinkClickableSpan;

/**
 * Helper class for common text functions
 */
public class BCUtilText {

    /**
     * Takes a formatted string with HTML tags and adds links to it.
     * The href attributes specify a link and will be handled as a click in the passed clickListener.
     *
     * @param view where to update the text
     * @param html in which a link tag starts with: <a href = "${val}">
     * @param clickListener which will be used to pass the single ${val} from the link tag
     */
    public static void setTextViewHTML(TextView view, CharSequence html, BCTextLinkClickListener clickListener) {
        // Each URLSpan in the text is replaced in place by a LinkClickableSpan. Its range and
        // flags are kept, so styling and position stay the same.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(html);
        // With no links the text is set unchanged.
        URLSpan[] urls = strBuilder.getSpans(0, html.length(), URLSpan.class);
        for (URLSpan span : urls) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            int flags = strBuilder.getSpanFlags(span);
            LinkClickableSpan clickable = new LinkClickableSpan(clickListener, span);
            strBuilder.setSpan(clickable, start, end, flags);
            // The original span is removed so the click goes only to the listener and does not
            // also open a URL.
            strBuilder.removeSpan(span);
        }

        view.setText(strBuilder);
    }

    /**
     * Receives the href of a clicked link.
     */
    public interface BCTextLinkClickListener {
        /**
         * A link of a text view was clicked by the user
         *
         * @param widget TextView which contains the link
         * @param url    of the link tag
         */
        void onTextLinkClicked(View widget, String url);
    }
}
