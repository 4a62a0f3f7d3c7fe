/*
 * Declares state-change notifications for onboarding, payment confirmation, QR scanning, camera
 * flash, Bluebuy and deletion of the last card; every card argument is marked nullable.
 */
package at.privatra.sdk.ui.business.entities;

import androidx.annotation.Nullable;

import at.privatra.sdk.token.BCCard;

public interface BCUIIMainFragmentStateCallback {
    void onOnboardingStarted();

    void onOnboardingCompleted(@Nullable BCCard card);

    void onPaymentConfirmed(@Nullable BCCard card);

    void onQrCodeScanned(@Nullable BCCard card);

    void onCameraFlashActivated();

    void onCameraFlashDeactivated();

    void onQrCodeScanViewOpened();

    void onQrCodeScanViewClosed();

    void onBluebuyStarted();

    void onBluebuyStopped();

    void onLastCardDeleted();
}
