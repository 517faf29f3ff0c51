package app.payment;

/** Maps payment SDK errors (DefaultErrorMapper). */
public interface ErrorMapper {
}
