package discount

import java.io.Serializable

/** The discount tab's three inputs, kept across a re-creation. */
data class DiscountInputs(val originPrice: String, val discount: String, val taxRate: String) : Serializable

/** A field in calculator mode: which one, whether its calculator is open, and its expression. */
data class InputCalState(val inputId: Int, val calShowing: Boolean, val expr: String?) : Serializable
