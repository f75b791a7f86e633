/*
 * Redraws the server list screen. invoke forwards the captured component, modifier, chat scope
 * state, server and favorite lists, search and compact flags, title, subtitle, selected keys and
 * the select and back callbacks to ServerListKt.serverListContent with the composer it receives.
 * The flags are always v0.x_2.D(1), so every call passes the same value whatever changed holds.
 */
package app.ui;

import app.di.AppComponent;

import java.util.List;
import java.util.Set;

import state.ChatScopeState;

public final class ServerScreenLambda implements oa.p_2 {
   public final boolean $isSearching;
   public final boolean $isCompact;
   public final oa.a_2 $onBack;
   public final oa.l_2 $onSelect;
   public final AppComponent $repository;
   public final List $favorites;
   public final h1.s_2 $modifier;
   public final List $servers;
   public final ChatScopeState $state;
   public final Set $selectedKeys;
   public final String $subtitle;
   public final String $title;

   public ServerScreenLambda(AppComponent repository, h1.s_2 modifier, ChatScopeState state, List servers,
                      boolean isSearching, String title, boolean isCompact, String subtitle, Set selectedKeys,
                      List favorites, oa.l_2 onSelect, oa.a_2 onBack, int changed) {
      this.$repository = repository;
      this.$modifier = modifier;
      this.$state = state;
      this.$servers = servers;
      this.$isSearching = isSearching;
      this.$title = title;
      this.$isCompact = isCompact;
      this.$subtitle = subtitle;
      this.$selectedKeys = selectedKeys;
      this.$favorites = favorites;
      this.$onSelect = onSelect;
      this.$onBack = onBack;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      v0.q_2 composerImpl = (v0.q_2) composer;
      int flags = v0.x_2.D(1);
      // Arguments go in constructor order, with favorites after selectedKeys and onSelect before
      // onBack; keep this order in step with serverListContent's parameters when either side
      // changes.
      ServerListKt.serverListContent(this.$repository, this.$modifier, this.$state, this.$servers, this.$isSearching, this.$title, this.$isCompact, this.$subtitle, this.$selectedKeys, this.$favorites, this.$onSelect, this.$onBack, composerImpl, flags);
      return ba.n_2.a;
   }
}
