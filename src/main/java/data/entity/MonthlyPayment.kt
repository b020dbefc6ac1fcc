/*
 * One schedule row: payment, principal and interest amounts, month number, and a reassignable
 * string balance.
 */
package data.entity

import java.io.Serializable

data class MonthlyPayment(
        val payment: Double,
        val principal: Double,
        val interest: Double,
        val monthId: Int,
        var balance: String
) : Serializable {

    override fun toString(): String {
        // Prints under the label LoanResultItemEntity.
        return "LoanResultItemEntity(monthId=$monthId, payment=$payment, " +
                "principal=$principal, interest=$interest, balance=$balance)"
    }
}
