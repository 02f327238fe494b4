/*
 * Supplies a stateless raw Predicate that keeps only non-null elements, for filtering streams of
 * DocumentFile values.
 */
package app.dravarix;

import androidx.documentfile.provider.DocumentFile;

import java.util.Objects;

import java.util.function.Predicate;

public final class NonNullDocumentPredicate implements Predicate {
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
        // Null casts to DocumentFile without error and yields false; a non-null object of another
        // type throws ClassCastException instead of returning.
        return Objects.nonNull((DocumentFile) document);
    }
}
