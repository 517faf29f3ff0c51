/*
 * Immutable value holding a bonus count, a switcher flag and a zero-order flag. equals, hashCode
 * and toString all use the three fields.
 */
package app.payment;

public final class SyrovelButtonState {

    public final boolean isZeroOrder;
    public final int bonuses;
    public final boolean isSwitcherOn;

    public SyrovelButtonState(int bonuses, boolean isSwitcherOn, boolean isZeroOrder) {
        this.bonuses = bonuses;
        this.isSwitcherOn = isSwitcherOn;
        this.isZeroOrder = isZeroOrder;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyrovelButtonState)) {
            return false;
        }
        SyrovelButtonState syrovelButtonState = (SyrovelButtonState) obj;
        // Two states are equal only when all three fields match, which keeps equals consistent
        // with hashCode.
        return this.bonuses == syrovelButtonState.bonuses && this.isSwitcherOn == syrovelButtonState.isSwitcherOn && this.isZeroOrder == syrovelButtonState.isZeroOrder;
    }

    public int hashCode() {
        // Computes (bonuses*31 + switcher)*31 + zeroOrder, with each flag as 0 or 1. For 5
        // bonuses, switcher on and zero order off: (155+1)*31 + 0 = 4836.
        int bonusesHash = Integer.hashCode(this.bonuses) * 31;
        int switcher = this.isSwitcherOn ? 1 : 0;
        // The ternary leaves the flag value unchanged at 0 or 1.
        int partial = (bonusesHash + (switcher != 0 ? 1 : switcher)) * 31;
        int zeroOrder = this.isZeroOrder ? 1 : 0;
        return partial + (zeroOrder == 0 ? zeroOrder : 1);
    }

    public String toString() {
        return "SyrovelButtonState(bonuses=" + this.bonuses + ", isSwitcherOn=" + this.isSwitcherOn + ", isZeroOrder=" + this.isZeroOrder + ')';
    }
}
