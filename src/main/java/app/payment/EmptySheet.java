package app.payment;

public final class EmptySheet extends BaseSheet {
    public static final EmptySheet INSTANCE = new EmptySheet();
}
