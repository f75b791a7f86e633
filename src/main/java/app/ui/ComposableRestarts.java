/*
 * Restart callback shared by three composables, with index choosing which one is called again with
 * the stored arguments: 0 calls BottomNavigation.NavigationBar, 1 calls
 * VpnScreens.ConnectionModeSelector, and any other value calls SettingsRows.ActionRow. first,
 * second and third are cast to the chosen target's argument types, so an index paired with the
 * wrong arguments fails with ClassCastException. size is passed through unchanged in every branch.
 */
package app.ui;

import com.cyrelix.vpn.domain.model.ConnectionMode;

import app.settings.SettingsRows;

public final class ComposableRestarts implements oa.p_2 {
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;
    public final float size;

    public ComposableRestarts(Object first, Object second, Object third, float size, int changed, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.size = size;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (index) {
            case 0:
                {
                    // first is read as the current tab, second as the selection callback and third
                    // as the modifier.
                    MainTab tab = (MainTab) this.first;
                    oa.l_2 onSelect = (oa.l_2) this.second;
                    h1.s_2 modifier = (h1.s_2) this.third;
                    v0.q_2 composer = (v0.q_2) o;
                    ((Integer) o1).getClass();
                    int flags = v0.x_2.D(1);
                    BottomNavigation.NavigationBar(tab, onSelect, modifier, this.size, composer, flags);
                    break;
                }
            case 1:
                {
                    // Same shape as case 0, but first must be a ConnectionMode.
                    ConnectionMode mode = (ConnectionMode) this.first;
                    oa.l_2 onSelect = (oa.l_2) this.second;
                    h1.s_2 modifier = (h1.s_2) this.third;
                    v0.q_2 composer = (v0.q_2) o;
                    ((Integer) o1).getClass();
                    int flags = v0.x_2.D(1);
                    VpnScreens.ConnectionModeSelector(mode, onSelect, modifier, this.size, composer, flags);
                    break;
                }
            default:
                {
                    // Every index other than 0 and 1 lands here, reading two strings and a click
                    // callback.
                    String title = (String) this.first;
                    String subtitle = (String) this.second;
                    oa.a_2 onClick = (oa.a_2) this.third;
                    v0.q_2 composer = (v0.q_2) o;
                    ((Integer) o1).getClass();
                    int flags = v0.x_2.D(1);
                    SettingsRows.ActionRow(title, subtitle, onClick, this.size, composer, flags);
                    break;
                }
        }
        return ba.n_2.a;
    }
}
