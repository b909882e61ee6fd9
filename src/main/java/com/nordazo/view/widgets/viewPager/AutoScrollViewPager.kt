package com.nordazo.view.widgets.viewPager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that moves to the next page every interval while auto scroll is on. At the last
 * page it jumps back to the first when cycling, and stops otherwise.
 */
class AutoScrollViewPager : ViewPager {

    private var intervalMillis = DEFAULT_INTERVAL
    private var cycleEnabled = true
    private var autoScrolling = false
    private var durationFactor = 1.0
    private var durationScroller: DurationScroller? = null
    private val scrollHandler = Handler(Looper.getMainLooper())
    private val scrollRunnable = Runnable {
        scrollOnce()
        if (autoScrolling) {
            scheduleScroll(intervalMillis)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun startAutoScroll() {
        startAutoScroll(intervalMillis)
    }

    /** Starts (or restarts) auto scroll with the first move after the given delay. */
    fun startAutoScroll(delayTimeInMills: Int) {
        autoScrolling = true
        scheduleScroll(delayTimeInMills)
    }

    fun stopAutoScroll() {
        autoScrolling = false
        scrollHandler.removeCallbacks(scrollRunnable)
    }

    /** Time between two moves; takes effect from the next scheduled move. */
    fun setInterval(interval: Int) {
        intervalMillis = interval
    }

    fun setCycle(isCycle: Boolean) {
        cycleEnabled = isCycle
    }

    /** Makes the automatic page moves this many times slower than a normal smooth scroll. */
    fun setAutoScrollDurationFactor(factor: Double) {
        durationFactor = factor
        if (durationScroller == null) {
            durationScroller = installDurationScroller()
        }
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    /** Keeps at most one pending move. */
    private fun scheduleScroll(delay: Int) {
        scrollHandler.removeCallbacks(scrollRunnable)
        scrollHandler.postDelayed(scrollRunnable, delay.toLong())
    }

    private fun scrollOnce() {
        val count = adapter?.count ?: 0
        val next = currentItem + 1
        when {
            count <= 1 -> return
            next < count -> {
                // The smooth scroll starts synchronously, so only this move is slowed.
                durationScroller?.factor = durationFactor
                setCurrentItem(next, true)
                durationScroller?.factor = 1.0
            }
            cycleEnabled -> setCurrentItem(0, false)
            else -> stopAutoScroll()
        }
    }

    /** Swaps ViewPager's private scroller for one whose duration can be stretched. */
    private fun installDurationScroller(): DurationScroller? = try {
        val interpolatorField = ViewPager::class.java.getDeclaredField("sInterpolator")
        interpolatorField.isAccessible = true
        val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
        scrollerField.isAccessible = true
        DurationScroller(context, interpolatorField.get(null) as Interpolator?)
            .also { scrollerField.set(this, it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private class DurationScroller(context: Context, interpolator: Interpolator?) :
        Scroller(context, interpolator) {

        var factor = 1.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, (duration * factor).toInt())
        }
    }

    companion object {
        private const val DEFAULT_INTERVAL = 1500
    }
}
