/*
 * Holds the page's URL and flags and turns web view events into repository notifications for
 * loading start, finish, progress and resume permission. updateToolbar builds a back item, plus a
 * close item when there is history or the canGoBack argument was set, and sends both to either the
 * navigation handler or the repository. isUrlValid gates loading on a non-empty URL and a live
 * network.
 */
package at.privatra.sdk.ui.features.webview

import android.app.Application
import android.view.MenuItem
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.business.BCUIIRepository
import at.privatra.sdk.ui.business.entities.BCUIINavigationItem
import at.privatra.sdk.ui.presentation.extensions.getDrawableWithTint
import at.privatra.sdk.ui.presentation.viewmodles.BCUIPageViewModel
import at.privatra.sdk.ui.presentation.viewservices.BCUINetworkObserver
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler

internal class BCUIWebViewViewModel(
    private val application: Application,
    private val repository: BCUIIRepository,
    private val networkObserver: BCUINetworkObserver
) : BCUIPageViewModel() {

    /**
     * These three are filled from the fragment arguments before the first updateToolbar call or
     * isUrlValid check reads them.
     */
    var url = ""
    var canGoBack = false
    var isExternalUse = false

    fun showLoading(isLoading: Boolean) {
        // True reports that loading started, and false that it finished.
        if (isLoading) {
            repository.notifyWebViewStartLoading()
        } else if (isLoading.not()) {
            repository.notifyWebViewFinishedLoading()
        }
    }

    fun onLoadingProgressChanged(progress: Int) {
        repository.notifyWebViewLoadingProgress(progress)
    }

    fun updateToolbar(canGoBack: Boolean, navigationHandler: BCUIINavigationHandler? = null) {
        val leftItem = BCUIINavigationItem(
            application.getDrawableWithTint(
                R.drawable.privatra_sdk_ui_ic_toolbar_arrow_back, R.color.blue_code_white
            ),
            MenuItem.OnMenuItemClickListener {
                navigateBack(navigationHandler)
                true
            })

        var rightItem: BCUIINavigationItem? = null

        // The live history flag is ORed with the stored argument, so canGoBack=false with
        // this.canGoBack=true still yields a close item.
        when (canGoBack || this.canGoBack) {
            true -> {
                rightItem = BCUIINavigationItem(
                    application.getDrawableWithTint(
                        R.drawable.privatra_sdk_ui_ic_close_black_24dp, R.color.blue_code_white
                    ),
                    MenuItem.OnMenuItemClickListener {
                        navigateWithClose(navigationHandler)
                        true
                    })
            }
            false -> rightItem = null
        }

        // Only external use with a handler present goes to the handler; every other case,
        // including external use without a handler, goes to the repository.
        if (isExternalUse && navigationHandler != null) {
            navigationHandler.notifyOverrideNavigation(
                null,
                leftItem,
                rightItem
            )
        } else {
            repository.notifyOverrideNavigation(null, leftItem, rightItem)
        }
    }

    fun isResumeAllowed(): Boolean {
        return repository.isResumeAllowed()
    }

    fun setResumeAllowed(allowed: Boolean) {
        repository.setResumeAllowed(allowed)
    }

    /**
     * With url "" the && short-circuits, so the network observer is not consulted.
     */
    val isUrlValid: Boolean
        get() = url.isNotEmpty() && networkObserver.isNetworkConnected()

}
