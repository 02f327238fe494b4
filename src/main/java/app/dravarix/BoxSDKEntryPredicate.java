package app.dravarix;

import androidx.documentfile.provider.DocumentFile;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stateless filter that keeps a DocumentFile only when BoxSDK.isEntryMatch returns true.
 */
public final class BoxSDKEntryPredicate implements Predicate {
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
        // Elements that are not DocumentFile throw ClassCastException.
        return BoxSDK.isEntryMatch((DocumentFile) obj);
    }
}
