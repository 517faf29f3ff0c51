package app.payment;

/** A toggle, set by the merchant (IsEnabledByMerchant) or the user (UserToggleState). */
public abstract class UserToggle {
}
