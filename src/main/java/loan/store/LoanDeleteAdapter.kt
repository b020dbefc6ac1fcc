/*
 * Deletes a loan_history row by binding only the entity's id to the single loan_id placeholder, so
 * every other field of the entity is ignored.
 */
package loan.store

import data.entity.LoanEntity
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class LoanDeleteAdapter(db: RoomDatabase) : EntityDeletionOrUpdateAdapter<LoanEntity>(db) {
    override fun createQuery(): String = "DELETE FROM `loan_history` WHERE `loan_id` = ?"

    override fun bind(statement: SupportSQLiteStatement, value: LoanEntity) {
        statement.bindLong(1, value.id)
    }
}
