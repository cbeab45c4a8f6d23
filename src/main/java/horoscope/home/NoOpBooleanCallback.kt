/*
 * Boolean callback that ignores its argument, for APIs that require a callback when no reaction is
 * wanted.
 */
package horoscope.home

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // do nothing
    }
}
