/*
 * Binds a fixed owner to an optional two-argument click callback, so a null callback makes clicks
 * do nothing.
 */
package org.koin.generated.DefaultKy

class ListItemClickLambda(
    private val onItemClick: ((ELKUserInfoMini, Click) -> Unit)?,
    private val owner: ELKUserInfoMini,
) : (Click) -> Unit {
    override fun invoke(click: Click) {
        onItemClick?.invoke(owner, click)
    }
}
