/*
 * Puts an AmountInputFilter on a plain EditText and edits it with setText, append and insert. Each
 * step checks what text survives, and the first checks that it parses as an Amount.
 */
package filters;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.melnemex.mbanking.models.Amount;

/**
 * The statement search's amount fields: what the user types stays readable as an Amount.
 */
@RunWith(RobolectricTestRunner.class)
public class AmountInputFilterTest {

    @Test
    public void amountFieldKeepsDigitsWithOneSeparatorAndTwoDecimals() {
        EditText amountView = new EditText(RuntimeEnvironment.getApplication());
        amountView.setFilters(new InputFilter[]{new AmountInputFilter()});

        amountView.setText("12,5");
        amountView.getText().append("0");
        assertEquals("12,50", amountView.getText().toString());
        // The comma-typed text must read as 12.50. compareTo is used because BigDecimal.equals
        // would also compare scale.
        assertEquals(0, new Amount(amountView.getText().toString(), "EUR").getAmount().compareTo(new BigDecimal("12.50")));

        // a third decimal, a second separator and letters are dropped
        amountView.getText().append("1");
        amountView.getText().append(".");
        amountView.getText().insert(0, "a");
        assertEquals("12,50", amountView.getText().toString());

        // A trailing separator with no decimals yet is kept, so the user can go on typing.
        amountView.setText("100.");
        assertEquals("100.", amountView.getText().toString());
        amountView.setText("1 000");
        // A space is neither a digit nor a separator, so "1 000" is refused as a whole and the
        // field stays empty.
        assertEquals("", amountView.getText().toString());
    }
}
