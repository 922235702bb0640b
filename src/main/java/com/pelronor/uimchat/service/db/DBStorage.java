/*
 * Room database for the chat data: nine entity classes, nine DAO accessors and schema version 5.
 * Callers get DAOs from the generated subclass. insertOrUpdateUser combines two messageDao calls
 * to merge an incoming message into any stored copy. The migrations carry version 2 databases
 * forward to 5: two of them add columns, and the last drops and recreates four tables, discarding
 * their rows.
 */
package com.pelronor.uimchat.service.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;

import com.pelronor.uimchat.service.db.dao.DepartDao;
import com.pelronor.uimchat.service.db.dao.DepartUserDao;
import com.pelronor.uimchat.service.db.dao.FileDao;
import com.pelronor.uimchat.service.db.dao.GroupDao;
import com.pelronor.uimchat.service.db.dao.MessageDao;
import com.pelronor.uimchat.service.db.dao.SearchDao;
import com.pelronor.uimchat.service.db.dao.SessionDao;
import com.pelronor.uimchat.service.db.dao.UserDao;
import com.pelronor.uimchat.service.db.dao.VersionDao;
import com.pelronor.uimchat.service.model.DataVersion;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.DepartToUser;
import com.pelronor.uimchat.service.model.File;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.model.SearchEntity;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.model.User;

/**
 * Raising version needs a matching Migration given to the Room builder, or Room will not open an
 * older database unless destructive fallback is enabled. exportSchema writes the schema JSON when
 * the annotation processor has a location configured.
 */
@Database(entities = {
        User.class,
        Depart.class,
        Session.class,
        Group.class,
        Message.class,
        DataVersion.class,
        SearchEntity.class,
        File.class,
        DepartToUser.class,
},
        exportSchema = true,
        version = 5)
public abstract class DBStorage extends RoomDatabase {

    public abstract UserDao userDao();

    public abstract DepartDao departDao();

    public abstract SessionDao sessionDao();

    public abstract GroupDao groupDao();

    public abstract MessageDao messageDao();

    public abstract VersionDao versionDao();

    public abstract SearchDao searchDao();

    public abstract FileDao fileDao();

    public abstract DepartUserDao departUserDao();

    // Free-form tag for this database instance; only the getter and setter here touch it.
    String dbTag;

    public String getDbTag() {
        return dbTag;
    }

    public void setDbTag(String dbTag) {
        this.dbTag = dbTag;
    }

    // Stores a Message. If a row with the same msgId exists, mergeRemoteData folds the incoming
    // fields into the stored copy and that copy is inserted; otherwise the incoming message is
    // inserted as is.
    public void insertOrUpdateUser(Message msg) {
        if (messageDao() != null) {
            Message localMsg = messageDao().findById(msg.getMsgId());
            if (localMsg != null) {
                localMsg.mergeRemoteData(msg);
                msg = localMsg;
            }
            // Whether this replaces an existing row depends on the conflict strategy declared on
            // MessageDao.insert.
            messageDao().insert(msg);
        }
    }

    // Adds two columns to message. SQLite only accepts a NOT NULL column in ALTER TABLE ADD COLUMN
    // when it has a non-null default, hence default 0 for operation.
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //version 2 to version 3。
            database.execSQL("ALTER TABLE message  ADD COLUMN opt_uid TEXT");
            database.execSQL("ALTER TABLE message  ADD COLUMN operation INTEGER NOT NULL default 0");
        }
    };

    // Adds data_v to data_version, filling existing rows with 0 so the NOT NULL constraint holds.
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //增加     public int dataV;
            database.execSQL("ALTER TABLE data_version  ADD COLUMN data_v INTEGER NOT NULL default 0");
        }
    };

    // Recreates depart_user, depart, user and data_version, so their rows are lost. The CREATE
    // statements must match exactly the schema Room generates for those entities, or Room's check
    // after migration fails when the database opens.
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //重建 depart_user、depart、user、data_version 表
            database.execSQL("DROP TABLE IF EXISTS depart_user");
            // Each drop comes before its create, so IF NOT EXISTS always builds the new layout
            // instead of keeping the old table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `depart_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dept_id` TEXT, `uid` TEXT)");
            database.execSQL("DROP TABLE IF EXISTS depart");
            database.execSQL("CREATE TABLE IF NOT EXISTS `depart` (`dept_id` TEXT NOT NULL, `dept_name` TEXT NOT NULL, `parent_dept_id` TEXT NOT NULL, `keywords` TEXT, `sort` INTEGER NOT NULL, `updated_time` INTEGER NOT NULL, `operation` INTEGER NOT NULL, `ext` TEXT, PRIMARY KEY(`dept_id`))");
            database.execSQL("DROP TABLE IF EXISTS user");
            database.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` TEXT NOT NULL, `sex` INTEGER NOT NULL, `age` INTEGER NOT NULL, `nick_name` TEXT, `title` TEXT, `avatar` TEXT, `email` TEXT, `tel` TEXT, `phone` TEXT, `status` INTEGER NOT NULL, `sign` TEXT, `userId` TEXT, `keywords` TEXT, `sort` INTEGER NOT NULL, `updated_time` INTEGER NOT NULL, `operation` INTEGER NOT NULL, `ext` TEXT, PRIMARY KEY(`uid`))");
            database.execSQL("DROP TABLE IF EXISTS data_version");
            database.execSQL("CREATE TABLE IF NOT EXISTS `data_version` (`version_type` INTEGER NOT NULL, `version` INTEGER NOT NULL, `data_v` INTEGER NOT NULL, PRIMARY KEY(`version_type`))");
        }
    };
}
