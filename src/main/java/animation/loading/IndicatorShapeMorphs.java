/*
 * Builds a fixed ring of seven Material shapes, each normalized into the square from -1 to 1, and
 * a static table of morphs between neighbours, so any shape can be blended toward the following
 * one. The static arrays are built once, when the class initializes, and every instance shares
 * them. Each instance holds only a loading-indicator spec plus its own Path and Matrix.
 */
package animation.loading;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.graphics.shapes.Morph;
import androidx.graphics.shapes.RoundedPolygon;

import com.google.android.material.loadingindicator.LoadingIndicatorSpec;
import com.google.android.material.shape.MaterialShapes;

public final class IndicatorShapeMorphs {

    public static final RoundedPolygon[] SHAPES = {
            MaterialShapes.normalize(MaterialShapes.SOFT_BURST, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            MaterialShapes.normalize(MaterialShapes.COOKIE_9, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            MaterialShapes.normalize(MaterialShapes.PENTAGON, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            MaterialShapes.normalize(MaterialShapes.PILL, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            MaterialShapes.normalize(MaterialShapes.SUNNY, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            MaterialShapes.normalize(MaterialShapes.COOKIE_4, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            MaterialShapes.normalize(MaterialShapes.OVAL, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f))
    };
    /**
     * The array is sized from SHAPES, so adding a shape adds a morph; MORPHS[6] runs from OVAL
     * back to SOFT_BURST.
     */
    public static final Morph[] MORPHS = new Morph[SHAPES.length];

    static {
        // Each shape morphs into the next one, wrapping around at the end.
        for (int i = 0; i < SHAPES.length; i++) {
            MORPHS[i] = new Morph(SHAPES[i], SHAPES[(i + 1) % SHAPES.length]);
        }
    }

    public final LoadingIndicatorSpec spec;

    public IndicatorShapeMorphs(LoadingIndicatorSpec spec) {
        this.spec = spec;
    }

    public final Path path = new Path();
    public final Matrix matrix = new Matrix();

}
