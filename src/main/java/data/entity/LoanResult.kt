/*
 * Holds the result of one loan calculation: total interest and total payment as strings, a float
 * rate total, and the month-by-month list of MonthlyPayment rows, plus five optional string and
 * five optional long slots. Serializable covers the nested MonthlyPayment list too. The secondary
 * constructor sets resultId to 0 and all ten optional slots to null.
 */
package data.entity

import java.io.Serializable

/**
 * Only resultId and inputId are var, so only they can be reassigned after construction.
 */
data class LoanResult(var resultId: Int,

                      var inputId: Long,

                      val totalInterest: String,

                      val totalPayment: String,

                      val rateTotal: Float,

                      val monthPaymentList: List<MonthlyPayment>,

                      val s1: String?,

                      val s2: String?,

                      val s3: String?,

                      val s4: String?,

                      val s5: String?,

                      val l1: Long?,

                      val l2: Long?,

                      val l3: Long?,

                      val l4: Long?,

                      val l5: Long?
) : Serializable {

    /**
     * The printed label reads LoanResultEntity, not the class name.
     */
    override fun toString(): String {
        // Every monthly payment prints in full.
        return "LoanResultEntity(resultId=$resultId, inputId=$inputId," +
                " totalInterest=$totalInterest, totalPayment=$totalPayment, rateTotal=$rateTotal," +
                " monthPaymentList=$monthPaymentList, s1=$s1, s2=$s2," +
                " s3=$s3, s4=$s4, s5=$s5," +
                " l1=$l1, l2=$l2, l3=$l3, l4=$l4," +
                " l5=$l5)"
    }


    /**
     * Create object with resultId 0
     * and all optional values null
     */
    constructor(inputId: Long, totalInterest: String, totalPayment: String, rateTotal: Float,
                monthPaymentList: List<MonthlyPayment>)
            : this(0, inputId, totalInterest, totalPayment, rateTotal, monthPaymentList,
            null, null, null, null, null,
            null, null, null, null, null)
}
