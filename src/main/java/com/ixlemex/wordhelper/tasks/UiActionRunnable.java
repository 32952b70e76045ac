package com.ixlemex.wordhelper.tasks;

import listeners.ViewAnimatorListener;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.T_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.google.android.material.internal.ToolbarUtils;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.ArrayDeque;
import java.util.Iterator;

import messaging.BindRequest;

import binding.ServiceBinding;

/**
 * Each action code calls one unrelated target. The target must be an instance of the class its
 * case casts to, or run() throws ClassCastException. Codes 0 to 2 are the word tasks' failure
 * callbacks, and any code outside 0 to 12 falls to the default case.
 */
public final class UiActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public UiActionRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((AtoZTask.AtoZCallback) this.target).onFailure();
                return;
            case 1:
                ((CheckWordTask.CheckWordCallback) this.target).onFailure();
                return;
            case 2:
                ((FindWordsTask.FindWordsCallback) this.target).onFailure();
                return;
            case 3:
                MaterialButton.a((MaterialButton) this.target);
                return;
            case 4:
                ((CarouselLayoutManager) this.target).E();
                return;
            case 5:
                FirebaseInstallations firebaseInstallations = (FirebaseInstallations) this.target;
                Object obj = FirebaseInstallations.m;
                firebaseInstallations.a(false);
                return;
            case 6:
                T_2 queue = (T_2) this.target;
                // The lock on the deque keeps other code that synchronizes on it from changing it
                // during iteration.
                synchronized (queue.k) {
                    StringBuilder stringBuilder = new StringBuilder();
                    Iterator it = ((ArrayDeque) queue.k).iterator();
                    // The separator is appended after every entry, including the last. For
                    // example, "a" and "b" with "," are stored as "a,b,".
                    while (it.hasNext()) {
                        stringBuilder.append((String) it.next());
                        stringBuilder.append((String) queue.j);
                    }
                    ((SharedPreferences) queue.h).edit().putString((String) queue.i, stringBuilder.toString()).commit();
                }
                return;
            case 7:
                BindRequest request = (BindRequest) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                // trySetResult leaves an already completed task unchanged, so this timeout cannot
                // override a normal finish.
                request.completionSource.trySetResult(null);
                return;
            case 8:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 9:
                SearchBar searchBar = (SearchBar) this.target;
                com.google.android.material.search.c_2 animationHelper = searchBar.l0;
                // The load-animation callbacks are told before any animator is built or started.
                Iterator callbackIterator = animationHelper.a.iterator();
                while (callbackIterator.hasNext()) {
                    ((SearchBar.OnLoadAnimationCallback) callbackIterator.next()).onAnimationStart();
                }
                View textView = searchBar.getTextView();
                View centerView = searchBar.getCenterView();
                View secondaryActionMenuItemView = ToolbarUtils.getSecondaryActionMenuItemView(searchBar);
                // The text and secondary action fade in together over 250 ms, after a 250 ms
                // delay.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setStartDelay(250);
                ValueAnimator textFadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
                textFadeIn.addUpdateListener(MultiViewUpdateListener.alphaListener(textView));
                textFadeIn.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                textFadeIn.setDuration(250);
                animatorSet.play(textFadeIn);
                if (secondaryActionMenuItemView != null) {
                    ValueAnimator actionFadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
                    actionFadeIn.addUpdateListener(MultiViewUpdateListener.alphaListener(secondaryActionMenuItemView));
                    actionFadeIn.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                    actionFadeIn.setDuration(250);
                    animatorSet.play(actionFadeIn);
                }
                animatorSet.addListener(new com.google.android.material.search.b(animationHelper));
                animationHelper.d = animatorSet;
                // Alphas are zeroed up front so the views do not show at full opacity during the
                // start delay.
                textView.setAlpha(0.0f);
                if (secondaryActionMenuItemView != null) {
                    secondaryActionMenuItemView.setAlpha(0.0f);
                }
                // A self-animating center view receives the main set and starts its own animation.
                // The set is not started here.
                if (centerView instanceof AnimatableView) {
                    ((AnimatableView) centerView).startAnimation(new callbacks.ActionCallback(11, animatorSet));
                    return;
                } else if (centerView != null) {
                    centerView.setAlpha(0.0f);
                    centerView.setVisibility(0);
                    ValueAnimator centerFadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
                    centerFadeIn.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView));
                    centerFadeIn.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                    // With the flag set, the sequence runs 500 ms delay, 250 ms in, 750 ms delay
                    // and 250 ms out, ending at 1750 ms. With the flag clear, it runs 0 + 0 + 750
                    // + 250 = 1000 ms.
                    centerFadeIn.setDuration((long) (animationHelper.h ? 250 : 0));
                    centerFadeIn.setStartDelay((long) (animationHelper.h ? 500 : 0));
                    ValueAnimator centerFadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
                    centerFadeOut.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView));
                    centerFadeOut.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                    centerFadeOut.setDuration(250);
                    centerFadeOut.setStartDelay(750);
                    AnimatorSet centerSequence = new AnimatorSet();
                    centerSequence.playSequentially(centerFadeIn, centerFadeOut);
                    animationHelper.e = centerSequence;
                    // The main set is handed to this listener rather than started directly.
                    centerSequence.addListener(new ViewAnimatorListener(4, centerView, animatorSet));
                    centerSequence.start();
                    return;
                } else {
                    animatorSet.start();
                    return;
                }
            case 10:
                ServiceBinding serviceBinding = (ServiceBinding) this.target;
                // The flag is cleared before unbinding, and a second unbind throws.
                if (serviceBinding.bound) {
                    serviceBinding.bound = false;
                    serviceBinding.context.unbindService(serviceBinding);
                    return;
                }
                throw new IllegalStateException("bindService must be called before unbind");
            case 11:
                settling.SettlingTracker tracker = (settling.SettlingTracker) this.target;
                // The flag is cleared first so that scheduleSettling below can post again.
                tracker.posted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                ViewDragHelper dragHelper = behavior.p;
                // While the drag helper keeps settling, this reschedules itself. Once settling is
                // done, or there is no helper, the target state is applied only when behavior.n is
                // 2.
                if (dragHelper == null || !dragHelper.continueSettling(true)) {
                    if (behavior.n == 2) {
                        behavior.a(tracker.targetState);
                        return;
                    }
                    return;
                }
                tracker.scheduleSettling(tracker.targetState);
                return;
            case 12:
                com.google.android.material.slider.b slider = (com.google.android.material.slider.b) this.target;
                // -1 leaves no thumb active, and invalidate() redraws without it.
                slider.setActiveThumbIndex(-1);
                slider.invalidate();
                return;
            default:
                ((WorkInitializer) this.target).d.runCriticalSection(new callbacks.ActionCallback(18, (WorkInitializer) this.target));
                return;
        }
    }
}
