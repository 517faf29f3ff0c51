package app.payment;

/** A kind of event that an EventListener resolves (UnbindSource). */
public interface EventKind {
}
