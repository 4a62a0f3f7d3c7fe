/*
 * Hands the UI layer its repositories, view services and observers through one interface. The
 * companion's get overloads build a BCUIModule tied to either an activity or a fragment, passing
 * null for the other, so each component serves one host. Callers such as the view model factory
 * take their dependencies from the component rather than building them.
 */
package at.privatra.sdk.ui.injection

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import at.privatra.sdk.ui.business.BCUIIMCommerceRepository
import at.privatra.sdk.ui.business.BCUIIRepository
import at.privatra.sdk.ui.business.BCUIITokenRepository
import at.privatra.sdk.ui.business.entities.BCUIConfig
import at.privatra.sdk.ui.presentation.viewservices.BCUIIDialogService
import at.privatra.sdk.ui.presentation.viewservices.BCUIIProgressService
import at.privatra.sdk.ui.presentation.viewservices.BCUILifecycleObserver
import at.privatra.sdk.ui.presentation.viewservices.BCUILocationService
import at.privatra.sdk.ui.presentation.viewservices.BCUINavigationService
import at.privatra.sdk.ui.presentation.viewservices.BCUINetworkObserver
import at.privatra.sdk.ui.presentation.viewservices.BCUIPermissionService
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler

interface BCUIComponent {
    /**
     * The handler is optional and defaults to null, so callers without a custom navigation handler
     * can call this with no arguments.
     */
    fun navigationService(handler: BCUIINavigationHandler? = null): BCUINavigationService
    /**
     * Config defaults to null, so a call with no argument is allowed.
     */
    fun uiRepository(config: BCUIConfig? = null): BCUIIRepository
    fun application(): Application
    fun dialogService(): BCUIIDialogService
    fun permissionService(): BCUIPermissionService
    fun progressService(): BCUIIProgressService
    fun locationService(): BCUILocationService
    fun mCommerceRepository(): BCUIIMCommerceRepository
    fun tokenRepository(): BCUIITokenRepository
    fun networkObserver(): BCUINetworkObserver
    fun lifecycleObserver(): BCUILifecycleObserver

    companion object {
        /**
         * Each call builds a new BCUIModule; the companion holds no cached instance.
         */
        fun get(activity: FragmentActivity): BCUIComponent {
            return BCUIModule(activity, null)
        }
        /**
         * Fragment variant; the activity slot is null here, the mirror of the overload above.
         */
        fun get(fragment: Fragment): BCUIComponent {
            return BCUIModule(null, fragment)
        }
    }
}
