/*
 * Holds the class name string that ReputationTargetCopy repeats; keep them equal.
 */
package dalrodex.today.feature.reputation;

public final class ReputationTargetRef {

    public static String targetClassName = "dalrodex.today.feature.reputation.l";
}
