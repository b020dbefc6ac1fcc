/*
 * Moves a Room database from schema version 5 to 6 by creating the chat_history table and a unique
 * index on its id. Both statements use IF NOT EXISTS, so a database that already has them is left
 * as it is.
 */
package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 5 to 6: the chat_history table and its index.
 */
class SchemaMigration : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Only imageUri, s1 to s5 and l1 to l5 accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userMessage` TEXT NOT NULL, `aiDataMessage` TEXT NOT NULL, `aiShowMessage` TEXT NOT NULL, `aiHtmlString` TEXT NOT NULL, `questionId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `imageUri` TEXT, `type` INTEGER NOT NULL, `conversationId` INTEGER NOT NULL, `imageUploadStatus` INTEGER NOT NULL, `messageReplyStatus` INTEGER NOT NULL, `errorType` INTEGER NOT NULL, `animationStatus` INTEGER NOT NULL, `animationIndex` INTEGER NOT NULL, `hasShownCompleteContent` INTEGER NOT NULL, `likeState` INTEGER NOT NULL, `aiDataType` INTEGER NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_history_id` ON `chat_history` (`id`)")
    }
}
