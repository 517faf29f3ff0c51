package org.jsoup.parser;

import org.jsoup.nodes.Attributes;

import org.jsoup.internal.Normalizer;

/**
 * Case handling for parsed names. The first flag keeps the case of names passed to {@link #d(String)},
 * the second keeps the case of names passed to {@link #b(String)}.
 */
public class q_2 {
    /**
     * d keeps the case of both kinds of name; c lowercases both.
     */
    public static final q_2 d = new q_2(true, true);
    public static final q_2 c = new q_2(false, false);

    private final boolean b;
    private final boolean a;

    public q_2(boolean a, boolean b) {
        this.a = a;
        this.b = b;
    }

    public boolean f() {
        return a;
    }

    public boolean e() {
        return b;
    }

    /**
     * Trims before lowercasing; when the first flag is set, the trimmed name keeps its case.
     */
    public String d(String name) {
        name = name.trim();
        if (!a) {
            name = Normalizer.lowerCase(name);
        }
        return name;
    }

    static String a(String name) {
        return Normalizer.normalize(name);
    }

    public String b(String name) {
        name = name.trim();
        if (!b) {
            name = Normalizer.lowerCase(name);
        }
        return name;
    }

    /**
     * A null node is returned as null. node.normalize() runs only when names passed to b are lowercased.
     */
    Attributes c(Attributes node) {
        if (node != null) {
            if (!b) {
                node.normalize();
            }
        }
        return node;
    }

    q_2(q_2 other) {
        this(other.a, other.b);
    }
}
