package app.payment;

/** A payment SDK configuration (DefaultConfig). */
public interface Config {
}
