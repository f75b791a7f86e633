/*
 * Pairs a support category with a label, and compares and hashes topics on both fields.
 */
package app.support;

import androidx.datastore.preferences.protobuf.j0_2;

import lang.Intrinsics;

public final class SupportTopic {
    public final String label;
    public final String category;

    @Override
    public final boolean equals(final Object o) {
        // category.equals is called on this instance, so category must be non-null here. label is
        // compared through Intrinsics.areEqual.
        return this == o || (o instanceof SupportTopic && this.category.equals(((SupportTopic)o).category) && Intrinsics.areEqual(this.label, ((SupportTopic)o).label));
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here. The result is the category hash times 31 plus the
        // label hash; for example, hashes 2 and 5 give 67.
        return this.category.hashCode() * 31 + this.label.hashCode();
    }

    @Override
    public final String toString() {
        return j0_2.l("SupportTopic(category=", this.category, ", label=", this.label, ")");
    }

    public SupportTopic(final String category, final String label) {
        this.category = category;
        this.label = label;
    }
}
