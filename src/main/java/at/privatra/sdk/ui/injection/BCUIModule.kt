/*
 * Creates the SDK UI's services for a screen, from either an activity or a fragment, whichever is
 * given. Dialog, progress, location and navigation services are new on each call. The m-commerce
 * repository, network observer and lifecycle observer are kept in companion fields, so every
 * module instance shares them once first made. The UI repository is rebuilt only when a config is
 * passed; otherwise the one held by the repository's companion is returned.
 */
package at.privatra.sdk.ui.injection

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import at.privatra.sdk.ui.business.BCUIIMCommerceRepository
import at.privatra.sdk.ui.business.BCUIIRepository
import at.privatra.sdk.ui.business.BCUIITokenRepository
import at.privatra.sdk.ui.business.BCUIMCommerceRepository
import at.privatra.sdk.ui.business.entities.BCUIConfig
import at.privatra.sdk.ui.presentation.viewservices.BCUIIDialogService
import at.privatra.sdk.ui.presentation.viewservices.BCUIIProgressService
import at.privatra.sdk.ui.presentation.viewservices.BCUILifecycleObserver
import at.privatra.sdk.ui.presentation.viewservices.BCUILocationService
import at.privatra.sdk.ui.presentation.viewservices.BCUINavigationService
import at.privatra.sdk.ui.presentation.viewservices.BCUINetworkObserver
import at.privatra.sdk.ui.presentation.viewservices.BCUIPermissionService
import at.privatra.sdk.ui.presentation.viewservices.dialogs.BCUIDialogService
import at.privatra.sdk.ui.presentation.viewservices.dialogs.BCUIProgressService
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler

/**
 * The SDK UI's services for one activity or fragment. The repositories and observers are shared by
 * all modules: a config makes a new UI repository (BCUIIRepository's companion keeps it), and calls
 * without a config get the one made last.
 */
internal class BCUIModule(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?
) : BCUIComponent {

    /**
     * Prefers the activity. With neither set, the !! throws, and a fragment that is not attached
     * makes requireActivity throw.
     */
    private fun requireActivity(): FragmentActivity = activity ?: fragment!!.requireActivity()

    override fun navigationService(handler: BCUIINavigationHandler?): BCUINavigationService =
        if (handler != null) BCUINavigationService(handler) else BCUINavigationService()

    /**
     * A null config builds nothing; if the companion then holds no instance, the !! throws.
     */
    override fun uiRepository(config: BCUIConfig?): BCUIIRepository {
        if (config != null) {
            // Built with the shared m-commerce repository and the token repository. It is then
            // read back below rather than taken from this call.
            BCUIIRepository.COMPANION.createInstance(config, mCommerceRepository(), tokenRepository())
        }
        return BCUIIRepository.COMPANION.getInstance()!!
    }

    override fun application(): Application = requireActivity().application

    override fun dialogService(): BCUIIDialogService = BCUIDialogService(application(), requireActivity())

    override fun permissionService(): BCUIPermissionService = BCUIPermissionService.getInstance()

    override fun progressService(): BCUIIProgressService = BCUIProgressService(requireActivity())

    override fun locationService(): BCUILocationService = BCUILocationService()

    override fun mCommerceRepository(): BCUIIMCommerceRepository =
        mCommerce ?: BCUIMCommerceRepository().also { mCommerce = it }

    override fun tokenRepository(): BCUIITokenRepository = BCUIITokenRepository.COMPANION.getInstance()

    /**
     * Made with the application of whichever module asks first, then reused by all later modules.
     */
    override fun networkObserver(): BCUINetworkObserver =
        network ?: BCUINetworkObserver(application()).also { network = it }

    override fun lifecycleObserver(): BCUILifecycleObserver =
        lifecycle ?: BCUILifecycleObserver().also { lifecycle = it }

    companion object {
        private var mCommerce: BCUIIMCommerceRepository? = null
        private var network: BCUINetworkObserver? = null
        private var lifecycle: BCUILifecycleObserver? = null
    }
}
