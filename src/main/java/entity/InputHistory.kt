package entity

/** The loan tab's last input. */
data class InputHistory(val principal: String, val interest: String, val termMonths: Int, val loanType: Int)
