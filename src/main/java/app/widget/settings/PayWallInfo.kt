package app.widget.settings

/** A paywall: the components it shows, in order. */
class PayWallInfo(var components: List<PayWallComponent>? = null) {

    /** A paywall read from JSON without components gets an empty list. */
    fun prepare(): PayWallInfo {
        if (components == null) components = emptyList()
        return this
    }
}
