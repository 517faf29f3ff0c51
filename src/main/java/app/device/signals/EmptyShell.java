package app.device.signals;

public final class EmptyShell {
}
