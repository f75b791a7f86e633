/*
 * A no-argument action that makes one fixed call on a held h5.x_2, chosen by id. Ids 0 to 3, 7, 8
 * and 9 pass a route string to h5.x_2.j. Ids 4, 6, 12 and 13 call i with a route and a
 * ValueMapper. Every other id calls k().
 */
package app.billing;

import app.srsp.ValueMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final int id;
    public final h5.x_2 navController;

    public NavigationAction(h5.x_2 navigationController, int i) {
        this.id = i;
        this.navController = navigationController;
    }

    @Override
    public final Object invoke() {
        // Ids are not unique effects. 1 and 7 both pass about, 2 and 8 app_routing, 3 and 9
        // billing, and 5, 10, 11, 14 and any unlisted id all call k(). GuardedNavigation depends
        // on id 10.
        switch (this.id) {
            case 0:
                // Every j call here passes null and 6 as its last two arguments.
                h5.x_2.j(this.navController, "vpn_disclosure", null, 6);
                break;
            case 1:
                h5.x_2.j(this.navController, "about", null, 6);
                break;
            case 2:
                h5.x_2.j(this.navController, "app_routing", null, 6);
                break;
            case 3:
                h5.x_2.j(this.navController, "billing", null, 6);
                break;
            case 4:
                // login is reached with ValueMapper 17 or 18, and main (ids 12 and 13) with 15 or
                // 16.
                this.navController.i("login", new ValueMapper(17));
                break;
            case 5:
                this.navController.k();
                break;
            case 6:
                this.navController.i("login", new ValueMapper(18));
                break;
            case 7:
                h5.x_2.j(this.navController, "about", null, 6);
                break;
            case 8:
                h5.x_2.j(this.navController, "app_routing", null, 6);
                break;
            case 9:
                h5.x_2.j(this.navController, "billing", null, 6);
                break;
            case 10:
                this.navController.k();
                break;
            case 11:
                this.navController.k();
                break;
            case 12:
                this.navController.i("main", new ValueMapper(15));
                break;
            case 13:
                this.navController.i("main", new ValueMapper(16));
                break;
            case 14:
                this.navController.k();
                break;
            default:
                this.navController.k();
                break;
        }
        return Unit.INSTANCE;
    }
}
