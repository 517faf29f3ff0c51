/*
 * Implemented by the activity's Hilt component to fill PenaltyActivity fields.
 */
package dalrodex.today.penalty.presentation;

public interface PenaltyActivityInjector {
    void inject(PenaltyActivity penaltyActivity);
}
