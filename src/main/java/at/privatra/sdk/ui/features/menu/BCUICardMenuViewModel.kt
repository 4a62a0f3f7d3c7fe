/*
 * Holds the card menu and card id that its fragment supplies, and forwards both to the inherited
 * settings navigation. cardMenu must be assigned before navigateToSettings is called, or the
 * lateinit read fails.
 */
package at.privatra.sdk.ui.features.menu

import android.app.Application
import at.privatra.sdk.token.BCCardMenu
import at.privatra.sdk.ui.business.BCUIIRepository
import at.privatra.sdk.ui.presentation.viewmodles.BCUIPageViewModel
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler

/**
 * [ViewModel] of [BCUICardMenuFragment]
 */
internal class BCUICardMenuViewModel(
    application: Application,
    repository: BCUIIRepository
) : BCUIPageViewModel() {

    // === Details ===

    lateinit var cardMenu: BCCardMenu

    /**
     * Stays null when no card id was supplied, and is passed on as is.
     */
    var cardId: String? = null

    // === Calls ===
    fun navigateToSettings(
        navigationHandler: BCUIINavigationHandler? = null, externalUse: Boolean
    ) = navigateToSettings(cardMenu, cardId, navigationHandler, externalUse)
}
