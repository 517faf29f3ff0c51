/*
 * Hilt_BonusActivity casts its component to this type to inject a BonusActivity once.
 */
package dalrodex.today.bonus.presentation;

public interface BonusActivityEntryPoint {
    void injectBonusActivity(BonusActivity bonusActivity);
}
