/*
 * Hosts the payment screen as a child fragment and connects it to the cards view model. In
 * onCreate the fragment builds the view model, then creates the payment screen, applies settings
 * and registers itself as its listener for several callback interfaces. onViewCreated adds the
 * screen to the layout, and onDestroy removes the listeners again. Most payment, token and
 * view-state callbacks are passed straight to the view model. Notifications show as dialogs while
 * the host activity is usable and are otherwise cached, and onResume shows the last cached one and
 * feeds any pending promo code or lookup data to the payment screen.
 */
package at.privatra.sdk.ui.features.cards

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.overlay.bindings.CrashReportForwarder
import at.privatra.sdk.token.BCAcknowledgeType
import at.privatra.sdk.token.BCCard
import at.privatra.sdk.token.BCCardMenu
import at.privatra.sdk.token.BCMerchantTokenState
import at.privatra.sdk.token.BCNotificationType
import at.privatra.sdk.token.BCTokenException
import at.privatra.sdk.token.BCTokenNoNetworkException
import at.privatra.sdk.token.BCTransactionType
import at.privatra.sdk.ui.BCCardFragmentPagerAdapter
import at.privatra.sdk.ui.BCFragmentCard
import at.privatra.sdk.ui.BCPaymentScreen
import at.privatra.sdk.ui.PrivaTraBox
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.business.entities.BCUIErrorType
import at.privatra.sdk.ui.business.entities.BCUINotification
import at.privatra.sdk.ui.injection.BCUIComponent
import at.privatra.sdk.ui.injection.BCUIViewModelFactory
import at.privatra.sdk.ui.presentation.extensions.toJSONString
import at.privatra.sdk.ui.presentation.views.BCUIPageFragment
import at.privatra.sdk.ui.presentation.viewservices.BCUIIDialogService
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIIBackButtonParticipant

class BCUICardsFragment : BCUIPageFragment(), BCUIIBackButtonParticipant, BCPaymentScreen.BCUICardsViewListener,
    BCCardFragmentPagerAdapter.BCNotificationListener, BCPaymentScreen.BCWebViewNavigation,
    BCPaymentScreen.BCLoyaltyListener, BCFragmentCard.BCPaymentResultListener {

    /**
     * Set in onCreate. Any callback that arrives before then throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    private lateinit var viewModel: BCUICardsViewModel
    /**
     * Created once for each fragment instance in onCreate. onViewCreated decides whether it still
     * has to be attached to the layout.
     */
    private lateinit var paymentScreen: BCPaymentScreen

    companion object {
        fun createInstance(): BCUICardsFragment {
            return BCUICardsFragment()
        }
    }

    /**
     * The view model's loyalty data as JSON, or null when there is none.
     */
    override fun getLoyaltyData(): String? {
        return viewModel.loyaltyData?.toJSONString()
    }

    /**
     * The payment screen decides whether the back press is used up, and its boolean result is
     * returned to the navigation.
     */
    override fun handleBackButton(): Boolean = paymentScreen.onBackPressed()

    override fun handleCloseButton() = paymentScreen.onCloseMenuClicked()

    /**
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component must be assigned before the view model factory below, which is built from
        // it.
        component = BCUIComponent.get(this)

        // Because the provider is scoped to this fragment, the same view model comes back for as
        // long as the fragment's ViewModelStore lives.
        viewModel = ViewModelProviders.of(
            this,
            BCUIViewModelFactory(component))[BCUICardsViewModel::class.java]

        initializeViewModel(viewModel)

        // View model settings reach the payment screen only here, once. The colour and padding are
        // applied only when not null, so otherwise the screen keeps its own defaults.
        paymentScreen = BCPaymentScreen.newInstance().also {
            it.enableSound(viewModel.isSoundEnabled)
            it.enableVibration(viewModel.isVibrateEnabled)
            it.setBCUICardsViewListener(this)
            it.setRetailer(viewModel.retailerId)
            it.setNotificationListener(this)
            it.setWebViewNavigationListener(this)
            it.setLoyaltyListener(this)
            it.setBCPaymentResultListener(this)
            viewModel.topBackgroundColor?.let { color -> it.setTopBackgroundColor(color) }
            viewModel.cardsTopPadding?.let { padding -> it.setCardsTopPadding(padding) }
            it.setBCCrashReportListener(CrashReportForwarder(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout must hold the view R.id.container, which onViewCreated uses as the host for
        // the payment screen.
        return inflater.inflate(R.layout.privatra_sdk_ui_fragment_cards, container, false)
    }

    override fun onDestroy() {
        // Removes the listeners registered in onCreate before super.onDestroy, so the payment
        // screen stops calling back into this fragment.
        paymentScreen.unregisterBCUICardsViewListener(this)
        paymentScreen.unregisterNotificationListener(this)
        paymentScreen.unregisterWebViewNavigationListener(this)
        paymentScreen.unregisterLoyaltyListener(this)
        paymentScreen.unregisterBCPaymentResultListener(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Undoes setBrightnessToMax from onResume. The window is null when there is no activity.
        viewModel.resetBrightness(activity?.window)
    }

    override fun onResume() {
        super.onResume()
        // When the token repository is locked, the fragment navigates back without replaying
        // anything. Brightness is still raised to maximum after either branch.
        if (!component.tokenRepository().isUnlocked) {
            viewModel.navigateBack()
        } else {
            if (component.uiRepository().cachedNotifications.isNotEmpty()) {
                // Only the latest cached notification is shown,
                // yet the entire list is cleared just below, so any other cached notification is
                // dropped without being displayed.
                val n = component.uiRepository().cachedNotifications.last()
                displayNotifications(
                    id = n.identifier,
                    title = n.title,
                    message = n.message,
                    infoStyle = false,
                    notificationType = n.notificationType
                )
                component.uiRepository().cachedNotifications.clear()
            }

            // The promo code is processed before the lookup data, and both go through
            // processQrCode. Each is set to null after use, so a later resume does not process it
            // again.
            component.uiRepository().promoCode?.let {
                paymentScreen.processQrCode(it)
                component.uiRepository().promoCode = null
            }

            component.uiRepository().lookupData?.let {
                paymentScreen.processQrCode(it)
                component.uiRepository().lookupData = null
            }
        }

        viewModel.setBrightnessToMax(activity?.window)
    }

    /**
     * Functions
     */

    /**
     * A crash the card page reports becomes the view model's error.
     */
    fun onReportCrash(exception: Exception) {
        // Sends a reported crash on to the view model as an error.
        viewModel.notifyError(exception)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On the first view creation the screen is not yet in the child fragment manager, so it is
        // added. When the view is created again, the fragment is already there and only its cards
        // are refreshed. commitAllowingStateLoss lets the commit run even after the state has been
        // saved.
        if (childFragmentManager.findFragmentById(paymentScreen.id) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, paymentScreen)
                .commitAllowingStateLoss()
        } else {
            paymentScreen.updateCards()
        }

        // Clears the toolbar's title and both icons through the view model.
        updateToolbar(null, null, null)
    }

    override fun paymentError(retailerId: String?, paymentReference: String?, errorType: BCUIErrorType?) {
        // When the error type is null, NO_NETWORK_NO_TOKEN is used.
        viewModel.notifyPaymentError(retailerId, paymentReference, errorType ?: BCUIErrorType.NO_NETWORK_NO_TOKEN)
    }

    override fun paymentDidFail(
        result: BCCard?,
        errorCode: Int,
        errorDescription: String?,
        retailerId: String?,
        paymentReferenceId: String?
    ) {
        viewModel.notifyPaymentDidFail(result, errorCode, errorDescription, retailerId, paymentReferenceId)
    }

    override fun paymentDidSucceed(
        result: BCCard?,
        errorCode: Int,
        errorDescription: String?,
        retailerId: String?,
        paymentReferenceId: String?
    ) {
        viewModel.notifyPaymentDidSucceed(result, errorCode, errorDescription, retailerId, paymentReferenceId)
    }

    override fun didReceiveMerchantTokenUpdate(card: BCCard?, state: BCMerchantTokenState) {
        viewModel.notifyDidReceiveMerchantTokenUpdate(card, state)
    }

    override fun didRequestUserConfirmation(card: BCCard?, transactionType: BCTransactionType) {
        viewModel.notifyDidRequestUserConfirmation(card, transactionType)
    }

    override fun requestPaymentConfirmation(
        amountInMinorUnits: Int,
        callerApplicationId: String?,
        currency: String?,
        payload: String?,
        triggeredByVoiceCommand: Boolean,
        paymentCallback: PrivaTraBox.BCUIPaymentCallback?
    ) {
        viewModel.notifyRequestPaymentConfirmation(
            amountInMinorUnits, callerApplicationId, currency, payload, triggeredByVoiceCommand, paymentCallback
        )
    }

    override fun onViewStateChanged(viewState: BCPaymentScreen.BCUICardsViewListener.BCUICardViewState?) {
        viewModel.notifyCardViewStateChanged(viewState)
    }

    override fun onCameraFlashStateChanged(enabled: Boolean) {
        viewModel.notifyCameraFlashStateChanged(enabled)
    }

    override fun showCardMenu(cardMenu: BCCardMenu?, retailerId: String?) {
        // With a menu, the top background animation runs first, and navigation to the card menu
        // starts only when it ends. The return skips the dialog below. A null menu shows the
        // network error dialog.
        cardMenu?.let { menu ->
            paymentScreen.showTopBackgroundAnimation(false, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    viewModel.navigateToCardMenu(menu, retailerId)
                }
            })
            return
        }
        dialogService.displayNetworkErrorDialog()
    }

    override fun showUrl(url: String?, type: BCPaymentScreen.BCUICardsViewListener.BCUIUrlType?) {
        url?.let {
            // Same pattern as showCardMenu: a non-null url waits for the animation to end before
            // opening the web view, and a null url shows the network error dialog.
            paymentScreen.showTopBackgroundAnimation(false, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    viewModel.navigateToWebView(it)
                }
            })
        } ?: dialogService.displayNetworkErrorDialog()
    }

    override fun showError(ex: BCTokenException?) {
        // A no-network exception and a null exception both get the generic network error dialog;
        // any other exception shows its own message, or an empty message when it has none.
        if (ex != null && ex !is BCTokenNoNetworkException) {
            dialogService.displayDialog(
                iconRes = R.drawable.privatra_sdk_ui_ic_attention,
                title = getString(R.string.privatra_sdk_ui_error),
                message = ex.message.orEmpty(),
                positiveText = getString(R.string.privatra_sdk_ui_btn_next),
                positiveListener = null,
                negativeText = null,
                negativeListener = null,
                type = BCUIIDialogService.BCUIDialogType.INFO
            )
        } else {
            dialogService.displayNetworkErrorDialog()
        }
    }

    override fun showProgress(show: Boolean) {
        // When there is no progress service, the request is ignored.
        progressService?.setProgressVisible(show)
    }

    override fun shareString(text: String) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        viewModel.shareString(context = requireContext(), text = text)
    }

    /**
     * Runs the same animation as the menu and url paths, but with no end listener, so nothing
     * follows it.
     */
    fun showTopBackgroundAnimation() {
        paymentScreen.showTopBackgroundAnimation(false, null)
    }

    override fun updateToolbar(title: String?, firstDrawable: Drawable?, secondDrawable: Drawable?) {
        viewModel.updateToolbar(title, firstDrawable, secondDrawable)
    }

    override fun onReceiveNotification(
        id: Long,
        title: String?,
        message: String?,
        infoStyle: Boolean,
        notificationType: BCNotificationType?
    ) {
        // A dialog is shown only while the activity exists, is not finishing or destroyed, and the
        // fragment is added. Otherwise the notification is cached for onResume.
        if (activity != null &&
            activity?.isFinishing != true &&
            activity?.isDestroyed != true &&
            isAdded
        ) {
            // In both branches, the !! on title, message and notificationType throws
            // NullPointerException when any of them is null.
            displayNotifications(
                id = id,
                title = title!!,
                message = message!!,
                infoStyle = infoStyle,
                notificationType = notificationType!!
            )
        } else {
            // infoStyle is stored in the isError field. When onResume replays the notification, it
            // passes infoStyle as false no matter what was stored.
            component.uiRepository().cachedNotifications.add(
                BCUINotification(
                    identifier = id,
                    title = title!!,
                    message = message!!,
                    isError = infoStyle,
                    notificationType = notificationType!!
                )
            )
        }
    }

    private fun displayNotifications(
        id: Long,
        title: String,
        message: String,
        infoStyle: Boolean,
        notificationType: BCNotificationType
    ) {
        // INFORMATION_ONLY shows a single button with no listener, so no acknowledgement is sent.
        // ONE_BUTTON_DISMISSES_ONLY acknowledges the notification id with CANCEL from the positive
        // button and OK from the negative one.
        when (notificationType) {
            BCNotificationType.INFORMATION_ONLY -> dialogService.displayDialog(
                iconRes = -1,
                title = title,
                message = message,
                positiveText = getString(R.string.privatra_sdk_ui_btn_next),
                positiveListener = null,
                negativeText = null,
                negativeListener = null,
                type = if (infoStyle) BCUIIDialogService.BCUIDialogType.INFO else BCUIIDialogService.BCUIDialogType.INFO
            )
            BCNotificationType.ONE_BUTTON_DISMISSES_ONLY -> dialogService.displayDialog(
                iconRes = -1,
                title = title,
                message = message,
                positiveText = getString(R.string.privatra_sdk_ui_btn_cancel),
                positiveListener = { _, _ ->
                    paymentScreen.acknowledgeNotification(id, BCAcknowledgeType.CANCEL)
                },
                negativeText = getString(R.string.privatra_sdk_ui_btn_next),
                negativeListener = { _, _ ->
                    paymentScreen.acknowledgeNotification(id, BCAcknowledgeType.OK)
                },
                type = if (infoStyle) BCUIIDialogService.BCUIDialogType.INFO else BCUIIDialogService.BCUIDialogType.INFO
            )
            else -> {
                // Other notification types are not displayed
            }
        }
    }
}
