/*
 * Integer status codes, 0 to 4, for an SK parser; the same numbers mean different things in
 * CZParserErrorCodes.
 */
package at.rise.barcodescanner.errorcodes;

public class SKParserErrorCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_BATCH_JOBS = 1;
    public static final int STATUS_MULTIPLE_RECIPIENT_ACCOUNTS = 2;
    public static final int STATUS_DIRECT_DEBIT = 3;
    public static final int STATUS_STANDING_ORDER = 4;
}
