package com.pelronor.avchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelronor.avchat.Info.UserModel;
import com.pelronor.avchat.bridge.IAVCallBridge;
import com.pelronor.avchat.ui.TRTCVideoCallActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {

    private static UserModel user(String id, String name) {
        UserModel u = new UserModel();
        u.userId = id;
        u.userName = name;
        return u;
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void beingCalledScreenAcceptsThenHangsUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        List<Integer> left = new ArrayList<>();
        AVCallModule.getInstance().setIavCallBridge(new IAVCallBridge() {
            public UserModel getCurrentUserInfo() { return user("u2", "Bob"); }
            public Observable<List<UserModel>> getUserInfos(List<String> ids) { return Observable.just(Collections.<UserModel>emptyList()); }
            public Observable<UserModel> getUserInfo(String id) { return Observable.empty(); }
            public Observable<Boolean> accept(int roomId) { return Observable.just(true); }
            public Observable<Boolean> hangUp(int roomId) { left.add(roomId); return Observable.just(true); }
        });
        ActivityController<TRTCVideoCallActivity> screen = Robolectric.buildActivity(TRTCVideoCallActivity.class,
                TRTCVideoCallActivity.getStartBeingCallIntent(RuntimeEnvironment.getApplication(), 1001, "u2",
                        user("u1", "Alice"), new ArrayList<>(Collections.singletonList(user("u2", "Bob"))), 1)).setup();
        ViewGroup views = (ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Alice", ((TextView) views.getChildAt(0)).getText().toString());
        assertEquals("邀请你加入视频通话", ((TextView) views.getChildAt(1)).getText().toString());
        assertTrue(AVCallModule.getInstance().isVaildRoom(1001));

        views.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频通话中", ((TextView) views.getChildAt(1)).getText().toString());

        views.getChildAt(3).performClick();
        assertEquals(Collections.singletonList(1001), left);
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        assertFalse(AVCallModule.getInstance().isBussiness());
    }
}
