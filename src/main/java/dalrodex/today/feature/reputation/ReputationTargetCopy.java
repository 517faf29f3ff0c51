/*
 * Holds the same class name string as ReputationTargetRef; change both together.
 */
package dalrodex.today.feature.reputation;

public final class ReputationTargetCopy {

    public static String targetClassName = "dalrodex.today.feature.reputation.l";
}
