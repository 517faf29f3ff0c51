package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/** An ELK widget that the user can click: its click holds where the click leads. */
interface ELKOffer : ELKData {
    val click: Click?
}
