/*
 * Singleton TextHolder2 subclass that passes a fixed string and 0 to its parent. Every
 * PsiStandName equals every other one, hashes to one constant and prints as PSI, so instances act
 * as a single value.
 */
package org.koin.generated.DefaultKy;

public final class PsiStandName extends TextHolder2 {
    public static final PsiStandName instance = new PsiStandName();

    public PsiStandName() {
        super("6148523063484d364c7939705a43317763326b7563324a6c63693579645339766157526a", 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PsiStandName)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 2016134043;
    }

    @Override
    public final String toString() {
        return "PSI";
    }
}
