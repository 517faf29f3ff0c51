/*
 * Injection hook that Hilt_ElnoLiaBottomSheet casts its generated component to when attached.
 */
package dalrodex.today.feature.elnolia;

public interface ElnoLiaInjector {

    void injectElnoLiaBottomSheet(ElnoLiaBottomSheet bottomSheet);
}
