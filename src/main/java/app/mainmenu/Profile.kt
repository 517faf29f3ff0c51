/*
 * Holds a user's names, phone, email and balance, with value equality over all five fields, a
 * matching hash code and a readable string form.
 */
package app.mainmenu

class Profile(val firstName: String?, val lastName: String?, val phone: String, val email: String, val balance: Balance) {

    /**
     * Equality checks the same fields that hashCode combines, so equal profiles always produce
     * equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Profile) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (phone != other.phone) return false
        if (email != other.email) return false
        if (balance != other.balance) return false
        return true
    }

    override fun hashCode(): Int {
        // A null name hashes as 0, and each later field multiplies the running result by 31 first,
        // so field order affects the hash.
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + phone.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + balance.hashCode()
        return result
    }

    override fun toString(): String {
        return "Profile(firstName=$firstName, lastName=$lastName, phone=$phone, email=$email, balance=$balance)"
    }
}
