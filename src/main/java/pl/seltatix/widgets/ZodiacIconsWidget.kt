/*
 * A cover-flow pager of zodiac icons. Construction only inflates the layout, and the pager is
 * usable only after setupPager runs. That method builds the adapter from the zodiac date list
 * minus its first entry, applies the cover-flow scaling and margin, and wires the touch and
 * page-selection callbacks. It then moves to the starting page last, once the adapter and
 * listeners are in place.
 */
package pl.seltatix.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.horoscope.notify.addPageChangeListener
import app.horoscope.notify.addPageSelectedListener
import app.palm.model.ZodiacDates.zodiacDates
import ads.ui.ZodiacIconsPagerAdapter
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import me.crosswall.lib.coverflow.CoverFlow
import me.crosswall.lib.coverflow.core.PagerContainer
import pl.seltatix.R

class ZodiacIconsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var indexListener: (Int) -> Unit

    init {
        inflate(context, R.layout.zodiac_icons, this)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupPager(
        signIndex: Int,
        translationFactor: Float,
        pageMargin: Int,
        widgetHeight: Int,
        infinityScroll: Boolean,
        first: Boolean,
        callback: (Boolean) -> Unit,
        parameterizedAction: (Int) -> Unit
    ) {
        indexListener = parameterizedAction
        findViewById<PagerContainer>(R.id.pagerContainer).setOverlapEnabled(true)

        // The first entry of the list is left out of the pager
        val zodiacDates = zodiacDates.subList(1, zodiacDates.size)

        val viewPager = findViewById<PagerContainer>(R.id.pagerContainer).viewPager

        // Reports whether the touch ended, without consuming the event
        viewPager.setOnTouchListener { _, event ->
            when (event.action) {
                // Only ACTION_UP reports true; every other action, including ACTION_CANCEL,
                // reports false.
                MotionEvent.ACTION_UP -> callback.invoke(true)
                else -> callback.invoke(false)
            }
            false
        }

        // The adapter gets the trimmed list, so pager position 0 is the entry originally at index
        // 1. signIndex below counts from that trimmed list.
        viewPager.adapter = ZodiacIconsPagerAdapter(
            zodiacDates,
            widgetHeight,
            infinityScroll,
            first
        )

        CoverFlow.Builder()
            .with(viewPager)
            .scale(translationFactor)
            .pagerMargin(viewPager.resources.dpToPx(pageMargin))
            .spaceSize(0f)
            .build()

        // Turning clipping off lets the neighbouring, scaled pages draw outside the pager's
        // bounds.
        viewPager.clipChildren = false
        // Keeps up to 15 pages on each side of the current one alive instead of recreating them
        // while scrolling.
        viewPager.offscreenPageLimit = 15

        viewPager.addPageChangeListener { }

        // Each selected position is passed straight to the caller's action.
        viewPager.addPageSelectedListener { parameterizedAction.invoke(it) }
        viewPager.currentItem = signIndex
    }

}
