/*
 * Shows an overlay message with a title, body text and up to two buttons, driven by a
 * BCUICardOverlayViewModel. bindOverlay pushes the overlay, the link callback and the hide action
 * into the view model. onAttachedToWindow subscribes each view model stream to its widget on the
 * main thread, and detaching clears those subscriptions. hide and toggleVisibility change the
 * state in the view model and then copy it straight to the view's visibility. The first time the
 * overlay becomes visible, the button widths are equalized once layout has measured the overlay.
 */
package at.privatra.sdk.ui.features.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import at.privatra.sdk.core.BCDisplayUtil
import at.privatra.sdk.token.BCOverlay
import at.privatra.sdk.token.BCOverlayDisplayStrategy
import at.privatra.sdk.ui.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class BCUICardOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds every subscription made in onAttachedToWindow.
     */
    private val disposables = CompositeDisposable()

    /**
     * Link hooks supplied by the host and handed to the view model by bindOverlay; this class
     * never calls them itself.
     */
    interface BCUICardOverlayCallback {
        fun onOpenDeepLink(deepLink: String)
        fun onOpenUrlExternal(url: String)
        fun onOpenUrlInternal(url: String)
    }

    private var viewModel = BCUICardOverlayViewModel(context)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.privatra_sdk_ui_view_card_overlay, this, true)
    }

    fun bindOverlay(
        overlay: BCOverlay?,
        callback: BCUICardOverlayCallback? = null,
        hideAction: (() -> Unit)? = null
    ) {
        // A null argument leaves the value already in the view model unchanged, so a later call
        // can update only some of the values.
        if (overlay != null) {
            viewModel.overlay.accept(overlay)
        }
        if (callback != null) {
            viewModel.action.accept(callback)
        }
        if (hideAction != null) {
            viewModel.actionHide.accept(hideAction)
        }
        // IMMEDIATE overlays flip visibility at once through toggleVisibility, which also
        // schedules the button resize if this makes the overlay visible.
        if (overlay != null && overlay.displayStrategy == BCOverlayDisplayStrategy.IMMEDIATE) {
            toggleVisibility()
        }

        findViewById<TextView>(R.id.overlayMessage)
            .addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Runs only when the message height changed and the old bounds were positive,
                    // which skips the first layout, where the old values are 0. The line limit is
                    // how many lines of textSize fit the new height, capped at 5: a height of 100
                    // with a textSize of 36 gives floor(2.77) = 2 lines, while a height of 400
                    // gives 11, capped to 5.
                    if (bottom - top != oldBottom - oldTop
                        && oldBottom > 0 && oldTop > 0) {
                        val messageView = findViewById<TextView>(R.id.overlayMessage)
                        messageView.maxLines =
                            min(
                                floor(messageView.height.toFloat() / messageView.textSize).toInt(),
                                5
                            )
                    }
                }
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // observeOn moves each emission to the main thread, the only thread on which views may be
        // changed.
        disposables.add(viewModel.isVisible.observeOn(AndroidSchedulers.mainThread())
            .subscribe { visibility = if (it) View.VISIBLE else View.GONE })
        disposables.add(viewModel.title.observeOn(AndroidSchedulers.mainThread())
            .subscribe { findViewById<TextView>(R.id.overlayTitle).text = it })
        disposables.add(viewModel.message.observeOn(AndroidSchedulers.mainThread())
            .subscribe { findViewById<TextView>(R.id.overlayMessage).text = it })
        disposables.add(viewModel.tintColor.observeOn(AndroidSchedulers.mainThread())
            .subscribe { findViewById<TextView>(R.id.overlayTitle).setTextColor(it) })
        disposables.add(viewModel.overlayBackground.observeOn(AndroidSchedulers.mainThread())
            .subscribe { background = it })

        findViewById<AppCompatButton>(R.id.overlayButtonPrimary)
            .setOnClickListener { viewModel.onPrimaryButtonClick() }
        disposables.add(viewModel.primaryButtonTextColor.observeOn(AndroidSchedulers.mainThread())
            .subscribe { findViewById<AppCompatButton>(R.id.overlayButtonPrimary).setTextColor(it) })
        disposables.add(viewModel.primaryButtonTitle.observeOn(AndroidSchedulers.mainThread())
            .subscribe { findViewById<AppCompatButton>(R.id.overlayButtonPrimary).text = it })
        disposables.add(viewModel.primaryButtonVisibility.observeOn(AndroidSchedulers.mainThread())
            .subscribe { findViewById<AppCompatButton>(R.id.overlayButtonPrimary).visibility = it })

        findViewById<AppCompatButton>(R.id.overlayButtonSecondary)
            .setOnClickListener { viewModel.onSecondaryButtonClick() }
        disposables.add(viewModel.secondaryButtonTextColor.observeOn(AndroidSchedulers.mainThread())
            .subscribe { findViewById<AppCompatButton>(R.id.overlayButtonSecondary).setTextColor(it) })
        disposables.add(viewModel.secondaryButtonTitle.observeOn(AndroidSchedulers.mainThread())
            .subscribe { findViewById<AppCompatButton>(R.id.overlayButtonSecondary).text = it })
        disposables.add(viewModel.secondaryButtonVisibility.observeOn(AndroidSchedulers.mainThread())
            .subscribe { findViewById<AppCompatButton>(R.id.overlayButtonSecondary).visibility = it })
    }

    override fun onDetachedFromWindow() {
        // Clearing keeps the CompositeDisposable usable, so re-attaching the same view subscribes
        // again.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private fun updateVisibility() {
        // Reads the current value synchronously, so visibility changes at once. It does not wait
        // for the isVisible subscription, which posts through the main-thread scheduler and exists
        // only while the view is attached.
        visibility = (if (viewModel.isVisible.value) {
            View.VISIBLE
        } else {
            View.GONE
        })
    }

    fun hide() {
        viewModel.hide()
        updateVisibility()
    }

    fun toggleVisibility() {
        viewModel.toggleVisibility()
        updateVisibility()
        // The resize is scheduled only while no resize has finished yet; initButtonResize sets
        // isButtonResizeDone.
        if (viewModel.isVisible.value
           && !viewModel.isButtonResizeDone.value) {
            afterMeasured { initButtonResize() }
        }
    }

    // Runs f once the view has a measured width or is gone.
    private inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Without the GONE check, a hidden view would never get a width and the listener
                // would stay registered; removing the listener before calling f makes f run once.
                if (this@afterMeasured.measuredWidth > 0 || this@afterMeasured.visibility == View.GONE) {
                    this@afterMeasured.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    this@afterMeasured.f()
                }
            }
        })
    }

    // Gives both buttons the width of the wider label, limited to an equal share of the overlay width.
    private fun initButtonResize() {
        val primaryButton: Button =
            findViewById(R.id.overlayButtonPrimary)
        // Label text width plus DPI2PX(16) of padding; a missing button label counts as an empty
        // string.
        val primaryButtonTextLength = (primaryButton.paint.measureText(
            viewModel.overlay.value.primaryButton?.label ?: ""
        ).toInt() + BCDisplayUtil.DPI2PX(
            context,
            16
        ))
        val secondaryButton: Button =
            findViewById(R.id.overlayButtonSecondary)
        val secondaryButtonTextLength = (secondaryButton.paint.measureText(
            viewModel.overlay.value.secondaryButton?.label ?: ""
        ).toInt() + BCDisplayUtil.DPI2PX(
            context,
            16
        ))
        var width = max(
            primaryButtonTextLength,
            secondaryButtonTextLength
        )

        // Each button gets an equal share of the overlay width minus DPI2PX(16), and with no
        // buttons availableWidth stays 0, so both widths become 0. If DPI2PX(16) is 40, an overlay
        // 1000 wide with 2 buttons allows 460: labels needing 340 and 240 both get 340, while a
        // label needing 640 is cut to 460.
        var availableWidth = 0
        if (viewModel.numOfButtons.value > 0) {
            availableWidth = this.width / viewModel.numOfButtons.value -
                    BCDisplayUtil.DPI2PX(
                        context,
                        16
                    )
        }
        width = min(width, availableWidth)
        primaryButton.width = width
        secondaryButton.width = width
        // Marking the resize as done stops toggleVisibility from scheduling it again;
        // requestLayout applies the new button widths.
        viewModel.isButtonResizeDone.accept(true)

        requestLayout()
    }
}
