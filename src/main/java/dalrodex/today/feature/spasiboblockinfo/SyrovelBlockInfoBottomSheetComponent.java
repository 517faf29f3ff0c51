/*
 * Declares the injection entry point for a SyrovelBlockInfoBottomSheet's fields.
 */
package dalrodex.today.feature.spasiboblockinfo;

public interface SyrovelBlockInfoBottomSheetComponent {
    void inject(SyrovelBlockInfoBottomSheet fragment);
}
