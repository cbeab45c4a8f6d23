/*
 * Shows a centered info dialog for one photo state. The state is passed as a string in the
 * fragment arguments and rebuilt in bindView. The dialog then fills a swipeable image pager with
 * tabs, a title and a description. The hand side picks the image list and the page picks the
 * zodiac info. That one image list drives both the pager adapter and the arrow toggling in the
 * page listener, so their page counts always match.
 */
package pl.seltatix.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import client.boonbon.boonbonsdk.common.SdkBaseDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import app.palm.model.ZodiacInfo
import app.palm.photo.PhotoViewState
import app.resources2.ViewIds
import app.horoscope.ui.adapter.InfoLinesPagerAdapter
import pl.seltatix.R
import text.util.setHiddenKeepSpace
import text.util.toJson

class DialogInfo : SdkBaseDialog() {

    override val layoutId = R.layout.dialog_info

    override val gravity = Gravity.CENTER

    companion object {
        fun show(activity: FragmentActivity?, dataPhotoState: PhotoViewState.DataPhotoState) {
            if (activity?.supportFragmentManager != null) {
                DialogInfo().apply {
                    // The state travels as the string from toJson under the key "DataPhotoState",
                    // which bindView reads back with Gson into the same class.
                    arguments = bundleOf("DataPhotoState" to dataPhotoState.toJson())
                }.show(activity.supportFragmentManager, DialogPalm::class.java.name)
            }
        }
    }

    override fun bindView(view: View) {
        arguments?.also { b ->
            b.getString("DataPhotoState")?.also { v ->
                val dataPhotoState = Gson().fromJson(v, PhotoViewState.DataPhotoState::class.java)
                // If the arguments, the string or the parsed object is missing, nothing is bound,
                // the close listener is not set and the dialog stays cancelable.
                dataPhotoState?.let {
                    isCancelable = false

                    view.findViewById<TextView>(ViewIds.closeTextView)
                        .setOnClickListener { dismiss() }

                    bindPhotoState(it, view)
                }
            }
        }
    }

    private fun bindPhotoState(dataPhotoState: PhotoViewState.DataPhotoState, parent: View) {
        val leftHand = dataPhotoState.isLeftHand()
        val zodiacInfo = ZodiacInfo.of(dataPhotoState.page)
        // A left hand reads the left-hand images and anything else reads the right-hand ones. This
        // list is the only source for both the pager pages and the arrow ranges.
        val imageList =
            if (leftHand) zodiacInfo.leftHandImages() else zodiacInfo.rightHandImages()

        parent.findViewById<ViewPager>(ViewIds.infoViewPager).adapter = InfoLinesPagerAdapter(imageList)
        // The adapter is set first so setupWithViewPager can build one tab per page from it.
        // Passing true lets the tabs rebuild if the adapter's data changes.
        parent.findViewById<TabLayout>(ViewIds.infoTabLayout).setupWithViewPager(parent.findViewById(ViewIds.infoViewPager), true)
        parent.findViewById<ViewPager>(ViewIds.infoViewPager)
            .addOnPageChangeListener(TabPageChangeListener(parent, imageList, parent.findViewById(ViewIds.infoTabLayout)))

        // Starts on the first page, which the arrow ranges treat as having no left arrow.
        parent.findViewById<ViewPager>(ViewIds.infoViewPager).currentItem = 0


        parent.findViewById<TextView>(ViewIds.infoTitleTextView).text = getString(zodiacInfo.titleRes())
        parent.findViewById<TextView>(ViewIds.infoDescriptionTextView).text = getString(zodiacInfo.descriptionRes())

    }

    /**
     * Extends the tab layout's own page listener, and uses the list only for its size when working
     * out the arrow ranges.
     */
    private class TabPageChangeListener(
        private val parent: View,
        private val list: List<Int>,
        tabLayout: TabLayout
    ) :
        TabLayout.TabLayoutOnPageChangeListener(tabLayout) {

        /**
         * Keeps the tab indicator in sync through super, then toggles the arrows. With 3 pages,
         * page 0 shows the right arrow and hides the left, page 2 the reverse, page 1 shows both.
         * With one page both ranges are empty, so both are hidden.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Right arrow: shown on every page except the last.
            parent.findViewById<ImageView>(ViewIds.icBackRightImageView).setHiddenKeepSpace(position !in 0..list.size - 2)
            // Left arrow: shown on every page except the first.
            parent.findViewById<ImageView>(ViewIds.icBackLeftImageView).setHiddenKeepSpace(position !in 1..list.size - 1)
        }
    }

}
