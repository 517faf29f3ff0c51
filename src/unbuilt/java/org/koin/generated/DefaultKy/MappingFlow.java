package org.koin.generated.DefaultKy;

import kotlin.Unit;

public final class MappingFlow implements ho.g_2 {
    public final ho.g_2 upstream;
    public final DependencyPairAlt mapper;

    public MappingFlow(ho.g_2 upstream, DependencyPairAlt dependencyPairAlt) {
        this.upstream = upstream;
        this.mapper = dependencyPairAlt;
    }

    @Override
    public final Object collect(ho.h_2 flowCollector, cl.c_2 continuation) {
        // Each upstream value goes through TempFileCollector with the mapper. A dl.b_2.f() result
        // is returned unchanged; any other result becomes Unit.
        Object res = this.upstream.collect(new TempFileCollector(flowCollector, this.mapper), continuation);
        return res == dl.b_2.f() ? res : Unit.INSTANCE;
    }
}
