package app.payment;

public final class EmptyHolder2 extends BaseHolder {
    public static final EmptyHolder2 INSTANCE = new EmptyHolder2();
}
