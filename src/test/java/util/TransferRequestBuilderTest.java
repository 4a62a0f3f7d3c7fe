/*
 * Builds TransferData with TransferRequestBuilder.buildTransferData from a fixed Form and checks
 * which form values, TAN values and flags reach the request. The form helper varies only the
 * secondary-id type and its IBAN, so both tests share every other field.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Calendar;

import org.junit.Test;

import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.ExecutionType;
import at.melnemex.mbanking.models.Form;
import at.melnemex.mbanking.models.SecondaryIdType;
import at.melnemex.mbanking.models.Signature;
import at.melnemex.mbanking.models.TransferData;

/**
 * The TAN step's transfer: the confirmed form with the TAN signature and the reference of the TAN
 * request, as the backend is sent it.
 */
public class TransferRequestBuilderTest {

    /**
     * The constructor takes its values by position. As the first test's assertions show, the first
     * IBAN becomes the settlement account and the second one the account identifier.
     */
    private static Form form(SecondaryIdType idType, String secondaryIdAsIban) {
        Form form = new Form("AT611904300234573201", new Amount("12.50", "EUR"), "Max Muster", null,
                "DE89370400440532013000", "COBADEFFXXX", null, null, null, Calendar.getInstance(), true,
                Boolean.TRUE, ExecutionType.STANDARD, idType, "+43 660 1234567");
        form.setSecondaryIdAsIban(secondaryIdAsIban);
        form.setPaymentReference("Rent");
        return form;
    }

    @Test
    public void signedSubmissionCarriesTanReferenceAndForm() {
        Signature tan = new Signature("123456");
        // The arguments after the form are the authentication method name, the check-only flag,
        // the transaction reference, the signature and the account owner.
        TransferData data = TransferRequestBuilder.buildTransferData(form(null, null), "xtan", false,
                "TX-1", tan, "Erika Muster");

        // assertSame requires the very Signature object that was passed in, not an equal copy.
        assertSame(tan, data.getSignature());
        assertEquals("TX-1", data.getTxReference());
        assertEquals("xtan", data.getAuthenticationMethodName());
        assertFalse(data.isCheckOnly());
        assertEquals("Erika Muster", data.getAccountOwner());
        assertEquals("AT611904300234573201", data.getSettlementAccount());
        assertEquals("DE89370400440532013000", data.getAccountIdentifier());
        assertEquals("Rent", data.getPaymentReference());
        // The ExecutionType value is sent as its name.
        assertEquals("STANDARD", data.getExecutionType());
    }

    @Test
    public void secondaryIdGoesAlongOnlyWithItsIbanForm() {
        TransferData withIban = TransferRequestBuilder.buildTransferData(
                form(SecondaryIdType.PHONE, "HU42117730161111101800000000"), "token", false, null, null, "Erika Muster");
        assertEquals("PHONE", withIban.getSecondaryIdType());
        assertEquals("+43 660 1234567", withIban.getSecondaryId());
        assertEquals("HU42117730161111101800000000", withIban.getSecondaryIdAsIban());

        // A blank IBAN drops both the secondary id and its type, even though the form still holds
        // PHONE and a number.
        TransferData blankIban = TransferRequestBuilder.buildTransferData(
                form(SecondaryIdType.PHONE, "  "), "token", false, null, null, "Erika Muster");
        assertNull(blankIban.getSecondaryIdType());
        assertNull(blankIban.getSecondaryId());
    }
}
