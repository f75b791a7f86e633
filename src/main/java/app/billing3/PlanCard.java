/*
 * In mode 0, renders a padded column card for one Google Play plan. The card holds a row with a
 * weighted text column (tier label over billing period) and the price, followed by a full-width
 * subscribe button. The tier and period labels are picked by keyword matching over the lower-cased
 * product id, base plan id and title. Modes 1 and 2 only forward the stored plan, selection flag
 * and click callback to BillingScreen.BillingItemRow or AppRoutingComposables.RoutingChip. Each of
 * the three layout nodes opened in mode 0 is closed again, in reverse order, before the body
 * returns.
 */
package app.billing3;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.datastore.preferences.protobuf.j0_2;

import a0.Requirements;

import app.routing.AppRoutingComposables;

import app.billing.plan.GooglePlayPlan;

import ba.Unit;

import com.srsconglomerate.cyrelix.R;

import d1.ComposableLambda;
import d1.ComposableLambdas;
import d1.LocalMap;

import f0.CornerShape;

import g2.NodeCompanion;
import g2.NodeFactory;
import g2.NodeSetter;
import g2.UiNodes;

import h1.Alignments;
import h1.BaseModifier;
import h1.HorizontalAlignment;
import h1.Modifiers;
import h1.UiModifier;

import java.util.Locale;

import o1.ColorValue;

import app.functional.BinaryFunction;
import app.functional.Supplier;

import pa.Intrinsics;

import q0.ButtonColors;
import q0.ButtonElevation;
import q0.ButtonPresets;
import q0.Buttons;
import q0.Texts;
import q0.TypeScale;
import q0.TypeScales;

import r2.TextAppearance;

import r7.ButtonTokens;

import dispatch.NodeUpdates;

import v0.Composer;
import v0.CompositionLocalKey;
import v0.ObservableHolder;

import v2.TextWeight;

import xa.StringsKt;

import z.Arrangements;
import z.ColumnPolicy;
import z.Columns;
import z.Insets;
import z.RowPolicy;
import z.Rows;
import z.SpacedArrangement;

/**
 * Two-argument composable lambda taking the composer and the changed flags. Its behaviour is fixed
 * by mode at construction, and every branch returns Unit.INSTANCE.
 */
public final class PlanCard implements BinaryFunction {
 /**
  * In mode 0, true disables the subscribe button and switches its label to the processing text;
  * the other modes pass it on unchanged.
  */
 public final boolean selected;
 public final Supplier onClick;
 /**
  * Typed Object because its content depends on mode: a GooglePlayPlan for modes 0 and 1, and a
  * String label for any other mode.
  */
 public final Object plan;
 /**
  * The first constructor sets 0; the second accepts any value, and every value other than 0 and 1
  * reaches the routing-chip branch.
  */
 public final int mode;

   /**
    * Constructor for the full plan card (mode 0).
    */
   public PlanCard(boolean selected, Supplier onClick, GooglePlayPlan plan) {
      this.mode = 0;
      this.selected = selected;
      this.onClick = onClick;
      this.plan = plan;
   }

  @Override
  public final Object invoke(Object p1, Object p2){
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
            {
                GooglePlayPlan itemRow = (GooglePlayPlan) plan;
                String productId = itemRow.productId;
                Composer composer = (Composer) p1;
                final int changed = (Integer) p2;
                // The second argument is false only when the low two bits of changed are exactly
                // 2, e.g. changed = 6. When shouldExecute returns false, the whole body is skipped
                // with skipToGroupEnd.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    UiModifier padded = androidx.compose.foundation.layout.a_2.i(BaseModifier.instance, 16);
                    float spacing = 12;
                    SpacedArrangement columnArrangement = Arrangements.spacedBy(spacing);
                    HorizontalAlignment start = Alignments.start;
                    ColumnPolicy columnPolicy = Columns.measurePolicy(columnArrangement, start, composer, 6);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    UiModifier columnModifier = Modifiers.materialize(padded, composer);
                    UiNodes.companion.getClass();
                    NodeFactory constructor = NodeCompanion.constructor;
                    // Opens the outer column node. A new node is created only while the composer
                    // is inserting; otherwise the node already at this position is reused.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = NodeCompanion.setMeasurePolicy;
                    ObservableHolder.set(columnPolicy, setMeasurePolicy, composer);
                    NodeSetter setLocalMap = NodeCompanion.setCompositionLocalMap;
                    ObservableHolder.set(localMap, setLocalMap, composer);
                    NodeSetter setKeyHash = NodeCompanion.setCompositeKeyHash;
                    // The key hash is written on first insertion or when it differs from the
                    // remembered value, so recompositions with an unchanged hash skip the setter.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        NodeUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    NodeSetter setModifier = NodeCompanion.setModifier;
                    ObservableHolder.set(columnModifier, setModifier, composer);

                    FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
                    // Second node: a full-width row with the same 12-unit spacing and vertically
                    // centred children, holding the text column and the price.
                    RowPolicy rowPolicy = Rows.measurePolicy(Arrangements.spacedBy(spacing), Alignments.centerVertically, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap rowLocalMap = composer.currentCompositionLocalMap();
                    UiModifier rowModifier = Modifiers.materialize(fillWidth, composer);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ObservableHolder.set(rowPolicy, setMeasurePolicy, composer);
                    ObservableHolder.set(rowLocalMap, setLocalMap, composer);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        NodeUpdates.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    ObservableHolder.set(rowModifier, setModifier, composer);

                    if (!(1.0F > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill true lets the text column take the row width left after
                    // the price text, so the price sits at the row's end.
                    LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                    // Third node: an unspaced, start-aligned column for the tier and period
                    // labels.
                    ColumnPolicy textPolicy = Columns.measurePolicy(Arrangements.top, start, composer, 0);
                    int textKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap textLocalMap = composer.currentCompositionLocalMap();
                    UiModifier textModifier = Modifiers.materialize(weight, composer);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ObservableHolder.set(textPolicy, setMeasurePolicy, composer);
                    ObservableHolder.set(textLocalMap, setLocalMap, composer);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), textKeyHash)) {
                        NodeUpdates.applyKeyHash(textKeyHash, composer, textKeyHash, setKeyHash);
                    }
                    ObservableHolder.set(textModifier, setModifier, composer);

                    String basePlanId = itemRow.basePlanId;
                    Locale ROOT = Locale.ROOT;
                    String lowerCase = productId.toLowerCase(ROOT);
                    lowerCase.getClass();
                    String periodLabel = "";
                    // A missing base plan id becomes an empty string, so it matches no keyword and
                    // toLowerCase is never called on null.
                    String lowerCase2 = (basePlanId == null ? "" : basePlanId).toLowerCase(ROOT);
                    lowerCase2.getClass();
                    String lowerCase3 = itemRow.title.toLowerCase(ROOT);
                    lowerCase3.getClass();
                    // Tier label is picked from keywords in product id, base plan and title
                    String tierText = lowerCase + " " + lowerCase2 + " " + lowerCase3;
                    int tierKey;
                    int tierRes;
                    // Order matters: "family" is tested first, so text containing both words, such
                    // as "premium_family", gets the family label. Text with neither word falls
                    // back to basic.
                    if (StringsKt.contains(tierText, "family", false)) {
                        tierKey = 1482726941;
                        tierRes = R.string.family;
                    } else if (StringsKt.contains(tierText, "premium", false)) {
                        tierKey = 1482729086;
                        tierRes = R.string.premium;
                    } else {
                        tierKey = 1482730652;
                        tierRes = R.string.basic;
                    }
                    String tierLabel = j0_2.p(composer, tierKey, tierRes, composer, false);
                    CompositionLocalKey localTypeScale = TypeScales.localTypeScale;
                    TextAppearance titleStyle = ((TypeScale) composer.consume(localTypeScale)).titleStyle;
                    TextWeight strong = TextWeight.strong;
                    TextAppearance tierStyle = TextAppearance.copy(titleStyle, 0L, 0L, strong, null, 0L, 0L, null, 16777211);
                    // The tier label uses the theme title style with a strong weight, in primary
                    // text colour.
                    Texts.text(tierLabel, null, ColorValue.primaryText, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, tierStyle, composer, 384, 3120, 55290);

                    // Billing period is picked from keywords in product id and base plan
                    String productLower = productId.toLowerCase(ROOT);
                    productLower.getClass();
                    String basePlanLower = (basePlanId == null ? "" : basePlanId).toLowerCase(ROOT);
                    basePlanLower.getClass();
                    // Unlike the tier text, the title is not part of this match.
                    String periodText = productLower + " " + basePlanLower;
                    int periodKey;
                    int periodRes;
                    // The two-year keywords are tested before "year" because "2year" also contains
                    // "year". For example, a base plan "plan-2year" gives the two-year label,
                    // "yearly" and "annual" give the yearly one, and "monthly" gives the monthly
                    // one.
                    if (!StringsKt.contains(periodText, "2year", false) && !StringsKt.contains(periodText, "2_year", false)
                            && !StringsKt.contains(periodText, "2years", false)) {
                        if (!StringsKt.contains(periodText, "year", false) && !StringsKt.contains(periodText, "annual", false)) {
                            // With no period keyword, the plan's raw billingPeriod string is shown
                            // as is, or nothing when it is null, since periodLabel starts empty.
                            if (!StringsKt.contains(periodText, "month", false)) {
                                composer.startReplaceableGroup(-1854805114);
                                composer.endReplaceableGroup(false);
                                String billingPeriod = itemRow.billingPeriod;
                                if (billingPeriod != null) {
                                    periodLabel = billingPeriod;
                                }
                            } else {
                                periodKey = -1029665711;
                                periodRes = R.string.billing_period_month;
                                periodLabel = j0_2.p(composer, periodKey, periodRes, composer, false);
                            }
                        } else {
                            periodKey = -1029668208;
                            periodRes = R.string.billing_period_year;
                            periodLabel = j0_2.p(composer, periodKey, periodRes, composer, false);
                        }
                    } else {
                        periodKey = -1029671659;
                        periodRes = R.string.billing_period_two_years;
                        periodLabel = j0_2.p(composer, periodKey, periodRes, composer, false);
                    }
                    TextAppearance captionStyle = ((TypeScale) composer.consume(localTypeScale)).captionStyle;
                    Texts.text(periodLabel, null, BillingScreen.subtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 384, 0, 65530);
                    // Closes the text column node opened before the tier label.
                    composer.endReplaceableGroup(true);

                    // The price is shown exactly as the plan supplies it, in the accent colour
                    // with a strong price style.
                    String displayPrice = itemRow.displayPrice;
                    TextAppearance priceStyle = TextAppearance.copy(((TypeScale) composer.consume(localTypeScale)).priceStyle, 0L, 0L, strong, null, 0L, 0L, null, 16777211);
                    long accent = BillingScreen.progressColor;
                    Texts.text(displayPrice, null, accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, priceStyle, composer, 384, 0, 65530);
                    // Closes the row node, so the button below is a direct child of the outer
                    // column.
                    composer.endReplaceableGroup(true);

                    UiModifier buttonModifier = androidx.compose.foundation.layout.d_2.d(fillWidth, ButtonTokens.height);
                    CornerShape shape = ButtonTokens.shape;
                    Insets contentPadding = ButtonPresets.contentPadding;
                    long buttonContent = ColorValue.buttonContent;
                    // The second pair of colours is the accent and content colours at 0.65 alpha.
                    ButtonColors buttonColors = ButtonPresets.colors(accent, buttonContent, ColorValue.withAlpha(0.65F, accent), ColorValue.withAlpha(0.65F, buttonContent), composer, 0);
                    float noElevation = 0;
                    ButtonElevation buttonElevation = ButtonPresets.elevation(noElevation, noElevation, noElevation, noElevation, noElevation, 0);
                    // The label lambda is remembered under a fixed key and captures selected, so
                    // it shows the processing text while this card is selected.
                    ComposableLambda buttonLabel = ComposableLambdas.remember(208171546, new SubscribeLabel(selected), composer);
                    // The button is enabled only while selected is false, so taps are disabled on
                    // the selected card.
                    Buttons.button(onClick, buttonModifier, !selected, shape, buttonColors, buttonElevation, null, null, buttonLabel, composer, 805309488, 448);
                    // Closes the outer column node.
                    composer.endReplaceableGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1:
            {
                GooglePlayPlan itemRow = (GooglePlayPlan) plan;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Mode 1 delegates the whole row to BillingScreen.BillingItemRow. The incoming
                // integer is only unboxed, and a fixed changed-flags value is passed instead.
                BillingScreen.BillingItemRow(itemRow, selected, onClick, composer, ObservableHolder.updateChangedFlags(1));
                break;
            }
            default:
            {
                String label = (String) plan;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Any other mode treats plan as a String label for a routing chip.
                AppRoutingComposables.RoutingChip(label, selected, onClick, composer, ObservableHolder.updateChangedFlags(1));
                break;
            }
        }

        return unit;
    }

   /**
    * Generic constructor used for any mode; the fourth argument is not stored.
    */
   public PlanCard(Object plan, boolean selected, Supplier onClick, int ignored, int mode) {
      this.mode = mode;
      this.plan = plan;
      this.selected = selected;
      this.onClick = onClick;
   }
}
