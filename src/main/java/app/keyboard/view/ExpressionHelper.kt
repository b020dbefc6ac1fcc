package app.keyboard.view

import strings.HiddenStrings
import calculator.keys.Label
import calculator.keys.KeyPresets
import java.util.regex.Pattern
import util.AppUtils

object ExpressionHelper {

  @JvmField var listener: Listener? = null

  @JvmStatic
  fun precedeAlias(index: Int, expression: String): String {
    if (index == 0 || expression.isEmpty()) return HiddenStrings.text("", "")
    try {
      val token = expression[index - 1].toString()
      return when {
        precedeRegex.matches(token) -> KeyPresets.dotKey.rex
        aliasChars.contains(token) -> HiddenStrings.text("", "")
        else -> HiddenStrings.text("", "")
      }
    } catch (e: Exception) {
    }
    return KeyPresets.dotKey.rex
  }

  @JvmField val joinPattern: Pattern = Pattern.compile(HiddenStrings.text("", ""))

  @JvmField val tokenBreakPattern: Pattern = Pattern.compile(HiddenStrings.text("", ""))

  @JvmField val closingPattern: Pattern = Pattern.compile(HiddenStrings.text("", ""))

  @JvmStatic
  fun LeftToken(index: Int, expression: String): String {
    try {
      if (index == 0) return HiddenStrings.text("", "")
      val token = expression[index - 1].toString()
      if (token == HiddenStrings.text("", "")) return HiddenStrings.text("", "")
      if (token == HiddenStrings.text("", "")) return HiddenStrings.text("", "")
      if (joinPattern.matcher(token).matches()) return HiddenStrings.text("", "")

      //解析括号配对
      var bracketIndex = index - 1
      var count = 0
      while (bracketIndex >= 0) {
        val t = expression[bracketIndex]
        if (t == '(')++count else if (t == ')')--count
        bracketIndex--
      }
      if (count > 0) return HiddenStrings.text("", "")
      if (HiddenStrings.text("", "").contains(token) || valueEndPattern.matcher(token).matches())
          return HiddenStrings.text("", "")
      return HiddenStrings.text("", "")
    } catch (e: Exception) {
    }
    return HiddenStrings.text("", "")
  }

  @JvmField val valueEndPattern: Pattern = Pattern.compile(HiddenStrings.text("", ""))

  @JvmField val aliasChars: String = HiddenStrings.text("", "")

  @JvmField val symbolText: String = HiddenStrings.text("", "")

  /*
 * 返回左侧的词
 * */
  @JvmStatic
  fun getLeftToken(sel: Int, expr: String): Pair<Int, String> {
    val pattern = Pattern.compile(HiddenStrings.text("", ""))
    var token: String
    var start = sel - 1
    var end = sel
    try {
      while (start >= 0 && pattern.matcher(expr[start].toString()).matches()) {
        end = start
        start--
      }
      var i = sel
      while (i < expr.length && pattern.matcher(expr[i].toString()).matches()) {
        i++
      }
      token =
          if (i == -1 && end == -1) ""
          else if (i == -1 && end > 0)
              expr[end].toString()
          else if (end == -1 && i > 0)
              expr[i].toString()
          else if (end == i) expr[end].toString()
          else expr.substring(end, i)
      if (token.length == 1 && !pattern.matcher(token).matches()) token = ""
    } catch (e: Exception) {
      return Pair(sel, "")
    }
    return Pair(end, token)
  }

  /*
  * 当前光标前面的token的长度
  * */
  @JvmStatic
  fun getRightTokenLength(sel: Int, expr: String): Int {
    val index = sel - 1
    try {
      val c = expr[index]
      if (c == '.') return 1
      if (tokenBreakPattern.matcher(c.toString()).matches()) return 1
      if (c == '(') {
        for (k in KeyPresets.functionKeys) {
          if (expr.substring(0, sel).endsWith(k.rex))
              return k.rex.length
        }
        return 1
      }
      var i = sel - 2
      var length = 1
      while (i >= 0 && i < expr.length - 1) {
        val ch = expr[i]
        if (!TokenRules.operandChar.matcher(ch.toString()).matches()) return length
        ++length
        --i
      }
      return length
    } catch (e: Exception) {
    }
    return 1
  }

  interface Listener {
    fun onAdjust(count: Int)
  }

  @JvmField val precedeRegex: Regex = Regex(HiddenStrings.text("", ""))
  @JvmField val alternateRegex: Regex = Regex(HiddenStrings.text("", ""))
  @JvmField val presetTokens: ArrayList<String> =
      AppUtils.toArrayList(
          arrayOf(
              HiddenStrings.text("", ""),
              HiddenStrings.text("", ""),
              HiddenStrings.text("", ""),
              HiddenStrings.text("", ""),
              HiddenStrings.text("", ""),
              HiddenStrings.text("", ""),
          )
      )

  @JvmStatic
  fun stripForPaste(expression: String, beforeToken: String, latestPasteToken: String): String {
    if (expression.isEmpty()) {
      return expression
    }

    try {
      return if (beforeToken.isEmpty()) {
        if (isOperatorSymbol(expression[0].toString())) {
          expression.substring(1, expression.length)
        } else {
          expression
        }
      } else {
        val lastToken = beforeToken.last().toString()

        if (lastToken.last() == ')' && closingPattern.matcher(expression.first().toString()).matches()) {
          "+$expression"
        } else if (isPairedOperator(lastToken.last().toString(), expression[0].toString())) {
          // If previous is operator && current key is operator
          expression.substring(1, expression.length)
        } else if (latestPasteToken.isEmpty()) {
          return expression
        } else if (joinPattern.matcher(
                latestPasteToken.first().toString())
                .matches()
            && joinPattern.matcher(expression.last().toString()).matches()
        ) {
          expression.substring(0, expression.length - 1)
        } else {
          expression
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return expression
  }

  @JvmStatic
  fun endsWithOperand(cursorPosition: Int, expression: String): Boolean {
    if (cursorPosition == 0 || expression.isEmpty()) {
      return false
    } else {
      val lastExpressionChar = expression[cursorPosition - 1].toString()

      if (lastExpressionChar == ")") {
        return true
      }

      return closingPattern.matcher(lastExpressionChar).matches()
    }
  }

  @JvmStatic
  fun isPairedOperator(previousKey: String, newKey: String): Boolean {
    if (previousKey == KeyPresets.percentKey.rex
    ) { // 如果最后一个操作符为百分号
      if (newKey == KeyPresets.percentKey.rex ||
          newKey == KeyPresets.powerKey.rex ||
          newKey == KeyPresets.dotKey.rex
      ) {
        return true
      }
    } else if (KeyPresets.operatorKeys.map { it.rex }.contains(newKey)) {
      // 从 OperationKeys 中找到
      for (k in KeyPresets.operatorKeys) {
        if (k.rex == previousKey) {
          return true
        }
      }
    }

    return false
  }

  @JvmStatic
  fun acceptsAfter(result: Label, previousKey: String): Boolean {
    if (previousKey == KeyPresets.percentKey.rex
    ) { // 上一个按键是百分号
      if (result == KeyPresets.percentKey ||
          result == KeyPresets.powerKey ||
          result == KeyPresets.dotKey
      ) {
        return true
      }
    } else if (KeyPresets.operatorKeys.contains(result)) {
      // 从 OperationKeys 中找到
      for (k in KeyPresets.operatorKeys) {
        if (k.rex == previousKey) {
          return true
        }
      }
    }
    return false
  }

  @JvmStatic
  fun isOperatorSymbol(c: String): Boolean {
    return KeyPresets.plusKey.rex == c ||
        KeyPresets.multiplyKey.rex == c ||
        KeyPresets.divideKey.rex == c ||
        KeyPresets.percentKey.rex == c ||
        KeyPresets.powerKey.rex == c ||
        KeyPresets.factorialKey.rex == c
  }

  @JvmStatic
  fun isUnaryOperator(result: Label): Boolean {
    return KeyPresets.plusKey.index == result.index ||
        KeyPresets.multiplyKey.index == result.index ||
        KeyPresets.divideKey.index == result.index ||
        KeyPresets.percentKey.index == result.index ||
        KeyPresets.powerKey.index == result.index ||
        KeyPresets.factorialKey.index == result.index
  }

  /*
  * 检查新加的按键在当前位置是否无效
  * @param expression 公式
  * @param key 新加的按键
  * @param cursor 新加的按键在公式中的位置
  * */
  @JvmStatic
  fun needsImplicitMul(expression: String, key: Label, cursor: Int): Boolean {
    try {
      var shouldInsert = false
      val keyId = key.index
      if (keyId <= 11) {
        val leftToken = getLeftToken(cursor, expression)
        val leftText = leftToken.second
        if (leftText.isEmpty()) {
          if (cursor == 0) return false
        } else {
          val dot = KeyPresets.dotKey
          val dotId = dot.index
          val dotExpression = dot.rex
          if (keyId == dotId) {
            if (leftText.contains(dotExpression)) {
              return true
            }
          } else {
            val arr = leftText.split(dotExpression)
            if (arr.size == 1) {
              if ((keyId == KeyPresets.zeroKey.index
                  || keyId == KeyPresets.doubleZeroKey.index)
                  && (arr[0] == HiddenStrings.text("", "") || HiddenStrings.text("", "") == arr[0])
              ) {
                return true
              }
              if (arr[0].length >= 15) {
                listener?.onAdjust(1)
                return true
              }
            } else if (arr.size == 2) {
              if (cursor <= arr[0].length + leftToken.first) { //在.前面
                if ((keyId == KeyPresets.zeroKey.index
                    || keyId == KeyPresets.doubleZeroKey.index)
                    && (arr[0] == HiddenStrings.text("", "") || HiddenStrings.text("", "") == arr[0])
                ) {
                  return true
                }
                if (arr[0].length >= 15) {
                  listener?.onAdjust(1)
                  return true
                }
              } else if (cursor >= arr[0].length + 1 && arr[1].length >= 10) {
                listener?.onAdjust(2)
                return true
              }
            }
          }
        }
      }

      if (keyId == KeyPresets.factorialKey.index) { //前面不是运算符
        return !isConstantSymbol(cursor, expression) &&
            !(cursor > 0 &&
                expression.isNotEmpty() &&
                ')' == expression[cursor - 1]) &&
            !isOperandChar(cursor, expression, true)
      }

      if (keyId == KeyPresets.percentKey.index) {
        if (!endsWithOperand(cursor, expression)) return true
      } else if (keyId == KeyPresets.powerKey.index) {
        if (cursor != 0 && expression.isNotEmpty()) {
          val previous = expression[cursor - 1]
          if (valueEndPattern.matcher(previous.toString()).matches() || ')' == previous) {
            shouldInsert = true
          }
        }
        return !shouldInsert
      } else if (keyId == KeyPresets.minusKey.index) {
        if (cursor > 0 && expression.isNotEmpty() && ('^') == // 幂次方
            expression[cursor - 1]) {
          return false
        }
      }
      return acceptsAfter(key, expression[cursor - 1].toString() +
          "")
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return false
  }

  /**
   * 最后一个字符是常量
   */
  @JvmStatic
  fun isConstantSymbol(cursor: Int, expression: String): Boolean {
    if (cursor == 0 || expression.isEmpty()) {
      return false
    } else {
      val lastExpressionChar = expression[cursor - 1]
      return lastExpressionChar == '\u03C0' || 'e' == lastExpressionChar || '\u03C6' ==
          lastExpressionChar
    }
  }

  /**
   * 最后一个字符是否匹配对应的模式
   *
   * @param skip 为true时使用closingPattern，否则使用valueEndPattern
   */
  @JvmStatic
  fun isOperandChar(cursor: Int, expression: String, skip: Boolean): Boolean {
    return if (cursor == 0 || expression.isEmpty()) {
      false
    } else {
      val lastExpressionChar = expression[cursor - 1].toString()
      if (skip) {
        closingPattern.matcher(lastExpressionChar).matches()
      } else {
        valueEndPattern.matcher(lastExpressionChar).matches()
      }
    }
  }

  @JvmStatic
  fun isPostfixChar(cursor: Int, expression: String): Boolean {
    if (cursor == 0 || expression.isEmpty()) {
      return false
    } else {
      val lastExpressionChar = expression[cursor - 1]
      return ('!') /* factorialChar */ == lastExpressionChar ||
          ('%') /* percentChar */ == lastExpressionChar ||
          ')' == lastExpressionChar
    }
  }
}
