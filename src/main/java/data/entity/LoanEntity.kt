/*
 * Holds a saved loan. Its name and save time can be changed after creation, while principal,
 * interest, term in months and repayment method code stay fixed.
 */
package data.entity

import java.io.Serializable

data class LoanEntity(
    val id: Long,
    var loanName: String,
    var saveTime: Long,

    val principal: Double,
    val interest: Float,
    val months: Int,
    val repaymentMethod: Int,
    val s1: String? = null,
    val s2: String? = null,
    val s3: String? = null,
    val s4: String? = null,
    val s5: String? = null,
    val l1: Long? = null,
    val l2: Long? = null,
    val l3: Long? = null,
    val l4: Long? = null,
    val l5: Long? = null
) : Serializable {

    /**
     * Sets id to 0 and leaves every optional field null.
     */
    constructor(
        loanName: String,
        saveTime: Long,
        principal: Double,
        interest: Float,
        months: Int,
        repaymentMethod: Int
    ) : this(0, loanName, saveTime, principal, interest, months, repaymentMethod)
}
