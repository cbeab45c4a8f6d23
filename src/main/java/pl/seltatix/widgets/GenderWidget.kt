/*
 * Shows three gender options from a layout and keeps one highlighted. genderData holds the
 * selected option, and its contenerId is matched against each TextView id to choose checked or
 * normal colours and backgrounds. bind must run before any click, since it sets genderData and the
 * view list. Each click replaces genderData, reports it to the callback, then restyles all three
 * views.
 */
package pl.seltatix.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.palm.model.GenderData
import pl.seltatix.R
import pl.seltatix.data.models.Const

class GenderWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private lateinit var genderData: GenderData

    init {
        inflate(context, R.layout.gender_list_cont, this)
    }

    private lateinit var genderViews: List<TextView>

    /**
     * genderDataDefault decides which option is highlighted at first. An id that matches none of
     * the three leaves them all unchecked.
     */
    fun bind(genderDataDefault: GenderData, action: (GenderData) -> Unit) {
        genderData = genderDataDefault
        genderViews = listOf(
            findViewById(R.id.authGenderMaleTextView),
            findViewById(R.id.authGenderFemaleTextView),
            findViewById(R.id.authGenderOtherTextView)
        )
        genderViews.forEach {
            it.updateViewState()
            it.setOnClickListener { view -> view.onGenderClicked(action) }
        }
    }

    /**
     * An unknown view id yields GenderData(-1, -1), which matches no view, so every option shows
     * as unchecked after the click.
     */
    private fun View.onGenderClicked(onGenderSelected: (GenderData) -> Unit) {
        this.id.let {
            genderData = when (it) {
                R.id.authGenderMaleTextView -> GenderData(it, Const.GENDER_MALE)
                R.id.authGenderFemaleTextView -> GenderData(it, Const.GENDER_FEMALE)
                R.id.authGenderOtherTextView -> GenderData(it, Const.GENDER_OTHER)
                else -> GenderData(-1, -1)
            }
            onGenderSelected.invoke(genderData)
            genderViews.forEach { view -> view.updateViewState() }
        }
    }

    private fun TextView.updateViewState() {
        setTextColor(ContextCompat.getColor(context, if (this.id == genderData.contenerId) R.color.black else R.color.white))
        setBackgroundResource(if (this.id == genderData.contenerId) R.drawable.bg_gender_item_checked else R.drawable.bg_gender_item_normal)
    }

}
