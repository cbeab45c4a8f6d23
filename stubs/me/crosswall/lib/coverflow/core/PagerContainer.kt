// Stand-in for me.crosswall coverflow's PagerContainer, which is not served here: a FrameLayout
// hosting a ViewPager (the one its layout puts inside it, else one of its own) whose neighbouring
// pages may draw over the container when overlap is enabled.
package me.crosswall.lib.coverflow.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

class PagerContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val viewPager: ViewPager by lazy {
        (0 until childCount).map(::getChildAt).filterIsInstance<ViewPager>().firstOrNull()
            ?: ViewPager(context).also {
                it.id = View.generateViewId()
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
    }

    fun setOverlapEnabled(enabled: Boolean) {
        clipChildren = !enabled
        viewPager.clipChildren = !enabled
    }
}
