package app.payment;

public interface ViewMarker {
}
