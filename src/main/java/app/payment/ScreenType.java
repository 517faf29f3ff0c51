package app.payment;

public interface ScreenType {

}
