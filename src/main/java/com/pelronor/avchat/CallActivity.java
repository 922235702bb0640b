/*
 * Shows one call room at a time as a plain screen with a members line, a state line and accept and
 * hang-up buttons. AVCallModule drives it through the static open, change and close; the static
 * fields hold the current room, its screen, its ringing callback and its member lists, so a list
 * change or a close can arrive before the screen exists. The screen then reads them in onCreate
 * and keeps them up to date. Accept and hang-up go through the bridge to the server. onDestroy
 * clears the shared state only when it still belongs to this screen's room.
 */
package com.pelronor.avchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelronor.avchat.Info.UserModel;
import com.pelronor.avchat.bridge.IAVCallBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The call screen of an audio or a video room: its members, the call state, accept while being
 * called, hang up. Media (camera, microphone, the real-time service) is not part of it.
 */
public abstract class CallActivity extends Activity {

    /**
     * Stops what the host plays while the call rings: runs when the call connects or the screen closes.
     */
    public interface DestoryEvent {
        void stopMediaPlayer();
    }

    // the room whose screen shows or is starting (-1: none), that screen once created, its ringing
    static int room = -1;
    static CallActivity screen;
    static DestoryEvent destoryEvent;
    // the members of listRoom: asked and not answered yet, and in the call
    static int listRoom = -1;
    static List<String> toBeJoin = new ArrayList<>();
    static List<String> joined = new ArrayList<>();

    private int roomId;
    private String selfId;
    private final Map<String, String> names = new HashMap<>();
    private TextView membersView;
    private TextView stateView;
    private Button acceptBtn;

    /**
     * 1 audio, 2 video.
     */
    protected abstract int callType();

    /**
     * Null users become an empty list, so onCreate can loop over and add to the list it reads
     * back.
     */
    protected static Intent intent(Context context, Class<? extends CallActivity> cls, int roomId, String selfId, UserModel inviter, List<UserModel> users) {
        return new Intent(context, cls).putExtra("roomId", roomId).putExtra("selfId", selfId)
                .putExtra("inviter", inviter).putExtra("users", users == null ? new ArrayList<UserModel>() : new ArrayList<>(users));
    }

    /**
     * Opens the screen of a room, unless it already shows or is starting (a join after accepting).
     */
    static void open(Context context, Class<? extends CallActivity> cls, int roomId, String selfId, UserModel inviter, List<UserModel> users, DestoryEvent event) {
        // A second open for the same room, such as a join after accepting, starts no second screen
        // and keeps the first ringing callback.
        if (room == roomId) {
            return;
        }
        // Set before the start, so isBussiness and isVaildRoom already report the room, and a
        // close in between resets it for onCreate to see.
        room = roomId;
        destoryEvent = event;
        // "opened" marks screens started here, unlike the being-called Intents of the subclasses.
        // NEW_TASK lets a Context that is not an Activity start the screen.
        context.startActivity(intent(context, cls, roomId, selfId, inviter, users).putExtra("opened", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The lists are kept as passed, without a copy: onCreate adopts them when listRoom matches,
     * and accept edits them in place.
     */
    static void change(int roomId, List<String> toBeJoinUids, List<String> joinedUids) {
        listRoom = roomId;
        toBeJoin = toBeJoinUids;
        joined = joinedUids;
        if (screen != null && screen.roomId == roomId) {
            screen.show();
        }
    }

    /**
     * Resets room before finish, so this screen's onDestroy sees -1 and stops the ringing.
     */
    static void close() {
        room = -1;
        listRoom = -1;
        if (screen != null) {
            screen.finish();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getIntExtra("roomId", -1);
        selfId = getIntent().getStringExtra("selfId");
        UserModel inviter = (UserModel) getIntent().getSerializableExtra("inviter");
        List<UserModel> users = (List<UserModel>) getIntent().getSerializableExtra("users");
        // A screen recreated from saved state is kept even if the room changed.
        if (room != roomId && savedInstanceState == null && getIntent().getBooleanExtra("opened", false)) {
            // the room ended between open and this screen's start
            finish();
            return;
        }
        room = roomId;
        screen = this;
        // Example: caller A with users [B, C] gets joined [A] and toBeJoin [B, C]; callee B
        // invited by A gets joined [A], and B and C stay in toBeJoin.
        if (listRoom != roomId) {
            // no change of the room came yet: the caller is in the call, the others are asked
            listRoom = roomId;
            joined = new ArrayList<>();
            toBeJoin = new ArrayList<>();
            joined.add(inviter == null ? selfId : inviter.userId);
            for (UserModel u : users) {
                if (!joined.contains(u.userId)) {
                    toBeJoin.add(u.userId);
                }
            }
        }
        // The inviter and the current user are added only to learn their names; either may be null
        // and is skipped below.
        users.add(inviter);
        IAVCallBridge bridge = AVCallModule.getInstance().getIavCallBridge();
        users.add(bridge == null ? null : bridge.getCurrentUserInfo());
        for (UserModel u : users) {
            if (u != null) {
                names.put(u.userId, u.userName);
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        membersView = new TextView(this);
        stateView = new TextView(this);
        acceptBtn = new Button(this);
        acceptBtn.setText("接听");
        acceptBtn.setOnClickListener(v -> accept());
        Button hangUpBtn = new Button(this);
        hangUpBtn.setText("挂断");
        hangUpBtn.setOnClickListener(v -> hangUp());
        root.addView(membersView);
        root.addView(stateView);
        root.addView(acceptBtn);
        root.addView(hangUpBtn);
        setContentView(root);
        show();
    }

    private String title() {
        return callType() == 2 ? "视频通话" : "语音通话";
    }

    /**
     * Shows the other members (a name not known yet is asked of the bridge) and the call state.
     */
    void show() {
        // Joined members come first, then the ones still asked; the own id is never listed.
        StringBuilder text = new StringBuilder();
        List<String> unknown = new ArrayList<>();
        List<String> all = new ArrayList<>(joined);
        all.addAll(toBeJoin);
        for (String uid : all) {
            if (uid.equals(selfId)) {
                continue;
            }
            if (!names.containsKey(uid)) {
                // The id stands in as the name and also marks the user as asked, so the rerun of
                // show after the lookup asks nothing again.
                names.put(uid, uid);
                unknown.add(uid);
            }
            text.append(names.get(uid)).append(joined.contains(uid) ? "" : "（等待接听）").append('\n');
        }
        membersView.setText(text.toString().trim());
        boolean in = joined.contains(selfId);
        // States: not joined is an invitation; joined with no one else is waiting; joined with at
        // least one other is talking. Example: joined [A] waits, joined [A, B] talks.
        boolean talking = in && joined.size() > 1;
        stateView.setText(!in ? "邀请你加入" + title() : talking ? title() + "中" : "等待对方接听...");
        acceptBtn.setVisibility(in ? View.GONE : View.VISIBLE);
        if (talking) {
            // stopMedia clears the callback, so the ringing stops once even though show runs
            // again.
            stopMedia();
        }
        IAVCallBridge bridge = AVCallModule.getInstance().getIavCallBridge();
        if (!unknown.isEmpty() && bridge != null) {
            // The lookup runs on an io thread and the result comes back on the main thread. A
            // failure keeps the ids as names.
            bridge.getUserInfos(unknown).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                for (UserModel u : list) {
                    names.put(u.userId, u.userName);
                }
                show();
            }, e -> {
            });
        }
    }

    private void accept() {
        // Success moves the own id into joined, which hides the accept button. A false answer or
        // an error closes the screen with a notice.
        AVCallModule.getInstance().getIavCallBridge().accept(roomId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ok -> {
            if (ok) {
                toBeJoin.remove(selfId);
                joined.add(selfId);
                show();
            } else {
                gone();
            }
        }, e -> gone());
    }

    private void gone() {
        Toast.makeText(this, title() + "已结束", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void hangUp() {
        // The request runs on its own and its result is ignored: the screen closes at once.
        AVCallModule.getInstance().getIavCallBridge().hangUp(roomId).subscribeOn(Schedulers.io()).subscribe(b -> {
        }, e -> {
        });
        finish();
    }

    private static void stopMedia() {
        DestoryEvent event = destoryEvent;
        destoryEvent = null;
        if (event != null) {
            event.stopMediaPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        // A screen of an older room that closes after another room opened leaves that room's
        // ringing alone.
        if (room == -1 || room == roomId) {
            stopMedia();
        }
        // Each reset happens only if the field still points at this screen or room, so a newer
        // room's state survives.
        if (screen == this) {
            screen = null;
        }
        if (room == roomId) {
            room = -1;
        }
        if (listRoom == roomId) {
            listRoom = -1;
        }
        super.onDestroy();
    }
}
