/*
 * Holds one list, pairs, which is filled in one of three shapes: PricingPhase objects parsed from
 * a JSON array, a flat list of alternating header name and value strings, or m_2 entries kept
 * sorted by a.b. Type 2 leaves the list null until the first sorted insert, and other int types
 * start an empty list of capacity 20. An instance must keep to one shape, because build and
 * removeAll cast every element to String while insertSorted and toString cast to m_2.
 */
package app.billing2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.svg.m_2;
import kb.b_2;
import r2.i0_2;
import xa.g_2;

public final class Headers {
    public final int type;
    public ArrayList pairs;
    /**
     * A null array and any element that is not an object are skipped, so a null or empty array
     * gives an empty list of type 0.
     */
    public Headers(JSONArray jSONArray) {
        this.type = 0;
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null) {
            for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i4);
                if (optJSONObject != null) {
                    arrayList.add(new PricingPhase(optJSONObject));
                }
            }
        }
        this.pairs = arrayList;
    }
    /**
     * Runs both k0_2 checks before appending, whereas append itself adds with no check.
     */
    public void add(String s, String s2) {
        k0_2.j(s);
        k0_2.k(s2, s);
        append(s, s2);
    }
    // Keeps the list ordered by the entries' a.b value
    public void insertSorted(m_2 entry) {
        if (this.pairs == null) {
            this.pairs = new ArrayList();
        }
        int i = 0;
        while (i < this.pairs.size()) {
            // Strictly greater keeps equal keys in insertion order: with keys [1,3,3], inserting 2
            // lands at index 1 and inserting 3 lands at the end.
            if (((m_2) this.pairs.get(i)).a.b > entry.a.b) {
                this.pairs.add(i, entry);
                return;
            }
            i++;
        }
        this.pairs.add(entry);
    }
    public void addAll(Headers headers) {
        if(headers.pairs != null) {
            if (this.pairs == null) {
                this.pairs = new ArrayList(headers.pairs.size());
            }
            for (Object current : headers.pairs) {
                insertSorted((m_2) current);
            }
        }
    }
    public Headers(int type) {
        this.type = type;
        switch (this.type) {
            case 2:
                this.pairs = null;
                return;
            default:
                this.pairs = new ArrayList(20);
                return;
        }
    }
    /**
     * Names sit at even indices and each value at the following odd index, stored as the string
     * form of g_2.b0's result.
     */
    public void append(String s, String s2) {
        ((ArrayList) this.pairs).add(s);
        ((ArrayList) this.pairs).add(g_2.b0(s2).toString());
    }
    public void addValidated(String s, String s2) {
        if (s.length() <= 0) {
            i0_2.r("name is empty");
            return;
        }
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char charAt = s.charAt(i);
            // Only printable ASCII from '!' (0x21) to '~' (0x7E) passes, so a space, control
            // character or non-ASCII letter rejects the whole name and nothing is appended.
            if ('!' <= charAt && charAt < '\u007f') {
                continue;
            }
            i0_2.f(b_2.h("Unexpected char %#04x at %d in header name: %s", (int) charAt, i, s));
            return;
        }
        append(s, s2);
    }
    public jb.q_2 build() {
        return new jb.q_2((String[]) ((ArrayList) this.pairs).toArray(new String[0]));
    }
    public void removeAll(String s) {
        ArrayList arrayList = (ArrayList) this.pairs;
        int i = 0;

        while(i < arrayList.size()) {
            if (s.equalsIgnoreCase((String)arrayList.get(i))) {
                arrayList.remove(i);
                arrayList.remove(i);
                // Backing up two after removing a name and its value leaves i unchanged after the
                // increment, so the pair that shifted into slot i is checked next.
                i -= 2;
            }
            i += 2;
        }
    }
    @Override
    public String toString() {
        switch (this.type) {
            case 2:
                if (this.pairs == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (Object next : ((ArrayList) this.pairs)) {
                    sb.append(((m_2) next).toString());
                    sb.append('\n');
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
