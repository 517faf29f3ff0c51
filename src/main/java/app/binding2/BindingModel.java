package app.binding2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * The binding model whose sections this package's lambdas fill (through BindingActions). Written:
 * the binding DSL is in no file; a section holds the texts and text pairs handed to its builder, in
 * the order they came.
 */
final class BindingModel {
    private BindingModel() {}

    static final class Section {
        final List<String> texts;
        final List<Pair<String, String>> pairs;

        Section(List<String> texts, List<Pair<String, String>> pairs) {
            this.texts = Collections.unmodifiableList(texts);
            this.pairs = Collections.unmodifiableList(pairs);
        }

        static final class Builder {
            private final List<String> texts = new ArrayList<>();
            private final List<Pair<String, String>> pairs = new ArrayList<>();

            Builder text(String text) {
                texts.add(text);
                return this;
            }

            Builder pair(String first, String second) {
                pairs.add(new Pair<>(first, second));
                return this;
            }

            Section build() {
                return new Section(new ArrayList<>(texts), new ArrayList<>(pairs));
            }
        }
    }
}
