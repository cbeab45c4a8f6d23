package app.widget.settings

/** A colour "#RRGGBB" with its opacity from 0 to 1. */
data class WidgetStyleColor(val color: String = "#FFFFFF", val alpha: Float = 1.0f)
