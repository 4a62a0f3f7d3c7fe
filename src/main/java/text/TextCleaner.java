package text;

/**
 * Cleans scanned text before it is parsed.
 */
public class TextCleaner {

    /**
     * Strips leading and trailing whitespace; null stays null.
     */
    public static String clean(String text) {
        // trim removes only characters up to U+0020, so a no-break space stays.
        return text == null ? null : text.trim();
    }
}
