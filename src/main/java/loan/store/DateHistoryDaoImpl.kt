/*
 * Declares DateHistoryDao's implementation, a class with no members of its own.
 */
package loan.store

class DateHistoryDaoImpl : DateHistoryDao
