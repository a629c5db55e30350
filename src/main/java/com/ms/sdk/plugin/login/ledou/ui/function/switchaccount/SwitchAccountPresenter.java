/*
 * Drives the switch-account screen. start() loads the stored users and splits them into the first
 * ten, which are shown, and the rest, which are held in reserve. It then preselects the first
 * user, and the view goes on to call selectAccount, pullDown/pullUp, deleteAccount and login.
 * login() either replays the selected user's stored token or, when there is none, routes by the
 * user's current login type to a login screen, guest login or the other-account path. mUserList,
 * mRecentUserList, mLastUserList and mSelectUser are shared state set up by start(), so start()
 * must run before the other calls.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.switchaccount;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalInfo;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.utils.TimeUtils;

import java.util.ArrayList;

public class SwitchAccountPresenter implements ISwitchAccountContract.ISwitchAccountPresenter {
    private ISwitchAccountContract.ISwitchAccountView mView;
    private ArrayList<DatabaseUserBean> mUserList;
    private DatabaseUserBean mSelectUser;
    private static final String TAG = "login-ui-SwitchAccountPresenter";

    /**
     * Failure code from tokenLogin that makes the presenter blank the stored token and fall back
     * to the login path for the user's login type.
     */
    private final int CODE_TOKEN_INVALID = 10130000;

    /**
     * True while the account list is expanded; pullDown sets it, and pullUp clears it
     * (selectAccount also runs pullUp).
     */
    private boolean isPullDown;
    /**
     * 最近十次关联用户列表
     */
    private ArrayList<DatabaseUserBean> mRecentUserList = new ArrayList<>(10);
    /**
     * 超过十次的用户列表
     */
    private ArrayList<DatabaseUserBean> mLastUserList = new ArrayList<>(3);

    /**
     * Binds presenter and view in both directions; the accounts are still not loaded until start()
     * is called.
     */
    public SwitchAccountPresenter(ISwitchAccountContract.ISwitchAccountView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void login() {
        // Nothing happens when no account is selected, for example when start() found no stored
        // users.
        DatabaseUserBean user = mSelectUser;
        if(user != null) {
            // Without a token the account cannot be logged in silently, so the user is sent to the
            // login route that matches how they last signed in.
            if(TextUtils.isEmpty(user.getAccessToken())){
                MSLog.i(TAG, "切换账号 -> 选择的用户 token为空：" + user);
                if("Hphone".equals(user.getCurrentLoginType()) || "Huser".equals(user.getCurrentLoginType())){
                    //账号 - 账号密码登录 or 手机号 - 手机验证码登录 -》打开登录界面
                    String username = user.getUserName();
                    // Phone-based users are prefilled with their phone number; account users get
                    // their user name.
                    if("Hphone".equals(user.getCurrentLoginType())) {
                        username = user.getPhone();
                    }
                    mView.usernameLogin(username);
                    mView.dismissSelf();
                }else if("Hcode".equals(user.getCurrentLoginType())) {
                    //手机号 - 获取验证码 -》打开登录界面
                    mView.phoneLogin(user.getPhone());
                    mView.dismissSelf();
                } else if("Hdevice".equals(user.getCurrentLoginType())) {
                    //设备 - 游客登录
                    startGuestLogin();
                } else {
                    //切换账号登录
                    loginByOtherAccount();
                }
            } else {
                //tokenLogin
                MsLoginApiLogic.getInstance().saveTokenToDatabase(user.getPlayerId(), 1, user.getAccessToken(), user.getTokenType(), user.getRefreshToken(), String.valueOf(TimeUtils.getNowMills()), user.getPhone(), user.getCurrentLoginType(), user.getUserName());
                // By this point the token has been written back to the database, stamped with the
                // current time, before the request is made; the loading bar stays up until one of
                // the callbacks closes it.
                mView.showLoadingBar();
                //根据用户信息登录
                MSLog.i(TAG, "切换账号 -> 登录用户：" + user);
                // The callbacks capture the local user, so changing mSelectUser later does not
                // affect this request; on success the view is told the selection finished and then
                // closes.
                MsLoginApiLogic.getInstance().tokenLogin(user.getPlayerId(), user.getAccessToken(), user.getTokenType(), user.getRefreshToken(), new MsAccountCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        mView.closeLoadingBar();
                        MSLog.i(TAG, "tokenLogin onSuccess ");
                        mView.selectAccountFinish();
                        mView.dismissSelf();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        mView.closeLoadingBar();
                        MSLog.i(TAG, "tokenLogin onFailure code:" + code + "  currentLoginType:" +user.getCurrentLoginType());
                        // Any failure shows the server message, except a token-invalid result for
                        // an Hdevice user, which runs a new guest login instead; other codes, or a
                        // null login type, leave the screen open with only the toast.
                        boolean showToastable = true;
                        //token 过期
                        if(code == CODE_TOKEN_INVALID && user.getCurrentLoginType() != null) {
                            //清空本地token
                            MsLoginApiLogic.getInstance().updateLocalTokenByPlayerId(user.getPlayerId(), "", "", "");
                            // Same routing as the no-token case in login(); it runs after the
                            // local token is blanked, so the next attempt for this user also takes
                            // the no-token branch.
                            if("Hphone".equals(user.getCurrentLoginType()) || "Huser".equals(user.getCurrentLoginType())){
                                //账号 - 账号密码登录 or 手机号 - 手机验证码登录 -》打开登录界面
                                String username = user.getUserName();
                                if("Hphone".equals(user.getCurrentLoginType())) {
                                    username = user.getPhone();
                                }
                                MSLog.i(TAG, "startUserLogin userName:" + username);
                                mView.usernameLogin(username);
                                mView.dismissSelf();
                            } else if("Hcode".equals(user.getCurrentLoginType())) {
                                //手机号 - 获取验证码 -》打开登录界面
                                mView.phoneLogin(user.getPhone());
                                mView.dismissSelf();
                                showToastable = true;
                            } else if("Hdevice".equals(user.getCurrentLoginType())) {
                                //设备 - 游客登录
                                showToastable = false;
                                startGuestLogin();
                            } else {
                                loginByOtherAccount();
                            }
                        }
                        if(showToastable){
                            mView.showToast(msg);
                        }
                    }
                });
            }

        }
    }

    /**
     * 游客登录
     */
    public void startGuestLogin() {
        // Success closes the screen; failure keeps it open and shows the message, so the user can
        // pick again.
        MsLoginApiLogic.getInstance().guestLogin(false, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                MSLog.i(TAG,"autoGuestLogin onSuccess ");
                //游客登录成功
                mView.dismissSelf();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                MSLog.i(TAG,"autoGuestLogin onFail code:" + code + " msg:" + msg);
                mView.showToast(msg);
            }
        });
    }

    @Override
    public void loginByOtherAccount() {
        // start() and deleteAccountConfirmed also come here when no stored account is left to
        // pick.
        mView.otherAccountLoginFinish();
        mView.dismissSelf();
    }

    @Override
    public void deleteAccount(String playerId) {
        MSLog.i(TAG, "deleteAccount: ");
        // Only asks for confirmation; nothing is removed until deleteAccountConfirmed runs.
        mView.showDeleteAccountConfirmDialog(playerId);
    }

    @Override
    public void deleteAccountConfirmed(String playerId) {
        MSLog.i(TAG, "deleteAccountConfirmed: ");
        // Only the visible ten are searched, so an id held only in mLastUserList stays in the
        // lists but is still deleted from the database below; removing inside the loop works only
        // because of the break right after it.
        for (DatabaseUserBean item :mRecentUserList) {
            if(item.getPlayerId().equals(playerId)) {
                mRecentUserList.remove(item);
                mUserList.remove(item);
                // The first reserve user is promoted so up to ten stay visible: with 12 users,
                // deleting one leaves 10 visible and 1 in reserve.
                if(!mLastUserList.isEmpty()){
                    mRecentUserList.add(mLastUserList.remove(0));
                }
                break;
            }
        }
        printList("mRecentUserList", mRecentUserList);
        printList("mLastUserList", mLastUserList);
        MsLoginApiLogic.getInstance().deleteUserByPlayerId(playerId);
        // After a delete, the first remaining account becomes the selection; with none left, the
        // screen falls back to other-account login.
        if(mRecentUserList != null && mRecentUserList.size() == 0){
            loginByOtherAccount();
            return;
        }
        mSelectUser = mRecentUserList.get(0);
        mView.setSelectedAccount(mSelectUser);
        mView.refreshListData();
    }

    @Override
    public void tryToClose() {
        // Reports a cancel result to the one-time "login" callback before closing, so whoever
        // waits on that callback gets an answer.
        OneTimeResultCallbackMap.get("login").onFinish(new PluginResultBean(-13001, "cancel", null));
        mView.dismissSelf();
    }

    @Override
    public boolean isPullDown() {
        return isPullDown;
    }

    @Override
    public void pullDown() {
        isPullDown = true;
        // The two pull methods redraw the same data and differ only in the flag and in the
        // buttons, which are hidden while the list is expanded.
        mView.setSelectedAccount(mSelectUser);
        mView.showAccountList(mRecentUserList);
        mView.setButtonVisibility(false);
    }

    @Override
    public void pullUp() {
        isPullDown = false;
        mView.setSelectedAccount(mSelectUser);
        mView.showAccountList(mRecentUserList);
        mView.setButtonVisibility(true);
    }

    @Override
    public void selectAccount(String playerId) {
        // Rebuilding from mUserList throws away any earlier reordering, so only the latest pick
        // sits at the front and the rest keep their stored order.
        initRecentUserList();
        // 将选中的用户移到列表首位
        for (DatabaseUserBean item : mRecentUserList) {
            if(item.getPlayerId().equals(playerId)) {
                // An unknown id leaves both mSelectUser and the order unchanged.
                mSelectUser = item;
                mRecentUserList.remove(item);
                mRecentUserList.add(0, item);
                break;
            }
        }
        printList("mRecentUserList", mRecentUserList);
        pullUp();
        mView.closePopupWindow();
    }

    @Override
    public void start() {
        //获取用户信息
        mUserList = MsLoginApiLogic.getInstance().queryLocalDataAllUser();
        // Reports the number of stored users as a string through the annotated method at the end
        // of the class.
        userCountsReport(new NormalInfo("mssdk_login", "login_record", mUserList.size()+"", null));
        printList("mUserList", mUserList);
        initRecentUserList();
        printList("mRecentUserList", mRecentUserList);
        printList("mLastUserList", mLastUserList);
        // The first stored user is selected by default; with no users, control passes straight to
        // other-account login.
        if(!mRecentUserList.isEmpty()){
            this.mSelectUser = mRecentUserList.get(0);
        }
        //如果没有用户信息，则使用其它登录
        if(mSelectUser == null) {
            loginByOtherAccount();
            return;
        }
        mView.setSelectedAccount(mSelectUser);
        mView.showAccountList(mRecentUserList);
    }

    public void initRecentUserList() {
        // Both lists are cleared before refilling, so repeated calls never duplicate entries; 13
        // stored users give 10 recent (indexes 0–9) and 3 reserve (10–12), while 7 users give 7
        // recent and an empty reserve.
        mRecentUserList.clear();
        mLastUserList.clear();
        if(mUserList.size() > 10) {
            mRecentUserList.addAll(mUserList.subList(0, 10));
            mLastUserList.addAll(mUserList.subList(10, mUserList.size()));
        } else {
            mRecentUserList.addAll(mUserList);
        }
    }

    private void printList(String tag, ArrayList<DatabaseUserBean> list) {
        // Logs a header with the size, then each element with its index; a null list logs nothing.
        if(list == null) return;
        MSLog.i(TAG, "--------------------------------name: " + tag + " size:" + list.size());
        for (int i = 0; i < list.size(); i ++) {
            MSLog.i(TAG, i + " " + list.get(i));
        }
    }


    @NormalReport
    private void userCountsReport(NormalInfo normalInfo) {
    }
}
