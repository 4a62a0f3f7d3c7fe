/*
 * Declares internal notifications for fragment state changes, web view URLs, camera flash toggles
 * and progress visibility.
 */
package at.privatra.sdk.ui.features.cards;

import androidx.annotation.NonNull;

public interface BCCardInternalListener {
    void onCardStateChanged(@NonNull FragmentState state);

    void onOpenWebViewUrlInternal(@NonNull String url);

    void onCameraFlashStateChanged(boolean isFlashActivated);

    void showProgress(boolean show);
}
