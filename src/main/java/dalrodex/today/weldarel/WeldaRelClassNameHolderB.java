package dalrodex.today.weldarel;

public final class WeldaRelClassNameHolderB {
    /**
     * Holds the same class name string as WeldaRelClassNameHolderA.
     */
    public static String targetClassName = "dalrodex.today.weldarel.q";
}
