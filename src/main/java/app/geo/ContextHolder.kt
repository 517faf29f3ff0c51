/*
 * Returns the SDK Context from DGis.context() through a companion-object function.
 */
package app.geo

import ru.alneria.sdk.Context
import ru.alneria.sdk.DGis

internal interface ContextHolder {

    companion object {
        fun getContext(): Context {
            return DGis.context()
        }
    }
}
