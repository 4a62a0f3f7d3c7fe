/*
 * Parses a line-based "BCD" credit-transfer QR text into QRTransferData. detectLineSeperator picks
 * the line ending, parse splits the cleaned text into fixed positions and validates them, and
 * parseAmount strips the "EUR" prefix from the amount.
 */
package at.rise.barcodescanner.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.StringUtils;
import text.TextCleaner;

public class QRStuzzaParser {
    public static final String TAG = "QRStuzzaParser";

    public static final String AMOUNT_PARSING_PATTERN = "^EUR([1-9]\\d*)$|^EUR(\\d*)\\.(\\d{1,2})$*";

    /**
     * Returns "\n" when the cleaned text starts with "BCD\n" and "\r\n" when the raw text starts
     * with "BCD\r\n". Otherwise it returns null, which makes parse reject the input.
     */
    public static String detectLineSeperator(String qrData) {

        String cleanString = TextCleaner.clean(qrData);
        if(StringUtils.startsWith(cleanString, "BCD\n")) {
            return "\n";
        } else if(qrData.startsWith("BCD\r\n")) {
            return "\r\n";
        }
        return null;
    }

    /**
     * Parses the lines of a "BCD" / "SCT" payment QR code.
     *
     * @param result raw QR code data
     * @return the transfer data, or null if the data is not a valid payment code
     */
    public static QRTransferData parse(String result) {
        String cleanString = TextCleaner.clean(result);

        if(result != null) {
            String lineSeperator = detectLineSeperator(result);

            if(lineSeperator == null) return null;

            // split drops trailing empty lines, so a code that ends in empty fields yields a
            // shorter array, and optional fields past index 6 then default to empty.
            String[] rawLines = cleanString.split(lineSeperator);

            if (rawLines.length >= 7
                    && rawLines[0].equals("BCD")
                    && (rawLines[1].equals("001") || rawLines[1].equals("002"))
                    && rawLines[3].equals("SCT")) {
                String version = rawLines[1];
                String bankIdentifier = rawLines[4];
                String receipient = rawLines[5];
                String accountIdentifier = rawLines[6];
                String amount = rawLines.length >= 8 && rawLines[7].startsWith("EUR") ? rawLines[7] : "";
                String paymentReference = rawLines.length >= 9 ? rawLines[8] : "";
                paymentReference = rawLines.length >= 10 ? rawLines[9] : "";
                String usage = rawLines.length >= 11 ? rawLines[10] : "";
                String message = rawLines.length >= 12 ? rawLines[11] : "";

                // Version 001 requires a bank identifier, while 002 requires only the recipient
                // and the account.
                if (version.equals("001")) {
                    if (bankIdentifier.length() == 0)
                        return null;
                    if (receipient.length() == 0)
                        return null;
                    if (accountIdentifier.length() == 0)
                        return null;

                } else if(version.equals("002")) {
                    if (receipient.length() == 0)
                        return null;
                    if (accountIdentifier.length() == 0)
                        return null;
                }

                QRTransferData qrTransferData = new QRTransferData();
                qrTransferData.setReceipient(receipient);
                qrTransferData.setBankIdentifier(bankIdentifier);
                qrTransferData.setAccountIdentifier(accountIdentifier);
                qrTransferData.setAmount(parseAmount(amount));
                qrTransferData.setPaymentReference(paymentReference);
                qrTransferData.setUsage(usage);
                qrTransferData.setMessage(message);

                return qrTransferData;
            }
        }

        return null;

    }


    /**
     * Parse purchase amount in Euros
     *
     * @param amount purchase amount in Euros, prefixed with "EUR"
     * @return the amount without the prefix, "0" for an empty amount, "" if it does not match
     */

     public static String parseAmount(String amount) {

        if(amount == null || amount.equals(""))
            return "0";

        Pattern pattern = Pattern.compile(AMOUNT_PARSING_PATTERN);

        final Matcher matcher = pattern.matcher(amount);
        // For example, "EUR12" gives "12", "EUR12.5" gives "12.5" and "EUR0.50" gives "0.50".
        // "EUR012" has a leading zero and no decimal point, so it matches neither branch and gives
        // "".
        if (matcher.find()) {
            if(matcher.group(1) != null) {

                return matcher.group(1);

            } else if(matcher.group(2) != null && matcher.group(3) != null) {

                return matcher.group(2) + "." + matcher.group(3);

            }
        }
        return "";
    }
}
