/*
 * Holds shared login-session state in one lazily created instance: the logged-in user, business
 * and IM token pairs, badge counters, office display fields and the push-shield flag, most exposed
 * as observable fields for data binding. Each token setter stores its name and value in observable
 * fields and keeps a Base64 form of "name&value", which the matching getter returns. That form is
 * null until its setter has run. getPushStatus asks the server for the push-shield status and
 * turns it into a boolean, and clear resets the user, the dialog flag and two badge counters when
 * the session ends.
 */
package com.pelronor.uimchat.store;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.Base64;

import com.pelronor.uimchat.service.IMDataControl;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.service.protobuf.Login;
import com.pelronor.uimcore.utils.KLog;
import com.pelronor.uimcore.utils.RxUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainStore {
    public ObservableBoolean initLogin = new ObservableBoolean(false);//初始化是否已登录
    public ObservableField<Boolean> loginStatus = new ObservableField<>();//是否为登陆状态（初始化时为空）
    public ObservableField<Integer> loginState = new ObservableField<>();
    public ObservableField<Boolean> pushShieldStatus = new ObservableField<>();//消息推送状态
    public ObservableField<String> businessToken = new ObservableField<>();
    /**
     * Package-private; ContactStore.updateUserInfo copies profile updates into this same object,
     * so holders of the reference see them.
     */
    User loginUser;//登陆用户信息
    public ObservableField<String> bTokenValue = new ObservableField<>();
    public ObservableField<String> bTokenKey = new ObservableField<>();

    public ObservableField<String> imTokenValue = new ObservableField<>();
    public ObservableField<String> imTokenKey = new ObservableField<>();
    String bToken;
    String imToken;
    public ObservableField<Boolean> isShowOffice = new ObservableField<>(false);
    public ObservableField<String> officeTitle = new ObservableField<>("");
    public ObservableField<String> officeUri = new ObservableField<>("");
    public ObservableField<Integer> badgeNumber = new ObservableField<>(0);
    public ObservableField<Integer> badgeNumberIndex = new ObservableField<>(0);
    public ObservableField<Integer> badgeIndex = new ObservableField<>(0);
    public ObservableField<String> workeAllnNum = new ObservableField<>("");

    public ObservableField<String> disSessionId = new ObservableField<>();
    /**
     * Atomic so that threads can test and set it without a lock; clear resets it to false.
     */
    public AtomicBoolean isShowDialog = new AtomicBoolean(false);

    static volatile MainStore mMainStore;

    public static MainStore ins() {
        if (mMainStore == null) {
            synchronized (MainStore.class) {
                if (mMainStore == null) {
                    mMainStore = new MainStore();
                }
            }
        }
        return mMainStore;
    }


    public User getLoginUser() {
        return loginUser;
    }

    /**
     * The argument must be non-null: toString() is called for logging before the assignment.
     */
    public void setLoginUser(User loginUser) {
        KLog.i("处理setLoginUser------" + loginUser.toString());
        this.loginUser = loginUser;
    }

    /**
     * Name and value are written through ins() and so reach the shared instance; the combined
     * token is then derived from the same pair.
     */
    public void setBToken(String tokenName, String tokenValue) {
        KLog.i("bToken  --  tokenName +++++++ " + tokenName);
        ins().bTokenKey.set(tokenName);
        ins().bTokenValue.set(tokenValue);
        KLog.i("bToken  --  setBTokenValue +++++++ ");

        // For example, name "a" and value "b" give "a&b", which encodes to "YSZi" followed by a
        // newline.
        bToken = base64encodeToString(tokenName, tokenValue);
        KLog.i("bToken  --  setBValue +++++++ ");
    }

    public String getBTokenValue() {
        KLog.i("bToken  --  getBTokenValue ------- ");
        return ins().bTokenValue.get();
    }

    public String getBToken() {
        KLog.i("bToken  --  getBToken ------- ");
        return bToken;
    }

    public void setIMToken(String tokenName, String tokenValue) {
        ins().imTokenKey.set(tokenName);
        ins().imTokenValue.set(tokenValue);
        imToken = base64encodeToString(tokenName, tokenValue);
    }

    public String getIMToken() {
        return imToken;
    }

    public String base64encodeToString(String val1, String val2) {

        // String.getBytes() uses the platform default charset, and the DEFAULT flag wraps long
        // output and ends it with a newline, which is kept in the stored token.
        return Base64.encodeToString((val1 + "&" + val2).getBytes(), Base64.DEFAULT);
    }


    /**
     * Returns "" rather than null when nobody is logged in.
     */
    public String getLoginUid() {
        if (loginUser != null) {
            return loginUser.getUid();
        }
        return "";
    }

    /**
     * 获取消息推送的状态
     */
    public void getPushStatus() {
        // The flag is set inside map as a side effect. It only changes when the result code is
        // RESULT_TYPE_NONE: status 0 or 1 gives true, 2 gives false, and any other value leaves it
        // as it was. The raw status is still emitted, but both subscriber callbacks ignore what
        // they receive.
        IMDataControl.getInstance().getPushShieldStatus().map(new Function<Login.UIMQueryPushShieldRsp, Integer>() {
            @Override
            public Integer apply(Login.UIMQueryPushShieldRsp uimQueryPushShieldRsp) throws Exception {
                if (uimQueryPushShieldRsp.getResultCode() == BaseDefine.ResultType.RESULT_TYPE_NONE) {
                    switch (uimQueryPushShieldRsp.getPushShieldStatus()) {
                        case 0: {
                            pushShieldStatus.set(true);
                            break;
                        }
                        case 1: {
                            pushShieldStatus.set(true);
                            break;
                        }
                        case 2: {
                            pushShieldStatus.set(false);
                            break;
                        }
                        default:
                            break;
                    }

                }
                return uimQueryPushShieldRsp.getPushShieldStatus();
            }
        }).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.loseError())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Tokens, login status, badgeNumber and the office fields are kept; only the user, the dialog
     * flag and these two counters are reset.
     */
    public void clear() {
        loginUser = null;
        isShowDialog.set(false);
        badgeIndex.set(0);
        badgeNumberIndex.set(0);
    }

}
