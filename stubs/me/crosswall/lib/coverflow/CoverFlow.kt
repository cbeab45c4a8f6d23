// Stand-in for me.crosswall coverflow's CoverFlow, which is not served here: sets the pager's page
// margin and a page transformer that shrinks each page by `scale` as it moves one page away from
// the centre and shifts it by `spaceSize` pixels towards the centre.
package me.crosswall.lib.coverflow

import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.min

class CoverFlow private constructor(pager: ViewPager, scale: Float, pagerMargin: Int, spaceSize: Float) {
    init {
        pager.pageMargin = pagerMargin
        pager.setPageTransformer(false, ViewPager.PageTransformer { page, position ->
            val offset = min(abs(position), 1f)
            page.scaleX = 1f - scale * offset
            page.scaleY = 1f - scale * offset
            page.translationX = -spaceSize * position
        })
    }

    class Builder {
        private var pager: ViewPager? = null
        private var scale = 0f
        private var pagerMargin = 0
        private var spaceSize = 0f

        fun with(pager: ViewPager) = apply { this.pager = pager }
        fun scale(scale: Float) = apply { this.scale = scale }
        fun pagerMargin(pagerMargin: Int) = apply { this.pagerMargin = pagerMargin }
        fun spaceSize(spaceSize: Float) = apply { this.spaceSize = spaceSize }
        fun build() = CoverFlow(requireNotNull(pager), scale, pagerMargin, spaceSize)
    }
}
