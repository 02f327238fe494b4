/*
 * Exposes the static BoxSDK.isDocumentMatch as a stateless raw Predicate over DocumentFile
 * elements, usable in a stream filter.
 */
package app.dravarix;

import androidx.documentfile.provider.DocumentFile;


import java.util.function.Predicate;

public final class BoxSDKDocumentPredicate implements Predicate {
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
        // The cast fails with ClassCastException for non-DocumentFile input, while null passes
        // through the cast unchanged.
        return BoxSDK.isDocumentMatch((DocumentFile) document);
    }
}
