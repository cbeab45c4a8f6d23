/*
 * Pager adapter with one page per drawable id in imagesLeft; each page inflates the info-line
 * layout and puts the matching image into its image view.
 */
package app.horoscope.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.resources2.ViewIds
import pl.seltatix.R

class InfoLinesPagerAdapter(
        private val imagesLeft: List<Int>
) : PagerAdapter() {

    override fun getCount(): Int = imagesLeft.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching so the page can be added to the container on the next lines
        // and returned as the page key.
        val itemView = inflater.inflate(R.layout.raw_dialod_info_line, container, false)
        itemView.findViewById<ImageView>(ViewIds.dialogInfoLineImageView).setImageResource(imagesLeft[position])
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ImageView)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself, so a page matches its view by identity.
        return view == obj
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }
}
