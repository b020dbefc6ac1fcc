/*
 * Declares an interface with no members in the loan.store package.
 */
package loan.store

interface DateHistoryDao
