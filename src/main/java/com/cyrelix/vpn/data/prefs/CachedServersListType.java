package com.cyrelix.vpn.data.prefs;

import com.cyrelix.vpn.domain.model.VpnServer;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken for the cached servers list.
 */
public final class CachedServersListType extends TypeToken<List<? extends VpnServer>> {}
