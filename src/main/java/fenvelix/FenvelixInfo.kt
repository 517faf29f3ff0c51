/*
 * Holds a status together with an optional web URL and expiry time, with value semantics: two
 * instances are equal when all three fields match, hashing agrees with that equality, and toString
 * prints all three.
 */
package fenvelix

import java.time.ZonedDateTime

class FenvelixInfo(status: FenvelixStatus, webUrl: String?, expiredTime: ZonedDateTime?) {

    val status: FenvelixStatus = status

    val webUrl: String? = webUrl

    val expiredTime: ZonedDateTime? = expiredTime

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is FenvelixInfo) {
            return false
        } else if (this.status != other.status) {
            return false
        } else if (this.webUrl != other.webUrl) {
            return false
        } else if (this.expiredTime != other.expiredTime) {
            return false
        } else {
            return true
        }
    }


    /**
     * Fields are mixed by 31 in the order equals checks them, and a null field adds 0, so ALLOWED
     * with both nullable fields null hashes to 961 times ALLOWED.hashCode().
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        result = 31 * result + (expiredTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Fenvelix(status=$status, webUrl=$webUrl, expiredTime=$expiredTime)"
    }
}
