/*
 * Immutable payload that says whether a result view is needed; it is both an EventPayload and a
 * SetStateEvent, and instances are compared by that single flag.
 */
package app.payment;

public final class IsResultViewEnabledByMerchant implements EventPayload, SetStateEvent {
    public final boolean resultViewNeeded;

    public IsResultViewEnabledByMerchant(boolean resultViewNeeded) {
        this.resultViewNeeded = resultViewNeeded;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IsResultViewEnabledByMerchant)) {
            return false;
        }
        IsResultViewEnabledByMerchant isResultViewEnabledByMerchant = (IsResultViewEnabledByMerchant) other;
        return this.resultViewNeeded == isResultViewEnabledByMerchant.resultViewNeeded;
    }

    /**
     * Gives 1 for true and 0 for false, which matches equals, so payloads with the same flag land
     * in the same bucket of a hash-based set or map.
     */
    public int hashCode() {
        return this.resultViewNeeded ? 1 : 0;
    }

    public String toString() {
        return "IsResultViewEnabledByMerchant(resultViewNeeded=" + this.resultViewNeeded + ")";
    }
}
