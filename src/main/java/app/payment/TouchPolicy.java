package app.payment;

public interface TouchPolicy {

}
