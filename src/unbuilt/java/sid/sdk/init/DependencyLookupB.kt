/*
 * Fetches the single lllll1lllllll instance from the container given by llllllllllllIl.do_(),
 * after logging the request. The first attempt uses the registry from I1IIIIII.do_. It returns the
 * first lllll1lllllll already in that registry's list, or else calls the factory registered for
 * the class and appends the result so later calls find it. Any throwable in that attempt switches
 * to the registry from llIllIllll.do_, where the same steps run without a catch.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.I1IIIIII
import org.koin.generated.DefaultKy.IIIIIII1IIIII
import org.koin.generated.DefaultKy.IIIIIl1I1IIIIII
import org.koin.generated.DefaultKy.lIllIll
import org.koin.generated.DefaultKy.llIllIllll
import org.koin.generated.DefaultKy.lllll1lllllll
import org.koin.generated.DefaultKy.llllllllllIl
import org.koin.generated.DefaultKy.llllllllllllIl

object DependencyLookupB : () -> Any {
    override fun invoke(): Any {
        val container = llllllllllllIl.do_()
        lIllIll.do_("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + lllll1lllllll::class, null, 12)
        // Every exception thrown inside this block is held in the Result, including the one for a
        // missing factory. None of them escapes before the retry runs.
        val result = runCatching {
            val registry = I1IIIIII.do_(container)
            val instance = llllllllllIl.if_(registry).filterIsInstance<lllll1lllllll>().firstOrNull() ?: run {
                val factory = llllllllllIl.do_(registry).get(
                    lllll1lllllll::class
                )
                // The error is the same whether no factory is registered for the class or the
                // factory returns null.
                val created = factory?.invoke() ?: throw IIIIIII1IIIII(
                    llllllllllIl.do__2(lllll1lllllll::class.simpleName)
                )
                // Appending here is what keeps the instance shared: the next call's
                // filterIsInstance finds this object and skips the factory.
                llllllllllIl.if_(registry).add(created)
                created
            }
            // The value coming from the factory is Any, so a wrong type also fails here with
            // IIIIIII1IIIII.
            instance as? lllll1lllllll ?: throw IIIIIII1IIIII(
                llllllllllIl.do__2(lllll1lllllll::class.simpleName)
            )
        }
        // Exceptions from this second lookup are not caught, so they go straight to the caller.
        if (result.exceptionOrNull() != null) {
            // При ошибке повторяем поиск в другом реестре контейнера
            val registry = llIllIllll.do_(container, container)
            val instance = llllllllllIl.if_(registry).filterIsInstance<lllll1lllllll>().firstOrNull() ?: run {
                val factory = llllllllllIl.do_(registry).get(
                    lllll1lllllll::class
                )
                val created = factory?.invoke() ?: throw IIIIIII1IIIII(
                    IIIIIl1I1IIIIII.do_(lllll1lllllll::class.java)
                )
                llllllllllIl.if_(registry).add(created)
                created
            }
            return instance as? lllll1lllllll ?: throw IIIIIII1IIIII(
                IIIIIl1I1IIIIII.do_(lllll1lllllll::class.java)
            )
        }
        // Only a successful first attempt gets here, so this returns its value.
        return result.getOrThrow()
    }
}
