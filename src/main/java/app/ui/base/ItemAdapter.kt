/*
 * Generic RecyclerView adapter over a list. onCreateViewHolder inflates the layout returned by
 * obtainLayout and wraps it with holderFactory. onBindViewHolder binds the item with the click
 * callbacks and then sets margins that depend on its position.
 */
package app.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class ItemAdapter<T : Any>(
    @LayoutRes val layoutId: Int = 0,
    var items: List<T>,
    var topMargin: Pair<Int, Int>? = null,
    var bottomMargin: Pair<Int, Int>? = null,
    var startMargin: Pair<Int, Int>? = null,
    var endMargin: Pair<Int, Int>? = null,
    var holderFactory: (View) -> BaseViewHolder<T>,
    var onItemClick: ((T, Int) -> Unit)? = null,
    var onItemLongClick: ((T, Int) -> Unit)? = null
) : RecyclerView.Adapter<BaseViewHolder<T>>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(items[position], onItemClick, onItemLongClick, position)

        // Margins are reapplied on every bind because holders are recycled across positions. Each
        // pair holds an edge value and an inner value. With topMargin 16 to 8, row 0 gets 16 dp
        // and later rows get 8 dp. Bottom and end use the second value only on the last row. A
        // one-item list gets the edge value on every side.
        topMargin?.let {
            holder.setMarginTop(if (position == 0) it.first else it.second)
        }

        bottomMargin?.let {
            holder.setMarginBottom(if (position == itemCount - 1) it.second else it.first)
        }

        endMargin?.let {
            holder.setMarginEnd(if (position == itemCount - 1) it.second else it.first)
        }

        startMargin?.let {
            holder.setMarginStart(if (position == 0) it.first else it.second)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val itemView = createItemView(parent,viewType)
        return holderFactory(itemView)
    }

    open fun obtainLayout(viewType: Int): Int = layoutId

    fun createItemView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(parent?.context)
            .inflate(obtainLayout(viewType), parent, false)
    }
}
