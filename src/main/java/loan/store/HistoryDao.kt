package loan.store

import data.entity.HistoryEntity
import kotlinx.coroutines.flow.Flow

interface HistoryDao {
    /**
     * Returns the value produced by the insert.
     */
    fun insertHistory(history: HistoryEntity): Long

    fun listHistory(): ArrayList<HistoryEntity>

    fun deleteHistory(history: HistoryEntity)

    fun clear()

    /**
     * The same rows as listHistory, as a flow that follows the table.
     */
    fun getAll(): Flow<ArrayList<HistoryEntity>>

}
