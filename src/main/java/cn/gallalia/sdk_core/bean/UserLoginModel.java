/*
 * Handles the session steps after the server answers. loginSuccess stores the main account in
 * UserModel and saves the head image. smallLoginSuccess stores the sub-account id and token, sets
 * the global logged-in flag, shows a FloatToast and sends two requests: a real-name check and a
 * go-online call. The check's handler either asks TransparencyActivity to show the certification
 * dialog, or reports the login to the game through loginCallBackData and then requests the notice.
 * LogoutSuccess clears the flag, stops the floating view and closes TransparencyActivity.
 */
package cn.gallalia.sdk_core.bean;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.gallalia.open.UserResult;
import cn.gallalia.open.YouApiFactory;
import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.CertificationCheckData;
import cn.gallalia.sdk_core.entity.UserLoginSuccess;
import cn.gallalia.sdk_core.entity.UserSmallLoginSuccess;
import cn.gallalia.sdk_core.http.process.CertificationCheckProcess;
import cn.gallalia.sdk_core.http.process.LoginOnProcess;
import cn.gallalia.sdk_core.http.process.NoticeProcess;
import cn.gallalia.sdk_core.toast.FloatToast;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;

public class UserLoginModel {
    private static final String TAG = "UserLoginModel";
    private static UserLoginModel instance;

    private UserLoginModel() {
    }

    public static UserLoginModel getInstance() {
        if (instance == null) {
            instance = new UserLoginModel();
        }
        return instance;
    }

    public void loginSuccess(Context context, UserLoginSuccess data) {
        UserModel.getInstance().setUserId(data.getUserId());
        UserModel.getInstance().setToken(data.getToken());
        UserModel.getInstance().setUsername(data.getAccount());
        UserModel.getInstance().setAgeStatus(data.getAgeStatus());
        UserModel.getInstance().setIdCard(data.getIdCard());
        UserModel.getInstance().setRealName(data.getRealName());
        UserModel.getInstance().setHeadImg(data.getHeadImg());
        // Also saved in shared preferences under Constant.HEAD_IMG, so it survives after
        // UserModel's in-memory state is gone.
        SharedPreferencesUtil.putString(context, Constant.HEAD_IMG, data.getHeadImg());
    }

    public void AddSmallUserSuccess() {
        // Requires TransparencyActivity.instance to be set, that is, that activity must be
        // running.
        TransparencyActivity.instance.showSmallList();
    }

    /**
     * 小号登录成功 1.检查实名认证 2.展示悬浮提示 3.调用小号上线接口
     */
    public void smallLoginSuccess(Activity activity, UserSmallLoginSuccess data) {
        if (activity == null) {
            LogUtil.e("context", "context==null");
        } else {
            LogUtil.e("context", activity.toString());
        }
        UserModel.getInstance().setSmallId(data.getSmallId());
        UserModel.getInstance().setSmallToken(data.getToken());
        // IS_LOGIN is set before any request is sent, so it stays true even if the certification
        // check or the go-online call later fails.
        Constant.IS_LOGIN = true;
        CertificationCheckProcess process = new CertificationCheckProcess(activity);
        process.post(CertificationCheckHandler);
        FloatToast.getInstance(activity, 3000).show();
        LoginOnProcess loginOnProcess = new LoginOnProcess(activity);
        loginOnProcess.post(LoginOnHandler);
    }

    /**
     * The go-online result is only logged; success, failure and other codes all return true.
     */
    Handler LoginOnHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.SUCCESS:
                    LogUtil.e(TAG, "上线成功");
                    break;


                case Constant.FAIL:
                    LogUtil.e(TAG, "上线失败");
                    break;

                default:
                    break;

            }
            return true;
        }
    });

    Handler CertificationCheckHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.SUCCESS:
                    CertificationCheckData data = (CertificationCheckData) msg.obj;
                    // The dialog opens only when status is "1" and user_age_status is 0; its
                    // argument is true unless is_force_real is 1, so is_force_real 0 gives true
                    // and 1 gives false. Every other result goes straight to the game callback and
                    // the notice request.
                    if (data.getStatus().equals("1") && data.getUser_age_status() == 0) {
                        TransparencyActivity.instance.showCertificationDialog(data.getIs_force_real() != 1);
                    } else {
                        loginCallBackData();
                        //显示公告
                        NoticeProcess process = new NoticeProcess(data.getContext());
                        process.post(TransparencyActivity.instance.getNoticeHandler());


                    }
                    // Returning false for non-success codes lets Handler fall back to its own
                    // handleMessage, which this anonymous instance leaves empty.
                    return true;
                default:
                    return false;

            }
        }
    });

    /**
     * Reports the sub-account id and token as the game's user id and token, while age status, real
     * name and id card come from the main-account fields set in loginSuccess. Nothing is sent if
     * no login callback is registered.
     */
    public void loginCallBackData() {
        //调用游戏登录回调
        UserResult userResult = new UserResult();
        userResult.setUserId(String.valueOf(UserModel.getInstance().getSmallId()));
        userResult.setAgeStatus(UserModel.getInstance().getAgeStatus());
        userResult.setRealName(UserModel.getInstance().getRealName());
        userResult.setIdCard(UserModel.getInstance().getIdCard());
        userResult.setToken(UserModel.getInstance().getSmallToken());
        userResult.setResultCode(Constant.SUCCESS);
        if (YouApiFactory.getYouApi().getLoginCallback() != null) {
            YouApiFactory.getYouApi().getLoginCallback().onFinish(userResult);
        }
    }

    public void LogoutSuccess(Context activity) {
        UserResult userResult = new UserResult();
        userResult.setUserId("");
        userResult.setAgeStatus(0);
        userResult.setRealName("");
        userResult.setIdCard("");
        userResult.setToken("");

        Constant.IS_LOGIN = false;
        // The cast requires the passed Context to be an Activity; any other Context throws
        // ClassCastException.
        YouApiFactory.getYouApi().stopFloating((Activity) activity);
        TransparencyActivity.instance.closeActivity();
    }

}
