package at.privatra.sdk.ui.features.pin

import at.privatra.sdk.token.BCTokenException
import at.privatra.sdk.token.BCTokenManager
import at.privatra.sdk.ui.presentation.viewmodles.BCUIPageViewModel

/**
 * Unlocks the wallet with the entered PIN and goes on to the cards page when it opens.
 */
internal class BCUIPinViewModel : BCUIPageViewModel() {

    /**
     * Reports false for a wrong PIN and for any SDK error.
     */
    fun unlock(pin: ByteArray, result: (Boolean) -> Unit) {
        val callback = object : BCTokenManager.BCTokenResultCallback<Boolean> {
            override fun onResult(data: Boolean?) {
                // A null result counts as a wrong PIN.
                if (data == true) {
                    // Navigation is requested before the caller hears the result.
                    navigateToCardView()
                }
                result(data == true)
            }

            override fun onError(ex: BCTokenException) {
                result(false)
            }
        }
        try {
            // Errors thrown at once go to the same callback as reported ones.
            BCTokenManager.Instance.get().unlockWithPin(pin, false, callback)
        } catch (e: BCTokenException) {
            // Thrown errors also end in result(false), so the caller always gets one answer.
            callback.onError(e)
        }
    }
}
