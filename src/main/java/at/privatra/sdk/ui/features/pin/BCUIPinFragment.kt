/*
 * A fragment that shows only a number pad in enter-current-PIN mode and hands each entered PIN to
 * its view model for unlocking. The view model is built in onCreate, so it exists before
 * onCreateView wires the pad's callback to it. A failed unlock is answered with the pad's
 * wrong-PIN display.
 */
package at.privatra.sdk.ui.features.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import at.privatra.sdk.ui.PrivaTraNumberPad
import at.privatra.sdk.ui.injection.BCUIComponent
import at.privatra.sdk.ui.injection.BCUIViewModelFactory
import at.privatra.sdk.ui.presentation.views.BCUIPageFragment

/**
 * The PIN page of the SDK screens: a number pad whose PIN unlocks the wallet.
 */
class BCUIPinFragment : BCUIPageFragment() {
    private lateinit var viewModel: BCUIPinViewModel

    companion object {
        fun createInstance(): BCUIPinFragment = BCUIPinFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in the inherited field before the factory below reads it.
        component = BCUIComponent.get(this)
        viewModel = ViewModelProviders.of(this, BCUIViewModelFactory(component)).get(BCUIPinViewModel::class.java)
        initializeViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val numberPad = PrivaTraNumberPad(requireContext())
        numberPad.setTermsVisible(false)
        numberPad.setNumberPadCallback(object : PrivaTraNumberPad.BCNumberPadCallback {
            override fun onEnteredPin(pin: ByteArray) {
                viewModel.unlock(pin) { unlocked ->
                    if (!unlocked) {
                        // post runs the view update on the pad's UI thread, whatever thread the
                        // result callback arrives on.
                        numberPad.post { numberPad.showWrongPin() }
                    }
                }
            }

            // Left empty: this page only enters an existing PIN, with the terms hidden, so setup,
            // fingerprint, terms and links are never acted on.
            override fun onSetupPin(pin: ByteArray) {}

            override fun onFingerprintClicked() {}

            override fun onShowTermsClicked() {}

            override fun showUrl(url: String) {}
        })
        numberPad.enterPin(PrivaTraNumberPad.BCNumberPadEnterPinMode.ENTER_PIN_MODE_CURRENT)
        return numberPad
    }
}
