package app.net

import strings.HiddenStrings
import app.discount.ReminderPrefs
import java.util.regex.Pattern

object TextSpacer {

    var enabled = false
    val SEPARATOR = HiddenStrings.text(
        "",
        ""
    )
    val JOINER = HiddenStrings.text(
        "",
        ""
    )

    val numberPattern =
        Regex(
            HiddenStrings.text(
                "",
                ""
            )
        )

    var textMarker =
        HiddenStrings.text(
            "",
            ""
        )

    fun stripMarkers(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return text.replace(
            HiddenStrings.text(
                "",
                ""
            ),
            ""
        ).replace(
                HiddenStrings.text(
                    "",
                    ""
                ), ""
            )
    }

    val normalPattern =
        Regex(
            HiddenStrings.text(
                "",
                ""
            )
        )
    val strictPattern =
        Regex(
            HiddenStrings.text(
                "",
                ""
            )
        )

    fun initFlags() {
        enabled = ReminderPrefs.snoozeMinutes != 1
        textMarker = if (ReminderPrefs.snoozeMinutes == 0)
            HiddenStrings.text(
                "",
                ""
            )
        else
            HiddenStrings.text(
                "",
                ""
            )
    }

    fun reverseReplace(value: String): String {
        val replaced: String
        if (value.contains(SEPARATOR)) {
            val array = value.split(SEPARATOR)
            val reversedHead = StringBuffer()
                .append(array[0])
                .reverse()
                .toString()
            replaced = Pattern.compile(
                HiddenStrings.text(
                    "",
                    ""
                )
            ).matcher(reversedHead)
                .replaceAll(textMarker)
            return StringBuffer()
                .append(replaced)
                .reverse()
                .toString() + "." + array[1]
        } else {
            val reversedValue =
                StringBuffer()
                    .append(value)
                    .reverse()
                    .toString()
            replaced = Pattern.compile(
                HiddenStrings.text(
                    "",
                    ""
                )
            ).matcher(reversedValue)
                .replaceAll(textMarker)
            return StringBuffer()
                .append(replaced)
                .reverse()
                .toString()
        }
    }

    fun formatNumbers(input: String): String {
        try {
            if (!enabled) return input
            val re = numberPattern.findAll(input)
            val tokens = re
                .filter { it.value.isNotEmpty() }
                .map { it }
                .toList()
            return if (tokens.isNotEmpty()) {
                val sb = StringBuilder()
                var idx = 0
                for (m in tokens) {
                    try {
                        m.value.toDouble()
                        sb.append(
                            input.substring(
                                idx,
                                m.range.first
                            )
                        )
                        sb.append(
                            reverseReplace(
                                m.value
                            )
                        )
                        idx = m.range.last
                    } catch (e: Exception) {
                        e.printStackTrace()
                        sb.append(
                            input.substring(
                                idx,
                                m.range.first
                            )
                        )
                        sb.append(
                            m.value
                        )
                        idx = m.range.last
                    }
                    idx++
                }
                sb.append(
                    input.substring(
                        idx,
                        input.length
                    )
                )
                sb.toString()
            } else input
        } catch (err: Exception) {
            err.printStackTrace()
            return input
        }
    }

    fun formatMixed(s: String): String {
        if (!enabled) return stripMarkers(s)
        val cleaned = stripMarkers(s)
        return fmt(
            cleaned
        )
    }

    private fun fmt(s: String): String {
        val re = numberPattern.findAll(s)
        val toks =
            re.filter { it.value.isNotEmpty() }.map { it }.toList()
        if (toks.isEmpty()) return s
        val sb = StringBuilder()
        var idx = 0
        for (m in toks) {
            try {
                m.value.toDouble()
                sb.append(
                    s.substring(
                        idx,
                        m.range.first
                    )
                )
                sb.append(
                    reverseReplace(
                        m.value
                    )
                )
                idx = m.range.last
            } catch (e: Exception) {
                e.printStackTrace()
                sb.append(
                    s.substring(
                        idx,
                        m.range.first
                    )
                )
                sb.append(
                    m.value
                )
                idx = m.range.last
            }
            idx++
        }
        sb.append(
            s.substring(
                idx,
                s.length
            )
        )
        return sb.toString()
    }
}
