package app.dravarix;

import androidx.documentfile.provider.DocumentFile;

import j$.util.Objects;
import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Drops null DocumentFile entries so later stream stages never receive null.
 */
public final class NonNullDocumentPredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The cast runs first, so a non-null element that is not a DocumentFile throws instead of
        // returning true.
        return Objects.nonNull((DocumentFile) obj);
    }
}
