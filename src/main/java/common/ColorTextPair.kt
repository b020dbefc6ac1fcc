package common

/** A text with the colour it is shown in. */
data class ColorTextPair<C, T>(val color: C, val text: T)
