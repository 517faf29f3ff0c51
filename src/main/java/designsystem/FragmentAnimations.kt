package designsystem

/** The transition of a screen that opens over another: in from the right over the held one, out to the bottom on back. */
object FragmentAnimations {
    val enter = R.anim.enter_from_right
    val exit = R.anim.hold
    val popEnter = R.anim.enter_from_bottom
    val popExit = R.anim.exit_to_bottom
}
