/*
 * Acts as the app's single data hub between the socket and HTTP clients, the per-user Room
 * database, and the in-memory stores (MainStore, ContactStore, SessionStore, FileStore). The
 * constructor subscribes to the socket's push notifications, persists what they change and
 * re-posts them on the global EventBus. Login opens the database for the logged-in uid, so every
 * DB-backed method depends on a successful login or openDB call first. Sync methods for users,
 * departments and groups read a stored DataVersion, ask the server for changes since it, rewrite
 * the tables and save the new version; initData chains them with the app list and the session
 * list. Message sending always inserts a local row with status 0, uploads any attachment, sends
 * over the socket and then re-keys the row with the server's id and status 1, or marks it 2 on
 * failure, announcing every step as an EventMessage.
 */
package com.pelronor.uimchat.service;

import android.annotation.SuppressLint;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.upload.UploadListener;
import com.lzy.okserver.upload.UploadTask;
import com.pelronor.uimchat.UIMClient;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.bridge.avchat.AVLocgic;
import com.pelronor.uimchat.constant.Config;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.exception.NetworkException;
import com.pelronor.uimchat.exception.RXDataNullException;
import com.pelronor.uimchat.sdk.ILogoutListener;
import com.pelronor.uimchat.service.db.DBStorage;
import com.pelronor.uimchat.service.db.SPStorage;
import com.pelronor.uimchat.service.event.EventDict;
import com.pelronor.uimchat.service.http.HttpClient;
import com.pelronor.uimchat.service.http.entity.ReVert;
import com.pelronor.uimchat.service.http.entity.TokenInfo;
import com.pelronor.uimchat.service.http.entity.UploadRsp;
import com.pelronor.uimchat.service.http.entity.UploadZipRsp;
import com.pelronor.uimchat.service.model.DataVersion;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.DepartToUser;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.model.MessageListResult;
import com.pelronor.uimchat.service.model.SearchEntity;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimchat.service.protobuf.OOGE;
import com.pelronor.uimchat.service.protobuf.OrgBuddy;
import com.pelronor.uimchat.service.protobuf.Other;
import com.pelronor.uimchat.service.protobuf.Session;
import com.pelronor.uimchat.service.protobuf.WebRTC;
import com.pelronor.uimchat.service.push.OfflineManager;
import com.pelronor.uimchat.service.sokect.SockectClient;
import com.pelronor.uimchat.service.sokect.SocketData;
import com.pelronor.uimchat.service.vo.AVRoomInfo;
import com.pelronor.uimchat.service.vo.AutoLogin;
import com.pelronor.uimchat.service.vo.RXData;
import com.pelronor.uimchat.service.vo.TaHttpResult;
import com.pelronor.uimchat.source.fastjson.JSONObject;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.FileStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimchat.store.SessionStore;
import com.pelronor.uimchat.store.event.InitDataEvent;
import com.pelronor.uimchat.store.utils.DeptTreeBuildUtils;
import com.pelronor.uimchat.store.utils.TranceferUtil;
import com.pelronor.uimchat.store.utils.UrlUtils;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimchat.ui.session.SessionActivity;
import com.pelronor.uimchat.ui.session.ait.AitBlock;
import com.pelronor.uimchat.ui.session.ait.AitManager;
import com.pelronor.uimchat.ui.session.message.IToastView;
import com.pelronor.uimchat.utils.Base64Utils;
import com.pelronor.uimchat.utils.FileUtils;
import com.pelronor.uimchat.utils.ImageUtils;
import com.pelronor.uimchat.utils.NetworkUtils;
import com.pelronor.uimchat.utils.ThreadPoolUtils;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;
import com.pelronor.uimcore.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Suppresses the lint warning for the many subscribe() calls below whose Disposable is dropped,
 * such as the permanent socket subscriptions in registerEvent and the fire-and-forget
 * local-message writers near the end.
 */
@SuppressLint("CheckResult")
public class IMDataControl {

	/**
	 * Filled lazily by getDatabasePath and kept for the life of the process.
	 */
	private static String DATABASE_PATH;
	/**
	 * Room database for the currently logged-in user; null until openDB runs (login calls it right
	 * after a successful response), and most methods below dereference it without a null check, so
	 * they must only run after login.
	 */
	DBStorage db;
	/**
	 * Static because the static buildAttatchFileMessage reads socket.loginUid; it is assigned in
	 * the constructor, so getInstance must have run before that helper is used.
	 */
	static SockectClient socket;
	/**
	 * Singleton created lazily by getInstance.
	 */
	static IMDataControl instance;
	/**
	 * Department list last loaded while ContactStore.departMaps was empty; getDepartListNoFirst
	 * hands it back instead of syncing again.
	 */
	private List<Depart> firstdepartList;
	/**
	 * Stored user-table update time read at the start of rebuildUserList; a value of 0 there means
	 * the users were never synced before, and it decides which list that method returns.
	 */
	private long currentVerson = 0;

	
	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * created this object; download and app-info callbacks post codes to it from worker threads so
	 * the toasts are shown on that thread: 0 says the file does not exist, -1 reports a server
	 * error, -2 reports that something has expired.
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Each toast is centred before it is shown.
				ToastUtils.setGravity(Gravity.CENTER, 0, 0);
				ToastUtils.showShort("文件不存在！");
				break;
			case -1:
				ToastUtils.setGravity(Gravity.CENTER, 0, 0);
				ToastUtils.showShort("服务器异常！");
				break;
			case -2:
				ToastUtils.setGravity(Gravity.CENTER, 0, 0);
				ToastUtils.showShort("已失效！");
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Double-checked locking: the unsynchronized check avoids the lock once the instance exists,
	 * and the second check stops two racing threads from each building one.
	 */
	public static IMDataControl getInstance() {
		if (instance == null) {
			synchronized (IMDataControl.class) {
				if (instance == null) {
					instance = new IMDataControl();
				}
			}
		}
		return instance;
	}
	/**
	 * The socket must be fetched before registerEvent, because every subscription made there hangs
	 * off socket.eBus.
	 */
	public IMDataControl() {
		socket = SockectClient.getInstance();
		registerEvent();
		initLinsener();
	}

	public DBStorage getDb() {
		return db;
	}

	/**
	 * Logged in means loginState holds 2, the value login sets and that initSocket copies from the
	 * socket status; a missing holder or value counts as not logged in.
	 */
	public boolean isLogined() {
		return MainStore.ins().loginState != null
				&& MainStore.ins().loginState.get() != null
				&& MainStore.ins().loginState.get() == 2;
	}

	/**
	 * Bridges the socket's internal bus to the global EventBus; the subscriptions are never
	 * disposed and stay alive for as long as the singleton does, so calling this twice would
	 * double every event.
	 */
	private void registerEvent() {

		// New-message push: the message is converted to the local model, written to the database
		// according to its operation, and then announced to the UI.
		socket.eBus.toObservable(com.pelronor.uimchat.service.protobuf.Message.UIMMsgNotifyNewData.class).subscribe(
				new Consumer<com.pelronor.uimchat.service.protobuf.Message.UIMMsgNotifyNewData>() {
					@Override
					public void accept(com.pelronor.uimchat.service.protobuf.Message.UIMMsgNotifyNewData msg)
							throws Exception {
						com.pelronor.uimchat.service.model.Message message = TranceferUtil
								.proto2ModelMessage(msg);
						// Status 1 is the value this class gives every message the server has
						// confirmed; 0 is used while sending and 2 after a failed send.
						message.setStatus(1);
						// Before login there is no database, so the push is not stored, but it is
						// still posted below.
						if (db != null) {
							if (message.getOperation() == Contant.MessageOptType.MODIFY) {
								db.messageDao().update(message);
							}else if(message.getOperation() == Contant.MessageOptType.DELETE || message.getOperation() == Contant.MessageOptType.REVERT){
								db.messageDao().delete(message);
							}else{
								// A message whose predecessor id is not stored locally shows that
								// earlier messages were missed, so an offline fetch is started
								// before the new row is inserted.
								if(!TextUtils.isEmpty(message.getPreMsgId()) && db.messageDao().findById(message.getPreMsgId()) == null){
									OfflineManager.getInstance().getOfflineMsg();
								}
								db.messageDao().insert(message);
							}
							
						}
						
						// Event messages such as group changes are applied by interceptEventMsg
						// first; when it returns true (the user left the group) no EventMessage is
						// posted at all.
						if (msg.getMsgType() == BaseDefine.MsgType.MSG_TYPE_EVENT
								&& interceptEventMsg(msg.getMsgData()
										.getEventMsg()))
							return;
						
						// Code 3 is what this class posts whenever an existing message changes,
						// found by its id; code 2 is posted only for a newly arrived message.
						if(message.getOperation() == Contant.MessageOptType.MODIFY){
							EventBus.getDefault().post(new EventDict.EventMessage(3,message.getMsgId(),message));
						}else if(message.getOperation() == Contant.MessageOptType.DELETE || message.getOperation() == Contant.MessageOptType.REVERT){
							EventBus.getDefault().post(new EventDict.EventMessage(3,message.getMsgId(),message));
						}else{
							EventBus.getDefault().post(new EventDict.EventMessage(2,message.getMsgId(),message));
						}
						
					}

		});

		// Kick, session-change, user-info, app-change, badge, custom and RTC notifications are
		// forwarded to EventBus unchanged; their listeners live elsewhere.
		socket.eBus.toObservable(Login.UIMKickUserNotify.class).subscribe(
				new Consumer<Login.UIMKickUserNotify>() {

					@Override
					public void accept(Login.UIMKickUserNotify t)
							throws Exception {
						EventBus.getDefault().post(t);
					}

				});

		socket.eBus.toObservable(Session.ChatSessionChangeNotify.class)
				.subscribe(new Consumer<Session.ChatSessionChangeNotify>() {

					@Override
					public void accept(Session.ChatSessionChangeNotify t)
							throws Exception {
						EventBus.getDefault().post(t);
					}
				});

		socket.eBus.toObservable(OrgBuddy.UIMUserInfoChangedNotify.class)
				.subscribe(new Consumer<OrgBuddy.UIMUserInfoChangedNotify>() {
					@Override
					public void accept(OrgBuddy.UIMUserInfoChangedNotify t)
							throws Exception {
						EventBus.getDefault().post(t);
					}
				});

		// Read receipt: each listed id still present in the database gets unReadStatus 1 and is
		// written back; ids that are not stored are skipped, and the notification is forwarded
		// afterwards either way.
		socket.eBus.toObservable(com.pelronor.uimchat.service.protobuf.Message.UIMMsgReadNotify.class).subscribe(
				new Consumer<com.pelronor.uimchat.service.protobuf.Message.UIMMsgReadNotify>() {

					@Override
					public void accept(com.pelronor.uimchat.service.protobuf.Message.UIMMsgReadNotify t)
							throws Exception {
						com.pelronor.uimchat.service.model.Message m = null;
						for (String readMsgId : t.getMsgIdListList()) {
							m = db.messageDao().findById(readMsgId);
							if (m != null) {
								m.setUnReadStatus(1);
								db.messageDao().insert(m);
							}
						}

						EventBus.getDefault().post(t);
					}

				});

		socket.eBus.toObservable(OOGE.UIMAppChangedNotify.class).subscribe(
				new Consumer<OOGE.UIMAppChangedNotify>() {

					@Override
					public void accept(OOGE.UIMAppChangedNotify t)
							throws Exception {
						EventBus.getDefault().post(t);
					}
				});

		socket.eBus
				.toObservable(OOGE.UpdateOOGEBadgeNumberNotify.class)
				.subscribe(new Consumer<OOGE.UpdateOOGEBadgeNumberNotify>() {

					@Override
					public void accept(OOGE.UpdateOOGEBadgeNumberNotify t)
							throws Exception {
						EventBus.getDefault().post(t);
					}
				});

		socket.eBus.toObservable(com.pelronor.uimchat.service.protobuf.Message.CustomNotify.class).subscribe(
				new Consumer<com.pelronor.uimchat.service.protobuf.Message.CustomNotify>() {
					@Override
					public void accept(com.pelronor.uimchat.service.protobuf.Message.CustomNotify t) throws Exception {
						EventBus.getDefault().post(t);
					}
				});
		
		socket.eBus.toObservable(WebRTC.UIMRTCNotifyRoomInfoChange.class)
				.subscribe(change -> {
					KLog.i("avchat - roomInfoChange  "+change.toString());
					EventBus.getDefault().post(change);
				});

		socket.eBus.toObservable(WebRTC.UIMRTCNotifyNewInitiate.class)
				.subscribe(initiate-> {
					EventBus.getDefault().post(initiate);
				});

	}

	/**
	 * Applies a group event to the in-memory contact store and the group table, keeping the two in
	 * step; it returns true only for the case where the current user removed themself from the
	 * group, and false for every other event type, including unknown ones.
	 */
	private boolean interceptEventMsg(BaseDefine.EventMsg msg) {
		switch (msg.getEventMsgType()) {
		case EVENT_MSG_TYPE_GROUP_CHANGE_MEMBER:
			if (msg.getGroupChangeMember() == null)
				break;
			// When the current user left the group, its session is dropped and the caller
			// suppresses the event message.
			if (isExitGroupBySelf(msg.getGroupChangeMember())) {
				SessionStore.ins().removeSession(
						msg.getGroupChangeMember().getGroupId());
				return true;
			}
			// The store is updated first and the stored row second; a group not yet in the table
			// is only updated in memory.
			ContactStore.ins().updateGroupMember(
					msg.getGroupChangeMember().getGroupId(),
					msg.getGroupChangeMember().getNewOwnerUid(),
					msg.getGroupChangeMember().getCurrentUidListList());

			Group group = db.groupDao().findById(
					msg.getGroupChangeMember().getGroupId());
			if (group != null) {
				group.setMemberList(msg.getGroupChangeMember()
						.getCurrentUidListList());
				// An empty new owner uid leaves the stored owner as it was; the member list is
				// always replaced.
				if (!TextUtils.isEmpty(msg.getGroupChangeMember()
						.getNewOwnerUid())) {
					group.setOwnerUid(msg.getGroupChangeMember()
							.getNewOwnerUid());
				}
				db.groupDao().insert(group);
			}

			break;
		// Announcement and name changes follow the same pattern: update ContactStore, then write
		// the changed field into the stored group if it exists.
		case EVENT_MSG_TYPE_GROUP_CHENGED_ANNOUNCEMENT:
			if (msg.getGroupChangeAnnouncement() == null)
				break;
			ContactStore.ins().updateGroupAnnouncement(
					msg.getGroupChangeAnnouncement().getGroupId(),
					msg.getGroupChangeAnnouncement().getAnnouncement());

			group = db.groupDao().findById(
					msg.getGroupChangeAnnouncement().getGroupId());
			if (group != null) {
				group.setAnnouncement(msg.getGroupChangeAnnouncement()
						.getAnnouncement());
				db.groupDao().insert(group);
			}

			break;

		case EVENT_MSG_TYPE_GROUP_CHENGED_GROUP_NAME:
			if (msg.getGroupChangeName() == null)
				break;
			ContactStore.ins().updateGroupName(
					msg.getGroupChangeName().getGroupId(),
					msg.getGroupChangeName().getGroupName());
			group = db.groupDao().findById(msg.getGroupChangeName().getGroupId());
			if (group != null) {
				group.setGroupName(msg.getGroupChangeName().getGroupName());
				db.groupDao().insert(group);
			}
			break;

		// A dismissed group loses its session, but the method still returns false, so the event
		// message is stored and posted like any other.
		case EVENT_MSG_TYPE_GROUP_HAS_DISMISS:
			if (msg.getGroupDismiss() == null)
				break;
			SessionStore.ins()
					.removeSession(msg.getGroupDismiss().getGroupId());
			break;
		}
		return false;
	}

	/**
	 * True only when the logged-in uid is both the uid that made the change and one of the uids
	 * changed. Example: login uid u1, changedUid u1, list [u3, u1] gives true; changedUid u2 gives
	 * false at once.
	 */
	private boolean isExitGroupBySelf(BaseDefine.EventGrourpChangeMemberMsg msg) {
		if (!TextUtils.equals(MainStore.ins().getLoginUid(),
				msg.getChangedUid()))
			return false;
		for (String uid : msg.getChangeUidListList()) {
			if (TextUtils.equals(MainStore.ins().getLoginUid(),
					msg.getChangedUid())
					&& TextUtils.equals(MainStore.ins().getLoginUid(), uid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * One database file per tag, named tag plus ".db", with login passing the user's uid; an open
	 * database for another tag is closed first, and the same tag reuses the open instance. Only
	 * the 3-to-4 and 4-to-5 migrations are registered.
	 */
	public void openDB(String dbTag) {
		if (db != null && !dbTag.equals(db.getDbTag())) {
			db.close();
			db = null;
		}
		if (db == null) {
			db = Room
					.databaseBuilder(UIMApp.getContext(), DBStorage.class,
							dbTag + ".db")
					.addMigrations(DBStorage.MIGRATION_3_4,DBStorage.MIGRATION_4_5)
					.build();
			db.setDbTag(dbTag);
		}

	}

	/**
	 * Builds "/data" plus the data directory plus the package name plus "/databases"; the result
	 * is cached in DATABASE_PATH after the first call.
	 */
	private String getDatabasePath() {
		if (DATABASE_PATH == null) {
			DATABASE_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/"
					+ UIMApp.getApp().getPackageName() + "/databases";
		}
		return DATABASE_PATH;
	}

	/**
	 * Copies a database bundled in assets into the databases folder, only if the target file does
	 * not yet exist; on an IOException the partly written file is deleted so a later call can try
	 * again.
	 */
	private void cpAssertDbToDataBase(Context context, String dbAssertName,
			String dbName) {
		String dbPath = getDBPath(dbName);
		File dbdir = new File(getDatabasePath());
		if (!dbdir.exists()) {
			dbdir.mkdir();
		}
		File dbFile = new File(dbPath);
		if (!dbFile.exists()) {
			InputStream is = null;
			try {
				is = context.getResources().getAssets().open(dbAssertName);
				FileOutputStream fos = new FileOutputStream(dbPath);
				byte[] buffer = new byte[2048];
				int count = 0;
				// read returns -1 at end of stream, which ends the copy; the buffer is 2048 bytes.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
				fos.close();
				is.close();
			} catch (IOException e) {
				File file = new File(dbPath);
				file.delete();
			}
		}
	}

	private String getDBPath(String dbName) {
		return getDatabasePath() + "/" + dbName;
	}

	private boolean isExistDB(String dbName) {
		File file = new File(getDBPath(dbName));
		if (file.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns false both when the file does not exist and when deleting it fails.
	 */
	private boolean deleteDBPath(String dbName) {
		File file = new File(getDBPath(dbName));
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}

	// ==============DB===============================
	
	public Observable<User> findUserById(final String uid){
		// Looks the id up as a userId first and, failing that, as a uid; when neither matches the
		// observable completes without emitting. The query runs on the subscriber's scheduler, and
		// openDB does not allow main-thread queries, so subscribe off the main thread.
		return Observable.create(em->{
			User u = db.userDao().findByUserId(uid);
			if(u == null){
				u = db.userDao().findByName(uid);
			}
			if(u != null){
				em.onNext(u);
			}
			em.onComplete();
		});
	}

	public Observable<User> findUserByUserID(String userId){
		return Observable.create(em->{
			com.pelronor.uimchat.service.model.User u = db.userDao().findByUserId(userId);
			if(u != null){
				em.onNext(u);
			}
			em.onComplete();
		});
	}
	
	public Observable<User> findUserByUid(String uid){
		return Observable.create(em->{
			com.pelronor.uimchat.service.model.User u = db.userDao().findByName(uid);
			if(u != null){
				em.onNext(u);
			}
			em.onComplete();
		});
	} 
	
	/**
	 * Emits true when a file row was found and removed from both the table and FileStore.fileMaps,
	 * false when no row matched; the downloaded file on disk is not touched here.
	 */
	public Observable<Boolean> deleteFile(String fileId){
		return Observable.create(em->{
			com.pelronor.uimchat.service.model.File f = db.fileDao().findByName(fileId);
			if(f != null){
				db.fileDao().delete(f);
				FileStore.ins().fileMaps.remove(fileId);
			}
			em.onNext(f != null);
			em.onComplete();
		});
	}
	
	public Observable<Boolean> sendRecall(String msgId,com.pelronor.uimchat.service.model.Message message,int sessionType){
		return HttpClient.sendRecall(msgId, message, sessionType);
	}

	/**
	 * Only a room whose status is DISMISS maps to false; every other status, known or not, maps to
	 * true.
	 */
	public Observable<Boolean> validateRoom(String roomId){
		return HttpClient.validateRoom(roomId).map(new Function<Integer, Boolean>() {
			@Override
			public Boolean apply(Integer status) throws Exception {
				if(status == BaseDefine.RTCRoomStatus.RTC_ROOM_STATUS_DISMISS.getNumber()){
					return false;
				}
				return true;
			}
		});
	}
	
	public Observable<Boolean> setChatSessionTop(String to,int sessionType){
		return HttpClient.setChatSessionTop(to, sessionType);
	}
	
	// ===============LOGIN==================
	public Observable<Login.UIMLoginRsp> login(String username, String pw, String deviceToken) {
		// Without a network connection the call fails at once with NetworkException and no request
		// is made.
		if (!NetworkUtils.isConnected()) {
			return Observable.error(new NetworkException());
		}
		// Password login: phone number, SMS code and login token are sent empty.
		Login.UIMLoginReq req = Login.UIMLoginReq.newBuilder().setClientType(BaseDefine.ClientType.CLIENT_TYPE_ANDROID).setUid(username).setPassword(pw).setPhoneNumber("").setMsgCode("").setDeviceId(deviceToken).setLoginToken("").setLoginType(BaseDefine.LoginType.LOGIN_TYPE_PASSWORD).build();
		return HttpClient.getInstance().loginAction(req).map(rsp -> {
			// Any result code other than NONE is turned into an exception by the socket helper and
			// reaches the subscriber through onError; none of the state below is touched then.
			if (rsp.getResultCode() != BaseDefine.ResultType.RESULT_TYPE_NONE) {
				throw socket.exceptionLoginRsp(rsp);
			}
			// Socket flags and login state are set before the database opens; loginState 2 is what
			// isLogined checks.
			socket.setLoginOutWithDisconnect(false);
			socket.setLoginUid(rsp.getUserInfo().getUid());
			MainStore.ins().loginStatus.set(true);
			MainStore.ins().loginState.set(2);
			MainStore.ins().setIMToken(rsp.getTokenName(), rsp.getToken());
			User user = TranceferUtil.proto2ModelUser(rsp.getUserInfo());
			// The per-user database must be opened here, before the user upsert below and before
			// any sync that reads db.
			openDB(user.getUid());
			MainStore.ins().setLoginUser(user);
			MainStore.ins().getPushStatus();
			// The credentials, including the password, and the token are stored for auto-login.
			AutoLogin autoLogin = SPStorage.getInstance().getAutoLogin();
			autoLogin.setUserName(username);
			autoLogin.setPw(pw);
			autoLogin.setRememberPass(true);
			autoLogin.setAutoLogin(true);
			autoLogin.setTokenName(rsp.getTokenName());
			autoLogin.setToken(rsp.getToken());
			SPStorage.getInstance().saveAutoLogin(autoLogin);
			// Upsert of the logged-in user; any failure is only printed so the login itself still
			// succeeds.
			try {
				if (db.userDao().findByName(user.getUid()) != null) {
					db.userDao().updateUser(user);
				} else {
					db.userDao().insert(user);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			// resetIMToken stores the token again in MainStore and also persists it in SPStorage.
			resetIMToken(rsp);
			clearHistoryCache();
			return rsp;
		});
	}
	
	private void clearHistoryCache(){
		// Fire-and-forget on the io scheduler; errors are dropped so they cannot affect login.
		HttpClient.delOutLineMsg().compose(RxUtils.schedulersObs2Io()).compose(RxUtils.loseError()).subscribe();
	}

	/**
	 * Emits the token key and value held in MainStore at subscription time, not at call time.
	 */
	public Observable<TokenInfo> getToken() {
		return Observable.create(new ObservableOnSubscribe<TokenInfo>() {
			@Override
			public void subscribe(ObservableEmitter<TokenInfo> e) throws Exception {
				e.onNext(new TokenInfo(MainStore.ins().bTokenKey.get(), MainStore.ins().getBTokenValue()));
				e.onComplete();
			}
		});
	}

	public Observable<Boolean> relogin() {
		return socket.reloginAction();
	}

	public Observable<Other.UIMDeviceTokenRep> pushToken(String token, String deviceID) {
		// The first argument goes into the request's uid field and the second into its deviceToken
		// field.
		Other.UIMDeviceToken request = Other.UIMDeviceToken.newBuilder().setUid(token)
				.setClientType(BaseDefine.ClientType.CLIENT_TYPE_ANDROID)
				.setDeviceToken(deviceID).build();

		return socket.pushAction(request);
	}




	/**
	 * On a successful logout response the saved password and auto-login flag are cleared, then the
	 * four stores are cleared and the socket disconnected on the main thread; if the logout call
	 * fails, none of this cleanup runs.
	 */
	public Observable<Login.UIMLogoutRsp> logout() {
		return socket.loginOutAction().map(new Function<Login.UIMLogoutRsp, Login.UIMLogoutRsp>() {
			@Override
			public Login.UIMLogoutRsp apply(Login.UIMLogoutRsp logoutRsp) throws Exception {
				SPStorage.getInstance().savePwd(null);
				SPStorage.getInstance().saveIsAutoLogin(false);
				return logoutRsp;
			}
		}).doOnNext(new Consumer<Login.UIMLogoutRsp>() {
			@Override
			public void accept(Login.UIMLogoutRsp uimLogoutRsp) throws Exception {
				// Posted to the main handler so the stores, which the UI reads, are cleared on the
				// main thread.
				UIMApp.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						ContactStore.ins().clear();
						MainStore.ins().clear();
						SessionStore.ins().clear();
						FileStore.ins().clear();
						socket.disConnect();
					}
				});
			}
		});
	}

	public Login.UIMLoginReq getAutoLoginReq() {
		return SPStorage.getInstance().getLonginReq();
	}

	public String getLoginToken() {
		return SPStorage.getInstance().getLoginToken();
	}

	public AutoLogin getAutoLogin() {
		return SPStorage.getInstance().getAutoLogin();
	}

	public void saveAutoLogin(AutoLogin autoLogin) {
		SPStorage.getInstance().saveAutoLogin(autoLogin);
	}

	public String getUserNmae() {
		return SPStorage.getInstance().getUserName();
	}

	public String getPwd() {
		return SPStorage.getInstance().getPwd();
	}

	public boolean getIsMeeting() {
		return SPStorage.getInstance().getIsMeeting();
	}

	public String getPhoneNum() {
		return SPStorage.getInstance().getPhoneNum();
	}
	
    /**
     * Synchronous query; must be called off the main thread.
     */
    public List<com.pelronor.uimchat.service.model.File> getFileList(){
    	return db.fileDao().getAll();
    }

	// ======================USER=================================


	public Observable<List<User>> rebuildUserList(){
		// User sync, version type 2 (departments use 1 and groups 3): the stored version decides
		// what the server sends, and the response either rewrites or patches the user and
		// department-user tables.
		return getVersion(2)
				.flatMap(new Function<DataVersion, ObservableSource<OrgBuddy.UIMAllUserRsp>>() {
					@Override
					public ObservableSource<OrgBuddy.UIMAllUserRsp> apply(DataVersion dvr) throws Exception {
						KLog.i("～～～～～处理人员");
						// Kept for the return choice at the end of the map step.
						currentVerson = dvr.getVersion();
						return HttpClient.getInstance().getAllUser(dvr.getDataVersion(), dvr.getVersion());
					}
				})
				.onErrorReturn(new Function<Throwable, OrgBuddy.UIMAllUserRsp>() {
					@Override
					public OrgBuddy.UIMAllUserRsp apply(Throwable throwable) throws Exception {

						return OrgBuddy.UIMAllUserRsp.newBuilder().setResultCode(
								BaseDefine.ResultType.RESULT_TYPE_FILED)
								.setResultString("")
								.setUid(MainStore.ins().getLoginUid())
								.build();
					}
				}).map(new Function<OrgBuddy.UIMAllUserRsp, List<User>>() {
					@Override
					public List<User> apply(OrgBuddy.UIMAllUserRsp rsp) throws Exception {
						OrgBuddy.UIMAllUserRsp rps = rsp;
						if(rps == null){
							return db.userDao().getAll();
						}
						// On a failed result the stored table is returned unchanged and no version
						// is saved.
						if (rps.getResultCode() != BaseDefine.ResultType.RESULT_TYPE_NONE) {
							return db.userDao().getAll();
						}

						KLog.i("～～～～～处理人员开始");
						int thisDataVersion = getVersionSync(2).getDataVersion();
						boolean isNeedAdd = false;
						// A changed data version means a full reload: every user and department
						// link is wiped and the response is inserted from scratch.
						if (thisDataVersion != rps.getDataVersion()){
							isNeedAdd = true;
							if(db != null){
								db.userDao().deleteAll();
								db.departUserDao().deleteAll();
							}
						}
						
						long updateTime = rps.getLatestUpdateTime();
						List<User> userList = new ArrayList<>();
						List<DepartToUser> departToUserList = new ArrayList<>();
						if(rps.getUserListCount() > 0){
							for(int i = 0;i<rps.getUserListCount();i++){
								BaseDefine.UserInfo userInfo = rps.getUserList(i);
								User user = TranceferUtil.proto2ModelUser(userInfo);
								userList.add(user);
								
								// In an incremental update only this user's old department links
								// are removed, so a user who moved departments keeps no stale
								// links.
								if(!isNeedAdd){
									db.departUserDao().deleteByUid(user.getUid());
								}
								
								// One link row per department id of the user.
								List<DepartToUser> departToUsers = setDepartToUser(userInfo);
								departToUserList.addAll(departToUsers);
							}

							User[] usersArray = new User[userList.size()];
									
							db.userDao().insert(userList.toArray(usersArray));
							
							DepartToUser[] departToUserArray = new DepartToUser[departToUserList.size()];
							db.departUserDao().insert(departToUserList.toArray(departToUserArray));
						}
						
						if(rps != null){
							// Saving the response's update time and data version makes the next
							// sync request only later changes.
							db.versionDao().saveVersion(new DataVersion(2,updateTime,rps.getDataVersion()));
						}

						// Example: on the first sync the stored time is 0, so currentVerson is 0
						// and only the received users are returned; on a later incremental sync
						// with a non-zero update time the response holds only changed users, so
						// the whole table is returned.
						if(updateTime != 0&& currentVerson != 0){
							return db.userDao().getAll();
						}

						return userList;
					}
				});
	}

	/**
	 * Builds one row per department id of the user: a user in 3 departments gives 3 rows, one in
	 * none gives an empty list.
	 */
	public List<DepartToUser> setDepartToUser(BaseDefine.UserInfo user){
		List<DepartToUser> departToUserList = new ArrayList<>();
		for(String departid : user.getDeptIdList()){
			DepartToUser departToUser = new DepartToUser();
			
			departToUser.setDeptId(departid);
			departToUser.setUid(user.getUid());
			departToUserList.add(departToUser);
		}
		return departToUserList;
	}

	/**
	 * Errors with RXDataNullException only when the DAO returns null; an empty list is passed on
	 * as it is.
	 */
	public Observable<List<User>> getUserListByParentDeptId(String departId){
		return Observable.create(new ObservableOnSubscribe<List<User>>() {
			@Override
			public void subscribe(ObservableEmitter<List<User>> e) throws Exception {
				List<User> usres = getDb().userDao().findByDepartId(departId);
				if(usres == null ){
					e.onError(new RXDataNullException());
					return;
				}
				e.onNext(usres);
				e.onComplete();
			}
		});
	}

	// ======================DEPART=================================
	private Observable<DataVersion> getVersion(final int versionType) {
		// subscribeOn io moves this read off the main thread, and the sync steps chained after it
		// run there too.
		return Observable.create(new ObservableOnSubscribe<DataVersion>() {
			@Override
			public void subscribe(ObservableEmitter<DataVersion> e) throws Exception {
				DataVersion thisVersion = getVersionSync(versionType);
				e.onNext(thisVersion);
				e.onComplete();
			}
		}).subscribeOn(Schedulers.io());
	}

	/**
	 * A missing record becomes version 0 and data version 0, which the sync methods and isInitData
	 * read as never synced.
	 */
	private DataVersion getVersionSync(final int versionType) {
		DataVersion thisVersion = db.versionDao().findVersion(versionType);
		if (thisVersion == null) {
			thisVersion = new DataVersion(versionType, 0, 0);
		}
		return thisVersion;
	}
	
	/**
	 * Uses the cached list whenever it has entries; otherwise runs a full department sync.
	 */
	public Observable<List<Depart>> getDepartListNoFirst(){
		if(firstdepartList != null && firstdepartList.size() > 0){
			return Observable.just(firstdepartList);
		}else{
			return getDepartList();
		}
	}

	public Observable<List<IDataNode>> getRootDeptAndUser(){
		// If the root department id cannot be fetched, the id "0" is used instead, so the tree is
		// built from whatever departments are stored under that parent.
		return HttpClient.getInstance().getRootDeptId().onErrorReturn(new Function<Throwable, String>() {
			@Override
			public String apply(Throwable throwable) throws Exception {
				return "0";
			}
		}).flatMap(new Function<String, ObservableSource<List<IDataNode>>>() {
			@Override
			public ObservableSource<List<IDataNode>> apply(String departId) throws Exception {
				return getDeptAndUser(departId);
			}
		});
	}

	/**
	 * Direct children of one department: its child departments from the table and its users,
	 * resolved through getUserListByDepartId; users come first in the emitted list and the
	 * departments are appended after them.
	 */
	public Observable<List<IDataNode>> getDeptAndUser(String departId){
		return Observable.create(new ObservableOnSubscribe<List<IDataNode>>() {
			@Override
			public void subscribe(ObservableEmitter<List<IDataNode>> e) throws Exception {
				List<Depart> departList = getDb().departDao().findByParentDepartId(departId);
				List<IDataNode> deptDataNodes = new ArrayList<>();
				if(departList != null && departList.size() > 0){
					deptDataNodes.addAll(departList);
				}
				e.onNext(deptDataNodes);
				e.onComplete();
			}
		}).flatMap(new Function<List<IDataNode>, ObservableSource<List<IDataNode>>>() {
			@Override
			public ObservableSource<List<IDataNode>> apply(List<IDataNode> deptDataNodes) throws Exception {
				return getUserListByDepartId(departId).map(new Function<List<IDataNode>, List<IDataNode>>() {
					@Override
					public List<IDataNode> apply(List<IDataNode> userNodes) throws Exception {
						// The user list is the one that gets returned, so department nodes land
						// after all user nodes.
						userNodes.addAll(deptDataNodes);
						return userNodes;
					}
				});
			}
		});
	}

	/**
	 * Whole subtree: the department itself, every descendant department, then the users of all of
	 * them; an unknown id gives an empty list.
	 */
	public Observable<List<IDataNode>> getDeptAndUserAndChild(String deptId){
		return Observable.create(new ObservableOnSubscribe<List<IDataNode>>() {
			
			@Override
			public void subscribe(ObservableEmitter<List<IDataNode>> e) throws Exception {
				List<Depart> departList = new ArrayList<>();
				List<IDataNode> deptDataNodes = new ArrayList<>();
				Depart dept = db.departDao().findByDepartId(deptId);
				if(dept != null){
					departList.add(dept);
					// findDepartAndChild appends to the list already holding the root, so the root
					// stays first.
					departList = findDepartAndChild(departList,deptId);
					if(departList != null && departList.size() > 0){
						deptDataNodes.addAll(departList);
					}
					
				}
				e.onNext(deptDataNodes);
				e.onComplete();
				
			}
		}).flatMap(new Function<List<IDataNode>, ObservableSource<List<IDataNode>>>() {
			@Override
			public ObservableSource<List<IDataNode>> apply(List<IDataNode> deptDataNodes) throws Exception {
				// Every node here is a department, so these ids are department ids.
				String[] departIds = new String[deptDataNodes.size()];
				for(int i = 0;i<deptDataNodes.size();i++){
					departIds[i] = deptDataNodes.get(i).getId();
				}
				
				return getUserListByDepartId(departIds).flatMap(new Function<List<IDataNode>, ObservableSource<List<IDataNode>>>() {
					@Override
					public ObservableSource<List<IDataNode>> apply(List<IDataNode> userNodes) throws Exception {
						deptDataNodes.addAll(userNodes);
						return Observable.just(deptDataNodes);
					}
				});
			}
		});
	}
	
	/**
	 * Collects the uids of each given department and resolves them with getUserInfoList, which
	 * fetches from the server any uid not stored locally; no de-duplication is done, so a uid
	 * listed under two of the given departments is resolved and returned twice.
	 */
	private Observable<List<IDataNode>> getUserListByDepartId(String ...departId){
		return Observable.create(new ObservableOnSubscribe<List<String>>() {
			@Override
			public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
				List<String> uids = new ArrayList<String>();
				if(departId != null && departId.length > 0){
					for(String str : departId){
						uids.addAll(db.userDao().findUidsByDepartId(str));
					}
					
				}
				e.onNext(uids);
				e.onComplete();
			}
			
		}).flatMap(new Function<List<String>, ObservableSource<List<User>>>() {
			@Override
			public ObservableSource<List<User>> apply(List<String> uids) throws Exception {
				return getUserInfoList(uids);
			}
		}).map(new Function<List<User>, List<IDataNode>>() {
			@Override
			public List<IDataNode> apply(List<User> userList) throws Exception {
				List<IDataNode> datas = new ArrayList<IDataNode>();
				for(User u : userList){
					datas.add(u);
				}
				return datas;
			}
		});
	}

	/**
	 * Appends all direct children of deptId, then recurses into each child in turn. Example: A has
	 * children B and C, and B has D; starting from [A] gives [A, B, C, D]. The same list is
	 * mutated and returned.
	 */
	private List<Depart> findDepartAndChild(List<Depart> departList, String deptId){
		if(departList == null){
			departList = new ArrayList<Depart>();
		}
		List<Depart> dpList = getDb().departDao().findByParentDepartId(deptId);
		if(dpList == null){
			return departList;
		}
		departList.addAll(dpList);
		for(Depart dt:dpList){
			findDepartAndChild(departList, dt.getId());
		}
		return departList;
	}

	// 返回最下级到上层的顺序列表
	public Observable<List<Depart>> getParentDepartByDepartId(String departId){
		return Observable.create(new ObservableOnSubscribe<List<Depart>>() {
			@Override
			public void subscribe(ObservableEmitter<List<Depart>> e) throws Exception {
				List<Depart> lists = new ArrayList<Depart>();
				lists = addParentDepart(departId, lists);
				if(lists == null){
					e.onError(new RXDataNullException());
					return;
				}
				e.onNext(lists);
				e.onComplete();
			}
		});
	}
	
	/**
	 * Walks parent ids upward, adding each parent found; the starting department itself is not
	 * included. Example: D under B under A gives [B, A]. It stops at a missing department or an
	 * empty parent id.
	 */
	private List<Depart> addParentDepart(String departId, List<Depart> lists){
		Depart d = getDb().departDao().findByDepartId(departId);
		if(d == null)return lists;
		if(TextUtils.isEmpty(d.getParentDeptId())) return lists;
		
		Depart pd = getDb().departDao().findByDepartId(d.getParentDeptId());
		if(pd == null){
			return lists;
		}
		lists.add(pd);
		addParentDepart(pd.getDeptId(), lists);
		
		return lists;
	}
	
	/**
	 * Plain lookup; RXDataNullException when the id is unknown.
	 */
	public Observable<Depart> getDpByDepartId(String departId){
		return Observable.create(new ObservableOnSubscribe<Depart>() {
			@Override
			public void subscribe(ObservableEmitter<Depart> e) throws Exception {
				Depart d = getDb().departDao().findByDepartId(departId);
				if(d == null ){
					e.onError(new RXDataNullException());
					return;
				}
				e.onNext(d);
				e.onComplete();
			}
		});
	}
	
	/**
	 * Like getDpByDepartId, but the department also gets the ids of its child departments and of
	 * its users filled in before it is emitted.
	 */
	public Observable<Depart> getDepartByDepartId(String departId){
		return Observable.create(new ObservableOnSubscribe<Depart>() {
			@Override
			public void subscribe(ObservableEmitter<Depart> e) throws Exception {
				Depart d = getDb().departDao().findByDepartId(departId);
				if(d != null ){
					List<String> childDeptIds = getDb().departDao().findDepatIdsByParentDepartId(departId);
					List<String> childUserids = getDb().userDao().findUidsByDepartId(departId);
					d.setChildUserIds(childUserids);
					d.setChildDepartIds(childDeptIds);
				}
				if(d == null ){
					e.onError(new RXDataNullException());
					return;
				}
				e.onNext(d);
				e.onComplete();
			}
		});
	}
	
	public Observable<List<Depart>> getDepartByParentDepartId(String departParentId){
		return Observable.create(new ObservableOnSubscribe<List<Depart>>() {
			@Override
			public void subscribe(ObservableEmitter<List<Depart>> e) throws Exception {
				List<Depart> d = getDb().departDao().findByParentDepartId(departParentId);

				if(d == null ){
					e.onError(new RXDataNullException());
					return;
				}
				e.onNext(d);
				e.onComplete();
			}
		});
	}
	
	public Observable<List<Depart>> getDepartList(){
		// Department sync, version type 1; besides rewriting the table it sets MainStore.initLogin
		// and fills ContactStore.departMaps when that map is empty.
		return getVersion(1)
				.flatMap(new Function<DataVersion, ObservableSource<OrgBuddy.UIMDepartmentRsp>>() {
					@Override
					public ObservableSource<OrgBuddy.UIMDepartmentRsp> apply(DataVersion dataVersion) throws Exception {
						KLog.i("～～～～～处理部门");
						return HttpClient.getInstance().getAllDept(dataVersion.getDataVersion(),dataVersion.getVersion());
					}
				}).onErrorReturn(new Function<Throwable, OrgBuddy.UIMDepartmentRsp>() {
					@Override
					public OrgBuddy.UIMDepartmentRsp apply(Throwable throwable) throws Exception {
						return OrgBuddy.UIMDepartmentRsp.newBuilder().setResultCode(
								BaseDefine.ResultType.RESULT_TYPE_FILED)
								.setResultString("")
								.setUid(MainStore.ins().getLoginUid())
								.build();
					}
				}).map(new Function<OrgBuddy.UIMDepartmentRsp, List<Depart>>() {
					@Override
					public List<Depart> apply(OrgBuddy.UIMDepartmentRsp rps) throws Exception {
						OrgBuddy.UIMDepartmentRsp rsp = rps;
						if (rsp == null || rsp.getResultCode() != BaseDefine.ResultType.RESULT_TYPE_NONE) {
							// The fallback still goes through getDepartList(List, Boolean), so an
							// empty departMaps is filled from the table.
							return getDepartList(db.departDao().getAll(),false);
						}
						KLog.i("～～～～～处理部门开始");
						DataVersion thisVersion = getVersionSync(1);
						if(thisVersion != null){
							// A changed data version wipes the department table before the
							// response is inserted.
							if(thisVersion.getDataVersion() != rsp.getDataVersion()){
								if(db != null){
									db.departDao().deleteAll();
								}
							}
						}

						// initLogin is true for a first sync (stored version 0) or a data-version
						// change, that is for a full reload; getBaseData resets it before it
						// subscribes.
						if(thisVersion.getVersion() == 0 || thisVersion.getDataVersion() != rsp.getDataVersion()){
							MainStore.ins().initLogin.set(true);
						}else{
							MainStore.ins().initLogin.set(false);
						}
						
						long updateTime = rsp.getLatestUpdateTime();
						List<Depart> departs = new ArrayList<>();
						int departCount = rsp.getDeptListCount();
						if (departCount > 0) {
							List<Depart> departListTmp = new ArrayList<Depart>();
							for (BaseDefine.DepartInfo dept : rsp.getDeptListList()) {
								Depart depart = TranceferUtil.proto2ModelDepart(dept);
								// departs only collects departments when the response's update
								// time is 0; it is the list returned on a full reload below.
								if(updateTime == 0){
									departs.add(depart);
								}
								departListTmp.add(depart);
							}
							Depart[] departsArray = new Depart[departListTmp.size()];
							// Passing the list through getDepartList fills departMaps when it is
							// empty; every received department is inserted, whatever its operation
							// value.
							List<Depart> departList = getDepartList(departListTmp,true);
							db.departDao().insert(departList.toArray(departsArray));
						}
						
						if(rsp != null){
							db.versionDao().saveVersion(new DataVersion(1,updateTime,rsp.getDataVersion()));
						}
						KLog.i("～～～～～部门数据处理完成");
						// Example: stored version 0 makes isInitData true, so departs is returned;
						// stored version 123 with an unchanged data version returns the whole
						// table instead.
						if(isInitData(thisVersion.getDataVersion(),thisVersion.getVersion(),rsp.getDataVersion(),rsp.getLatestUpdateTime())){
							return departs;
						}else{
							return getDepartList(db.departDao().getAll(),false);
						}
						
					}
				});
	}
	
	/**
	 * An empty list stands in for a null DAO result.
	 */
	public Observable<List<Depart>> getUserParentDepartList(String uid){
		return Observable.create(new ObservableOnSubscribe<List<Depart>>() {
			@Override
			public void subscribe(ObservableEmitter<List<Depart>> e) throws Exception {
				List<Depart> departs = getDb().departDao().findDepartByUserId(uid);
				e.onNext(departs == null?new ArrayList<Depart>():departs);
				e.onComplete();
			}
			
		});
	}

	/**
	 * Only the department id is set; the uid stays unset.
	 */
	public DepartToUser getDepartToUserFromDepart(BaseDefine.DepartInfo dept){
    	DepartToUser departToUser = new DepartToUser();
		departToUser.setDeptId(dept.getDeptId());
    	return departToUser;
    }
	
	/**
	 * Fills ContactStore.departMaps only when it is empty; if it already has entries the input is
	 * returned untouched and firstdepartList is not changed.
	 */
	public List<Depart> getDepartList(List<Depart> departs,Boolean addOrUpdate){
		if(ContactStore.ins().departMaps != null && ContactStore.ins().departMaps.size()>0){
			return departs;
		}
		new DeptTreeBuildUtils();
		
		KLog.i("～～～～～处理部门map");
		for(Depart depart : departs){
			// Departments whose operation is 0 are left out of the map, though they are still
			// returned and, from getDepartList, still stored.
			if(depart.getOperation() != 0){
				ContactStore.ins().departMaps.put(depart.getDeptId(), depart);
			}
		}
		KLog.i("～～～～～处理部门map完成");
		firstdepartList = departs;
		return departs;
	}
	
	// ================Group==============

	public Observable<List<Group>> getGroupList(){
		// Group sync, version type 3, over the socket; only the stored update time is sent. Unlike
		// the user and department syncs there is no onErrorReturn, so a socket error fails this
		// observable and any zip built on it.
		return getVersion(3)
				.flatMap(new Function<DataVersion, ObservableSource<com.pelronor.uimchat.service.protobuf.Group.UIMGroupListRsp>>() {
					@Override
					public ObservableSource<com.pelronor.uimchat.service.protobuf.Group.UIMGroupListRsp> apply(DataVersion dataVersion) throws Exception {
						KLog.i("～～～～～处理群---"+dataVersion);
						return socket.getGroupListAaction(dataVersion.getVersion());
					}
				})
				.map(new Function<com.pelronor.uimchat.service.protobuf.Group.UIMGroupListRsp, List<Group>>() {
					@Override
					public List<Group> apply(com.pelronor.uimchat.service.protobuf.Group.UIMGroupListRsp rsp) throws Exception {
						if (rsp.getResultCode() != BaseDefine.ResultType.RESULT_TYPE_NONE) {
							// A failed result returns the stored groups, filling groupMaps if it
							// is empty.
							return getGroupList(db.groupDao().getAll());
						}
	
						long updateTime = rsp.getLatestUpdateTime();
						List<Group> groups = new ArrayList<>();
						if (rsp.getGroupListCount() > 0) {
							Group[] groupArray = new Group[rsp.getGroupListCount()];
							for (int i = 0; i < rsp.getGroupListCount(); i++) {
								Group group = TranceferUtil
										.proto2ModelGroup(rsp.getGroupList(i));
								if(updateTime == 0){
									groups.add(group);
								}
								KLog.i("～～～～～getGroupList处理--"+group.toString());
	
								// Upsert: existing ids are updated and new ones inserted.
								if (group != null && !TextUtils.isEmpty(group.getGroupId())
										&& db.groupDao().findById(group.getGroupId()) != null) {
									db.groupDao().updateGroup(group);
								} else {
									db.groupDao().insert(group);
								}
							}
						}
	
						// The version is saved only for a non-zero update time, with data version
						// 0; a response with time 0 leaves the stored time as it was.
						if (updateTime > 0) {
							db.versionDao().saveVersion(
									new DataVersion(3,
											updateTime,0));
						}
						KLog.i("～～～～～群数据处理完成--"+ db.groupDao().getAll().size()+"-------版本号："+rsp.getLatestUpdateTime());
						// Built even when the received list is returned, so groupMaps is filled
						// from the table on the first sync.
						List<Group> glist = getGroupList(db.groupDao().getAll());
						if(updateTime == 0){
							return groups;
						}else{
							return glist;
						}
					}
				});
	}
	
	/**
	 * Fills ContactStore.groupMaps keyed by group id, only when the map is empty; otherwise the
	 * list is returned without touching the map.
	 */
	public List<Group> getGroupList(List<Group> groups){
		if(ContactStore.ins().groupMaps != null && ContactStore.ins().groupMaps.size()>0){
			return groups;
		}
		for (Group group : groups) {
			ContactStore.ins().groupMaps.put(group.getGroupId(),
					group);
		}
		KLog.i("～～～～～groupMaps群数据处理完成--"+ContactStore.ins().groupMaps.size());
		return groups;
	}

	// ===================Session===============

	public Observable<List<com.pelronor.uimchat.service.model.Session>> getSessionList() {
		// Recent sessions from the server: local stick and sortTime settings are kept, sessions
		// the server flags as deleted are dropped, and the rest are written to the table. A failed
		// result gives an empty list and writes nothing.
		return socket.getRecentSessionAction().map(rsp->{
			List<com.pelronor.uimchat.service.model.Session> sessionList = new ArrayList<com.pelronor.uimchat.service.model.Session>();
			if (rsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE) {
				for (BaseDefine.SessionInfo info : rsp.getSessionListList()) {
					com.pelronor.uimchat.service.model.Session s = TranceferUtil.proto2ModelSession(info);
					com.pelronor.uimchat.service.model.Session t = null;
					// A failing lookup is logged and treated as no local row, so the session keeps
					// the server's values.
					try {
						t = db.sessionDao().findById(s.getSessionId());
					} catch (Exception e) {
						KLog.e(e);
					}
	
					if (t != null) {
						s.setStick(t.isStick());
						s.setSortTime(t.getSortTime());
					}
	
					if (!s.isSessionHasDel()) {
						sessionList.add(s);
					}
				}
			}
	
			com.pelronor.uimchat.service.model.Session[] sessionArray = new com.pelronor.uimchat.service.model.Session[sessionList.size()];
			db.sessionDao().insert(sessionList.toArray(sessionArray));
			KLog.i("处理getSessionList-----"+sessionList.size());
			return sessionList;
		});
	}
	
//	=========================get data==============================
	
	
	public Observable<Boolean> getBaseDaLogin(){
		// Login-time data: groups and departments are synced together, then every stored file
		// record is loaded into FileStore.
		return Observable.zip(getGroupList(), getDepartList(), new BiFunction<List<Group>, List<Depart>, Boolean>() {

			@Override
			public Boolean apply(List<Group> t1, List<Depart> t2)
					throws Exception {
				KLog.i("～～～～～处理数据login base");
				List<com.pelronor.uimchat.service.model.File> files = getFileList();
				if(files != null && files.size() >0){
					for(com.pelronor.uimchat.service.model.File file : files){
						FileStore.ins().fileMaps.put(file.getFileId(), file);
						// 5 is the transfer status downloadIMFile sets on a finished download, so
						// stored files are shown as already downloaded.
						FileStore.ins().fileDownStatus.put(file.getFileId(), 5);
					}
				}
				KLog.i("～～～～～处理login数据");
				return true;
			}
		});
	}
	
	public Observable<Boolean> getBaseData(){
		// All three observables are only built here; the requests start when the zip is
		// subscribed.
		Observable<List<User>>  observable = rebuildUserList();
		Observable<List<Group>> observable2 = getGroupList();
		Observable<List<Depart>> observable3 = getDepartList();

		// The reset happens at call time, before the zip subscribes, so whatever getDepartList
		// sets later during the sync is what remains.
		if(MainStore.ins().initLogin.get()){
			MainStore.ins().initLogin.set(false);
		}
		
		return Observable.zip(observable, observable2, observable3, new Function3<List<User>, List<Group>, List<Depart>, Boolean>() {
			@Override
			public Boolean apply(List<User> t1, List<Group> t2, List<Depart> t3) throws Exception {
				new DeptTreeBuildUtils();
				for(User user : t1){
					// Users whose operation is 0 are kept out of userMaps.
					if(user.getOperation() != 0){
						ContactStore.ins().userMaps.put(user.getUid(), user);
					}
				}
				return true;
			}
		});
	}
	
	public Observable<Boolean> initData(){
		// Startup chain: base data, then the app list (only its side effects on ContactStore
		// matter, the map is thrown away), then the session list, which is handed to SessionStore.
		return getBaseData().flatMap(new Function<Boolean, ObservableSource<Boolean>>() {

			@Override
			public ObservableSource<Boolean> apply(Boolean arg0) throws Exception {
				return getInstance().getOOGEMap().map(new Function<Map<String,List>, Boolean>() {
					@Override
					public Boolean apply(Map<String, List> t1)
							throws Exception {
						return true;
					}
				});
			}
		}).flatMap(new Function<Boolean, ObservableSource<List<com.pelronor.uimchat.service.model.Session>>>() {
			@Override
			public ObservableSource<List<com.pelronor.uimchat.service.model.Session>> apply(Boolean arg0) throws Exception {
				KLog.i("～～～～～处理getOOGEMap1---"+SessionStore.ins().sessionList.size());
				return getSessionList();
			}
		}).map(new Function<List<com.pelronor.uimchat.service.model.Session>, Boolean>() {
			@Override
			public Boolean apply(List<com.pelronor.uimchat.service.model.Session> sessionList) throws Exception {
				KLog.i("～～～～～处理getOOGEMa2---"+String.valueOf(sessionList));
				if(sessionList == null) return true;
				// A separate subscription: the chain emits true before SessionStore has finished
				// adding, and InitDataEvent is posted only when it has.
				SessionStore.ins().addSessionIo(sessionList).subscribeOn(AndroidSchedulers.mainThread())
				.compose(RxUtils.schedulersOn2UI()).subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean isSuccess) throws Exception {
						KLog.i("～～～～～处理完成base---"+SessionStore.ins().sessionList.size());
						EventBus.getDefault().post(new InitDataEvent());
					}
				});
				return true;
			}
		});
	}

	public Observable<Integer> initSocket(){
		// Every connection status is copied into loginState; on status 2, the logged-in value,
		// missed messages are fetched.
		return SockectClient.getInstance().connectInt().doOnNext(new Consumer<Integer>() {

			@Override
			public void accept(Integer status) throws Exception {
				MainStore.ins().loginState.set(status);
				KLog.i("socket连接状态----"+status);
				if(status == 2){
					OfflineManager.getInstance().getOfflineMsg();
				}
			}
		});
	}
	
	public Observable<Boolean> initDataLogin(){
		return getBaseDaLogin();
	}

	//======================MESSAGE================================
	
	public Observable<MessageListResult> asyncGetHistoryMessageList(final String to, final int sessionType, final long startMsgId, boolean isExistGroup, boolean firstPage, String firstPageLastMsgId) {
		// Wrapping in just(1).flatMap defers the database read in getHistoryMessageList to
		// subscription time, on the subscriber's scheduler, instead of running it on the calling
		// thread.
		return Observable.just(1).flatMap(new Function<Integer, ObservableSource<MessageListResult>>() {
			@Override
			public ObservableSource<MessageListResult> apply(Integer integer) throws Exception {
				return getHistoryMessageList(to,sessionType,startMsgId,isExistGroup, firstPage,firstPageLastMsgId);
			}
		});
	}

	/**
	 * Loads one page of up to 20 messages older than startMsgId, from the database when the local
	 * data is judged complete and from the server otherwise.
	 */
	public Observable<MessageListResult> getHistoryMessageList(final String to, final int sessionType, final long startMsgId,boolean isExistGroup,
			boolean firstPage, String firstPageLastMsgId) {
		final int limit = 20;
		
		MainStore.ins().getLoginUid();
		List<Message> dbMessageList = findDBMessageList(to, sessionType, startMsgId, limit);
		
		// A group session flagged with isExistGroup is served only from the database; hasNext is
		// true when a full page of 20 came back.
		if(sessionType == 2 && isExistGroup){
			return Observable.just(dbMessageList).map(new Function<List<Message>, MessageListResult>() {
				@Override
				public MessageListResult apply(List<Message> t1)
						throws Exception {
					MessageListResult result = new MessageListResult();
					result.hasNext = t1 != null && t1.size() == limit ? true :false;
					result.msgList = t1;
					return result;
				}
			});
		}

		// On the first page, when the newest local message (the last in the list) differs from the
		// id the caller expects, or nothing is stored, the server is asked.
		if (firstPage && !TextUtils.isEmpty(firstPageLastMsgId)) {
			boolean isNet = false;
			if(dbMessageList != null && dbMessageList.size() > 0){
				if(!TextUtils.equals(dbMessageList.get(dbMessageList.size()-1).getMsgId(),firstPageLastMsgId)){
					isNet = true;
				}
			}
			if(dbMessageList == null || dbMessageList.size() == 0 || isNet){
				return resultNetMsgList(to, sessionType, limit, startMsgId);
			}
		}

		// sortMsgList splits the page into messages linked through preMsgId and leftovers that are
		// not.
		Pair<List<Message>, List<Message>> sortResultPair = sortMsgList(dbMessageList);

		List<Message> orderSuccessList = sortResultPair.first;

		List<Message> orderFailureList = sortResultPair.second;

		int size = dbMessageList != null ? dbMessageList.size() : 0;

		// The page is complete when every message is linked, or when none of the leftovers is
		// server-confirmed (status 1). Example: 20 rows, 19 linked, 1 leftover with status 2
		// counts as complete.
		boolean isLoaclComplete =  ((orderSuccessList != null ? orderSuccessList.size() : 0) == size) ? true : isBothLocalMsg(orderFailureList);
		
		MessageListResult result = new MessageListResult();
		
		// A complete full page is served locally; it has more only if its oldest message is not
		// marked as the start of the conversation.
		if(isLoaclComplete && size == limit){
			result.hasNext = !dbMessageList.get(0).isTop();
			result.msgList = dbMessageList;
			
			return Observable.just(result);
		}else{
			// A complete partial page whose oldest message is marked top is returned from the
			// database without a server request.
			if(isLoaclComplete && size < limit && size > 0){
				if(dbMessageList.get(0).isTop()){
					result.hasNext = true;
					result.msgList = dbMessageList;
					return Observable.just(result);
				}
			}
		}
		// Every other case, such as a broken chain or a short page not reaching the top, goes to
		// the server.
		return resultNetMsgList(to, sessionType, limit, startMsgId);
	}

	/**
	 * Messages still at status 0 when a page is loaded are shown as failed (2); the change is only
	 * in memory and is not written back.
	 */
	private void setDbMsgList(List<Message> dbMessageList){
		if(dbMessageList != null && dbMessageList.size() > 0){
			for (Message message : dbMessageList) {
				if (message.getStatus() == 0) {
					message.setStatus(2);
				}
			}
		}
	}
	
	Observable<MessageListResult> resultNetMsgList(final String to, final int sessionType, final int limit, final long startMsgId){
		BaseDefine.SessionType se = BaseDefine.SessionType.forNumber(sessionType);
		KLog.i("message","start ---- ");
		// Asks for limit + 1 messages, 21 for a page of 20; the reply is merged into the table and
		// the page is then read back from the database.
		return socket.getMsgListAction(to, se, startMsgId, limit + 1)
				.map(new Function<Session.UIMGetMsgListRsp, MessageListResult>() {
					@Override
					public MessageListResult apply(Session.UIMGetMsgListRsp rsp) throws Exception {
						
					MessageListResult result = new MessageListResult();

					KLog.i("message",rsp.getMsgListCount());
					if (rsp != null && rsp.getMsgListCount() > 0) {
						Message[] messages = new Message[rsp.getMsgListCount()];
						Message message = null;
						for (int i = 0; i < rsp.getMsgListCount(); i++) {
							BaseDefine.MsgInfo msg = rsp.getMsgList(i);
							// A message that is already stored is converted together with its
							// stored row, so local fields are kept.
							if(db.messageDao().findById(msg.getMsgId()) != null){
								message = TranceferUtil.proto2ModelMessage(msg,db.messageDao().findById(msg.getMsgId()));
							}else{
								message = TranceferUtil.proto2ModelMessage(msg);
							}

							messages[i] = message;
							if (i != 0) {
								// Each message is linked to the one before it in the reply, so
								// reply order is taken as the conversation order for the preMsgId
								// chain.
								message.setPreMsgId(messages[i - 1].getMsgId());
							}
							message.setStatus(1);
						}

						// Fewer than 21 messages means the server had no more, so the first one is
						// marked as the start of the conversation. Example: 15 returned marks the
						// first of them; 21 returned marks none.
						if(rsp.getMsgListCount() <= limit && messages.length > 0){
							messages[0].setTop(true);
						}
						
						db.messageDao().insert(messages);

					}
					List<Message> dbMessageList =  findDBMessageList(to, sessionType, startMsgId, limit);
					// hasNext is true only when the database gives back a full page of 20.
					result.hasNext = dbMessageList != null && dbMessageList.size() == limit ? true : false;
					result.msgList = dbMessageList;
					KLog.i("message","end ---- ");
					
					return result;
				}
		});
		
	}

	public Observable<Message> findMessageById(String msgId){
		return Observable.create(new ObservableOnSubscribe<Message>() {
			@Override
			public void subscribe(ObservableEmitter<Message> e) throws Exception {
				e.onNext(db.messageDao().findById(msgId));
				e.onComplete();
			}
		});
	}
	
	/**
	 * True for an empty or null list, or when none of the messages has status 1, i.e. none is
	 * server-confirmed.
	 */
	boolean isBothLocalMsg(List<Message> messages) {
		if(messages == null || messages.size() ==0){
			return true;
		}
		for (int i = 0;i<messages.size();i++) {
			Message msg = messages.get(i);
			if(msg.getStatus() == 1){
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Rebuilds the preMsgId chain outward from the middle message, walking backward through
	 * predecessors and forward through successors; returns the chain in order and the messages it
	 * never reached. Example: A, B and C with B.pre = A and C.pre = B start at B, add A before and
	 * C after, and give ([A, B, C], []).
	 */
	public Pair<List<Message>, List<Message>> sortMsgList(List<Message> msgList) {

		// Fewer than 2 messages are returned as they are, with no leftovers.
		if(msgList == null || msgList.size() < 2){
			return new Pair<>(msgList, new ArrayList<>());
		}
		Map<String, Message> successMap = new HashMap<>();
		// orderMap maps a predecessor id to the message that follows it, which is what the forward
		// walk looks up.
		Map<String, Message> orderMap = new HashMap<>();
		for (Message message : msgList) {
			successMap.put(message.getMsgId(), message);
			if(!TextUtils.isEmpty(message.getPreMsgId())){
				orderMap.put(message.getPreMsgId(),message);
			}
		}
			
		int tempIndex = msgList.size()/2;
		
		Message preMsg = msgList.get(tempIndex);
		Message nextMsg = msgList.get(tempIndex);
		
		List<Message> beforeList = new ArrayList<>();
		List<Message> afterList = new ArrayList<>();
		
		boolean isNeedBefore = false;
		boolean isNeedAfter = false;
		if(!TextUtils.isEmpty(msgList.get(tempIndex).getMsgId()) && successMap.containsKey(preMsg.getPreMsgId())){
			isNeedBefore = true;
		}
		if(orderMap.containsKey(msgList.get(tempIndex).getMsgId())){
			isNeedAfter = true;
		}
		
		afterList.add(nextMsg);
		successMap.remove(nextMsg.getMsgId());
		
		while (isNeedBefore || isNeedAfter) {
			if(isNeedBefore){
				// A backward step is taken only while the forward successor of nextMsg is not
				// already in afterList.
				if(!afterList.contains(orderMap.get(nextMsg.getMsgId()))){
					beforeList.add(successMap.get(preMsg.getPreMsgId()));
					String preMsgId = preMsg.getPreMsgId();
					preMsg = successMap.get(preMsgId);
					successMap.remove(preMsgId);
					if(preMsg != null && !TextUtils.isEmpty(preMsg.getPreMsgId()) && successMap.containsKey(preMsg.getPreMsgId())){
						isNeedBefore = true;
					}else{
						isNeedBefore= false;
					}
				}else{
					isNeedBefore = false;
				}
			}
			
			if(isNeedAfter){
				if(!afterList.contains(orderMap.get(nextMsg.getMsgId()))){
					afterList.add(orderMap.get(nextMsg.getMsgId()));
					successMap.remove((orderMap.get(nextMsg.getMsgId())).getMsgId());
					nextMsg = orderMap.get(nextMsg.getMsgId());
					if(nextMsg != null && orderMap.containsKey(nextMsg.getMsgId())){
						isNeedAfter = true;
					}else{
						isNeedAfter = false;
					}
				}else{
					isNeedAfter = false;
				}
			}


			KLog.i("sortMessage  preMsg ",preMsg.toString());
			KLog.i("sortMessage  nextMsg ",nextMsg.toString());
		}
		
        // beforeList was filled going backward, so reversing it puts the oldest first before the
        // forward part is appended.
        Collections.reverse(beforeList);
		beforeList.addAll(afterList);
		
		List<Message> failList = new ArrayList<>();
		// Whatever is still in successMap was not reached by either walk and forms the second
		// list.
		for(Message msg : successMap.values()){
			failList.add(msg);
		}
		successMap.clear();
		orderMap.clear();
		return new Pair<>(beforeList, failList);
	}

	List<Message> findDBMessageList(String to, int sessionType, long startMsgId, int limit) {
		// A start id of 0 means no starting point and is replaced by the fixed bound below before
		// it reaches the DAO.
		if(startMsgId == 0){
			startMsgId = 9000000000000L;
		}
		List<Message> dbMessageList = null;
		final String targetId = MainStore.ins().getLoginUid();
		// Session type 2 is a group, queried by group id; anything else is a one-to-one chat
		// queried by the login uid and the peer.
		if (sessionType == 2) {
			dbMessageList = db.messageDao().findGroupMessageList(
					to, startMsgId, limit);
		} else {
			dbMessageList = db.messageDao()
					.findContactMessageList(
							targetId, to,
							startMsgId, limit);
		}
		if (dbMessageList != null && dbMessageList.size() > 0) {
			// The DAO order is reversed, so index 0 is the message getHistoryMessageList checks
			// for isTop and the last one is compared with firstPageLastMsgId.
			Collections.reverse(dbMessageList);
		}
		setDbMsgList(dbMessageList);
		
		return dbMessageList;
	}

	public Observable<com.pelronor.uimchat.service.model.Message> reSendMessage(com.pelronor.uimchat.service.model.Message message,String to,int type){

		// Resending always builds a new message with a new local id; isFileLocal says whether the
		// old attachment is still on the device.
		boolean isFileLocal = (!TextUtils.isEmpty(message.getAttachFileLocalPath()) && new File(message
				.getAttachFileLocalPath()).exists());
		switch (message.getMsgType()){
			case 1:
				// Text messages, and at-messages below, are resent as plain text through
				// sendTextMessage, so the mention data is not carried over.
				return sendTextMessage(message.getMsgData().getTextMsg().getText(),to,type);
			case 5:
				BaseDefine.ImageMsg imageMsg = BaseDefine.ImageMsg.newBuilder()
						.setMd5(message.getMsgData().getImageMsg().getMd5())
						.setSize(message.getMsgData().getImageMsg().getSize())
						.setPath(message.getMsgData().getImageMsg().getPath())
						.setWidth(message.getMsgData().getImageMsg().getWidth())
						.setHeight(message.getMsgData().getImageMsg().getHeight()).build();

				BaseDefine.MsgData data = BaseDefine.MsgData.newBuilder()
						.setImageMsg(imageMsg).build();
				com.pelronor.uimchat.service.model.Message messageI = buildAttatchFileMessage(to,5,type,message.getAttachFileLocalPath(),data);
				// If the local file still exists, the new message reuses its local and thumbnail
				// paths and is marked as a finished transfer.
				setNewMessage(isFileLocal,message,messageI);
				
				// The new message is inserted and announced, then sent through the same path as a
				// fresh image, which uploads again when a local path is set.
				return insertAndEventMsg(1, messageI).flatMap(new Function<com.pelronor.uimchat.service.model.Message, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {
					@Override
					public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(com.pelronor.uimchat.service.model.Message t) throws Exception {
						return sendImageMessage(t);
					}
				});
				
			case 3:
				
				BaseDefine.VideoMsg videoMsg = BaseDefine.VideoMsg.newBuilder()
						.setMd5(message.getMsgData().getVideoMsg().getMd5())
						.setSize(message.getMsgData().getVideoMsg().getSize())
						.setPath(fileExist(message))
						.setThumbImagePath(message.getMsgData().getVideoMsg().getThumbImagePath())
						.setDuration(message.getMsgData().getVideoMsg().getDuration()).build();

				BaseDefine.MsgData dataV = BaseDefine.MsgData.newBuilder()
						.setVideoMsg(videoMsg).build();
				
				com.pelronor.uimchat.service.model.Message messageV = buildAttatchFileMessage(to,3,type,message.getAttachFileLocalPath(),dataV);
				setNewMessage(isFileLocal,message,messageV);
				return insertAndEventMsg(1, messageV).flatMap(new Function<com.pelronor.uimchat.service.model.Message, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {
					@Override
					public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(com.pelronor.uimchat.service.model.Message t) throws Exception {
						return sendVideoMessage(t);
					}
				});
			case 4:

				BaseDefine.FileMsg fileMsg2 = BaseDefine.FileMsg.newBuilder()
						.setName(message.getMsgData().getFileMsg().getName())
						.setMd5(message.getMsgData().getFileMsg().getMd5())
						.setSize(message.getMsgData().getFileMsg().getSize())
						.setPath(fileExist(message))
						.build();
				BaseDefine.MsgData data3 = BaseDefine.MsgData.newBuilder()
						.setFileMsg(fileMsg2).build();
				com.pelronor.uimchat.service.model.Message messageF2 = buildAttatchFileMessage(to,4,type,message.getAttachFileLocalPath(),data3);
				setNewMessage(isFileLocal,message,messageF2);

				
				return insertAndEventMsg(1, messageF2).flatMap(new Function<com.pelronor.uimchat.service.model.Message, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {
					@Override
					public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(com.pelronor.uimchat.service.model.Message t) throws Exception {
						return sendFileMessage(t);
					}
				});
			case 18:
				return sendTextMessage(message.getMsgData().getAtMsg().getText(),to,type);
			default:
				// Other message types, audio included, are not resent: the observable completes
				// without emitting.
				return Observable.empty();
		}

	}

	/**
	 * Only when the old local file exists: copies its paths, sets transfer type 1 and transfer
	 * status 5 on the new message.
	 */
	public void setNewMessage(boolean isFileLocal,com.pelronor.uimchat.service.model.Message oldMessage, com.pelronor.uimchat.service.model.Message message){
		if(isFileLocal){
			message.setThumbPhotoPath(oldMessage.getThumbPhotoPath());
			message.setAttachFileTransferType(1);
			message.setAttachFileLocalPath(oldMessage.getAttachFileLocalPath());
			message.setAttachFileTransferStatus(5);
		}
	}

	/**
	 * Returns the origin URL for the stored server path of a file, video or image message, and
	 * null for any other type.
	 */
	public String fileExist(com.pelronor.uimchat.service.model.Message message){
		switch (message.getMsgType()){
			case 4:
				return UrlUtils.getOriginPhotoUrl(message.getMsgData().getFileMsg().getPath());
			case 3:
				return UrlUtils.getOriginPhotoUrl(message.getMsgData().getVideoMsg().getPath());
			case 5:
				return UrlUtils.getOriginPhotoUrl(message.getMsgData().getImageMsg().getPath());
		}
		return null;
	}

	// ====================================发送消息
	
	public Observable<com.pelronor.uimchat.service.model.Message> sendMessage(
			final com.pelronor.uimchat.service.model.Message sendMessage) {
		// Scratch copy used only to delete the row stored under the local id once the server
		// assigns the real one.
		final Message deleteMessage = new Message();
		// 构建protobuffer待发送的消息
		com.pelronor.uimchat.service.protobuf.Message.UIMSendMsgReq.Builder builder = com.pelronor.uimchat.service.protobuf.Message.UIMSendMsgReq
				.newBuilder().setFrom(socket.loginUid)
				.setTo(sendMessage.getTo())
				.setMsgType(BaseDefine.MsgType.forNumber(sendMessage.getMsgType()))
				.setSessionType(BaseDefine.SessionType.forNumber(sendMessage.getSessionType()))
				.setMsgData(sendMessage.getMsgData());

		return socket.sendMsgAction(builder).map(new Function<com.pelronor.uimchat.service.protobuf.Message.UIMSendMsgRsp, com.pelronor.uimchat.service.model.Message>() {
			@Override
			public com.pelronor.uimchat.service.model.Message apply(com.pelronor.uimchat.service.protobuf.Message.UIMSendMsgRsp rsp) throws Exception {
				// On success the local row is deleted, the same object is re-keyed with the
				// server's id, time and preMsgId, marked 1 and inserted again; callers holding the
				// object see the new id.
				if (rsp.getResultCode().getNumber() == BaseDefine.ResultType.RESULT_TYPE_NONE
						.getNumber()) {
					String oldId = sendMessage.getMsgId();
					if (db != null) {
						TranceferUtil.copyValue2Mesasge(sendMessage, deleteMessage);
						db.messageDao().delete(deleteMessage);
					}
					sendMessage.setMsgId(rsp.getMsgId());
					sendMessage.setFrom(socket.loginUid);
					sendMessage.setTo(sendMessage.getTo());
					sendMessage.setCreateTime(rsp.getCreateTime());
					sendMessage.setMsgType(sendMessage.getMsgType());
					sendMessage.setSessionType(sendMessage.getSessionType());
					sendMessage.setMsgData(sendMessage.getMsgData());
                    sendMessage.setPreMsgId(rsp.getPreMsgId());
					sendMessage.setStatus(1);
					if(db != null){
						db.messageDao().insert(sendMessage);
					}
					// Code 3 carries the old local id so the UI can find the pending message and
					// replace it.
					EventBus.getDefault().post(new EventDict.EventMessage(3,oldId,sendMessage));
				}else{
					String oldId = sendMessage.getMsgId();
					// A failed result marks a pending message (status 0) as failed (2); the row in
					// the database is not updated here.
					if (sendMessage.getStatus() == 0) {
						sendMessage.setStatus(2);
						EventBus.getDefault().post(new EventDict.EventMessage(3,oldId,sendMessage));
					}
				}
				return sendMessage;
			}
		}).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends com.pelronor.uimchat.service.model.Message>>() {
			@Override
			public ObservableSource<? extends com.pelronor.uimchat.service.model.Message> apply(Throwable throwable) throws Exception {
				// A transport error gets the same status change, and the error is still passed
				// downstream.
				String oldId = sendMessage.getMsgId();
				if (sendMessage.getStatus() == 0) {
					sendMessage.setStatus(2);
					EventBus.getDefault().post(new EventDict.EventMessage(3,oldId,sendMessage));
				}
				return Observable.error(throwable);
			}
		});
		
	}

	/**
	 * Builds the at-message from AitManager's selected members, stores it locally as pending,
	 * announces it with code 1 and sends it.
	 */
	public Observable<com.pelronor.uimchat.service.model.Message> sendAITMessage(final String text, final String to,final int sessionType){
		return Observable
				.create(
						new ObservableOnSubscribe<com.pelronor.uimchat.service.model.Message>() {

							@Override
							public void subscribe(
									ObservableEmitter<com.pelronor.uimchat.service.model.Message> em)
									throws Exception {
								// 构建ATMsg

								BaseDefine.ATMsg.Builder atBuilder = BaseDefine.ATMsg
										.newBuilder();
								atBuilder.setText(text);

								for (String uid : AitManager.ins()
										.getAitTeamMember()) {
									AitBlock block = AitManager
											.ins().getAitBlock(uid);
									// Each entry is inserted at index 0, so the list ends up
									// reversed: members a then b give [b, a].
									atBuilder.addAtInfo(
											0,
											BaseDefine.ATInfo
													.newBuilder()
													.setAtUid(uid)
													.setIsAtAll(
															block.isAitAll)
													.build());
								}
								// 构建msgDate
								BaseDefine.MsgData data = BaseDefine.MsgData.newBuilder().setAtMsg(atBuilder).build();
								// 构建Message
								com.pelronor.uimchat.service.model.Message message = new Message();
								message.setMsgId(UUID.randomUUID()
										.toString());
								message.setFrom(socket.loginUid);
								message.setTo(to);
								message.setCreateTime(System
										.currentTimeMillis());
								message.setMsgType(18);
								message.setSessionType(sessionType);
								message.setMsgData(data);
								// 设置发送状态
								message.setStatus(0);
								// The pending row is inserted before sending so it shows up at
								// once; sendMessage later replaces it with the server copy.
								db.messageDao().insert(message);
								EventBus.getDefault().post(new EventDict.EventMessage(1,message));
								em.onNext(message);
								em.onComplete();
							}
						}).flatMap(new Function<com.pelronor.uimchat.service.model.Message, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {
					@Override
					public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(com.pelronor.uimchat.service.model.Message message) throws Exception {
						return sendMessage(message);
					}
				});
	}

	/**
	 * Same flow as sendAITMessage for a plain text message of type 1.
	 */
	public Observable<com.pelronor.uimchat.service.model.Message> sendTextMessage(String text, String to,int sessionType){
		
		return Observable
				.create(
						new ObservableOnSubscribe<Message>() {

							@Override
							public void subscribe(
									ObservableEmitter<Message> em)
									throws Exception {
								BaseDefine.MsgData data = BaseDefine.MsgData.newBuilder()
										.setTextMsg(BaseDefine.TextMsg.newBuilder().setText(text))
										.build();
								Message message = new Message();
								message.setMsgId(UUID.randomUUID().toString());
								message.setFrom(socket.loginUid);
								message.setTo(to);
								message.setCreateTime(System
										.currentTimeMillis());
								message.setMsgType(1);
								message.setSessionType(sessionType);
								message.setMsgData(data);
								// 设置发送状态
								message.setStatus(0);
								db.messageDao().insert(message);
								EventBus.getDefault().post(new EventDict.EventMessage(1,message));
								em.onNext(message);
								em.onComplete();
							}
				}).flatMap(new Function<com.pelronor.uimchat.service.model.Message, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {
					@Override
					public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(com.pelronor.uimchat.service.model.Message message) throws Exception {
						return sendMessage(message);
					}
				});
		
	}
	
	/**
	 * MD5, size and dimensions are computed at call time on the calling thread, reading the whole
	 * file, before anything is subscribed.
	 */
	public Observable<com.pelronor.uimchat.service.model.Message> sendImageMessage(final String to,final int sessionType, String path,
			final Context context) {
		// 获取图片md5，大小后构建实体对象
		final String md5 = FileUtils.getFileMD5ToString(path);
		final long size = FileUtils.getFileLength(path);
		int[] imageBounds = ImageUtils.getImageWidthHeight(path, context);
		final BaseDefine.ImageMsg imageMsg = BaseDefine.ImageMsg.newBuilder().setMd5(md5).setSize(size).setPath(path)
				.setWidth(imageBounds[0]).setHeight(imageBounds[1]).build();

		Message message = buildAttatchFileMessage(to,5,sessionType,path,BaseDefine.MsgData.newBuilder()
				.setImageMsg(imageMsg).build());
		
		return insertAndEventMsg(1, message).flatMap(new Function<com.pelronor.uimchat.service.model.Message, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {
			@Override
			public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(com.pelronor.uimchat.service.model.Message t) throws Exception {
				return sendImageMessage(t);
			}
		});

	}
	
	/**
	 * Without a local path there is nothing to upload and the message is sent as it is.
	 */
	public Observable<com.pelronor.uimchat.service.model.Message> sendImageMessage(final com.pelronor.uimchat.service.model.Message message) {
		
			if (TextUtils.isEmpty(message.getAttachFileLocalPath()))
				return sendMessage(message);
			
			// Uploads with isUpdateMsg true so progress updates the message, then swaps the local
			// path in the payload for the server's path and sends.
			return uploadMessageFile(message, message.getAttachFileLocalPath(), true).flatMap(new Function<UploadRsp, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {

				@Override
				public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(UploadRsp rsp) throws Exception {
					BaseDefine.ImageMsg imageMsg = BaseDefine.ImageMsg
							.newBuilder()
							.setMd5(
									message.getMsgData()
											.getImageMsg().getMd5())
							.setSize(
									message.getMsgData()
											.getImageMsg()
											.getSize())
							.setPath(rsp.path)
							.setHeight(
									message.getMsgData()
											.getImageMsg()
											.getHeight())
							.setWidth(
									message.getMsgData()
											.getImageMsg()
											.getWidth()).build();

					BaseDefine.MsgData data = BaseDefine.MsgData.newBuilder()
							.setImageMsg(imageMsg).build();
					message.setMsgData(data);
					return sendMessage(message);
				}
			});
			
		
	}

	public Observable<com.pelronor.uimchat.service.model.Message> sendAudioMessage(String path,int duration, final String to,final int sessionType){

		final String md5 = FileUtils.getFileMD5ToString(path);
		final long size = FileUtils.getFileLength(path);

		// The file length is cast to int for the audio payload.
		BaseDefine.AudioMsg audioMsg = BaseDefine.AudioMsg.newBuilder().setMd5(md5).setSize((int) size)
				.setDuration(duration)
				.setPath(path).build();
		Message message = buildAttatchFileMessage(to,2,sessionType,path,BaseDefine.MsgData.newBuilder()
				.setAudioMsg(audioMsg).build());

		return insertAndEventMsg(1, message).flatMap(new Function<com.pelronor.uimchat.service.model.Message, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {
			@Override
			public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(com.pelronor.uimchat.service.model.Message t) throws Exception {
				return sendAudioMessage(t);
			}
		});

	}

	public Observable<com.pelronor.uimchat.service.model.Message> sendAudioMessage(final com.pelronor.uimchat.service.model.Message message){

		// The local path is taken from the audio payload before the upload.
		message.setAttachFileLocalPath(message.getMsgData().getAudioMsg().getPath());

		// The one-argument upload marks the message failed (status 2, transfer status 4) if the
		// upload errors.
		return uploadMessageFile(message).flatMap(new Function<UploadRsp, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {

			@Override
			public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(UploadRsp rsp) throws Exception {
				BaseDefine.AudioMsg imageMsg = BaseDefine.AudioMsg
						.newBuilder()
						.setMd5(
								message.getMsgData()
										.getAudioMsg().getMd5())
						.setSize(
								message.getMsgData()
										.getAudioMsg()
										.getSize())
						.setPath(rsp.path)
						.setDuration(message.getMsgData()
								.getAudioMsg()
								.getDuration()).build();

				BaseDefine.MsgData data = BaseDefine.MsgData.newBuilder()
						.setAudioMsg(imageMsg).build();
				message.setMsgData(data);
				return sendMessage(message);
			}
		});
	}
	
	public Observable<com.pelronor.uimchat.service.model.Message> sendVideoMessage(String path,String thumbPath,int duration, final String to, final int sessionType){
		
		final String md5 = FileUtils.getFileMD5ToString(path);
		final long size = FileUtils.getFileLength(path);

		BaseDefine.VideoMsg videoMsg = BaseDefine.VideoMsg.newBuilder().setMd5(md5).setSize((int) size)
				.setPath(path).setDuration(duration).build();

		com.pelronor.uimchat.service.model.Message message = buildAttatchFileMessage(to,3,sessionType,path,BaseDefine.MsgData.newBuilder()
				.setVideoMsg(videoMsg).build());

		// The thumbnail path is kept on the message itself; it enters the video payload only after
		// both uploads succeed.
		message.setThumbPhotoPath(thumbPath);

		return insertAndEventMsg(1, message).flatMap(new Function<com.pelronor.uimchat.service.model.Message, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {
			@Override
			public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(com.pelronor.uimchat.service.model.Message t) throws Exception {
				return sendVideoMessage(t);
			}
		});
	}

	public Observable<com.pelronor.uimchat.service.model.Message> sendVideoMessage(final com.pelronor.uimchat.service.model.Message message){
		// Both the video and its thumbnail must upload; only the video's progress is reported on
		// the message.
		return zipUploadFile(message, message.getAttachFileLocalPath(), message.getThumbPhotoPath()).flatMap(new Function<UploadZipRsp, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {

			@Override
			public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(UploadZipRsp rsp) throws Exception {
				BaseDefine.VideoMsg videoMsg = BaseDefine.VideoMsg
						.newBuilder()
						.setMd5(
								message.getMsgData()
										.getVideoMsg().getMd5())
						.setSize(
								message.getMsgData()
										.getVideoMsg()
										.getSize())
						.setDuration(message.getMsgData()
								.getVideoMsg()
								.getDuration())
						.setPath(rsp.originUploadRsp.path)
						.setThumbImagePath(rsp.thumbUploadRsp.path)
						.build();

				BaseDefine.MsgData data = BaseDefine.MsgData.newBuilder().setVideoMsg(videoMsg).build();
				message.setMsgData(data);
				return sendMessage(message);
			}
		});
		
		
	}
	
	public Observable<com.pelronor.uimchat.service.model.Message>  sendFileMessage(String path, String to,int type){
		final String md5 = FileUtils.getFileMD5ToString(path);
		final long size = FileUtils.getFileLength(path);
		String name = FileUtils.getFileName(path);

		final BaseDefine.FileMsg fileMsg = BaseDefine.FileMsg.newBuilder().setName(name).setMd5(md5).setSize(size)
				.setPath(path).build();

		Message message = buildAttatchFileMessage(to,4,type,path,BaseDefine.MsgData.newBuilder()
				.setFileMsg(fileMsg).build());
		
		return insertAndEventMsg(1, message).flatMap(new Function<com.pelronor.uimchat.service.model.Message, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {
			@Override
			public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(com.pelronor.uimchat.service.model.Message t) throws Exception {
				return sendFileMessage(t);
			}
		});
	}

	public Observable<com.pelronor.uimchat.service.model.Message> sendFileMessage(final com.pelronor.uimchat.service.model.Message message){
		// Without a local path the file message is sent without uploading.
		if (TextUtils.isEmpty(message.getAttachFileLocalPath()))
			return sendMessage(message);

		return uploadMessageFile(message).flatMap(new Function<UploadRsp, ObservableSource<com.pelronor.uimchat.service.model.Message>>() {

			@Override
			public ObservableSource<com.pelronor.uimchat.service.model.Message> apply(UploadRsp rsp) throws Exception {
				BaseDefine.FileMsg imageMsg = BaseDefine.FileMsg
						.newBuilder()
						.setName(
								message.getMsgData()
										.getFileMsg().getName())
						.setMd5(
								message.getMsgData()
										.getFileMsg()
										.getMd5())
						.setSize(
								message.getMsgData()
										.getFileMsg()
										.getSize())
						.setPath(rsp.path).build();

				BaseDefine.MsgData data = BaseDefine.MsgData.newBuilder()
						.setFileMsg(imageMsg).build();
				message.setMsgData(data);
				return sendMessage(message);
			}
		});
	}

	public Observable<UploadZipRsp> zipUploadFile(final com.pelronor.uimchat.service.model.Message message,String path,String path2){
		// Zip emits once both uploads have produced a result; an error in either fails the pair.
		return Observable.zip(uploadMessageFile(message, path, true), uploadMessageFile(message, path2, false), new BiFunction<UploadRsp, UploadRsp, UploadZipRsp>() {
			@Override
			public UploadZipRsp apply(UploadRsp uploadRsp, UploadRsp uploadRsp2) throws Exception {
				return new UploadZipRsp(uploadRsp,uploadRsp2);
			}
		});
	}

	public Observable<UploadRsp> uploadFile(String fileID, String fromID, String filePath, boolean isUploadNow,
			UploadListener<String> listener) {
		return HttpClient.getInstance().uploadFile(fileID,fromID,filePath,isUploadNow,listener);
	}
	

	/**
	 * Builds a pending outgoing message with a random UUID as its local id, status 0 and transfer
	 * status 0; reads the static socket, so the singleton must already exist.
	 */
	public static Message buildAttatchFileMessage(String to,int msgType,int sessionType,String attachFileLocalPath ,BaseDefine.MsgData msgData){
		Message message = new Message();
		message.setMsgId(UUID.randomUUID().toString());
		message.setFrom(socket.loginUid);
		message.setTo(to);
		message.setCreateTime(System.currentTimeMillis());
		message.setMsgType(msgType);
		message.setSessionType(sessionType);
		message.setMsgData(msgData);
		message.setStatus(0);
		message.setAttachFileLocalPath(attachFileLocalPath);
		message.setAttachFileTransferStatus(0);
		
		return message;
	}

	
	/**
	 * Insert and event run at subscription time, not at call time.
	 */
	private Observable<com.pelronor.uimchat.service.model.Message> insertAndEventMsg(final int eventType,final com.pelronor.uimchat.service.model.Message message){
		return Observable.create(new ObservableOnSubscribe<com.pelronor.uimchat.service.model.Message>() {
			@Override
			public void subscribe(ObservableEmitter<com.pelronor.uimchat.service.model.Message> e) throws Exception {
				db.messageDao().insert(message);
				EventBus.getDefault().post(new EventDict.EventMessage(eventType,message.getMsgId(),message));
				e.onNext(message);
				e.onComplete();
			}
		});
	}

	public Observable<UploadRsp> uploadMessageFile(final com.pelronor.uimchat.service.model.Message message) {
		// File messages with a name have their local path replaced by FileUtils.cacheFilePath
		// before the upload; for other types getFileMsg returns the protobuf default instance,
		// whose name is empty, so nothing changes.
		if (!TextUtils.isEmpty(message.getMsgData().getFileMsg().getName())) {
			message.setAttachFileLocalPath(FileUtils.cacheFilePath(message.getMsgData().getFileMsg().getName(),message.getAttachFileLocalPath()));
		}
		// On an upload error the message is marked failed (status 2) with transfer status 4,
		// written and announced.
		return uploadMessageFile(message, message.getAttachFileLocalPath(),true).doOnError(new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				message.setAttachFileTransferStatus(4);
				message.setStatus(2);
				db.messageDao().update(message);
				EventBus.getDefault().post(new EventDict.EventMessage(3,message));
			}
		});
	}

	public Observable<UploadRsp> uploadMessageFile(final com.pelronor.uimchat.service.model.Message message, final String path,final boolean isUpdateMsg) {

		// The upload is keyed by the message id, which pauseUploadMessage and getUploadTask also
		// use; isUploadNow is false here.
		Observable<UploadRsp> observable = uploadFile(message.getMsgId(), socket.loginUid, path, false,
				new UploadListener<String>(message.getMsgId()) {

					// Set once the transfer has finished, failed or been removed, so late progress
					// callbacks stop announcing.
					boolean isComplate = false;
					@Override
					public void onStart(Progress progress) {
						KLog.i("onStart   "+progress.toString());
						isComplate = false;
						if(isUpdateMsg){
							// A restarted upload puts the message back to pending (0) before the
							// first progress event.
							message.setStatus(0);
							EventBus.getDefault().post(new EventDict.EventMessage(3,TranceferUtil.process2Message(progress,message)));
							db.messageDao().update(message);
						}
							
					}
					@Override
					public void onProgress(Progress progress) {
						KLog.i("onProgress   "+progress.toString());
						// Uploads without isUpdateMsg, such as a video thumbnail, never touch the
						// message.
						if(!isUpdateMsg) return;
						if(isComplate) return;
						EventBus.getDefault().post(new EventDict.EventMessage(3,TranceferUtil.process2Message(progress,message)));

					}
					@Override
					public void onError(Progress progress) {
						KLog.i("onError   "+progress.toString());
						isComplate = true;
						if(isUpdateMsg){
							// A failed upload marks the message 2 and writes it.
							message.setStatus(2);
							EventBus.getDefault().post(new EventDict.EventMessage(3,TranceferUtil.process2Message(progress,message)));
							db.messageDao().update(message);
						}
						
					}
					@Override
					public void onFinish(String resultMd5, Progress progress) {
						isComplate = true;
						if(isUpdateMsg){
							EventBus.getDefault().post(new EventDict.EventMessage(3,TranceferUtil.process2Message(progress,message)));
							db.messageDao().update(message);
							KLog.i("上传完成");
						}
					}
					@Override
					public void onRemove(Progress progress) {
						KLog.i("onRemove   "+progress.toString());
						isComplate = true;
						if(isUpdateMsg){
							EventBus.getDefault().post(new EventDict.EventMessage(3,TranceferUtil.process2Message(progress,message)));
							db.messageDao().update(message);
						}
					}
				});
		KLog.i("执行完成");
		return observable;
		
	} 
	
	public void pauseUploadMessage(final com.pelronor.uimchat.service.model.Message message) {
		HttpClient.getInstance().pauseUploadFile(message.getMsgId());
	}

//  ==============download===========
	
	public void restartDownloadIMFile(Message message) {
		// Reuses the download task stored under the message id when there is one; otherwise starts
		// a new download with no toast view.
		DownloadTask downloadTask = OkDownload.getInstance().getTask(message.getMsgId());
		if(downloadTask != null){
			downloadTask.restart();
		}else{
			downloadIMFile(message, null);
		}
	}
	
	/**
	 * Text after the last '/', or the whole string when there is none. Example: "a/b/c.txt" gives
	 * "c.txt".
	 */
	private String getImDownloadUrlName(String url){
		int flagIndex = url.lastIndexOf("/");
		return url.substring(flagIndex + 1);
	}
	
	/**
	 * Downloads a file record; the saved name gets the current millis inserted before the first
	 * dot, or ".txt" appended when there is no dot. Example: "report.pdf" becomes the save dir
	 * plus "report", the millis and ".pdf"; "a.b.c" becomes "a", the millis and ".b.c".
	 */
	public void downloadReaderFile(final com.pelronor.uimchat.service.model.File file,final IToastView toastView) {
		
		final String filePath = file.getFilePath();
		String md5 = file.getFileMd5();
		long size = file.getFileSize() != null ? file.getFileSize() : 0 ;

		// The file server's base URL is removed so the download gets a server-relative path.
		final String path = filePath.replace(Config.fileServerUrl, "");
		String fileName = getImDownloadUrlName(path);
		// A stored file name containing a dot wins over the name taken from the URL.
		if(!TextUtils.isEmpty(file.getFileName())){
			String givenName = new java.io.File(file.getFileName()).getName();
			if(givenName.contains(".")){
				fileName = givenName;
			}
		}
		final String saveFileFullPath = fileName.contains(".") ? Config.getFileSaveDir() + fileName.substring(0, fileName.indexOf(".")) + System
				.currentTimeMillis() + fileName.substring(fileName.indexOf(".")) : Config
				.getFileSaveDir() + fileName + ".txt";

		HttpClient.getInstance().downloadIMFile(file.getFileId(),MainStore.ins().getLoginUid(), file.getFileName(), path, md5, size,
				new DownloadListener(file.getFileId()) {
					boolean isComplate = false;
					@Override
					public void onStart(Progress progress) {
						isComplate = false;
						KLog.i("onStart   "+progress.toString());
					}
					@Override
					public void onProgress(Progress progress) {
						// Progress after completion is ignored; the store and event work runs on
						// the thread pool, off the download callback thread.
						if(isComplate) return;
						ThreadPoolUtils.getInstance().execute(() -> {
							KLog.i("onProgress   "+progress.toString());
							TranceferUtil.process2File(progress,file);
							EventBus.getDefault().post(new EventDict.EventMessage(4, file));
						});
					}
					@Override
					public void onError(Progress progress) {
						isComplate = true;
						ThreadPoolUtils.getInstance().execute(() -> {
							KLog.i("onError   "+progress.exception.getMessage());
							// A 404 or timeout is handed to the toast view's callback; any other
							// error shows the server-error toast through myHandler.
							if(progress.exception.getMessage().contains("404") || progress.exception.getMessage().contains("timeout")){
								if(toastView != null){
									toastView.OnListener(true);
								}
							}else{
								myHandler.sendEmptyMessage(-1);
							}
							TranceferUtil.process2File(progress,file);
							EventBus.getDefault().post(new EventDict.EventMessage(4, file));
						});
						// The task is removed after a failure, so the next attempt starts a new
						// task.
						OkDownload.getInstance().removeTask(file.getFileId());
					}

					@Override
					public void onFinish(java.io.File file2, Progress progress) {
						isComplate = true;
                        ThreadPoolUtils.getInstance().execute(() -> {
							// The MD5 of the downloaded file replaces the stored one.
							String resultMd5 = FileUtils.getFileMD5ToString(file2.getPath());
							
							file.setFileMd5(resultMd5);
							if(!TextUtils.isEmpty(saveFileFullPath)){
								java.io.File saveFile = new java.io.File(saveFileFullPath);
								file2.renameTo(saveFile);
							}else{
								file.setFilePath(file2.getPath());
							}
							// The record always ends up pointing at the renamed save path.
							file.setFilePath(saveFileFullPath);
							TranceferUtil.process2File(progress,file);
							FileStore.ins().fileMaps.put(file.getFileId(), file);
							EventBus.getDefault().post(new EventDict.EventMessage(4, file));
							// The finished record goes into FileStore and the file table.
							db.fileDao().insert(file);
							KLog.i("下载完成");
						});
						OkDownload.getInstance().removeTask(file.getFileId());
					}
					@Override
					public void onRemove(Progress progress) {
						isComplate = true;
                        ThreadPoolUtils.getInstance().execute(() -> {
							KLog.i("onRemove   "+progress.toString());
							TranceferUtil.process2File(progress,file);
							EventBus.getDefault().post(new EventDict.EventMessage(4, file));
						});
					}
				});

	}

	/**
	 * Downloads the attachment of a video (3), audio (2) or file (4) message and updates the
	 * message as it goes; other types, or a missing URL or MD5, or size 0, start nothing.
	 */
	public void downloadIMFile(final Message message,final IToastView toastView) {
		
		String url = null;
		String md5 = null;
		long size = 0;
		String saveFileDir = "";
		String exName = "";
		if (message.getMsgType() == 3) {
			url = message.getMsgData().getVideoMsg().getPath();
			md5 = message.getMsgData().getVideoMsg().getMd5();
			size = message.getMsgData().getVideoMsg().getSize();
			// Save path is the type's folder, the name without extension, the current millis, a
			// dot and the extension. Example: ".../abc.mp4" becomes the video folder plus "abc",
			// the millis and ".mp4".
			saveFileDir = Config.getVideoSaveDir() + FileUtils
					.getFileNameNoExtension(message.getMsgData().getVideoMsg().getPath());
			exName = FileUtils.getFileExtension( message.getMsgData().getVideoMsg().getPath());
		} else if (message.getMsgType() == 2) {
			url = message.getMsgData().getAudioMsg().getPath();
			md5 = message.getMsgData().getAudioMsg().getMd5();
			size = message.getMsgData().getAudioMsg().getSize();
			saveFileDir = Config.getAudioSaveDir() + FileUtils.getFileNameNoExtension(message.getMsgData().getAudioMsg().getPath());
			exName = FileUtils.getFileExtension( message.getMsgData().getAudioMsg().getPath());
		} else if (message.getMsgType() == 4) {
			url = message.getMsgData().getFileMsg().getPath();
			md5 = message.getMsgData().getFileMsg().getMd5();
			size = message.getMsgData().getFileMsg().getSize();
			// File messages take their local name from the declared file name rather than from the
			// server path.
			String fileMsgName = new java.io.File(message.getMsgData().getFileMsg().getName()).getName();
			saveFileDir = Config.getFileSaveDir() + FileUtils
					.getFileNameNoExtension(fileMsgName);
			exName = FileUtils.getFileExtension(fileMsgName);
		} else {
			return;
		}
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5) || size == 0) {
			return;
		}
		
		final String path = url.replace(Config.fileServerUrl, "");
		final String saveFileFullPath = saveFileDir + System.currentTimeMillis() + "." + exName;

		HttpClient.getInstance().downloadIMFile(message.getMsgId(),MainStore.ins().getLoginUid(), "", path, md5, size,
				new DownloadListener(message.getMsgId()) {
					boolean isComplate = false;
					@Override
					public void onStart(Progress progress) {
						isComplate = false;
						KLog.i("onStart   "+progress.toString());
						// The start is written to the database; progress below only posts events.
						ThreadPoolUtils.getInstance().execute(() -> {
							TranceferUtil.process2Message(progress,message);
							EventBus.getDefault().post(new EventDict.EventMessage(3,message));
							db.messageDao().update(message);
						});
					}
					@Override
					public void onProgress(Progress progress) {
						if(isComplate) return;
						ThreadPoolUtils.getInstance().execute(() -> {
							KLog.i("onProgress   "+progress.toString());
							TranceferUtil.process2Message(progress,message);
							EventBus.getDefault().post(new EventDict.EventMessage(3,message));
						});
					}
					@Override
					public void onError(Progress progress) {
						isComplate = true;
						ThreadPoolUtils.getInstance().execute(() -> {
							KLog.i("onError   "+progress.exception.getMessage());
							// A null error message, or one without 404 or timeout, shows the
							// server-error toast; 404 and timeout go to the toast view's callback.
							if(progress.exception.getMessage() != null && (progress.exception.getMessage().contains("404") || progress.exception.getMessage().contains("timeout"))){
								if(toastView != null){
									toastView.OnListener(true);
								}
							}else{
								myHandler.sendEmptyMessage(-1);
							}
							TranceferUtil.process2Message(progress,message);
							EventBus.getDefault().post(new EventDict.EventMessage(3,message));
							db.messageDao().update(message);
						});
						// The failed task is removed so restartDownloadIMFile will start a new
						// one.
						OkDownload.getInstance().removeTask(message.getMsgId());
					}

					@Override
					public void onFinish(java.io.File file, Progress progress) {
						isComplate = true;
						ThreadPoolUtils.getInstance().execute(() -> {
							FileUtils.getFileMD5ToString(file.getPath());
							
							java.io.File saveFile;
							if(!TextUtils.isEmpty(saveFileFullPath)){
								saveFile = new java.io.File(saveFileFullPath);
								file.renameTo(saveFile);
							}else{
								saveFile = null;
							}
							message.setAttachFileLocalPath(saveFile.getPath());
							// Transfer status 5 together with the local path marks the attachment
							// as downloaded; getBaseDaLogin uses the same value.
							message.setAttachFileTransferStatus(5);
							TranceferUtil.process2Message(progress,message);
							EventBus.getDefault().post(new EventDict.EventMessage(3,message));
							db.messageDao().update(message);
							KLog.i("下载完成");
						});
						OkDownload.getInstance().removeTask(message.getMsgId());
					}
					@Override
					public void onRemove(Progress progress) {
						isComplate = true;
						ThreadPoolUtils.getInstance().execute(() -> {
							KLog.i("onRemove   "+progress.toString());
							TranceferUtil.process2Message(progress,message);
							EventBus.getDefault().post(new EventDict.EventMessage(3,message));
							db.messageDao().update(message);
						});
					}
				});

	}

	public DownloadTask getTaskStatus(String keyId){
		return OkDownload.getInstance().getTask(keyId);
	}
	public void pauseDownload(String keyId){
		if (TextUtils.isEmpty(keyId)) {
			return;
		}
		// The download is stopped with remove(), not paused, so a later restartDownloadIMFile
		// finds no task and starts a new download.
		DownloadTask task = OkDownload.getInstance().getTask(keyId);
		if (task == null) {
			return;
		}
		task.remove();
	}

	// ===================UIMMsgSpec
	// 已读消息=================================================
	public Observable<List<Message>> readMsg(final String to,
			final int sessionType, final List<Message> sendList) {
		// Sends a read ack for the listed messages; whatever the response's result code, each
		// message then gets unReadStatus 1 and the batch is written.
		String[] readMsgids = new String[sendList.size()];
		for (int i = 0; i < sendList.size(); i++) {
			readMsgids[i] = sendList.get(i).getMsgId();
		}

		return socket.sendMsgReadAckAction(to,BaseDefine.SessionType.forNumber(sessionType), readMsgids).map(new Function<com.pelronor.uimchat.service.protobuf.Message.UIMMsgDataReadAckRsp, List<Message>>() {
			@Override
			public List<Message> apply(com.pelronor.uimchat.service.protobuf.Message.UIMMsgDataReadAckRsp uimMsgDataReadAckRsp)
					throws Exception {
				for (Message readMsg : sendList) {
					readMsg.setUnReadStatus(1);
				}
				Message[] sendarray = new Message[sendList.size()];
				sendList.toArray(sendarray);
				db.messageDao().updateMessages(sendarray);
				return sendList;
			}
		});
	}

	// ================USERINFO================================================
	public Observable<List<User>> getUserInfoList(List<String> userIds) {
		// Resolves each uid locally or from the server and zips the results; an empty or null list
		// gives an empty list at once, and any failed lookup fails the whole list.
		List<Observable<User>> observables = new ArrayList<>();
		if (userIds == null || userIds.size() == 0){
			return Observable.just(new ArrayList<>());
		}

		for(String id : userIds){
			observables.add(getUserInfoOrLoc(id));
		}
		
		return Observable.zip(observables, new Function<Object[], List<User>>() {
			@Override
			public List<User> apply(Object[] objects) throws Exception {
				List<User> userList = new ArrayList<>();
				for (Object object : objects) {
					// Only User objects are collected from the zipped array.
					if (object instanceof User) {
						userList.add((User) object);
					}
				}
				return userList;
			}
		});
	}

	public Observable<List<User>> getAllUser(){
		return Observable.create(new ObservableOnSubscribe<List<User>>() {
			@Override
			public void subscribe(ObservableEmitter<List<User>> e) throws Exception {
				e.onNext(db.userDao().getAll());
				e.onComplete();
			}
		});
	}
	
	/**
	 * The stored user for the uid if there is one, otherwise a server request through getUserInfo.
	 */
	public Observable<User> getUserInfoOrLoc(String userId){
		return Observable.create(new ObservableOnSubscribe<Pair<String,User>>() {
			@Override
			public void subscribe(ObservableEmitter<Pair<String,User>> e) throws Exception {
				User user = db.userDao().findByName(userId);
				e.onNext(new Pair<>(userId,user));
				e.onComplete();
			}
		}).flatMap(new Function<Pair<String, User>, ObservableSource<User>>() {
			@Override
			public ObservableSource<User> apply(Pair<String, User> t) throws Exception {
				if (t.second == null) {
					return getUserInfo(t.first);
				}
				return Observable.just(t.second);
			}
		});
		
		
		
	}

	public Observable<List<User>> getUserInListByKey(final String key,final String[] uids){
		return Observable.create(new ObservableOnSubscribe<List<User>>() {
			@Override
			public void subscribe(ObservableEmitter<List<User>> e) throws Exception {
				e.onNext(db.userDao().getUserInListByKey(key,uids));
				e.onComplete();
			}
		});
	}

	/**
	 * 获取用户信息
	 * @param userId
	 * @return
	 */
	public Observable<User> getUserInfo(String userId) {

		// Server lookup; the converted user is written with updateUser before it is returned.
		return socket.getUserInfoAction(userId).map(new Function<OrgBuddy.UIMUserInfoRsp, User>() {
			@Override
			public User apply(OrgBuddy.UIMUserInfoRsp uimUserInfoRsp) throws Exception {

				BaseDefine.UserInfo userInfo = uimUserInfoRsp.getUserInfo();
				User u = null;
				if (userInfo != null){
					u = TranceferUtil.proto2ModelUser(userInfo);
				}
				if(u != null){
					db.userDao().updateUser(u);
				}
				return u;
			}
		});

	}

	/**
	 * 获取群信息
	 * @param groupId
	 * @return
	 */
	public Observable<Group> getGroupInfoByCache(final String groupId) {
		// An empty id fails at once; otherwise the cached group is used and the server is asked
		// only on a cache miss.
		if (TextUtils.isEmpty(groupId)) {
			return Observable.error(new RXDataNullException());
		}
		return Observable.create(new ObservableOnSubscribe<RXData<Group>>() {
			@Override
			public void subscribe(ObservableEmitter<RXData<Group>> e) throws Exception {
				Group group = ContactStore.ins().groupMaps.get(groupId);
				// The cache hit is wrapped in RXData because RxJava 2 does not allow emitting
				// null, so a miss can still reach the flatMap.
				RXData<Group> rxGroup = new RXData<Group>();
				rxGroup.setT(group);
				e.onNext(rxGroup);
				e.onComplete();
			}
		}).flatMap(new Function<RXData<Group>, ObservableSource<Group>>() {
			@Override
			public ObservableSource<Group> apply(RXData<Group> t) throws Exception {

				if (t.getT() != null) {
					return Observable.just(t.getT());
				}
				return getGroupInfo(groupId);
			}
		});

	}

	/**
	 * 获取群信息
	 * @param groupId
     * @return
     */
	public Observable<Group> getGroupInfo(final String groupId) {

		// A successful reply is stored, then ContactStore is updated on the UI scheduler, and
		// downstream continues on io.
		return socket.getGroupInfoAction(groupId)
				.map(new Function<com.pelronor.uimchat.service.protobuf.Group.UIMGroupInfoRsp, Group>() {
					@Override
					public Group apply(com.pelronor.uimchat.service.protobuf.Group.UIMGroupInfoRsp uimGroupInfoRsp) throws Exception {
						Group group = null;
						if (uimGroupInfoRsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE) {
							group = TranceferUtil.proto2ModelGroup(uimGroupInfoRsp.getGroupInfo());
							IMDataControl.getInstance().getDb().groupDao().insert(group);
						}

						return group;
					}
				}).compose(RxUtils.<Group>schedulersObs2UI())
				.doOnNext(new Consumer<Group>() {
					@Override
					public void accept(Group group) throws Exception {
						if (group != null)ContactStore.ins().updateGroupInfo(group);
					}
				}).compose(RxUtils.<Group>schedulersObs2Io());
	}

	/**
	 * 创建群
	 * @param groupName
     * @param memberIds
     * @return
     */
	public Observable<Group> createGroup(final String groupName, final String... memberIds) {

		// On success the group is stored and cached, and a fresh group session (type 2, unread 0,
		// not stuck) is inserted on the thread pool and added to SessionStore right away.
		return socket.createGroupAction(groupName,memberIds).map(new Function<com.pelronor.uimchat.service.protobuf.Group.UIMGroupCreateRsp, Group>() {
			@Override
			public Group apply(com.pelronor.uimchat.service.protobuf.Group.UIMGroupCreateRsp uimGroupCreateRsp) throws Exception {

				Group group = null;
				if(uimGroupCreateRsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE){
					group = TranceferUtil.proto2ModelGroup(uimGroupCreateRsp.getGroupInfo());
				}
				if(group != null){
					IMDataControl.getInstance().getDb().groupDao().insert(group);
				}
				return group;
			}
		}).doOnNext(new Consumer<Group>() {
			@Override
			public void accept(Group group) throws Exception {
				ContactStore.ins().groupMaps.put(group.getGroupId(),group);
				final com.pelronor.uimchat.service.model.Session session = new TranceferUtil.SessionBuilder().to(group.getGroupId())
						.unReadCount(0)
						.time(System.currentTimeMillis())
						.shieldStatus(BaseDefine.ShieldType.SHIELD_NONE.getNumber())
						.sessionType(2)
						.stick(false)
						.sortTime(System.currentTimeMillis())
						.hasDel(false)
						.operation(Contant.MessageOptType.INSERT)
						.build();
				/** 群创建后直接主动插入 session */
				ThreadPoolUtils.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						IMDataControl.getInstance().getDb().sessionDao().insert(session);
					}
				});
				SessionStore.ins().addSession(session);
			}
		});

	}

    /**
     * 更新用户信息
     * @param userInfo
     * @return
     */
	public Observable<User> updateUserInfo(final User userInfo) {

		// When the server returns no user, the submitted object is written and returned instead;
		// ContactStore is updated either way.
		return socket.updateUserInfoAction(userInfo).map(new Function<OrgBuddy.UIMChangeUserInfoRsp, User>() {
			@Override
			public User apply(OrgBuddy.UIMChangeUserInfoRsp uimChangeUserInfoRsp) throws Exception {

				User u = null;
				List<BaseDefine.UserInfo> userInfoList = uimChangeUserInfoRsp.getUserInfoListList();
				if(userInfoList != null && userInfoList.size() > 0){
					u = TranceferUtil.proto2ModelUser(userInfoList.get(0));
				}
				if(u != null){
					db.userDao().updateUser(u);
				}else{
					db.userDao().updateUser(userInfo);
					return userInfo;
				}
				return u;
			}
		}).doOnNext(new Consumer<User>() {
			@Override
			public void accept(User user) throws Exception {
				ContactStore.ins().updateUserInfo(user);
			}
		}).compose(RxUtils.<User>schedulersTransformer());

	}

	/**
	 * Fire-and-forget; with null nothing is emitted or completed, and errors are dropped.
	 */
	public void UIMUserInfoChangedNotifyUpdateUser(final User userNew){
		 Observable.create(new ObservableOnSubscribe<User>() {
			@Override
			public void subscribe(ObservableEmitter<User> e) throws Exception {
				if(userNew != null){
					db.userDao().updateUser(userNew);
					e.onNext(userNew);
					e.onComplete();
				}
			}
		}).doOnNext(new Consumer<User>() {
			@Override
			public void accept(User user) throws Exception {
				ContactStore.ins().updateUserInfo(user);
			}
		}).compose(RxUtils.<User>schedulersTransformer()).compose(RxUtils.<User>loseError()).subscribe();
	}

	/**
	 * 增加群成员
	 * @param groupId
     * @param memberIds
     * @return
     */
	public Observable<Group> addGroupMember(String groupId, String ...memberIds) {
		// Stores the returned group and refreshes ContactStore and the session title;
		// removeGroupMember below does the same without the title.
		return socket.changeMemberAction(groupId, BaseDefine.GroupMemberChangeType.GROUP_MEMBER_CHANGED_ADD, memberIds)
				.map(new Function<com.pelronor.uimchat.service.protobuf.Group.UIMGroupChangeMemberRsp, Group>() {
					@Override
					public Group apply(com.pelronor.uimchat.service.protobuf.Group.UIMGroupChangeMemberRsp rsp) throws Exception {
						
						Group group = null;
						if(rsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE ){
							group = TranceferUtil.proto2ModelGroup(rsp.getGroupInfo());
						}
						if(group != null){
							IMDataControl.getInstance().getDb().groupDao().insert(group);
						}
						return group;
					}
				})
				.doOnNext(new Consumer<Group>() {
					@Override
					public void accept(Group group) throws Exception {
						ContactStore.ins().updateGroupInfo(group);
						SessionStore.ins().updateSessionTitle(group.getGroupId(), BaseDefine.SessionType.SESSION_TYPE_GROUP);
					}
				});
	}

	public Observable<Group> removeGroupMember(final String groupId, final String ...memberIds) {
		return socket.changeMemberAction(groupId, BaseDefine.GroupMemberChangeType.GROUP_MEMBER_CHANGED_DEL, memberIds)
				.map(new Function<com.pelronor.uimchat.service.protobuf.Group.UIMGroupChangeMemberRsp, Group>() {
					@Override
					public Group apply(com.pelronor.uimchat.service.protobuf.Group.UIMGroupChangeMemberRsp rsp) throws Exception {
						
						Group group = null;
						if(rsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE ){
							group = TranceferUtil.proto2ModelGroup(rsp.getGroupInfo());
						}
						if(group != null){
							IMDataControl.getInstance().getDb().groupDao().insert(group);
						}
						return group;
					}
				})
				.doOnNext(new Consumer<Group>() {
					@Override
					public void accept(Group group) throws Exception {
						ContactStore.ins().updateGroupInfo(group);
					}
				});
	}

	/**
	 * 退出群
	 * @param groupId
     * @return
     */
	public Observable<Group> exitGroup(String groupId) {
		// Removes the current user from the group; a failed result becomes RXDataNullException,
		// while success marks the local session deleted and re-sorts sessions on the UI scheduler.
		return socket.changeMemberAction(groupId, BaseDefine.GroupMemberChangeType.GROUP_MEMBER_CHANGED_DEL,MainStore.ins().getLoginUid())
				.map(new Function<com.pelronor.uimchat.service.protobuf.Group.UIMGroupChangeMemberRsp, Group>() {
					@Override
					public Group apply(com.pelronor.uimchat.service.protobuf.Group.UIMGroupChangeMemberRsp uimGroupChangeMemberRsp) throws Exception {

						if (uimGroupChangeMemberRsp == null ||
								uimGroupChangeMemberRsp.getResultCode() != BaseDefine.ResultType.RESULT_TYPE_NONE)
							throw new RXDataNullException();
						Group group = null;
						if(uimGroupChangeMemberRsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE ){
							group = TranceferUtil.proto2ModelGroup(uimGroupChangeMemberRsp.getGroupInfo());
						}
						if(group != null){
							IMDataControl.getInstance().getDb().groupDao().insert(group);
						}
						return group;
					}
				}).compose(RxUtils.<Group>schedulersObs2UI())
				.doOnNext(new Consumer<Group>() {
					@Override
					public void accept(Group group) throws Exception {
						if (group == null)return;
						ContactStore.ins().updateGroupInfo(group);
						com.pelronor.uimchat.service.model.Session session = SessionStore.ins().getSession(group.getGroupId());
						if(session != null){
							session.setSessionHasDel(true);
						}
						SessionStore.ins().sortSession();
					}
				}).compose(RxUtils.<Group>schedulersObs2Io());
	}

	/**
	 * 更新群名称
	 * @param groupId
     * @param groupName
     * @return
     */
	public Observable<Group> updateGroupName(String groupId,String groupName) {
		return socket.changeGroupNameAction(groupId,groupName).map(new Function<com.pelronor.uimchat.service.protobuf.Group.UIMGroupChangedGroupNameRsp, Group>() {
			@Override
			public Group apply(com.pelronor.uimchat.service.protobuf.Group.UIMGroupChangedGroupNameRsp uimGroupChangedGroupNameRsp) throws Exception {
				
				Group group = null;
				if(uimGroupChangedGroupNameRsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE ){
					group = TranceferUtil.proto2ModelGroup(uimGroupChangedGroupNameRsp.getGroupInfo());
				}
				if(group != null){
					IMDataControl.getInstance().getDb().groupDao().updateGroup(group);
				}
				
				return group;
			}
		}).doOnNext(new Consumer<Group>() {
			@Override
			public void accept(Group group) throws Exception {
				ContactStore.ins().updateGroupInfo(group);
				SessionStore.ins().updateSessionTitle(group.getGroupId(), BaseDefine.SessionType.SESSION_TYPE_GROUP);
			}
		});
	}

	/**
	 * 更新群公告
	 * @param groupId
     * @param announcement
     * @return
     */
	public Observable<Group> updateGroupAnnouncement(String groupId,String announcement) {
		return socket.changeGroupAnnouncementAction(groupId,announcement).map(new Function<com.pelronor.uimchat.service.protobuf.Group.UIMGroupChangedAnnouncementRsp, Group>() {
			@Override
			public Group apply(com.pelronor.uimchat.service.protobuf.Group.UIMGroupChangedAnnouncementRsp uimGroupChangedAnnouncementRsp) throws Exception {
				
				Group group = null;
				if(uimGroupChangedAnnouncementRsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE ){
					group = TranceferUtil.proto2ModelGroup(uimGroupChangedAnnouncementRsp.getGroupInfo());
				}
				if(group != null){
					IMDataControl.getInstance().getDb().groupDao().updateGroup(group);
				}
				
				return group;
			}
		}).doOnNext(new Consumer<Group>() {
			@Override
			public void accept(Group group) throws Exception {
				ContactStore.ins().updateGroupInfo(group);
			}
		});
	}

	// ================UIMsession=====================================以下都要更新sesession表
	/**
	 * 置顶/取消置顶会话
	 * @param e
     * @param stickTop
     * @return
     */
	public Observable<com.pelronor.uimchat.service.model.Session> setSessionStickTop(final String e,final boolean stickTop, final long sortTime) {
		// The stick flag is sent as the second argument of setChatSessionTop, 1 to stick and 0 to
		// unstick; on success the session in SessionStore gets the flag and sort time and is
		// written.
		return HttpClient.setChatSessionTop(e, stickTop ? 1 : 0).map(new Function<Boolean, com.pelronor.uimchat.service.model.Session>() {
			@Override
			public com.pelronor.uimchat.service.model.Session apply(Boolean aBoolean) throws Exception {
				com.pelronor.uimchat.service.model.Session session = null;
				if(aBoolean){
					session = SessionStore.ins().getSession(e);
                    if(session == null){
                        return null;
                    }
					session.setStick(stickTop);
					session.setSortTime(sortTime);
					db.sessionDao().insert(session);
				}
				return session;
			}
		}).doOnNext(new Consumer<com.pelronor.uimchat.service.model.Session>() {
			@Override
			public void accept(com.pelronor.uimchat.service.model.Session session) throws Exception {
				SessionStore.ins().sortSession();
			}
		});
	}

	/**
	 * 删除会话
	 * @param e
     * @param sesionType
     * @return
     */
	public Observable<com.pelronor.uimchat.service.model.Session> deleteSession(final String e, int sesionType) {
		// On success the session is marked deleted in the table and then removed from
		// SessionStore.
		return socket.removeSessionAction(e, BaseDefine.SessionType.forNumber(sesionType)).map(new Function<Session.UIMRemoveSessionRsp, com.pelronor.uimchat.service.model.Session>() {
			@Override
			public com.pelronor.uimchat.service.model.Session apply(Session.UIMRemoveSessionRsp removeSessionRsp) throws Exception {
				
				com.pelronor.uimchat.service.model.Session session = null;
				if(removeSessionRsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE){
					session = SessionStore.ins().getSession(e);
					if(session != null){
						session.setSessionHasDel(true);
						db.sessionDao().updateSessions(session);
					}
				}
				return session;
			}
		}).doOnNext(new Consumer<com.pelronor.uimchat.service.model.Session>() {
			@Override
			public void accept(com.pelronor.uimchat.service.model.Session session) throws Exception {
				SessionStore.ins().removeSession(session.getSessionId());
			}
		});
	}

    /**
     * 设置会话屏蔽
     * @param sessionId
     * @param sesionType
     * @param status
     * @return
     */
	public Observable<com.pelronor.uimchat.service.model.Session> setSessionShield(String sessionId,int sesionType,int status) {
		// The shield status stored is the one the server reports back, not the requested one.
		return socket.setShieldAction(sessionId,BaseDefine.SessionType.forNumber(sesionType),BaseDefine.ShieldType.forNumber(status)).map(new Function<Session.UIMSessionSetShieldRsp, com.pelronor.uimchat.service.model.Session>() {
			@Override
			public com.pelronor.uimchat.service.model.Session apply(Session.UIMSessionSetShieldRsp setShieldRsp) throws Exception {
				
				com.pelronor.uimchat.service.model.Session session = null;
				if(setShieldRsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE){
					session = SessionStore.ins().getSession(sessionId);
					if(session != null){
						session.setShieldStatus(setShieldRsp.getShieldType().getNumber());
						db.sessionDao().updateSessions(session);
					}
				}
				return session;
			}
		}).doOnNext(new Consumer<com.pelronor.uimchat.service.model.Session>() {
			@Override
			public void accept(com.pelronor.uimchat.service.model.Session session) throws Exception {

			}
		});
	}



	// ================其他===================================================

	public Observable<Login.UIMSetPushShieldRsp> setPushShieldStatus(final int status){
		return socket.setPushShieldAction(status);
	}

	//	==============UIMOOGE===============
	public Observable<Login.UIMQueryPushShieldRsp> getPushShieldStatus(){
		return socket.queryPushShieldAction();
	}

	/**
	 * Groups apps by category title; each title is added to ContactStore.oogTitleList once and
	 * each app is added or updated in the store. A repeated title keeps only the later list in the
	 * map, and a failed result gives an empty map.
	 */
	public Observable<Map<String, List>> getOOGEMap(){
		return HttpClient.getInstance().getOOGEList().map(new Function<OOGE.UIMAppListRsp, Map<String, List>>() {
			@Override
			public Map<String, List> apply(OOGE.UIMAppListRsp appListRsp) throws Exception {

				Map<String, List> map = new HashMap<>();
				if (appListRsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE) {
					for(BaseDefine.OOGEType oOGEType : appListRsp.getOogeTypeListList()){

						List<com.pelronor.uimchat.service.model.OOGE> oOGEList = new ArrayList<>();

						if(!ContactStore.ins().oogTitleList.contains(oOGEType.getTitle())){
							ContactStore.ins().oogTitleList.add(oOGEType.getTitle());
						}
						for(BaseDefine.OOGEInfo info : oOGEType.getOogeListList()){
							com.pelronor.uimchat.service.model.OOGE oOGE = TranceferUtil.proto2ModelOOGE(info);
							oOGEList.add(oOGE);
							ContactStore.ins().addOrUpdateOOGEList(oOGE);
						}

						map.put(oOGEType.getTitle(), oOGEList);

					}
				}
				return map;
			}
		});
	}

	/**
	 * A missing or failed lookup shows the expired toast through myHandler and errors with
	 * RXDataNullException.
	 */
	public Observable<com.pelronor.uimchat.service.model.OOGE> getOOGEInfo(String appId){
		return socket.getOOGEInfo(appId).map(new Function<OOGE.UIMOOGEInfoRsp, com.pelronor.uimchat.service.model.OOGE>() {
			@Override
			public com.pelronor.uimchat.service.model.OOGE apply(OOGE.UIMOOGEInfoRsp oogeInfoRsp) throws Exception {
				
				com.pelronor.uimchat.service.model.OOGE oOGE = null;
				if(oogeInfoRsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE){
					oOGE = TranceferUtil.proto2ModelOOGE(oogeInfoRsp.getOogeInfo());
					ContactStore.ins().addOrUpdateOOGEList(oOGE);
				}
				
				if(oOGE == null){
					myHandler.sendEmptyMessage(-2);
					throw new RXDataNullException();
				}
				return oOGE;
			}
		});
	}
	
	/**
	 * qr and callType travel in the map handed to httpRequest; a non-successful HTTP reply becomes
	 * an exception, and the body is parsed as TaHttpResult.
	 */
	public Observable<TaHttpResult> replaceQRCode(final String qr,final String callType){

		HashMap<String,Object> headers = new HashMap<String,Object>();
		headers.put("qr", qr);
		headers.put("callType", callType);


		return HttpClient.getInstance().httpRequest(Config.oaUrl + "/oaProtocol/qrCodeProtocol/replaceQRData",headers).flatMap(new Function<Response<String>, ObservableSource<TaHttpResult>>() {
			@Override
			public ObservableSource<TaHttpResult> apply(Response<String> response) throws Exception {

				if(!response.isSuccessful()){
					throw new Exception("请求失败");
				}
				TaHttpResult result = JSONObject.parseObject(response.body(),TaHttpResult.class);
				return Observable.just(result);
			}
		});
	}

    /**
     * 根据 task 找到对应的下载任务信息
     * @param key
     * @return
     */
    public DownloadTask getDownloadTask(String key) {
        return OkDownload.getInstance().getTask(key);
    }
    public void removeTask(String key) {
    	OkDownload.getInstance().removeTask(key);
    }

    public UploadTask getUploadTask(String key){
    	return OkUpload.getInstance().getTask(key);
	}

	public void insertSearchEntity(final SearchEntity entity){
		// Search history writes run on the thread pool; no result or error is reported back.
		ThreadPoolUtils.getInstance().execute(() -> db.searchDao().insertSearches(entity));
	}
	public void deleteSearchEntity(final SearchEntity... entity){
		ThreadPoolUtils.getInstance().execute(() -> db.searchDao().deleteSearches(entity));
	}
	public Observable<List<SearchEntity>> getSearchEntityList(){
		return Observable.create(new ObservableOnSubscribe<List<SearchEntity>>() {
			@Override
			public void subscribe(ObservableEmitter<List<SearchEntity>> e) throws Exception {
				List<SearchEntity> searchList = db.searchDao().getSearchList();
				e.onNext(searchList == null ? new ArrayList<>() : searchList);
				e.onComplete();
			}
		});
	}

	public Observable<List<com.pelronor.uimchat.service.model.Session>> findSession(final String key){
		return Observable.create(new ObservableOnSubscribe<List<com.pelronor.uimchat.service.model.Session>>() {
			@Override
			public void subscribe(ObservableEmitter<List<com.pelronor.uimchat.service.model.Session>> e) throws Exception {
				// An empty key gives an empty list without querying.
				List<com.pelronor.uimchat.service.model.Session> list = TextUtils.isEmpty(key) ? null : db.sessionDao().findByKey(key);
				e.onNext(list == null ? new ArrayList<>() : list);
				e.onComplete();
			}

		});}

	public Observable<List<User>> findUser(final String key){
		return Observable.create(new ObservableOnSubscribe<List<User>>() {
			@Override
			public void subscribe(ObservableEmitter<List<User>> e) throws Exception {
				List<User> list =  TextUtils.isEmpty(key) ? null : db.userDao().findByKey(key);
				e.onNext(list == null ? new ArrayList<>() : list);
				e.onComplete();
			}
		});}

	public Observable<Group> findGroup(final String key){
		return Observable.create(new ObservableOnSubscribe<Group>() {
			@Override
			public void subscribe(ObservableEmitter<Group> e) throws Exception {
				// Exact group-id lookup; completes without emitting when nothing is found.
				Group list =  TextUtils.isEmpty(key) ? null : db.groupDao().findById(key);
				if(list != null){
					e.onNext(list);
				}
				e.onComplete();
			}
		});}

	public Observable<List<Depart>> findDepart(final String key){
		return Observable.create(new ObservableOnSubscribe<List<Depart>>() {
			@Override
			public void subscribe(ObservableEmitter<List<Depart>> e) throws Exception {
				List<Depart> list =  TextUtils.isEmpty(key) ? null : db.departDao().findByKey(key);
				e.onNext(list == null ? new ArrayList<>() : list);
				e.onComplete();
			}
		});}

	/**
	 * Returns the child departments of the given id; an empty id gives an empty list.
	 */
	public Observable<List<Depart>> findDepartByDepartId(final String departId){
		return Observable.create(new ObservableOnSubscribe<List<Depart>>() {
			@Override
			public void subscribe(ObservableEmitter<List<Depart>> e) throws Exception {
				if(TextUtils.isEmpty(departId)){
					e.onNext(new ArrayList<>());
					e.onComplete();
					return;
				}
				List<Depart> list = getDb().departDao().findByParentDepartId(departId);
				e.onNext(list == null ? new ArrayList<>() : list);
				e.onComplete();
			}
		});}

	public Observable<List<DepartToUser>> findDateByDepartId(final String departId){
		return Observable.create(new ObservableOnSubscribe<List<DepartToUser>>() {
			@Override
			public void subscribe(ObservableEmitter<List<DepartToUser>> e) throws Exception {
				IMDataControl.getInstance().getDb().departDao().findDepatIdsByParentDepartId(departId);
				// Department-user link rows for the given department; empty for an empty id or a
				// null result.
				List<DepartToUser> list =  TextUtils.isEmpty(departId) ? null : db.departUserDao().findByDepartId(departId);
				e.onNext(list == null ? new ArrayList<>() : list);
				e.onComplete();
			}
		});}

	/**
	 * Notifies every registered logout listener, then clears the four stores; unlike logout, it
	 * neither disconnects the socket nor changes saved credentials.
	 */
	public void clearAndTologin() {
		if(UIMClient.logoutListeners != null && UIMClient.logoutListeners.size() > 0){
			for(ILogoutListener listener : UIMClient.logoutListeners){
				listener.logout();
			}
		}
		ContactStore.ins().clear();
		MainStore.ins().clear();
		SessionStore.ins().clear();
		FileStore.ins().clear();
	}

	private void resetIMToken(Login.UIMLoginRsp loginRsp){
		SPStorage.getInstance().saveIMToken(loginRsp.getTokenName(), loginRsp.getToken());
		MainStore.ins().setIMToken(loginRsp.getTokenName(), loginRsp.getToken());
	}

	



	// ================音视频===================================================


	/**
	 * 根据roomId挂断电话
	 * @param roomId
     * @return
     */
	public Observable<Boolean> hangUp(String roomId){
		// Empty ids fail through the observable, but a non-numeric id makes Integer.parseInt throw
		// right here, outside the observable.
		if(TextUtils.isEmpty(roomId)){
			return Observable.error(new Exception("房间id类型错误"));
		}
		return hangUp(Integer.parseInt(roomId));
	}

	/**
	 * 根据roomId挂断电话
	 * @param roomId
	 * @return
	 */
	public Observable<Boolean> hangUp(int roomId){
		// The local call is hung up before the server request is even subscribed, so it happens
		// whether or not the request succeeds.
		AVLocgic.getInstance().hangUp(String.valueOf(roomId));
		return HttpClient.rtcHungUp(String.valueOf(roomId));
	}

	/**
	 * 根据 roomId 接听电话
	 * @param roomId
	 * @return
	 */
	public Observable<Boolean> accept(String roomId){
		// Same id checks as hangUp(String).
		if(TextUtils.isEmpty(roomId)){
			return Observable.error(new Exception("房间id类型错误"));
		}
		return accept(Integer.parseInt(roomId));
	}

	/**
	 * 根据roomId接听电话
	 * @param roomId
	 * @return
	 */
	public Observable<Boolean> accept(int roomId){
		return HttpClient.rtcReceive(String.valueOf(roomId))
				.map(b->{
					// The local call is accepted only when the server answers true.
					if(b){
						AVLocgic.getInstance().accept(String.valueOf(roomId));
					}
					return b;
				});
	}

	/**
	 * 初始化音视频
	 */
	public Observable<AVRoomInfo> initiateSingleRTC(int callType,int mountType,String mountId,String ...joinUid){
		// Gets a new room id, starts the call in that room and joins it locally; the zip with
		// just(roomId) only carries the id alongside the result.
		return getRoomId().flatMap(new Function<Integer, ObservableSource<AVRoomInfo>>() {
			@Override
			public ObservableSource<AVRoomInfo> apply(Integer integer) throws Exception {
				return Observable.zip(HttpClient.initiateSingleRTC(callType,integer,mountType,mountId,joinUid),
						Observable.just(integer),new BiFunction<AVRoomInfo, Integer, AVRoomInfo>() {
							@Override
							public AVRoomInfo apply(AVRoomInfo avRoomInfo, Integer integer) throws Exception {
								AVLocgic.getInstance().joinAVRoom(avRoomInfo);
								return avRoomInfo;
							}
						});
			}
		});
	}

	/**
	 * 邀请加入房间
	 * @param roomId
	 * @param joinUids
	 * @return
	 */
	public Observable<AVRoomInfo> invitePersonJoinRTC(int roomId,String ...joinUids){
		// The local room info is replaced with what the invite returns.
		return HttpClient.invitePersonJoinRTC(roomId,joinUids)
				.doOnNext(new Consumer<AVRoomInfo>() {
					@Override
					public void accept(AVRoomInfo avRoomInfo) throws Exception {
						AVLocgic.getInstance().updateAVRoom(avRoomInfo);
					}
				});
	}

	public Observable<Integer> getRoomId(){
		return HttpClient.getRoomId();
	}
	
	/***
	 * 本地创建一个群通知消息
	 */
	public void createLocalMessage(String from,String to,String text){

		// Writes a local-only notice into a one-to-one session (type 1), read and confirmed, and
		// posts it with code 5; the text is carried in the groupName field of a group-change event
		// whose type is NONE.
		getUserInfoOrLoc(from).flatMap(new Function<User, ObservableSource<String>>() {
			@Override
			public ObservableSource<String> apply(User user) throws Exception {
				String msgData = text;
				// The sender's nickname is put before the text unless the sender is the logged-in
				// user.
				if (!TextUtils.equals(from, MainStore.ins().getLoginUid())) {
					msgData = user.getNickName() + text;
				}
				BaseDefine.EventMsg eventMsg = BaseDefine.EventMsg
						.newBuilder()
						.setEventMsgType(BaseDefine.EventMsgType.EVENT_MSG_TYPE_NONE)
						.setGroupChangeName(
								BaseDefine.EventGrourpChangeNameMsg
										.newBuilder()
										.setChangedUid(from)
										.setGroupId(to)
										.setGroupVersion(0)
										.setGroupName(msgData).build())
						.build();

				BaseDefine.MsgData data = BaseDefine.MsgData.newBuilder()
						.setEventMsg(eventMsg).build();

				Message message = new Message();
				message.setMsgId(UUID.randomUUID().toString());
				message.setFrom(from);
				message.setTo(to);
				message.setCreateTime(System.currentTimeMillis());
				message.setMsgType(9);
				message.setSessionType(1);
				message.setMsgData(data);
				// 设置发送状态
				message.setUnReadStatus(1);
				message.setStatus(1);
				db.messageDao().insert(message);
				EventBus.getDefault().post(new EventDict.EventMessage(5,message));
				return Observable.just(msgData);
			}
		}).compose(RxUtils.<String>schedulersTransformer()).subscribe();


	}

	public void groupRoomStart(String text,String loginId,String sessionId) {

		// Like createLocalMessage, but for a group session (type 2), and the nickname is always
		// put first.
		getUserInfoOrLoc(loginId).flatMap(new Function<User, ObservableSource<String>>() {
			@Override
			public ObservableSource<String> apply(User user) throws Exception {
				String msgData = user.getNickName() + text;
				BaseDefine.EventMsg eventMsg = BaseDefine.EventMsg
						.newBuilder()
						.setEventMsgType(BaseDefine.EventMsgType.EVENT_MSG_TYPE_NONE)
						.setGroupChangeName(
								BaseDefine.EventGrourpChangeNameMsg
										.newBuilder()
										.setChangedUid(loginId)
										.setGroupId(sessionId)
										.setGroupVersion(0)
										.setGroupName(msgData).build())
						.build();

				BaseDefine.MsgData data = BaseDefine.MsgData.newBuilder()
						.setEventMsg(eventMsg).build();

				Message message = new Message();
				message.setMsgId(UUID.randomUUID().toString());
				message.setFrom(loginId);
				message.setTo(sessionId);
				message.setCreateTime(System.currentTimeMillis());
				message.setMsgType(9);
				message.setSessionType(2);
				message.setMsgData(data);
				// 设置发送状态
				message.setUnReadStatus(1);
				message.setStatus(1);

				IMDataControl.getInstance().getDb().messageDao().insert(message);
				EventBus.getDefault().post(new EventDict.EventMessage(5,message));
				return Observable.just(msgData);
			}
		}).compose(RxUtils.<String>schedulersTransformer()).subscribe();

	}

	public void groupRoomDissmis(String text,String groupId){
		// Builds the notice without a sender or user lookup; the row is inserted on io and the
		// event posted on the main thread. The create block runs on the calling thread and never
		// completes.
		Observable.create(new ObservableOnSubscribe<Message>() {
			@Override
			public void subscribe(ObservableEmitter<Message> e) throws Exception {

				BaseDefine.EventMsg eventMsg = BaseDefine.EventMsg
						.newBuilder()
						.setEventMsgType(BaseDefine.EventMsgType.EVENT_MSG_TYPE_NONE)
						.setGroupChangeName(
								BaseDefine.EventGrourpChangeNameMsg
										.newBuilder()
										.setChangedUid("")
										.setGroupId(groupId)
										.setGroupVersion(0)
										.setGroupName(text).build())
						.build();

				BaseDefine.MsgData data = BaseDefine.MsgData.newBuilder()
						.setEventMsg(eventMsg).build();

				Message message = new Message();
				message.setTo(groupId);
				message.setMsgId(UUID.randomUUID().toString());

				message.setCreateTime(System.currentTimeMillis());
				message.setMsgType(9);
				
				// 设置发送状态
				message.setSessionType(2);
				message.setUnReadStatus(1);
				message.setStatus(1);
				message.setMsgData(data);
				e.onNext(message);
			}
		}).observeOn(Schedulers.io()).doOnNext(new Consumer<Message>() {
			@Override
			public void accept(Message message) throws Exception {
				IMDataControl.getInstance().getDb().messageDao().insert(message);
			}
		}).observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Consumer<Message>() {
			@Override
			public void accept(Message message) throws Exception {
				EventBus.getDefault().post(new EventDict.EventMessage(5,message));
			}
		});
	}

	
	/**
	 * Handles a tapped offline push: a new message opens its chat, an RTC invite opens the call if
	 * the room is still live or the caller's chat if it was dismissed. Returns false for an empty
	 * payload or any other kind.
	 */
	public boolean composeOfflineData(Context context, String msgContent){

		if(TextUtils.isEmpty(msgContent))return false;

		Object object = parseMsgToObj(msgContent);

		if(object instanceof com.pelronor.uimchat.service.protobuf.Message.UIMMsgNotifyNewData){
			com.pelronor.uimchat.service.protobuf.Message.UIMMsgNotifyNewData msg = (com.pelronor.uimchat.service.protobuf.Message.UIMMsgNotifyNewData)object;
			Intent intent = new Intent(context,SessionActivity.class);
			String sessionTarget = "";
			// Group messages open the group chat; every other session type opens the sender's
			// chat.
			if(msg.getSessionType() == BaseDefine.SessionType.SESSION_TYPE_GROUP){
				sessionTarget = msg.getTo();
			}else{
				sessionTarget = msg.getFrom();
			}

			intent.putExtra("sessionIdWhat",msg.getFrom());
			SessionActivity.goChat(context, sessionTarget,msg);
		}else if(object instanceof WebRTC.UIMRTCNotifyNewInitiate){
			WebRTC.UIMRTCNotifyNewInitiate initiate = (WebRTC.UIMRTCNotifyNewInitiate)object;

			getInstance().validateRoom(initiate.getRoomInfo().getRoomId())
			.compose(RxUtils.<Boolean>schedulersTransformer()).subscribe(b->{
				if(b){
					UIMApp.uiEventHandler.onEventInitAV(initiate);
				}else{
					SessionActivity.goChat(context,initiate.getFromUid(),BaseDefine.SessionType.SESSION_TYPE_SINGLE.getNumber());
				}
			},e->{
				ToastUtils.showShort(e.getLocalizedMessage());
			});
		}else{
			return false;
		}
		return true;
	}

	
	/**
	 * Strips an optional "uim:" prefix, base64-decodes the rest and parses it as a socket frame
	 * and then a protobuf message. Any failure returns the input string, so callers tell the
	 * outcome apart with instanceof; null gives null.
	 */
	public static Object parseMsgToObj(String msgContent){
		KLog.i("bytesToMessage-----messageData :" + msgContent);
		if (msgContent == null)
			return null;
		String data = msgContent;
		if (data.startsWith("uim:"))
			data = data.substring(4);
		SocketData socketData;
		try {
			// URL decoding is done only for this log line; the payload is decoded from the raw
			// string.
			KLog.i("bytesToMessage-----data :"
					+ URLDecoder.decode(data, "UTF-8"));
			socketData = SockectClient.bytesToMessage(Base64Utils
					.dcodeToByte(data));
		} catch (Exception e) {
			e.printStackTrace();
			return msgContent;
		}
		if(socketData == null) return msgContent;
		try {
			return SockectClient.parseSocketDataToObj(socketData);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			return msgContent;
		}
	}



	public Observable<ReVert> registerPushToken(String pushToken, String bdPushToken) {
		return HttpClient.setDeviceInfo(pushToken, bdPushToken);
	}

	public User getCurrentUserInfo() {
		return MainStore.ins().getLoginUser();
	}

	public void touchConnect(){
		// Does nothing unless logged in.
		if(!isLogined()) return;

		if(NetworkUtils.isConnected()){
			if(socket != null){
				// Online: a single heartbeat on io, with errors dropped.
				socket.sendHeartBeatAction().compose(RxUtils.schedulersObs2Io()).compose(RxUtils.loseError()).subscribe();
			}
		}else{
			// Offline: up to 6 heartbeats at 0, 5, 10, 15, 20 and 25 seconds; on an error retry(6)
			// resubscribes the whole sequence, at most 6 more times.
			Observable.intervalRange(0,6,0, 5, TimeUnit.SECONDS)
					.flatMap(along -> socket.sendHeartBeatAction())
					.compose(RxUtils.schedulersObs2Io())
					.retry(6)
					.subscribe(
							heartbeatRsp -> {
								KLog.d(" touchConnect 心跳发送...");
							},
							throwable -> {
								KLog.d(" touchConnect 心跳异常...");
							}
					);
		}
	}

	private void initLinsener() {}

	/**
	 * True when the old update time is 0 (never synced) or the data version changed. Example: (5,
	 * 123, 5, 456) gives false; (5, 123, 6, 456) gives true.
	 */
	boolean isInitData(int oldDataVersion, long oldversion, int newDataVersion, long newversion) {
		if (oldversion == 0) {
			return true;
		} else if (oldDataVersion != newDataVersion) {
			return true;
		}

		return false;
	}

}
