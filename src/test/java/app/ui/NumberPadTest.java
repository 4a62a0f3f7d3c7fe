/*
 * Tests PrivaTraNumberPad under Robolectric by clicking its digit buttons and recording what its
 * callback receives. showPad builds the pad, installs a callback that appends setup PINs and
 * entered PINs to two lists, and fixes the length at four digits. Each test then picks a mode with
 * setupPin or enterPin before typing. type maps each character to a button type by its constant
 * name and clicks the view with that button's id.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.privatra.sdk.ui.PrivaTraNumberPad;
import at.privatra.sdk.ui.PrivaTraNumberPadImpl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The PIN pad's keys (NumberPadButtonClickListener): a new PIN is typed twice and handed on only
 * when both entries match; an existing PIN is handed on once it is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberPadTest {

    private PrivaTraNumberPad pad;
    /**
     * Each callback invocation adds one element, so the list sizes count how often the pad handed
     * a PIN on.
     */
    private final List<byte[]> setUp = new ArrayList<>();
    private final List<byte[]> entered = new ArrayList<>();

    @Before
    public void showPad() {
        pad = new PrivaTraNumberPad(RuntimeEnvironment.getApplication());
        pad.setNumberPadCallback(new PrivaTraNumberPad.BCNumberPadCallback() {
            @Override public void onEnteredPin(byte[] pin) { entered.add(pin); }
            @Override public void onSetupPin(byte[] pin) { setUp.add(pin); }
            @Override public void onFingerprintClicked() { }
            @Override public void onShowTermsClicked() { }
            @Override public void showUrl(String url) { }
        });
        // as the PIN screen does: the length first, then the mode
        pad.setNumberOfCodePoints(PrivaTraNumberPad.BCNumberPadPinLength.DIGITS_4);
    }

    private void type(String digits) {
        for (char digit : digits.toCharArray()) {
            // Builds the enum constant name from the digit, for example '7' gives
            // PIN_CODE_BUTTON_7; a character without a matching constant makes valueOf throw
            // IllegalArgumentException.
            PrivaTraNumberPadImpl.BCNumberPadButtonType key = PrivaTraNumberPadImpl.BCNumberPadButtonType.valueOf("PIN_CODE_BUTTON_" + digit);
            pad.findViewById(key.getId()).performClick();
        }
    }

    @Test
    public void newPinConfirmedWithTheSameDigitsIsSetUp() {
        pad.setupPin();

        type("1234");
        // After four digits in setup mode, the pad waits for a confirmation entry instead of
        // calling back.
        assertEquals(PrivaTraNumberPadImpl.BCNumberPadState.CONFIRM, pad.state);
        type("1234");

        assertEquals(1, setUp.size());
        // The handed-on bytes are compared as ASCII digits, one byte per typed key.
        assertArrayEquals("1234".getBytes(StandardCharsets.US_ASCII), setUp.get(0));
    }

    @Test
    public void differingConfirmationStartsTheSetupAgain() {
        pad.setupPin();

        type("1234");
        type("4321");

        assertTrue(setUp.isEmpty());
        // A mismatch reports nothing, returns the pad to SETUP, shows the wrong-PIN title and
        // empties the typed digits.
        assertEquals(PrivaTraNumberPadImpl.BCNumberPadState.SETUP, pad.state);
        assertEquals(pad.getContext().getString(at.privatra.sdk.ui.R.string.privatra_sdk_ui_numberpad_enter_pin_wrong),
                pad.titleText.getText().toString());
        assertTrue(pad.enteredPin.isEmpty());
    }

    @Test
    public void existingPinIsHandedOnWhenComplete() {
        pad.enterPin(PrivaTraNumberPad.BCNumberPadEnterPinMode.ENTER_PIN_MODE_CURRENT);

        type("987");
        // Three of the four digits produce no callback; the fourth completes the PIN and triggers
        // onEnteredPin exactly once.
        assertTrue(entered.isEmpty());
        type("6");

        assertEquals(1, entered.size());
        assertArrayEquals("9876".getBytes(StandardCharsets.US_ASCII), entered.get(0));
    }
}
