/*
 * A Room database that exposes four DAOs through one process-wide instance, built lazily on first
 * request and stored in "calculators.db".
 */
package com.support.db.database.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import loan.store.HistoryDao
import loan.store.LoanDao
import loan.store.DateHistoryDao
import loan.store.ChatHistoryDao

/**
 * The app's Room database; Room finds the hand-kept CalculatorsDatabase_Impl by name.
 */
abstract class CalculatorsDatabase : RoomDatabase() {
    abstract fun getHistoryDao(): HistoryDao

    abstract fun getLoanDao(): LoanDao

    abstract fun getChatHistoryDao(): ChatHistoryDao

    abstract fun getDateHistoryDao(): DateHistoryDao

    companion object {
        @Volatile
        private var instance: CalculatorsDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): CalculatorsDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, CalculatorsDatabase::class.java, "calculators.db")
                    .build().also { instance = it }
            }
    }
}
