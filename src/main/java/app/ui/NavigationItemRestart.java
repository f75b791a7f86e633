/*
 * Restart callback that calls BottomNavigation.NavigationItem again with the stored icon, selected
 * flag, label, size and click handler.
 */
package app.ui;

public final class NavigationItemRestart implements oa.p_2 {
    public final int icon;
    public final boolean selected;
    public final String label;
    public final float size;
    public final oa.a_2 onClick;
    public final int changed;

    public NavigationItemRestart(int icon, boolean selected, String label, float size, oa.a_2 onClick, int changed) {
        this.icon = icon;
        this.selected = selected;
        this.label = label;
        this.size = size;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        v0.q_2 composer = (v0.q_2) o;
        ((Integer) o1).getClass();
        // The stored changed bits are ORed with 1 before D, so changed 6 becomes 7 and bit 0 is
        // always set.
        int flags = v0.x_2.D(changed | 1);
        BottomNavigation.NavigationItem(icon, selected, label, this.size, onClick, composer, flags);
        return ba.n_2.a;
    }
}
