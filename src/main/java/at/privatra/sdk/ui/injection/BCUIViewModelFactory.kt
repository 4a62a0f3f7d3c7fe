/*
 * Builds the SDK's view models by matching the requested class and filling its constructor from a
 * BCUIComponent. The dialog model is the exception and takes the factory's own Application.
 * Classes it does not list go to NewInstanceFactory, which needs a no-argument constructor. Both
 * constructor values are nullable, so which ones must be set depends on the models a caller will
 * request.
 */
package at.privatra.sdk.ui.injection

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import at.privatra.sdk.ui.features.cards.BCUICardViewModel
import at.privatra.sdk.ui.features.cards.BCUICardsViewModel
import at.privatra.sdk.ui.features.main.BCUIMainViewModel
import at.privatra.sdk.ui.features.menu.BCUICardMenuViewModel
import at.privatra.sdk.ui.features.menu.BCUISettingsViewModel
import at.privatra.sdk.ui.features.pin.BCUIPinViewModel
import at.privatra.sdk.ui.features.vas.BCUIOverlayWebViewViewModel
import at.privatra.sdk.ui.features.webview.BCUIWebViewViewModel
import at.privatra.sdk.ui.presentation.viewmodles.dialogs.BCUIDialogViewModel

/**
 * Without a component, only BCUIPinViewModel, BCUIDialogViewModel and fallback classes can be
 * created; any other listed class hits component!! and throws NullPointerException.
 */
internal class BCUIViewModelFactory(
    private var component: BCUIComponent? = null,
    private val application: Application? = null
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The when yields a plain ViewModel, so the final cast is unchecked. It holds because each
     * branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Matching uses class equality, not isAssignableFrom, so a subclass of a listed model
            // is not matched here and falls through to super.create.
            val viewModel : ViewModel = when {
                modelClass == BCUIMainViewModel::class.java -> {
                    BCUIMainViewModel(
                        component!!.uiRepository()
                    )
                }
                // Needs neither component nor application.
                modelClass == BCUIPinViewModel::class.java -> {
                    BCUIPinViewModel()
                }
                modelClass == BCUICardsViewModel::class.java -> {
                    BCUICardsViewModel(
                        component!!.application(),
                        component!!.uiRepository()
                    )
                }
                modelClass == BCUICardViewModel::class.java -> {
                    BCUICardViewModel(
                        component!!.application(),
                        component!!.uiRepository()
                    )
                }
                modelClass == BCUICardMenuViewModel::class.java -> {
                    BCUICardMenuViewModel(
                        component!!.application(),
                        component!!.uiRepository()
                    )
                }
                // The only model here that also receives the token repository.
                modelClass == BCUISettingsViewModel::class.java -> {
                    BCUISettingsViewModel(
                        component!!.application(),
                        component!!.uiRepository(),
                        component!!.tokenRepository()
                    )
                }
                // Both web view models also take the network observer from the component.
                modelClass == BCUIWebViewViewModel::class.java -> {
                    BCUIWebViewViewModel(
                        component!!.application(),
                        component!!.uiRepository(),
                        component!!.networkObserver()
                    )
                }
                modelClass == BCUIOverlayWebViewViewModel::class.java -> {
                    BCUIOverlayWebViewViewModel(
                        component!!.application(),
                        component!!.uiRepository(),
                        component!!.networkObserver()
                    )
                }
                // Uses the factory's application field, not component.application(), so this
                // branch needs application set even when a component is present.
                modelClass == BCUIDialogViewModel::class.java -> {
                    BCUIDialogViewModel(
                        application!!
                    )
                }
                else -> {
                    // Creates the class through its no-argument constructor; classes without one
                    // fail there.
                    super.create(modelClass)
                }
            }
            return viewModel as T
    }
}
