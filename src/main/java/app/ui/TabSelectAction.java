/*
 * Click action for the tabs. index picks the target tab: 0 and 3 give Home, 1 and 4 give Servers,
 * and 2 or any other value gives Settings. Each branch calls j6.a_2.y with haptics only when
 * currentTab differs from the target. It then passes the target to onSelect even when that tab is
 * already current.
 */
package app.ui;

public final class TabSelectAction implements oa.a_2 {
    public final int index;
    public final MainTab currentTab;
    public final w1.a_2 haptics;
    public final oa.l_2 onSelect;

    public TabSelectAction(MainTab currentTab, w1.a_2 haptics, oa.l_2 onSelect, int index) {
        this.index = index;
        this.currentTab = currentTab;
        this.haptics = haptics;
        this.onSelect = onSelect;
    }

    @Override
    public final Object b() {
        switch (index) {
            case 0:
                {
                    MainTab current = this.currentTab;
                    MainTab target = MainTab.Home;
                    // Example: with currentTab Servers, index 0 calls y and then onSelect(Home);
                    // with currentTab Home, it skips y but still calls onSelect(Home).
                    if (current != target) {
                        j6.a_2.y(haptics);
                    }
                    onSelect.f(target);
                    break;
                }
            case 1:
                {
                    MainTab current = this.currentTab;
                    MainTab target = MainTab.Servers;
                    if (current != target) {
                        j6.a_2.y(haptics);
                    }
                    onSelect.f(target);
                    break;
                }
            case 2:
                {
                    MainTab current = this.currentTab;
                    MainTab target = MainTab.Settings;
                    if (current != target) {
                        j6.a_2.y(haptics);
                    }
                    onSelect.f(target);
                    break;
                }
            case 3:
                {
                    MainTab current = this.currentTab;
                    // Same target as case 0, so indices 0 and 3 behave identically.
                    MainTab target = MainTab.Home;
                    if (current != target) {
                        j6.a_2.y(haptics);
                    }
                    onSelect.f(target);
                    break;
                }
            case 4:
                {
                    MainTab current = this.currentTab;
                    // Same target as case 1, so indices 1 and 4 behave identically.
                    MainTab target = MainTab.Servers;
                    if (current != target) {
                        j6.a_2.y(haptics);
                    }
                    onSelect.f(target);
                    break;
                }
            default:
                {
                    // Any index outside 0 to 4, including a negative one, lands here and selects
                    // Settings, like case 2.
                    MainTab current = this.currentTab;
                    MainTab target = MainTab.Settings;
                    if (current != target) {
                        j6.a_2.y(haptics);
                    }
                    onSelect.f(target);
                    break;
                }
        }
        return ba.n_2.a;
    }
}
