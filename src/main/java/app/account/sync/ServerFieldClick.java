/*
 * Click handler that passes the guest account's guestId to onSelect and returns Unit. Both kind
 * branches do the same thing, and the guestId is read at click time, not at construction.
 */
package app.account.sync;

import app.functional.Supplier;
import app.functional.UnaryFunction;
import app.network.GuestAccount;
import base.Unit;

public final class ServerFieldClick implements Supplier {
    public final UnaryFunction onSelect;
    public final int kind;
    public final GuestAccount config;

    public ServerFieldClick(UnaryFunction onSelect, GuestAccount config, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.config = config;
    }

    @Override
    public final Object get2() {
        switch (kind) {
            case 0: {
                // A null config throws NullPointerException here, before onSelect is called.
                String str = this.config.guestId;
                this.onSelect.apply(str);
                return Unit.INSTANCE;
            }
            default: {
                String str2 = this.config.guestId;
                this.onSelect.apply(str2);
                return Unit.INSTANCE;
            }
        }
    }
}
