/*
 * Game-facing entry point: a lazily created singleton that holds the game's callbacks and turns
 * each call into checks plus either a TransparencyActivity launch or a posted request. init stores
 * the InitCallback, sets up xUtils and the channel and game data, then posts an init-data request
 * whose handler fills Constant flags and may chain an update check before reporting InitResult.
 * Login, logout and exit start TransparencyActivity with a "type" extra, and the stored callbacks
 * are handed out through getters. onResume and onPause report online or offline and toggle the
 * floating view only while Constant.IS_LOGIN is true.
 */
package cn.gallalia.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.bean.PayModel;
import cn.gallalia.sdk_core.bean.UploadRoleModel;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.InitData;
import cn.gallalia.sdk_core.entity.OrderInfo;
import cn.gallalia.sdk_core.entity.RoleInfo;
import cn.gallalia.sdk_core.entity.UpdataData;
import cn.gallalia.sdk_core.floatView.YouFloatView;
import cn.gallalia.sdk_core.http.process.InitDataProcess;
import cn.gallalia.sdk_core.http.process.LoginDownProcess;
import cn.gallalia.sdk_core.http.process.LoginOnProcess;
import cn.gallalia.sdk_core.http.process.UpdateProcess;
import cn.gallalia.sdk_core.utils.ChannelAndGameUtil;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;
import cn.gallalia.sdk_core.utils.TimeUtils;
import cn.gallalia.sdk_core.utils.ToastUtils;

import org.xutils.x;

public class YouApiFactory {

    /**
     * Log tag used for every LogUtil call in this class.
     */
    private static final String TAG ="YouApiFactory";
    /**  单例*/
    private static YouApiFactory instance;

    /**
     * Set by init and read by both init handlers to report the final result, so it must be stored
     * before the init request is posted.
     */
    private InitCallback initCallback;

    /**
     * Replaced by startLogin only when a non-null callback is passed, so a previously registered
     * one survives a call with null.
     */
    private LoginCallback loginCallback;

    private PayCallback payCallback;

    private LogoutCallback logoutCallback;

    private CertificationCallback certificationCallback;

    private ExitCallback exitCallback;


    /**
     * The first call creates the instance; that also creates the Handler fields, which bind to the
     * Looper of the calling thread, so the first call should be made on the main thread.
     */
    public static  YouApiFactory getYouApi() {
        if (instance == null) {
            instance = new YouApiFactory();
        }
        return instance;
    }

    private YouApiFactory() {

    }


    /**
     * Same as the three-argument init with debug logging turned off.
     */
    public void init(Context context, InitCallback initCallback) {
        init(context,initCallback,false);
    }


    /**
     *  需要在主线程中使用
     * @param context
     */
    public void init(Context context, InitCallback initCallback,boolean isDebug) {
        // With no context, nothing is set up and failure is reported at once through the callback
        // passed in, since the field is not yet assigned.
        if (context == null) {
            LogUtil.e(TAG,"初始化失败，上下文为空!");
            initCallback.InitResult(ResultCode.FAIL);
            return;
        }
        x.Ext.init((Application) context.getApplicationContext());
        // Stored before the request below is posted, because InitDataHandler reports through this
        // field, not through the parameter.
        this.initCallback = initCallback;
        //保存游戏和渠道信息的单例
        ChannelAndGameUtil.getInstance().init(context);

        // Applies to every later LogUtil call, not only to those made during init.
        LogUtil.isDebug = isDebug;
        //获取初始化数据
        new InitDataProcess(context).post(InitDataHandler);

    }

    /**
     * Runs on the Looper this singleton was created on; message.what carries ResultCode.SUCCESS
     * with an InitData in obj, or a failure.
     */
    Handler InitDataHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(message.what==ResultCode.SUCCESS){
                InitData initData = (InitData) message.obj;
                // A server value of "1" means the agreement box starts checked; any other string
                // leaves it unchecked.
                Constant.AGREEMENT_SELECT = initData.getAgreement_default().equals("1");
                Constant.FLOAT_IMG = initData.getIcon_url();
                // Only "1" enables the floating icon; startFloating also needs
                // Constant.SHOW_FLOAT_USER.
                Constant.SHOW_FLOAT = initData.getShow_icon().equals("1");
                Constant.AGREEMENT_TITLE = initData.getAgreement_title();
                Constant.AGREEMENT_URL = initData.getAgreement_url();
                // An empty local source version skips the update check, so InitResult SUCCESS is
                // sent here; otherwise the result comes from UpDataHandler.
                if(!ChannelAndGameUtil.getInstance().getSource_version().isEmpty()){
                    new UpdateProcess(initData.getContext()).post(UpDataHandler);
                }else{
                    initCallback.InitResult(ResultCode.SUCCESS);
                }
            }else {
                initCallback.InitResult(ResultCode.FAIL);
                LogUtil.e(TAG,"初始化失败");
            }
            return true;
        }
    });

    /**
     * Compares the server's version number with the local source version and either launches the
     * update screen or finishes init.
     */
    Handler UpDataHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case ResultCode.SUCCESS :
                    UpdataData updataData = (UpdataData) message.obj;
                    LogUtil.e("updataData",updataData.getSource_version()+"----"+ Integer.parseInt(ChannelAndGameUtil.getInstance().getSource_version()));
                    // Numeric comparison: server 5 against local "4" opens the update screen,
                    // while server 4 against local "4" counts as up to date and reports SUCCESS.
                    if(updataData.getSource_version()>Integer.parseInt(ChannelAndGameUtil.getInstance().getSource_version())){
                        // All update details travel as extras so TransparencyActivity can show
                        // them; in this branch InitResult is not sent from this handler.
                        Intent intent = new Intent();
                        intent.setClass(updataData.getContext(), TransparencyActivity.class);
                        intent.putExtra("type", TransparencyActivity.START_UPDATE);
                        intent.putExtra("version", updataData.getSource_version());
                        intent.putExtra("content",  updataData.getUpdate_tips());
                        intent.putExtra("size",  updataData.getFile_size());
                        intent.putExtra("url",   updataData.getFile_url());
                        intent.putExtra("force",  updataData.getIs_force_update());
                        intent.putExtra("server_time",  updataData.getServer_time());
                        updataData.getContext().startActivity(intent);
                    }else{
                        initCallback.InitResult(ResultCode.SUCCESS);
                    }
                    break;
                case ResultCode.FAIL:
                    initCallback.InitResult(ResultCode.FAIL);
                    break;
             }
            return true;
        }
    });

    /**
     * 默认参数的登陆
     * @param context
     * @param loginCallback
     */
    public void startLogin(Activity context, LoginCallback loginCallback) {
        // Non-forced login, so nothing opens if Constant.IS_LOGIN is already true.
        startLogin(context,loginCallback,false);
    }

    /**
     *
      * @param context
     * @param loginCallback
     * @param isForce 是否强行登录 true强行弹窗   false推荐账号登陆
     */
    public void  startLogin(Activity context,LoginCallback loginCallback,Boolean isForce){
        if(context==null){
            LogUtil.e(TAG,"fun#startLogin 上下文为空");
            return;
        }
        if(loginCallback!=null){
            this.loginCallback =  loginCallback;
        }

        // A forced call always opens the login flow; a normal call opens it only when no user is
        // logged in.
        if(isForce){
            login(context);//强制登陆，弹出登陆窗口
        }else if(!Constant.IS_LOGIN){
            login(context);//登陆成功才进
        }
    }

    /**
     * 正常的登陆
     * @param context
     */
    public void login(Context context){
        if(context == null){
            LogUtil.e(TAG,"fun#startlogin context is null");
            return;
        }
        // Chooses between the auto-login and the manual login screen before starting
        // TransparencyActivity.
        Intent intent = new Intent(context, TransparencyActivity.class);
        Bundle mBundle = new Bundle();
        // Auto-login needs the AUTH_LOGIN preference, which defaults to true when unset, and a
        // non-empty saved TOKEN; otherwise the manual login screen is chosen.
        if(SharedPreferencesUtil.getBoolean(context,Constant.AUTH_LOGIN,true)
                
                && !SharedPreferencesUtil.getString(context,Constant.TOKEN).isEmpty()){
            LogUtil.e(TAG,SharedPreferencesUtil.getBoolean(context,Constant.AUTH_LOGIN,true)+"----"+
                    "***");
            mBundle.putInt("type", TransparencyActivity.Auto_LOGIN);
        }else{
            mBundle.putInt("type", TransparencyActivity.START_LOGIN);
        }
        intent.putExtras(mBundle);
        // Brings an existing TransparencyActivity to the front instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * 用于将游戏的订单信息传递过来
     * @param context
     * @param orderInfo
     */
    public void Pay(Context context, OrderInfo orderInfo) {
        // The checks run in order: user id present, order fields valid, then the id must match the
        // logged-in user.
        if(orderInfo.getUserId()==null){
            LogUtil.e(TAG,"支付参数userID为空");
            return;
        }
        if(!orderInfo.checkParam()){
            return;
        }
        // The order's user id is compared as text with the logged-in smallId, so smallId 1024
        // matches only the string "1024".
        if(!orderInfo.getUserId().equals(String.valueOf(UserModel.getInstance().getSmallId()))){
            ToastUtils.showToast(context,"参数有误，请重启游戏");
            return;
        }
        // startPay runs only when TimeUtils.isFastClick returns true; context is cast to Activity
        // here, so a non-Activity context throws.
        if(TimeUtils.isFastClick()){
            PayModel.getInstance((Activity) context).startPay(orderInfo);
        }
    }

    /**
     * 上传角色信息
     * @param roleInfo
     * @param uploadRoleCallBack
     */
    public void Upload(Context context, RoleInfo roleInfo, UploadRoleCallBack uploadRoleCallBack){
        // Invalid role data or a user id that differs from the logged-in smallId returns early
        // without calling uploadRoleCallBack.
        if(!roleInfo.checkParam()){
            return;
        }
        if(!roleInfo.getUserId().equals(String.valueOf(UserModel.getInstance().getSmallId()))){
            ToastUtils.showToast(context,"参数有误，请重启游戏");
            return;
        }
        UploadRoleModel.getInstance(context).upload(roleInfo,uploadRoleCallBack);
    }

    /**
     * 退出(切换)账号
     * @param context
     */
    public void Logout(Context context) {
        // A null context only logs; no callback is fired.
        if(context==null){
            LogUtil.e(TAG,"context为null");
        }else{
            Intent logoutIntent = new Intent(context, TransparencyActivity.class);
            Bundle logoutBundle = new Bundle();
            logoutBundle.putInt("type",TransparencyActivity.Logout);
            logoutIntent.putExtras(logoutBundle);
            context.startActivity(logoutIntent);
        }
    }

    /**
     * 游戏退出提示界面
     * @param context
     */
    public void ExitGame(Context context,ExitCallback callback){
        // Stored before the null check, so getExitCallback returns this callback whichever branch
        // runs.
        this.exitCallback = callback;
        if(context==null){
            // With no context there is no screen to show, so the callback gets
            // SDKExitResultCodeError (-1) straight away.
            ExitResult exitResult = new ExitResult();
            exitResult.mResultCode=ExitResult.SDKExitResultCodeError;
            callback.onExitFinish(exitResult);
            LogUtil.e(TAG,"context为null");
        }else{
            Intent intent = new Intent(context, TransparencyActivity.class);
            Bundle mBundle = new Bundle();
            // Type 3 selects the exit prompt; the exit click reports to the stored callback.
            mBundle.putInt("type", TransparencyActivity.Exit_Game);
            intent.putExtras(mBundle);
            context.startActivity(intent);
        }

    }

    /**
     * The initXCallback methods only store the callback; they are read back through the matching
     * getters.
     */
    public void initLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    public void initPayCallback(PayCallback payCallback){
        this.payCallback = payCallback;
    }

    public void initCertificationCallback(CertificationCallback certificationCallback){
        this.certificationCallback = certificationCallback;
    }

    /**
     * Never returns null: if init has not supplied a callback, a stand-by one that only logs is
     * created and kept.
     */
    public InitCallback getInitCallback() {
        if (initCallback == null) {

            initCallback = new InitCallback() {
                @Override
                public void InitResult(int resultCode) {
                    LogUtil.e(TAG,"初始化回调");
                }
            };
        }
        return initCallback;
    }

    /**
     * May return null if startLogin has never received a callback; the logout, certification and
     * exit getters behave the same way.
     */
    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public LogoutCallback getLogoutCallback() {
        return logoutCallback;
    }

    /**
     * Like getInitCallback, this lazily installs a logging-only callback so callers always receive
     * a non-null PayCallback.
     */
    public PayCallback getPayCallBack(){
        if(payCallback==null){
            payCallback = new PayCallback() {
                @Override
                public void callback(int resultCode, String message) {
                    LogUtil.e(TAG,"支付返回");
                }
            };
        }
        return payCallback;
    }

    public CertificationCallback getCertificationCallback(){
        return certificationCallback;
    }

    public ExitCallback getExitCallback(){
        return exitCallback;
    }

    /**
     * 开启悬浮框到游戏界面
     * @param context
     */
    public void startFloating(Activity context){
        // Both the server flag from init and the user flag must be true for the icon to show.
        if(Constant.SHOW_FLOAT&&Constant.SHOW_FLOAT_USER){
            YouFloatView.getInstance(context).show();
        }
    }

    /**
     * 停止悬浮框
     * @param context
     */
    public void stopFloating(Activity context){
        // Closing checks only the user flag, not the server flag used by startFloating.
        if(Constant.SHOW_FLOAT_USER){
            YouFloatView.getInstance(context).close();
        }
    }

    /**
     * 在onResume中调用显示图标的方法
     * @param context
     */
    public void onResume(Activity context){
        // Both the online report and the floating icon are skipped while no user is logged in.
        if(Constant.IS_LOGIN){
            new LoginOnProcess(context).post(LoginOnHandler);
            startFloating(context);
        }
    }
    /**
     * 在onPause中调用的方法
     * @param context
     */
    public void onPause(Activity context){
        // Mirrors onResume: posts the offline report and hides the icon only for a logged-in user.
        if(Constant.IS_LOGIN){
            new LoginDownProcess(context).post(LoginDownHandler);
            stopFloating(context);

        }
    }

    /**
     * Only logs the online report result; nothing is reported back to the game.
     */
    Handler LoginOnHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case ResultCode.SUCCESS:
                    LogUtil.e(TAG,"上线成功");
                    break;
                case ResultCode.FAIL:
                    LogUtil.e(TAG,"上线失败");
                    break;
            }
            return true;
        }
    });
    /**
     * Only logs the offline report result, like LoginOnHandler.
     */
    Handler LoginDownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case ResultCode.SUCCESS:
                    LogUtil.e(TAG,"下线成功");
                    break;
                case ResultCode.FAIL:
                    LogUtil.e(TAG,"下线失败");
                    break;
            }
            return true;
        }
    });
}
