package at.rise.barcodescanner.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import at.rise.barcodescanner.errorcodes.CZParserErrorCodes;

public class QRParsersTest {

    @Test
    public void stuzzaCodeFillsTheTransferFields() {
        QRTransferData data = QRStuzzaParser.parse("BCD\r\n002\r\n1\r\nSCT\r\nBKAUATWW\r\nMax Mustermann\r\n"
                + "AT611904300234573201\r\nEUR12.5\r\nGDDS\r\nRF18539007547034\r\nRechnung 4711\r\nDanke\r\n");
        assertEquals("BKAUATWW", data.getBankIdentifier());
        assertEquals("Max Mustermann", data.getReceipient());
        assertEquals("AT611904300234573201", data.getAccountIdentifier());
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
        assertNull(QRStuzzaParser.parse("BCD\n003\n1\nSCT\nBKAUATWW\nMax Mustermann\nAT611904300234573201"));
        assertNull(QRStuzzaParser.parse("SPD*1.0*ACC:CZ6508000000192000145399"));
        assertNull(QRStuzzaParser.parse(null));
        assertEquals("100", QRStuzzaParser.parseAmount("EUR100"));
        assertEquals("", QRStuzzaParser.parseAmount("EUR0"));
    }

    @Test
    public void czechCodeFillsTheTransferFields() {
        QRTransferData data = QRCZParser.parse("SPD*1.0*ACC:CZ6508000000192000145399+GIBACZPX*AM:480.50*CC:CZK"
                + "*MSG:PLATBA ZA ZBOZI*X-VS:1234567890*X-SS:42*X-KS:0308*RF:7004139146*RN:PETR DVORAK");
        assertEquals(CZParserErrorCodes.STATUS_OK, data.getStatusCode());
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
        assertEquals(CZParserErrorCodes.ERROR_MULTIPLE_RECIPIENT_ACCOUNTS, data.getStatusCode());
        // no account, so no payment; nothing is left over from the scan before
        assertNull(QRCZParser.parse("SPD*1.0*AM:480.50*CC:CZK"));
        assertNull(QRCZParser.parse(null));
    }
}
