/*
 * Holds the shared API descriptor, built once in the static block from a new client key and
 * builder, and passes construction straight to h_2.
 */
package app.torvoto;

import cyrelix.coroutines.j_2;

import android.content.Context;

import q8.g_2;
import q8.h_2;

public final class TorvoToClient extends h_2 {

    public static final j_2 API;

    static {
        q8.c_2 clientKey = new q8.c_2();
        d9.e_2 clientBuilder = new d9.e_2(6);
        API = new j_2("TorvoTo.API", clientBuilder, clientKey);
    }

    public TorvoToClient(Context context, j_2 api, q8.b_2 options, g_2 settings) {
        super(context, api, options, settings);
    }
}
