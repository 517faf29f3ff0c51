package app.payment;

public interface ScreenMarker {
}
