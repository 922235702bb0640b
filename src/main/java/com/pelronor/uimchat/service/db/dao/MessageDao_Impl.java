/*
 * Stores, updates, deletes and reads chat Message rows in the `message` table through Room. The
 * constructor builds four statement adapters that share the database handle; each binds Message
 * getters to numbered placeholders in the column order written in its SQL. Every write method runs
 * its adapter call between beginTransaction and endTransaction, so a batch is stored completely or
 * not at all. The read methods bind their arguments into a pooled RoomSQLiteQuery, walk the
 * resulting Cursor and rebuild Message objects field by field, turning the msg_data blob back into
 * message data with MsgDataConverter. Every cursor is closed and every query released in a finally
 * block.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelronor.uimchat.service.db.converter.MsgDataConverter;
import com.pelronor.uimchat.service.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageDao for one RoomDatabase instance; callers reach the table only through the
 * methods below, which all use the adapters or queries on __db.
 */
public class MessageDao_Impl implements MessageDao {
    /**
     * Shared database handle: each transaction, each adapter and each query in this class goes
     * through it.
     */
    private final RoomDatabase __db;
    /**
     * REPLACE adapter used by insert; a row that clashes with an existing one on a unique
     * constraint replaces it instead of failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMessage;
    /**
     * IGNORE adapter used by insertOrIgonre; a clashing row is skipped and the stored row stays as
     * it was.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMessage_1;
    /**
     * Deletion adapter; it matches rows by msg_id alone.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessage;
    /**
     * Update adapter; it rewrites all 18 columns of the row whose msg_id matches.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessage;

    /**
     * Builds the four adapters once, so every later write reuses the same SQL text and bind code
     * instead of rebuilding it per call.
     */
    public MessageDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
            public String createQuery() {
                // The column list fixes the placeholder order: msg_id is 1, msg_from 2 and so on
                // up to total_size at 18, and bind below must use exactly these indices or values
                // land in the wrong columns.
                return "INSERT OR REPLACE INTO `message`(`msg_id`,`msg_from`,`msg_to`,`create_time`,`msg_type`,`session_type`,`msg_data`,`operation`,`opt_uid`,`is_top`,`pre_msg_id`,`un_read_staus`,`status`,`attach_file_transfer_status`,`thumbPhotoPath`,`attachFileLocalPath`,`process`,`total_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one Message into the statement: reference-typed fields are checked and bound
            // as NULL when missing, while numeric fields are bound directly; SQLite placeholder
            // indices start at 1.
            public void bind(SupportSQLiteStatement stmt, Message value) {
                if (value.getMsgId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMsgId());
                }

                if (value.getFrom() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFrom());
                }

                if (value.getTo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTo());
                }

                // These numeric fields are bound without a null check, so whatever the getters
                // return goes straight into columns 4 to 6.
                stmt.bindLong(4, value.getCreateTime());
                stmt.bindLong(5, value.getMsgType());
                stmt.bindLong(6, value.getSessionType());
                // msg_data is stored as a blob produced by the converter; when the converter
                // returns null the column gets SQL NULL instead of an empty blob.
                byte[] _tmp = MsgDataConverter.msgData2Bytes(value.getMsgData());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindBlob(7, _tmp);
                }

                stmt.bindLong(8, value.getOperation());
                if (value.getOptUid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getOptUid());
                }

                // SQLite has no boolean type, so is_top is stored as 1 or 0 and read back in the
                // queries as true for any nonzero value.
                stmt.bindLong(10, (long)(value.isTop() ? 1 : 0));
                if (value.getPreMsgId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPreMsgId());
                }

                // un_read_staus, status and attach_file_transfer_status are stored as plain
                // integers; their meanings live with the Message model, not here.
                stmt.bindLong(12, value.getUnReadStatus());
                stmt.bindLong(13, value.getStatus());
                stmt.bindLong(14, value.getAttachFileTransferStatus());
                if (value.getThumbPhotoPath() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getThumbPhotoPath());
                }

                if (value.getAttachFileLocalPath() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getAttachFileLocalPath());
                }

                // process and total_size are bound as longs, matching getLong when they are read
                // back.
                stmt.bindLong(17, value.getProcess());
                stmt.bindLong(18, value.getTotalSize());
            }
        };
        this.__insertionAdapterOfMessage_1 = new EntityInsertionAdapter<Message>(__db) {
            public String createQuery() {
                // Same columns and order as the REPLACE adapter, but OR IGNORE makes SQLite skip a
                // row that would break a unique constraint; on Android no new row id is produced
                // for a skipped row, so the id reported for it is -1.
                return "INSERT OR IGNORE INTO `message`(`msg_id`,`msg_from`,`msg_to`,`create_time`,`msg_type`,`session_type`,`msg_data`,`operation`,`opt_uid`,`is_top`,`pre_msg_id`,`un_read_staus`,`status`,`attach_file_transfer_status`,`thumbPhotoPath`,`attachFileLocalPath`,`process`,`total_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binding is identical to the REPLACE adapter; a change to the column list or indices
            // must be made in both places and in the update adapter.
            public void bind(SupportSQLiteStatement stmt, Message value) {
                if (value.getMsgId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMsgId());
                }

                if (value.getFrom() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFrom());
                }

                if (value.getTo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTo());
                }

                stmt.bindLong(4, value.getCreateTime());
                stmt.bindLong(5, value.getMsgType());
                stmt.bindLong(6, value.getSessionType());
                byte[] _tmp = MsgDataConverter.msgData2Bytes(value.getMsgData());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindBlob(7, _tmp);
                }

                stmt.bindLong(8, value.getOperation());
                if (value.getOptUid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getOptUid());
                }

                stmt.bindLong(10, (long)(value.isTop() ? 1 : 0));
                if (value.getPreMsgId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPreMsgId());
                }

                stmt.bindLong(12, value.getUnReadStatus());
                stmt.bindLong(13, value.getStatus());
                stmt.bindLong(14, value.getAttachFileTransferStatus());
                if (value.getThumbPhotoPath() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getThumbPhotoPath());
                }

                if (value.getAttachFileLocalPath() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getAttachFileLocalPath());
                }

                stmt.bindLong(17, value.getProcess());
                stmt.bindLong(18, value.getTotalSize());
            }
        };
        this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
            public String createQuery() {
                // Only msg_id identifies the row; every other field of the Message passed in is
                // ignored.
                return "DELETE FROM `message` WHERE `msg_id` = ?";
            }

            // Binds just the key; a null msg_id becomes NULL, and since `msg_id = NULL` is never
            // true in SQL, such a delete removes nothing.
            public void bind(SupportSQLiteStatement stmt, Message value) {
                if (value.getMsgId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMsgId());
                }

            }
        };
        this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
            public String createQuery() {
                // OR ABORT makes a constraint violation stop the statement and throw, which then
                // rolls back the surrounding transaction; the SET list takes placeholders 1 to 18
                // and the WHERE key is placeholder 19.
                return "UPDATE OR ABORT `message` SET `msg_id` = ?,`msg_from` = ?,`msg_to` = ?,`create_time` = ?,`msg_type` = ?,`session_type` = ?,`msg_data` = ?,`operation` = ?,`opt_uid` = ?,`is_top` = ?,`pre_msg_id` = ?,`un_read_staus` = ?,`status` = ?,`attach_file_transfer_status` = ?,`thumbPhotoPath` = ?,`attachFileLocalPath` = ?,`process` = ?,`total_size` = ? WHERE `msg_id` = ?";
            }

            // Placeholders 1 to 18 follow the same order as the insert adapters, so msg_id is
            // written back onto itself.
            public void bind(SupportSQLiteStatement stmt, Message value) {
                if (value.getMsgId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMsgId());
                }

                if (value.getFrom() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFrom());
                }

                if (value.getTo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTo());
                }

                stmt.bindLong(4, value.getCreateTime());
                stmt.bindLong(5, value.getMsgType());
                stmt.bindLong(6, value.getSessionType());
                byte[] _tmp = MsgDataConverter.msgData2Bytes(value.getMsgData());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindBlob(7, _tmp);
                }

                stmt.bindLong(8, value.getOperation());
                if (value.getOptUid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getOptUid());
                }

                stmt.bindLong(10, (long)(value.isTop() ? 1 : 0));
                if (value.getPreMsgId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPreMsgId());
                }

                stmt.bindLong(12, value.getUnReadStatus());
                stmt.bindLong(13, value.getStatus());
                stmt.bindLong(14, value.getAttachFileTransferStatus());
                if (value.getThumbPhotoPath() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getThumbPhotoPath());
                }

                if (value.getAttachFileLocalPath() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getAttachFileLocalPath());
                }

                stmt.bindLong(17, value.getProcess());
                stmt.bindLong(18, value.getTotalSize());
                // The WHERE key reuses getMsgId, so the row is found by the Message's current id;
                // a null id matches no row and the update changes nothing.
                if (value.getMsgId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMsgId());
                }

            }
        };
    }

    /**
     * Inserts or replaces all given messages in one transaction and returns the row ids from
     * insertAndReturnIdsList in the order of the arguments; if any insert throws, none of them are
     * kept.
     */
    public List<Long> insert(Message... messages) {
        // beginTransaction must always be paired with the endTransaction in finally, or the
        // database stays locked in an open transaction.
        this.__db.beginTransaction();

        List _result;
        try {
            _result = this.__insertionAdapterOfMessage.insertAndReturnIdsList(messages);
            // Success is marked only after the adapter call returns; if it threw, this line is
            // skipped and endTransaction rolls the whole batch back.
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits when success was marked and rolls back otherwise; it runs
            // even when an exception leaves the method.
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * Like insert, but rows that clash with existing ones are skipped, so existing stored messages
     * are never overwritten by this path.
     */
    public List<Long> insertOrIgonre(Message... messages) {
        this.__db.beginTransaction();

        List _result;
        try {
            _result = this.__insertionAdapterOfMessage_1.insertAndReturnIdsList(messages);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * Deletes one message by its msg_id inside a transaction; the count of deleted rows from
     * handle is dropped, so a missing row is not reported.
     */
    public void delete(Message message) {
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfMessage.handle(message);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Rewrites each given message's row, matched by msg_id, in one transaction; messages with no
     * stored row change nothing and raise no error, and the number of changed rows is discarded.
     */
    public void update(Message... messages) {
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfMessage.handleMultiple(messages);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Does exactly what update does with the same adapter; the two entry points behave the same
     * for the same input.
     */
    public void updateMessages(Message... entities) {
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfMessage.handleMultiple(entities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Pages backwards through a group's messages: returns at most pageSize rows whose msg_to
     * equals groupId and whose create_time is strictly below timeStamp, newest first. For example
     * timeStamp 1000 and pageSize 20 return up to 20 rows with create_time 999 or less; passing
     * the last row's create_time fetches the next older page, and rows sharing that exact time are
     * not returned again because of the strict comparison.
     */
    public List<Message> findGroupMessageList(String groupId, long timeStamp, int pageSize) {
        // The second argument is the number of placeholders; it must equal the count of ? marks in
        // the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE msg_to = ? and create_time < ? order by create_time DESC limit ?", 3);
        int _argIndex = 1;
        // A null groupId binds NULL, and `msg_to = NULL` is never true, so the result is then an
        // empty list.
        if (groupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupId);
        }

        ++_argIndex;
        _statement.bindLong(_argIndex, timeStamp);
        ++_argIndex;
        // pageSize fills the LIMIT; in SQLite a negative LIMIT means no limit, so -1 returns every
        // older message.
        _statement.bindLong(_argIndex, pageSize);
        // The query runs here; the cursor holds database resources until the finally block closes
        // it.
        Cursor _cursor = this.__db.query(_statement);

        List<Message> _result;
        try {
            // Column positions are looked up by name once before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException if the table lacks a column, so a renamed column
            // fails here rather than reading the wrong data.
            int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
            int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("msg_from");
            int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("msg_to");
            int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
            int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msg_type");
            int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
            int _cursorIndexOfMsgData = _cursor.getColumnIndexOrThrow("msg_data");
            int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
            int _cursorIndexOfOptUid = _cursor.getColumnIndexOrThrow("opt_uid");
            int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("is_top");
            int _cursorIndexOfPreMsgId = _cursor.getColumnIndexOrThrow("pre_msg_id");
            int _cursorIndexOfUnReadStatus = _cursor.getColumnIndexOrThrow("un_read_staus");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfAttachFileTransferStatus = _cursor.getColumnIndexOrThrow("attach_file_transfer_status");
            int _cursorIndexOfThumbPhotoPath = _cursor.getColumnIndexOrThrow("thumbPhotoPath");
            int _cursorIndexOfAttachFileLocalPath = _cursor.getColumnIndexOrThrow("attachFileLocalPath");
            int _cursorIndexOfProcess = _cursor.getColumnIndexOrThrow("process");
            int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("total_size");
            // The list is sized to the row count up front to avoid regrowth while rows are added.
            _result = new ArrayList<Message>(_cursor.getCount());

            // The cursor starts before the first row, so moveToNext both advances and reports
            // whether a row exists; an empty result leaves the list empty rather than null.
            while(true) {
                if (!_cursor.moveToNext()) {
                    break;
                }

                Message _item = new Message();
                _item.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
                _item.setFrom(_cursor.getString(_cursorIndexOfFrom));
                _item.setTo(_cursor.getString(_cursorIndexOfTo));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType));
                _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType));
                // The blob may be NULL when msg_data was stored as NULL; turning it back into
                // message data, including that case, is left to the converter.
                byte[] _tmp = _cursor.getBlob(_cursorIndexOfMsgData);
                _item.setMsgData(MsgDataConverter.bytes2MsgData(_tmp));
                _item.setOperation(_cursor.getInt(_cursorIndexOfOperation));
                _item.setOptUid(_cursor.getString(_cursorIndexOfOptUid));
                // Any nonzero is_top value reads back as true, matching the 1 or 0 written by the
                // adapters.
                _item.setTop(_cursor.getInt(_cursorIndexOfIsTop) != 0);
                _item.setPreMsgId(_cursor.getString(_cursorIndexOfPreMsgId));
                _item.setUnReadStatus(_cursor.getInt(_cursorIndexOfUnReadStatus));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setAttachFileTransferStatus(_cursor.getInt(_cursorIndexOfAttachFileTransferStatus));
                _item.setThumbPhotoPath(_cursor.getString(_cursorIndexOfThumbPhotoPath));
                _item.setAttachFileLocalPath(_cursor.getString(_cursorIndexOfAttachFileLocalPath));
                _item.setProcess(_cursor.getLong(_cursorIndexOfProcess));
                _item.setTotalSize(_cursor.getLong(_cursorIndexOfTotalSize));
                _result.add(_item);
            }
        } finally {
            // Closing the cursor and releasing the statement happen even if mapping a row throws;
            // after release the pooled query may be reused elsewhere and must not be touched.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    /**
     * Pages backwards through a one-to-one conversation, returning messages in both directions
     * between myId and contactId with create_time below timeStamp, newest first and at most
     * pageSize rows.
     */
    public List<Message> findContactMessageList(String myId, String contactId, long timeStamp, int pageSize) {
        // Six placeholders: the two pairs cover both directions, then the time bound and the
        // limit.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE ((msg_to = ? and msg_from = ?) or (msg_from = ? and msg_to = ?)) and create_time < ? order by create_time DESC limit ?", 6);
        int _argIndex = 1;
        // Binding order is contactId, myId, contactId, myId, so the first clause matches messages
        // sent from myId to contactId and the second matches those from contactId to myId. For
        // example with myId "a" and contactId "b", rows a to b and b to a both qualify, while rows
        // from "a" to "c" do not.
        if (contactId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contactId);
        }

        ++_argIndex;
        // A null id binds NULL, which makes its equality tests false, so neither direction matches
        // and the list is empty.
        if (myId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, myId);
        }

        ++_argIndex;
        if (contactId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, contactId);
        }

        ++_argIndex;
        if (myId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, myId);
        }

        ++_argIndex;
        _statement.bindLong(_argIndex, timeStamp);
        ++_argIndex;
        // Same LIMIT rule as the group query: a negative pageSize returns every matching older
        // message.
        _statement.bindLong(_argIndex, pageSize);
        Cursor _cursor = this.__db.query(_statement);

        List<Message> _result;
        try {
            int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
            int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("msg_from");
            int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("msg_to");
            int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
            int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msg_type");
            int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
            int _cursorIndexOfMsgData = _cursor.getColumnIndexOrThrow("msg_data");
            int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
            int _cursorIndexOfOptUid = _cursor.getColumnIndexOrThrow("opt_uid");
            int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("is_top");
            int _cursorIndexOfPreMsgId = _cursor.getColumnIndexOrThrow("pre_msg_id");
            int _cursorIndexOfUnReadStatus = _cursor.getColumnIndexOrThrow("un_read_staus");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfAttachFileTransferStatus = _cursor.getColumnIndexOrThrow("attach_file_transfer_status");
            int _cursorIndexOfThumbPhotoPath = _cursor.getColumnIndexOrThrow("thumbPhotoPath");
            int _cursorIndexOfAttachFileLocalPath = _cursor.getColumnIndexOrThrow("attachFileLocalPath");
            int _cursorIndexOfProcess = _cursor.getColumnIndexOrThrow("process");
            int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("total_size");
            // Rows are mapped exactly as in findGroupMessageList; a column change must be repeated
            // in every read method.
            _result = new ArrayList<Message>(_cursor.getCount());

            while(true) {
                if (!_cursor.moveToNext()) {
                    break;
                }

                Message _item = new Message();
                _item.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
                _item.setFrom(_cursor.getString(_cursorIndexOfFrom));
                _item.setTo(_cursor.getString(_cursorIndexOfTo));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType));
                _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType));
                byte[] _tmp = _cursor.getBlob(_cursorIndexOfMsgData);
                _item.setMsgData(MsgDataConverter.bytes2MsgData(_tmp));
                _item.setOperation(_cursor.getInt(_cursorIndexOfOperation));
                _item.setOptUid(_cursor.getString(_cursorIndexOfOptUid));
                _item.setTop(_cursor.getInt(_cursorIndexOfIsTop) != 0);
                _item.setPreMsgId(_cursor.getString(_cursorIndexOfPreMsgId));
                _item.setUnReadStatus(_cursor.getInt(_cursorIndexOfUnReadStatus));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setAttachFileTransferStatus(_cursor.getInt(_cursorIndexOfAttachFileTransferStatus));
                _item.setThumbPhotoPath(_cursor.getString(_cursorIndexOfThumbPhotoPath));
                _item.setAttachFileLocalPath(_cursor.getString(_cursorIndexOfAttachFileLocalPath));
                _item.setProcess(_cursor.getLong(_cursorIndexOfProcess));
                _item.setTotalSize(_cursor.getLong(_cursorIndexOfTotalSize));
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    /**
     * Looks up a single message by msg_id and returns null when no row matches.
     */
    public Message findById(String msgId) {
        // LIMIT 1 stops the scan at the first hit; the mapping below reads only the first row
        // anyway.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE msg_id = ?  LIMIT 1", 1);
        int _argIndex = 1;
        // A null msgId binds NULL, which matches no row, so the method returns null.
        if (msgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, msgId);
        }

        Cursor _cursor = this.__db.query(_statement);

        Message _result;
        try {
            int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
            int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("msg_from");
            int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("msg_to");
            int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
            int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msg_type");
            int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
            int _cursorIndexOfMsgData = _cursor.getColumnIndexOrThrow("msg_data");
            int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
            int _cursorIndexOfOptUid = _cursor.getColumnIndexOrThrow("opt_uid");
            int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("is_top");
            int _cursorIndexOfPreMsgId = _cursor.getColumnIndexOrThrow("pre_msg_id");
            int _cursorIndexOfUnReadStatus = _cursor.getColumnIndexOrThrow("un_read_staus");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfAttachFileTransferStatus = _cursor.getColumnIndexOrThrow("attach_file_transfer_status");
            int _cursorIndexOfThumbPhotoPath = _cursor.getColumnIndexOrThrow("thumbPhotoPath");
            int _cursorIndexOfAttachFileLocalPath = _cursor.getColumnIndexOrThrow("attachFileLocalPath");
            int _cursorIndexOfProcess = _cursor.getColumnIndexOrThrow("process");
            int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("total_size");
            // moveToFirst returns false on an empty result, which selects the null branch instead
            // of building a Message.
            if (_cursor.moveToFirst()) {
                _result = new Message();
                _result.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
                _result.setFrom(_cursor.getString(_cursorIndexOfFrom));
                _result.setTo(_cursor.getString(_cursorIndexOfTo));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setMsgType(_cursor.getInt(_cursorIndexOfMsgType));
                _result.setSessionType(_cursor.getInt(_cursorIndexOfSessionType));
                byte[] _tmp = _cursor.getBlob(_cursorIndexOfMsgData);
                _result.setMsgData(MsgDataConverter.bytes2MsgData(_tmp));
                _result.setOperation(_cursor.getInt(_cursorIndexOfOperation));
                _result.setOptUid(_cursor.getString(_cursorIndexOfOptUid));
                _result.setTop(_cursor.getInt(_cursorIndexOfIsTop) != 0);
                _result.setPreMsgId(_cursor.getString(_cursorIndexOfPreMsgId));
                _result.setUnReadStatus(_cursor.getInt(_cursorIndexOfUnReadStatus));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.setAttachFileTransferStatus(_cursor.getInt(_cursorIndexOfAttachFileTransferStatus));
                _result.setThumbPhotoPath(_cursor.getString(_cursorIndexOfThumbPhotoPath));
                _result.setAttachFileLocalPath(_cursor.getString(_cursorIndexOfAttachFileLocalPath));
                _result.setProcess(_cursor.getLong(_cursorIndexOfProcess));
                _result.setTotalSize(_cursor.getLong(_cursorIndexOfTotalSize));
            } else {
                _result = null;
            }
        } finally {
            // Cursor and pooled statement are freed whether or not a row was found or the mapping
            // threw.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    /**
     * Loads every row of the table into memory; the SQL has no ORDER BY, so the order of the list
     * is whatever SQLite returns and callers must sort if they need one.
     */
    public List<Message> findAllList() {
        // No placeholders, so the argument count is zero.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message", 0);
        Cursor _cursor = this.__db.query(_statement);

        List<Message> _result;
        try {
            int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msg_id");
            int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("msg_from");
            int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("msg_to");
            int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
            int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msg_type");
            int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
            int _cursorIndexOfMsgData = _cursor.getColumnIndexOrThrow("msg_data");
            int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
            int _cursorIndexOfOptUid = _cursor.getColumnIndexOrThrow("opt_uid");
            int _cursorIndexOfIsTop = _cursor.getColumnIndexOrThrow("is_top");
            int _cursorIndexOfPreMsgId = _cursor.getColumnIndexOrThrow("pre_msg_id");
            int _cursorIndexOfUnReadStatus = _cursor.getColumnIndexOrThrow("un_read_staus");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            int _cursorIndexOfAttachFileTransferStatus = _cursor.getColumnIndexOrThrow("attach_file_transfer_status");
            int _cursorIndexOfThumbPhotoPath = _cursor.getColumnIndexOrThrow("thumbPhotoPath");
            int _cursorIndexOfAttachFileLocalPath = _cursor.getColumnIndexOrThrow("attachFileLocalPath");
            int _cursorIndexOfProcess = _cursor.getColumnIndexOrThrow("process");
            int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("total_size");
            // The list is sized to the full table row count before mapping begins.
            _result = new ArrayList<Message>(_cursor.getCount());

            while(true) {
                if (!_cursor.moveToNext()) {
                    break;
                }

                Message _item = new Message();
                _item.setMsgId(_cursor.getString(_cursorIndexOfMsgId));
                _item.setFrom(_cursor.getString(_cursorIndexOfFrom));
                _item.setTo(_cursor.getString(_cursorIndexOfTo));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setMsgType(_cursor.getInt(_cursorIndexOfMsgType));
                _item.setSessionType(_cursor.getInt(_cursorIndexOfSessionType));
                byte[] _tmp = _cursor.getBlob(_cursorIndexOfMsgData);
                _item.setMsgData(MsgDataConverter.bytes2MsgData(_tmp));
                _item.setOperation(_cursor.getInt(_cursorIndexOfOperation));
                _item.setOptUid(_cursor.getString(_cursorIndexOfOptUid));
                _item.setTop(_cursor.getInt(_cursorIndexOfIsTop) != 0);
                _item.setPreMsgId(_cursor.getString(_cursorIndexOfPreMsgId));
                _item.setUnReadStatus(_cursor.getInt(_cursorIndexOfUnReadStatus));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setAttachFileTransferStatus(_cursor.getInt(_cursorIndexOfAttachFileTransferStatus));
                _item.setThumbPhotoPath(_cursor.getString(_cursorIndexOfThumbPhotoPath));
                _item.setAttachFileLocalPath(_cursor.getString(_cursorIndexOfAttachFileLocalPath));
                _item.setProcess(_cursor.getLong(_cursorIndexOfProcess));
                _item.setTotalSize(_cursor.getLong(_cursorIndexOfTotalSize));
                _result.add(_item);
            }
        } finally {
            // Frees the cursor and returns the statement to the pool even if building a Message
            // throws partway through the table.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }
}
