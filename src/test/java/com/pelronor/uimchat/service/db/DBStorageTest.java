/*
 * Tests the Room database's message, session, user and group DAOs against a new in-memory database
 * in each test. Each case inserts model objects, reads them back through the DAO queries, and
 * checks that protobuf message payloads, search filters and stored keyword bytes come back as
 * expected.
 */
package com.pelronor.uimchat.service.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.arch.persistence.room.Room;

import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.service.protobuf.BaseDefine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBStorageTest {

    private DBStorage db;

    @Before
    public void open() {
        // The in-memory database is created anew before each test and discarded by close(), so no
        // rows carry over between tests. Main-thread queries are allowed because every DAO call
        // runs directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DBStorage.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void messageSessionAndUserRoundTripThroughTheDaos() {
        Message msg = new Message();
        msg.setMsgId("m1");
        msg.setTo("u2");
        msg.setCreateTime(1000L);
        msg.setSessionType(1);
        msg.setMsgData(BaseDefine.MsgData.newBuilder()
                .setTextMsg(BaseDefine.TextMsg.newBuilder().setText("hello")).build());
        db.messageDao().insert(msg);
        // The text nested inside the protobuf MsgData comes back intact, so the whole payload
        // survives a write and a read.
        assertEquals("hello", db.messageDao().findById("m1").getMsgData().getTextMsg().getText());
        // The message was created at 1000, below the 2000 passed here, and the list is capped at
        // 20, so exactly this one row comes back.
        assertEquals(1, db.messageDao().findGroupMessageList("u2", 2000L, 20).size());

        Session session = new Session();
        session.setSessionId("u2");
        session.setTitle("Li Lei");
        session.setLastMsgData(msg.getMsgData());
        db.sessionDao().insert(session);
        assertEquals("hello", db.sessionDao().findById("u2").getLastMsgData().getTextMsg().getText());

        User user = new User();
        user.setUid("u2");
        user.setNickName("Li Lei");
        user.setTitle("engineer");
        user.setOperation(1);
        User gone = new User();
        gone.setUid("u3");
        gone.setNickName("Li Si");
        db.userDao().insert(user, gone);
        assertEquals("engineer", db.userDao().findByUid("u2").title);
        // operation 0 marks a user deleted on the server: found by id, left out of searches
        assertEquals(1, db.userDao().findByKey("Li").size());
        // An unknown uid gives null rather than an exception.
        assertNull(db.userDao().findByUid("u9"));
    }

    @Test
    public void groupIsFoundByAPartOfItsName() {
        Group group = new Group();
        group.setGroupId("g1");
        group.setGroupName("Project Alpha");
        db.groupDao().insert(group);
        assertEquals("g1", db.groupDao().findByKey("Alpha").get(0).getGroupId());
        // Keywords are read back as bytes, and decoding them with the default charset gives the
        // full group name.
        assertEquals("Project Alpha", new String(db.groupDao().findById("g1").getKeywords()));
    }
}
