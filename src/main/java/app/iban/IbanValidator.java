/*
 * Computation turns the IBAN into one large number and reduces it mod 97; isValid accepts only a
 * remainder of 1, after rejecting check digits 00, 01 and 99.
 */
package app.iban;

import java.io.Serializable;

/**
 * Validates IBAN check digits using the mod 97 checksum.
 */
public final class IbanValidator implements Serializable {

    public static final long serialVersionUID = -3600191725934382801L;

    public final int computeChecksum(String value) throws IbanCheckException {
        // The first four characters move to the end, so "AB12345" becomes "345AB12".
        String reOrdered = value.substring(4) + value.substring(0, 4);
        long total = 0;

        for (int i = 0; i < reOrdered.length(); i++) {
            // Digits map to 0 to 9 and letters of either case to 10 to 35, while unsupported
            // characters give negative values and throw.
            int charValue = Character.getNumericValue(reOrdered.charAt(i));

            if (charValue < 0 || charValue > 35) {
                throw new IbanCheckException("Invalid Character[" + i + "] = '" + charValue + "'");
            }

            // A letter stands for two decimal digits, so the running number shifts by 100: a total
            // of 5 followed by 'A' becomes 510.
            total = (charValue > 9 ? total * 100 : total * 10) + charValue;

            // The total is reduced mod 97 once it passes nine digits, which keeps the remainder
            // unchanged while keeping the long from overflowing.
            if (total > 999999999) {
                total %= 97;
            }
        }

        return (int) (total % 97);
    }

    public boolean isValid(String iban) {
        boolean result = false;

        // A null or shorter string is rejected up front, so the substring calls never see too few
        // characters.
        if (iban != null && iban.length() >= 5) {
            try {
                String checkSum = iban.substring(2, 4);
                result = !"00".equals(checkSum) && !"01".equals(checkSum) && !"99".equals(checkSum) && computeChecksum(iban) == 1;
            } catch (IbanCheckException e) {
                // an invalid character makes the IBAN invalid
            }
        }

        return result;
    }

}
