/*
 * Fills one dependency container with 109 key and factory pairs, in a fixed order and on one
 * straight path with no branches. The container is fetched once, and each pair then repeats the
 * same two steps. First it makes a value, which is either a new object built over that container
 * or a shared instance read from a static field. Then it calls llllll1lllll.do_ with a tag, a
 * message, a null, the constant 12 and the container, and calls put on what that call returns,
 * using a Kotlin class key from Kotlin's Reflection bridge. Nothing is returned, so every effect
 * goes through those calls.
 */
package org.koin.generated.DefaultKy;

import android.content.res.Resources;

import kotlin.jvm.internal.Reflection;

/**
 * An abstract class with no instance members and one static method cannot be built directly with
 * new, so callers reach the registration only as lIIIIIIIIIIlI.do_().
 */
public abstract class lIIIIIIIIIIlI {
    // Registers every deferred dependency factory with the container, keyed by its Kotlin class.
    public static final void do_() {
        I1IIIIII sharedContainer = I1IIIIII.if_;
        // The container is read once into a local, so each of the 103 objects built with new below
        // gets this same reference, and it is also the last argument of every registration call in
        // the method.
        I1IIIIII container = llllllllllllIl.do_();
        // Each value is built before its registration call, so any work its constructor does
        // happens before the message for its key is put together. If that constructor throws, the
        // method stops and none of the later pairs are registered.
        III1IIIIIIII1IIIII resolveResourcesLambda = new III1IIIIIIII1IIIII(container);
        // put is called on the result of llllll1lllll.do_, so a null result would throw
        // NullPointerException right here and stop the rest of the method. The message is joined
        // eagerly, which calls the KClass's toString whether or not the text is used, and
        // getOrCreateKotlinClass runs a second time to make the put key.
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(Resources.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(Resources.class), resolveResourcesLambda);
        // The second pair is the only one whose key class is written with its full package path.
        // Keys with a plain name and no import resolve inside this package.
        llll1lllll1lllll factory2 = new llll1lllll1lllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(sp.dependency.InjectedDependency.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(sp.dependency.InjectedDependency.class), factory2);
        // This is the first of six pairs that read a static do_ field instead of calling new. It
        // registers whatever object the field holds at this moment, and that object gets no
        // container reference from this method.
        llllllllIllllll defaultConfigProvider = llllllllIllllll.do_;
        // The registration call still receives container as its last argument here, even though
        // the value being put was not built from it.
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIIIIIIlIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIIIIIIlIIIII.class), defaultConfigProvider);
        // The fourth pair: a fresh IIIIII11IIIIIII gets the container through its constructor and
        // is stored under the key lllll1lllI1lllllll.
        IIIIII11IIIIIII resolveDependencyLambda2 = new IIIIII11IIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllll1lllI1lllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllll1lllI1lllllll.class), resolveDependencyLambda2);
        // The message and the put key both come from lll1I1lllll.class. Keeping those two class
        // literals the same is what makes each message name the key it actually stores.
        llIllll factory5 = new llIllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lll1I1lllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lll1I1lllll.class), factory5);
        // The key is II1IIIII1IIII. Because construction comes first, llll1lll1lllll exists before
        // llllll1lllll.do_ is reached for this pair.
        llll1lll1lllll factory6 = new llll1lll1lllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(II1IIIII1IIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(II1IIIII1IIII.class), factory6);
        // The seventh pair maps I11III to an IlIIIIIIIlII built over container. The ordinals in
        // these notes count pairs from the Resources entry as the first.
        IlIIIIIIIlII factory7 = new IlIIIIIIIlII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(I11III.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(I11III.class), factory7);
        // Like every pair, this one goes through the same tag literal "DI CONTAINER", so the tag
        // alone cannot tell the calls apart; only the appended class text differs.
        llllllllll1lllll factory8 = new llllllllll1lllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIII11IIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIII11IIIIII.class), factory8);
        // The key is lI1lllllll1lll. Its value llllIllllll is built from the shared container
        // before registration.
        llllIllllll factory9 = new llllIllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lI1lllllll1lll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lI1lllllll1lll.class), factory9);
        // The null and the constant 12 are passed unchanged in every call, so changing either one
        // for a single pair means editing that call alone.
        IIlIIIIIII factory10 = new IIlIIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllIlllllllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllIlllllllllll.class), factory10);
        // The eleventh pair: I1II1III is stored under IIII1IIIIIIIIII.
        I1II1III factory11 = new I1II1III(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIII1IIIIIIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIII1IIIIIIIIII.class), factory11);
        // The key is lllllll1lllll. If the constructor or the call throws, control leaves the
        // method and the pairs from here on are never added.
        IIIIlIIIlIIIII dependencyResolverLambda2 = new IIIIlIIIlIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllllll1lllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllllll1lllll.class), dependencyResolverLambda2);
        // The value I1llll1l is built with container, and what llllll1lllll.do_ returns receives
        // it under lllllIllllIllllll.
        I1llll1l dependencyPairResolver = new I1llll1l(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllllIllllIllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllllIllllIllllll.class), dependencyPairResolver);
        // The fourteenth pair: IIIII1III maps to a new llllllIlIlllllll.
        llllllIlIlllllll factory14 = new llllllIlIlllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIII1III.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIII1III.class), factory14);
        // The key is lIlllllll. Both Reflection lookups for a pair name the same class literal, so
        // duplicating a block without editing both of them would produce a message that does not
        // match the key.
        IIIIII1IIl1IIIIIIII dependencyResolver4 = new IIIIII1IIl1IIIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lIlllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lIlllllll.class), dependencyResolver4);
        // III1IIIIIIII is paired with a new llI11lll that holds the container.
        llI11lll dependencyTripleFactory = new llI11lll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(III1IIIIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(III1IIIIIIII.class), dependencyTripleFactory);
        // The seventeenth pair: llll1I1llllll is stored with a lllllIllIllllll built from
        // container.
        lllllIllIllllll resolveDependenciesLambda3 = new lllllIllIllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llll1I1llllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llll1I1llllll.class), resolveDependenciesLambda3);
        // The key is II1IIIIIIIIIIl1IIII and the value is a fresh llI1lllllll1llll; the pattern is
        // the same as its neighbours.
        llI1lllllll1llll diContainerResolver = new llI1lllllll1llll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(II1IIIIIIIIIIl1IIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(II1IIIIIIIIIIl1IIII.class), diContainerResolver);
        // II1IIIIIIII1III is paired with l1lllllI1lll. That constructor receives the single
        // container fetched at the start.
        l1lllllI1lll contextHolderProvider = new l1lllllI1lll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(II1IIIIIIII1III.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(II1IIIIIIII1III.class), contextHolderProvider);
        // The twentieth pair: llllll1lllllllll is built over container for the key
        // lllllllIlllllll.
        llllll1lllllllll dependencyResolver11 = new llllll1lllllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllllllIlllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllllllIlllllll.class), dependencyResolver11);
        // l1IIIIII1I keys a new I1IIIIII1II. Reading the message prefix as escapes or as text
        // changes nothing at run time, because the compiler turns the escapes into the same
        // string.
        I1IIIIII1II dependencyResolver = new I1IIIIII1II(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(l1IIIIII1I.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(l1IIIIII1I.class), dependencyResolver);
        // The key llllllll1lll maps to an Il1IIIIIIIII1III instance that holds the container.
        Il1IIIIIIIII1III dependencyResolverLambda3 = new Il1IIIIIIIII1III(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllllll1lll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllllll1lll.class), dependencyResolverLambda3);
        // The twenty-third pair: IIIIII1IIIIIIIIII is registered under lllIlIlllll.
        IIIIII1IIIIIIIIII resolveDependencyAction = new IIIIII1IIIIIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllIlIlllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllIlIlllll.class), resolveDependencyAction);
        // IIIl1IIIIII1IIII is paired with l1lllI1lll. Each pair works out its own key and does not
        // depend on local variables from earlier pairs, so blocks can be moved around without
        // breaking compilation.
        l1lllI1lll dependencyBundleFactory = new l1lllI1lll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIl1IIIIII1IIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIl1IIIIII1IIII.class), dependencyBundleFactory);
        // The key l1llllll1lll receives a l1lllllllllllll1ll built from container.
        l1lllllllllllll1ll factory25 = new l1lllllllllllll1ll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(l1llllll1lll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(l1llllll1lll.class), factory25);
        // The key class here is IIIII. Its value is a new III1IIII1IIIII.
        III1IIII1IIIII dependencyPairFactory = new III1IIII1IIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIII.class), dependencyPairFactory);
        // The twenty-seventh pair: lllllllIlIllllllll maps to IIIII1l1IIIIIII.
        IIIII1l1IIIIIII dependencyResolver3 = new IIIII1l1IIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllllllIlIllllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllllllIlIllllllll.class), dependencyResolver3);
        // IIIIIIIIIIIIlIIII is stored with llllllllllllll. Every new value in this method takes
        // exactly one argument, the container.
        llllllllllllll componentResolver = new llllllllllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIIIIIIIIIlIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIIIIIIIIIlIIII.class), componentResolver);
        // IIl1IIIII1III is paired with a new llll1lll1llllll.
        llll1lll1llllll dependencyBundleFactory2 = new llll1lll1llllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIl1IIIII1III.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIl1IIIII1III.class), dependencyBundleFactory2);
        // The thirtieth pair: I1IIIIIl1III maps to I1IIl1III built over container.
        I1IIl1III dependencyLookup = new I1IIl1III(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(I1IIIIIl1III.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(I1IIIIIl1III.class), dependencyLookup);
        // The key II1IIIIIIIIII receives an lll1llllllll instance.
        lll1llllllll pairResolverLambda = new lll1llllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(II1IIIIIIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(II1IIIIIIIIII.class), pairResolverLambda);
        // llllllllllllllIll maps to IIIIIIIIIIIIlIII. Like every local in this method, this
        // variable is used only in the statement that follows it.
        IIIIIIIIIIIIlIII dependencyResolverLambda = new IIIIIIIIIIIIlIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllllllllllllIll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllllllllllllIll.class), dependencyResolverLambda);
        // The key ll1l1lll is stored with IIIIIIIl11IIIIIIIII.
        IIIIIIIl11IIIIIIIII singleDependencyResolver = new IIIIIIIl11IIIIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(ll1l1lll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(ll1l1lll.class), singleDependencyResolver);
        // The thirty-fourth pair: IIIII1I1IIIIII maps to a new lllllIIlllllll.
        lllllIIlllllll dependencyResolver10 = new lllllIIlllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIII1I1IIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIII1I1IIIIII.class), dependencyResolver10);
        // IIIIIIIIIIIIII1II keys an IIIIIIIIIIlIII built from the shared container.
        IIIIIIIIIIlIII factory35 = new IIIIIIIIIIlIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIIIIIIIIIII1II.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIIIIIIIIIII1II.class), factory35);
        // lll1llllllI1lllll is paired with ll1llllllI1llll, following the same two steps.
        ll1llllllI1llll resolveDependencyLambda = new ll1llllllI1llll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lll1llllllI1lllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lll1llllllI1lllll.class), resolveDependencyLambda);
        // The thirty-seventh pair: llllll1llllllllll maps to IIlIIIlIII.
        IIlIIIlIII dependenciesResolver = new IIlIIIlIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllll1llllllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllll1llllllllll.class), dependenciesResolver);
        // The key l1lllll receives an IIIIIlIlIIIIIII constructed with container.
        IIIIIlIlIIIIIII dualDependencyResolver = new IIIIIlIlIIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(l1lllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(l1lllll.class), dualDependencyResolver);
        // lllllllll1l maps to lllllll1llllll. Both Reflection calls for this pair happen after
        // that object exists.
        lllllll1llllll scopeComponentResolver = new lllllll1llllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllllllll1l.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllllllll1l.class), scopeComponentResolver);
        // The fortieth pair: lllIlllllIlllll is stored with a new lllllllll1lllllll.
        lllllllll1lllllll factory40 = new lllllllll1lllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllIlllllIlllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllIlllllIlllll.class), factory40);
        // The second pair that uses a static instance instead of new: lll1llllllll1llll.do_ is
        // read and stored under llll1llllllllll, without getting container.
        lll1llllllll1llll instanceFactoryLambda = lll1llllllll1llll.do_;
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llll1llllllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llll1llllllllll.class), instanceFactoryLambda);
        // IIII1IIII1IIIIII maps to a new llIlllllllllllIlll built over container; the pairs on
        // each side of it use static instances.
        llIlllllllllllIlll containerResolveLambda6 = new llIlllllllllllIlll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIII1IIII1IIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIII1IIII1IIIIII.class), containerResolveLambda6);
        // The third static instance: the object in lIllllllIll.do_ is registered for llIIllll as
        // it is.
        lIllllllIll newInstanceProvider = lIllllllIll.do_;
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llIIllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llIIllll.class), newInstanceProvider);
        // The fourth static instance, and the only one right after another: llIlllIlll.do_ is
        // stored under llllI1lll1lllll.
        llIlllIlll emptyFactory = llIlllIlll.do_;
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllI1lll1lllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllI1lll1lllll.class), emptyFactory);
        // From here on, values are built with new and the container again, starting with
        // IIIlIIIlIIII for lllll1lllllllll.
        IIIlIIIlIIII factory45 = new IIIlIIIlIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllll1lllllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllll1lllllllll.class), factory45);
        // The forty-sixth pair: IIII1III maps to an IIIII1IIIIIII.
        IIIII1IIIIIII factory46 = new IIIII1IIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIII1III.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIII1III.class), factory46);
        // The key is I1IIIIIIIIIIl1III and the value is llllllllIl; go by these types and not by
        // the local variable's name.
        llllllllIl resourcesProvider = new llllllllIl(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(I1IIIIIIIIIIl1III.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(I1IIIIIIIIIIl1III.class), resourcesProvider);
        // lI1lllll1lll is paired with I1IIIIIIIIIl1III. As with the previous pair, the local name
        // says nothing about what the value does.
        I1IIIIIIIIIl1III resolveFirstService = new I1IIIIIIIIIl1III(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lI1lllll1lll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lI1lllll1lll.class), resolveFirstService);
        // The forty-ninth pair: l1lIl1ll maps to III1IIIIIIII1IIII built over container.
        III1IIIIIIII1IIII factory49 = new III1IIIIIIII1IIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(l1lIl1ll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(l1lIl1ll.class), factory49);
        // IIII1I1IIIIII receives lllllllll1lllll. This is the fiftieth pair, so 59 more follow it.
        lllllllll1lllll factory50 = new lllllllll1lllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIII1I1IIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIII1I1IIIIII.class), factory50);
        // IlIlIII keys a new III1IIIIIIIII1IIII, which differs from the value type two pairs
        // earlier by one extra letter.
        III1IIIIIIIII1IIII factory51 = new III1IIIIIIIII1IIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IlIlIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IlIlIII.class), factory51);
        // lIllllllllllllIlll is stored with IIIIIIIIIIIlIIIII.
        IIIIIIIIIIIlIIIII factory52 = new IIIIIIIIIIIlIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lIllllllllllllIlll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lIllllllllllllIlll.class), factory52);
        // The fifty-third pair: IIIIII1IIII maps to IIIlI built from container.
        IIIlI factory53 = new IIIlI(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIII1IIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIII1IIII.class), factory53);
        // IIIIIIIII1IIIIIII receives an IIII1IIIIIIIII instance.
        IIII1IIIIIIIII factory54 = new IIII1IIIIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIIIIII1IIIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIIIIII1IIIIIII.class), factory54);
        // IIlIIIIII maps to IIIIIIIl1I1IIIIIIII, and the order of the two steps is the same as in
        // the first pair.
        IIIIIIIl1I1IIIIIIII factory55 = new IIIIIIIl1I1IIIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIlIIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIlIIIIII.class), factory55);
        // The fifty-sixth pair: I1IIIIIIIIIIIIII is stored with a new lllll1ll1lllllll.
        lllll1ll1lllllll factory56 = new lllll1ll1lllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(I1IIIIIIIIIIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(I1IIIIIIIIIIIIII.class), factory56);
        // IIlIIIIIIII keys an llllI1ll1lllll. This key is different from IIlIIIIII two pairs
        // earlier, even though the names look alike.
        llllI1ll1lllll factory57 = new llllI1ll1lllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIlIIIIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIlIIIIIIII.class), factory57);
        // IIIllIIIII maps to lI1llllll1ll constructed with container.
        lI1llllll1ll factory58 = new lI1llllll1ll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIllIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIllIIIII.class), factory58);
        // The fifty-ninth pair: ll1lIl1lll receives IIII1IIIIIl1IIIIII.
        IIII1IIIIIl1IIIIII factory59 = new IIII1IIIIIl1IIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(ll1lIl1lll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(ll1lIl1lll.class), factory59);
        // I1IIIIIIIIIIIIl1III is paired with IIlIIIIIIIIIIIIII.
        IIlIIIIIIIIIIIIII factory60 = new IIlIIIIIIIIIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(I1IIIIIIIIIIIIl1III.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(I1IIIIIIIIIIIIl1III.class), factory60);
        // IIIIlIIIIlIIIII maps to IIIlIIIIIIIIlIIIII. Because the message is built from a class
        // literal, a class renamed in its source follows into the message and the key together.
        IIIlIIIIIIIIlIIIII factory61 = new IIIlIIIIIIIIlIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIlIIIIlIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIlIIIIlIIIII.class), factory61);
        // The sixty-second pair: IIIIIIIllIIIIIIII is stored with IIlIIIIIIIIIIlIIII.
        IIlIIIIIIIIIIlIIII factory62 = new IIlIIIIIIIIIIlIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIIIIllIIIIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIIIIllIIIIIIII.class), factory62);
        // lll1l1llll keys a new lll1lllllllIl1llll built over container.
        lll1lllllllIl1llll factory63 = new lll1lllllllIl1llll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lll1l1llll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lll1l1llll.class), factory63);
        // The key class is lllllll. Its value lllllllll1ll holds the same container as the others.
        lllllllll1ll factory64 = new lllllllll1ll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllllll.class), factory64);
        // The sixty-fifth pair: ll1llllll1lll maps to IIIIIIl1I1IIIIIII.
        IIIIIIl1I1IIIIIII factory65 = new IIIIIIl1I1IIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(ll1llllll1lll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(ll1llllll1lll.class), factory65);
        // llllllIIllllllll receives IIl1IIIIIIIII1IIII. Later in the method, llllllIIlllllll is a
        // different class with one fewer letter.
        IIl1IIIIIIIII1IIII factory66 = new IIl1IIIIIIIII1IIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllllIIllllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllllIIllllllll.class), factory66);
        // IIIIIllIIIIII is paired with a new IlllllllIl.
        IlllllllIl factory67 = new IlllllllIl(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIIllIIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIIllIIIIII.class), factory67);
        // The sixty-eighth pair: lllllIlll maps to I1IIIIIIIl1III built from container.
        I1IIIIIIIl1III factory68 = new I1IIIIIIIl1III(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllllIlll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllllIlll.class), factory68);
        // IIIIIIIIIIIIIlI is stored with llllIlllll.
        llllIlllll factory69 = new llllIlllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIIIIIIIIIIlI.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIIIIIIIIIIlI.class), factory69);
        // l1I1lll keys an lllllIlllIllllll; the message text comes from l1I1lll's KClass.
        lllllIlllIllllll factory70 = new lllllIlllIllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(l1I1lll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(l1I1lll.class), factory70);
        // The seventy-first pair: lllllllllllll maps to lllllllllllIlll.
        lllllllllllIlll factory71 = new lllllllllllIlll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllllllllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllllllllllll.class), factory71);
        // lllllllllll1ll receives llI1lllll1lll. Its neighbour two pairs on uses llI1lllll1llll, a
        // distinct type.
        llI1lllll1lll factory72 = new llI1lllll1lll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllllllllll1ll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllllllllll1ll.class), factory72);
        // llllllI1l1lllllll is paired with ll1lllllllllll built over container.
        ll1lllllllllll factory73 = new ll1lllllllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllllI1l1lllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllllI1l1lllllll.class), factory73);
        // The seventy-fourth pair: Il1III1II maps to I1IIIIIIlI1II.
        I1IIIIIIlI1II factory74 = new I1IIIIIIlI1II(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(Il1III1II.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(Il1III1II.class), factory74);
        // lIIIIlI keys an IIIII1IIIIl1IIIIIII instance.
        IIIII1IIIIl1IIIIIII factory75 = new IIIII1IIIIl1IIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lIIIIlI.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lIIIIlI.class), factory75);
        // The key class is c2_2, the only key with an underscore and a digit in its name; its
        // value is IIIIIIIIIIII1III.
        IIIIIIIIIIII1III factory76 = new IIIIIIIIIIII1III(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(c2_2.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(c2_2.class), factory76);
        // The fifth static instance, in the seventy-seventh pair: lll1l1lllll.do_ is registered
        // for ll1lllllllllI1llll without touching container.
        lll1l1lllll factory77 = lll1l1lllll.do_;
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(ll1lllllllllI1llll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(ll1lllllllllI1llll.class), factory77);
        // Building with new resumes: lllll1lllllll maps to IIlIIIIIIIIII.
        IIlIIIIIIIIII factory78 = new IIlIIIIIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllll1lllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllll1lllllll.class), factory78);
        // IIIIIIIIIlIIII receives lllIllllllll. The third pair's key, IIIIIIIIIlIIIII, is a
        // different class.
        lllIllllllll factory79 = new lllIllllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIIIIIIlIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIIIIIIlIIII.class), factory79);
        // The eightieth pair: IIIIlIIII is stored with llllllIlllll built from container.
        llllllIlllll factory80 = new llllllIlllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIlIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIlIIII.class), factory80);
        // lIIIIIIIIIIIIIIIlI keys an II1IIII1IIII. Because keys are written as class literals, the
        // compiler rejects any key that does not exist.
        II1IIII1IIII factory81 = new II1IIII1IIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lIIIIIIIIIIIIIIIlI.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lIIIIIIIIIIIIIIIlI.class), factory81);
        // llllIlllIllllll maps to lllll1I1lllllll.
        lllll1I1lllllll factory82 = new lllll1I1lllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllIlllIllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllIlllIllllll.class), factory82);
        // The eighty-third pair: IIIIIIl11IIIIIII receives IIlIIIIIIlIIII.
        IIlIIIIIIlIIII factory83 = new IIlIIIIIIlIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIIIl11IIIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIIIl11IIIIIII.class), factory83);
        // IIl1II1IIII is paired with lllllllllllll1l constructed with container.
        lllllllllllll1l factory84 = new lllllllllllll1l(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIl1II1IIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIl1II1IIII.class), factory84);
        // l1lll keys an IIII1IIIIIIl1IIIIII, with the same shape of call as the rest.
        IIII1IIIIIIl1IIIIII factory85 = new IIII1IIIIIIl1IIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(l1lll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(l1lll.class), factory85);
        // The eighty-sixth pair: IIIIII1IIIIII maps to IIIIIII1I.
        IIIIIII1I factory86 = new IIIIIII1I(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIII1IIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIII1IIIIII.class), factory86);
        // Il1IIIIIII1III is stored with llIllllllllIllll.
        llIllllllllIllll factory87 = new llIllllllllIllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(Il1IIIIIII1III.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(Il1IIIIIII1III.class), factory87);
        // lllll1lll receives llI1lllll1llll built over container.
        llI1lllll1llll factory88 = new llI1lllll1llll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllll1lll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllll1lll.class), factory88);
        // The eighty-ninth pair: lllIIlllll maps to IIIIIII1IIIIIII.
        IIIIIII1IIIIIII factory89 = new IIIIIII1IIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllIIlllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllIIlllll.class), factory89);
        // lIIlll keys an IIl1IIIIIIIIII1III. Twenty pairs remain after this one.
        IIl1IIIIIIIIII1III factory90 = new IIl1IIIIIIIIII1III(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lIIlll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lIIlll.class), factory90);
        // lIllllllll is paired with IIIl1IIIIIIIII1IIII.
        IIIl1IIIIIIIII1IIII factory91 = new IIIl1IIIIIIIII1IIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lIllllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lIllllllll.class), factory91);
        // The ninety-second pair: llllllIIlllllll maps to lll1lllll1lllll.
        lll1lllll1lllll factory92 = new lll1lllll1lllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllllIIlllllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllllIIlllllll.class), factory92);
        // IIIIl1I1IIIII receives llllll1ll1lllllll constructed with container.
        llllll1ll1lllllll factory93 = new llllll1ll1lllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIl1I1IIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIl1I1IIIII.class), factory93);
        // lll1llllllll1lllll keys an IIIIIIIIlII. The forty-first pair's static field belongs to
        // lll1llllllll1llll, which is another type.
        IIIIIIIIlII factory94 = new IIIIIIIIlII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lll1llllllll1lllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lll1llllllll1lllll.class), factory94);
        // The ninety-fifth pair: lllIllllllIllll maps to lll1llIl1llll.
        lll1llIl1llll factory95 = new lll1llIl1llll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllIllllllIllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllIllllllIllll.class), factory95);
        // l1IIIIIIIIIIIIIII1I is stored with l1IIIIIIIIII1I.
        l1IIIIIIIIII1I factory96 = new l1IIIIIIIIII1I(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(l1IIIIIIIIIIIIIII1I.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(l1IIIIIIIIIIIIIII1I.class), factory96);
        // Il1IIIIIIII1III receives III1IIIlI1IIII. The eighty-seventh pair's key, Il1IIIIIII1III,
        // is a separate class.
        III1IIIlI1IIII factory97 = new III1IIIlI1IIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(Il1IIIIIIII1III.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(Il1IIIIIIII1III.class), factory97);
        // The ninety-eighth pair: llllllll1ll maps to llll1lllI1llllll.
        llll1lllI1llllll factory98 = new llll1lllI1llllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllllll1ll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllllll1ll.class), factory98);
        // llll1lIl1lllll keys an ll1llllllllll1lll built over container.
        ll1llllllllll1lll factory99 = new ll1llllllllll1lll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llll1lIl1lllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llll1lIl1lllll.class), factory99);
        // The hundredth pair: llllllIllll is paired with lllIlllIllll.
        lllIlllIllll factory100 = new lllIlllIllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllllIllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllllIllll.class), factory100);
        // llllllIll receives lllllllIIlllllllll. This key is one of three in the method whose
        // names start with llllllIll.
        lllllllIIlllllllll factory101 = new lllllllIIlllllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllllIll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllllIll.class), factory101);
        // IIIlIIIIIIlIIIII maps to IIllIII, using the same container as every pair built with new.
        IIllIII factory102 = new IIllIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIlIIIIIIlIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIlIIIIIIlIIIII.class), factory102);
        // The hundred-and-third pair: IIIIIIIII1IIIII is stored with IIIIIIIIII1III.
        IIIIIIIIII1III factory103 = new IIIIIIIIII1III(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(IIIIIIIII1IIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(IIIIIIIII1IIIII.class), factory103);
        // II1IIIIIII1IIII keys an llllIlllllllllll.
        llllIlllllllllll factory104 = new llllIlllllllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(II1IIIIIII1IIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(II1IIIIIII1IIII.class), factory104);
        // II1IIIIIIII is paired with Il1III1III.
        Il1III1III factory105 = new Il1III1III(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(II1IIIIIIII.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(II1IIIIIIII.class), factory105);
        // The hundred-and-sixth pair: lIIIIIIIIIIIIIlI maps to llllIllllllllllll.
        llllIllllllllllll factory106 = new llllIllllllllllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lIIIIIIIIIIIIIlI.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lIIIIIIIIIIIIIlI.class), factory106);
        // llllIlllllIlllll receives IIIIIllIIIIIII constructed with container.
        IIIIIllIIIIIII factory107 = new IIIIIllIIIIIII(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(llllIlllllIlllll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(llllIlllllIlllll.class), factory107);
        // The sixth and last static instance: IIIII1IIIl1IIIIIII.do_ is registered for lllll1ll in
        // the hundred-and-eighth pair.
        IIIII1IIIl1IIIIIII factory108 = IIIII1IIIl1IIIIIII.do_;
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(lllll1ll.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(lllll1ll.class), factory108);
        // The final pair maps I1IIIIIIIIIIII1III to a new lllIlllllllllIllll. Once it returns, the
        // method ends, and only the calls made along the way have had any effect.
        lllIlllllllllIllll factory109 = new lllIlllllllllIllll(container);
        llllll1lllll.do_("DI CONTAINER",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u043e\u0442\u043b\u043e\u0436\u0435\u043d\u043d\u043e - "
                + Reflection.getOrCreateKotlinClass(I1IIIIIIIIIIII1III.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(I1IIIIIIIIIIII1III.class), factory109);
    }
}
