package loan.store

import data.entity.LoanEntity
import m3.q_2

/**
 * Writes one LoanEntity row into loan_history, binding parameters 1 to 17 in the column order of
 * the SQL.
 */
class LoanInsertAdapter(db: q_2) : m3.g_2<LoanEntity>(db) {
    /**
     * nullif stores NULL instead of a loan_id of 0. INSERT OR ABORT stops the statement if a
     * constraint fails.
     */
    override fun b(): String = "INSERT OR ABORT INTO `loan_history` (`loan_id`,`loan_name`,`save_time`,`principal`,`interest`,`months`,`repayment_method`,`s1`,`s2`,`s3`,`s4`,`s5`,`l1`,`l2`,`l3`,`l4`,`l5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun d(statement: q3.e_2, value: LoanEntity) {
        // The bind index must stay aligned with the column position: loan_id is 1 and l5 is 17.
        statement.r(1, value.loanId)
        val _tmpLoanName: String? = value.loanName
        if (_tmpLoanName == null) {
            statement.w(2)
        } else {
            statement.g(2, _tmpLoanName)
        }
        statement.r(3, value.saveTime)
        statement.t(value.principal, 4)
        // interest is widened to double to bind. The listing in the DAO reads it back as a float.
        statement.t(value.interest.toDouble(), 5)
        statement.r(6, value.months.toLong())
        statement.r(7, value.repaymentMethod.toLong())
        // Each nullable field binds SQL NULL rather than a placeholder value, so reads can tell
        // that it is absent.
        val _tmpS1: String? = value.s1
        if (_tmpS1 == null) {
            statement.w(8)
        } else {
            statement.g(8, _tmpS1)
        }
        val _tmpS2: String? = value.s2
        if (_tmpS2 == null) {
            statement.w(9)
        } else {
            statement.g(9, _tmpS2)
        }
        val _tmpS3: String? = value.s3
        if (_tmpS3 == null) {
            statement.w(10)
        } else {
            statement.g(10, _tmpS3)
        }
        val _tmpS4: String? = value.s4
        if (_tmpS4 == null) {
            statement.w(11)
        } else {
            statement.g(11, _tmpS4)
        }
        val _tmpS5: String? = value.s5
        if (_tmpS5 == null) {
            statement.w(12)
        } else {
            statement.g(12, _tmpS5)
        }
        val _tmpL1: Long? = value.l1
        if (_tmpL1 == null) {
            statement.w(13)
        } else {
            statement.r(13, _tmpL1)
        }
        val _tmpL2: Long? = value.l2
        if (_tmpL2 == null) {
            statement.w(14)
        } else {
            statement.r(14, _tmpL2)
        }
        val _tmpL3: Long? = value.l3
        if (_tmpL3 == null) {
            statement.w(15)
        } else {
            statement.r(15, _tmpL3)
        }
        val _tmpL4: Long? = value.l4
        if (_tmpL4 == null) {
            statement.w(16)
        } else {
            statement.r(16, _tmpL4)
        }
        val _tmpL5: Long? = value.l5
        if (_tmpL5 == null) {
            statement.w(17)
        } else {
            statement.r(17, _tmpL5)
        }
    }
}
