/*
 * Base view holder that binds one item with optional click callbacks and lets the adapter set the
 * item view's margins, given in dp.
 */
package app.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import client.boonbon.boonbonsdk.utilities.ext.dpToPx

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(
        item: T,
        onItemClick: ((T, Int) -> Unit)? = null,
        onItemLongClick: ((T, Int) -> Unit)? = null,
        position: Int
    )

    fun dpToPx(dp: Int): Int {
        return itemView.context.dpToPx(dp)
    }

    fun setMarginTop(dp: Int) {
        itemView.apply {
            // Each margin setter needs the item view to carry RecyclerView.LayoutParams, as views
            // inflated with a RecyclerView parent do; any other params type throws
            // ClassCastException. Assigning layoutParams back requests a new layout so the changed
            // margin takes effect.
            val lp = layoutParams as RecyclerView.LayoutParams
            lp.topMargin = dpToPx(dp)
            layoutParams = lp
        }
    }

    fun setMarginBottom(dp: Int) {
        itemView.apply {
            val lp = layoutParams as RecyclerView.LayoutParams
            lp.bottomMargin = dpToPx(dp)
            layoutParams = lp
        }
    }

    fun setMarginEnd(dp: Int) {
        itemView.apply {
            val lp = layoutParams as RecyclerView.LayoutParams
            lp.marginEnd = dpToPx(dp)
            layoutParams = lp
        }
    }

    fun setMarginStart(dp: Int) {
        itemView.apply {
            val lp = layoutParams as RecyclerView.LayoutParams
            lp.marginStart = dpToPx(dp)
            layoutParams = lp
        }
    }
}
