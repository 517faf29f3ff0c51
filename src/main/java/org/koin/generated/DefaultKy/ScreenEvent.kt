package org.koin.generated.DefaultKy

/** An event of an ELK screen (a widget shown, clicked or failed), handled by the screen's owner. */
interface ScreenEvent
