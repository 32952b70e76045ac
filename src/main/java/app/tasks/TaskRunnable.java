/*
 * Runs one of many deferred UI and background steps, chosen by an integer kind fixed at
 * construction along with the object it acts on. run casts target to the type its kind expects and
 * performs a single action, most often a short call or a state reset meant to be posted to a
 * handler or view. Some kinds keep running: kind 2 reposts itself on each animation frame until
 * its helper stops, and kinds 19 and 20 drain a message queue until it is empty. Kinds above 28,
 * and negative ones, take the final branch.
 */
package app.tasks;

import queue.MessageQueue;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o0_2;
import androidx.core.view.ViewCompat;
import androidx.core.widget.AutoScrollHelper;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.T_2;
import androidx.recyclerview.widget.TileList$Tile;
import androidx.recyclerview.widget.U_2;
import androidx.room.RoomDatabase;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import dispatch.MessageDispatcher;
import listeners.CancelListenerHolder;
import scroll.ScrollRamp;
import sheet.StateSettler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // otherGravity and childIndex are used only by kind 24. 3 is the fallback gravity for the
        // opposite drawer, and childIndex counts the children that receive a cancel event.
        int otherGravity = 3;
        int childIndex = 0;
        switch (kind) {
            case 0:
                View clearButton = ((TextInputLayout) this.target).i.m;
                clearButton.performClick();
                // performClick runs the click handling, and jumpDrawablesToCurrentState then snaps
                // the button's drawables to their current state instead of animating the change.
                clearButton.jumpDrawablesToCurrentState();
                return;
            case 1:
                zzl appSet = (zzl) this.target;
                long expiryTime = appSet.zza();
                // An expiry of -1 never expires; otherwise zze runs only once the wall-clock time
                // is past expiryTime, for example expiry 1000 with now at 1001.
                if (expiryTime != -1 && DefaultClock.getInstance().currentTimeMillis() > expiryTime) {
                    zzl.zze(appSet.a);
                    return;
                }
                return;
            case 2:
                AutoScrollHelper helper = (AutoScrollHelper) this.target;
                View view = helper.i;
                ScrollRamp scroller = helper.e;
                // Runs only while u is set. Each pass either clears u and stops, or scrolls once
                // and reposts itself for the next animation frame.
                if (helper.u) {
                    // On the first pass after s is set, the ramp restarts: start and delta time
                    // become now, and stopTime is set to -1.
                    if (helper.s) {
                        helper.s = false;
                        long startTime = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.deltaTime = startTime;
                        scroller.stopValue = 0.5f;
                    }
                    // Stops when the ramp-down that began at stopTime has fully elapsed, or when
                    // e() returns false. The loop then ends because nothing is reposted.
                    if (scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration
                            || !helper.e()) {
                        helper.u = false;
                        return;
                    }
                    // t is consumed once: a cancel event (action 3, ACTION_CANCEL) is sent to the
                    // view, so its own touch handling ends while the helper scrolls.
                    if (helper.t) {
                        helper.t = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        view.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // deltaTime is set when the ramp is restarted above. While it is still 0 no
                    // delta can be measured, so run throws instead.
                    if (scroller.deltaTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float value = scroller.interpolationFunction(currentAnimationTimeMillis);
                    // scale is 4v - 4v², which is 0 at v = 0 or 1 and 1.0 at v = 0.5; for example,
                    // v = 0.25 gives 1 - 0.25 = 0.75.
                    float scale = value * 4.0f + ((-4.0f) * value * value);
                    long elapsed = currentAnimationTimeMillis - scroller.deltaTime;
                    scroller.deltaTime = currentAnimationTimeMillis;
                    // distance is the elapsed milliseconds times scale, and each velocity then
                    // scales it. For example, 16 ms at scale 0.75 gives 12, and velocityX 2
                    // scrolls by 24 after truncation to int.
                    float distance = ((float) elapsed) * scale;
                    helper.scrollTargetBy((int) (scroller.velocityX * distance), (int) (distance * scroller.velocityY));
                    // Reposting this same runnable keeps the scroll going frame by frame until one
                    // of the stop checks above clears u.
                    ViewCompat.postOnAnimation(view, this);
                    return;
                }
                return;
            case 3:
                ((ViewDragHelper) this.target).k(0);
                return;
            case 4:
                ViewPager viewPager = (ViewPager) this.target;
                viewPager.setScrollState(0);
                viewPager.o();
                return;
            case 5:
                // The listener is read and called under the holder's lock, and a null listener is
                // skipped.
                synchronized (((CancelListenerHolder) this.target).lock) {
                    OnCanceledListener listener = (OnCanceledListener) ((CancelListenerHolder) this.target).listener;
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
                return;
            case 6:
                FragmentStateAdapter fragmentStateAdapter = (FragmentStateAdapter) this.target;
                fragmentStateAdapter.j = false;
                fragmentStateAdapter.b();
                return;
            case 7:
                ((ActionBarContextView) this.target).showOverflowMenu();
                return;
            case 8:
                o0_2 widget = (o0_2) this.target;
                widget.r = null;
                widget.drawableStateChanged();
                return;
            case 9:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 10:
                ((View) this.target).setNestedScrollingEnabled(true);
                return;
            case 11:
                Object pendingValue;
                // The pending value f is taken and reset to the marker k under lock a. setValue is
                // then called outside the lock with the value that was taken.
                synchronized (((LiveData) this.target).a) {
                    pendingValue = ((LiveData) this.target).f;
                    ((LiveData) this.target).f = LiveData.k;
                }
                ((LiveData) this.target).setValue(pendingValue);
                return;
            case 12:
                androidx.media.e record = (androidx.media.e) this.target;
                record.g.h.remove(((androidx.media.u_2) record.d).a.getBinder());
                return;
            case 13:
                ((EditTextPreferenceDialogFragmentCompat) this.target).m();
                return;
            case 14:
                PreferenceFragment preferenceFragment = (PreferenceFragment) this.target;
                ViewGroup viewGroup = preferenceFragment.i;
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            case 15:
                PreferenceFragmentCompat preferenceFragmentCompat = (PreferenceFragmentCompat) this.target;
                ViewGroup viewGroup2 = preferenceFragmentCompat.j0;
                viewGroup2.focusableViewAvailable(viewGroup2);
                return;
            case 16:
                synchronized (this) {
                    PreferenceGroup preferenceGroup = (PreferenceGroup) this.target;
                    preferenceGroup.X.clear();
                }
                return;
            case 17:
                ((PreferenceGroupAdapter) this.target).d();
                return;
            case 18:
                androidx.recyclerview.widget.z_2 scrollbar = (androidx.recyclerview.widget.z_2) this.target;
                ValueAnimator valueAnimator = scrollbar.z;
                int state = scrollbar.A;
                // Only states 1 and 2 start a fade. State 1 first cancels the running animation,
                // state 2 goes straight to the fade, and any other state leaves the animator
                // untouched.
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                scrollbar.A = 3;
                // Fades from wherever the animator currently is down to 0 over 500 ms, for example
                // from 0.6 to 0.0. This is the same target type whose alpha
                // AnimatorUpdateDispatcher kind 4 applies on each frame, and A becomes 3 before
                // the fade starts.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 19:
                MessageDispatcher dispatcher = (MessageDispatcher) this.target;
                androidx.recyclerview.widget.f_2 tileCallback = (androidx.recyclerview.widget.f_2) dispatcher.callback;
                MessageQueue messageQueue = (MessageQueue) dispatcher.queue;
                U_2 message = messageQueue.next();
                // Drains every queued message in one run. what 1 updates the item count, 2 adds
                // the tile carried in h, and 3 removes the tile given by c and d; any other code
                // is logged and skipped.
                while (message != null) {
                    int what = message.b;
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                Log.e("ThreadUtil", "Unsupported message, what=" + message.b);
                            } else {
                                tileCallback.removeTile(message.c, message.d);
                            }
                        } else {
                            tileCallback.addTile(message.c, (TileList$Tile) message.h);
                        }
                    } else {
                        tileCallback.updateItemCount(message.c, message.d);
                    }
                    message = messageQueue.next();
                }
                return;
            case 20:
                T_2 backgroundRunner = (T_2) this.target;
                androidx.recyclerview.widget.g_2 backgroundCallback = (androidx.recyclerview.widget.g_2) backgroundRunner.l;
                MessageQueue backgroundQueue = (MessageQueue) backgroundRunner.h;
                while (true) {
                    U_2 backgroundMessage = backgroundQueue.next();
                    if (backgroundMessage == null) {
                        ((AtomicBoolean) backgroundRunner.j).set(false);
                        return;
                    }
                    int backgroundWhat = backgroundMessage.b;
                    if (backgroundWhat != 1) {
                        if (backgroundWhat != 2) {
                            if (backgroundWhat != 3) {
                                if (backgroundWhat != 4) {
                                    Log.e("ThreadUtil", "Unsupported message, what=" + backgroundMessage.b);
                                } else {
                                    backgroundCallback.recycleTile((TileList$Tile) backgroundMessage.h);
                                }
                            } else {
                                backgroundCallback.loadTile(backgroundMessage.c, backgroundMessage.d);
                            }
                        } else {
                            // A range update replaces pending range updates and tile loads, so
                            // queued 2 and 3 messages are removed before updateRange runs.
                            backgroundQueue.removeMessages(2);
                            backgroundQueue.removeMessages(3);
                            backgroundCallback.updateRange(backgroundMessage.c, backgroundMessage.d, backgroundMessage.e,
                                    backgroundMessage.f, backgroundMessage.g);
                        }
                    } else {
                        // Further queued refreshes are dropped, so several pending 1 messages end
                        // in a single refresh call.
                        backgroundQueue.removeMessages(1);
                        backgroundCallback.refresh(backgroundMessage.c);
                    }
                }
            case 21:
                RecyclerView recyclerView = (RecyclerView) this.target;
                // Nothing happens unless A is set and no layout is already requested. In that case
                // it requests a layout when y is false, sets C when D is set, and otherwise calls
                // j().
                if (recyclerView.A && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.y) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.D) {
                        recyclerView.C = true;
                        return;
                    } else {
                        recyclerView.j();
                        return;
                    }
                }
                return;
            case 22:
                ((StaggeredGridLayoutManager) this.target).m();
                return;
            case 23:
                androidx.room.s trackingData = (androidx.room.s) this.target;
                boolean hasActiveObservers = trackingData.hasActiveObservers();
                // The task t is submitted only when this call flips q from false to true and there
                // are active observers. m picks the transaction executor over the query executor.
                if (trackingData.q.compareAndSet(false, true) && hasActiveObservers) {
                    RoomDatabase roomDatabase = trackingData.l;
                    (trackingData.m ? roomDatabase.getTransactionExecutor() : roomDatabase.getQueryExecutor())
                            .execute(trackingData.t);
                    return;
                }
                return;
            case 24:
                androidx.drawerlayout.widget.b drawerCallback = (androidx.drawerlayout.widget.b) this.target;
                DrawerLayout drawerLayout = drawerCallback.d;
                ViewDragHelper viewDragHelper = drawerCallback.b;
                int edgeSize = viewDragHelper.getEdgeSize();
                int gravity = drawerCallback.a;
                boolean isLeft = gravity == 3;
                View drawer;
                int left;
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT, and left is where the drawer
                // should stop so that edgeSize pixels of it show. For a left drawer 300 wide with
                // edge 20, this is -300 + 20 = -280; for a right drawer in a 1080-wide layout, it
                // is 1080 - 20 = 1060.
                if (isLeft) {
                    drawer = drawerLayout.c(3);
                    left = (drawer != null ? -drawer.getWidth() : 0) + edgeSize;
                } else {
                    drawer = drawerLayout.c(5);
                    left = drawerLayout.getWidth() - edgeSize;
                }
                // Peeks only a drawer that is not yet that far out (left below the target for the
                // left drawer, above it for the right) and whose lock mode is 0,
                // LOCK_MODE_UNLOCKED.
                if (drawer != null && (isLeft && drawer.getLeft() < left || !isLeft && drawer.getLeft() > left)
                        && drawerLayout.getDrawerLockMode(drawer) == 0) {
                    DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawer.getLayoutParams();
                    viewDragHelper.smoothSlideViewTo(drawer, left, drawer.getTop());
                    layoutParams.b = true;
                    drawerLayout.invalidate();
                    // The opposite drawer is closed: gravity 3 picks 5, and any other gravity
                    // picks 3 through otherGravity.
                    View otherDrawer = drawerLayout.c(gravity == 3 ? 5 : otherGravity);
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer);
                    }
                    // x guards a one-time cancel event sent to every child so their ongoing
                    // touches end. x is set afterwards, so later peeks skip this step.
                    if (!drawerLayout.x) {
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (; childIndex < childCount; childIndex++) {
                            drawerLayout.getChildAt(childIndex).dispatchTouchEvent(obtain2);
                        }
                        obtain2.recycle();
                        drawerLayout.x = true;
                        return;
                    }
                    return;
                }
                return;
            case 25:
                try {
                    ComponentActivity.a((ComponentActivity) this.target);
                    return;
                } catch (IllegalStateException ex) {
                    // Two failures are ignored by exact message match: one for acting after state
                    // saving and one for a missing fragment host handler. Any other
                    // IllegalStateException or NullPointerException, including the same type with
                    // a different message, is rethrown.
                    if (TextUtils.equals(ex.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw ex;
                } catch (NullPointerException npe) {
                    if (TextUtils.equals(npe.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw npe;
                }
            case 26:
                StateSettler settler = (StateSettler) this.target;
                // posted is cleared on every run, whichever branch follows.
                settler.posted = false;
                ViewDragHelper sheetDragHelper = ((BottomSheetBehavior) settler.behavior).W;
                // If the drag helper is missing or has finished settling, the behaviour is moved
                // to targetState through l, but only while U is 2. Otherwise settling continues
                // toward the same targetState.
                if (sheetDragHelper == null || !sheetDragHelper.continueSettling(true)) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settler.behavior;
                    if (bottomSheetBehavior.U == 2) {
                        bottomSheetBehavior.l(settler.targetState);
                        return;
                    }
                    return;
                }
                settler.continueSettling(settler.targetState);
                return;
            case 27:
                zaaw availabilityHelper = (zaaw) this.target;
                availabilityHelper.d.cancelAvailabilityErrorNotifications(availabilityHelper.c);
                return;
            case 28:
                ((zabq) this.target).f();
                return;
            // Reached by kind 29 and by any other unlisted kind; passes a new ConnectionResult
            // with code 4 to m's zae.
            default:
                ((zact) this.target).m.zae(new ConnectionResult(4));
                return;
        }
    }
}
