package app.billing.model

class SharedAction(val isUpdateUI: Boolean? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedAction) return false

        if (isUpdateUI != other.isUpdateUI) return false

        return true
    }

    override fun hashCode(): Int {
        // A null isUpdateUI hashes to 0, so the default instance hashes to 0.
        return isUpdateUI.hashCode()
    }

    override fun toString(): String {
        return "SharedAction(isUpdateUI=$isUpdateUI)"
    }
}
