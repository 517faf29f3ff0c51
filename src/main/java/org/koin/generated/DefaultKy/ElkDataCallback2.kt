/*
 * Forwards data to the wrapped callback, replacing any non-null click with a copy whose isElk is
 * true.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

class ElkDataCallback2(val callback: (ELKData, Click?) -> Unit) : (ELKData, Click?) -> Unit{
    override fun invoke(data: ELKData, click: Click?) {
        callback(data, click?.copy(isElk = true))
    }

}
