/*
 * Provides one shared DefaultModel instance that adds nothing to BaseModel.
 */
package app.payment;

public final class DefaultModel extends BaseModel {
   public static final DefaultModel INSTANCE = new DefaultModel();
}
