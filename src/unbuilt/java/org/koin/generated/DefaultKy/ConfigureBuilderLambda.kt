package org.koin.generated.DefaultKy

import g5.e0_2
import g5.j_2
import g5.l0

/**
 * A stateless singleton, so one instance serves every builder passed in.
 */
object ConfigureBuilderLambda : Function1<e0_2, Unit> {
    override fun invoke(builder: e0_2) {
        builder.l0(j_2.b.a())
    }
}
