package com.pelronor.uimchat.ui.session.ait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;

import com.pelronor.uimchat.ui.main.contact.ContactHandler;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.main.contact.opreate.inter.IDataOpreateView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the @-mentions of the chat input box in step with its text. Typing "@" in a group opens
 * the member picker; picked or long-pressed members go in as "@name ". A mention the user breaks
 * into is removed whole, and the members still mentioned go with the next message.
 */
public class AitManager {

    public static final int REQUEST_AIT_PICKER = 1004;
    /**
     * Caret position after the latest edit; mentions go in here.
     */
    public static int curPos = 0;

    private static final AitManager INSTANCE = new AitManager();

    private final Map<String, AitBlock> blocks = new LinkedHashMap<>();
    private Context context;
    private String groupId = "";
    private AitTextChangeListener listener;
    private boolean delete;
    private boolean ignoreTextChange;
    private boolean picking;

    public static AitManager ins() {
        return INSTANCE;
    }

    /**
     * Starts a new input box: groupId is empty outside group chats.
     */
    public void setParams(Context context, String groupId, boolean isAitAll) {
        this.context = context;
        this.groupId = groupId == null ? "" : groupId;
        blocks.clear();
        curPos = 0;
        picking = false;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    public List<String> getAitTeamMember() {
        return new ArrayList<>(blocks.keySet());
    }

    public AitBlock getAitBlock(String uid) {
        return blocks.get(uid);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        delete = count > after;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (ignoreTextChange) {
            return;
        }
        if (delete) {
            curPos = start;
            deleteText(start, before);
            return;
        }
        shift(start, count - before);
        curPos = start + count;
        if (count == 1 && s.charAt(start) == '@' && !TextUtils.isEmpty(groupId) && context instanceof Activity) {
            picking = true;
            ContactHandler.getInstance().selectAitMember((Activity) context, groupId, REQUEST_AIT_PICKER);
        }
    }

    /**
     * Drops mentions whose text no longer reads "@name".
     */
    public void afterTextChanged(Editable s) {
        Iterator<AitBlock> it = blocks.values().iterator();
        while (it.hasNext()) {
            AitBlock block = it.next();
            String text = "@" + block.name;
            if (block.start < 0 || block.start + text.length() > s.length()
                    || !text.contentEquals(s.subSequence(block.start, block.start + text.length()))) {
                it.remove();
            }
        }
    }

    /**
     * The member picker closed; later picks come only from a new "@".
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_AIT_PICKER) {
            picking = false;
        }
    }

    /**
     * Members picked after "@": the first completes the typed "@", the others get their own.
     */
    public void insertAit(List<IDataNode> nodes, IDataOpreateView view) {
        if (picking && nodes != null) {
            boolean first = true;
            for (IDataNode node : nodes) {
                insertAitMemberInner(node.getId(), node.getTitle(), first ? 1 : 2, curPos, true, false);
                first = false;
            }
        }
        picking = false;
        if (view != null) {
            view.finish();
        }
    }

    /**
     * Puts "@name " at pos (type 1: the "@" is already there, before pos). Only group chats take
     * mentions, and one per member.
     */
    public void insertAitMemberInner(String uid, String name, int type, int pos, boolean isGroup, boolean isAitAll) {
        if (!isGroup || listener == null || blocks.containsKey(uid)) {
            return;
        }
        String content = (type == 1 ? "" : "@") + name + " ";
        int start = type == 1 ? pos - 1 : pos;
        ignoreTextChange = true;
        try {
            shift(pos, content.length());
            listener.onTextAdd(content, pos, content.length());
        } finally {
            ignoreTextChange = false;
        }
        blocks.put(uid, new AitBlock(uid, name, start, name.length() + 2, isAitAll));
        curPos = pos + content.length();
    }

    private void deleteText(int start, int length) {
        int end = start + length;
        AitBlock broken = null;
        Iterator<AitBlock> it = blocks.values().iterator();
        while (it.hasNext()) {
            AitBlock block = it.next();
            if (block.start >= start && block.start + block.length <= end) {
                it.remove();
            } else if (block.start < end && start < block.start + block.length) {
                it.remove();
                broken = block;
            } else if (block.start >= end) {
                block.start -= length;
            }
        }
        if (broken != null && length == 1 && listener != null) {
            shift(broken.start, -(broken.length - 1));
            ignoreTextChange = true;
            try {
                listener.onTextDelete(broken.start, broken.length);
            } finally {
                ignoreTextChange = false;
            }
            curPos = broken.start;
        }
    }

    private void shift(int from, int delta) {
        for (AitBlock block : blocks.values()) {
            if (block.start >= from) {
                block.start += delta;
            }
        }
    }
}
