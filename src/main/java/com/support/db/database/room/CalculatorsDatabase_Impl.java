package com.support.db.database.room;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m3.d_2;
import m3.j_2;
import m3.q_2;
import m3.r_2;

import migration.SchemaMigration;

import loan.store.DateHistoryDaoImpl;
import loan.store.HistoryDao;
import loan.store.LoanDao;
import loan.store.LoanDaoImpl;
import loan.store.LoanDaoImpl2;
import loan.store.LoanResultDaoImpl;
import loan.store.Marker;
import loan.store.RecordStore;

public final class CalculatorsDatabase_Impl
  extends CalculatorsDatabase
{
  public volatile LoanDaoImpl loanDao;
  public volatile LoanDaoImpl2 chatHistoryDao;
  public volatile DateHistoryDaoImpl dateHistoryDao;
  public volatile LoanResultDaoImpl loanResultDao;
  
  @Override
  public final j_2 d()
  {
    HashMap<String, String> _shadowTablesMap = new HashMap(0);
    HashMap<String, Set<String>> _viewTables = new HashMap(0);
    // This list names every table whose changes are observed. A new table must be added here as
    // well as to the CREATE statements, or queries on it will not be refreshed when it changes.
    return new j_2(this, _shadowTablesMap, _viewTables, new String[] { "tb_history", "loan_history", "loan_result", "date_history", "chat_history" });
  }
  
  @Override
  public final q3.b e(d_2 configuration)
  {
    // The 6 is the schema version. It must be raised together with the hashes and a migration from
    // the previous version whenever a table changes.
    r_2 _openCallback = new r_2(configuration, new r_2.a_2(6)
    {
      @Override
      public final void a(r3.a_2 db)
      {
        db.H("CREATE TABLE IF NOT EXISTS `tb_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expr` TEXT NOT NULL, `result` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // The unique index duplicates the primary key's own uniqueness. It is still checked during
        // validation, so removing it here also requires removing it below.
        db.H("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_history_id` ON `tb_history` (`id`)");
        // The nullable s1 to s5 text columns and l1 to l5 integer columns appear in every table
        // except tb_history. Their names and types must stay identical in the CREATE statements
        // and in the validation below.
        db.H("CREATE TABLE IF NOT EXISTS `loan_history` (`loan_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loan_name` TEXT NOT NULL, `save_time` INTEGER NOT NULL, `principal` REAL NOT NULL, `interest` REAL NOT NULL, `months` INTEGER NOT NULL, `repayment_method` INTEGER NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER)");
        db.H("CREATE UNIQUE INDEX IF NOT EXISTS `index_loan_history_loan_id` ON `loan_history` (`loan_id`)");
        db.H("CREATE TABLE IF NOT EXISTS `loan_result` (`resultId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `input_id` INTEGER NOT NULL, `total_interest` TEXT NOT NULL, `total_payment` TEXT NOT NULL, `rate_total` REAL NOT NULL, `monty_payment_list` TEXT NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER, FOREIGN KEY(`input_id`) REFERENCES `loan_history`(`loan_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This unique index allows at most one result row per input_id, so each saved loan can
        // have at most one stored result. A second insert for the same loan fails unless the
        // insert uses a replace strategy.
        db.H("CREATE UNIQUE INDEX IF NOT EXISTS `index_loan_result_input_id` ON `loan_result` (`input_id`)");
        db.H("CREATE TABLE IF NOT EXISTS `date_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `startIsNow` INTEGER NOT NULL, `endIsNow` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER)");
        db.H("CREATE UNIQUE INDEX IF NOT EXISTS `index_date_history_id` ON `date_history` (`id`)");
        // Most columns are NOT NULL, so inserts must supply all of them. Only imageUri and the s1
        // to s5 and l1 to l5 columns accept null.
        db.H("CREATE TABLE IF NOT EXISTS `chat_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userMessage` TEXT NOT NULL, `aiDataMessage` TEXT NOT NULL, `aiShowMessage` TEXT NOT NULL, `aiHtmlString` TEXT NOT NULL, `questionId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `imageUri` TEXT, `type` INTEGER NOT NULL, `conversationId` INTEGER NOT NULL, `imageUploadStatus` INTEGER NOT NULL, `messageReplyStatus` INTEGER NOT NULL, `errorType` INTEGER NOT NULL, `animationStatus` INTEGER NOT NULL, `animationIndex` INTEGER NOT NULL, `hasShownCompleteContent` INTEGER NOT NULL, `likeState` INTEGER NOT NULL, `aiDataType` INTEGER NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER)");
        db.H("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_history_id` ON `chat_history` (`id`)");
        db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to the open callback below. On
        // open the stored value is compared with it, so a schema change without a new hash leaves
        // a database that no longer matches.
        db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1603e85fb28df92ef5adad03975b2c44')");
      }
      
      @Override
      public final void b(r3.a_2 db)
      {
        // Drops every table, with loan_result dropped after its parent loan_history. Because
        // SQLite does not check foreign keys on DROP TABLE, this order is harmless here. Any table
        // added to the schema must also be dropped here.
        db.H("DROP TABLE IF EXISTS `tb_history`");
        db.H("DROP TABLE IF EXISTS `loan_history`");
        db.H("DROP TABLE IF EXISTS `loan_result`");
        db.H("DROP TABLE IF EXISTS `date_history`");
        db.H("DROP TABLE IF EXISTS `chat_history`");
        List<? extends q_2.b> _callbacks = CalculatorsDatabase_Impl.this.g;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CalculatorsDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }
      
      @Override
      public final void c()
      {
        List<? extends q_2.b> _callbacks = CalculatorsDatabase_Impl.this.g;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CalculatorsDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }
      
      @Override
      public final void d(r3.a_2 db)
      {
        // The database is stored before the other open work runs, so code called from the steps
        // below already sees an open connection.
        CalculatorsDatabase_Impl.this.a = db;
        // Foreign keys are switched on for every opened connection because SQLite leaves them off
        // by default. Without this, deleting a loan_history row would not cascade to its
        // loan_result row.
        db.H("PRAGMA foreign_keys = ON");
        // Runs the base class's open handling before the user callbacks, so that those callbacks
        // see a fully prepared database.
        CalculatorsDatabase_Impl.this.j(db);
        List<? extends q_2.b> _callbacks = CalculatorsDatabase_Impl.this.g;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CalculatorsDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }
      
      @Override
      public final void e() {}
      
      @Override
      public final void f(r3.a_2 db)
      {
        // Runs before the migrations, together with the validation that follows.
        o3.b.a(db);
      }
      
      // Checks each table against the expected columns, foreign keys and indices, in the order the
      // tables are created. It stops at the first mismatch and returns false with an
      // expected/found message. Every column, nullability flag, index and foreign key here must
      // match the CREATE statements above exactly.
      @Override
      public final r_2.b g(r3.a_2 db)
      {
        HashMap<String, o3.c.a_2> _columnsTbHistory = new HashMap(4);
        _columnsTbHistory.put("id", new o3.c.a_2(1, "id", "INTEGER", null, true, 1));
        _columnsTbHistory.put("expr", new o3.c.a_2(0, "expr", "TEXT", null, true, 1));
        _columnsTbHistory.put("result", new o3.c.a_2(0, "result", "TEXT", null, true, 1));
        _columnsTbHistory.put("time", new o3.c.a_2(0, "time", "INTEGER", null, true, 1));
        HashSet<o3.c.b> _foreignKeysTbHistory = new HashSet(0);
        HashSet<o3.c.d_2> _indicesTbHistory = new HashSet(1);
        _indicesTbHistory.add(new o3.c.d_2("index_tb_history_id", true, Arrays.asList(new String[] { "id" }), Arrays.asList(new String[] { "ASC" })));
        o3.c _infoTbHistory = new o3.c("tb_history", _columnsTbHistory, _foreignKeysTbHistory, _indicesTbHistory);
        o3.c _existingTbHistory = o3.c.a(db, "tb_history");
        if (!_infoTbHistory.equals(_existingTbHistory)) {
          return new r_2.b(false, "tb_history(com.support.db.database.room.entity.HistoryEntity).\n Expected:\n" + _infoTbHistory + "\n Found:\n" + _existingTbHistory);
        }
        HashMap<String, o3.c.a_2> _columnsLoanHistory = new HashMap(17);
        _columnsLoanHistory.put("loan_id", new o3.c.a_2(1, "loan_id", "INTEGER", null, true, 1));
        _columnsLoanHistory.put("loan_name", new o3.c.a_2(0, "loan_name", "TEXT", null, true, 1));
        _columnsLoanHistory.put("save_time", new o3.c.a_2(0, "save_time", "INTEGER", null, true, 1));
        _columnsLoanHistory.put("principal", new o3.c.a_2(0, "principal", "REAL", null, true, 1));
        _columnsLoanHistory.put("interest", new o3.c.a_2(0, "interest", "REAL", null, true, 1));
        _columnsLoanHistory.put("months", new o3.c.a_2(0, "months", "INTEGER", null, true, 1));
        _columnsLoanHistory.put("repayment_method", new o3.c.a_2(0, "repayment_method", "INTEGER", null, true, 1));
        _columnsLoanHistory.put("s1", new o3.c.a_2(0, "s1", "TEXT", null, false, 1));
        _columnsLoanHistory.put("s2", new o3.c.a_2(0, "s2", "TEXT", null, false, 1));
        _columnsLoanHistory.put("s3", new o3.c.a_2(0, "s3", "TEXT", null, false, 1));
        _columnsLoanHistory.put("s4", new o3.c.a_2(0, "s4", "TEXT", null, false, 1));
        _columnsLoanHistory.put("s5", new o3.c.a_2(0, "s5", "TEXT", null, false, 1));
        _columnsLoanHistory.put("l1", new o3.c.a_2(0, "l1", "INTEGER", null, false, 1));
        _columnsLoanHistory.put("l2", new o3.c.a_2(0, "l2", "INTEGER", null, false, 1));
        _columnsLoanHistory.put("l3", new o3.c.a_2(0, "l3", "INTEGER", null, false, 1));
        _columnsLoanHistory.put("l4", new o3.c.a_2(0, "l4", "INTEGER", null, false, 1));
        _columnsLoanHistory.put("l5", new o3.c.a_2(0, "l5", "INTEGER", null, false, 1));
        HashSet<o3.c.b> _foreignKeysLoanHistory = new HashSet(0);
        HashSet<o3.c.d_2> _indicesLoanHistory = new HashSet(1);
        _indicesLoanHistory.add(new o3.c.d_2("index_loan_history_loan_id", true, Arrays.asList(new String[] { "loan_id" }), Arrays.asList(new String[] { "ASC" })));
        o3.c _infoLoanHistory = new o3.c("loan_history", _columnsLoanHistory, _foreignKeysLoanHistory, _indicesLoanHistory);
        o3.c _existingLoanHistory = o3.c.a(db, "loan_history");
        if (!_infoLoanHistory.equals(_existingLoanHistory)) {
          return new r_2.b(false, "loan_history(com.support.db.database.room.entity.LoanEntity).\n Expected:\n" + _infoLoanHistory + "\n Found:\n" + _existingLoanHistory);
        }
        HashMap<String, o3.c.a_2> _columnsLoanResult = new HashMap(16);
        _columnsLoanResult.put("resultId", new o3.c.a_2(1, "resultId", "INTEGER", null, true, 1));
        _columnsLoanResult.put("input_id", new o3.c.a_2(0, "input_id", "INTEGER", null, true, 1));
        _columnsLoanResult.put("total_interest", new o3.c.a_2(0, "total_interest", "TEXT", null, true, 1));
        _columnsLoanResult.put("total_payment", new o3.c.a_2(0, "total_payment", "TEXT", null, true, 1));
        _columnsLoanResult.put("rate_total", new o3.c.a_2(0, "rate_total", "REAL", null, true, 1));
        _columnsLoanResult.put("monty_payment_list", new o3.c.a_2(0, "monty_payment_list", "TEXT", null, true, 1));
        _columnsLoanResult.put("s1", new o3.c.a_2(0, "s1", "TEXT", null, false, 1));
        _columnsLoanResult.put("s2", new o3.c.a_2(0, "s2", "TEXT", null, false, 1));
        _columnsLoanResult.put("s3", new o3.c.a_2(0, "s3", "TEXT", null, false, 1));
        _columnsLoanResult.put("s4", new o3.c.a_2(0, "s4", "TEXT", null, false, 1));
        _columnsLoanResult.put("s5", new o3.c.a_2(0, "s5", "TEXT", null, false, 1));
        _columnsLoanResult.put("l1", new o3.c.a_2(0, "l1", "INTEGER", null, false, 1));
        _columnsLoanResult.put("l2", new o3.c.a_2(0, "l2", "INTEGER", null, false, 1));
        _columnsLoanResult.put("l3", new o3.c.a_2(0, "l3", "INTEGER", null, false, 1));
        _columnsLoanResult.put("l4", new o3.c.a_2(0, "l4", "INTEGER", null, false, 1));
        _columnsLoanResult.put("l5", new o3.c.a_2(0, "l5", "INTEGER", null, false, 1));
        HashSet<o3.c.b> _foreignKeysLoanResult = new HashSet(1);
        // The action order is on-delete then on-update, matching CASCADE and NO ACTION in the
        // CREATE TABLE for loan_result.
        _foreignKeysLoanResult.add(new o3.c.b("loan_history", "CASCADE", "NO ACTION", Arrays.asList(new String[] { "input_id" }), Arrays.asList(new String[] { "loan_id" })));
        HashSet<o3.c.d_2> _indicesLoanResult = new HashSet(1);
        _indicesLoanResult.add(new o3.c.d_2("index_loan_result_input_id", true, Arrays.asList(new String[] { "input_id" }), Arrays.asList(new String[] { "ASC" })));
        o3.c _infoLoanResult = new o3.c("loan_result", _columnsLoanResult, _foreignKeysLoanResult, _indicesLoanResult);
        o3.c _existingLoanResult = o3.c.a(db, "loan_result");
        if (!_infoLoanResult.equals(_existingLoanResult)) {
          return new r_2.b(false, "loan_result(com.support.db.database.room.entity.LoanResultEntity).\n Expected:\n" + _infoLoanResult + "\n Found:\n" + _existingLoanResult);
        }
        HashMap<String, o3.c.a_2> _columnsDateHistory = new HashMap(17);
        _columnsDateHistory.put("id", new o3.c.a_2(1, "id", "INTEGER", null, true, 1));
        _columnsDateHistory.put("start", new o3.c.a_2(0, "start", "INTEGER", null, true, 1));
        _columnsDateHistory.put("end", new o3.c.a_2(0, "end", "INTEGER", null, true, 1));
        _columnsDateHistory.put("duration", new o3.c.a_2(0, "duration", "INTEGER", null, true, 1));
        _columnsDateHistory.put("startIsNow", new o3.c.a_2(0, "startIsNow", "INTEGER", null, true, 1));
        _columnsDateHistory.put("endIsNow", new o3.c.a_2(0, "endIsNow", "INTEGER", null, true, 1));
        _columnsDateHistory.put("repeat", new o3.c.a_2(0, "repeat", "INTEGER", null, true, 1));
        _columnsDateHistory.put("s1", new o3.c.a_2(0, "s1", "TEXT", null, false, 1));
        _columnsDateHistory.put("s2", new o3.c.a_2(0, "s2", "TEXT", null, false, 1));
        _columnsDateHistory.put("s3", new o3.c.a_2(0, "s3", "TEXT", null, false, 1));
        _columnsDateHistory.put("s4", new o3.c.a_2(0, "s4", "TEXT", null, false, 1));
        _columnsDateHistory.put("s5", new o3.c.a_2(0, "s5", "TEXT", null, false, 1));
        _columnsDateHistory.put("l1", new o3.c.a_2(0, "l1", "INTEGER", null, false, 1));
        _columnsDateHistory.put("l2", new o3.c.a_2(0, "l2", "INTEGER", null, false, 1));
        _columnsDateHistory.put("l3", new o3.c.a_2(0, "l3", "INTEGER", null, false, 1));
        _columnsDateHistory.put("l4", new o3.c.a_2(0, "l4", "INTEGER", null, false, 1));
        _columnsDateHistory.put("l5", new o3.c.a_2(0, "l5", "INTEGER", null, false, 1));
        HashSet<o3.c.b> _foreignKeysDateHistory = new HashSet(0);
        HashSet<o3.c.d_2> _indicesDateHistory = new HashSet(1);
        _indicesDateHistory.add(new o3.c.d_2("index_date_history_id", true, Arrays.asList(new String[] { "id" }), Arrays.asList(new String[] { "ASC" })));
        o3.c _infoDateHistory = new o3.c("date_history", _columnsDateHistory, _foreignKeysDateHistory, _indicesDateHistory);
        o3.c _existingDateHistory = o3.c.a(db, "date_history");
        if (!_infoDateHistory.equals(_existingDateHistory)) {
          return new r_2.b(false, "date_history(com.support.db.database.room.entity.DateHistoryEntity).\n Expected:\n" + _infoDateHistory + "\n Found:\n" + _existingDateHistory);
        }
        HashMap<String, o3.c.a_2> _columnsChatHistory = new HashMap(28);
        _columnsChatHistory.put("id", new o3.c.a_2(1, "id", "INTEGER", null, true, 1));
        _columnsChatHistory.put("userMessage", new o3.c.a_2(0, "userMessage", "TEXT", null, true, 1));
        _columnsChatHistory.put("aiDataMessage", new o3.c.a_2(0, "aiDataMessage", "TEXT", null, true, 1));
        _columnsChatHistory.put("aiShowMessage", new o3.c.a_2(0, "aiShowMessage", "TEXT", null, true, 1));
        _columnsChatHistory.put("aiHtmlString", new o3.c.a_2(0, "aiHtmlString", "TEXT", null, true, 1));
        _columnsChatHistory.put("questionId", new o3.c.a_2(0, "questionId", "TEXT", null, true, 1));
        _columnsChatHistory.put("timestamp", new o3.c.a_2(0, "timestamp", "INTEGER", null, true, 1));
        _columnsChatHistory.put("imageUri", new o3.c.a_2(0, "imageUri", "TEXT", null, false, 1));
        _columnsChatHistory.put("type", new o3.c.a_2(0, "type", "INTEGER", null, true, 1));
        _columnsChatHistory.put("conversationId", new o3.c.a_2(0, "conversationId", "INTEGER", null, true, 1));
        _columnsChatHistory.put("imageUploadStatus", new o3.c.a_2(0, "imageUploadStatus", "INTEGER", null, true, 1));
        _columnsChatHistory.put("messageReplyStatus", new o3.c.a_2(0, "messageReplyStatus", "INTEGER", null, true, 1));
        _columnsChatHistory.put("errorType", new o3.c.a_2(0, "errorType", "INTEGER", null, true, 1));
        _columnsChatHistory.put("animationStatus", new o3.c.a_2(0, "animationStatus", "INTEGER", null, true, 1));
        _columnsChatHistory.put("animationIndex", new o3.c.a_2(0, "animationIndex", "INTEGER", null, true, 1));
        _columnsChatHistory.put("hasShownCompleteContent", new o3.c.a_2(0, "hasShownCompleteContent", "INTEGER", null, true, 1));
        _columnsChatHistory.put("likeState", new o3.c.a_2(0, "likeState", "INTEGER", null, true, 1));
        _columnsChatHistory.put("aiDataType", new o3.c.a_2(0, "aiDataType", "INTEGER", null, true, 1));
        _columnsChatHistory.put("s1", new o3.c.a_2(0, "s1", "TEXT", null, false, 1));
        _columnsChatHistory.put("s2", new o3.c.a_2(0, "s2", "TEXT", null, false, 1));
        _columnsChatHistory.put("s3", new o3.c.a_2(0, "s3", "TEXT", null, false, 1));
        _columnsChatHistory.put("s4", new o3.c.a_2(0, "s4", "TEXT", null, false, 1));
        _columnsChatHistory.put("s5", new o3.c.a_2(0, "s5", "TEXT", null, false, 1));
        _columnsChatHistory.put("l1", new o3.c.a_2(0, "l1", "INTEGER", null, false, 1));
        _columnsChatHistory.put("l2", new o3.c.a_2(0, "l2", "INTEGER", null, false, 1));
        _columnsChatHistory.put("l3", new o3.c.a_2(0, "l3", "INTEGER", null, false, 1));
        _columnsChatHistory.put("l4", new o3.c.a_2(0, "l4", "INTEGER", null, false, 1));
        _columnsChatHistory.put("l5", new o3.c.a_2(0, "l5", "INTEGER", null, false, 1));
        HashSet<o3.c.b> _foreignKeysChatHistory = new HashSet(0);
        HashSet<o3.c.d_2> _indicesChatHistory = new HashSet(1);
        _indicesChatHistory.add(new o3.c.d_2("index_chat_history_id", true, Arrays.asList(new String[] { "id" }), Arrays.asList(new String[] { "ASC" })));
        o3.c _infoChatHistory = new o3.c("chat_history", _columnsChatHistory, _foreignKeysChatHistory, _indicesChatHistory);
        o3.c _existingChatHistory = o3.c.a(db, "chat_history");
        if (!_infoChatHistory.equals(_existingChatHistory)) {
          return new r_2.b(false, "chat_history(com.support.db.database.room.entity.ChatHistoryEntity).\n Expected:\n" + _infoChatHistory + "\n Found:\n" + _existingChatHistory);
        }
        return new r_2.b(true, null);
      }
    }, "1603e85fb28df92ef5adad03975b2c44", "b96c627929b9f2fbb0365dec161614d1");
    
    // A null context is rejected here, before the helper is built, so the failure surfaces at open
    // time with a clear message.
    Context context = configuration.b;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The false flag is passed through unchanged to the helper configuration.
    q3.b.b_2 _sqliteConfig = new q3.b.b_2(context, configuration.c, _openCallback, false);
    return configuration.a.b(_sqliteConfig);
  }
  
  @Override
  public final List<n3.b> f()
  {
    // These are the only migrations supplied. Opening a database at a version this list cannot
    // reach from the stored version fails, or falls back according to how the builder was
    // configured.
    return Arrays.asList(new n3.b[] { new SchemaMigration() });
  }
  
  /**
   * No auto-migration specs are supplied, so the returned set is empty.
   */
  @Override
  public final Set<Class<? extends n3.a_2>> g()
  {
    return new HashSet();
  }
  
  @Override
  public final Map<Class<?>, List<Class<?>>> h()
  {
    // Each DAO type is registered with an empty converter list, so none of them needs a type
    // converter. The entity columns only use INTEGER, REAL and TEXT values.
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
    _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(LoanDao.class, Collections.emptyList());
    _typeConvertersMap.put(Marker.class, Collections.emptyList());
    _typeConvertersMap.put(RecordStore.class, Collections.emptyList());
    return _typeConvertersMap;
  }
  
  /**
   * Lazy initialization with double-checked locking. The volatile field lets the unlocked fast
   * path see a fully constructed DAO, and the second check under the lock stops two threads that
   * race past the first check from building two instances. The same pattern is used by the getters
   * below.
   */
  @Override
  public final RecordStore getLoanResultDao()
  {
    if (this.loanResultDao != null) {
      return this.loanResultDao;
    }
    synchronized (this)
    {
      if (this.loanResultDao == null) {
        this.loanResultDao = new LoanResultDaoImpl(this);
      }
      return this.loanResultDao;
    }
  }
  
  /**
   * Unlike the other getters, this DAO is constructed without a reference to the database.
   */
  @Override
  public final Marker getDateHistoryDao()
  {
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
  public final HistoryDao getLoanDao()
  {
    if (this.loanDao != null) {
      return this.loanDao;
    }
    synchronized (this)
    {
      if (this.loanDao == null) {
        this.loanDao = new LoanDaoImpl(this);
      }
      return this.loanDao;
    }
  }
  
  @Override
  public final LoanDao getChatHistoryDao()
  {
    if (this.chatHistoryDao != null) {
      return this.chatHistoryDao;
    }
    synchronized (this)
    {
      if (this.chatHistoryDao == null) {
        this.chatHistoryDao = new LoanDaoImpl2(this);
      }
      return this.chatHistoryDao;
    }
  }
}
