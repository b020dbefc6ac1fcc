/*
 * Wraps one delegate object, chosen with kind by the constructor, and offers several unrelated
 * operations. Each operation casts delegate to the type it needs, so it only works on an instance
 * built around that type and otherwise fails with ClassCastException. The operations copy a stream
 * into a cache file, check whether measurement logging is enabled, wrap resources in a formatter,
 * rebuild a polynomial of degree at most one, push node snapshots onto a stack builder, log an
 * analytics event, and choose a settings parser by version.
 */
package app.compat

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.i0_2

import com.google.android.gms.measurement.internal.zzen
import com.google.android.gms.measurement.internal.zzet
import com.google.android.gms.measurement.internal.zzgd

import algebra.Element
import algebra.ElementFunction
import algebra.RingElement

import display.NumberFormatter

import events.AnalyticsLogger

import poly.AiChatFragment
import poly.CaptureController
import poly.LinearPolynomial
import poly.RealTimeUpdateListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import options.TextViewUtil

import pool.IdlePool

import provider.TipFragment

import receivers.EventReceiver

import resource.Resource

import settings.DefaultSettingsTransform
import settings.Settings
import settings.SettingsTransform
import settings.SettingsV3Transform

import setup.CacheSetup

import stack.CalculatorFragment
import stack.StackBuilder

import tasks.TaskScheduler

import transcode.ResourceTransformer

import tree.AiScanFragment
import tree.TreeSource

// The role of an instance is chosen by its constructor and recorded in kind.
class TaggedAdapter(
    @JvmField val delegate: Any?,
    @JvmField var kind: Int
) : ResourceTransformer, zzen, EventReceiver, ElementFunction {

    /**
     * Kind 2; zza casts delegate back to this measurement type.
     */
    constructor(measurement: zzgd) : this(measurement, 2)

    /**
     * Builds an idle pool in the given unit and passes it to the pool constructor, so kind becomes
     * 7.
     */
    constructor(timeUnit: TimeUnit) : this(IdlePool(TaskScheduler.DEFAULT, timeUnit))

    // Kind 7 holds an idle pool measured in minutes; every other kind starts with an empty map.
    constructor(kind: Int) : this(
        if (kind != 7) HashMap<Any?, Any?>() else IdlePool(TaskScheduler.DEFAULT, TimeUnit.MINUTES),
        kind
    )

    constructor(pool: IdlePool) : this(pool, 7)

    /**
     * Kind 1; transform expects delegate to be Resources.
     */
    constructor(resources: Resources) : this(resources, 1)

    /**
     * Kind 8; onPaymentSuccess uses the wrapped StackBuilder, and toString changes only for this
     * kind.
     */
    constructor(source: TreeSource) : this(StackBuilder(source), 8)

    /**
     * A null listener fails here with IllegalArgumentException instead of at a later cast in
     * simplify.
     */
    constructor(factory: RealTimeUpdateListener?) : this(
        requireNotNull(factory) { "fac must not be null" },
        5
    )

    @Throws(IOException::class)
    fun writeCacheFile(fileName: String, inputStream: InputStream, extension: CacheEntryKey): File {
        // The written file gets the temporary name, which has ".temp" placed before the extension.
        val tag: String = cacheFileName(fileName, extension, true)

        // Reading networkCacheDir also creates the cache directory if it is missing.
        val file: File = File(networkCacheDir, tag)

        try {
            // The nested finally blocks close the output first and then the input, even when a
            // read or write throws, so the caller's stream is always consumed and closed here.
            val output: OutputStream = FileOutputStream(file)

            try {
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                val buffer = ByteArray(1024)

                while (true) {
                    val read: Int = inputStream.read(buffer)

                    if (read == -1) {
                        break
                    }

                    output.write(buffer, 0, read)
                }

                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream.close()
        }

        return file
    }

    override fun zza(): Boolean {
        val measurement = delegate as zzgd

        // Returns true only when b is empty and the logger's tag is loggable at level 3 (DEBUG); a
        // non-empty b always gives false.
        if (TextUtils.isEmpty(measurement.b)) {
            val logger: zzet = measurement.i
            zzgd.f(logger)

            if (Log.isLoggable(logger.p(), 3)) {
                return true
            }
        }

        return false
    }

    val networkCacheDir: File
        get() {
            val cacheDir: File = File((delegate as CacheSetup.CacheDirProvider).context.cacheDir, "lottie_network_cache")
            // If a plain file already has the directory's name, it is deleted so mkdirs can create
            // the directory; the results of both calls are ignored.
            if (cacheDir.isFile()) {
                cacheDir.delete()
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }

    override fun transform(completionHandler: Resource?, block: TextViewUtil?): Resource? {
        val resources = delegate as Resources

        // A null resource gives null rather than a formatter.
        if (completionHandler == null) {
            return null
        }

        return NumberFormatter(resources, completionHandler)
    }

    override fun simplify(expr: Element?): Element {
        val polynomial = expr as AiChatFragment?
        val factory = delegate
        val result: Element

        // Null or zero maps to the factory's zero, one maps to its one, and anything else is read
        // term by term.
        if (polynomial != null && !polynomial.isZero()) {
            if (!polynomial.isOne()) {
                factory as RealTimeUpdateListener

                // Both coefficients start at zero, so a missing degree stays zero: 3x gives
                // constant 0 and linear coefficient 3.
                var fC: RingElement = factory.coefficientFactory.zero() as RingElement

                var fLeavDeg: RingElement = factory.coefficientFactory.zero() as RingElement

                val it: Iterator<CaptureController> =

                    polynomial.terms.iterator()

                while (it.hasNext()) {
                    val m: CaptureController = it.next()

                    // Only the exponent of the first variable is read; degree 0 or 1 is accepted,
                    // any other degree throws, and a repeated degree overwrites the earlier
                    // coefficient.
                    val d: Long = m.exponent.valueAt(0)

                    val fLead = m.coefficient

                    if (d == 1L) {
                        fLeavDeg = fLead as RingElement
                    } else if (m.exponent.valueAt(0) == 0L) {
                        fC = fLead as RingElement
                    } else {
                        throw IllegalArgumentException("unexpected monomial $m")
                    }
                }

                return LinearPolynomial(factory, fC, fLeavDeg)
            }
            result = (factory as RealTimeUpdateListener).one()
        } else {
            result = (factory as RealTimeUpdateListener).zero()
        }
        return result
    }

    fun onPaymentSuccess(host: i0_2?, nodes: Array<AiScanFragment>, count: Int) {
        val builder = delegate as StackBuilder

        // Index of the first of the last count nodes, e.g. 5 nodes with count 2 gives start 3.
        val start: Int = nodes.size - count

        val res: Int = builder.allocate(host, start, nodes.size)

        // Every node is snapshotted and pushed, not only the last count.
        for (node in nodes) {
            builder.stack.push(
                node.snapshot()
            )
        }

        builder.record(
            res,
            builder.rangeStart, builder.rangeEnd,
            nodes.size
        )
        builder.link(start, res)

        // With the example above, nextIndex becomes 4.
        builder.nextIndex = start + 1

        builder.pending = CalculatorFragment(
            host, 2,
            count,
            builder.rangeStart, builder.rangeEnd,
            res,
            null
        )
    }

    override fun logAnalytics(bundle: Bundle?) {
        (delegate as AnalyticsLogger).log(
            bundle, "clx",
            "_ae"
        )
    }

    fun parseSettings(jsonObject: JSONObject): Settings {
        // getInt throws JSONException if the key is missing or not numeric.
        val settingsVersion: Int = jsonObject.getInt("settings_version")

        val settingsJsonTransform: SettingsTransform

        // Only version 3 uses the V3 transform; any other version logs an error and falls back to
        // defaults.
        if (settingsVersion != 3) {
            Log.e(
                "FirebaseCrashlytics", ("Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values."),
                null
            )

            settingsJsonTransform = DefaultSettingsTransform()
        } else {
            settingsJsonTransform = SettingsV3Transform()
        }
        return settingsJsonTransform.toSettings(delegate as TipFragment, jsonObject)
    }

    override fun toString(): String {
        // Kind 8 prints just the simple class name; every other kind uses Object's default text.
        return when (kind) {
            8 -> TaggedAdapter::class.java.simpleName
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun cacheFileName(str: String, cacheEntryKey: CacheEntryKey, isTemp: Boolean): String {
            val sb = StringBuilder("lottie_cache_")
            // Removes each run of non-word characters, e.g. "a-b.c" becomes "abc".
            sb.append(str.replace("\\W+".toRegex(), ""))
            val extension = cacheEntryKey.extension
            sb.append(if (isTemp) ".temp$extension" else extension)
            return sb.toString()
        }
    }
}
