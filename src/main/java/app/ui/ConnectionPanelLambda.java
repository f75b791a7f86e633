/*
 * Redraws the VPN screen. invoke passes the captured component, chat scope state, connection flag,
 * five action callbacks, current section and back callback straight into
 * VpnScreens.VpnScreenContent, together with the composer it receives. The flags it passes are
 * always computed by v0.x_2.D from the fixed constant 805306369, whatever changed value arrives.
 */
package app.ui;

import app.di.AppComponent;
import state.ChatScopeState;

public final class ConnectionPanelLambda implements oa.p_2 {
   public final boolean $isConnected;
   public final oa.a_2 $onConnect;
   public final oa.a_2 $onDisconnect;
   public final oa.a_2 $onRetry;
   public final oa.a_2 $onSelectServer;
   public final oa.a_2 $onBack;
   public final oa.a_2 $onOpenSettings;
   public final AppComponent $repository;
   public final Section $screen;
   public final ChatScopeState $state;

   public ConnectionPanelLambda(AppComponent repository, ChatScopeState state, boolean isConnected, oa.a_2 onConnect, oa.a_2 onDisconnect, oa.a_2 onRetry, oa.a_2 onSelectServer, oa.a_2 onOpenSettings, Section screen, oa.a_2 onBack, int changed) {
      this.$repository = repository;
      this.$state = state;
      this.$isConnected = isConnected;
      this.$onConnect = onConnect;
      this.$onDisconnect = onDisconnect;
      this.$onRetry = onRetry;
      this.$onSelectServer = onSelectServer;
      this.$onOpenSettings = onOpenSettings;
      this.$screen = screen;
      this.$onBack = onBack;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      v0.q_2 composerImpl = (v0.q_2) composer;
      int flags = v0.x_2.D(805306369);
      VpnScreens.VpnScreenContent(this.$repository, this.$state, this.$isConnected, this.$onConnect, this.$onDisconnect, this.$onRetry, this.$onSelectServer, this.$onOpenSettings, this.$screen, this.$onBack, composerImpl, flags);
      return ba.n_2.a;
   }
}
