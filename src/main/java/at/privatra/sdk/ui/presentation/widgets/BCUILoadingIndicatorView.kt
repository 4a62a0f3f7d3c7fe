/*
 * A view that draws an animated drawable across its whole area. show makes the view visible before
 * starting the animation, and hide stops it before removing the view from the layout. Detaching
 * from the window also stops it.
 */
package at.privatra.sdk.ui.presentation.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * The progress animation of the SDK screens (three pulsing balls); show starts it, hide stops it.
 */
class BCUILoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The view is set as the drawable's callback, and verifyDrawable accepts this drawable, so the
     * drawable's invalidations redraw this view.
     */
    private val indicator = BCUILoadingIndicatorBallPulseSync().also { it.callback = this }

    fun show() {
        visibility = VISIBLE
        indicator.start()
    }

    fun hide() {
        indicator.stop()
        visibility = GONE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        indicator.setBounds(0, 0, w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        indicator.draw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean = who === indicator || super.verifyDrawable(who)

    override fun onDetachedFromWindow() {
        indicator.stop()
        super.onDetachedFromWindow()
    }
}
