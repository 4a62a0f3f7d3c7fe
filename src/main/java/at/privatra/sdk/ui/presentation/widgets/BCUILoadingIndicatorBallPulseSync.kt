/*
 * Draws three circles in a row and moves each one vertically with its own repeating animator. draw
 * reads each ball's offset from translateYFloats, and each animator writes its ball's offset and
 * requests a redraw, so that shared array links the two. The animators start 333 ms apart, so the
 * balls rise and fall one after another.
 */
package at.privatra.sdk.ui.presentation.widgets

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import indicator.Indicator

/**
 * Loading indicator of three balls that bounce up and down one after another.
 */
internal class BCUILoadingIndicatorBallPulseSync : Indicator() {

    internal var translateYFloats = floatArrayOf(
            (height / 2).toFloat(),
            (height / 2).toFloat(),
            (height / 2).toFloat())

    override fun draw(canvas: Canvas, paint: Paint) {
        val circleSpacing = 15f
        // Three diameters plus two gaps fill the width: with width 150 the radius is (150 - 30) /
        // 6 = 20.
        val radius = (width - circleSpacing * 2) / 6
        // x is the centre of the left ball: for width 150 it is 75 - (40 + 15) = 20, so the
        // centres sit at 20, 75 and 130.
        val x = width / 2 - (radius * 2 + circleSpacing)
        for (i in 0..2) {
            canvas.save()
            val translateX = x + radius * 2 * i + circleSpacing * i
            canvas.translate(translateX, translateYFloats[i])
            canvas.drawCircle(0f, 0f, radius, paint)
            canvas.restore()
        }
    }

    override fun onCreateAnimators(): ArrayList<ValueAnimator> {

        val animators = ArrayList<ValueAnimator>()
        val circleSpacing = 15f
        val radius = (width - circleSpacing * 2) / 6
        val delays = intArrayOf(0, 333, 666)
        for (i in 0..2) {
            translateYFloats[i] = (height / 2).toFloat()
            // Each ball moves from the vertical centre up by one diameter and back: with height
            // 100 and radius 20 that is 50 to 10 to 50 over 1000 ms, and a repeat count of -1
            // repeats it without end.
            val scaleAnim = ValueAnimator.ofFloat((height / 2).toFloat(), (height / 2 - radius * 2), (height / 2).toFloat()).apply {
                duration = 1000
                repeatCount = -1
                startDelay = delays[i].toLong()
            }

            addUpdateListener(scaleAnim)
            { animation ->
                translateYFloats[i] = animation.animatedValue as Float
                postInvalidate()
            }
            animators.add(scaleAnim)
        }
        return animators
    }
}
