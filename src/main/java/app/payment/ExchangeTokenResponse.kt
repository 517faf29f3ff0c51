/*
 * Holds the four fields of an exchange-token response, and any of them may be null. Equality
 * compares all four fields, and hashCode folds them with the multiplier 31, so equal instances
 * hash alike.
 */
package app.payment

class ExchangeTokenResponse(
    val exchangeToken: String?,
    val scope: List<*>?,
    val tokenType: String?,
    val expiresIn: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangeTokenResponse) return false
        if (this.exchangeToken != other.exchangeToken) return false
        // Lists compare element by element in order, so the same scopes in a different order count
        // as unequal.
        if (this.scope != other.scope) return false
        if (this.tokenType != other.tokenType) return false
        if (this.expiresIn != other.expiresIn) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so with every field null the hash stays 0 through all four steps.
        var result = exchangeToken?.hashCode() ?: 0
        result = 31*result + (scope?.hashCode() ?: 0)
        result = 31*result + (tokenType?.hashCode() ?: 0)
        result = 31*result + (expiresIn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExchangeTokenResponse(exchangeToken=$exchangeToken, scope=$scope, tokenType=$tokenType, expiresIn=$expiresIn)"
    }
}
