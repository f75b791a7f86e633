/*
 * Redraws one server card. invoke passes the captured server, its selected, favorite and expanded
 * flags, the select, delete and edit callbacks and the scale to ServerListKt.favoriteServerCard.
 * The flags passed are always v0.x_2.D(1).
 */
package app.ui;

import com.cyrelix.vpn.domain.model.VpnServer;

public final class ServerItemLambda implements oa.p_2 {
   public final boolean $isExpanded;
   public final boolean $isFavorite;
   public final boolean $isSelected;
   public final oa.a_2 $onDelete;
   public final oa.a_2 $onEdit;
   public final oa.a_2 $onSelect;
   public final VpnServer $server;
   public final float $scale;

   public ServerItemLambda(VpnServer server, boolean isSelected, boolean isFavorite, boolean isExpanded, oa.a_2 onSelect, oa.a_2 onDelete, oa.a_2 onEdit, float scale, int changed) {
      this.$server = server;
      this.$isSelected = isSelected;
      this.$isFavorite = isFavorite;
      this.$isExpanded = isExpanded;
      this.$onSelect = onSelect;
      this.$onDelete = onDelete;
      this.$onEdit = onEdit;
      this.$scale = scale;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      v0.q_2 composerImpl = (v0.q_2) composer;
      int flags = v0.x_2.D(1);
      ServerListKt.favoriteServerCard(this.$server, this.$isSelected, this.$isFavorite, this.$isExpanded, this.$onSelect, this.$onDelete, this.$onEdit, this.$scale, composerImpl, flags);
      return ba.n_2.a;
   }
}
