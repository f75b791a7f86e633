/*
 * Fills a lazy list scope with one entry per element of the captured items list. f receives the
 * scope, passes the list size and three callbacks to its b method, and returns n_2.a. Every
 * captured field goes to ServerListItemContent, which renders each entry, while ActionLambda and
 * ContentTypeLambda each get the same list.
 */
package app.ui;

import app.di.AppComponent;
import app.routing.ContentTypeLambda;
import app.srsp.ValueMapper;
import b0.i_2;
import ba.n_2;
import d1.d_2;
import java.util.List;
import java.util.Set;
import app.functional.l_2;
import w1.a_2;
import za.z_2;

public final class LazyItemsContent implements l_2 {
    public final List items;
    public final Set keys;
    public final String title;
    public final boolean enabled;
    public final a_2 store;
    public final l_2 action;
    public final z_2 route;
    public final AppComponent theme;
    public final float weight;

    public LazyItemsContent(List items, Set keys, String title, boolean enabled, a_2 store, l_2 action, z_2 route, AppComponent theme, float weight) {
        this.items = items;
        this.keys = keys;
        this.title = title;
        this.enabled = enabled;
        this.store = store;
        this.action = action;
        this.route = route;
        this.theme = theme;
        this.weight = weight;
    }

    @Override
    public final Object f(Object p0) {
        i_2 this$0 = (i_2) p0;
        ValueMapper valueMapper = new ValueMapper(26);
        // The list is read once, so the count and all three callbacks share one list instance; an
        // empty list gives a count of zero.
        List list = this.items;
        // One lazy item per list entry, each rendered by ServerListItemContent
        this$0.b(list.size(), new ActionLambda(0, valueMapper, list), new ContentTypeLambda(2, list), new d_2(-632812321, new ServerListItemContent(list, this.keys, this.title, this.enabled, this.store, this.action, this.route, this.theme, this.weight), true));
        return n_2.a;
    }
}
