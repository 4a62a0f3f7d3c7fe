package at.privatra.sdk.ui.features.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import at.privatra.sdk.token.BCCardMenu
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.business.entities.BCUIINavigationItem
import at.privatra.sdk.ui.injection.BCUIComponent
import at.privatra.sdk.ui.injection.BCUIViewModelFactory
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIIBackButtonParticipant
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler
import io.reactivex.disposables.CompositeDisposable

internal class BCUICardMenuFragment : Fragment(), BCUIINavigationHandler {

    companion object {

        fun createInstance(cardMenu: BCCardMenu, token: String?,
                           callback: BCUICardMenuFragmentCallback?
        ): BCUICardMenuFragment =
            BCUICardMenuFragment().apply {

                // The card menu is not parcelable, so it is kept on the fragment itself.
                this.cardMenu = cardMenu
                val args = Bundle(1).apply {
                    putString("EXTRA_CARD_ID", token)
                }

                arguments = args

                this.callback = callback
            }
    }

    private lateinit var viewModel: BCUICardMenuViewModel

    var disposables = CompositeDisposable()

    private var callback: BCUICardMenuFragmentCallback? = null

    private var cardMenu: BCCardMenu? = null

    // === Input ===

    interface BCUICardMenuFragmentCallback {

        fun overrideNavigation(
            title: String?,
            leftButton: BCUIINavigationItem?,
            rightButton: BCUIINavigationItem?,
        )

        fun resetNavigation()
    }

    // === Lifecycle ===

    internal lateinit var component: BCUIComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component = BCUIComponent.get(this)

        viewModel = ViewModelProviders.of(this, BCUIViewModelFactory(component))
            .get(BCUICardMenuViewModel::class.java)

        // Dispose of any still active subscriptions
        disposables.dispose()
        // The old container is disposed first, then replaced with a fresh one, so a recreated
        // fragment does not carry over earlier subscriptions.
        disposables.clear()


        disposables = CompositeDisposable()

        // The navigation service follows this view model's navigation requests. It is added to the
        // disposables so onDestroy releases it.
        component.navigationService().subscribeViewRequest(viewModel.navigationRequest)
        disposables.add(component.navigationService())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.privatra_sdk_ui_fragment_card_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {

            // A missing card menu is treated as a fatal argument error, unless the fragment is
            // being recreated and the retained view model already holds it.
            val cardMenu = this@BCUICardMenuFragment.cardMenu
            if (cardMenu != null) {
                viewModel.cardMenu = cardMenu
            } else if (savedInstanceState == null) {
                throw Exception("No card menu!")
            }
            viewModel.cardId = getString("EXTRA_CARD_ID")
        }

        // A non-null callback means the fragment is hosted externally, and the settings screen
        // then reports its toolbar through this fragment.
        viewModel.navigateToSettings(this, callback != null)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() = super.onDestroyView()

    // === Internal ===

    fun onBackPressed(): Boolean {


        // The primary navigation fragment is the one set by showSubPage.
        val currentFragment = childFragmentManager.primaryNavigationFragment

        // Allow the fragments to intercept back navigation
        var didHandle = (currentFragment as? BCUIIBackButtonParticipant)?.handleBackButton() ?: false


        // Pop the current fragment, but not when the current fragment already handled back navigation
        var backStackEntryCount = childFragmentManager.backStackEntryCount
        // The count is decremented even though popBackStack is asynchronous. A count of 0 before
        // the pop gives -1 here, so the back press is passed on to the parent.
        if (currentFragment != null && !didHandle) {

            try {
                childFragmentManager.popBackStack()
            } catch (exception: Exception) {

            }

            backStackEntryCount--
        }

        // When there are further fragments to pop, handle navigation; otherwise, propagate the
        // back press to the parent fragment
        return backStackEntryCount >= 0
    }

    override fun navigateWithClose() {
        val currentFragment = childFragmentManager.primaryNavigationFragment

        // Allow the current fragment to intercept close navigation
        var didHandle = (currentFragment as? BCUIIBackButtonParticipant)?.handleCloseButton() ?: false

        // Pop the current fragment, but not when the current fragment already handled close navigation
        if (currentFragment != null && !didHandle) {

            try {
                // The pop happens immediately so that the activity's back press afterwards acts on
                // the updated stack.
                childFragmentManager.popBackStackImmediate()
                activity?.onBackPressed()
            } catch (exception: Exception) {

            }
        }
    }

    // === BCUIINavigationHandler ===

    override fun navigateBack() {
        activity?.onBackPressed()
    }


    override fun showSubPage(fragment: Fragment) {
        // The settings screen is not added to the back stack; showing it clears the back stack
        val doesAddToBackStack = fragment !is BCUISettingsFragment
        // Clearing the whole stack first makes the settings page the only root, and later
        // sub-pages stack on top of it.
        if (!doesAddToBackStack) {

            try {
                childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } catch (exception: Exception) {

            }
        }

        childFragmentManager.beginTransaction().apply {

            val backStackCount = childFragmentManager.backStackEntryCount

            // The fade is only used when something is already stacked, so the first page appears
            // without animation.
            if (backStackCount > 0) {

                setCustomAnimations(android.R.anim.fade_in,
                    android.R.anim.fade_out)
            }

            replace(R.id.container, fragment)

            if (doesAddToBackStack) {
                addToBackStack(null)
            }

            setPrimaryNavigationFragment(fragment)

            // State loss is allowed so that navigation requested after onSaveInstanceState does
            // not throw.
            commitAllowingStateLoss()
        }
    }

    override fun notifyOverrideNavigation(
        title: String?,
        leftButton: BCUIINavigationItem?,
        rightButton: BCUIINavigationItem?
    ) {

        // Without a callback, toolbar changes are dropped here.
        callback?.overrideNavigation(title, leftButton, rightButton)
    }

    override fun notifyResetNavigation() {
        callback?.resetNavigation()
    }
}
