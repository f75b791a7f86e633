/*
 * Chooses a LAN candidate of one tethering kind: the list is filtered by kind and passed through
 * m_2.b0, and the size of that result gives NoCandidate for zero, SelectedCandidate for one, or
 * AmbiguousCandidate for more.
 */
package app.network;

import java.util.ArrayList;
import java.util.List;

import ca.m_2;

public final class CandidateSelector {
    public static CandidateResult select(List list, TetheringKind tetheringKind) {
        // getClass() makes a null list throw NullPointerException here, before any filtering.
        list.getClass();
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (((LanCandidate) obj).kind == tetheringKind) {
                arrayList.add(obj);
            }
        }
        List candidates = m_2.b0(arrayList);
        int size = candidates.size();
        if (size != 0) {
            return size != 1 ? AmbiguousCandidate.INSTANCE : new SelectedCandidate((LanCandidate) m_2.r0(candidates));
        }
        return NoCandidate.INSTANCE;
    }
}
