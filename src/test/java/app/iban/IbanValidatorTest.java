package app.iban;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The IBAN rule the transfer and recipient forms check before anything is sent.
 */
public class IbanValidatorTest {

    private final IbanValidator validator = new IbanValidator();

    @Test
    public void acceptsIbansWhoseChecksumHolds() {
        assertTrue(validator.isValid("AT611904300234573201"));
        assertTrue(validator.isValid("DE89370400440532013000"));
        // letters count the same in either case
        assertTrue(validator.isValid("at611904300234573201"));
    }

    @Test
    public void rejectsTypingErrorsAndMalformedInput() {
        // The last digit is changed, so the mod-97 remainder is no longer 1.
        assertFalse(validator.isValid("AT611904300234573202"));
        // The check digits are swapped, which is the transposition the checksum is meant to catch.
        assertFalse(validator.isValid("AT161904300234573201"));
        // Spaces are not stripped here; grouped input fails.
        assertFalse(validator.isValid("AT61 1904 3002 3457 3201"));
        assertFalse(validator.isValid("AT61"));
        // A null IBAN gives false rather than an exception.
        assertFalse(validator.isValid(null));
    }

    @Test
    public void refusesReservedCheckDigitsEvenWhenTheChecksumHolds() throws IbanCheckException {
        // each of these passes mod 97, but 00, 01 and 99 are never issued as check digits
        for (String iban : new String[]{"AT001904300234573232", "AT011904300234573214", "AT991904300234573293"}) {
            // computeChecksum gives the mod-97 remainder, and 1 is the value a valid IBAN leaves.
            assertTrue(iban, validator.computeChecksum(iban) == 1);
            assertFalse(iban, validator.isValid(iban));
        }
    }
}
