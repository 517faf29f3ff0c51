/*
 * Immutable UserToggle that holds one merchant flag and is compared by value: two instances are
 * equal exactly when their enabled flags match.
 */
package app.payment;

public final class IsEnabledByMerchant extends UserToggle {
    public final boolean enabled;

    public IsEnabledByMerchant(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IsEnabledByMerchant)) {
            return false;
        }
        IsEnabledByMerchant isEnabledByMerchant = (IsEnabledByMerchant) other;
        return this.enabled == isEnabledByMerchant.enabled;
    }

    /**
     * Maps true to 1 and false to 0, so equal flags always share a hash, as equals requires.
     */
    public int hashCode() {
        return this.enabled ? 1 : 0;
    }

    public String toString() {
        return "IsEnabledByMerchant(value=" + this.enabled + ")";
    }
}
