package com.pelronor.hybird.uimchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page call reaches MDUIMChat through the web view's bridge and its answer comes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class PageBridgeTest {

    @Test
    public void callReachesTheModuleAndItsAnswerAndReturnValueComeBack() throws Exception {
        Page page = new Page();
        page.call("initUIMClient", "{}", "cb1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.MDBridge && MDBridge.onCallback(\"cb1\",\"{\\\"code\\\":0,\\\"msg\\\":\\\"初始化成功\\\"}\",\"\")",
                shadowOf(page.launcher.getWebview()).getLastEvaluatedJavascript());
        // without a callbackId getUnreadMsgNum answers with its return value
        assertEquals("0", page.call("getUnreadMsgNum", "{}", ""));
    }
}
