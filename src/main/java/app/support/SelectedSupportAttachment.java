/*
 * Holds one attachment chosen for a support request: its content Uri, display name, MIME type and
 * an optional size in bytes. Equality and hashing cover all four fields, so two selections with
 * the same Uri and identical metadata count as equal.
 */
package app.support;

import android.net.Uri;

import androidx.datastore.preferences.protobuf.j0_2;

import lang.Intrinsics;

public final class SelectedSupportAttachment {
    public final String fileName;
    public final String mimeType;
    public final Uri uri;
    public final Long sizeBytes;

    @Override
    public final boolean equals(final Object o) {
        // uri and sizeBytes are compared through Intrinsics.areEqual. fileName.equals and
        // mimeType.equals are called on this instance's fields, so those two must be non-null
        // here.
        return this == o || (o instanceof SelectedSupportAttachment && Intrinsics.areEqual(this.uri, ((SelectedSupportAttachment)o).uri) && this.fileName.equals(((SelectedSupportAttachment)o).fileName) && this.mimeType.equals(((SelectedSupportAttachment)o).mimeType) && Intrinsics.areEqual(this.sizeBytes, ((SelectedSupportAttachment)o).sizeBytes));
    }

    @Override
    public final int hashCode() {
        // uri is dereferenced directly, so hashing needs a non-null uri. Its hash is multiplied by
        // 31 before the name and type are folded in.
        final int hash = j0_2.e(j0_2.e(this.uri.hashCode() * 31, 31, this.fileName), 31, this.mimeType);
        int hashCode;
        // A null sizeBytes adds 0, leaving the hash of the other three fields as the result.
        if (this.sizeBytes == null) {
            hashCode = 0;
        }
        else {
            hashCode = this.sizeBytes.hashCode();
        }
        return hash + hashCode;
    }

    @Override
    public final String toString() {
        return "SelectedSupportAttachment(uri=" + this.uri + ", fileName=" + this.fileName + ", mimeType=" + this.mimeType + ", sizeBytes=" + this.sizeBytes + ')';
    }

    /**
     * Parameters arrive as uri, fileName, mimeType, sizeBytes, which differs from the order the
     * fields are declared in.
     */
    public SelectedSupportAttachment(final Uri uri, final String fileName, final String mimeType, final Long sizeBytes) {
        this.uri = uri;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.sizeBytes = sizeBytes;
    }
}
