/*
 * Builds a pay wall view that loads subscription products for the plans in a PayWallComponent
 * style, turns their raw period, price and trial fields into display strings, and renders them as
 * selectable cards. Callers first call setupWidgets. It stores the style and the initial
 * selection, loads product details through the injected InAppLab, and hands the formatted,
 * position-ordered list to the caller's action. The caller then passes a list to showPlans to draw
 * it. widgetId picks one of three card layouts (1, 2 and 4), each with its own container and
 * builder. A card click clears every item's isSelected flag, marks the clicked one and passes the
 * list to the action given to showPlans, so any re-render is up to that action.
 */
package client.boonbon.boonbonsdk.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout

import app.billing.model.SubscriptionListingDetails
import app.sdk.core.ColorResources
import app.prefs.DrawableResources
import app.prefs.LayoutIds
import app.prefs.ResourceIds
import app.prefs.ResourceStrings
import app.widget.settings.PayWallComponent
import app.widget.settings.PayWallStyle
import app.widget.settings.WidgetStyleSettingsProduct

import client.boonbon.boonbonsdk.InAppLab
import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import client.boonbon.boonbonsdk.utilities.ext.getColorCompat
import client.boonbon.boonbonsdk.utilities.ext.showToastText

import com.anjlab.android.iab.v3.SkuDetails

import com.google.android.gms.common.annotation.KeepName
import com.google.android.material.card.MaterialCardView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import text.util.alphaColor
import text.util.setVisibleOrInvisible
import text.util.tint

/**
 * Hosts the inflated pay wall layout. As a KoinComponent it resolves InAppLab through Koin's lazy
 * inject, so the lookup happens on first use rather than at construction.
 */
class PayWallWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), KoinComponent {

    private val inAppLab: InAppLab by inject()

    /**
     * Chooses the card layout in showPlans: 1, 2 and 4 each show one container and use one
     * builder. Any other value shows none of those containers and adds no cards.
     */
    var widgetId = 1

    /**
     * Style of the current pay wall, set by extractProductIds. While it is null, plans resolve to
     * an empty id list and the style lookups in setChecked fall back to defaults.
     */
    private var config: PayWallStyle? = null
    /**
     * Index into the position-sorted plans of the plan flagged selected == 1. It marks the initial
     * selection in the loaded listing and places the badge in plan cards.
     */
    private var selectedPos = 0
    /**
     * Callback stored by setupWidgets; it receives the formatted, ordered listing once product
     * details are loaded.
     */
    private lateinit var actionSubscriptionListingDetails: (List<SubscriptionListingDetails>) -> Unit

    companion object {
        /**
         * Clears isSelected on every item in place, since map returns the same objects, then flags
         * the item at pos and hands the list to action.
         */
        private fun onPlanItemClick(
            map: List<SubscriptionListingDetails>,
            pos: Int,
            action: (List<SubscriptionListingDetails>) -> Unit,
            view: View
        ) {
            val newList = map.map {
                it.isSelected = false
                it
            }
            // The caller's list ends with only pos selected: with three items and pos 2, items 0
            // and 1 become false and item 2 true. A pos outside the list throws
            // IndexOutOfBoundsException.
            newList[pos].isSelected = true
            action(newList)
        }

        /**
         * Same in-place selection update as onPlanItemClick, reached from the period cards of
         * layout 2.
         */
        private fun onPeriodItemClick(
            map: List<SubscriptionListingDetails>,
            pos: Int,
            action: (List<SubscriptionListingDetails>) -> Unit,
            view: View
        ) {
            val newList = map.map {
                it.isSelected = false
                it
            }
            newList[pos].isSelected = true
            action(newList)
        }

        /**
         * Same in-place selection update as onPlanItemClick, reached from the trial cards of
         * layout 4.
         */
        private fun onTrialItemClick(
            map: List<SubscriptionListingDetails>,
            pos: Int,
            action: (List<SubscriptionListingDetails>) -> Unit,
            view: View
        ) {
            val newList = map.map {
                it.isSelected = false
                it
            }
            newList[pos].isSelected = true
            action(newList)
        }
    }

    init {
        // Inflates with this widget as root, so the layout's views become its children and the
        // widget's own findViewById calls find them.
        inflate(context, LayoutIds.widget_pay_wall, this)
        // Starts hidden so nothing shows before the plans arrive.
        findViewById<FrameLayout>(ResourceIds.resultFrameLayout).visibility = View.INVISIBLE
    }

    /** Sets up the widget: reads the plan config, loads the product details and passes them to the action. */
    fun setupWidgets(
        widgets: PayWallComponent,
        action: (List<SubscriptionListingDetails>) -> Unit
    ) {
        // Hides the result again on a repeated setup, so old cards do not show while new details
        // load.
        setResultHidden(true)
        // Must be assigned before getSubscriptionListingDetails; the lateinit property is read at the end of
        // getSubscriptionListingDetails and throws if still unset.
        this.actionSubscriptionListingDetails = action
        // Sets config and selectedPos, which getSubscriptionListingDetails reads next. The ids
        // this returns are recomputed there.
        extractProductIds(widgets)
        getSubscriptionListingDetails()
    }

    /** Hides the result layout while the plans load; passing false shows it again. */
    fun setResultHidden(hidden: Boolean) {
        findViewById<FrameLayout>(ResourceIds.resultFrameLayout).setVisibleOrInvisible(!hidden)
    }

    /** Renders one card per plan according to the active widget layout and wires up selection callbacks. */
    fun showPlans(
        map: List<SubscriptionListingDetails>,
        action: (List<SubscriptionListingDetails>) -> Unit
    ) {
        // Only the container for the current widgetId is made visible. Layout 1's container sits
        // inside the result card.
        findViewById<MaterialCardView>(ResourceIds.resultMaterialCardView).setVisibleOrInvisible(
            widgetId == 1
        )
        findViewById<LinearLayout>(ResourceIds.subscribeContLinearLayoutId2).setVisibleOrInvisible(
            widgetId == 2
        )
        findViewById<LinearLayout>(ResourceIds.subscribeContLinearLayoutId4).setVisibleOrInvisible(
            widgetId == 4
        )
        // Clears all three containers, so calling showPlans again replaces the cards instead of
        // appending to them.
        findViewById<LinearLayout>(ResourceIds.subscribeContLinearLayout).removeAllViews()
        findViewById<LinearLayout>(ResourceIds.subscribeContLinearLayoutId2).removeAllViews()
        findViewById<LinearLayout>(ResourceIds.subscribeContLinearLayoutId4).removeAllViews()

        // The builders use total to treat the last card differently, for its margin and its
        // divider.
        val total = map.size
        map.forEachIndexed { pos, item ->
            when (widgetId) {
                1 -> addPlanItem(map, pos, action, item, total)
                2 -> addPeriodItem(map, pos, action, item, total)
                4 -> addTrialItem(map, pos, action, item, total)
            }
        }
        // Shows the result only after every card has been added.
        setResultHidden(false)
    }

    /** Loads product details for the configured plans, orders them like the plans and passes them to the action. */
    private fun getSubscriptionListingDetails() {
        // Sorted by position, like extractProductIds. With no config or no plans the id list is
        // empty, which leads to the empty-result toast below.
        val ids = config?.plans?.sortedWith(ListingComparator())?.map { it.id } ?: listOf()
        val list = inAppLab.getProductDetails(ids)
        // On an empty result the action is never called, so the result layout stays hidden from
        // setupWidgets.
        if (list.isEmpty()) {
            context.showToastText(context.getString(ResourceStrings.error_sky_empty))
            return
        }
        val subs: MutableList<SubscriptionListingDetails> = mutableListOf()
        for (detail in list) {
            // The period is read by index: character 1 is the count and character 2 is the unit
            // code. For example, "P1M" gives "1 " followed by the month label.
            val tags = detail.subscriptionPeriod
            val period = "${tags[1]} ${getPeriodLabel(tags[2])}"
            // Builds "<amount><currency>/<unit label>". For example, "4,00 €" loses ",00" to give
            // "4 €". The first whitespace-separated token, "4", is the amount. Removing it and all
            // whitespace leaves "€", and an 'M' unit yields "4€/" plus the month label.
            val priceText = detail.priceText.replace(",00", "")
            val price = priceText.replace("\\s+".toRegex(), "@")
                .split("@").first().let {
                    "$it${priceText.replace(it, "").replace("\\s+".toRegex(), "")}/${
                        getPeriodLabel(
                            detail.subscriptionPeriod[2]
                        )
                    }"
                }
            var periodTrial4: String? = null
            var periodTrial: String? = null
            var periodTrialNum: String? = null
            val productId = detail.productId
            val splitHTList = detail.subscriptionFreeTrialPeriod
            // Trial strings are built only when a free trial period is present. Otherwise all
            // three trial fields stay null, which hides the trial text in the trial and plan
            // cards.
            if (splitHTList != null && splitHTList.isNotEmpty()) {
                // The trial period is read by index like the subscription period. For example,
                // "P7D" gives "7-" plus the day label, formatted together with the price by the
                // pay_wall_trial_with_price resource.
                periodTrial4 =
                    context.getString(
                        ResourceStrings.pay_wall_trial_with_price,
                        "(${splitHTList[1]}-${
                            getPeriodLabel(
                                splitHTList[2]
                            )
                        }", price
                    )
                periodTrial =
                    context.getString(
                        ResourceStrings.pay_wall_trial_period,
                        "${splitHTList[1]}-${getPeriodLabel(splitHTList[2])}"
                    )
                // Keeps only the count character of the trial period.
                periodTrialNum = "${splitHTList[1]}"
            }
            subs.add(
                SubscriptionListingDetails(
                    productId,
                    period,
                    price,
                    periodTrial,
                    periodTrial4,
                    periodTrialNum,
                    weight = getPeriodOrder(detail.subscriptionPeriod[2])
                )
            )
        }
        // Reorders the listings to follow ids, matching each one by sqy. first throws
        // NoSuchElementException if an id has no listing.
        val orderedSubscriptionList = ids.map { id ->
            subs.first { it.sqy == id }
        }
        // selectedPos was computed over plans sorted by position, the same order as ids, so it
        // points at the same plan here.
        orderedSubscriptionList[selectedPos].isSelected = true
        actionSubscriptionListingDetails(orderedSubscriptionList)
    }

    /** Stores the style, records the initially selected plan and returns the plan ids sorted by position. */
    fun extractProductIds(
        widgetsConfig: PayWallComponent
    ): List<String>? {
        config = widgetsConfig.style
        val plans = config?.plans?.sortedWith(PlanComparator())
        // indexOfFirst picks the first plan with selected == 1. A null plans list gives 0.
        selectedPos =
            plans?.indexOfFirst { it.selected == 1 }
                ?: 0
        // Returns null when the style has no plans.
        return plans?.map { it.id }
    }

    /** Builds a period card; clicking it fires the selection callback with the updated listing. */
    @SuppressLint("SetTextI18n")
    fun addPeriodItem(
        map: List<SubscriptionListingDetails>,
        pos: Int,
        action: (List<SubscriptionListingDetails>) -> Unit,
        item: SubscriptionListingDetails,
        total: Int
    ) {
        // Inflated with the container as parent but not attached. This gives it LinearLayout
        // params that the cast below can use, and addView at the end attaches it.
        val viewItem = LayoutInflater.from(context).inflate(
            LayoutIds.item_pay_wall_period,
            findViewById(ResourceIds.subscribeContLinearLayoutId2), false
        )
        // Every card except the last gets a 20 dp bottom margin.
        if (pos != total - 1) {
            (viewItem.layoutParams as LinearLayout.LayoutParams).setMargins(
                0, 0, 0, viewItem.context.dpToPx(20)
            )
        }
        // Splits the listing's price, e.g. "4€/month" gives price "€", digit "4" and
        // period "month".
        val figure = item.price.split("/")
        val period = figure[1]
        // Removing digits and spaces leaves the currency, and removing that currency from the
        // amount part leaves the digits. The split above needs a '/' in the price.
        val price = figure[0].replace("[0-9 ]".toRegex(), "")
        val digit = figure[0].replace(price, "")

        // The year image and its extra row show only when the period part equals the literal
        // "year".
        viewItem.findViewById<ImageView>(ResourceIds.rowYearImageView)
            .setVisibleOrInvisible(period == "year")
        viewItem.findViewById<LinearLayout>(ResourceIds.linearLayout2)
            .setVisibleOrInvisible(period == "year")
        // Only "month", "year" and "week" fill in the texts. Any other period leaves them as
        // inflated.
        when (period) {
            "month" -> {
                viewItem.findViewById<TextView>(ResourceIds.rowMonthPriceTextView).text =
                    "$digit$price / ${viewItem.context.getString(ResourceStrings.pay_wall_per_month)}"
                viewItem.findViewById<TextView>(ResourceIds.rowDescriptionTextView).text =
                    viewItem.context.getString(ResourceStrings.pay_wall_month_description)

            }
            "year" -> {
                // Integer division gives the per-month figure and truncates: "48" gives 4, and
                // "50" also gives 4.
                val calc = digit.toInt() / 12

                viewItem.findViewById<TextView>(ResourceIds.rowYearPriceTextView).text =
                    "$digit$price / ${viewItem.context.getString(ResourceStrings.pay_wall_per_year)}"
                viewItem.findViewById<TextView>(ResourceIds.rowMonthPriceTextView).text =
                    "$calc$price / ${viewItem.context.getString(ResourceStrings.pay_wall_per_month)}"
                viewItem.findViewById<TextView>(ResourceIds.rowDescriptionTextView).text =
                    viewItem.context.getString(ResourceStrings.pay_wall_year_description)
            }
            "week" -> {
                viewItem.findViewById<TextView>(ResourceIds.rowMonthPriceTextView).text =
                    "$digit$price / ${viewItem.context.getString(ResourceStrings.pay_wall_per_week)}"
                viewItem.findViewById<TextView>(ResourceIds.rowDescriptionTextView).text =
                    viewItem.context.getString(ResourceStrings.pay_wall_week_description)
            }
        }
        val selectedRadioButton = viewItem.findViewById<AppCompatRadioButton>(ResourceIds.rowRadioButton)
        // The radio button reflects the item's isSelected flag.
        selectedRadioButton.isChecked = item.isSelected

        val selectedButton = viewItem.findViewById<View>(ResourceIds.rowContainerLayout)
        // The whole row container reacts to clicks, not only the radio button.
        selectedButton.setOnClickListener {
            onPeriodItemClick(
                map,
                pos,
                action,
                it
            )
        }
        findViewById<LinearLayout>(ResourceIds.subscribeContLinearLayoutId2).addView(viewItem)
    }

    /** Builds a trial card; clicking it fires the selection callback with the updated listing. */
    @SuppressLint("SetTextI18n")
    fun addTrialItem(
        map: List<SubscriptionListingDetails>,
        pos: Int,
        action: (List<SubscriptionListingDetails>) -> Unit,
        item: SubscriptionListingDetails,
        total: Int
    ) {
        val viewItem = LayoutInflater.from(context).inflate(
            LayoutIds.item_pay_wall_trial,
            findViewById(ResourceIds.subscribeContLinearLayoutId4), false
        )
        // The trial text is set only when periodTrial4 exists, while its visibility follows
        // periodTrial. getSubscriptionListingDetails sets both fields together.
        item.periodTrial4?.let { periodTrial4 ->
            viewItem.findViewById<TextView>(ResourceIds.raw4TextTrialRadioButtonTextView).text = periodTrial4
        }
        viewItem.findViewById<TextView>(ResourceIds.raw4TextTrialRadioButtonTextView).setVisibleOrInvisible(
            item.periodTrial != null
        )
        viewItem.findViewById<TextView>(ResourceIds.raw4PriceTextView).text = item.price
        // Applies the style's selected or unselected colors through the setChecked extension
        // below.
        viewItem.setChecked(item.isSelected)
        viewItem.findViewById<View>(ResourceIds.raw4ContainerLayout).setOnClickListener {
            onTrialItemClick(
                map,
                pos,
                action,
                it
            )
        }
        findViewById<LinearLayout>(ResourceIds.subscribeContLinearLayoutId4).addView(viewItem)
    }

    /** Builds a plan card with badge, period, price and trial; clicking it fires the callback. */
    fun addPlanItem(
        map: List<SubscriptionListingDetails>,
        pos: Int,
        action: (List<SubscriptionListingDetails>) -> Unit,
        item: SubscriptionListingDetails,
        total: Int
    ) {
        val viewItem = LayoutInflater.from(context).inflate(
            LayoutIds.item_pay_wall_plan,
            findViewById(ResourceIds.subscribeContLinearLayout), false
        )
        // Clicks on the card body mark this plan as selected through onPlanItemClick.
        viewItem.findViewById<ConstraintLayout>(ResourceIds.subscribeConstraintLayout).setOnClickListener {
            onPlanItemClick(map, pos, action, it)
        }
        // The badge marks the plan at selectedPos from the config, not the current isSelected
        // flag, so it stays on the same card when another card is picked.
        viewItem.findViewById<FrameLayout>(ResourceIds.subscribeHitFrameLayout).setVisibleOrInvisible(
            pos == selectedPos
        )
        // Selected cards take the configured card color with its alpha, and others use the default
        // background. Without a cardStyle no background color is set.
        config?.cardStyle?.let {
            viewItem.findViewById<ConstraintLayout>(ResourceIds.subscribeConstraintLayout).setBackgroundColor(
                if (item.isSelected) {
                    alphaColor(it.alpha, it.color)
                } else {
                    viewItem.context.getColorCompat(
                        ColorResources.pay_wall_card_background
                    )
                }
            )
        }
        listOf(
            viewItem.findViewById<TextView>(ResourceIds.subscribePeriodTextView),
            viewItem.findViewById<TextView>(ResourceIds.subscribePriceTextView),
            viewItem.findViewById<TextView>(ResourceIds.subscribePriceSubTextView),
        ).forEach {
            // Period, price and trial texts follow the same rule: the style color when selected,
            // the default text color otherwise, and no change without a textStyle.
            config?.textStyle?.let { textStyle ->
                it.setTextColor(
                    if (item.isSelected) {
                        alphaColor(textStyle.alpha, textStyle.color)
                    } else {
                        viewItem.context.getColorCompat(
                            ColorResources.pay_wall_text
                        )
                    }
                )
            }
        }
        viewItem.findViewById<TextView>(ResourceIds.subscribePeriodTextView).text = item.period
        viewItem.findViewById<TextView>(ResourceIds.subscribePriceTextView).text = item.price
        item.periodTrial?.let {
            viewItem.findViewById<TextView>(ResourceIds.subscribePriceSubTextView).text = it
        }
        // The trial line shows only when periodTrial has text.
        viewItem.findViewById<TextView>(
            ResourceIds.subscribePriceSubTextView
        ).setVisibleOrInvisible(
            !(item.periodTrial.isNullOrEmpty())
        )
        // The divider is hidden under the last card.
        viewItem.findViewById<View>(ResourceIds.dividerSubscribeView).setVisibleOrInvisible(pos != total - 1)
        // The badge text is empty when the config has none.
        viewItem.findViewById<TextView>(ResourceIds.subscribeHitTextView).text = config?.badgeText ?: ""
        config?.badgeStyle?.let {
            viewItem.findViewById<TextView>(ResourceIds.subscribeHitTextView).setBackgroundColor(
                alphaColor(it.alpha, it.color)
            )
        }
        findViewById<LinearLayout>(ResourceIds.subscribeContLinearLayout).addView(viewItem)
    }

    /** Localized label for a subscription period unit code (D, W, M or Y). */
    fun getPeriodLabel(period: Char): String = when (period) {
        'D' -> context.getString(ResourceStrings.pay_wall_day)
        'W' -> context.getString(ResourceStrings.pay_wall_week)
        'M' -> context.getString(ResourceStrings.pay_wall_month)
        'Y' -> context.getString(ResourceStrings.pay_wall_year)
        else -> ""
    }

    /** Sort order of a period unit code; longer periods come first. */
    fun getPeriodOrder(it: Char) = when (it) {
        'D' -> 3
        'W' -> 2
        'M' -> 1
        'Y' -> 0
        else -> 1000
    }

    /** Maps the plan widget style onto the selected and unselected card backgrounds and radio tints. */
    @KeepName
    @Keep
    private fun View.setChecked(isChecked: Boolean) {
        // Falls back to full opacity and fixed default colors when the config or either style is
        // missing.
        val selectedColor =
            alphaColor(
                config?.selectedStyle?.alpha ?: 1.0f,
                config?.selectedStyle?.color ?: "#6CC5F7"
            )
        val unselectedColor = alphaColor(
            config?.unselectedStyle?.alpha ?: 1.0f,
            config?.unselectedStyle?.color
                ?: "#DADADA"
        )
        // findViewById here is called on the item view, so it finds the card's own frame and radio
        // button.
        findViewById<FrameLayout>(ResourceIds.raw4FrameLayout).setBackgroundResource(
            if (isChecked) DrawableResources.pay_wall_selected_background else DrawableResources.pay_wall_unselected_background
        )
        val bg = findViewById<FrameLayout>(
            ResourceIds.raw4FrameLayout
        ).background
        // Tints the drawable just set by setBackgroundResource, so the resource must be set first.
        bg.tint(if (isChecked) selectedColor else unselectedColor)
        findViewById<FrameLayout>(
            ResourceIds.raw4FrameLayout
        ).background = bg
        // Tints the radio button with the same color as the background, then sets its checked
        // state.
        val selectedRadioButton = findViewById<RadioButton>(ResourceIds.raw4RadioButton)
        selectedRadioButton.buttonTintList = ColorStateList.valueOf(
            if (isChecked) {
                selectedColor
            } else {
                unselectedColor
            }
        )
        selectedRadioButton.isChecked = isChecked
    }

    /**
     * Orders plans by position. Items must be WidgetStyleSettingsProduct, or the casts throw
     * ClassCastException.
     */
    private class ListingComparator<T> : Comparator<T> {
        override fun compare(item1: T, item2: T): Int {
            return compareValues(
                (item1 as WidgetStyleSettingsProduct).position,
                (item2 as WidgetStyleSettingsProduct).position
            )
        }
    }

    /**
     * Same position ordering as ListingComparator, used by extractProductIds. Because both sort
     * the same way, selectedPos matches the order of the ids.
     */
    private class PlanComparator<T> : Comparator<T> {
        override fun compare(item1: T, item2: T): Int {
            return compareValues(
                (item1 as WidgetStyleSettingsProduct).position,
                (item2 as WidgetStyleSettingsProduct).position
            )
        }
    }
}
