/*
 * Checks three payment-code parsers on hand-built input: the line-based BCD transfer code of
 * QRStuzzaParser, the asterisk-separated SPD code of QRCZParser, and the compressed Slovak by
 * square code of QRSKParser, which bySquare and base32hex build from plain field lists. For each
 * parser, the field getters of QRTransferData are checked on a full code, then the status codes
 * and the cases where parse returns null. The Slovak fields are passed as an array, so one test
 * changes single positions and encodes again.
 */
package at.rise.barcodescanner.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

import at.rise.barcodescanner.errorcodes.CZParserErrorCodes;
import at.rise.barcodescanner.errorcodes.SKParserErrorCodes;

public class QRParsersTest {

    @Test
    public void stuzzaCodeFillsTheTransferFields() {
        // Lines end in CRLF here and in plain LF in the next test, so both endings are read.
        QRTransferData data = QRStuzzaParser.parse("BCD\r\n002\r\n1\r\nSCT\r\nBKAUATWW\r\nMax Mustermann\r\n"
                + "AT611904300234573201\r\nEUR12.5\r\nGDDS\r\nRF18539007547034\r\nRechnung 4711\r\nDanke\r\n");
        assertEquals("BKAUATWW", data.getBankIdentifier());
        assertEquals("Max Mustermann", data.getReceipient());
        assertEquals("AT611904300234573201", data.getAccountIdentifier());
        // The EUR prefix is cut from EUR12.5.
        assertEquals("12.5", data.getAmount());
        assertEquals("RF18539007547034", data.getPaymentReference());
        assertEquals("Rechnung 4711", data.getUsage());
        assertEquals("Danke", data.getMessage());
    }

    @Test
    public void stuzzaRulesOnVersionAmountAndBrokenCodes() {
        // version 002 may leave the BIC out, and a missing amount is 0
        QRTransferData data = QRStuzzaParser.parse("BCD\n002\n1\nSCT\n\nMax Mustermann\nAT611904300234573201");
        assertEquals("", data.getBankIdentifier());
        assertEquals("0", data.getAmount());
        // version 001 needs it
        assertNull(QRStuzzaParser.parse("BCD\n001\n1\nSCT\n\nMax Mustermann\nAT611904300234573201"));
        // Version 003 is not accepted.
        assertNull(QRStuzzaParser.parse("BCD\n003\n1\nSCT\nBKAUATWW\nMax Mustermann\nAT611904300234573201"));
        // A Czech SPD code is not read by this parser.
        assertNull(QRStuzzaParser.parse("SPD*1.0*ACC:CZ6508000000192000145399"));
        assertNull(QRStuzzaParser.parse(null));
        // parseAmount drops the currency; a zero amount comes back empty, unlike the missing
        // amount above, which reads 0.
        assertEquals("100", QRStuzzaParser.parseAmount("EUR100"));
        assertEquals("", QRStuzzaParser.parseAmount("EUR0"));
    }

    @Test
    public void czechCodeFillsTheTransferFields() {
        // Fields split on *, each as KEY:value; the BIC follows the IBAN after +.
        QRTransferData data = QRCZParser.parse("SPD*1.0*ACC:CZ6508000000192000145399+GIBACZPX*AM:480.50*CC:CZK"
                + "*MSG:PLATBA ZA ZBOZI*X-VS:1234567890*X-SS:42*X-KS:0308*RF:7004139146*RN:PETR DVORAK");
        assertEquals(CZParserErrorCodes.STATUS_OK, data.getStatusCode());
        // The Czech IBAN CZ6508000000192000145399 splits after the check digits 65 into bank code
        // 0800, prefix 000019 and number 2000145399.
        assertEquals("0800", data.getBankIdentifier());
        assertEquals("000019", data.getAccountIdentifierPrefix());
        assertEquals("2000145399", data.getAccountIdentifier());
        assertEquals("480.50", data.getAmount());
        assertEquals("CZK", data.getCurrencyCode());
        assertEquals("PLATBA ZA ZBOZI", data.getUsage());
        assertEquals("1234567890", data.getVariableSymbol());
        assertEquals("42", data.getSpecificSymbol());
        assertEquals("0308", data.getConstantSymbol());
        assertEquals("7004139146", data.getPaymentReference());
        assertEquals("PETR DVORAK", data.getReceipient());
    }

    @Test
    public void czechAlternateAccountsAndBrokenCodes() {
        QRTransferData data = QRCZParser.parse("SPD*1.0*ACC:CZ6508000000192000145399"
                + "*ALT-ACC:CZ5855000000001265098001*AM:1.00");
        // An ALT-ACC field still gives data, flagged with the multiple-accounts status.
        assertEquals(CZParserErrorCodes.ERROR_MULTIPLE_RECIPIENT_ACCOUNTS, data.getStatusCode());
        // no account, so no payment; nothing is left over from the scan before
        assertNull(QRCZParser.parse("SPD*1.0*AM:480.50*CC:CZK"));
        // An ACC value too short to split into bank code, prefix and number is rejected.
        assertNull(QRCZParser.parse("SPD*1.0*ACC:CZ650800*AM:1.00"));
        assertNull(QRCZParser.parse(null));
    }

    @Test
    public void slovakCodeFillsTheTransferFields() throws Exception {
        // Fields by position: 1 payment count, 2 payment kind, 3 amount, 4 currency, 6 variable, 7
        // constant and 8 specific symbol, 9 reference, 10 note, 11 account count, 12 IBAN, 13 BIC;
        // 0, 5 and 14 are not asserted.
        QRTransferData data = new QRSKParser().parse(bySquare("INV-1", "1", "1", "25.30", "EUR", "20240131",
                "1234567890", "0308", "42", "RF18539007547034", "Invoice 1", "1",
                "SK3112000000198742637541", "TATRSKBX", "0"));
        assertEquals(SKParserErrorCodes.STATUS_OK, data.getStatusCode());
        assertEquals("25.30", data.getAmount());
        assertEquals("EUR", data.getCurrencyCode());
        assertEquals("1234567890", data.getVariableSymbol());
        assertEquals("42", data.getSpecificSymbol());
        assertEquals("RF18539007547034", data.getPaymentReference());
        assertEquals("Invoice 1", data.getUsage());
        assertEquals("SK3112000000198742637541", data.getAccountIdentifier());
        assertEquals("TATRSKBX", data.getBankIdentifier());
    }

    @Test
    public void slovakStatusCodesAndBrokenCodes() throws Exception {
        String[] fields = {"INV-1", "1", "4", "25.30", "EUR", "", "1", "", "", "", "", "1",
                "SK3112000000198742637541", "TATRSKBX", "0"};
        // Field 2 picks the payment kind: 4 gives direct debit, 2 standing order, 1 a plain
        // payment.
        assertEquals(SKParserErrorCodes.STATUS_DIRECT_DEBIT, new QRSKParser().parse(bySquare(fields)).getStatusCode());
        fields[2] = "2";
        assertEquals(SKParserErrorCodes.STATUS_STANDING_ORDER, new QRSKParser().parse(bySquare(fields)).getStatusCode());
        fields[2] = "1";
        // Field 11 at 2 gives the multiple-accounts status.
        fields[11] = "2";
        assertEquals(SKParserErrorCodes.STATUS_MULTIPLE_RECIPIENT_ACCOUNTS,
                new QRSKParser().parse(bySquare(fields)).getStatusCode());
        // more than one payment
        fields[11] = "1";
        fields[1] = "2";
        assertNull(new QRSKParser().parse(bySquare(fields)));
        // too few fields, and text that is no by square code at all
        assertNull(new QRSKParser().parse(bySquare("INV-1", "1", "1", "25.30")));
        // Two characters cannot hold the four header bytes and the compressed data.
        assertNull(new QRSKParser().parse("00"));
    }

    /**
     * A "by square" code: header bytes (type, version, document type), the text size, the raw LZMA
     * data of the tab-separated fields, all in base32hex.
     */
    private static String bySquare(String... fields) throws Exception {
        byte[] text = String.join("\t", fields).getBytes(StandardCharsets.UTF_8);
        LZMA2Options options = new LZMA2Options();
        // 1 << 17 gives a 131072-byte dictionary.
        options.setDictSize(1 << 17);
        ByteArrayOutputStream lzma = new ByteArrayOutputStream();
        // With the size known, LZMAOutputStream writes the .lzma format, whose 13-byte header is
        // cut below.
        try (LZMAOutputStream out = new LZMAOutputStream(lzma, options, text.length)) {
            out.write(text);
        }
        byte[] compressed = lzma.toByteArray();
        ByteArrayOutputStream code = new ByteArrayOutputStream();
        // Two zero bytes, then the text length low byte first; a 300-byte text gives 0x2C, 0x01,
        // and lengths above 65535 would lose their high bits.
        code.write(new byte[]{0x00, 0x00, (byte) text.length, (byte) (text.length >> 8)});
        // without the 13-byte .lzma header (properties, dictionary size, size)
        code.write(compressed, 13, compressed.length - 13);
        return base32hex(code.toByteArray());
    }

    /**
     * Encodes 5 bits at a time from the front, with no padding characters; a last group of fewer
     * than 5 bits is filled with zero bits. One byte 0xFF gives V (31) and then 111 shifted to
     * 11100, S (28): VS.
     */
    private static String base32hex(byte[] bytes) {
        String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUV";
        StringBuilder sb = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            // buffer keeps growing to the left; only its low bits-count bits are read, so bits
            // shifted out of the int never matter.
            buffer = (buffer << 8) | (b & 0xFF);
            bits += 8;
            while (bits >= 5) {
                sb.append(alphabet.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            sb.append(alphabet.charAt((buffer << (5 - bits)) & 31));
        }
        return sb.toString();
    }
}
