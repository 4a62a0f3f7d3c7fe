/*
 * Integer status codes for the CZ parser; QRCZParser sets only the multiple-accounts value, 3,
 * itself.
 */
package at.rise.barcodescanner.errorcodes;

public class CZParserErrorCodes {
    public static final int STATUS_OK = 0;
    public static final int ERROR_DATA_NULL = 1;
    public static final int ERROR_DATA_IS_INVALID = 2;
    public static final int ERROR_MULTIPLE_RECIPIENT_ACCOUNTS = 3;

}
