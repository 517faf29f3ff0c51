package app.payment;

public final class UpdateCheckBoxAgreementStatus extends BaseCardState {
    public final boolean isChecked;

    public UpdateCheckBoxAgreementStatus(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof UpdateCheckBoxAgreementStatus)) {
                return false;
            } else {
                UpdateCheckBoxAgreementStatus temp = (UpdateCheckBoxAgreementStatus) other;
                if (this.isChecked != temp.isChecked) {
                    return false;
                }
            }
        }

        return true;
    }

    public final int hashCode() {
        return this.isChecked ? 1 : 0;
    }

    public final String toString() {
        return "UpdateCheckBoxAgreementStatus(isChecked=" + this.isChecked + ")";
    }
}
