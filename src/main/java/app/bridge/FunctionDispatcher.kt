/*
 * Runs one of many small zero-argument actions behind a single Function0, picking the action by
 * the integer kind and casting the stored target to the type that action needs. A caller builds
 * the dispatcher with a kind and a target, then calls invoke later. The result is whatever the
 * chosen branch yields. For side-effect branches that is Unit, except kind 16, which returns null.
 * A target of the wrong type for its kind fails with ClassCastException only at invoke time, not
 * at construction. Kinds not listed fall to the else branch, which expects an ArrayList.
 */
package app.bridge

import androidx.activity.ComponentActivity
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner

import com.google.firebase.sessions.UuidGenerator

import java.io.File
import java.net.URI
import java.security.cert.X509Certificate
import java.util.ArrayList

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.time.AbstractLongTimeSource

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl

import okhttp3.Handshake
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

import okio.Path.Companion.toOkioPath
import okio.internal.ResourceFileSystem
import okio.internal.openZip

class FunctionDispatcher(
    val kind: Int,
    val target: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 returns hashCodeImpl called on the descriptor with its k as the argument.
            0 -> (target as SerialDescriptorImpl).run { hashCodeImpl(k) }
            3 -> (target as Http2Connection).run {
                // The ping uses fixed arguments, so every invoke of kind 3 sends the same frame
                // and yields Unit.
                writePing(false, 2, 0)
            }
            10 -> (target as SavedStateRegistryOwner).run {
                // Each invoke registers a new Recreator observer, so repeated calls on one owner
                // add repeated observers.
                lifecycle.addObserver(Recreator(this))
            }
            11 -> (target as RealWebSocket).run {
                cancel()
            }
            12 -> (target as WebSocketWriter).run {
                closeQuietly()
            }
            14 -> (target as CoroutineLiveData<*>).run { m = null }
            15 -> (target as ViewModelStoreOwner).run { savedStateHandlesVM }
            16 -> (target as ComponentActivity).run {
                // The explicit null makes this branch return null instead of Unit.
                this.reportFullyDrawn()
                null
            }
            // Kind 17 hands back the target unchanged, including a null target.
            17 -> target
            20 -> (target as UuidGenerator).run { next().toString() }
            21 -> (target as PolymorphicSerializer<*>).run {
                // The element building is delegated to SerialBuilderAction with kind 26. The
                // finished descriptor is then tied to baseClass through withContext.
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = SerialBuilderAction(26, this),
                ).withContext(baseClass)
            }

            // Kinds 4 to 7 return the typed iterator of a primitive array, which never boxes until
            // next is called.
            6 -> (target as FloatArray).run { iterator() }
            7 -> (target as BooleanArray).run { iterator() }
            4 -> (target as DoubleArray).run { iterator() }
            5 -> (target as CharArray).run { iterator() }
            // These branches return directly, which gives the same result as yielding the value
            // from the when.
            18 -> return (target as CharSequence).iterator()
            8 -> return (target as Array<*>).iterator()
            9 -> return (target as Iterable<*>).iterator()

            1 -> (target as Function0<List<X509Certificate>>).run {
                try {
                    // A peer that cannot be verified gives an empty list; any other exception from
                    // the supplier still propagates.
                    return invoke()
                } catch (_: SSLPeerUnverifiedException) {
                    return emptyList<X509Certificate>()
                }
            }
            2 -> (target as Handshake).peerCertificates.map {
                // A peer certificate that is not X509 throws ClassCastException here.
                it as X509Certificate
            }
            13 -> (target as ResourceFileSystem).run {
                // Only class-path roots with the file protocol are kept, each paired with h; jar
                // or other URLs are dropped.
                val roots = e.getResources("").toList()
                    .mapNotNull {
                        if (it.protocol != "file") return@mapNotNull null
                        h to File(it.toURI()).toOkioPath()
                    }
                val entries = e.getResources("META-INF/MANIFEST.MF").toList()
                    .mapNotNull {
                        val url = it.toString()
                        // For "jar:file:/x/app.jar!/META-INF/MANIFEST.MF", the text between "jar:"
                        // and the last "!" is "file:/x/app.jar". URI.create and File turn that
                        // into /x/app.jar, which is opened as a zip.
                        if (!url.startsWith("jar:file:")) return@mapNotNull null
                        val suffixIndex = url.lastIndexOf("!")
                        // A URL without "!" has no entry path and is skipped instead of failing in
                        // substring.
                        if (suffixIndex == -1) return@mapNotNull null
                        val fileSystem = openZip(
                            File(URI.create(url.substring("jar:".length, suffixIndex))).toOkioPath(),
                            h,
                            ZipEntryFilter(5),
                        )
                        fileSystem to ResourceFileSystem.j
                    }

                // Directory roots come first in the list, followed by the jar file systems.
                roots + entries
            }
            19 -> (target as AbstractLongTimeSource).read()
            else -> ((target as ArrayList<*>)[0] as KType).classifier
        }
    }
}
