/*
 * Wraps a string-to-string map with value semantics: two instances are equal and hash alike
 * whenever their maps hold the same entries.
 */
package app.billing.model

class AppFMSAction(val dataAppFMS: Map<String, String>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppFMSAction) return false

        if (dataAppFMS != other.dataAppFMS) return false

        return true
    }

    override fun hashCode(): Int {
        return dataAppFMS.hashCode()
    }

    override fun toString(): String {
        return "AppFMSAction(dataAppFMS=$dataAppFMS)"
    }
}
