/*
 * Wraps AssetsDataConfig.isSubdirPresent as a raw Predicate with its name argument fixed, so a
 * stream filter can test each DocumentFile against that name.
 */
package app.dravarix;

import androidx.documentfile.provider.DocumentFile;


import java.util.function.Predicate;

public final class AssetsDataNamePredicate implements Predicate {
    public final String name;

    public AssetsDataNamePredicate(String name) {
        this.name = name;
    }

    /**
     * The and, negate and or methods defer to the Predicate defaults, so composed predicates
     * short-circuit as usual.
     */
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
        return AssetsDataConfig.isSubdirPresent(this.name, (DocumentFile) document);
    }
}
