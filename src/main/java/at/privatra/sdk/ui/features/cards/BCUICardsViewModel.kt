/*
 * Backs the cards page by reading its display settings from the repository, turning toolbar button
 * requests into navigation overrides and passing payment, card and camera events on to the
 * repository. The properties call the repository on every read and cache nothing. Screen
 * brightness uses the two saved fields as shared state: setBrightnessToMax records the system
 * values once and forces the window to full brightness, and resetBrightness later puts those
 * recorded values back. If resetBrightness runs before any successful capture, it applies -1 and
 * -1.
 */
package at.privatra.sdk.ui.features.cards

import android.app.Application
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.view.MenuItem
import android.view.Window
import at.privatra.sdk.token.BCCard
import at.privatra.sdk.token.BCMerchantTokenState
import at.privatra.sdk.token.BCTransactionType
import at.privatra.sdk.ui.BCPaymentScreen
import at.privatra.sdk.ui.PrivaTraBox
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.business.BCUIIRepository
import at.privatra.sdk.ui.business.entities.BCUIErrorType
import at.privatra.sdk.ui.business.entities.BCUIINavigationItem
import at.privatra.sdk.ui.business.entities.BCUILoyaltyData
import at.privatra.sdk.ui.presentation.extensions.setTint
import at.privatra.sdk.ui.presentation.viewmodles.BCUIPageViewModel

/**
 * [ViewModel] of the cards page
 */
internal class BCUICardsViewModel(
    private val application: Application,
    private val repository: BCUIIRepository
) : BCUIPageViewModel() {

    /**
     * A value of -1 means no capture yet. resetBrightness never clears these fields, so the first
     * values captured are kept for every later reset.
     */
    private var savedBrightness = -1

    private var savedBrightnessMode = -1


    /**
     * Each read goes to the repository, so a change there shows up on the next access.
     */
    val cardsTopPadding: Int? get() = repository.getCardsTopPadding()

    val loyaltyData: BCUILoyaltyData?
        get() = repository.getLoyaltyData()

    val retailerId: String?
        get() = repository.getRetailerId()

    val topBackgroundColor: Int?
        get() = repository.getTopBackgroundColor()

    val isSoundEnabled: Boolean
        get() = repository.isSoundEnabled()

    val isVibrateEnabled: Boolean
        get() = repository.isVibrateEnabled()

    // === Calls ===

    fun updateToolbar(title: String?, leftButton: Drawable?, rightButton: Drawable?) {
        leftButton?.setTint(application, R.color.blue_code_white)
        rightButton?.setTint(application, R.color.blue_code_white)
        // With no buttons at all, the default navigation is restored. Otherwise the override
        // always uses a null title, and whichever side has no drawable is passed as null.
        if (leftButton == null && rightButton == null) {
            repository.notifyResetNavigation()
        } else {
            repository.notifyOverrideNavigation(
                null,
                leftButton?.let {
                    // The left item runs navigateBack and the right item runs navigateWithClose.
                    // Returning true marks the click as consumed.
                    BCUIINavigationItem(it,
                        object : MenuItem.OnMenuItemClickListener {
                            override fun onMenuItemClick(item: MenuItem?): Boolean {
                                navigateBack()
                                return true
                            }
                        })
                },
                rightButton?.let {
                    BCUIINavigationItem(it,
                        object : MenuItem.OnMenuItemClickListener {
                            override fun onMenuItemClick(item: MenuItem?): Boolean {
                                navigateWithClose()
                                return true
                            }
                        })
                }
            )
        }
    }

    fun setBrightnessToMax(window: Window?) {
        try {
            // The system values are read only while one of them is still unset, so calling this
            // again does not overwrite the captured state with the forced maximum.
            if (savedBrightness < 0 || savedBrightnessMode < 0) {
                savedBrightness = Settings.System.getInt(application.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                savedBrightnessMode = Settings.System.getInt(application.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
            }
        } catch (e: Settings.SettingNotFoundException) {
            // ignore
        }
        // 255 in manual mode becomes 255/255 = 1f, which is full brightness. This changes only
        // this window's attributes, not the system setting, and it is applied even if the capture
        // failed.
        applyBrightness(window, 255, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
    }

    fun resetBrightness(window: Window?) {
        // Without an earlier capture this passes -1 and -1. That mode is not automatic, so the
        // brightness becomes -1/255, a negative value that lets the window follow the system
        // preference.
        applyBrightness(window, savedBrightness, savedBrightnessMode)
    }

    /**
     * A null window is a no-op. Automatic mode maps to -1f, which defers to the system. Manual
     * values scale from 0..255 to 0..1; for example, 128 gives about 0.502f.
     */
    private fun applyBrightness(window: Window?, brightness: Int, brightnessMode: Int) {
        window?.let {
            // The attributes are assigned back to the window because only setting them through the
            // window makes it apply the change.
            window.attributes = with(window.attributes) {
                screenBrightness =
                    if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                        -1f
                    else (brightness.toFloat() / 255f)

                return@with this
            }
        }
    }

    /**
     * This and the notify methods below hand their arguments to the repository unchanged and
     * return its result.
     */
    fun notifyRequestPaymentConfirmation(
        merchantId: Int,
        projectId: String?,
        language: String?,
        countryCode: String?,
        approvalRequired: Boolean,
        paymentCallback: PrivaTraBox.BCUIPaymentCallback?
    ) = repository.notifyRequestPaymentConfirmation(
        merchantId,
        projectId,
        language,
        countryCode,
        approvalRequired,
        paymentCallback
    )

    fun notifyPaymentDidFail(card: BCCard?, reason: Int, code: String?, amount: String?, currency: String?) =
        repository.notifyPaymentDidFail(card, reason, code, amount, currency)

    fun notifyPaymentDidSucceed(card: BCCard?, merchantId: Int, paymentId: String?, country: String?, amount: String?) =
        repository.notifyPaymentDidSucceed(card, merchantId, paymentId, country, amount)

    fun notifyDidRequestUserConfirmation(card: BCCard?, transactionType: BCTransactionType) =
        repository.notifyDidRequestUserConfirmation(card, transactionType)

    fun notifyDidReceiveMerchantTokenUpdate(card: BCCard?, state: BCMerchantTokenState) =
        repository.notifyDidReceiveMerchantTokenUpdate(card, state)

    fun notifyPaymentError(description: String?, message: String?, errorType: BCUIErrorType) =
        repository.notifyPaymentError(description, message, errorType)

    fun notifyError(exception: Exception) = repository.notifyError(exception)

    fun notifyCardViewStateChanged(state: BCPaymentScreen.BCUICardsViewListener.BCUICardViewState?) =
        repository.notifyCardViewStateChanged(state)

    fun notifyCameraFlashStateChanged(pIsEnabled: Boolean) = repository.notifyCameraFlashStateChanged(pIsEnabled)

}
