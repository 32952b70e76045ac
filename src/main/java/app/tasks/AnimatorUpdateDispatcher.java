/*
 * Routes ValueAnimator frame updates to one of several Material and AndroidX widgets, chosen by an
 * integer kind fixed at construction together with the object it drives. On each frame
 * onAnimationUpdate casts target to the type that kind expects and pushes the animator's current
 * value or fraction into it: a float for expansion, interpolation or scale, and an int for scrim
 * alpha or scroll position. The animator's value type must match the branch, because Float and
 * Integer values are unboxed through a cast.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One instance serves one animation, since kind and target are final and cannot be rebound after
 * construction.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kinds 0 to 6 are handled explicitly, and any other value falls to the TabLayout branch
        // at the end.
        switch (this.kind) {
            case 0:
                ((TextInputLayout) this.target).C0.setExpansionFraction(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 1:
                com.google.android.material.transition.c_2 transitionDrawable =
                        (com.google.android.material.transition.c_2) this.target;
                float animatedFraction = valueAnimator.getAnimatedFraction();
                // The drawable is driven again only when the fraction differs from the one held in
                // L, so repeated equal fractions cause no extra work.
                if (transitionDrawable.L != animatedFraction) {
                    transitionDrawable.d(animatedFraction);
                    return;
                }
                return;
            case 2:
                com.google.android.material.transition.platform.c_2 platformTransitionDrawable =
                        (com.google.android.material.transition.platform.c_2) this.target;
                float animatedFraction2 = valueAnimator.getAnimatedFraction();
                if (platformTransitionDrawable.L != animatedFraction2) {
                    platformTransitionDrawable.d(animatedFraction2);
                    return;
                }
                return;
            case 3:
                ((CollapsingToolbarLayout) this.target).setScrimAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            case 4:
                // Maps a 0 to 1 float onto a 0 to 255 alpha, truncating the result: 0.5 gives
                // 127.5, which is stored as 127, and 1.0 gives 255.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                androidx.recyclerview.widget.z_2 scrollbar = (androidx.recyclerview.widget.z_2) this.target;
                scrollbar.c.setAlpha(alpha);
                scrollbar.d.setAlpha(alpha);
                // s is invalidated once, after both alphas are set, so the two changes are redrawn
                // together.
                scrollbar.s.invalidate();
                return;
            case 5:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                MaterialShapeDrawable materialShapeDrawable = ((BottomSheetBehavior) this.target).p;
                // p may be null, and in that case the frame is ignored.
                if (materialShapeDrawable != null) {
                    materialShapeDrawable.setInterpolation(floatValue2);
                    return;
                }
                return;
            case 6:
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View textView = (TextView) this.target;
                textView.setScaleX(floatValue3);
                textView.setScaleY(floatValue3);
                return;
            // Reached by kind 7 and by any other unlisted kind; the animated Integer becomes the
            // horizontal scroll offset, and the vertical offset stays 0.
            default:
                TabLayout tabLayout = (TabLayout) this.target;
                tabLayout.scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
        }
    }
}
