/*
 * Tracks tethered interfaces that TetheringManager reports and publishes LAN candidates of kind
 * Hotspot for them. On each change it keeps only interfaces of type 0 and gives each one a long
 * id: the id from idState's previous map, or the next value from the shared counter. It then
 * replaces idState's map with the new one and expands every interface through
 * GoogleCertChecker.getInterfaceCandidates, collecting the results into one list. That list goes
 * to flowState.i.p, and when that call returns a bb.k, flowState.c(null) is called.
 */
package app.network;

import android.net.TetheringInterface;
import android.net.TetheringManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import ca.n_2;
import ca.r_2;
import ca.y_2;

import pa.u_2;
import pa.v_2;

import bb.s_2;

import app.credentials2.GoogleCertChecker;

public final class TetheredInterfacesCallback implements TetheringManager.TetheringEventCallback {
    /**
     * Holds the last id issued; a new id is its value plus one, so ids only grow.
     */
    public final u_2 counter;
    /**
     * idState.f holds the interface-to-id map from the previous change; it is read for reuse, then
     * replaced.
     */
    public final v_2 idState;
    public final s_2 flowState;

    public TetheredInterfacesCallback(v_2 idState, s_2 flowState, u_2 idCounter, GoogleCertChecker googleCertChecker) {
        this.idState = idState;
        this.flowState = flowState;
        this.counter = idCounter;
    }

    @Override
    public final void onTetheredInterfacesChanged(Set set) {
        set.getClass();
        Iterable iterable = (Iterable) set;
        ArrayList arrayList = new ArrayList();
        for (Object next : iterable) {
            if (((TetheringInterface) next).getType() == 0) {
                arrayList.add(next);
            }
        }
        int capacity = y_2.V(n_2.U(arrayList));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Object next2 : arrayList) {
            TetheringInterface iface = (TetheringInterface) next2;
            // Reuse the identity already given to an interface, else take the next one.
            Long id = (Long) ((Map) this.idState.f).get(iface);
            // For example, with the counter at 5, an interface missing from the old map gets id 6
            // and the counter becomes 6, while an interface present in the last change keeps its
            // earlier id.
            if (id == null) {
                u_2 idCounter = this.counter;
                long nextId = idCounter.f + 1;
                idCounter.f = nextId;
                id = Long.valueOf(nextId);
            }
            linkedHashMap.put(next2, id);
        }
        // Interfaces absent from this change drop out of the map, so one that comes back later
        // gets a new id.
        this.idState.f = linkedHashMap;
        Map map = (Map) this.idState.f;
        ArrayList arrayList2 = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            TetheringInterface iface2 = (TetheringInterface) entry.getKey();
            long longValue = ((Number) entry.getValue()).longValue();
            String interface_name = iface2.getInterface();
            interface_name.getClass();
            r_2.X(GoogleCertChecker.getInterfaceCandidates(interface_name, TetheringKind.Hotspot, longValue), arrayList2);
        }
        if (this.flowState.i.p(arrayList2) instanceof bb.k) {
            this.flowState.c(null);
        }
    }
}
