package app.device.signals;

public final class ReservedHolderU6 {
}
