/*
 * Defines the Loading state as a StateBase subclass with a shared instance. Equality is by type,
 * and the constant hash matches that equality.
 */
package org.koin.generated.DefaultKy;

public final class LoadingState extends StateBase {
   public static final LoadingState INSTANCE = new LoadingState();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof LoadingState;
      }
   }

   @Override
   public final int hashCode() {
      return 1014610055;
   }

   @Override
   public final String toString() {
      return "Loading";
   }

   public LoadingState() {
      super(0);
   }
}
