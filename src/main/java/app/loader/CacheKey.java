/*
 * Value key made of origin, path and kind. equals compares origin with equals, path with pa.k.a
 * and kind by reference, and hashCode folds them as (origin * 31 + path) * 31 + kind, with a null
 * path counting as 0. origin and kind must be non-null, since both are dereferenced directly.
 */
package app.loader;

import source.LifecycleState;
import source.SourceKind;

public final class CacheKey extends RestoreResult {

    public final LifecycleState origin;
    public final String path;
    public final SourceKind kind;

    public CacheKey(LifecycleState origin, String path, SourceKind kind) {
        this.origin = origin;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CacheKey) {
            CacheKey other = (CacheKey) obj;
            LifecycleState lifecycleState = other.origin;
            return this.origin.equals(lifecycleState) && pa.k.a(this.path, other.path) && this.kind == other.kind;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int iHashCode = ((this.origin.hashCode() * 31) + (this.path != null ? this.path.hashCode() : 0)) * 31;
        return this.kind.hashCode() + iHashCode;
    }
}
