/*
 * Runs one of many small actions as a Runnable, picking it by the integer kind and casting the
 * target to the type that action needs. The kinds cover closing streams, readers, futures and
 * AutoCloseables; lifecycle and UI updates; writing marked metadata changes; dispatching animation
 * frames; and driving a service through start, run and stop. Several branches coordinate with
 * other code through shared locks and flags: the lock on g for UserMetadata, the KeysMap itself
 * and its key store, and c for FullyDrawnReporter. Kinds not listed fall to the else branch, which
 * expects a g1_2.
 */
package app.tasks

import app.animation.FrameAnimationCallback
import app.common.PendingRunnableHolder
import app.errors.ExceptionHandling
import app.location.LocationTracker
import app.metadata.KeysMap
import app.startup.StartUpResult

import android.location.Location
import android.os.Build
import android.os.SystemClock
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.activity.FullyDrawnReporter
import androidx.constraintlayout.helper.widget.Carousel
import androidx.dynamicanimation.animation.AnimationHandler
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.webkit.WebViewCompat

import com.obreza.sdk.SDKAppController
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Preconditions
import com.google.common.collect.Streams
import com.google.common.util.concurrent.AbstractExecutionThreadService
import com.google.common.util.concurrent.ClosingFuture
import com.google.common.util.concurrent.Uninterruptibles
import com.google.common.util.concurrent.g1_2
import com.google.common.util.concurrent.u0_2
import com.google.firebase.crashlytics.internal.metadata.UserMetadata

import java.io.BufferedReader
import java.io.IOException
import java.io.UncheckedIOException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Future
import java.util.logging.Level
import java.util.stream.DoubleStream
import java.util.stream.IntStream
import java.util.stream.LongStream
import java.util.stream.Stream

import kotlin.jvm.functions.Function0

class RunnableDispatcher(
    val kind: Int,
    val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as SearchInputHelper).animateIcon(true)
            2 -> (target as TextInputLayout).k.requestLayout()
            4 -> Streams.a(target as Array<IntStream>)
            5 -> (target as IntStream).close()
            6 -> (target as DoubleStream).close()
            7 -> (target as LongStream).close()
            8 -> Streams.a(target as Array<DoubleStream>)
            9 -> Streams.a(target as Array<LongStream>)
            10 -> (target as Stream<*>).close()
            11 -> Streams.a(target as Array<Stream<*>>)
            12 -> (target as Function0<*>).invoke()
            15 -> (target as Carousel).run {
                // The duration B is set first and passed again to the transition; the target state
                // is t when A is below n, otherwise u.
                this.o.setTransitionDuration(this.B)
                if (this.A < this.n) {
                    this.o.transitionToState(this.t, this.B)
                } else {
                    this.o.transitionToState(this.u, this.B)
                }
            }
            16 -> (target as ProcessLifecycleOwner).run {
                // Pause is checked first, so the stop check on the same pass can see a pause that
                // was just dispatched.
                dispatchPauseIfNeeded()
                dispatchStopIfNeeded()
            }
            17 -> (target as UserMetadata).run {
                val sanitizedAttribute: String?
                val hasAttributesBeenMarked: Boolean
                // The mark is read and cleared under the lock on g, so two runs cannot both pick
                // up the same change. The call to a.j happens afterwards, outside the lock.
                synchronized(g) {
                    hasAttributesBeenMarked = g.isMarked
                    if (hasAttributesBeenMarked) {
                        sanitizedAttribute = userId
                        g.set(sanitizedAttribute, false)
                    } else {
                        sanitizedAttribute = null
                    }
                }
                if (hasAttributesBeenMarked) {
                    a.j(c, sanitizedAttribute)
                }
            }
            18 -> (target as KeysMap).run {
                // Clearing pendingWrite before taking the snapshot lets a change made during this
                // run set it again, so that change gets its own write.
                pendingWrite.set(null)
                var userKeyData: Map<String, String>? = null
                synchronized(this) {
                    val keysMarkableReference = keysReference
                    if (keysMarkableReference.isMarked) {
                        val keysStore = keysMarkableReference.reference!!
                        synchronized(keysStore) {
                            // The keys are copied under the store's own lock and wrapped as
                            // unmodifiable, so the write works on a stable snapshot.
                            userKeyData = Collections.unmodifiableMap(HashMap(keysStore.keys))
                        }
                        // Only the mark is reset; the same store reference stays in place.
                        keysReference.set(keysReference.reference, false)
                    }
                }
                // Nothing is written when the reference was not marked, and the write runs outside
                // both locks.
                if (userKeyData != null) {
                    metadata.a.h(metadata.c, userKeyData!!, isInternal)
                }
            }
            19 -> (target as ComponentActivity).invalidateMenu()
            20 -> (target as PendingRunnableHolder).run {
                // The field is cleared only after the runnable returns, so if it throws, it stays
                // pending.
                pendingRunnable?.run { this.run(); pendingRunnable = null }
            }
            21 -> ComponentDialog.a(target as ComponentDialog)
            22 -> (target as FullyDrawnReporter).run {
                // Under the lock on c, e is always cleared, but b and fullyDrawnReported run only
                // when d is 0 and f is false.
                synchronized(c) {
                    this.e = false
                    if (this.d == 0 && !this.f) {
                        this.b()
                        fullyDrawnReported()
                    }
                }
            }
            23 -> ((target as AnimationHandler).c.h as AnimationHandler).run {
                val frameTime = SystemClock.uptimeMillis()
                val currentTime = SystemClock.uptimeMillis()
                // The list may change while callbacks run, so its size is read on every pass.
                var i = 0
                while (i < this.b.size) {
                    val callback = this.b[i] as FrameAnimationCallback?
                    i++
                    if (callback == null) continue
                    // A callback whose start time in a is still ahead is skipped this frame. Once
                    // it has passed, the entry is removed and the callback runs. For example, at a
                    // current time of 1200 a start of 1000 runs, while a start of 1500 waits.
                    val startTime = this.a.get(callback) as Long?
                    if (startTime != null) {
                        if (startTime < currentTime) {
                            this.a.remove(callback)
                        } else {
                            continue
                        }
                    }
                    callback.doAnimationFrame(frameTime)
                }
                if (this.f) {
                    run {
                        // Null slots are removed walking backwards, so removeAt never shifts an
                        // index not yet visited.
                        var j: Int = this.b.size - 1
                        while (j >= 0) {
                            if (this.b[j] == null) {
                                this.b.removeAt(j)
                            }
                            --j
                        }
                    }
                    // On API 33 and later, the duration-scale listener is unregistered once no
                    // callbacks remain.
                    if (this.b.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        mDurationScaleChangeListener.unregister()
                    }
                    this.f = false
                }
                // Another frame is requested only while callbacks remain, which ends the frame
                // loop when the list empties.
                if (this.b.size > 0) {
                    this.e.postFrameCallback(this.d)
                }
            }
            24 -> {
                val context = SDKAppController.getInstance().applicationContext
                // The toast shows the target text on the SDK's application context; a null target
                // is passed through unchanged.
                Toast.makeText(context, target as String?, Toast.LENGTH_LONG).show()
            }
            25 -> (target as com.google.common.util.concurrent.f_2).let { service ->
                val delegate = service.q as AbstractExecutionThreadService
                // Steps run in this order: startUp, notifyStarted, then run only while the service
                // is still running, then shutDown and notifyStopped. If run throws, shutDown is
                // still attempted, its own failure is added as suppressed to the original, and the
                // service is marked failed without notifyStopped. A failure in startUp or in the
                // final shutDown also marks the service failed.
                try {
                    delegate.startUp()
                    service.notifyStarted()
                    if (service.isRunning) {
                        try {
                            delegate.run()
                        } catch (t: Throwable) {
                            ExceptionHandling.handleCaught(t)
                            try {
                                delegate.shutDown()
                            } catch (ignored: Exception) {
                                ExceptionHandling.handleCaught(ignored)
                                t.addSuppressed(ignored)
                            }
                            service.notifyFailed(t)
                            return
                        }
                    }
                    delegate.shutDown()
                    service.notifyStopped()
                } catch (t: Throwable) {
                    ExceptionHandling.handleCaught(t)
                    service.notifyFailed(t)
                }
            }
            26 -> (target as AutoCloseable).run {
                try {
                    // A failure from close is logged at WARNING and not rethrown, so the caller's
                    // task keeps running.
                    com.google.android.gms.ads.internal.client.a_2.C(this)
                } catch (e: Exception) {
                    ExceptionHandling.handleCaught(e)
                    ClosingFuture.d.a().log(Level.WARNING, "thrown by close()", e)
                }
            }
            27 -> (target as ClosingFuture<*>).run {
                // The step from WILL_CLOSE to CLOSING must succeed before b runs, and the step
                // from CLOSING to CLOSED must succeed afterwards. Otherwise checkState throws
                // IllegalStateException with that message.
                Preconditions.checkState(
                    d(u0_2.WILL_CLOSE, u0_2.CLOSING),
                    "Expected state to be %s, but it was %s",
                    u0_2.WILL_CLOSE,
                    u0_2.CLOSING,
                )
                b()
                Preconditions.checkState(
                    d(u0_2.CLOSING, u0_2.CLOSED),
                    "Expected state to be %s, but it was %s",
                    u0_2.CLOSING,
                    u0_2.CLOSED,
                )
            }

            // Passing false lets an already running task finish instead of interrupting it.
            28 -> (target as Future<*>).cancel(false)

            13 -> {
                val reader = target as BufferedReader
                try {
                    reader.close()
                } catch (e: IOException) {
                    // The checked IOException is wrapped because run cannot declare it.
                    throw UncheckedIOException(e)
                }
            }
            14 -> {
                val callback = target as WebViewCompat.WebViewStartUpCallback
                // Success is reported straight away, with a fixed StartUpResult.
                callback.onSuccess(StartUpResult(28))
            }
            1 -> (target as KeyboardFocusController).run {
                // The popup state is read once, so the icon and wasPopupShowing cannot disagree.
                val popupShowing = dropdown.isPopupShowing
                setIconChecked(popupShowing)
                wasPopupShowing = popupShowing
            }
            3 -> (target as LocationTracker).run {
                // The cached location is cleared before listeners are told there is no location.
                lastLocation = null
                onLocationChanged(null as Location?)
            }
            else -> {
                val listener = target as g1_2
                try {
                    // Any outcome of waiting on j, including failure, is ignored, so h.execute
                    // runs in every case after the wait ends.
                    Uninterruptibles.getUninterruptibly(listener.j)
                } catch (e: Throwable) {
                    // This is intentionally empty
                }
                listener.h.execute()
            }
        }
    }
}
