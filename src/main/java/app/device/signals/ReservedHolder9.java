package app.device.signals;

/**
 * Has no members.
 */
public final class ReservedHolder9 {
}
