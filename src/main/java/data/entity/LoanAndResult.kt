/*
 * Pairs a loan's input with its LoanResult as one serializable value.
 */
package data.entity

import java.io.Serializable

data class LoanAndResult(
    val input: LoanEntity,
    val result: LoanResult
) : Serializable
