/*
 * Drives a loading indicator's color from one animated fraction. setFraction records the fraction
 * in indicatorState.b, blends two adjacent entries of spec.e into indicatorState.a, and asks the
 * drawable to redraw. indicatorState and spec must be non-null before the first call, while
 * drawable may stay null.
 */
package animation.loading;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;

import androidx.core.math.MathUtils;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.google.android.material.loadingindicator.LoadingIndicatorDrawable;
import com.google.android.material.loadingindicator.LoadingIndicatorDrawingDelegate$IndicatorState;
import com.google.android.material.loadingindicator.LoadingIndicatorSpec;

import props.IndexedProperty;
import springs.IndexedSpringProperty;

public final class LoadingIndicatorAnimator {
    public static final IndexedProperty ANIMATION_FRACTION_PROPERTY =
            new IndexedProperty("animationFraction", 15, Float.class);
    public static final IndexedSpringProperty MORPH_FACTOR_PROPERTY = new IndexedSpringProperty("morphFactor", 1);
    public LoadingIndicatorDrawingDelegate$IndicatorState indicatorState;
    public LoadingIndicatorSpec spec;
    public SpringAnimation springAnimation;
    public ObjectAnimator animator;
    public LoadingIndicatorDrawable drawable;
    public float fraction;
    public int index;
    public float offset;

    public final void setFraction(float f) {
        this.fraction = f;
        indicatorState.b = f;
        // Blend between the current and the next indicator color.
        int i = (index - 1) % spec.e.length;
        int i2 = (i + 1) % spec.e.length;
        // The blend amount is fraction minus (index - 1), clamped to 0..1. With index 3, fraction
        // 2.4 and four colors, i is 2 and i2 is 3, so the color sits 40% of the way from spec.e[2]
        // to spec.e[3].
        indicatorState.a = ArgbEvaluatorCompat.getInstance().evaluate(MathUtils.clamp((fraction - (index - 1)), 0.0f, 1.0f), Integer.valueOf(spec.e[i]), Integer.valueOf(spec.e[i2]));
        Drawable drawableVar = drawable;
        if (drawableVar != null) {
            drawableVar.invalidateSelf();
        }
    }
}
