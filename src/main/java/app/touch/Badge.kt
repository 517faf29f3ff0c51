package app.touch

/**
 * The touch event that `TouchHandler.onTouchEvent`/`onHoverEvent` receive and `TouchEvent` implements (its name as the
 * first commit's files spell it; written bare: no caller reads a member of it).
 */
interface Badge
