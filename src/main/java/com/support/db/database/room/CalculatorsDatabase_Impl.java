/*
 * Defines the app's SQLite database through Room and hands out its DAOs. It holds five tables:
 * tb_history, loan_history, loan_result, date_history and chat_history. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and validates the tables and prepares each
 * connection as it opens; the configuration's factory then builds the real helper from it. Schema
 * version 6 and the identity hash stored in room_master_table let RoomOpenHelper decide whether
 * migrations, validation or creation run. Each DAO getter builds its instance once under a lock on
 * this database and caches it in a volatile field, and clearAllTables empties every table in one
 * transaction.
 */
package com.support.db.database.room;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import migration.SchemaMigration;

import loan.store.DateHistoryDaoImpl;
import loan.store.HistoryDao;
import loan.store.LoanDao;
import loan.store.LoanDaoImpl;
import loan.store.ChatHistoryDaoImpl;
import loan.store.HistoryDaoImpl;
import loan.store.DateHistoryDao;
import loan.store.ChatHistoryDao;

public final class CalculatorsDatabase_Impl
  extends CalculatorsDatabase
{
  /**
   * Each field stays null until its getter first runs. The fields are volatile so that the
   * unlocked null check in the getters sees a fully built instance written by another thread.
   */
  public volatile HistoryDaoImpl historyDao;
  public volatile LoanDaoImpl loanDao;
  public volatile DateHistoryDaoImpl dateHistoryDao;
  public volatile ChatHistoryDaoImpl chatHistoryDao;
  
  @Override
  protected final InvalidationTracker createInvalidationTracker()
  {
    // Both maps are empty because the schema has no FTS shadow tables and no views whose changes
    // would need mapping onto base tables.
    HashMap<String, String> _shadowTablesMap = new HashMap(0);
    HashMap<String, Set<String>> _viewTables = new HashMap(0);
    // The InvalidationTracker watches only the table names listed here. A new table left out of
    // this list would never notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[] { "tb_history", "loan_history", "loan_result", "date_history", "chat_history" });
  }
  
  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
  {
    // The number 6 is the schema version. RoomOpenHelper compares it with the database's stored
    // version to choose between creating the tables and running migrations.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6)
    {
      @Override
      public final void createAllTables(@NonNull SupportSQLiteDatabase db)
      {
        // The statements in this method must match onValidateSchema column for column, including
        // nullability, or the check after a migration fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expr` TEXT NOT NULL, `result` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // This unique index on id is named and expected by the validation step, so it has to exist
        // with exactly this name even though id is already the primary key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_history_id` ON `tb_history` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `loan_history` (`loan_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loan_name` TEXT NOT NULL, `save_time` INTEGER NOT NULL, `principal` REAL NOT NULL, `interest` REAL NOT NULL, `months` INTEGER NOT NULL, `repayment_method` INTEGER NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_loan_history_loan_id` ON `loan_history` (`loan_id`)");
        // Declaring ON DELETE CASCADE means deleting a loan_history row also deletes the
        // loan_result rows whose input_id points at it. This only takes effect because onOpen
        // turns on foreign_keys for the connection.
        db.execSQL("CREATE TABLE IF NOT EXISTS `loan_result` (`resultId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `input_id` INTEGER NOT NULL, `total_interest` TEXT NOT NULL, `total_payment` TEXT NOT NULL, `rate_total` REAL NOT NULL, `monty_payment_list` TEXT NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER, FOREIGN KEY(`input_id`) REFERENCES `loan_history`(`loan_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Because this index is unique, each loan_history row can have at most one loan_result
        // row. A second insert with the same input_id fails with a constraint error unless the
        // statement resolves the conflict another way.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_loan_result_input_id` ON `loan_result` (`input_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `date_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `startIsNow` INTEGER NOT NULL, `endIsNow` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_date_history_id` ON `date_history` (`id`)");
        // imageUri is the only column here besides s1–s5 and l1–l5 that may hold NULL. All other
        // columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userMessage` TEXT NOT NULL, `aiDataMessage` TEXT NOT NULL, `aiShowMessage` TEXT NOT NULL, `aiHtmlString` TEXT NOT NULL, `questionId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `imageUri` TEXT, `type` INTEGER NOT NULL, `conversationId` INTEGER NOT NULL, `imageUploadStatus` INTEGER NOT NULL, `messageReplyStatus` INTEGER NOT NULL, `errorType` INTEGER NOT NULL, `animationStatus` INTEGER NOT NULL, `animationIndex` INTEGER NOT NULL, `hasShownCompleteContent` INTEGER NOT NULL, `likeState` INTEGER NOT NULL, `aiDataType` INTEGER NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_history_id` ON `chat_history` (`id`)");
        // room_master_table keeps the schema identity hash in a single fixed row. RoomOpenHelper
        // reads it on open and compares it with the hash passed to its constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1603e85fb28df92ef5adad03975b2c44')");
      }
      
      @Override
      public final void dropAllTables(@NonNull SupportSQLiteDatabase db)
      {
        // These drops run when a destructive migration replaces the schema. Afterwards
        // createAllTables rebuilds the tables empty.
        db.execSQL("DROP TABLE IF EXISTS `tb_history`");
        db.execSQL("DROP TABLE IF EXISTS `loan_history`");
        db.execSQL("DROP TABLE IF EXISTS `loan_result`");
        db.execSQL("DROP TABLE IF EXISTS `date_history`");
        db.execSQL("DROP TABLE IF EXISTS `chat_history`");
        // mCallbacks is null when no callbacks were registered. The loop then does nothing, and
        // only the drops above take place.
        List<? extends RoomDatabase.Callback> _callbacks = CalculatorsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CalculatorsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }
      
      @Override
      public final void onCreate(@NonNull SupportSQLiteDatabase db)
      {
        // This runs after createAllTables on a brand-new database, so registered callbacks see the
        // tables already present.
        List<? extends RoomDatabase.Callback> _callbacks = CalculatorsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CalculatorsDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }
      
      @Override
      public final void onOpen(@NonNull SupportSQLiteDatabase db)
      {
        // The connection is stored first because the invalidation tracker set up two lines below
        // works through the database instance.
        CalculatorsDatabase_Impl.this.mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // This starts change tracking for the five tables named in createInvalidationTracker on
        // this connection.
        CalculatorsDatabase_Impl.this.internalInitInvalidationTracker(db);
        // User callbacks run last, so they receive a connection that already enforces foreign keys
        // and has tracking in place.
        List<? extends RoomDatabase.Callback> _callbacks = CalculatorsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CalculatorsDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }
      
      @Override
      public final void onPostMigrate(@NonNull SupportSQLiteDatabase db) {}
      
      @Override
      public final void onPreMigrate(@NonNull SupportSQLiteDatabase db)
      {
        // Room's FTS sync triggers are removed before migrations run. The current schema declares
        // no FTS tables, as the empty shadow-table map shows.
        DBUtil.dropFtsSyncTriggers(db);
      }
      
      // Each table is checked in turn by comparing an expected TableInfo with the one read from
      // the live database. The first mismatch returns a failed result at once, so tables after it
      // are not examined, and RoomOpenHelper rejects the database with that message.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db)
      {
        HashMap<String, TableInfo.Column> _columnsTbHistory = new HashMap(4);
        // The Column arguments are name, SQL type, not-null flag, position in the primary key (1
        // means first key column, 0 means not part of the key) and default value, here null.
        _columnsTbHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTbHistory.put("expr", new TableInfo.Column("expr", "TEXT", true, 0, null, 1));
        _columnsTbHistory.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, 1));
        _columnsTbHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        // An empty set means the live table must also have no foreign keys to pass the check.
        HashSet<TableInfo.ForeignKey> _foreignKeysTbHistory = new HashSet(0);
        HashSet<TableInfo.Index> _indicesTbHistory = new HashSet(1);
        // The Index arguments are name, unique flag, indexed columns and their sort orders. This
        // one must match the index created in createAllTables.
        _indicesTbHistory.add(new TableInfo.Index("index_tb_history_id", true, Arrays.asList(new String[] { "id" }), Arrays.asList(new String[] { "ASC" })));
        TableInfo _infoTbHistory = new TableInfo("tb_history", _columnsTbHistory, _foreignKeysTbHistory, _indicesTbHistory);
        TableInfo _existingTbHistory = TableInfo.read(db, "tb_history");
        // TableInfo.read builds a description of the live table from the database. Any difference
        // from the expected one in a column's type, nullability or key position, or in the foreign
        // keys or indices, fails this check.
        if (!_infoTbHistory.equals(_existingTbHistory)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // mismatching column can be found by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "tb_history(com.support.db.database.room.entity.HistoryEntity).\n Expected:\n" + _infoTbHistory + "\n Found:\n" + _existingTbHistory);
        }
        // The expected layout has 17 columns: seven typed fields followed by s1–s5 and l1–l5.
        HashMap<String, TableInfo.Column> _columnsLoanHistory = new HashMap(17);
        _columnsLoanHistory.put("loan_id", new TableInfo.Column("loan_id", "INTEGER", true, 1, null, 1));
        _columnsLoanHistory.put("loan_name", new TableInfo.Column("loan_name", "TEXT", true, 0, null, 1));
        _columnsLoanHistory.put("save_time", new TableInfo.Column("save_time", "INTEGER", true, 0, null, 1));
        _columnsLoanHistory.put("principal", new TableInfo.Column("principal", "REAL", true, 0, null, 1));
        _columnsLoanHistory.put("interest", new TableInfo.Column("interest", "REAL", true, 0, null, 1));
        _columnsLoanHistory.put("months", new TableInfo.Column("months", "INTEGER", true, 0, null, 1));
        _columnsLoanHistory.put("repayment_method", new TableInfo.Column("repayment_method", "INTEGER", true, 0, null, 1));
        // The not-null flag is false for s1–s5 and l1–l5, matching the CREATE statement, which
        // omits NOT NULL for these columns.
        _columnsLoanHistory.put("s1", new TableInfo.Column("s1", "TEXT", false, 0, null, 1));
        _columnsLoanHistory.put("s2", new TableInfo.Column("s2", "TEXT", false, 0, null, 1));
        _columnsLoanHistory.put("s3", new TableInfo.Column("s3", "TEXT", false, 0, null, 1));
        _columnsLoanHistory.put("s4", new TableInfo.Column("s4", "TEXT", false, 0, null, 1));
        _columnsLoanHistory.put("s5", new TableInfo.Column("s5", "TEXT", false, 0, null, 1));
        _columnsLoanHistory.put("l1", new TableInfo.Column("l1", "INTEGER", false, 0, null, 1));
        _columnsLoanHistory.put("l2", new TableInfo.Column("l2", "INTEGER", false, 0, null, 1));
        _columnsLoanHistory.put("l3", new TableInfo.Column("l3", "INTEGER", false, 0, null, 1));
        _columnsLoanHistory.put("l4", new TableInfo.Column("l4", "INTEGER", false, 0, null, 1));
        _columnsLoanHistory.put("l5", new TableInfo.Column("l5", "INTEGER", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysLoanHistory = new HashSet(0);
        HashSet<TableInfo.Index> _indicesLoanHistory = new HashSet(1);
        _indicesLoanHistory.add(new TableInfo.Index("index_loan_history_loan_id", true, Arrays.asList(new String[] { "loan_id" }), Arrays.asList(new String[] { "ASC" })));
        TableInfo _infoLoanHistory = new TableInfo("loan_history", _columnsLoanHistory, _foreignKeysLoanHistory, _indicesLoanHistory);
        TableInfo _existingLoanHistory = TableInfo.read(db, "loan_history");
        if (!_infoLoanHistory.equals(_existingLoanHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "loan_history(com.support.db.database.room.entity.LoanEntity).\n Expected:\n" + _infoLoanHistory + "\n Found:\n" + _existingLoanHistory);
        }
        // The map starts at capacity 16 for the sixteen loan_result columns. resultId is the only
        // primary key column here, at position 1.
        HashMap<String, TableInfo.Column> _columnsLoanResult = new HashMap(16);
        _columnsLoanResult.put("resultId", new TableInfo.Column("resultId", "INTEGER", true, 1, null, 1));
        _columnsLoanResult.put("input_id", new TableInfo.Column("input_id", "INTEGER", true, 0, null, 1));
        _columnsLoanResult.put("total_interest", new TableInfo.Column("total_interest", "TEXT", true, 0, null, 1));
        _columnsLoanResult.put("total_payment", new TableInfo.Column("total_payment", "TEXT", true, 0, null, 1));
        _columnsLoanResult.put("rate_total", new TableInfo.Column("rate_total", "REAL", true, 0, null, 1));
        _columnsLoanResult.put("monty_payment_list", new TableInfo.Column("monty_payment_list", "TEXT", true, 0, null, 1));
        _columnsLoanResult.put("s1", new TableInfo.Column("s1", "TEXT", false, 0, null, 1));
        _columnsLoanResult.put("s2", new TableInfo.Column("s2", "TEXT", false, 0, null, 1));
        _columnsLoanResult.put("s3", new TableInfo.Column("s3", "TEXT", false, 0, null, 1));
        _columnsLoanResult.put("s4", new TableInfo.Column("s4", "TEXT", false, 0, null, 1));
        _columnsLoanResult.put("s5", new TableInfo.Column("s5", "TEXT", false, 0, null, 1));
        _columnsLoanResult.put("l1", new TableInfo.Column("l1", "INTEGER", false, 0, null, 1));
        _columnsLoanResult.put("l2", new TableInfo.Column("l2", "INTEGER", false, 0, null, 1));
        _columnsLoanResult.put("l3", new TableInfo.Column("l3", "INTEGER", false, 0, null, 1));
        _columnsLoanResult.put("l4", new TableInfo.Column("l4", "INTEGER", false, 0, null, 1));
        _columnsLoanResult.put("l5", new TableInfo.Column("l5", "INTEGER", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysLoanResult = new HashSet(1);
        // The ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns. CASCADE is the delete rule and NO ACTION the update
        // rule, mirroring the DDL.
        _foreignKeysLoanResult.add(new TableInfo.ForeignKey("loan_history", "CASCADE", "NO ACTION", Arrays.asList(new String[] { "input_id" }), Arrays.asList(new String[] { "loan_id" })));
        HashSet<TableInfo.Index> _indicesLoanResult = new HashSet(1);
        _indicesLoanResult.add(new TableInfo.Index("index_loan_result_input_id", true, Arrays.asList(new String[] { "input_id" }), Arrays.asList(new String[] { "ASC" })));
        TableInfo _infoLoanResult = new TableInfo("loan_result", _columnsLoanResult, _foreignKeysLoanResult, _indicesLoanResult);
        TableInfo _existingLoanResult = TableInfo.read(db, "loan_result");
        if (!_infoLoanResult.equals(_existingLoanResult)) {
          return new RoomOpenHelper.ValidationResult(false, "loan_result(com.support.db.database.room.entity.LoanResultEntity).\n Expected:\n" + _infoLoanResult + "\n Found:\n" + _existingLoanResult);
        }
        // date_history's validation follows the same steps as tb_history: column map, no foreign
        // keys, one unique index on id.
        HashMap<String, TableInfo.Column> _columnsDateHistory = new HashMap(17);
        _columnsDateHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDateHistory.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsDateHistory.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsDateHistory.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsDateHistory.put("startIsNow", new TableInfo.Column("startIsNow", "INTEGER", true, 0, null, 1));
        _columnsDateHistory.put("endIsNow", new TableInfo.Column("endIsNow", "INTEGER", true, 0, null, 1));
        _columnsDateHistory.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, 1));
        _columnsDateHistory.put("s1", new TableInfo.Column("s1", "TEXT", false, 0, null, 1));
        _columnsDateHistory.put("s2", new TableInfo.Column("s2", "TEXT", false, 0, null, 1));
        _columnsDateHistory.put("s3", new TableInfo.Column("s3", "TEXT", false, 0, null, 1));
        _columnsDateHistory.put("s4", new TableInfo.Column("s4", "TEXT", false, 0, null, 1));
        _columnsDateHistory.put("s5", new TableInfo.Column("s5", "TEXT", false, 0, null, 1));
        _columnsDateHistory.put("l1", new TableInfo.Column("l1", "INTEGER", false, 0, null, 1));
        _columnsDateHistory.put("l2", new TableInfo.Column("l2", "INTEGER", false, 0, null, 1));
        _columnsDateHistory.put("l3", new TableInfo.Column("l3", "INTEGER", false, 0, null, 1));
        _columnsDateHistory.put("l4", new TableInfo.Column("l4", "INTEGER", false, 0, null, 1));
        _columnsDateHistory.put("l5", new TableInfo.Column("l5", "INTEGER", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysDateHistory = new HashSet(0);
        HashSet<TableInfo.Index> _indicesDateHistory = new HashSet(1);
        _indicesDateHistory.add(new TableInfo.Index("index_date_history_id", true, Arrays.asList(new String[] { "id" }), Arrays.asList(new String[] { "ASC" })));
        TableInfo _infoDateHistory = new TableInfo("date_history", _columnsDateHistory, _foreignKeysDateHistory, _indicesDateHistory);
        TableInfo _existingDateHistory = TableInfo.read(db, "date_history");
        if (!_infoDateHistory.equals(_existingDateHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "date_history(com.support.db.database.room.entity.DateHistoryEntity).\n Expected:\n" + _infoDateHistory + "\n Found:\n" + _existingDateHistory);
        }
        // chat_history has 28 expected columns, the largest table. Adding a field means updating
        // the CREATE statement, this map and its capacity together.
        HashMap<String, TableInfo.Column> _columnsChatHistory = new HashMap(28);
        _columnsChatHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChatHistory.put("userMessage", new TableInfo.Column("userMessage", "TEXT", true, 0, null, 1));
        _columnsChatHistory.put("aiDataMessage", new TableInfo.Column("aiDataMessage", "TEXT", true, 0, null, 1));
        _columnsChatHistory.put("aiShowMessage", new TableInfo.Column("aiShowMessage", "TEXT", true, 0, null, 1));
        _columnsChatHistory.put("aiHtmlString", new TableInfo.Column("aiHtmlString", "TEXT", true, 0, null, 1));
        _columnsChatHistory.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 0, null, 1));
        _columnsChatHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        // imageUri is checked as nullable here, consistent with its missing NOT NULL in
        // createAllTables.
        _columnsChatHistory.put("imageUri", new TableInfo.Column("imageUri", "TEXT", false, 0, null, 1));
        _columnsChatHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsChatHistory.put("conversationId", new TableInfo.Column("conversationId", "INTEGER", true, 0, null, 1));
        _columnsChatHistory.put("imageUploadStatus", new TableInfo.Column("imageUploadStatus", "INTEGER", true, 0, null, 1));
        _columnsChatHistory.put("messageReplyStatus", new TableInfo.Column("messageReplyStatus", "INTEGER", true, 0, null, 1));
        _columnsChatHistory.put("errorType", new TableInfo.Column("errorType", "INTEGER", true, 0, null, 1));
        _columnsChatHistory.put("animationStatus", new TableInfo.Column("animationStatus", "INTEGER", true, 0, null, 1));
        _columnsChatHistory.put("animationIndex", new TableInfo.Column("animationIndex", "INTEGER", true, 0, null, 1));
        _columnsChatHistory.put("hasShownCompleteContent", new TableInfo.Column("hasShownCompleteContent", "INTEGER", true, 0, null, 1));
        _columnsChatHistory.put("likeState", new TableInfo.Column("likeState", "INTEGER", true, 0, null, 1));
        _columnsChatHistory.put("aiDataType", new TableInfo.Column("aiDataType", "INTEGER", true, 0, null, 1));
        _columnsChatHistory.put("s1", new TableInfo.Column("s1", "TEXT", false, 0, null, 1));
        _columnsChatHistory.put("s2", new TableInfo.Column("s2", "TEXT", false, 0, null, 1));
        _columnsChatHistory.put("s3", new TableInfo.Column("s3", "TEXT", false, 0, null, 1));
        _columnsChatHistory.put("s4", new TableInfo.Column("s4", "TEXT", false, 0, null, 1));
        _columnsChatHistory.put("s5", new TableInfo.Column("s5", "TEXT", false, 0, null, 1));
        _columnsChatHistory.put("l1", new TableInfo.Column("l1", "INTEGER", false, 0, null, 1));
        _columnsChatHistory.put("l2", new TableInfo.Column("l2", "INTEGER", false, 0, null, 1));
        _columnsChatHistory.put("l3", new TableInfo.Column("l3", "INTEGER", false, 0, null, 1));
        _columnsChatHistory.put("l4", new TableInfo.Column("l4", "INTEGER", false, 0, null, 1));
        _columnsChatHistory.put("l5", new TableInfo.Column("l5", "INTEGER", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysChatHistory = new HashSet(0);
        HashSet<TableInfo.Index> _indicesChatHistory = new HashSet(1);
        _indicesChatHistory.add(new TableInfo.Index("index_chat_history_id", true, Arrays.asList(new String[] { "id" }), Arrays.asList(new String[] { "ASC" })));
        TableInfo _infoChatHistory = new TableInfo("chat_history", _columnsChatHistory, _foreignKeysChatHistory, _indicesChatHistory);
        TableInfo _existingChatHistory = TableInfo.read(db, "chat_history");
        if (!_infoChatHistory.equals(_existingChatHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_history(com.support.db.database.room.entity.ChatHistoryEntity).\n Expected:\n" + _infoChatHistory + "\n Found:\n" + _existingChatHistory);
        }
        // A valid result with no message is returned only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1603e85fb28df92ef5adad03975b2c44", "b96c627929b9f2fbb0365dec161614d1");
    
    // A context is needed to build the SQLite configuration, so a missing one is rejected with an
    // IllegalArgumentException before any helper is created.
    Context context = configuration.context;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // configuration.name is the file name. The two false flags turn off the no-backup directory
    // and data loss on corruption recovery. A null name gives an in-memory database.
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, _openCallback, false, false);
    // The factory supplied in the Room configuration decides which SupportSQLiteOpenHelper
    // implementation opens the file.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }
  
  @Override
  public void clearAllTables()
  {
    // Room throws here when called on the main thread, unless main-thread queries were allowed in
    // the builder.
    super.assertNotMainThread();
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // defer_foreign_keys postpones foreign key checks until commit. This way the order in which
      // loan_history and loan_result are emptied cannot break the constraint partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `tb_history`");
      _db.execSQL("DELETE FROM `loan_history`");
      _db.execSQL("DELETE FROM `loan_result`");
      _db.execSQL("DELETE FROM `date_history`");
      _db.execSQL("DELETE FROM `chat_history`");
      // The transaction is marked successful only after every DELETE has run. If any statement
      // throws, endTransaction rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the log back into the main file before compaction. The
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller is still in an outer one, compaction
      // is skipped and only the row deletions remain.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs)
  {
    // The supplied spec map is not consulted, and the list always holds exactly one
    // SchemaMigration.
    return Arrays.asList(new Migration[] { new SchemaMigration() });
  }
  
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs()
  {
    // An empty set means no AutoMigrationSpec instances have to be supplied when the database is
    // built.
    return new HashSet();
  }
  
  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters()
  {
    // Each DAO interface maps to an empty list, so none of them needs a type converter registered
    // on the database.
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
    _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(LoanDao.class, Collections.emptyList());
    _typeConvertersMap.put(DateHistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(ChatHistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
  
  @Override
  public final ChatHistoryDao getChatHistoryDao()
  {
    // The fast path returns the cached DAO without taking the lock once it exists.
    if (this.chatHistoryDao != null) {
      return this.chatHistoryDao;
    }
    // The lock is the database object itself, shared by all four getters. Their first-time
    // creations therefore run one at a time.
    synchronized (this)
    {
      // The second null check is needed because another thread may have created the DAO while this
      // one waited for the lock.
      if (this.chatHistoryDao == null) {
        this.chatHistoryDao = new ChatHistoryDaoImpl(this);
      }
      return this.chatHistoryDao;
    }
  }
  
  @Override
  public final DateHistoryDao getDateHistoryDao()
  {
    // This getter follows the same double-checked creation as getChatHistoryDao, but it builds
    // DateHistoryDaoImpl with no database argument.
    if (this.dateHistoryDao != null) {
      return this.dateHistoryDao;
    }
    synchronized (this)
    {
      if (this.dateHistoryDao == null) {
        this.dateHistoryDao = new DateHistoryDaoImpl();
      }
      return this.dateHistoryDao;
    }
  }
  
  @Override
  public final HistoryDao getHistoryDao()
  {
    if (this.historyDao != null) {
      return this.historyDao;
    }
    synchronized (this)
    {
      if (this.historyDao == null) {
        // HistoryDaoImpl receives this database, so every call on it runs against the connection
        // opened by this helper.
        this.historyDao = new HistoryDaoImpl(this);
      }
      return this.historyDao;
    }
  }
  
  @Override
  public final LoanDao getLoanDao()
  {
    if (this.loanDao != null) {
      return this.loanDao;
    }
    synchronized (this)
    {
      if (this.loanDao == null) {
        // Once stored, this instance is returned for the life of the database object, so all
        // callers share one LoanDaoImpl.
        this.loanDao = new LoanDaoImpl(this);
      }
      return this.loanDao;
    }
  }
}
