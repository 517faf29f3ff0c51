/*
 * Bundles what one parse runs with: a tree builder, name-case settings read from it, an error list
 * and an h0_2 built on demand. Static m wires a fresh m_2 builder to a new context and parses a
 * StringReader over the input.
 */
package org.jsoup.parser;

import java.io.StringReader;
import java.util.concurrent.locks.ReentrantLock;

import org.jsoup.nodes.f_2;

public class r_2 implements Cloneable {
    private h0_2 e;
    private final o0_2 a;
    private q_2 c;
    private final ReentrantLock f = new ReentrantLock();
    private p_2 b;
    private boolean d = false;

    public static r_2 j() {
        return new r_2(new m_2());
    }

    public static f_2 m(String input, String baseUri) {
        o0_2 treeBuilder = new m_2();
        r_2 context = new r_2(treeBuilder);
        return treeBuilder.m(new StringReader(input), baseUri, context);
    }

    public r_2(o0_2 treeBuilder) {
        this.a = treeBuilder;
        c = treeBuilder.f();
        b = p_2.i();
    }

    @Override
    public r_2 clone() {
        return new r_2(this);
    }

    public String e() {
        return i().e();
    }

    public p_2 h() {
        return this.b;
    }

    public o0_2 i() {
        return this.a;
    }

    public boolean k() {
        // The public constructor installs p_2.i(), whose cap is 0, so this returns false for such
        // a context.
        return b.e() > 0;
    }

    public boolean l() {
        return this.d;
    }

    public q_2 n() {
        return this.c;
    }

    private r_2(r_2 other) {
        // The copy takes the builder's j() result and error-list settings without entries; e stays
        // null, so the copy builds its own h0_2.
        this.a = other.a.j();
        this.b = new p_2(other.b);
        this.c = new q_2(other.c);
        this.d = other.d;
    }

    // Created on first use.
    public h0_2 o() {
        if (e == null) {
            e = a.g();
        }
        return e;
    }
}
