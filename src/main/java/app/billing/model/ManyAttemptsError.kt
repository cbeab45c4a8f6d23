/*
 * A Throwable carrying a private retryAfter value. Unlike plain Throwables, instances with equal
 * retryAfter compare equal and hash alike, whatever their stack traces or messages.
 */
package app.billing.model

class ManyAttemptsError(
    private val retryAfter: Long
) : Throwable() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManyAttemptsError) return false

        if (retryAfter != other.retryAfter) return false

        return true
    }

    override fun hashCode(): Int {
        return retryAfter.hashCode()
    }

    override fun toString(): String {
        return "ManyAttemptsError(retryAfter=$retryAfter)"
    }
}
