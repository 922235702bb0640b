/*
 * Tests the selection limit of SelectHandler without Android, building nodes with only an id and
 * passing an origin list, a fixed list and a maximum, then checking setSelect, isSelect,
 * getSelectedCount and getResult.
 */
package com.pelronor.uimchat.ui.main.contact.opreate.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class SelectHandlerTest {

    private static User user(String uid) {
        User user = new User();
        user.setUid(uid);
        return user;
    }

    /** People count toward the maximum, departments do not; a list over it changes nothing; fixed people stay. */
    @Test
    public void theMaximumCountsPeopleOnlyAndRefusesAWholeList() throws Exception {
        Depart depart = new Depart();
        depart.setDeptId("d1");
        // u1 is both origin and fixed, so it starts selected and takes one of the two places.
        SelectHandler handler = new SelectHandler(Collections.<IDataNode>singletonList(user("u1")),
                Collections.<IDataNode>singletonList(user("u1")), 2);
        assertTrue(handler.setSelect(depart, true));
        // u2 takes the second place; the department took none.
        assertTrue(handler.setSelect(user("u2"), true));
        try {
            // Two more people would exceed the maximum, so the whole list is refused and not even
            // u3 is kept.
            handler.setSelect(Arrays.<IDataNode>asList(user("u3"), user("u4")), true);
            fail();
        } catch (OutMaxSelectException expected) {
            assertFalse(handler.isSelect("u3"));
        }
        // A fixed person cannot be deselected, so false comes back and the count stays at two.
        assertFalse(handler.setSelect(user("u1"), false));
        assertEquals(2, handler.getSelectedCount());
    }

    /** Origin nodes over the maximum are not selected, so they are not reported as removed either. */
    @Test
    public void originNodesOverTheMaximumAreNotReportedAsRemoved() {
        // With a maximum of one only the first origin node fits, so the second is neither selected
        // nor reported.
        SelectHandler handler = new SelectHandler(Arrays.<IDataNode>asList(user("u1"), user("u2")), null, 1);
        assertTrue(handler.getResult().removes.isEmpty());
    }
}
