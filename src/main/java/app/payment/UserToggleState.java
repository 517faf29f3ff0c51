/*
 * Immutable value holding whether a toggle is enabled, with equality, hashing and text all based
 * on that single flag.
 */
package app.payment;

public final class UserToggleState extends UserToggle {
    public final boolean enabled;

    public UserToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UserToggleState)) {
            return false;
        }
        UserToggleState other = (UserToggleState) object;
        return this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0, so equal instances share a hash code.
        int enabled = this.enabled ? 1 : 0;
        if (enabled != 0) {
            return 1;
        }
        return enabled;
    }

    @Override
    public final String toString() {
        return "IsEnabledByUser(value=" + this.enabled + ")";
    }
}
