/*
 * Defines the calculator's fixed keys as Label values and groups them into lists for different
 * keypads. Each key has its own index from 0 to 43, a display text and a rex string. The lists
 * hold references to the same Label instances, so a key such as sinKey belongs to several groups
 * at once. Object properties initialize from top to bottom, so every grouping list comes after all
 * the keys it references.
 */
package calculator.keys

import util.AppUtils

object KeyPresets {
    // 核心键
    val zeroKey = Label(0, "0", "0")
    private val oneKey = Label(1, "1", "1")
    private val twoKey = Label(2, "2", "2")
    private val threeKey = Label(3, "3", "3")
    private val fourKey = Label(4, "4", "4")
    private val fiveKey = Label(5, "5", "5")
    private val sixKey = Label(6, "6", "6")
    private val sevenKey = Label(7, "7", "7")
    private val eightKey = Label(8, "8", "8")
    val nineKey = Label(9, "9", "9")
    val doubleZeroKey = Label(10, "00", "00")
    val dotKey = Label(11, ".", ".")
    val plusKey = Label(12, "+", "+")
    val minusKey = Label(13, "-", "-")
    val multiplyKey = Label(14, "×", "×")
    val divideKey = Label(15, "÷", "÷")
    val equalsKey = Label(16, "=", "=")
    /**
     * The two blank keys have the same empty text and rex but indexes 17 and 18, so Label.equals
     * treats them as different keys.
     */
    val emptyKeyOne = Label(17, "", "")
    val emptyKeyTwo = Label(18, "", "")

    // 三角函数
    private val sinKey = Label(19, "sin", "sin(")
    private val cosKey = Label(20, "cos", "cos(")
    private val tanKey = Label(21, "tan", "tan(")

    private val piKey = Label(22, "π", "π")
    private val phiKey = Label(43, "φ", "φ")
    private val eKey = Label(32, "e", "e")

    // 反三角函数（上标 -1）
    private val asinKey = Label(26, "sin<sup><small>-1</small></sup>", "sin-1(")
    private val acosKey = Label(27, "cos<sup><small>-1</small></sup>", "cos-1(")
    private val atanKey = Label(28, "tan<sup><small>-1</small></sup>", "tan-1(")

    // 双曲函数
    private val sinhKey = Label(23, "sinh", "sinh(")
    private val coshKey = Label(24, "cosh", "cosh(")
    private val tanhKey = Label(25, "tanh", "tanh(")

    // 反双曲函数
    private val asinhKey = Label(29, "sinh<sup><small>-1</small></sup>", "sinh-1(")
    private val acoshKey = Label(30, "cosh<sup><small>-1</small></sup>", "cosh-1(")
    private val atanhKey = Label(31, "tanh<sup><small>-1</small></sup>", "tanh-1(")

    // 基础运算与函数
    val percentKey = Label(33, "%", "%")
    val parenthesesKey = Label(34, "（）", "(")
    /**
     * Text and rex differ here in form: the key shows "1/x" but its rex is "1÷(".
     */
    private val reciprocalKey = Label(35, "1/x", "1÷(")

    private val sqrtKey = Label(36, "√", "√(")
    private val cbrtKey = Label(41, "³√", "³√(")

    private val logKey = Label(37, "log", "lg(")
    private val lnKey = Label(42, "ln", "ln(")

    val factorialKey = Label(38, "!", "!")
    val powerKey = Label(40, "^", "^(")

    private val absKey = Label(39, "|x|", "abs(")

    /**
     * List order follows the literal and not the index, e.g. phiKey (index 43) comes first.
     */
    val constantKeys = AppUtils.arrayListOf(
        phiKey, eKey, lnKey, logKey,
        sinKey, cosKey, tanKey, piKey,
        factorialKey, cbrtKey, sqrtKey, powerKey
    )

    init {
        AppUtils.arrayListOf("e", "π", "%")
    }

    // 函数分组
    val functionKeys = AppUtils.arrayListOf(
        sinKey, cosKey, tanKey, piKey,
        sinhKey, coshKey, tanhKey,
        asinKey, acosKey, atanKey,
        asinhKey, acoshKey, atanhKey,
        absKey, cbrtKey, sqrtKey,
        lnKey, logKey, powerKey
    )

    /**
     * Holds each of the 44 keys exactly once, covering every index from 0 to 43, though not in
     * index order.
     */
    val allKeys = AppUtils.arrayListOf(
        zeroKey, oneKey, twoKey, threeKey, fourKey, fiveKey, sixKey, sevenKey, eightKey, nineKey, doubleZeroKey, dotKey,
        plusKey, minusKey, multiplyKey, divideKey,
        equalsKey, emptyKeyOne, KeyPresets.emptyKeyTwo,
        sinKey, cosKey, tanKey, piKey,
        sinhKey, coshKey, tanhKey,
        asinKey, acosKey, atanKey, asinhKey, acoshKey, atanhKey,
        eKey, percentKey, parenthesesKey, reciprocalKey, sqrtKey, logKey, factorialKey, absKey, powerKey, cbrtKey, lnKey, phiKey
    )

    val hyperbolicKeys = AppUtils.arrayListOf(sinKey, cosKey, tanKey, sinhKey, coshKey, tanhKey)

    // 操作符分组
    val operatorKeys = AppUtils.arrayListOf(
        plusKey, minusKey, multiplyKey, divideKey, percentKey, powerKey
    )

    // 基础操作符分组
    val basicOperatorKeys = AppUtils.arrayListOf(
        plusKey, minusKey, multiplyKey, divideKey, percentKey, factorialKey, powerKey
    )

    /**
     * Compared with functionKeys, this group adds eKey, reciprocalKey and phiKey and leaves out
     * powerKey.
     */
    val scientificKeys = AppUtils.arrayListOf(
        sinKey, cosKey, tanKey,
        sinhKey, coshKey, tanhKey,
        asinKey, acosKey, atanKey,
        asinhKey, acoshKey, atanhKey,
        lnKey, logKey,
        eKey, piKey,
        absKey, reciprocalKey,
        sqrtKey, cbrtKey, phiKey
    )
}
