/*
 * Checks that toDnString joins only the non-empty fields in CN, ST, C order, whatever order the
 * setters ran in, with commas and no spaces.
 */
package cn.com.torromex.sdk.msk.module;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DnInfoTest {

    @Test
    public void toDnStringJoinsTheSetFieldsInOrder() {
        DnInfo dn = new DnInfo();
        dn.setC("CN");
        // An empty O is left out of the output.
        dn.setO("");
        dn.setCN("Alice");
        dn.setST("Sichuan");
        assertEquals("CN=Alice,ST=Sichuan,C=CN", dn.toDnString());
    }
}
