/*
 * Builds a vertical list of title and description rows from string pairs, optionally inserting
 * native ad containers. populateRows clears the layout and inflates one row per pair. When
 * rowNumber is given, it asks InAppLab, injected via Koin, for a NATIVE ad unit before and after
 * each row. The two callback classes decide whether a given lookup adds an ad. Rows can either
 * toggle their description between collapsed and expanded or forward taps to a caller action.
 */
package pl.seltatix.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ads.ui.NativeAdContainer
import client.boonbon.boonbonsdk.InAppLab
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import text.util.setVisibleOrInvisible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.seltatix.R

class ListingWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), KoinComponent {
    private val inAppLab: InAppLab by inject()

    /**
     * The ad container is appended at the end of the widget at the moment this runs. It has 16dp
     * margins on the sides and bottom and none on top.
     */
    private fun addRow(dataCurrentIndex: Int) {
        NativeAdContainer(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    this.setMargins(
                        context.dpToPx(16),
                        context.dpToPx(0),
                        context.dpToPx(16),
                        context.dpToPx(16)
                    )
                }
            loadAd(dataCurrentIndex)
            this@ListingWidget.addView(this)
        }
    }

    /**
     * 1000 lines serves as the expanded state. The toggle in populateRows tells the two states
     * apart by checking whether maxLines is exactly 1.
     */
    private fun expandText(view: View) {
        view.findViewById<TextView>(R.id.descriptionTextView).apply {
            maxLines = 1000
            isSingleLine = false
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun collapseText(view: View) {
        view.findViewById<TextView>(R.id.descriptionTextView).apply {
            maxLines = 1
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    fun populateRows(
        pairs: List<Pair<String, String>>,
        hideLessDetails: Boolean = false,
        canAddAdRow: Boolean = false,
        rowNumber: Int? = null,
        dataCurrentIndex: Int = -1,
        actionOnContainerClicked: (() -> Unit)? = null
    ) {
        orientation = VERTICAL
        removeAllViews()
        val size = pairs.size
        pairs.forEachIndexed { index, mode ->

            rowNumber?.let {
                inAppLab.findAdUnitId(
                    "NATIVE",
                    dataCurrentIndex,
                    ItemFirstCallback(it, size, index, this, dataCurrentIndex)
                )
            }

            val currentView: View =
                LayoutInflater.from(context).inflate(R.layout.raw_love_transparent_cont, this, false)
            currentView.findViewById<TextView>(R.id.titleTextView).text = mode.first
            currentView.findViewById<TextView>(R.id.descriptionTextView).text = mode.second

            // Without canAddAdRow, rows get no click handling and keep the layout's own text
            // settings. With hideLessDetails, the dropdown icon is invisible and a tap toggles the
            // description. Otherwise the icon shows and a tap calls actionOnContainerClicked.
            if (canAddAdRow) {
                val viewDrodown = currentView.findViewById<ImageView>(R.id.icLoveEnabled)
                viewDrodown.setVisibleOrInvisible(!hideLessDetails)
                collapseText(currentView)
                currentView.findViewById<FrameLayout>(R.id.containerFrameLayout).setOnClickListener {
                    if (hideLessDetails) {
                        if (currentView.findViewById<TextView>(R.id.descriptionTextView).maxLines == 1) {
                            expandText(currentView)
                        } else
                            collapseText(currentView)
                    } else
                        actionOnContainerClicked?.invoke()
                }
            }
            addView(currentView)

            // Only a rowNumber equal to size passes ItemLastCallback, and then only for the last
            // index, which gives an ad after the final row. For example, three pairs with
            // rowNumber 3.
            rowNumber?.let {
                inAppLab.findAdUnitId(
                    "NATIVE",
                    dataCurrentIndex,
                    ItemLastCallback(it, size, index, this, dataCurrentIndex)
                )
            }

        }
    }

    class ItemFirstCallback(
        val rowNumber: Int,
        val size: Int,
        val index: Int,
        val it: ListingWidget,
        val dataCurrentIndex: Int
    ) :
        (String?) -> Unit {
        /**
         * A null ad unit id adds nothing.
         */
        override fun invoke(s: String?) {
            if (rowNumber < size) {
                if (index == rowNumber) {
                    if (s != null)
                        it.addRow(dataCurrentIndex)
                }
            }
        }
    }

    class ItemLastCallback(
        val rowNumber: Int,
        val size: Int,
        val index: Int,
        val it: ListingWidget,
        val dataCurrentIndex: Int
    ) :
        (String?) -> Unit {
        override fun invoke(s: String?) {
            if (rowNumber == size) {
                if (index == size - 1) {
                    if (s != null)
                        it.addRow(dataCurrentIndex)
                }
            }
        }

    }

}
