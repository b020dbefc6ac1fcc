package app.util

import android.content.Context
import android.os.SystemClock
import calculator.currencyconverter.tipcalculator.unitconverter.R
import numeric.g_2
import numeric.j0_2
import numeric.n0_2
import numeric.q_2
import numeric.r_2
import app.threads.a2_2
import app.threads.k_2
import app.threads.s_2
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import op.l1
import org.hipparchus.analysis.UnivariateFunction
import org.hipparchus.exception.LocalizedCoreFormats
import org.hipparchus.exception.MathIllegalArgumentException
import org.hipparchus.exception.NullArgumentException
import tp.t_2
import vp.l0_2
import ze.z_2

object CommonUtils: z_2 {
    public override fun a(): Duration = SystemClock.elapsedRealtime().milliseconds

    public override fun b(): Long = System.currentTimeMillis()*1000

    var initialized: Boolean = false
    lateinit var appContext: Context

    // Styleable attributes read by the ticker view
    @JvmField
    val TICKER_VIEW_ATTRS = intArrayOf(
        android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textStyle,
        android.R.attr.textColor, android.R.attr.gravity, android.R.attr.text, android.R.attr.shadowColor,
        android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
        R.attr.ticker_animateMeasurementChange, R.attr.ticker_animationDuration, R.attr.ticker_defaultCharacterList,
        R.attr.ticker_defaultPreferredScrollingDirection
    )

    fun createJob(): a2_2 = a2_2(null)

    fun dimensionsEqual(firstDim: Int, secondDim: Int) {
        if (firstDim != secondDim) throw MathIllegalArgumentException(LocalizedCoreFormats.DIMENSIONS_MISMATCH, firstDim, secondDim)
    }

    fun rejectNullT(t: Any?) { if (t==null) throw NullArgumentException(LocalizedCoreFormats.NULL_NOT_ALLOWED) }

    fun rejectNullT(t: Any?, message: LocalizedCoreFormats, vararg arguments: Any?) { if (t==null) throw NullArgumentException(message, *arguments) }

    fun radix(radix: Int){ if(radix !in IntRange(2, 36)) throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}") }

    @Throws(IOException::class)
    fun copyTo(`in`: InputStream, out: OutputStream, bufferSize:Int): Long {
        var bytesCopied: Long = 0
        val buffer = ByteArray(bufferSize)
        var bytes = `in`.read(buffer)

        while (bytes >= 0) {
            out.write(buffer, 0, bytes)
            bytesCopied += bytes
            bytes = `in`.read(buffer)
        }
        return bytesCopied
    }

    fun charsEqual(ch1:Char, ch2:Char, ignoreCase: Boolean):Boolean {
        if (ch1 == ch2) {
            return true
        } else if (!ignoreCase) {
            return false
        } else {
            val upperCh1 = Character.toUpperCase(ch1)
            val upperCh2 = Character.toUpperCase(ch2)
            return (upperCh1 == upperCh2 || Character.toLowerCase(upperCh1) == Character.toLowerCase(upperCh2))
        }
    }

    fun evalDouble(doubleStack:DoubleArray, position:Int, inputExpr: r_2): Double {
        if (inputExpr is eq.a_2) {
            val ast = inputExpr as eq.a_2
            if (ast.G7().P1()) {
                val sym: q_2 = (ast.G7() as g_2).Q6()
                if (sym is tp.q_2) {
                    var pos = position
                    var stack = doubleStack
                    if (ast.size() + position >= stack.size) {
                        stack = DoubleArray(ast.size() + 50)
                    }
                    for (i in 1 until ast.size()) {
                        stack[++pos] = evalDouble(stack, pos, ast.get(i))
                    }
                    return sym.i(stack, pos, ast.t0())
                }
            }
            val temp: r_2 = l0_2.T3(ast)
            if (temp.C6()) {
                return (temp as j0_2).doubleValue()
            }
            throw UnsupportedOperationException("EvalDouble#evalAST(): $ast")
        } else if (inputExpr is j0_2) {
            return (inputExpr as j0_2).doubleValue()
        } else if (inputExpr is n0_2) {
            val symbol = inputExpr as n0_2
            var temp: r_2? = symbol.P8()
            return if (temp != null) {
                (temp as j0_2).doubleValue()
            } else {
                if (symbol.e5()) {
                    ((symbol as g_2).Q6() as t_2).L0()
                } else {
                    temp = l0_2.T3(symbol)
                    if (temp.C6()) {
                        (temp as j0_2).doubleValue()
                    } else if (temp.c2()) {
                        Double.POSITIVE_INFINITY
                    } else if (temp.A1()) {
                        Double.NEGATIVE_INFINITY
                    } else if (temp.r7()) {
                        Double.NaN
                    } else {
                        throw UnsupportedOperationException("EvalDouble#evalSymbol() - no value assigned for symbol: $symbol")
                    }
                }
            }
        } else {
            throw UnsupportedOperationException("EvalDouble#eval(): $inputExpr")
        }
    }

    fun splitTerms(terms: eq.c, plusSymbol: eq.c, splitPlus: BooleanArray): Array<eq.c> {
        val noNumber = l0_2.L1(terms.size())
        val containsNumber = l0_2.L1(terms.size())
        val result = arrayOf<eq.c>(noNumber, containsNumber, l0_2.j)
        for (i in 1 until terms.size()) {
            val currentTerm: r_2 = terms.get(i)
            if (currentTerm.N2()) {
            } else if (currentTerm.P3()) {
                result[2] = l0_2.K1()
                return result
            } else if (currentTerm.o5()) {
                val denom: r_2 = currentTerm.first()
                val innerFrac: r_2 = denom.l0_3(l1.u0_2.a_2(np.a_2.d)) as r_2
                if (innerFrac.K5()) {
                    splitPlus[0] = true
                    noNumber.Z4(innerFrac)
                } else {
                    noNumber.Z4(denom)
                }
            } else {
                containsNumber.Z4(currentTerm)
            }
        }
        rp.f_2.g(result[0])
        rp.f_2.g(result[1])
        if (result[0].isEmpty() && result[1].isEmpty()) {
            if (plusSymbol.K5()) {
                result[2] = plusSymbol
            } else {
                result[2] = l0_2.w4(l0_2.o8, l0_2.bj)
            }
        }
        return result

    }

    fun toJavaClass(kcls: KClass<*>):Class<*> {
        val jClass = kcls.java

        if (jClass.isPrimitive) {
            val name = jClass.name
            return when (name) {
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> jClass
            }
        } else {
            return jClass
        }
    }

    // Claims the reusable cancellable continuation of a dispatched continuation, or creates a new one
    fun interceptContinuation(continuation: Continuation<*>): k_2<*> {
        if (continuation !is nl.g_2<*>) {
            return k_2(1, continuation)
        }
        val dispatched = continuation
        var reusable = true
        var claimed: k_2<*>? = null
        while (true) {
            val updater = nl.g_2.h
            val state = updater.get(dispatched)
            val reusableClaimed = ml.c.c
            if (state == null) {
                updater.set(dispatched, reusableClaimed)
                claimed = null
                break
            }
            if (state is k_2<*>) {
                var swapped: Boolean
                while (true) {
                    if (updater.compareAndSet(dispatched, state, reusableClaimed)) {
                        swapped = true
                        break
                    }
                    if (updater.get(dispatched) !== state) {
                        swapped = false
                        break
                    }
                }
                if (swapped) {
                    claimed = state
                    break
                }
                continue
            }
            if (state !== reusableClaimed && state !is Throwable) {
                throw IllegalStateException("Inconsistent state $state")
            }
        }
        if (claimed != null) {
            val stateUpdater = k_2.g
            val state = stateUpdater.get(claimed)
            if (state is s_2 && state.d != null) {
                claimed.l()
                reusable = false
            } else {
                k_2.f.set(claimed, 536870911)
                stateUpdater.set(claimed, il.b.a)
            }
            if (reusable) return claimed
        }
        return k_2(2, continuation)
    }

    fun todayYyyymmdd(): Int {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        return cal.get(Calendar.YEAR) * 10000 +
                (cal.get(Calendar.MONTH) + 1) * 100 +
                cal.get(Calendar.DAY_OF_MONTH)
    }

    fun yyyymmddToMillis(yyyymmdd: Int): Long {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR,  yyyymmdd / 10000)
        cal.set(Calendar.MONTH, (yyyymmdd % 10000) / 100 - 1)
        cal.set(Calendar.DAY_OF_MONTH, yyyymmdd % 100)
        return cal.timeInMillis
    }

    fun isBracketing(f: UnivariateFunction, lower: Double, upper: Double): Boolean {
        rejectNullT(f, LocalizedCoreFormats.FUNCTION)
        val fLo = f.value(lower)
        val fHi = f.value(upper)
        return fLo >= 0.0 && fHi <= 0.0 || fLo <= 0.0 && fHi >= 0.0
    }

    fun isBlankChar(ch:Char):Boolean {
        return (Character.isWhitespace(ch) || Character.isSpaceChar(ch))
    }

    fun checkBracketing(f: UnivariateFunction, lower: Double, upper: Double) {
        rejectNullT(f, LocalizedCoreFormats.FUNCTION)
        checkInterval(lower, upper)
        if (!isBracketing(f, lower, upper)) throw MathIllegalArgumentException(LocalizedCoreFormats.NOT_BRACKETING_INTERVAL, lower, upper, f.value(lower), f.value(upper))
    }

    fun checkInterval(lower: Double, upper: Double) {
        if (lower >= upper) throw MathIllegalArgumentException(LocalizedCoreFormats.ENDPOINTS_NOT_AN_INTERVAL, lower, upper, false)
    }
}
