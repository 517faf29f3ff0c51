/*
 * Holds a tag's name, normalized name and namespace plus an int set of bit flags. Flags are only
 * ever added, by p (which also sets e) and q, and are read through single-bit tests; r maps two of
 * them to a tokeniser state. Instances come from the constructors or from the h0_2 lookup in s.
 */
package org.jsoup.parser;

import java.util.Objects;

public class s_2 implements Cloneable {
    // Bit flags kept in d.
    public static int e = 1;
    public static int f = 2;
    public static int g = 4;
    public static int h = 8;
    public static int i = 16;
    public static int j = 32;
    public static int k = 64;
    public static int l = 128;
    public static int m = 256;
    public static int n = 512;

    /**
     * Bit set of the flag constants above; it starts at 0, so a new instance tests false for every
     * flag while j() returns true.
     */
    int d = 0;
    String b;
    String c;
    String a;

    public s_2(String tagName, String namespace) {
        // The normal name is derived with q_2.a, which runs Normalizer.normalize on the raw name.
        this(tagName, q_2.a(tagName), namespace);
    }

    public static s_2 s(String tagName, String namespace, q_2 settings) {
        // Looks the tag up through h0_2.o() instead of constructing it; the boolean passed is
        // settings.f(), the first case flag.
        return h0_2.o().u(tagName, q_2.a(tagName), namespace, settings.f());
    }

    @Override
    protected s_2 clone() {
        try {
            return (s_2) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; it is wrapped to keep clone
            // free of checked exceptions.
            throw new RuntimeException(e);
        }
    }

    s_2(String tagName, String normalName, String namespace) {
        this.b = tagName;
        this.c = normalName;
        this.a = namespace;
    }

    public String e() {
        return b;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof s_2)) return false;

        s_2 other = (s_2) obj;

        return Objects.equals(b, other.b) &&
                Objects.equals(a, other.a) &&
                Objects.equals(c, other.c) &&
                d == other.d;
    }

    public boolean f(int mask) {
        // True if any bit of mask is set, e.g. f(l | m) is true when either flag is on.
        return (mask & d) != 0;
    }

    public boolean h() {
        return ((this.d & g) != 0);
    }

    @Override
    public int hashCode() {
        // Hashes only name and namespace, a subset of what equals compares, so equal objects still
        // hash alike.
        return Objects.hash(b, a);
    }

    public boolean i() {
        return ((this.d & f) != 0);
    }

    public boolean j() {
        // Exact negation of h().
        return ((this.d & g) == 0);
    }

    public boolean k() {
        return ((this.d & e) != 0);
    }

    public boolean l() {
        int flags = this.d;
        return (i & flags) != 0 || (flags & f) != 0;
    }

    public String m() {
        return this.a;
    }

    public String n() {
        return this.c;
    }

    public boolean o() {
        return ((this.d & k) != 0);
    }

    // Adds the given flags together with flag e.
    public s_2 p(int mask) {
        // Bits only accumulate: p(g) on d = 0 gives 4 | 1 = 5.
        d = mask | d | e;
        return this;
    }

    void q() {
        d |= j;
    }

    n0_2 r() {
        // l is tested first, so with both flags set (128 | 256) the result is Rcdata; null means
        // neither is set.
        if (f(l)) {
            return n0_2.Rcdata;
        } else if (f(m)) {
            return n0_2.Rawtext;
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return b;
    }
}
