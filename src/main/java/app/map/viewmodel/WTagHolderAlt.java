package app.map.viewmodel;

public final class WTagHolderAlt {
    // Name of class zt.w, used as a lookup key.
    public static String tag = "zt.w";
}
