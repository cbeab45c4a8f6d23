/*
 * Binds one ZodiacData into a row of the sign picker. A tap on the image reports the item, and the
 * image is resized to a square of imageSize pixels. The name and period texts are filled in but
 * kept hidden, so each row shows only its icon.
 */
package garrorio.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.palm.model.ZodiacData
import app.resources2.ViewIds
import app.ui.base.BaseViewHolder
import text.util.setHiddenKeepSpace

class LoveMatchItemViewHolder(
    itemView: View,
    val imageSize: Int,
) : BaseViewHolder<ZodiacData>(itemView) {


    override fun bind(
        data: ZodiacData,
        clickListener: ((ZodiacData, Int) -> Unit)?,
        pairClickListener: ((ZodiacData, Int) -> Unit)?,
        position: Int,
    ) {
        itemView.findViewById<ImageView>(ViewIds.zodiacImageView).setOnClickListener {
            // A position of 0 is always reported, whatever position was bound.
            clickListener?.invoke(data, 0)
        }
        itemView.findViewById<ImageView>(ViewIds.zodiacImageView).setImageResource(data.iconId)
        // The cast requires the image's parent to be a LinearLayout; with any other parent it
        // throws ClassCastException.
        itemView.findViewById<ImageView>(ViewIds.zodiacImageView).layoutParams =
            (itemView.findViewById<ImageView>(ViewIds.zodiacImageView).layoutParams as LinearLayout.LayoutParams).apply {
                height = imageSize
                width = imageSize
            }
        itemView.findViewById<TextView>(ViewIds.nameTextView).setHiddenKeepSpace(hide = true)
        itemView.findViewById<TextView>(ViewIds.periodTextView).setHiddenKeepSpace(hide = true)

        // Both texts get their values even though they stay hidden.
        itemView.findViewById<TextView>(ViewIds.nameTextView).text = itemView.resources.getString(data.nameId)
        itemView.findViewById<TextView>(ViewIds.periodTextView).text = data.periodText
    }
}
