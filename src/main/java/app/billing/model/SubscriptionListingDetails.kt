/*
 * Describes one subscription offer for display: a product key, period, price, optional trial and
 * button texts, a private weight and a selection flag. Every field, including the mutable noTrial,
 * trial and isSelected, feeds equals and hashCode.
 */
package app.billing.model

class SubscriptionListingDetails(
    val sqy: String,
    val period: String,
    val price: String,
    val periodTrial: String?,
    val periodTrial4: String?,
    val textToButton: String?,
    var noTrial: String? = null,
    var trial: String? = null,
    private val weight: Int,
    var isSelected: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionListingDetails) return false

        if (sqy != other.sqy) return false
        if (period != other.period) return false
        if (price != other.price) return false
        if (periodTrial != other.periodTrial) return false
        if (periodTrial4 != other.periodTrial4) return false
        if (textToButton != other.textToButton) return false
        if (noTrial != other.noTrial) return false
        if (trial != other.trial) return false
        if (weight != other.weight) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * noTrial, trial and isSelected can change after construction. Changing one while the object
     * is in a hash-based set, or is a map key, changes its hash, so it can no longer be found
     * there.
     */
    override fun hashCode(): Int {
        var result = sqy.hashCode()
        result = 31 * result + period.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (periodTrial?.hashCode() ?: 0)
        result = 31 * result + (periodTrial4?.hashCode() ?: 0)
        result = 31 * result + (textToButton?.hashCode() ?: 0)
        result = 31 * result + (noTrial?.hashCode() ?: 0)
        result = 31 * result + (trial?.hashCode() ?: 0)
        // weight adds its raw Int, and isSelected adds 1 or 0 rather than a Boolean hash. For
        // example, weight 3 with isSelected true gives 31 * (31 * prev + 3) + 1.
        result = 31 * result + weight
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SubscriptionListingDetails(" +
                "sqy=$sqy, " +
                "period=$period, " +
                "price=$price, " +
                "periodTrial=$periodTrial, " +
                "periodTrial4=$periodTrial4, " +
                "textToButton=$textToButton, " +
                "noTrial=$noTrial, " +
                "trial=$trial, " +
                "weight=$weight, " +
                "isSelected=$isSelected)"
    }
}
