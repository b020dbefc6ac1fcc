/*
 * Binds a LoanEntity to a prepared insert into loan_history, one placeholder per column in the
 * listed order. Nullable text and number fields bind NULL when absent. Int and Float fields are
 * widened to the long and double types that statements accept.
 */
package loan.store

import data.entity.LoanEntity
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class LoanInsertAdapter(db: RoomDatabase) : EntityInsertionAdapter<LoanEntity>(db) {
    /**
     * INSERT OR ABORT makes a constraint conflict, such as a duplicate loan_id, abort this
     * statement with an error. nullif(?, 0) stores NULL when the bound id is 0, and for an integer
     * primary key SQLite then assigns a new rowid.
     */
    override fun createQuery(): String = "INSERT OR ABORT INTO `loan_history` (`loan_id`,`loan_name`,`save_time`,`principal`,`interest`,`months`,`repayment_method`,`s1`,`s2`,`s3`,`s4`,`s5`,`l1`,`l2`,`l3`,`l4`,`l5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, value: LoanEntity) {
        // Placeholder indexes start at 1 and must follow the column list: loan_id is 1 and l5 is
        // 17. Adding a column means shifting every later index.
        statement.bindLong(1, value.id)
        val _tmpLoanName: String? = value.loanName
        if (_tmpLoanName == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpLoanName)
        }
        statement.bindLong(3, value.saveTime)
        statement.bindDouble(4, value.principal)
        // interest is a Float widened to double, so 4.9f is stored as 4.900000095367432, not 4.9.
        statement.bindDouble(5, value.interest.toDouble())
        statement.bindLong(6, value.months.toLong())
        statement.bindLong(7, value.repaymentMethod.toLong())
        val _tmpS1: String? = value.s1
        if (_tmpS1 == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpS1)
        }
        val _tmpS2: String? = value.s2
        if (_tmpS2 == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, _tmpS2)
        }
        val _tmpS3: String? = value.s3
        if (_tmpS3 == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpS3)
        }
        val _tmpS4: String? = value.s4
        if (_tmpS4 == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, _tmpS4)
        }
        val _tmpS5: String? = value.s5
        if (_tmpS5 == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, _tmpS5)
        }
        val _tmpL1: Long? = value.l1
        if (_tmpL1 == null) {
            statement.bindNull(13)
        } else {
            statement.bindLong(13, _tmpL1)
        }
        val _tmpL2: Long? = value.l2
        if (_tmpL2 == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, _tmpL2)
        }
        val _tmpL3: Long? = value.l3
        if (_tmpL3 == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, _tmpL3)
        }
        val _tmpL4: Long? = value.l4
        if (_tmpL4 == null) {
            statement.bindNull(16)
        } else {
            statement.bindLong(16, _tmpL4)
        }
        val _tmpL5: Long? = value.l5
        if (_tmpL5 == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, _tmpL5)
        }
    }
}
