/*
 * Parses a Czech QR payment string into a QRTransferData. The string is made of '*'-separated
 * fields, each tagged by a prefix such as "ACC:" or "AM:". parse resets the shared static value
 * fields, then stores the text after each known tag. The account field goes through splitIban,
 * which fills the bank, prefix and account. Results pass through static fields, so calls to parse
 * must not overlap. The result is null when the input is null or no account was found.
 */
package at.rise.barcodescanner.parser;

import java.util.regex.Pattern;

import at.rise.barcodescanner.errorcodes.CZParserErrorCodes;

public class QRCZParser {
    public static final String TAG = "QRCZParser";
    /**
     * A regular expression, because String.split reads its argument as a pattern and a bare '*'
     * would not match a literal star.
     */
    public static String seperatorSymbol = "\\*";
    public static String moreAccountsPrefix = "ALT-ACC:";
    public static String amountPrefix = "AM:";
    public static String currencyCodePrefix = "CC:";
    public static String usagePrefix = "MSG:";
    public static String constantSymbolPrefix = "X-KS:";
    public static String specificSymbolPrefix = "X-SS:";
    public static String variableSymbolPrefix = "X-VS:";
    /**
     * Unlike the tag constants around it, this holds a parsed value that splitIban fills.
     */
    public static String accountIdentifierPrefix;
    public static String paymentReferencePrefix = "RF:";
    public static String receipientPrefix = "RN:";
    public static String accountIdentifierAndbankIdentifierPrefix = "ACC:";
    /**
     * Used as plain text by contains and quoted before being passed to split.
     */
    public static String bankIdentifierSeperator = "+";
    public static String amount;
    public static String currencyCode;
    public static String usage;
    public static String constantSymbol;
    public static String specificSymbol;
    public static String variableSymbol;
    public static String paymentReference;
    public static String accountIdentifier;
    public static String receipient;
    public static String bankIdentifier;

    public static QRTransferData parse(String cameraResult) {
        // Reset before the null check so values from an earlier scan never reach this one;
        // splitIban writes only when the account is long enough.
        amount = "";
        currencyCode = "";
        paymentReference = "";
        usage = "";
        accountIdentifier = "";
        bankIdentifier = "";
        receipient = "";
        variableSymbol = "";
        specificSymbol = "";
        constantSymbol = "";
        accountIdentifierPrefix = "";
        if (cameraResult == null) {
            return null;
        }
        // For "SPD*1.0*ACC:CZ65...*AM:480.50*CC:CZK" this gives five fields. "SPD" and "1.0" match
        // no tag and are ignored.
        String[] splitedData = cameraResult.split(seperatorSymbol);
        int statusCode = 0;

        for (int i = 0; i <splitedData.length ; i++) {
            if (splitedData[i].startsWith(accountIdentifierAndbankIdentifierPrefix)) {
                // For "ACC:CZ65...+GIBACZPX" only the text before '+' is kept. The bank comes from
                // the IBAN, not from the text after '+'.
                if(splitedData[i].contains(bankIdentifierSeperator))
                {
                    // the separator is a literal, not a regular expression
                    String spliterTemp = splitedData[i].split(Pattern.quote(bankIdentifierSeperator))[0];
                    // String.replace removes every occurrence of the tag, not only the leading
                    // one.
                    spliterTemp = spliterTemp.replace(accountIdentifierAndbankIdentifierPrefix, "");
                    splitIban(spliterTemp);
                }
                else {
                    splitIban(splitedData[i].replace(accountIdentifierAndbankIdentifierPrefix, ""));
                }
            }

            else if(splitedData[i].startsWith(moreAccountsPrefix)) {
                // Only flags the extra accounts; the account from the ACC field is still parsed
                // and returned.
                statusCode = CZParserErrorCodes.ERROR_MULTIPLE_RECIPIENT_ACCOUNTS;
            }

            else if(splitedData[i].startsWith(amountPrefix)) {
                // If a tag appears twice, the later field overwrites the earlier one.
                amount = splitedData[i].replace(amountPrefix,"");
            }

            else if(splitedData[i].startsWith(currencyCodePrefix)) {
                currencyCode = splitedData[i].replace(currencyCodePrefix,"");
            }

            else if(splitedData[i].startsWith(usagePrefix)) {
                usage = splitedData[i].replace(usagePrefix,"");
            }

            else if(splitedData[i].startsWith(constantSymbolPrefix)) {
                constantSymbol = splitedData[i].replace(constantSymbolPrefix,"");
            }

            else if(splitedData[i].startsWith(specificSymbolPrefix)) {
                specificSymbol = splitedData[i].replace(specificSymbolPrefix,"");
            }

            else if(splitedData[i].startsWith(variableSymbolPrefix)) {
                variableSymbol = splitedData[i].replace(variableSymbolPrefix,"");
            }

            else if(splitedData[i].startsWith(paymentReferencePrefix)) {
                paymentReference = splitedData[i].replace(paymentReferencePrefix,"");
            }

            else if(splitedData[i].startsWith(receipientPrefix)) {
                receipient = splitedData[i].replace(receipientPrefix,"");
            }
        }
        QRTransferData data;
        // A missing ACC field, or one shorter than 14 characters, leaves this empty, so nothing is
        // returned even when other fields were read.
        if(accountIdentifier.isEmpty())
        {
            return null;
        }
        data = new QRTransferData();
        // 0 unless an ALT-ACC field was seen.
        data.setStatusCode(statusCode);
        data.setAmount(amount);
        data.setCurrencyCode(currencyCode);
        data.setPaymentReference(paymentReference);
        data.setUsage(usage);
        data.setAccountIdentifier(accountIdentifier);
        data.setAccountIdentifierPrefix(accountIdentifierPrefix);
        data.setBankIdentifier(bankIdentifier);
        data.setReceipient(receipient);
        data.setVariableSymbol(variableSymbol);
        data.setSpecificSymbol(specificSymbol);
        data.setConstantSymbol(constantSymbol);
        return data;
    }

    /**
     * Splits an IBAN-like string by fixed positions: for "CZ6508000000192000145399", the bank is
     * "0800", the prefix "000019" and the account "2000145399". Strings shorter than 14 characters
     * set nothing, so the scan has no account.
     */
    public static void splitIban(String iban)
    {
        // The length check keeps both substring calls in range.
        if(iban != null && iban.length() >= 14) {
            bankIdentifier = iban.substring(4,8);
            accountIdentifierPrefix = iban.substring(8,14);
            // Everything from position 14 on, so a 24-character IBAN gives ten digits. A string of
            // exactly 14 characters gives an empty account, which parse then rejects.
            accountIdentifier = iban.substring(14);
        }
    }
}
