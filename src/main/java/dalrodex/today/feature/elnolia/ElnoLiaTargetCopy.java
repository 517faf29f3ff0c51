package dalrodex.today.feature.elnolia;

public final class ElnoLiaTargetCopy {

    /**
     * Holds the same class name as ElnoLiaTargetRef, so both strings must be changed
     * together.
     */
    public static String targetClassName = "dalrodex.today.feature.elnolia.e";
}
