/*
 * Lists the screens that RouteResolver can map incoming links onto.
 */
package app.routing2;

public enum Route {
    Home,
    Servers,
    Settings,
    Support,
    Billing,
    About,
    AppRouting,
    SrsIdReturn,
}
