/*
 * A one-argument callback whose kind decides how the argument becomes the value written to a
 * single state holder; it returns ba.n_2.a. Most kinds cast the argument and store it as is. Kinds
 * 0 to 2 store focusState.b(), kind 4 filters digits, and kind 6 shrinks a stored size. Kind 10
 * stores TRUE, and kinds 12 and 16 replace a stored list with a copy that lacks one index.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.List;

import app.ui.Section;
import app.ui.ServerListKt;

public final class StateSetterLambda implements oa.l_2 {
    public final int kind;
    public final v0.x0_2 state;

    /**
     * The expected argument type depends on kind, and an argument of the wrong type fails at the
     * cast in f.
     */
    public StateSetterLambda(v0.x0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object f(Object obj) {
        ba.n_2 unit = ba.n_2.a;
        v0.x0_2 state = this.state;
        switch (kind) {
            case 0:
                {
                    // Kinds 0, 1 and 2 behave identically: each stores the result of the focus
                    // state's b().
                    m1.r_2 focusState = (m1.r_2) obj;
                    state.setValue(focusState.b());
                    return unit;
                }
            case 1:
                {
                    m1.r_2 focusState = (m1.r_2) obj;
                    state.setValue(focusState.b());
                    return unit;
                }
            case 2:
                {
                    m1.r_2 focusState = (m1.r_2) obj;
                    state.setValue(focusState.b());
                    return unit;
                }
            case 3:
                {
                    ContactMethod method = (ContactMethod) obj;
                    state.setValue(method);
                    return unit;
                }
            case 4:
                {
                    String str = (String) obj;
                    // Digits only, at most six
                    StringBuilder builder = new StringBuilder();
                    // For example, "12-34 567" collects "1234567", which is then handed to
                    // xa.g_2.Z with 6.
                    int length = str.length();
                    for (int i = 0; i < length; i++) {
                        char charAt = str.charAt(i);
                        if (Character.isDigit(charAt)) {
                            builder.append(charAt);
                        }
                    }
                    state.setValue(xa.g_2.Z(builder.toString(), 6));
                    return unit;
                }
            case 5:
                {
                    String str = (String) obj;
                    state.setValue(str);
                    return unit;
                }
            case 6:
                {
                    r2.m0 scope = (r2.m0) obj;
                    // Shrink the size by one step while it stays above 14
                    if (scope.d() && d3.o_2.c(((d3.o_2) state.getValue()).a) > 14) {
                        // The new value is built by rb.m_2.y from the decremented size and the
                        // constant 4294967296L, then wrapped in a new d3.o_2.
                        long size = rb.m_2.y(d3.o_2.c(((d3.o_2) state.getValue()).a) - 1, 4294967296L);
                        state.setValue(new d3.o_2(size));
                    }
                    return unit;
                }
            case 7:
                {
                    Section section = (Section) obj;
                    state.setValue(section);
                    return unit;
                }
            case 8:
                {
                    Section section = (Section) obj;
                    state.setValue(section);
                    return unit;
                }
            case 9:
                {
                    String str = (String) obj;
                    state.setValue(str);
                    return unit;
                }
            case 10:
                {
                    n1.a_2 result = (n1.a_2) obj;
                    float padding = ServerListKt.itemPadding;
                    // TRUE is stored whatever result arrives.
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 11:
                {
                    Boolean value = (Boolean) obj;
                    value.booleanValue();
                    state.setValue(value);
                    return unit;
                }
            case 12:
                {
                    int removeIndex = (Integer) obj;
                    // A new list is built and stored instead of changing the old one, so the
                    // holder receives a different instance. For example, [a, b, c] with index 1
                    // gives [a, c], and an index that is negative or past the end copies every
                    // item.
                    Iterable items = (List) state.getValue();
                    ArrayList list = new ArrayList<>();
                    int index = 0;
                    for (Object item : items) {
                        int next = index + 1;
                        // index starts at 0 and only rises, so it can turn negative only after int
                        // overflow on an extremely long list; then x6.a_2.O() is called and null
                        // is thrown.
                        if (index < 0) {
                            x6.a_2.O();
                            throw null;
                        }
                        if (index != removeIndex) {
                            list.add(item);
                        }
                        index = next;
                    }
                    state.setValue(list);
                    return unit;
                }
            case 13:
                {
                    String str = (String) obj;
                    state.setValue(str);
                    return unit;
                }
            case 14:
                {
                    String str = (String) obj;
                    state.setValue(str);
                    return unit;
                }
            case 15:
                {
                    Integer value = (Integer) obj;
                    state.setValue(value);
                    return unit;
                }
            case 16:
                {
                    // This is the same index removal as kind 12.
                    int removeIndex = (Integer) obj;
                    Iterable items = (List) state.getValue();
                    ArrayList list = new ArrayList<>();
                    int index = 0;
                    for (Object item : items) {
                        int next = index + 1;
                        if (index < 0) {
                            x6.a_2.O();
                            throw null;
                        }
                        if (index != removeIndex) {
                            list.add(item);
                        }
                        index = next;
                    }
                    state.setValue(list);
                    return unit;
                }
            case 17:
                {
                    String str = (String) obj;
                    state.setValue(str);
                    return unit;
                }
            default:
                {
                    String str = (String) obj;
                    state.setValue(str);
                    return unit;
                }
        }
    }
}
