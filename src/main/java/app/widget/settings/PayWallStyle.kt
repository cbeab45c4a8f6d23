package app.widget.settings

/** Plans and colours of a plan component. */
data class PayWallStyle(
    val plans: List<WidgetStyleSettingsProduct>? = null,
    val badgeText: String? = null,
    val cardStyle: WidgetStyleColor? = null,
    val textStyle: WidgetStyleColor? = null,
    val badgeStyle: WidgetStyleColor? = null,
    val selectedStyle: WidgetStyleColor? = null,
    val unselectedStyle: WidgetStyleColor? = null
)
