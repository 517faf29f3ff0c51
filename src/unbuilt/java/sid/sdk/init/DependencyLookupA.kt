/*
 * Resolves one shared l1IIIIII1I instance from the container returned by llllllllllllIl.do_(), and
 * logs the request first. It looks in the registry from I1IIIIII.do_ and reuses the first matching
 * object in the list from llllllllllIl.if_. If there is none, it builds one with the factory that
 * llllllllllIl.do_ maps to the class and adds it to that list. If any of this throws, the same
 * lookup is repeated on the registry from llIllIllll.do_, and a failure there reaches the caller.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.I1IIIIII
import org.koin.generated.DefaultKy.IIIIIII1IIIII
import org.koin.generated.DefaultKy.IIIIIl1I1IIIIII
import org.koin.generated.DefaultKy.l1IIIIII1I
import org.koin.generated.DefaultKy.lIllIll
import org.koin.generated.DefaultKy.llIllIllll
import org.koin.generated.DefaultKy.llllllllllIl
import org.koin.generated.DefaultKy.llllllllllllIl

object DependencyLookupA : () -> Any {
    override fun invoke(): Any {
        val container = llllllllllllIl.do_()
        lIllIll.do_("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + l1IIIIII1I::class, null, 12)
        // runCatching captures any throwable from the first registry, including IIIIIII1IIIII. A
        // failure therefore moves to the second registry instead of leaving the method.
        val result = runCatching {
            val registry = I1IIIIII.do_(container)
            val instance = llllllllllIl.if_(registry).filterIsInstance<l1IIIIII1I>().firstOrNull() ?: run {
                val factory = llllllllllIl.do_(registry).get(
                    l1IIIIII1I::class
                )
                // A missing factory and a factory that returns null both end in IIIIIII1IIIII,
                // with a message built from the class's simple name.
                val created = factory?.invoke() ?: throw IIIIIII1IIIII(
                    llllllllllIl.do__2(l1IIIIII1I::class.simpleName)
                )
                // Storing the new object is what lets the first-match check above find it on the
                // next call. Without this step, every call would build a fresh instance.
                llllllllllIl.if_(registry).add(created)
                created
            }
            // A factory result is typed Any, so this safe cast is what guards the created branch.
            instance as? l1IIIIII1I ?: throw IIIIIII1IIIII(
                llllllllllIl.do__2(l1IIIIII1I::class.simpleName)
            )
        }
        // The retry path builds its error message from the Java class through IIIIIl1I1IIIIII.do_,
        // not from the simple name.
        if (result.exceptionOrNull() != null) {
            // При ошибке повторяем поиск в другом реестре контейнера
            val registry = llIllIllll.do_(container, container)
            val instance = llllllllllIl.if_(registry).filterIsInstance<l1IIIIII1I>().firstOrNull() ?: run {
                val factory = llllllllllIl.do_(registry).get(
                    l1IIIIII1I::class
                )
                val created = factory?.invoke() ?: throw IIIIIII1IIIII(
                    IIIIIl1I1IIIIII.do_(l1IIIIII1I::class.java)
                )
                llllllllllIl.if_(registry).add(created)
                created
            }
            return instance as? l1IIIIII1I ?: throw IIIIIII1IIIII(
                IIIIIl1I1IIIIII.do_(l1IIIIII1I::class.java)
            )
        }
        // This line is reached only on success, so getOrThrow returns the instance.
        return result.getOrThrow()
    }
}
