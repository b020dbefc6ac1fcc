package app.calc.keypad

import data.entity.HistoryEntity
import loan.store.HistoryDao

/** The calculator's history entries, newest first. */
class HistoryRepository(private val dao: HistoryDao) {
    fun list(): List<HistoryEntity> = dao.listHistory()

    /**
     * A Room insert that returns Long gives back the new row's id.
     */
    fun insert(entry: HistoryEntity): Long = dao.insertHistory(entry)

    fun delete(entry: HistoryEntity) = dao.deleteHistory(entry)

    fun clear() = dao.clear()
}

/** Shows the history. */
typealias OpenHistoryAction = () -> Unit

/** An action on a history entry: 0 insert, 1 use, 2 copy, 3 delete. */
typealias KeyActionHandler = (Int, HistoryEntity, String) -> Unit
