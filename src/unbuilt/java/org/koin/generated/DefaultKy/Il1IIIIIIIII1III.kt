/*
 * Resolves five dependencies in a fixed order, each from the scope held in do_, and returns them
 * as one llllllll1lll built in that order. For each type it logs the request under the tag "DI
 * CONTAINER". It then reuses an instance already stored in the container, or builds one with the
 * factory registered for that class and stores it so later calls share it. A failure while
 * resolving any dependency stops the whole call, and instances stored for earlier ones stay in
 * their containers.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

/**
 * do_ is the scope passed to both I1IIIIII.do_ and llIllIllll.do_; each lookup reads it again, but
 * as a val it is the same object for all five.
 */
class Il1IIIIIIIII1III(
    @JvmField val do_: I1IIIIII
) : Lambda<llllllll1lll>(0), Function0<llllllll1lll> {
    // Each dependency is looked up in the scope's own container first; on any failure the
    // container returned by llIllIllll is searched instead.
    override fun invoke(): llllllll1lll {
        val scope1 = this.do_
        // Every lookup is logged before any container is touched, whether or not an instance
        // already exists.
        lIllIll.do_(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${IIIIIIIllIIIIIIII::class}",
            null,
            12
        )
        // runCatching turns any throwable from this block, including one thrown by the factory
        // itself, into a failure that sends the lookup to the fallback container.
        val firstDependency = runCatching {
            val container = I1IIIIII.do_(scope1)
            // The first stored object of the requested type wins, so if several match, the
            // earliest added one is returned.
            var instance = llllllllllIl.if_(container).firstOrNull { it is IIIIIIIllIIIIIIII }
            if (instance == null) {
                // The factory map is keyed by KClass; a missing key and a factory that returns
                // null both end in IIIIIII1IIIII with a message made from the simple class name.
                val factory = llllllllllIl.do_(container)[IIIIIIIllIIIIIIII::class] as Function0<*>?
                instance = factory?.invoke()
                    ?: throw IIIIIII1IIIII(llllllllllIl.do__2(IIIIIIIllIIIIIIII::class.simpleName))
                // For example, with an empty store and a registered factory, the first invoke
                // calls the factory once and stores the result; a second invoke finds it through
                // firstOrNull and skips the factory.
                llllllllllIl.if_(container).add(instance)
            }
            // The cast fails only when a factory returned an object of another type, and that case
            // also raises IIIIIII1IIIII.
            instance as? IIIIIIIllIIIIIIII
                ?: throw IIIIIII1IIIII(llllllllllIl.do__2(IIIIIIIllIIIIIIII::class.simpleName))
        }.recover {
            // The fallback container comes from llIllIllll.do_ with the scope given as both
            // arguments; its error messages are built by IIIIIl1I1IIIIII.do_ from the Java class
            // rather than from the simple name.
            val container = llIllIllll.do_(scope1, scope1)
            var instance = llllllllllIl.if_(container).firstOrNull { it is IIIIIIIllIIIIIIII }
            if (instance == null) {
                val factory = llllllllllIl.do_(container)[IIIIIIIllIIIIIIII::class] as Function0<*>?
                instance = factory?.invoke()
                    ?: throw IIIIIII1IIIII(IIIIIl1I1IIIIII.do_(IIIIIIIllIIIIIIII::class.java))
                // An instance built here is stored in the fallback container, not the scope's own
                // one, so a later request still tries the own container first and then finds it
                // here.
                llllllllllIl.if_(container).add(instance)
            }
            // recover does not catch what its block throws, so a failure here leaves invoke at
            // once, and getOrThrow only unwraps a success.
            instance as? IIIIIIIllIIIIIIII
                ?: throw IIIIIII1IIIII(IIIIIl1I1IIIIII.do_(IIIIIIIllIIIIIIII::class.java))
        }.getOrThrow()

        val scope2 = this.do_
        lIllIll.do_(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${lllllllIlllllll::class}",
            null,
            12
        )
        // The second to fifth dependencies repeat the same two-step lookup, each for its own type,
        // and each starts only after the previous one has resolved.
        val secondDependency = runCatching {
            val container = I1IIIIII.do_(scope2)
            var instance = llllllllllIl.if_(container).firstOrNull { it is lllllllIlllllll }
            if (instance == null) {
                val factory = llllllllllIl.do_(container)[lllllllIlllllll::class] as Function0<*>?
                instance = factory?.invoke()
                    ?: throw IIIIIII1IIIII(llllllllllIl.do__2(lllllllIlllllll::class.simpleName))
                llllllllllIl.if_(container).add(instance)
            }
            instance as? lllllllIlllllll
                ?: throw IIIIIII1IIIII(llllllllllIl.do__2(lllllllIlllllll::class.simpleName))
        }.recover {
            val container = llIllIllll.do_(scope2, scope2)
            var instance = llllllllllIl.if_(container).firstOrNull { it is lllllllIlllllll }
            if (instance == null) {
                val factory = llllllllllIl.do_(container)[lllllllIlllllll::class] as Function0<*>?
                instance = factory?.invoke()
                    ?: throw IIIIIII1IIIII(IIIIIl1I1IIIIII.do_(lllllllIlllllll::class.java))
                llllllllllIl.if_(container).add(instance)
            }
            instance as? lllllllIlllllll
                ?: throw IIIIIII1IIIII(IIIIIl1I1IIIIII.do_(lllllllIlllllll::class.java))
        }.getOrThrow()

        val scope3 = this.do_
        lIllIll.do_(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${II1IIIIIIII1III::class}",
            null,
            12
        )
        val thirdDependency = runCatching {
            val container = I1IIIIII.do_(scope3)
            var instance = llllllllllIl.if_(container).firstOrNull { it is II1IIIIIIII1III }
            if (instance == null) {
                val factory = llllllllllIl.do_(container)[II1IIIIIIII1III::class] as Function0<*>?
                instance = factory?.invoke()
                    ?: throw IIIIIII1IIIII(llllllllllIl.do__2(II1IIIIIIII1III::class.simpleName))
                llllllllllIl.if_(container).add(instance)
            }
            instance as? II1IIIIIIII1III
                ?: throw IIIIIII1IIIII(llllllllllIl.do__2(II1IIIIIIII1III::class.simpleName))
        }.recover {
            val container = llIllIllll.do_(scope3, scope3)
            var instance = llllllllllIl.if_(container).firstOrNull { it is II1IIIIIIII1III }
            if (instance == null) {
                val factory = llllllllllIl.do_(container)[II1IIIIIIII1III::class] as Function0<*>?
                instance = factory?.invoke()
                    ?: throw IIIIIII1IIIII(IIIIIl1I1IIIIII.do_(II1IIIIIIII1III::class.java))
                llllllllllIl.if_(container).add(instance)
            }
            instance as? II1IIIIIIII1III
                ?: throw IIIIIII1IIIII(IIIIIl1I1IIIIII.do_(II1IIIIIIII1III::class.java))
        }.getOrThrow()

        val scope4 = this.do_
        lIllIll.do_(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${llll1llllllllll::class}",
            null,
            12
        )
        val fourthDependency = runCatching {
            val container = I1IIIIII.do_(scope4)
            var instance = llllllllllIl.if_(container).firstOrNull { it is llll1llllllllll }
            if (instance == null) {
                val factory = llllllllllIl.do_(container)[llll1llllllllll::class] as Function0<*>?
                instance = factory?.invoke()
                    ?: throw IIIIIII1IIIII(llllllllllIl.do__2(llll1llllllllll::class.simpleName))
                llllllllllIl.if_(container).add(instance)
            }
            instance as? llll1llllllllll
                ?: throw IIIIIII1IIIII(llllllllllIl.do__2(llll1llllllllll::class.simpleName))
        }.recover {
            val container = llIllIllll.do_(scope4, scope4)
            var instance = llllllllllIl.if_(container).firstOrNull { it is llll1llllllllll }
            if (instance == null) {
                val factory = llllllllllIl.do_(container)[llll1llllllllll::class] as Function0<*>?
                instance = factory?.invoke()
                    ?: throw IIIIIII1IIIII(IIIIIl1I1IIIIII.do_(llll1llllllllll::class.java))
                llllllllllIl.if_(container).add(instance)
            }
            instance as? llll1llllllllll
                ?: throw IIIIIII1IIIII(IIIIIl1I1IIIIII.do_(llll1llllllllll::class.java))
        }.getOrThrow()

        val scope5 = this.do_
        lIllIll.do_(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${lI1lllll1lll::class}",
            null,
            12
        )
        val fifthDependency = runCatching {
            val container = I1IIIIII.do_(scope5)
            var instance = llllllllllIl.if_(container).firstOrNull { it is lI1lllll1lll }
            if (instance == null) {
                val factory = llllllllllIl.do_(container)[lI1lllll1lll::class] as Function0<*>?
                instance = factory?.invoke()
                    ?: throw IIIIIII1IIIII(llllllllllIl.do__2(lI1lllll1lll::class.simpleName))
                llllllllllIl.if_(container).add(instance)
            }
            instance as? lI1lllll1lll
                ?: throw IIIIIII1IIIII(llllllllllIl.do__2(lI1lllll1lll::class.simpleName))
        }.recover {
            val container = llIllIllll.do_(scope5, scope5)
            var instance = llllllllllIl.if_(container).firstOrNull { it is lI1lllll1lll }
            if (instance == null) {
                val factory = llllllllllIl.do_(container)[lI1lllll1lll::class] as Function0<*>?
                instance = factory?.invoke()
                    ?: throw IIIIIII1IIIII(IIIIIl1I1IIIIII.do_(lI1lllll1lll::class.java))
                llllllllllIl.if_(container).add(instance)
            }
            instance as? lI1lllll1lll
                ?: throw IIIIIII1IIIII(IIIIIl1I1IIIIII.do_(lI1lllll1lll::class.java))
        }.getOrThrow()

        // The constructor receives the five results in the order they were resolved.
        return llllllll1lll(
            firstDependency,
            secondDependency,
            thirdDependency,
            fourthDependency,
            fifthDependency
        )
    }
}
