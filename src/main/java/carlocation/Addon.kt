package carlocation

/**
 * The buttons of the finish-location answer; no caller reads them.
 */
class Addon
