/*
 * Holds seven optional identifiers, one an Int account id and the rest strings, with value
 * equality over all of them. Any field may be null; two nulls compare equal and a null adds 0 to
 * the hash.
 */
package app.billing.model

class QueryParameterId(
    val queryParameterId: String?,
    val ad_id: String?,
    val acc_id: Int?,
    val queryParameterS1: String?,
    val queryParameterS2: String?,
    val queryParameterS3: String?,
    val queryParameterS4: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryParameterId) return false

        // Fields are checked in declaration order, and the first mismatch returns false.
        if (queryParameterId != other.queryParameterId) return false
        if (ad_id != other.ad_id) return false
        if (acc_id != other.acc_id) return false
        if (queryParameterS1 != other.queryParameterS1) return false
        if (queryParameterS2 != other.queryParameterS2) return false
        if (queryParameterS3 != other.queryParameterS3) return false
        if (queryParameterS4 != other.queryParameterS4) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash. For example, with only acc_id
        // = 5 set, the result goes 0, 0, 5, 155, 4805, 148955, 4617605.
        var result = queryParameterId?.hashCode() ?: 0
        result = 31 * result + (ad_id?.hashCode() ?: 0)
        result = 31 * result + (acc_id?.hashCode() ?: 0)
        result = 31 * result + (queryParameterS1?.hashCode() ?: 0)
        result = 31 * result + (queryParameterS2?.hashCode() ?: 0)
        result = 31 * result + (queryParameterS3?.hashCode() ?: 0)
        result = 31 * result + (queryParameterS4?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints every field by name, with a null field shown as the text null.
        return "QueryParameterId(" +
                "queryParameterId=$queryParameterId, " +
                "ad_id=$ad_id, " +
                "acc_id=$acc_id, " +
                "queryParameterS1=$queryParameterS1, " +
                "queryParameterS2=$queryParameterS2, " +
                "queryParameterS3=$queryParameterS3, " +
                "queryParameterS4=$queryParameterS4)"
    }


}
