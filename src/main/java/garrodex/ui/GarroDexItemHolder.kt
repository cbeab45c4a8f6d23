/*
 * Binds one word row: it sets the text, forwards card taps along with the item and its position,
 * and shows the itemGarroDexView element only on the last row.
 */
package garrodex.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.ViewIds
import text.util.setHiddenKeepSpace
import app.ui.base.BaseViewHolder

class GarroDexItemHolder(itemView: View, val itemCount: Int) :
    BaseViewHolder<String>(itemView) {

    override fun bind(
        item: String,
        onItemClick: ((String, Int) -> Unit)?,
        onItemRemoved: ((String, Int) -> Unit)?,
        position: Int
    ) {
        itemView.findViewById<TextView>(ViewIds.textWordGarroDex).text = item
        itemView.findViewById<ConstraintLayout>(ViewIds.cardGarroDex).setOnClickListener {
            onItemClick?.invoke(item, position)
        }
        // itemCount is the list size when the adapter was built; with 5 items only position 4
        // keeps this view visible, and the other rows hide it while keeping its space.
        itemView.findViewById<View>(ViewIds.itemGarroDexView)
            .setHiddenKeepSpace(itemCount - 1 != position)
    }
}
