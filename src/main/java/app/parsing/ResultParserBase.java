/*
 * Gives the app its own abstract base type over the library's result parser.
 */
package app.parsing;

import at.privatra.sdk.ui.libraries.com.google.zxing.result.Lib__ResultParser;

public abstract class ResultParserBase extends Lib__ResultParser {
}
