/*
 * CandidateResult for exactly one match, built by CandidateSelector.select when one candidate
 * remains. It wraps a non-null LanCandidate, compares it with k.a, takes its hash from the
 * candidate, and embeds the candidate's full text in toString.
 */
package app.network;

import pa.k;

public final class SelectedCandidate implements CandidateResult {
    public final LanCandidate candidate;

    public SelectedCandidate(LanCandidate candidate2) {
        candidate2.getClass();
        this.candidate = candidate2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedCandidate)) {
            return false;
        }
        if (!k.a(this.candidate, ((SelectedCandidate) obj).candidate)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.candidate.hashCode();
    }

    public final String toString() {
        return "Selected(candidate=" + this.candidate + ')';
    }
}
