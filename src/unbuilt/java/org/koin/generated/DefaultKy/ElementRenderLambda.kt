/*
 * Captures a set of arguments so the call can run later as a two-argument function. invoke
 * forwards every captured value, together with the received first argument, to showColumnWay.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.d_2
import m3.g3_2
import m3.l_2

class ElementRenderLambda(
    val `$changed`: Int,
    val `$changed1`: Int,
    val `$backgroundColor`: Long,
    val `$contentColor`: Long,
    val `$borderColor`: Long,
    val `$modifier`: e_2,
    val `$shape`: d_2,
    val `$title`: String,
    val `$subtitle`: String?,
    val `$description`: String?,
    val `$onClick`: (Any) -> Unit,
    val `$style`: Click,
    val `$enabled`: Boolean,
) : (l_2?, Int) -> Unit {
    override fun invoke(p1: l_2?, p2: Int) {
        val `$composer` = p1
        // $changed is passed with its lowest bit forced on by "or 1", while $changed1 is passed
        // without that change. The received Int p2 is not used.
        showColumnWay(g3_2.a(`$changed` or 1), g3_2.a(`$changed1`), 
         `$backgroundColor`, 
         `$contentColor`, 
         `$borderColor`, 
         `$composer`, 
         `$modifier`, 
         `$shape`, 
         `$title`, 
         `$subtitle`, 
         `$description`, 
         `$onClick`, 
         `$style`, 
         `$enabled`)
    }
}
