/*
 * Renders the body of the server list in one of four exclusive states, tested in order. These are:
 * a centred logo while loading with no items, a subtitle when one is given and there are no items,
 * an accent-colored hint when the server list is empty, and otherwise a lazy list built from
 * LazyItemsContent. Every size and spacing is multiplied by scale. Each branch opens its own group
 * with Z and a distinct key and closes it with p(false). The list content object is kept in the
 * composer and rebuilt only when one of the checks on its inputs returns true.
 */
package app.ui;

import androidx.compose.foundation.layout.FillElement;

import com.srsconglomerate.cyrelix.R;

import app.di.AppComponent;

import java.util.List;
import java.util.Set;

import q0.f3_2;
import q0.i3_2;
import q0.j3_2;

public final class ServerListContent implements oa.q_2 {
   public final boolean $isLoading;
   public final boolean $isSelectable;
   public final List $items;
   public final Set $expandedKeys;
   public final List $servers;
   public final oa.l_2 $onServerClick;
   public final za.z_2 $scope;
   public final float $scale;
   public final w1.a_2 $selection;
   public final AppComponent $repository;
   public final String $query;
   public final String $subtitle;

   public ServerListContent(boolean isLoading, List items, String subtitle, float scale, List servers,
                     Set expandedKeys, String query, boolean isSelectable, w1.a_2 selection, oa.l_2 onServerClick,
                     za.z_2 scope, AppComponent repository) {
      this.$isLoading = isLoading;
      this.$items = items;
      this.$subtitle = subtitle;
      this.$scale = scale;
      this.$servers = servers;
      this.$expandedKeys = expandedKeys;
      this.$query = query;
      this.$isSelectable = isSelectable;
      this.$selection = selection;
      this.$onServerClick = onServerClick;
      this.$scope = scope;
      this.$repository = repository;
   }

   @Override
   public final Object c(Object scope, Object composer, Object changed) {
      v0.q_2 composerImpl = (v0.q_2) composer;
      int changedFlags = (Integer) changed;
      // When Q returns false, the whole body is skipped and T is called instead; for example,
      // flags 16 give (16 & 17) == 16, so Q's second argument is false.
      if (composerImpl.Q(changedFlags & 1, (changedFlags & 17) != 16)) {
         // The loading test uses items, while the last branch lists servers, so non-empty items
         // skip both the logo and the subtitle even when servers is empty.
         if (this.$isLoading && this.$items.isEmpty()) {
            composerImpl.Z(-561908488);
            // centred box holding the logo while the list loads
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            e2.n0 measurePolicy = z.o_2.d(h1.d_2.j, false);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            d1.i_2 localMap = composerImpl.l();
            h1.s_2 modifier = h1.a_2.c(fillMaxSize, composerImpl);
            g2.b0_2 nodeFactory = g2.i_2.b;
            composerImpl.d0();
            // When composerImpl.S is set, k creates the node from nodeFactory; otherwise n0 is
            // called. The measure policy, local map and modifier are then written in the same
            // order in both cases.
            if (composerImpl.S) {
               composerImpl.k(nodeFactory);
            } else {
               composerImpl.n0();
            }

            v0.x_2.A(measurePolicy, g2.i_2.e, composerImpl);
            v0.x_2.A(localMap, g2.i_2.d, composerImpl);
            g2.h_2 setKeyHash = g2.i_2.f;
            // The key hash is written when S is set, or when the value from N() no longer matches
            // compositeKeyHash according to pa.k.a.
            if (composerImpl.S || !pa.k.a(composerImpl.N(), compositeKeyHash)) {
               s.c_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
            }

            v0.x_2.A(modifier, g2.i_2.c, composerImpl);
            // The logo size scales linearly: scale 1 gives 180 by 54, and scale 0.5 gives 90 by
            // 27.
            components.LogoKt.LogoColor(null, 180.0F * this.$scale, 54.0F * this.$scale, composerImpl, 0);
            // p(true) closes the box opened above with d0, and p(false) closes the -561908488
            // group.
            composerImpl.p(true);
            composerImpl.p(false);
         } else {
            h1.p_2 companion = h1.p_2.f;
            String subtitle = this.$subtitle;
            if (subtitle != null && this.$items.isEmpty()) {
               composerImpl.Z(-561217870);
               long textColor = ((q0.e0_2) composerImpl.j(q0.g0_2.a)).w;
               j3_2 typography = j3_2.a;
               // Font size and line height scale from 16 and 24; at scale 1.5 they become 24 and
               // 36.
               r2.p0_2 style = r2.p0_2.a(((i3_2) composerImpl.j(typography)).j, 0L, rb.m_2.y(this.$scale * 16.0F, 4294967296L), null, null, 0L, rb.m_2.y(this.$scale * 24.0F, 4294967296L), null, 16646141);
               f3_2.b(subtitle, androidx.compose.foundation.layout.a_2.k(companion, 0.0F, 24 * this.$scale, 1), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 65528);
               composerImpl.p(false);
            } else {
               List servers = this.$servers;
               if (servers.isEmpty()) {
                  composerImpl.Z(-560642107);
                  // Reached only when the logo and subtitle cases both fail and servers is empty;
                  // its sizes scale from 15 and 22.
                  String hint = x6.a_2.M(R.string.server_list_subtitle, composerImpl);
                  r2.p0_2 style = r2.p0_2.a(((i3_2) composerImpl.j(j3_2.a)).k_2, 0L, rb.m_2.y(this.$scale * 15.0F, 4294967296L), null, null, 0L, rb.m_2.y(this.$scale * 22.0F, 4294967296L), null, 16646141);
                  long accent = ServerListKt.colorAccent;
                  f3_2.b(hint, androidx.compose.foundation.layout.a_2.k(companion, 0.0F, 24 * this.$scale, 1), accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composerImpl, 384, 0, 65528);
                  composerImpl.p(false);
               } else {
                  composerImpl.Z(-560031035);
                  FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                  z.b_2 topArrangement = z.j_2.a;
                  z.g_2 spacing = z.j_2.g(ServerListKt.smallSpacing * this.$scale);
                  z.l0 contentPadding = androidx.compose.foundation.layout.a_2.c(16 * this.$scale);
                  // Each captured input goes through h, f, g or c on the composer, and the results
                  // are ORed, so any single true result forces a rebuild.
                  boolean invalid = composerImpl.h(servers);
                  Set expandedKeys = this.$expandedKeys;
                  invalid |= composerImpl.h(expandedKeys);
                  String query = this.$query;
                  invalid |= composerImpl.f(query);
                  boolean isSelectable = this.$isSelectable;
                  invalid |= composerImpl.g(isSelectable);
                  w1.a_2 selection = this.$selection;
                  invalid |= composerImpl.h(selection);
                  oa.l_2 onServerClick = this.$onServerClick;
                  invalid |= composerImpl.f(onServerClick);
                  za.z_2 coroutineScope = this.$scope;
                  invalid |= composerImpl.h(coroutineScope);
                  AppComponent repository = this.$repository;
                  float scale = this.$scale;
                  boolean shouldRecreate = invalid | composerImpl.h(repository) | composerImpl.c(scale);
                  Object content = composerImpl.N();
                  // When N() returns v0.l_2.a or shouldRecreate is true, a new LazyItemsContent is
                  // built and stored with k0; otherwise the stored object is reused with the
                  // values it captured earlier.
                  if (shouldRecreate || content == v0.l_2.a) {
                     LazyItemsContent itemsContent = new LazyItemsContent(servers, expandedKeys, query, isSelectable, selection, onServerClick, coroutineScope, repository, scale);
                     composerImpl.k0(itemsContent);
                     content = itemsContent;
                  }

                  // The cached content is passed as the item builder, with 16 × scale padding and
                  // ServerListKt.smallSpacing × scale spacing between items.
                  x6.a_2.b(fillMaxSize, null, contentPadding, spacing, null, null, false, null, (oa.l_2) content, composerImpl, 6, 490);
                  composerImpl.p(false);
               }
            }
         }
      } else {
         composerImpl.T();
      }

      return ba.n_2.a;
   }
}
