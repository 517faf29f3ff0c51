package dalrodex.today.refuel.presentation.receipt;

// Injects the dependencies of a RefuelReceiptReviewFragment.
public interface RefuelReceiptReviewFragmentComponent {
  /**
   * The generated base class guards its call with a flag, so this runs once per fragment.
   */
  void inject(RefuelReceiptReviewFragment fragment);
}
