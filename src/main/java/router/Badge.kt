package router

/**
 * The callback that [FragmentRouter.showFragment] hands to the fragment it shows; no member of it is
 * called in the tree.
 */
interface Badge
