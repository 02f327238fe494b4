/*
 * Turns AssetsDataConfig.isDirPresentByName into a raw Predicate with its name argument fixed, for
 * filtering streams of DocumentFile elements.
 */
package app.dravarix;

import androidx.documentfile.provider.DocumentFile;


import java.util.function.Predicate;

public final class AssetsDataPathPredicate implements Predicate {
    public final String name;

    public AssetsDataPathPredicate(String name) {
        this.name = name;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object document) {
        // The fixed name goes first and the cast document second; an element that is not a
        // DocumentFile throws ClassCastException.
        return AssetsDataConfig.isDirPresentByName(this.name, (DocumentFile) document);
    }
}
