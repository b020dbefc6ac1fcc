/*
 * Holds a reusable statement that deletes every row of loan_history.
 */
package loan.store

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class LoanClearAdapter(db: RoomDatabase) : SharedSQLiteStatement(db) {
    override fun createQuery(): String = "delete from loan_history"
}
