package input.mode

/**
 * Written (in no file): what [InputModeHolder] overrides, the input mode it holds.
 */
interface InputModeProvider {
    val inputMode: InputMode
}
