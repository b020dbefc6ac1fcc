package loan.store

import data.entity.LoanEntity
import m3.q_2

class LoanDeleteAdapter(db: q_2) : m3.f_2<LoanEntity>(db) {
    /**
     * Only loan_id is bound, so every field except the id is ignored.
     */
    override fun b(): String = "DELETE FROM `loan_history` WHERE `loan_id` = ?"

    override fun d(statement: q3.e_2, value: LoanEntity) {
        statement.r(1, value.loanId)
    }
}
