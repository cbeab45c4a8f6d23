/*
 * Pager adapter that shows zodiac icons, optionally with a name and a period text under each. In
 * infinite mode the page count is Int.MAX_VALUE and each position wraps onto the list with modulo,
 * so the signs repeat endlessly. Every page is inflated fresh in instantiateItem, added to the
 * container and returned as its own key, which isViewFromObject matches by equality and
 * destroyItem removes again.
 */
package ads.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.resources2.ViewIds
import app.palm.model.ZodiacData
import text.util.setVisibleOrInvisible
import pl.seltatix.R

class ZodiacIconsPagerAdapter(private val imageResId: List<ZodiacData>, private val imageSize: Int, private val infinite: Boolean, private val showNames: Boolean) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * In both modes the list must not be empty once pages are instantiated, because position % 0
     * throws.
     */
    override fun getCount(): Int = if (infinite) Int.MAX_VALUE else imageResId.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.raw_pager_horoscope, container, false)
        // With 12 signs, position 25 maps to index 1, the same sign as position 1.
        val n = position % imageResId.size
        view.findViewById<ImageView>(ViewIds.iconImageView).apply {
            setImageResource(imageResId[n].iconId)
        }

        // The icon is forced into a square of imageSize pixels on each side, whatever size the
        // layout declares.
        view.findViewById<ImageView>(ViewIds.iconImageView).apply {
            val layoutParams = view.findViewById<ImageView>(ViewIds.iconImageView).layoutParams as LinearLayout.LayoutParams
            layoutParams.width = imageSize
            layoutParams.height = imageSize
            setLayoutParams(layoutParams)
        }
        view.findViewById<TextView>(ViewIds.nameTextView).setVisibleOrInvisible(showNames)
        view.findViewById<TextView>(ViewIds.periodTextView).setVisibleOrInvisible(showNames)

        // The texts are filled only when they are shown; hidden pages skip the string lookup.
        if (showNames) {
            view.findViewById<TextView>(ViewIds.nameTextView).text = view.resources.getString(imageResId[n].nameId)
            view.findViewById<TextView>(ViewIds.periodTextView).text = imageResId[n].periodText
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast requires the root of raw_pager_horoscope to be a LinearLayout.
        container.removeView(obj as LinearLayout)
    }

}
