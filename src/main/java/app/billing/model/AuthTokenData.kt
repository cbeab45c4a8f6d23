/*
 * Holds the aid and cid strings plus an optional exp, compared field by field; exp is private, so
 * outside code sees it only through toString.
 */
package app.billing.model

class AuthTokenData(
    val aid: String,
    val cid: String,
    private val exp: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthTokenData) return false

        if (aid != other.aid) return false
        if (cid != other.cid) return false
        if (exp != other.exp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = aid.hashCode()
        result = 31 * result + cid.hashCode()
        // A null exp adds 0 to the hash, which matches equals, where two null exp values count as
        // equal.
        result = 31 * result + (exp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthTokenData(aid=$aid, cid=$cid, exp=$exp)"
    }
}
