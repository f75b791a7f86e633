/*
 * Value holder for a single list of path indices. Equality, hash code and string form all delegate
 * to that list, so two parts are equal exactly when their lists are equal under List.equals.
 */
package app.ui.subscription;

import java.util.List;

public final class LogoPart {
    public final List pathIndices;

    public LogoPart(List list) {
        this.pathIndices = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoPart)) {
            return false;
        }
        LogoPart logoPart = (LogoPart) obj;
        return this.pathIndices.equals(logoPart.pathIndices);
    }

    @Override
    public final int hashCode() {
        return this.pathIndices.hashCode();
    }

    @Override
    public final String toString() {
        return "LogoPart(pathIndices=" + this.pathIndices + ")";
    }
}
