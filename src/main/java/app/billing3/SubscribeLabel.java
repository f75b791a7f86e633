/*
 * Draws the text inside the subscribe button in the theme's label style. A flag fixed at
 * construction chooses between the processing label and the subscribe label.
 */
package app.billing3;

import androidx.datastore.preferences.protobuf.j0_2;

import ba.Unit;

import com.srsconglomerate.cyrelix.R;

import app.functional.TernaryFunction;

import q0.Texts;
import q0.TypeScale;
import q0.TypeScales;

import v0.Composer;

import z.RowContentScope;

public final class SubscribeLabel implements TernaryFunction {
    public final boolean processing;

    public SubscribeLabel (boolean processing) {
        this.processing = processing;
    }

    @Override
    public final Object apply(Object $this$Button, Object composer, Object $changed) {
        RowContentScope rowScope = (RowContentScope)$this$Button;
        Composer $composer = (Composer)composer;
        int changed = (Integer)$changed;
        rowScope.getClass();
        // The skip test masks changed with 17 and compares the result with 16; e.g. changed = 16
        // passes false as the second argument. When shouldExecute returns false, skipToGroupEnd
        // runs and nothing is drawn.
        if ($composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            // The number and the resource id are chosen together, so each label uses its own pair.
            int key = processing ? -294179251 : -294083058;
            int resId = processing ? R.string.billing_processing : R.string.billing_subscribe;
            String label = j0_2.p($composer, key, resId, $composer, false);
            Texts.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((TypeScale)$composer.consume(TypeScales.localTypeScale)).labelStyle, $composer, 0, 0, 65534);
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

}
