/*
 * Three consecutive integer ids in public static fields that any code can reassign.
 */
package dalrodex.today.feature.b2b;

/**
 * Android resource ids.
 */
public final class B2bResourceIds {
  public static int primaryId = 2131230920;

  public static int secondaryId = 2131230921;

  public static int tertiaryId = 2131230922;
}
