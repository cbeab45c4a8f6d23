/*
 * Holds a string id and two Int fields, position and selected, compared by value.
 */
package app.widget.settings

class WidgetStyleSettingsProduct(
    val id: String,
    val position: Int,
    val selected: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetStyleSettingsProduct) return false

        if (id != other.id) return false
        if (selected != other.selected) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // The hash combines id, then selected, then position. For an id hash h, selected 1 and
        // position 2, the result is 961h + 33.
        result = 31 * result + selected
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "WidgetStyleSettingsProduct(id=$id, selected=$selected, position=$position)"
    }
}
