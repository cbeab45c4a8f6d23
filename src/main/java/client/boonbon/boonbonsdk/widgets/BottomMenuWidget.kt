/*
 * Bottom navigation bar that swaps each item's icon between unselected and selected drawables and
 * slides a gradient line under the chosen item. setupItems must be called after the menu is
 * filled. It stores the line colours, adds the line view and gives every item its unselected icon.
 * It also installs the selection listener. That listener notifies the caller unless
 * ignoreNextSelection is set, moves the line to the chosen index, unchecks any other checked item
 * and restores its icon, and then gives the chosen item its selected icon.
 */
package client.boonbon.boonbonsdk.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView

import client.boonbon.boonbonsdk.utilities.ext.dpToPx
import client.boonbon.boonbonsdk.utilities.ext.getColorCompat

class BottomMenuWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {
    private var startColor: Int? = null
    private var endColor: Int? = null
    private lateinit var lineView: View
    /**
     * While true, the next selection moves the line and swaps icons without calling
     * onItemSelected, and the listener then clears the flag.
     */
    private var ignoreNextSelection = false

    /**
     * The line width is always a fifth of the screen width, whatever the item count, so 1080 px
     * gives 216 px. y equals top minus height in pixels, so the line's bottom sits at top dp: at
     * density 3, a top of 56 and a height of 2 give 168 − 6 = 162.
     */
    private fun addLineView(height: Int, top: Int): Int {
        val screenWidth: Int = resources.displayMetrics.widthPixels
        val itemWidth = screenWidth / 5
        val view = View(context)
        val itemHeight = context.dpToPx(height)
        val lineParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
        view.layoutParams = lineParams
        val dpTop = context.dpToPx(top)
        view.y = (dpTop - context.dpToPx(height)).toFloat()
        // Without both colour resources the line gets no background.
        if (startColor != null && endColor != null) {
            view.background = createGradient(context.getColorCompat(startColor!!), context.getColorCompat(endColor!!))
        }
        lineView = view
        addView(view)
        return itemWidth
    }

    private fun createGradient(startColor: Int, endColor: Int): GradientDrawable {
        return GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)
        )
    }

    var selectedIcons: Map<Int, Int> = emptyMap()
    var unselectedIcons: Map<Int, Int> = emptyMap()

    fun setupItems(
        listSelectedDrawable: Map<Int, Int> = emptyMap(),
        listUnSelectedDrawable: Map<Int, Int> = emptyMap(),
        lineTop: Int = 0,
        lineHeight: Int = 0,
        startColorRes: Int? = null,
        endColorRes: Int? = null,
        onItemSelected: (Int) -> Unit
    ) {
        startColor = startColorRes
        endColor = endColorRes
        val itemWidth = addLineView(lineHeight, lineTop)
        // A null tint list lets the drawables show their own colours instead of the bar's tint.
        itemIconTintList = null
        selectedIcons = listSelectedDrawable
        unselectedIcons = listUnSelectedDrawable
        for (index: Int in 0 until menu.size()) {
            val menuItem = menu.getItem(index)
            // getValue throws NoSuchElementException for any item id missing from the unselected
            // map, so that map must cover every menu item.
            menuItem.icon = ContextCompat.getDrawable(context, listUnSelectedDrawable.getValue(menuItem.itemId))
        }
        setOnNavigationItemSelectedListener { selectedItem ->
            if (!ignoreNextSelection) {
                onItemSelected(selectedItem.itemId)
            }
            ignoreNextSelection = false
            for (index: Int in 0 until menu.size()) {
                val menuItem = menu.getItem(index)
                if (menuItem.itemId == selectedItem.itemId) {
                    // With 216 px items, the item at index 2 puts the line at x = 432.
                    lineView.x = itemWidth.toFloat() * index
                }
                if (menuItem.isChecked && menuItem.itemId != selectedItem.itemId) {
                    menuItem.isChecked = false
                    // The id is checked in the selected map but the icon is read from the
                    // unselected map, so the id must be present in both.
                    if (listUnSelectedDrawable.isNotEmpty() && listSelectedDrawable.containsKey(menuItem.itemId)) menuItem.icon =
                        ContextCompat.getDrawable(
                            context, listUnSelectedDrawable.getValue(menuItem.itemId)
                        )
                }
            }
            if (listSelectedDrawable.isNotEmpty() && listSelectedDrawable.containsKey(selectedItem.itemId)) selectedItem.icon = ContextCompat.getDrawable(
                context, listSelectedDrawable.getValue(selectedItem.itemId)
            )
            // Returning true lets the view show this item as selected.
            true
        }
    }
}
