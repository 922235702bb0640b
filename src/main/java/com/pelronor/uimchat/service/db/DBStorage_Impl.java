/*
 * Backs the chat app's local storage with Room on top of SQLite. createOpenHelper wires a
 * RoomOpenHelper delegate (schema version 5) into the configured SQLite helper factory; that
 * delegate creates the nine app tables, drops them, checks them after a migration, and keeps the
 * open database in mDatabase. createInvalidationTracker watches the same nine tables, and
 * clearAllTables empties them in one transaction before compacting the file. The nine DAO getters
 * each build their implementation lazily, once per database instance, passing this database so
 * every DAO runs its queries over the same connection and tracker.
 */
package com.pelronor.uimchat.service.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.pelronor.uimchat.service.db.dao.DepartDao;
import com.pelronor.uimchat.service.db.dao.DepartDao_Impl;
import com.pelronor.uimchat.service.db.dao.DepartUserDao;
import com.pelronor.uimchat.service.db.dao.DepartUserDao_Impl;
import com.pelronor.uimchat.service.db.dao.FileDao;
import com.pelronor.uimchat.service.db.dao.FileDao_Impl;
import com.pelronor.uimchat.service.db.dao.GroupDao;
import com.pelronor.uimchat.service.db.dao.GroupDao_Impl;
import com.pelronor.uimchat.service.db.dao.MessageDao;
import com.pelronor.uimchat.service.db.dao.MessageDao_Impl;
import com.pelronor.uimchat.service.db.dao.SearchDao;
import com.pelronor.uimchat.service.db.dao.SearchDao_Impl;
import com.pelronor.uimchat.service.db.dao.SessionDao;
import com.pelronor.uimchat.service.db.dao.SessionDao_Impl;
import com.pelronor.uimchat.service.db.dao.UserDao;
import com.pelronor.uimchat.service.db.dao.UserDao_Impl;
import com.pelronor.uimchat.service.db.dao.VersionDao;
import com.pelronor.uimchat.service.db.dao.VersionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database: the abstract DBStorage declares the DAO getters and this class supplies the
 * schema, the open-time callbacks and the DAO instances.
 */
public class DBStorage_Impl extends DBStorage {
  /**
   * Each DAO field is volatile so that a thread seeing it non-null outside the lock in its getter
   * also sees a fully built DAO object; the fields start null and are each set at most once per
   * database instance.
   */
  private volatile UserDao _userDao;

  private volatile VersionDao _versionDao;

  private volatile DepartDao _departDao;

  private volatile GroupDao _groupDao;

  private volatile MessageDao _messageDao;

  private volatile SessionDao _sessionDao;

  private volatile SearchDao _searchDao;

  private volatile FileDao _fileDao;

  private volatile DepartUserDao _departUserDao;

  /**
   * Called by the Room base class while the database is being set up; it returns a helper that has
   * not yet opened the file, so the delegate methods below run on first real access.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 5 is the schema version compared with the file's stored version; when
    // they differ, RoomOpenHelper runs the configured migrations and then validateMigration, and
    // the two strings after the delegate are the hashes it compares against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs only for a brand-new database file, before onCreate; the CREATE statements use IF NOT
      // EXISTS, so a table that already exists is left untouched rather than failing the whole
      // create.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table keys on a single column; uid here is TEXT NOT NULL, so inserting a user
        // without a uid fails instead of producing a row with a null key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` TEXT NOT NULL, `sex` INTEGER NOT NULL, `age` INTEGER NOT NULL, `nick_name` TEXT, `title` TEXT, `avatar` TEXT, `email` TEXT, `tel` TEXT, `phone` TEXT, `status` INTEGER NOT NULL, `sign` TEXT, `userId` TEXT, `keywords` TEXT, `sort` INTEGER NOT NULL, `updated_time` INTEGER NOT NULL, `operation` INTEGER NOT NULL, `ext` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `depart` (`dept_id` TEXT NOT NULL, `dept_name` TEXT NOT NULL, `parent_dept_id` TEXT NOT NULL, `keywords` TEXT, `sort` INTEGER NOT NULL, `updated_time` INTEGER NOT NULL, `operation` INTEGER NOT NULL, `ext` TEXT, PRIMARY KEY(`dept_id`))");
        // In session, key_id is a nullable TEXT column while session_id is the primary key, so two
        // sessions may share a key_id; lastMsgData is stored as a raw BLOB.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`key_id` TEXT, `content` TEXT, `unread_cnt` INTEGER NOT NULL, `time` INTEGER NOT NULL, `shield_status` INTEGER NOT NULL, `session_type` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `current_msg_id` TEXT, `title` TEXT, `latestAtMsgId` TEXT, `is_stick` INTEGER NOT NULL, `sort_time` INTEGER NOT NULL, `session_has_del` INTEGER NOT NULL, `operation` INTEGER NOT NULL, `lastMsgData` BLOB, PRIMARY KEY(`session_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_table` (`group_id` TEXT NOT NULL, `group_name` TEXT, `owner_uid` TEXT, `member_list` TEXT, `group_version` INTEGER NOT NULL, `announcement` TEXT, `keywords` TEXT, PRIMARY KEY(`group_id`))");
        // Message rows carry both transfer state (attach_file_transfer_status, process,
        // total_size) and local paths; the NOT NULL integer columns must be given a value on every
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`msg_id` TEXT NOT NULL, `msg_from` TEXT, `msg_to` TEXT, `create_time` INTEGER NOT NULL, `msg_type` INTEGER NOT NULL, `session_type` INTEGER NOT NULL, `msg_data` BLOB, `operation` INTEGER NOT NULL, `opt_uid` TEXT, `is_top` INTEGER NOT NULL, `pre_msg_id` TEXT, `un_read_staus` INTEGER NOT NULL, `status` INTEGER NOT NULL, `attach_file_transfer_status` INTEGER NOT NULL, `thumbPhotoPath` TEXT, `attachFileLocalPath` TEXT, `process` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, PRIMARY KEY(`msg_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `data_version` (`version_type` INTEGER NOT NULL, `version` INTEGER NOT NULL, `data_v` INTEGER NOT NULL, PRIMARY KEY(`version_type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_table` (`text` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`text`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`fileId` TEXT NOT NULL, `file_name` TEXT, `file_size` INTEGER NOT NULL, `file_md5` TEXT, `file_path` TEXT, `keywords` TEXT, `process` INTEGER NOT NULL, PRIMARY KEY(`fileId`))");
        // depart_user is the only table with an integer AUTOINCREMENT key, so rows are added
        // without an id and SQLite assigns a rising id; duplicate (dept_id, uid) pairs are allowed
        // because nothing else is unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `depart_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dept_id` TEXT, `uid` TEXT)");
        // room_master_table holds one row with the identity hash; INSERT OR REPLACE keeps it at a
        // single row even if create runs again on the same file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b9d5e857e4bd8a0e991931ee0d31c8d9\")");
      }

      // Drops only the nine app tables, in the same order as they are created; room_master_table
      // is left in place and its row is rewritten when createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop succeed on a partly built file where some tables were never
        // created.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `depart`");
        _db.execSQL("DROP TABLE IF EXISTS `session`");
        _db.execSQL("DROP TABLE IF EXISTS `group_table`");
        _db.execSQL("DROP TABLE IF EXISTS `message`");
        _db.execSQL("DROP TABLE IF EXISTS `data_version`");
        _db.execSQL("DROP TABLE IF EXISTS `search_table`");
        _db.execSQL("DROP TABLE IF EXISTS `file`");
        _db.execSQL("DROP TABLE IF EXISTS `depart_user`");
      }

      // Runs after the tables exist, so builder callbacks registered on the configuration can
      // insert seed rows.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was added to the builder, so the null check prevents
        // a NullPointerException on a plain setup.
        if (mCallbacks != null) {
          // An index loop with a cached size visits the callbacks in registration order, without
          // creating an iterator.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including the first, after any create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before anything else so that later calls on this instance,
        // and the tracker set up next, use this connection.
        mDatabase = _db;
        // Sets up change tracking on the opened connection; without it, observers of the nine
        // tables would not be told about writes.
        internalInitInvalidationTracker(_db);
        // Builder callbacks run last, once the database is stored and tracked, so they can already
        // query through it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After migrations run, each of the nine tables is read back from the file and compared with
      // the schema this code expects; the first table that does not match ends the check with an
      // IllegalStateException, so the database is not used with a mismatched layout.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity of 17 equals the user column count given below.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(17);
        // TableInfo.Column takes name, SQLite type, not-null flag and position in the primary key;
        // uid is position 1 of a one-column key, and every other column uses 0, meaning not part
        // of the key.
        _columnsUser.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
        _columnsUser.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0));
        _columnsUser.put("age", new TableInfo.Column("age", "INTEGER", true, 0));
        // Nullable TEXT columns are passed false for not-null, matching the columns declared
        // without NOT NULL in createAllTables.
        _columnsUser.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0));
        _columnsUser.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUser.put("tel", new TableInfo.Column("tel", "TEXT", false, 0));
        _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsUser.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsUser.put("sign", new TableInfo.Column("sign", "TEXT", false, 0));
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsUser.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
        _columnsUser.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsUser.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", true, 0));
        _columnsUser.put("operation", new TableInfo.Column("operation", "INTEGER", true, 0));
        _columnsUser.put("ext", new TableInfo.Column("ext", "TEXT", false, 0));
        // No foreign keys or indices are declared for user, so empty sets are expected; an index
        // added to the file by a migration would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read builds the same description from the live file's table info, so the
        // comparison checks what actually exists, not what was intended.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // TableInfo.equals compares table name, columns, foreign keys and indices; for example a
        // migration that left nick_name as NOT NULL differs only in that flag and still fails
        // here.
        if (! _infoUser.equals(_existingUser)) {
          // The message prints both the expected and the found description, so a failed migration
          // shows exactly which column or flag differs.
          throw new IllegalStateException("Migration didn't properly handle user(com.pelronor.uimchat.service.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // depart declares three NOT NULL TEXT columns (dept_id, dept_name, parent_dept_id), and
        // each must carry the not-null flag true to match the file.
        final HashMap<String, TableInfo.Column> _columnsDepart = new HashMap<String, TableInfo.Column>(8);
        _columnsDepart.put("dept_id", new TableInfo.Column("dept_id", "TEXT", true, 1));
        _columnsDepart.put("dept_name", new TableInfo.Column("dept_name", "TEXT", true, 0));
        _columnsDepart.put("parent_dept_id", new TableInfo.Column("parent_dept_id", "TEXT", true, 0));
        _columnsDepart.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
        _columnsDepart.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsDepart.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", true, 0));
        _columnsDepart.put("operation", new TableInfo.Column("operation", "INTEGER", true, 0));
        _columnsDepart.put("ext", new TableInfo.Column("ext", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepart = new TableInfo("depart", _columnsDepart, _foreignKeysDepart, _indicesDepart);
        final TableInfo _existingDepart = TableInfo.read(_db, "depart");
        if (! _infoDepart.equals(_existingDepart)) {
          throw new IllegalStateException("Migration didn't properly handle depart(com.pelronor.uimchat.service.model.Depart).\n"
                  + " Expected:\n" + _infoDepart + "\n"
                  + " Found:\n" + _existingDepart);
        }
        // session has 15 columns; only session_id is marked position 1, even though key_id comes
        // first in the create order.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(15);
        _columnsSession.put("key_id", new TableInfo.Column("key_id", "TEXT", false, 0));
        _columnsSession.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsSession.put("unread_cnt", new TableInfo.Column("unread_cnt", "INTEGER", true, 0));
        _columnsSession.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsSession.put("shield_status", new TableInfo.Column("shield_status", "INTEGER", true, 0));
        _columnsSession.put("session_type", new TableInfo.Column("session_type", "INTEGER", true, 0));
        _columnsSession.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 1));
        _columnsSession.put("current_msg_id", new TableInfo.Column("current_msg_id", "TEXT", false, 0));
        _columnsSession.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSession.put("latestAtMsgId", new TableInfo.Column("latestAtMsgId", "TEXT", false, 0));
        _columnsSession.put("is_stick", new TableInfo.Column("is_stick", "INTEGER", true, 0));
        _columnsSession.put("sort_time", new TableInfo.Column("sort_time", "INTEGER", true, 0));
        _columnsSession.put("session_has_del", new TableInfo.Column("session_has_del", "INTEGER", true, 0));
        _columnsSession.put("operation", new TableInfo.Column("operation", "INTEGER", true, 0));
        // BLOB columns are compared by type name too, so a lastMsgData column migrated as TEXT
        // would fail this check.
        _columnsSession.put("lastMsgData", new TableInfo.Column("lastMsgData", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(_db, "session");
        if (! _infoSession.equals(_existingSession)) {
          throw new IllegalStateException("Migration didn't properly handle session(com.pelronor.uimchat.service.model.Session).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        // The group table is named group_table in SQL, and the same name is used here, in the drop
        // list, in the tracker and in clearAllTables; all of them must change together.
        final HashMap<String, TableInfo.Column> _columnsGroup_table = new HashMap<String, TableInfo.Column>(7);
        _columnsGroup_table.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 1));
        _columnsGroup_table.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0));
        _columnsGroup_table.put("owner_uid", new TableInfo.Column("owner_uid", "TEXT", false, 0));
        _columnsGroup_table.put("member_list", new TableInfo.Column("member_list", "TEXT", false, 0));
        _columnsGroup_table.put("group_version", new TableInfo.Column("group_version", "INTEGER", true, 0));
        _columnsGroup_table.put("announcement", new TableInfo.Column("announcement", "TEXT", false, 0));
        _columnsGroup_table.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup_table = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup_table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroup_table = new TableInfo("group_table", _columnsGroup_table, _foreignKeysGroup_table, _indicesGroup_table);
        final TableInfo _existingGroup_table = TableInfo.read(_db, "group_table");
        if (! _infoGroup_table.equals(_existingGroup_table)) {
          throw new IllegalStateException("Migration didn't properly handle group_table(com.pelronor.uimchat.service.model.Group).\n"
                  + " Expected:\n" + _infoGroup_table + "\n"
                  + " Found:\n" + _existingGroup_table);
        }
        // message has 18 columns, the largest map in this check, sized 18 to match.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(18);
        _columnsMessage.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 1));
        _columnsMessage.put("msg_from", new TableInfo.Column("msg_from", "TEXT", false, 0));
        _columnsMessage.put("msg_to", new TableInfo.Column("msg_to", "TEXT", false, 0));
        _columnsMessage.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsMessage.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0));
        _columnsMessage.put("session_type", new TableInfo.Column("session_type", "INTEGER", true, 0));
        _columnsMessage.put("msg_data", new TableInfo.Column("msg_data", "BLOB", false, 0));
        _columnsMessage.put("operation", new TableInfo.Column("operation", "INTEGER", true, 0));
        _columnsMessage.put("opt_uid", new TableInfo.Column("opt_uid", "TEXT", false, 0));
        _columnsMessage.put("is_top", new TableInfo.Column("is_top", "INTEGER", true, 0));
        _columnsMessage.put("pre_msg_id", new TableInfo.Column("pre_msg_id", "TEXT", false, 0));
        // The column name un_read_staus must match the file exactly, because TableInfo compares
        // columns by name.
        _columnsMessage.put("un_read_staus", new TableInfo.Column("un_read_staus", "INTEGER", true, 0));
        _columnsMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsMessage.put("attach_file_transfer_status", new TableInfo.Column("attach_file_transfer_status", "INTEGER", true, 0));
        _columnsMessage.put("thumbPhotoPath", new TableInfo.Column("thumbPhotoPath", "TEXT", false, 0));
        _columnsMessage.put("attachFileLocalPath", new TableInfo.Column("attachFileLocalPath", "TEXT", false, 0));
        _columnsMessage.put("process", new TableInfo.Column("process", "INTEGER", true, 0));
        _columnsMessage.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (! _infoMessage.equals(_existingMessage)) {
          throw new IllegalStateException("Migration didn't properly handle message(com.pelronor.uimchat.service.model.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // data_version keys on the integer version_type, so it holds at most one row per version
        // type.
        final HashMap<String, TableInfo.Column> _columnsData_version = new HashMap<String, TableInfo.Column>(3);
        _columnsData_version.put("version_type", new TableInfo.Column("version_type", "INTEGER", true, 1));
        _columnsData_version.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
        _columnsData_version.put("data_v", new TableInfo.Column("data_v", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysData_version = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesData_version = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoData_version = new TableInfo("data_version", _columnsData_version, _foreignKeysData_version, _indicesData_version);
        final TableInfo _existingData_version = TableInfo.read(_db, "data_version");
        if (! _infoData_version.equals(_existingData_version)) {
          throw new IllegalStateException("Migration didn't properly handle data_version(com.pelronor.uimchat.service.model.DataVersion).\n"
                  + " Expected:\n" + _infoData_version + "\n"
                  + " Found:\n" + _existingData_version);
        }
        // search_table keys on the search text itself, so saving the same text again conflicts
        // with the existing row rather than adding a second one.
        final HashMap<String, TableInfo.Column> _columnsSearch_table = new HashMap<String, TableInfo.Column>(2);
        _columnsSearch_table.put("text", new TableInfo.Column("text", "TEXT", true, 1));
        _columnsSearch_table.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearch_table = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearch_table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearch_table = new TableInfo("search_table", _columnsSearch_table, _foreignKeysSearch_table, _indicesSearch_table);
        final TableInfo _existingSearch_table = TableInfo.read(_db, "search_table");
        if (! _infoSearch_table.equals(_existingSearch_table)) {
          throw new IllegalStateException("Migration didn't properly handle search_table(com.pelronor.uimchat.service.model.SearchEntity).\n"
                  + " Expected:\n" + _infoSearch_table + "\n"
                  + " Found:\n" + _existingSearch_table);
        }
        // The file table keys on fileId, while file_md5 has no unique constraint, so two rows may
        // share the same content hash.
        final HashMap<String, TableInfo.Column> _columnsFile = new HashMap<String, TableInfo.Column>(7);
        _columnsFile.put("fileId", new TableInfo.Column("fileId", "TEXT", true, 1));
        _columnsFile.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0));
        _columnsFile.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0));
        _columnsFile.put("file_md5", new TableInfo.Column("file_md5", "TEXT", false, 0));
        _columnsFile.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
        _columnsFile.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
        _columnsFile.put("process", new TableInfo.Column("process", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFile = new TableInfo("file", _columnsFile, _foreignKeysFile, _indicesFile);
        final TableInfo _existingFile = TableInfo.read(_db, "file");
        if (! _infoFile.equals(_existingFile)) {
          throw new IllegalStateException("Migration didn't properly handle file(com.pelronor.uimchat.service.model.File).\n"
                  + " Expected:\n" + _infoFile + "\n"
                  + " Found:\n" + _existingFile);
        }
        // For depart_user the AUTOINCREMENT id is described simply as an INTEGER not-null key at
        // position 1; the autoincrement part is not part of the compared description.
        final HashMap<String, TableInfo.Column> _columnsDepart_user = new HashMap<String, TableInfo.Column>(3);
        _columnsDepart_user.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDepart_user.put("dept_id", new TableInfo.Column("dept_id", "TEXT", false, 0));
        _columnsDepart_user.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepart_user = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepart_user = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepart_user = new TableInfo("depart_user", _columnsDepart_user, _foreignKeysDepart_user, _indicesDepart_user);
        final TableInfo _existingDepart_user = TableInfo.read(_db, "depart_user");
        if (! _infoDepart_user.equals(_existingDepart_user)) {
          throw new IllegalStateException("Migration didn't properly handle depart_user(com.pelronor.uimchat.service.model.DepartToUser).\n"
                  + " Expected:\n" + _infoDepart_user + "\n"
                  + " Found:\n" + _existingDepart_user);
        }
      }
    }, "b9d5e857e4bd8a0e991931ee0d31c8d9", "509e2ca83106af3fb6ce3f61efa494e3");
    // The SQLite configuration carries the context, the database file name and the callback above,
    // so every open of that file goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder configuration, so which SQLite helper backs the
    // database is chosen there rather than here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table that observers can watch; a table left out here would never signal a change
   * even though writes reach it.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The names are the SQL table names, including group_table and search_table, not the model
    // class names.
    return new InvalidationTracker(this, "user","depart","session","group_table","message","data_version","search_table","file","depart_user");
  }

  /**
   * Empties all nine tables while keeping their schema, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, where this blocking write and VACUUM would stall
    // the interface, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opening the writable database here may trigger create or migration first if the file has not
    // been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so either every table is emptied or, on an
      // exception, none are.
      super.beginTransaction();
      // With no foreign keys declared between tables, the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `depart`");
      _db.execSQL("DELETE FROM `session`");
      _db.execSQL("DELETE FROM `group_table`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `data_version`");
      _db.execSQL("DELETE FROM `search_table`");
      _db.execSQL("DELETE FROM `file`");
      _db.execSQL("DELETE FROM `depart_user`");
      // Only reached when every delete succeeded; if one throws, the transaction ends without this
      // mark and the earlier deletes are rolled back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally so the connection is never left inside an open
      // transaction, whether the deletes succeeded or not.
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes back into the main file before compacting;
      // the cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open after this one ended.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the pages freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the single UserDao for this database, creating it on first call.
   */
  @Override
  public UserDao userDao() {
    // Fast path: once the DAO exists, callers get it without taking the lock.
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locks on the database instance, the same monitor used by every DAO getter here, so two
      // threads racing on a first call cannot both create the DAO.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first check and acquiring the lock.
        if(_userDao == null) {
          // The DAO gets this database so its queries run through the same open helper and
          // invalidation tracker.
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Lazily creates the one VersionDao, with the same check, lock and re-check pattern as the other
   * getters.
   */
  @Override
  public VersionDao versionDao() {
    if (_versionDao != null) {
      return _versionDao;
    } else {
      synchronized(this) {
        if(_versionDao == null) {
          _versionDao = new VersionDao_Impl(this);
        }
        return _versionDao;
      }
    }
  }

  /**
   * Lazily creates the one DepartDao; repeated calls return that same instance.
   */
  @Override
  public DepartDao departDao() {
    if (_departDao != null) {
      return _departDao;
    } else {
      synchronized(this) {
        if(_departDao == null) {
          _departDao = new DepartDao_Impl(this);
        }
        return _departDao;
      }
    }
  }

  /**
   * Lazily creates the one GroupDao on first call, for the group_table table.
   */
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  /**
   * Lazily creates the one MessageDao; the re-check inside the lock keeps it to a single instance
   * under concurrent first calls.
   */
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  /**
   * Lazily creates the one SessionDao, returning the cached instance afterwards.
   */
  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  /**
   * Lazily creates the one SearchDao for the search_table entries.
   */
  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }

  /**
   * Lazily creates the one FileDao on first call.
   */
  @Override
  public FileDao fileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }

  /**
   * Lazily creates the one DepartUserDao, the last of the nine getters, with the same
   * double-checked pattern.
   */
  @Override
  public DepartUserDao departUserDao() {
    if (_departUserDao != null) {
      return _departUserDao;
    } else {
      synchronized(this) {
        if(_departUserDao == null) {
          _departUserDao = new DepartUserDao_Impl(this);
        }
        return _departUserDao;
      }
    }
  }
}
