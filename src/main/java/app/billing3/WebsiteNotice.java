/*
 * In mode 0, composes a padded column telling the user a website is being opened. Below the text
 * are two full-width buttons: a filled accent button bound to onOpen and an outlined button bound
 * to onClose. Their labels come from BillingComposables.bodyContent and footerContent. Modes 1 and
 * 2 forward both callbacks unchanged to BillingScreen.BillingActions or
 * VpnScreens.TrialGiftAnimation, so one class serves three composables that each take two
 * callbacks.
 */
package app.billing3;

import androidx.compose.foundation.layout.FillElement;

import a.Borders;

import app.fetch2.ComposeUtils;

import ba.Unit;

import com.srsconglomerate.cyrelix.R;

import d1.LocalMap;

import f0.CornerShape;

import g2.NodeCompanion;
import g2.NodeFactory;
import g2.NodeSetter;
import g2.UiNodes;

import h1.Alignments;
import h1.BaseModifier;
import h1.Modifiers;
import h1.UiModifier;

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

import u.Border;

import v0.Composer;
import v0.ObservableHolder;

import z.Arrangements;
import z.ColumnPolicy;
import z.Columns;
import z.Insets;

import app.ui.VpnScreens;

/**
 * Two-argument composable lambda taking the composer and the changed flags; every branch returns
 * Unit.INSTANCE.
 */
public final class WebsiteNotice implements BinaryFunction {
/**
 * 0 selects the notice itself; every value other than 0 and 1 reaches the trial animation branch.
 */
public final int mode;
public final Supplier onOpen;
public final Supplier onClose;

/**
 * Mode 0 constructor, used for the notice.
 */
public WebsiteNotice(Supplier onOpen, Supplier onClose) {
      this.mode = 0;
      this.onOpen = onOpen;
      this.onClose = onClose;
   }

@Override
public final Object invoke(Object p1, Object p2){
        Unit unit = Unit.INSTANCE;
switch (mode) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // The second argument is false only when the low two bits of changed equal 2. When
                // shouldExecute returns false, the body is skipped with skipToGroupEnd.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    UiModifier padded = androidx.compose.foundation.layout.a_2.i(BaseModifier.instance, 16);
                    ColumnPolicy columnPolicy = Columns.measurePolicy(Arrangements.spacedBy(12), Alignments.start, composer, 6);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentCompositionLocalMap();
                    UiModifier columnModifier = Modifiers.materialize(padded, composer);
                    UiNodes.companion.getClass();
                    NodeFactory constructor = NodeCompanion.constructor;
                    // The column node is created on first insertion and reused afterwards; its
                    // measure policy, local map, key hash and modifier are then written.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }

                    ObservableHolder.set(columnPolicy, NodeCompanion.setMeasurePolicy, composer);
                    ObservableHolder.set(localMap, NodeCompanion.setCompositionLocalMap, composer);
                    NodeSetter setKeyHash = NodeCompanion.setCompositeKeyHash;
                    // The key hash setter runs on insertion or when the remembered hash differs.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        NodeUpdates.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }

                    ObservableHolder.set(columnModifier, NodeCompanion.setModifier, composer);
                    // The notice text uses the body style in primary text colour.
                    String message = ComposeUtils.stringResource(R.string.billing_opening_website, composer);
                    TextAppearance bodyStyle = ((TypeScale)composer.consume(TypeScales.localTypeScale)).bodyStyle;
                    long primaryText = ColorValue.primaryText;
                    Texts.text(message, null, primaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 384, 0, 65530);
                    FillElement fillWidth = androidx.compose.foundation.layout.d_2.a;
                    float buttonHeight = ButtonTokens.height;
                    UiModifier openModifier = androidx.compose.foundation.layout.d_2.d(fillWidth, buttonHeight);
                    CornerShape shape = ButtonTokens.shape;
                    Insets contentPadding = ButtonPresets.contentPadding;
                    long accent = BillingScreen.progressColor;
                    ButtonColors openColors = ButtonPresets.colors(accent, ColorValue.buttonContent, 0L, 0L, composer, 12);
                    float noElevation = 0;
                    ButtonElevation elevation = ButtonPresets.elevation(noElevation, noElevation, noElevation, noElevation, noElevation, 0);
                    // Both buttons share the token height, shape and full width; they differ in
                    // colours, border and label content.
                    Buttons.button(onOpen, openModifier, false, shape, openColors, elevation, null, null, BillingComposables.bodyContent, composer, 805309488, 452);
                    UiModifier closeModifier = androidx.compose.foundation.layout.d_2.d(fillWidth, buttonHeight);
                    // The outlined close button gets a 1-unit border in the same accent colour as
                    // the open button's container.
                    Border border = Borders.stroke(1, accent);
                    ButtonColors closeColors = ButtonPresets.outlinedColors(ColorValue.outlineContainer, primaryText, 0L, composer, 12);
                    Buttons.outlinedButton(onClose, closeModifier, false, shape, closeColors, border, null, BillingComposables.footerContent, composer, 806882352, 420);
                    // Closes the column node opened above.
                    composer.endReplaceableGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Mode 1 forwards the callbacks to BillingScreen.BillingActions and ignores the
                // incoming changed flags.
                BillingScreen.BillingActions(onOpen, onClose, composer, ObservableHolder.updateChangedFlags(1));
                return unit;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Every other mode forwards them to VpnScreens.TrialGiftAnimation.
                VpnScreens.TrialGiftAnimation(onOpen, onClose, composer, ObservableHolder.updateChangedFlags(7));
                return unit;
            }
        }
}

/**
 * Generic constructor; the third argument is not stored.
 */
public WebsiteNotice(Supplier onOpen, Supplier onClose, int ignored, int mode) {
      this.mode = mode;
      this.onOpen = onOpen;
      this.onClose = onClose;
   }
}
