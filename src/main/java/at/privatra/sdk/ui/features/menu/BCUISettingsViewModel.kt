/*
 * Backs the settings page. It keeps the current card menu, adds the repository's custom items to
 * every menu assigned, and decides where the toolbar's back button is sent. reload fetches a fresh
 * menu for cardId asynchronously and runs the caller's action on both success and error.
 */
package at.privatra.sdk.ui.features.menu

import android.app.Application
import android.view.MenuItem
import at.privatra.sdk.token.BCCardMenu
import at.privatra.sdk.token.BCTokenException
import at.privatra.sdk.token.BCTokenManager
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.business.BCUIIRepository
import at.privatra.sdk.ui.business.BCUIITokenRepository
import at.privatra.sdk.ui.business.entities.BCUIINavigationItem
import at.privatra.sdk.ui.presentation.extensions.getDrawableWithTint
import at.privatra.sdk.ui.presentation.viewmodles.BCUIPageViewModel
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler

/**
 * [ViewModel] of the settings page
 */
internal class BCUISettingsViewModel(
    private val application: Application,
    private val repository: BCUIIRepository,
    private val tokenRepository: BCUIITokenRepository
) : BCUIPageViewModel() {

    var isExternalUse: Boolean = false

    // === Details ===

    var cardId: String? = null

    /**
     * Each assignment appends the custom items in place to the lists of the given menu object
     * before storing it, and this includes menus that come from reload.
     */
    var cardMenu: BCCardMenu? = null
        set(value) {
            // Add the custom menu items provided by the repository
            val customItems = repository.getCustomCardMenuItems()
            if (customItems != null) {
                value?.walletSection?.items?.addAll(customItems.customWalletItems())
                value?.cardSection?.items?.addAll(customItems.customCardItemsForCard())
            }

            // Null is stored too, which clears the current menu.
            field = value
        }

    // === Calls ===

    fun updateToolbar(navigationHandler: BCUIINavigationHandler?) {

        // A new back item is built on each call, and a click on it runs navigateBack.
        val backButtonItem =
            BCUIINavigationItem(application.getDrawableWithTint(R.drawable.privatra_sdk_ui_ic_toolbar_arrow_back, R.color.blue_code_white),
                object : MenuItem.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem?): Boolean {
                        navigateBack()
                        return true
                    }
                })

        // The override goes to the handler only when the page is used externally and a handler
        // exists. In every other case, including external use with a null handler, it goes to the
        // repository.
        if (isExternalUse && navigationHandler != null) {
            navigationHandler.notifyOverrideNavigation(null, backButtonItem, null)
        } else {
            repository.notifyOverrideNavigation(null, backButtonItem, null)
        }
    }



    fun reload(action: () -> Unit) {

        // cardId is passed as is, even when it is null.
        tokenRepository.requestCardMenuItemsForCard(cardId, object :
            BCTokenManager.BCTokenResultCallback<BCCardMenu> {

            // The icon URL is copied before the null check. For a null result the safe call does
            // nothing.
            override fun onResult(result: BCCardMenu?) {
                // Keep the previous icon url for the card section of the new menu
                result?.cardSection?.iconUrl = cardMenu?.cardSection?.iconUrl
                if (result != null) {
                    cardMenu = result
                }

                // The action runs after the new menu is stored, so it sees the updated cardMenu.
                action()
            }

            // Errors keep the current menu, but action still runs so callers get a completion
            // signal on failure.
            override fun onError(ignore: BCTokenException) {
                action()
            }
        })
    }
}
