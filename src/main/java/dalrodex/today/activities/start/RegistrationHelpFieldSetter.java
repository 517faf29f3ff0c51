/*
 * Assigns the injected session use case directly into RegistrationHelpActivity's package-visible
 * session field.
 */
package dalrodex.today.activities.start;

import app.legacy.BlockingGetSessionIdUseCase;

public final class RegistrationHelpFieldSetter {
  public static void setSession(RegistrationHelpActivity instance, BlockingGetSessionIdUseCase session) {
    instance.session = session;
  }
}
