package data.entity

/**
 * Equality and hashCode cover every field, including mutable resultId and inputId; changing either
 * while the object sits in a hash set or map breaks lookup.
 */
data class LoanResult(var resultId: Int,

                      var inputId: Long,

                      val totalInterest: String,

                      val totalPayment: String,

                      val rateTotal: Float,

                      val monthPaymentList: List<MonthlyPayment>,

                      val remark1: String?,

                      val remark2: String?,

                      val remark3: String?,

                      val remark4: String?,

                      val remark5: String?,

                      val longValue1: Long?,

                      val longValue2: Long?,

                      val longValue3: Long?,

                      val longValue4: Long?,

                      val longValue5: Long?
) {

    override fun toString(): String {
        // Labels differ from property names: remarks print as s1–s5, long values as l1–l5, and
        // every monthly payment prints in full.
        return "LoanResultEntity(resultId=$resultId, inputId=$inputId," +
                " totalInterest=$totalInterest, totalPayment=$totalPayment, rateTotal=$rateTotal," +
                " monthPaymentList=$monthPaymentList, s1=$remark1, s2=$remark2," +
                " s3=$remark3, s4=$remark4, s5=$remark5," +
                " l1=$longValue1, l2=$longValue2, l3=$longValue3, l4=$longValue4," +
                " l5=$longValue5)"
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
