package loan.store

import m3.q_2
import m3.u_2

class LoanClearAdapter(db: q_2) : u_2(db) {
    /**
     * Removes every loan_history row without any condition.
     */
    override fun b(): String = "delete from loan_history"
}
