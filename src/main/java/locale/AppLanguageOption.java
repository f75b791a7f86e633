/*
 * Value type for one selectable app language, made of a tag, a display label and a flag string.
 * Two options are equal only when all three strings match.
 */
package locale;

import androidx.datastore.preferences.protobuf.j0_2;

public final class AppLanguageOption {
    public final String tag;
    public final String label;
    public final String flag;

    public AppLanguageOption(String tag, String label, String flag) {
        this.tag = tag;
        this.label = label;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppLanguageOption)) {
            return false;
        }
        AppLanguageOption appLanguageOption = (AppLanguageOption) obj;
        // All three fields must be non-null, because equals and hashCode each dereference every
        // field directly.
        return this.tag.equals(appLanguageOption.tag) && this.label.equals(appLanguageOption.label) && this.flag.equals(appLanguageOption.flag);
    }

    @Override
    public final int hashCode() {
        int i = this.tag.hashCode() * 31;
        return this.flag.hashCode() + j0_2.e(i, 31, this.label);
    }

    @Override
    public final String toString() {
        return j0_2.n(j0_2.r("AppLanguageOption(tag=", this.tag, ", label=", this.label, ", flag="), this.flag, ")");
    }
}
