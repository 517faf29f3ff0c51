package dalrodex.today.earlybird.create

// Function reference to EarlyBirdBookInfoViewModel.onDataLoadError; its result is discarded.
internal class DataLoadErrorReference(private val model: EarlyBirdBookInfoViewModel) :
    Function1<Throwable, Unit> {
   /**
    * Whatever the view model's handler returns is discarded, as the type returns Unit.
    */
   override fun invoke(error: Throwable) {
      this.model.onDataLoadError(error);
   }
}
