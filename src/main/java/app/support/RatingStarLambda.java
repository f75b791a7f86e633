/*
 * Draws one star of a rating row as a composable body. On each call it takes the composer and the
 * changed flags, and it either skips to the end of its group or makes sure a shared star vector
 * exists and renders it as an icon. The vector is built lazily into the static RoundedIcons.star,
 * so every call after the first reuses it. The tint depends on whether this star's number is at or
 * below the current rating.
 */
package app.support;

import app.functional.BinaryFunction;
import app.graphics.ColorFilterHolder;
import app.graphics.ColorValue;
import app.lang.UnitValue;
import app.material.IconComposables;
import app.path.PathNodeBuilder;
import app.runtime.UiComposer;
import app.fetch2.ComposeUtils;
import app.vector.VectorDefaults;
import app.vector.VectorImage;
import app.vector.VectorImageBuilder;
import app.widgets.RoundedIcons;

import com.srsconglomerate.cyrelix.R;

import java.util.ArrayList;

/**
 * Both values are fixed at construction, so showing a different selected rating needs a new
 * instance.
 */
public final class RatingStarLambda implements BinaryFunction {
    public final int $rating;
    public final int $currentRating;

    public RatingStarLambda(int rating, int currentRating) {
        this.$rating = rating;
        this.$currentRating = currentRating;
    }

    @Override // app.functional.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int changed = (Integer) obj2;
        // The body runs only when shouldExecute accepts bit 0 of changed together with the test
        // that bits 0 and 1 are not exactly 2. For example, changed = 2 passes 0 and false.
        // Otherwise the previous output is kept through skipToGroupEnd.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            VectorImage imageVector_star = RoundedIcons.star;
            // The star icon is built once and cached for later compositions.
            if (imageVector_star == null) {
                VectorImageBuilder builder = new VectorImageBuilder("Rounded.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                ColorFilterHolder colorFilterHolder = new ColorFilterHolder(ColorValue.onSurface);
                PathNodeBuilder path = new PathNodeBuilder(27);
                // The closed outline starts at (12, 17.27), and each relative command moves from
                // the previous point. For example, the first relativeLineTo reaches (16.15,
                // 19.78), and every point stays inside the 24-unit box given to the builder.
                path.moveTo(12.0f, 17.27f);
                path.relativeLineTo(4.15f, 2.51f);
                path.relativeCurveTo(0.76f, 0.46f, 1.69f, -0.22f, 1.49f, -1.08f);
                path.relativeLineTo(-1.1f, -4.72f);
                path.relativeLineTo(3.67f, -3.18f);
                path.relativeCurveTo(0.67f, -0.58f, 0.31f, -1.68f, -0.57f, -1.75f);
                path.relativeLineTo(-4.83f, -0.41f);
                path.relativeLineTo(-1.89f, -4.46f);
                path.relativeCurveTo(-0.34f, -0.81f, -1.5f, -0.81f, -1.84f, 0.0f);
                path.lineTo(9.19f, 8.63f);
                path.lineTo(4.36f, 9.04f);
                path.relativeCurveTo(-0.88f, 0.07f, -1.24f, 1.17f, -0.57f, 1.75f);
                path.relativeLineTo(3.67f, 3.18f);
                path.relativeLineTo(-1.1f, 4.72f);
                path.relativeCurveTo(-0.2f, 0.86f, 0.73f, 1.54f, 1.49f, 1.08f);
                path.lineTo(12.0f, 17.27f);
                path.close();
                VectorImageBuilder.addPath(builder, (ArrayList) path.nodes, colorFilterHolder);
                imageVector_star = builder.build();
                RoundedIcons.star = imageVector_star;
            }
            String label = ComposeUtils.stringResource(R.string.support_rating_label, composer);
            int rating = this.$rating;
            // Tint example: with currentRating 3, a star whose rating is 3 gets activeColor and
            // one whose rating is 4 gets textColor. The description is the label, a space, then
            // the star's number.
            IconComposables.icon(imageVector_star, label + " " + rating, null, rating <= this.$currentRating ? SupportComponents.activeColor : SupportComponents.textColor, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
