package app.map.viewmodel;

public final class CTagHolder {
    // Name of class zt.c, used as a lookup key.
    public static String tag = "zt.c";
}
