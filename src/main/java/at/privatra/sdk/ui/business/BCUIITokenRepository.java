/*
 * Defines what the UI needs from the token layer: whether the SDK is registered and unlocked, card
 * menu items for a card, and the UI SDK config. The Companion lazily creates one
 * BCUITokenRepository and reuses it.
 */
package at.privatra.sdk.ui.business;

import androidx.annotation.NonNull;

import at.privatra.sdk.token.BCCardMenu;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCUiSdkConfig;

public interface BCUIITokenRepository {
    Companion COMPANION = Companion.instance;

    boolean isSdkRegistered();
    boolean isUnlocked();

    /**
     * The result arrives asynchronously through the callback rather than as a return value.
     */
    void requestCardMenuItemsForCard(@NonNull final String cardId,
                                     @NonNull final BCTokenManager.BCTokenResultCallback<BCCardMenu> callback);
    BCUiSdkConfig getUiSdkConfig();

    final class Companion {
        public static final Companion instance = new Companion();
        public static BCUIITokenRepository repository;

        /**
         * Builds the repository only when the field is null, so later calls return the same
         * object.
         */
        public final BCUIITokenRepository getInstance() {
            if (repository == null) {
                repository = new BCUITokenRepository();
            }
            return repository;
        }
    }

}
