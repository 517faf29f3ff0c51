// Stand-in for the map SDK's audio driver settings, which `sound/SoundGlobal` asks the native engine for (the engine
// is not shipped): a handle of the engine.
package ru.alneria.sdk.sound

import ru.alneria.sdk.NativeObject

class AudioDriverSettings internal constructor(nativePtr: Long) : NativeObject(nativePtr)
