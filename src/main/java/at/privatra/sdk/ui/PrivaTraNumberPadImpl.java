/*
 * Drives a PIN entry pad view: it inflates a layout, wires the ten digit buttons and the
 * digits-toggle, forgot-PIN, delete and fingerprint buttons to listener objects, and keeps the
 * entered digits in a shared list. A host calls setupPin or enterPin first. Each of these clears
 * the entry, sets the state and calls showCurrentState to redraw the title, description and terms
 * text for that state and mode. The listeners get this instance and can refresh it through the
 * static helpers. setNumberOfCodePoints switches between four and six digits, and showWrongPin
 * shakes the pad and shows the wrong-PIN mode while verifying.
 */
package at.privatra.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import at.privatra.sdk.core.BCDisplayUtil;
import at.privatra.sdk.ui.presentation.binding.BCUICommonBindingAdaptersKt;

import java.util.LinkedList;

import app.ui.PinLengthToggleListener;
import app.ui.ForgotPinClickListener;
import app.ui.BackspaceClickListener;
import app.ui.FingerprintClickListener;
import app.ui.NumberPadButtonClickListener;
import app.ui.NumberPadLayoutListener;

public class PrivaTraNumberPadImpl extends RelativeLayout {

    // region Fields
    public enum BCNumberPadState {
        /**
         * SETUP asks for a new PIN, CONFIRM asks for it again, and VERIFY checks an existing one;
         * updateState and showCurrentState decide button visibility and titles from this value.
         */
        SETUP, CONFIRM, VERIFY
    }

    /**
     * Links each digit button's layout id to the text it shows. The constructor loops over
     * values() to label and wire all ten buttons, so a new constant here needs a matching view in
     * the layout.
     */
    public enum BCNumberPadButtonType {
        PIN_CODE_BUTTON_1(R.id.view_numberpad_pin_code_button_1, "1"),
        PIN_CODE_BUTTON_2(R.id.view_numberpad_pin_code_button_2, "2"),
        PIN_CODE_BUTTON_3(R.id.view_numberpad_pin_code_button_3, "3"),
        PIN_CODE_BUTTON_4(R.id.view_numberpad_pin_code_button_4, "4"),
        PIN_CODE_BUTTON_5(R.id.view_numberpad_pin_code_button_5, "5"),
        PIN_CODE_BUTTON_6(R.id.view_numberpad_pin_code_button_6, "6"),
        PIN_CODE_BUTTON_7(R.id.view_numberpad_pin_code_button_7, "7"),
        PIN_CODE_BUTTON_8(R.id.view_numberpad_pin_code_button_8, "8"),
        PIN_CODE_BUTTON_9(R.id.view_numberpad_pin_code_button_9, "9"),
        PIN_CODE_BUTTON_0(R.id.view_numberpad_pin_code_button_0, "0");

        /**
         * Public and non-final, so any code can change it. The constructor reads it through getId
         * when it looks up the button.
         */
        public int viewId;
        public String value;

        BCNumberPadButtonType(int viewId, String value) {
            this.viewId = viewId;
            this.value = value;
        }

        public int getId() {
            return viewId;
        }

        public String getValue() {
            return value;
        }
    }

    public Handler mUiHandler;

    /**
     * Starts as DIGITS_4 in the constructor. Only setNumberOfCodePoints also updates the bubbles
     * view and the toggle label.
     */
    public PrivaTraNumberPad.BCNumberPadPinLength pinLength;
    public PrivaTraNumberPad.BCNumberPadCallback callback;
    /**
     * Must be set before showCurrentState runs in VERIFY, because the inner switch on a null enum
     * throws NullPointerException. enterPin sets it first, and showWrongPin changes it to WRONG.
     */
    public PrivaTraNumberPad.BCNumberPadEnterPinMode enterPinMode;

    /**
     * Read only by enterPin, which shows the terms text when this is true. Hiding the text is done
     * by setTermsVisible.
     */
    public boolean termsVisible = true;

    public TextView titleText;
    public TextView titleDescriptionText;
    public TextView termsText;
    public AppCompatButton digitsButton;
    public AppCompatButton forgotPinButton;
    public BCNumberPadButton deleteButton;
    public BCNumberPadButton fingerprintButton;
    public BCNumberPadBubblesView bubblesView;
    public ConstraintLayout keyboardBubbleContainer;

    public Context context;

    /**
     * Null until setupPin or enterPin runs. showCurrentState switches on it and throws on null, so
     * those calls must come before any redraw.
     */
    public BCNumberPadState state;

    /**
     * Each entry is a byte array, and convertPin uses only its first byte. The delete button is
     * shown only while this list is non-empty.
     */
    public LinkedList<byte[]> enteredPin;
    public byte[] pin;
    // endregion

    // region Constructor
    public PrivaTraNumberPadImpl(Context context) {
        this(context, null);
    }

    public PrivaTraNumberPadImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivaTraNumberPadImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mUiHandler = new Handler();
        this.enteredPin = new LinkedList<>();

        // The views looked up below come from this layout, so inflating has to happen before any
        // findViewById call.
        inflate(this.context, R.layout.privatra_sdk_ui_view_numberpad, this);

        bubblesView = findViewById(R.id.view_numberpad_pin_code_bubbles);

        View iconView = findViewById(R.id.view_numberpad_icon);
        // Display heights below 1720, in the units BCDisplayUtil returns, hide the icon and its
        // space (GONE). Heights of 1720 or more show it.
        int height = BCDisplayUtil.getDisplayHeight(this.context);
        if (height < 1720) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
        }

        titleText = findViewById(R.id.view_numberpad_title);
        titleDescriptionText = findViewById(R.id.view_numberpad_title_description);
        termsText = findViewById(R.id.view_numberpad_terms_text);

        keyboardBubbleContainer = findViewById(R.id.view_keyboard_bubble_container);

        // Setup digits and forgot pin buttons
        digitsButton = findViewById(R.id.view_numberpad_pin_code_button_digits);
        // Each listener gets this pad, so it can read and change the public fields and call the
        // refresh helpers.
        digitsButton.setOnClickListener(new PinLengthToggleListener(this));
        forgotPinButton = findViewById(R.id.view_numberpad_pin_code_button_forgot_pin);
        forgotPinButton.setOnClickListener(new ForgotPinClickListener(this));

        // Setup delete button
        deleteButton = findViewById(R.id.view_numberpad_pin_code_button_delete);
        deleteButton.setOnClickListener(new BackspaceClickListener(this));

        // Setup fingerprint button
        fingerprintButton = findViewById(R.id.view_numberpad_pin_code_button_fingerprint);
        fingerprintButton.setOnClickListener(new FingerprintClickListener(this));

        // Setup numeric button
        for (BCNumberPadButtonType pinCodeNumberButtonType : BCNumberPadButtonType.values()) {
            AppCompatButton button = findViewById(pinCodeNumberButtonType.getId());
            button.setText(pinCodeNumberButtonType.getValue());
            button.setOnClickListener(new NumberPadButtonClickListener(this, pinCodeNumberButtonType));
        }

        // Set default pin length
        pinLength = PrivaTraNumberPad.BCNumberPadPinLength.DIGITS_4;
        // The entry list is empty at this point, so the delete button starts INVISIBLE.
        updateDeleteButton();

        // The listener runs on every layout pass of the bubble container, not just once.
        keyboardBubbleContainer.getViewTreeObserver().addOnGlobalLayoutListener(new NumberPadLayoutListener(this));
    }
    // endregion

    // region Helper methods
    // Static helpers that refresh the given number pad
    public static void showCurrentStateOf(PrivaTraNumberPadImpl impl) {
        impl.showCurrentState();
    }

    public static void updateDeleteButtonOf(PrivaTraNumberPadImpl impl) {
        impl.updateDeleteButton();
    }

    /**
     * Builds one byte per entry from the first byte of each array. For example, entries
     * {1},{2},{3},{4} become [1,2,3,4], and an empty list gives an empty array. It throws if an
     * entry is empty.
     */
    public final byte[] convertPin(LinkedList<byte[]> list) {
        byte[] array = new byte[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            array[i] = (list.get(i))[0];
        }
        return array;
    }

    public final void updateDeleteButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the keypad grid does not shift
        // when the first digit is entered.
        deleteButton.setVisibility(enteredPin.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public final void updateState() {
        // The length toggle is offered only while setting up a PIN. Forgot PIN is offered only
        // while verifying, and in other states it is GONE.
        digitsButton.setVisibility(state == BCNumberPadState.SETUP ? View.VISIBLE : View.INVISIBLE);
        forgotPinButton.setVisibility(state != BCNumberPadState.VERIFY ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears the digits, the bubbles and the delete button together, so the three never show
     * different entry lengths.
     */
    public final void resetPin() {
        enteredPin.clear();
        bubblesView.clearBubbles();
        updateDeleteButton();
    }

    public final void showCurrentState() {
        // Every redraw hides the description and sets it back to the generic retry text. Modes
        // that need a different text override it below, and WRONG and BARCODE_EXPIRED show this
        // default text.
        titleDescriptionText.setVisibility(INVISIBLE);
        titleDescriptionText.setText(R.string.privatra_sdk_ui_numberpad_enter_pin_wrong_retry);

        switch (state) {
            case SETUP:
                TextViewCompat.setTextAppearance(titleText, R.style.TextAppearance_Privatra_SDK_UI_Medium_18);
                titleText.setText(R.string.privatra_sdk_ui_numberpad_setup_pin);
                termsText.setMovementMethod(LinkMovementMethod.getInstance());
                // A click on a link in the HTML terms text goes to the callback's
                // onShowTermsClicked, and the URL is ignored. Reading the field into a local once
                // means a callback set to null in between is simply skipped.
                BCUtilText.setTextViewHTML(termsText, context.getText(R.string.privatra_sdk_ui_numberpad_terms_post_setup), new BCUtilText.BCTextLinkClickListener() {
                    @Override
                    public void onTextLinkClicked(View view, String url) {
                        PrivaTraNumberPad.BCNumberPadCallback tempCallback = callback;
                        if (tempCallback != null) {
                            tempCallback.onShowTermsClicked();
                        }
                    }
                });
                break;

            case CONFIRM:
                TextViewCompat.setTextAppearance(titleText, R.style.TextAppearance_Privatra_SDK_UI_Medium_18);
                titleText.setText(R.string.privatra_sdk_ui_numberpad_confirm_pin);
                termsText.setMovementMethod(LinkMovementMethod.getInstance());
                BCUtilText.setTextViewHTML(termsText, context.getText(R.string.privatra_sdk_ui_numberpad_terms_post_setup), new BCUtilText.BCTextLinkClickListener() {
                    @Override
                    public void onTextLinkClicked(View view, String url) {
                        PrivaTraNumberPad.BCNumberPadCallback tempCallback = callback;
                        if (tempCallback != null) {
                            tempCallback.onShowTermsClicked();
                        }
                    }
                });
                break;

            case VERIFY:
                termsText.setMovementMethod(LinkMovementMethod.getInstance());
                BCUtilText.setTextViewHTML(termsText, context.getText(R.string.privatra_sdk_ui_numberpad_terms_post_setup), new BCUtilText.BCTextLinkClickListener() {
                    @Override
                    public void onTextLinkClicked(View view, String url) {
                        PrivaTraNumberPad.BCNumberPadCallback tempCallback = callback;
                        if (tempCallback != null) {
                            tempCallback.onShowTermsClicked();
                        }
                    }
                });

                // The title for VERIFY depends on the mode. The wrong-PIN, last-tries and expired
                // modes switch to the red text style and show the description line.
                switch (enterPinMode) {

                    case ENTER_PIN_MODE_CURRENT:
                        TextViewCompat.setTextAppearance(titleText, R.style.TextAppearance_Privatra_SDK_UI_Medium_18);
                        titleText.setText(R.string.privatra_sdk_ui_numberpad_enter_pin_current);
                        break;

                    case ENTER_PIN_MODE_OLD:
                        TextViewCompat.setTextAppearance(titleText, R.style.TextAppearance_Privatra_SDK_UI_Medium_18);
                        titleText.setText(R.string.privatra_sdk_ui_numberpad_enter_pin_old);
                        break;

                    case ENTER_PIN_MODE_WRONG:
                        TextViewCompat.setTextAppearance(titleText, R.style.TextAppearance_Privatra_SDK_UI_Medium_18_Red);
                        titleText.setText(R.string.privatra_sdk_ui_numberpad_enter_pin_wrong);
                        titleDescriptionText.setVisibility(VISIBLE);
                        break;

                    case ENTER_PIN_MODE_WRONG_PENULTIMATE_TRY:
                        TextViewCompat.setTextAppearance(titleText, R.style.TextAppearance_Privatra_SDK_UI_Medium_18_Red);
                        titleText.setText(R.string.privatra_sdk_ui_numberpad_enter_pin_wrong_second_last_try);
                        // Replaces the default retry text set at the top of the method with the
                        // second-to-last-try wording.
                        titleDescriptionText.setText(R.string.privatra_sdk_ui_numberpad_enter_pin_wrong_second_last_retry);
                        titleDescriptionText.setVisibility(VISIBLE);
                        break;

                    case ENTER_PIN_MODE_WRONG_LAST_TRY:
                        TextViewCompat.setTextAppearance(titleText, R.style.TextAppearance_Privatra_SDK_UI_Medium_18_Red);
                        titleText.setText(R.string.privatra_sdk_ui_numberpad_enter_pin_wrong_last_try);
                        titleDescriptionText.setText(R.string.privatra_sdk_ui_numberpad_enter_pin_wrong_last_retry);
                        titleDescriptionText.setVisibility(VISIBLE);
                        break;

                    case ENTER_PIN_MODE_BARCODE_EXPIRED:
                        TextViewCompat.setTextAppearance(titleText, R.style.TextAppearance_Privatra_SDK_UI_Medium_18_Red);
                        titleText.setText(R.string.privatra_sdk_ui_numberpad_enter_pin_barcode_expired);
                        titleDescriptionText.setVisibility(VISIBLE);
                        break;
                }
                break;
        }
    }
    // endregion

    // region Public methods for PrivaTraNumberPad

    public void setNumberOfCodePoints(PrivaTraNumberPad.BCNumberPadPinLength pinLength) {
        this.pinLength = pinLength;

        // Tell the bubbles view the new length
        bubblesView.setNumberOfCodePoints(pinLength.getValue());
        // The toggle is labelled with the other length, so with four digits it offers six, and
        // with six it offers four.
        if (pinLength == PrivaTraNumberPad.BCNumberPadPinLength.DIGITS_4) {
            digitsButton.setText(context.getString(R.string.privatra_sdk_ui_numberpad_digits_6));
        } else if (pinLength == PrivaTraNumberPad.BCNumberPadPinLength.DIGITS_6) {
            digitsButton.setText(context.getString(R.string.privatra_sdk_ui_numberpad_digits_4));
        }

        updateDeleteButton();
    }

    public void setNumberPadCallback(PrivaTraNumberPad.BCNumberPadCallback callback) {
        this.callback = callback;
    }

    /**
     * Order matters: the mode and state must be set before showCurrentState, which reads both.
     */
    public void enterPin(PrivaTraNumberPad.BCNumberPadEnterPinMode mode) {
        enterPinMode = mode;

        resetPin();

        // Set state to verify
        state = BCNumberPadState.VERIFY;

        // Show terms
        if (this.termsVisible) {
            termsText.setVisibility(VISIBLE);
        }

        showCurrentState();

        // Hide digits button
        digitsButton.setVisibility(View.INVISIBLE);
        // Show forgot pin button
        forgotPinButton.setVisibility(View.VISIBLE);

        // A GONE fingerprint button becomes INVISIBLE so it takes up its space in the layout
        // again. A VISIBLE one is left as it is, so it stays shown.
        if (fingerprintButton.getVisibility() == GONE) {
            fingerprintButton.setVisibility(INVISIBLE);
        }
    }

    public void setupPin() {
        resetPin();

        // Set state to setup
        state = BCNumberPadState.SETUP;

        // updateState runs after state is set, so the digits toggle shows and forgot PIN is GONE.
        // The fingerprint button is hidden because it is not used in setup.
        showCurrentState();
        updateState();
        fingerprintButton.setVisibility(INVISIBLE);
    }

    public void showFingerprintButton(boolean show) {
        // Showing is possible only while verifying. In any other state the request is ignored and
        // the button is hidden.
        if (state == BCNumberPadState.VERIFY) {
            fingerprintButton.setVisibility(show ? VISIBLE : INVISIBLE);
        } else {
            fingerprintButton.setVisibility(INVISIBLE);
        }
    }

    public void setTermsVisible(boolean isVisible) {
        termsVisible = isVisible;
        // Passes the flag on to the terms view through the shared binding helper, so the view is
        // updated at once and not only on the next enterPin.
        BCUICommonBindingAdaptersKt.booleanVisibility(termsText, isVisible);
    }

    public void showWrongPin() {
        // Does nothing outside VERIFY. Inside it, the pad shakes, the entry is cleared and the
        // title is redrawn in the red wrong-PIN style.
        if (state == BCNumberPadState.VERIFY) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.privatra_sdk_ui_anim_shake));
            resetPin();
            enterPinMode = PrivaTraNumberPad.BCNumberPadEnterPinMode.ENTER_PIN_MODE_WRONG;

            showCurrentState();
        }
    }
    // endregion
}
