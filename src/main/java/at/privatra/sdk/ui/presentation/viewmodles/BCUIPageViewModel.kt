/*
 * Turns navigation and share actions into request models raised on one BCUIViewRequest, so the
 * view model never navigates itself. Each public method builds exactly one request and raises it
 * on viewRequest. Views see the same object through navigationRequest, and
 * BCUIPageFragment.initializeViewModel hands that property to the component's navigation service,
 * which acts on the raised requests.
 */
package at.privatra.sdk.ui.presentation.viewmodles

import android.content.Context
import at.privatra.sdk.token.BCCardMenu
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIIViewRequest
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUINavigationRequestModel
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIViewRequest
import at.privatra.sdk.ui.presentation.viewservices.navigation.BackNavigationRequest
import at.privatra.sdk.ui.presentation.viewservices.navigation.CloseNavigationRequest
import at.privatra.sdk.ui.presentation.viewservices.navigation.ShareStringRequest
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToCardMenu
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToCardView
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToMain
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToSettings
import at.privatra.sdk.ui.presentation.viewservices.navigation.ToWebView

abstract class BCUIPageViewModel : BCUIBaseViewModel() {

    /**
     * The object every navigate and share method raises its request on; internal, so code in this
     * module can reach it directly.
     */
    internal val viewRequest = BCUIViewRequest<BCUINavigationRequestModel>()

    /**
     * The same instance as viewRequest, typed as the BCUIIViewRequest interface, so outside
     * callers of navigationRequest get only that interface's members.
     */
    private val navigationRequestView: BCUIIViewRequest<BCUINavigationRequestModel> = viewRequest
    val navigationRequest get() = navigationRequestView

    fun navigateBack(navigationHandler: BCUIINavigationHandler? = null) {
        viewRequest.raise(BackNavigationRequest(navigationHandler))
    }

    fun navigateToCardMenu(cardMenu: BCCardMenu, cardId: String?) {
        // The third ToCardMenu argument is always null here, while navigateToSettings forwards a
        // caller's handler in that position.
        viewRequest.raise(ToCardMenu(cardMenu, cardId, null))
    }

    fun navigateToCardView() {
        viewRequest.raise(ToCardView)
    }

    fun navigateToPinView() {
        // Raises ToMain, the same request object on every call, because it carries no arguments.
        viewRequest.raise(ToMain)
    }

    fun navigateToSettings(
        cardMenu: BCCardMenu,
        cardId: String?,
        navigationHandler: BCUIINavigationHandler? = null,
        didPartnerStartCardMenu: Boolean = false
    ) {
        // With the defaults, the request carries a null handler and false for
        // didPartnerStartCardMenu.
        viewRequest.raise(
            ToSettings(
                cardMenu,
                cardId,
                navigationHandler,
                didPartnerStartCardMenu
            )
        )
    }

    fun navigateToWebView(
        url: String,
        detectTransaction: Boolean = false,
        navigationHandler: BCUIINavigationHandler? = null,
        didPartnerStartCardMenu: Boolean = false
    ) {
        viewRequest.raise(
            ToWebView(
                url,
                detectTransaction,
                navigationHandler,
                didPartnerStartCardMenu
            )
        )
    }

    fun navigateWithClose(navigationHandler: BCUIINavigationHandler? = null) {
        viewRequest.raise(CloseNavigationRequest(navigationHandler))
    }

    fun shareString(context: Context, text: String) {
        // The Context goes into the request as is and is handed on to whatever handles
        // ShareStringRequest.
        viewRequest.raise(ShareStringRequest(context, text))
    }

}
