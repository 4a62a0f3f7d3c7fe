/*
 * Wraps the token manager singleton behind BCUIITokenRepository, fetching it once at construction
 * and passing state, lock, config and card menu queries through to it. Throwables from the manager
 * are rethrown unchanged via sneakyRethrow, except in the card menu request, where
 * BCTokenException is reported to the callback.
 */
package at.privatra.sdk.ui.business;

import at.privatra.sdk.token.BCCardMenu;
import at.privatra.sdk.token.BCSdkState;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCUiSdkConfig;

import org.jetbrains.annotations.NotNull;

public final class BCUITokenRepository implements BCUIITokenRepository {

    public BCTokenManager tokenManager;

    public BCUITokenRepository() {
        try {
            // Any throwable from obtaining the instance propagates out of the constructor, so no
            // repository is built without a manager.
            final BCTokenManager tokenManager = BCTokenManager.Instance.get();

            this.tokenManager = tokenManager;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    @Override
    public boolean isSdkRegistered() {
        return this.tokenManager.getState() == BCSdkState.SDK_REGISTERED;
    }

    @Override
    public boolean isUnlocked() {
        return this.tokenManager.isUnlocked();
    }

    @Override
    public BCUiSdkConfig getUiSdkConfig(){
        try {
            return this.tokenManager.getUiSdkConfig();
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Errors reach the caller's callback either later through onError or at once when the request
     * call itself throws BCTokenException.
     */
    @Override
    public void requestCardMenuItemsForCard(String cardID, BCTokenManager.BCTokenResultCallback<BCCardMenu> callback) {
        try {
            this.tokenManager.requestCardMenuItemsForCard(cardID, new BCTokenManager.BCTokenResultCallback<BCCardMenu>() {
                @Override
                public void onError(@NotNull BCTokenException e) {
                    callback.onError(e);

                }

                @Override
                public void onResult(BCCardMenu bcCardMenu) {
                    callback.onResult(bcCardMenu);
                }
            });
        } catch (BCTokenException e){
            callback.onError(e);

        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
