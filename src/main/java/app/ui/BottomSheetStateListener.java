/*
 * Keeps the payment screen in step with its bottom sheet. On every state change it first resyncs
 * the sheet height and then lets the screen react to the new state. Slide offsets are ignored.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

import at.privatra.sdk.ui.BCPaymentScreen;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final BCPaymentScreen screen;

    public BottomSheetStateListener(BCPaymentScreen screen) {
        this.screen = screen;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onStateChanged(@NonNull View v, int state) {
        // The height is synced before the state is handled, so the state handler sees the current
        // height.
        BCPaymentScreen.syncBottomSheetHeight(this.screen);
        BCPaymentScreen.handleSheetState(this.screen, state);
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onSlide(@NonNull View v, float offset) {
    }
}
