/*
 * Adds a left-edge swipe panel from the Slidr library to the data-bound fragments of
 * BaseDualSharedFragment. Subclasses supply the view to slide. The panel is attached again on
 * every resume, and its handle is kept in slidrInterface.
 */
package app.horoscope.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.model.SlidrListener
import com.r0adkll.slidr.model.SlidrPosition
import text.util.logDebug
import pl.seltatix.common.BaseViewModel

abstract class BaseSlidingFragment<VM : BaseViewModel, VDB : ViewDataBinding> : BaseDualSharedFragment<VM, VDB>() {
    var slidrInterface: SlidrInterface? = null
    override val bindingVariable: Int = 6
    /**
     * The panel is attached only after the superclass onResume has run, so the slidable view is read
     * at that point.
     */
    override fun onResume() {
        super.onResume()
        attachSlidingPanel()
    }
    abstract fun getSlidableView(): View?

    fun attachSlidingPanel(){
        // When getSlidableView returns null, nothing is attached and slidrInterface keeps whatever
        // it held before.
        getSlidableView()?.run {
            // Slidr.replace wraps this single view instead of an activity window, so only this
            // view moves with the swipe.
            slidrInterface = Slidr.replace(this, SlidrConfig.Builder().listener(object: SlidrListener {
                override fun onSlideStateChanged(state: Int) { logDebug("onSlideStateChanged = $state") }

                override fun onSlideChange(percent: Float) { }
                override fun onSlideOpened() { logDebug("onSlideOpened") }
                override fun onSlideClosed(): Boolean { logDebug("onSlideClosed"); return false }
            }).position(SlidrPosition.LEFT).build())
        }
    }
}
