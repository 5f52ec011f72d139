/*
 * Hosts the SDK's login, account-list, update, notice, exit and logout dialogs in one activity,
 * and the "type" extra of the launching intent picks the first one to show. Each show method first
 * dismisses whichever tracked dialog is showing, then builds and shows a new one, so only one
 * tracked dialog is open after each such call. Click listeners held as fields link the dialogs to
 * each other, for example login to forgot-password and back, or the account list to add-account
 * and back. The static instance points at the newest activity and is the context given to every
 * dialog and used by the handlers. Auto-login posts a request, and AutoLoginHandler routes its
 * result to either the account list or the login dialog.
 */
package cn.gallalia.sdk_core.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.gallalia.open.ExitResult;
import cn.gallalia.open.YouApiFactory;
import cn.gallalia.sdk_core.bean.UserLoginModel;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.dialog.AddSmallUserDialog;
import cn.gallalia.sdk_core.dialog.CertificationDialog;
import cn.gallalia.sdk_core.dialog.ConfirmPasswordDailog;
import cn.gallalia.sdk_core.dialog.ExitGameDialog;
import cn.gallalia.sdk_core.dialog.ForgetPwdDialog;
import cn.gallalia.sdk_core.dialog.LoginDialog;
import cn.gallalia.sdk_core.dialog.LogoutDialog;
import cn.gallalia.sdk_core.dialog.NoticeDialog;
import cn.gallalia.sdk_core.dialog.SmallListDialog;
import cn.gallalia.sdk_core.dialog.UpdataDialog;
import cn.gallalia.sdk_core.entity.NoticeData;
import cn.gallalia.sdk_core.entity.UserLoginSuccess;
import cn.gallalia.sdk_core.http.process.LoginDownProcess;
import cn.gallalia.sdk_core.http.process.UserAutoLoginProcess;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;

public class TransparencyActivity extends BaseActivity {

    private final static String TAG = "TransparencyActivity";
    /**
     * Each field keeps the last dialog built for its screen so that closeDialog can dismiss it;
     * the update dialog is held only as a local in showUpdate and is not tracked here.
     */
    Dialog loginNewDialog;
    Dialog smallListDialog;
    Dialog addSmallUserDialog;
    Dialog exitGameDialog;
    Dialog logoutDialog;
    Dialog forgetPwdDialog;
    Dialog confirmPasswordDialog;
    Dialog certificationDialog;
    Dialog noticeDialog;



    /**
     * Values read from the "type" extra in onCreate; Phone_LOGIN and User_LOGIN are not cases
     * there and are passed to LoginDialog as its mode instead.
     */
    public static final int START_LOGIN = 1;
    public static final int START_UPDATE = 2;
    public static final int Auto_LOGIN = 0;
    public static final int Exit_Game = 3;
    public static final int Logout = 4;
    public static final int Phone_LOGIN = 5;
    public static final int User_LOGIN = 6;
    /**
     * Set in onCreate to the newest activity; the show methods call closeDialog through it and
     * pass it to each dialog as its context.
     */
    public static TransparencyActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullscreen();
        instance=this;
        Bundle jumpInfo=getIntent().getExtras();
        // Without a "type" extra, START_LOGIN is used, so the login dialog in User_LOGIN mode is
        // shown.
        int type= jumpInfo.getInt("type",START_LOGIN);

        // A type with no case here, such as 5 or 6, shows nothing and leaves the activity open
        // with no dialog.
        switch (type)
        {
            case Auto_LOGIN:
                showAutoLogin();
                break;
            case START_LOGIN:
                showNewLogin(User_LOGIN);
                break;
            case START_UPDATE:
                showUpdate();
                break;
            case Exit_Game:
                showExitDialog();
                break;
            case Logout:
                showLogoutDialog();
                break;
        }

    }

    /**
     * type sets the LoginDialog mode (User_LOGIN or Phone_LOGIN); showForgetPwdClick lets that
     * dialog open the forgot-password screen.
     */
    public void showNewLogin(int type)
    {
        instance.closeDialog();
        loginNewDialog = new LoginDialog(instance).setOnclickListener(showForgetPwdClick, type);
        loginNewDialog.show();
    }

    public void showCertificationDialog(boolean showSuccess)
    {
        instance.closeDialog();
        certificationDialog = new CertificationDialog(instance).showClose(showSuccess);
        certificationDialog.show();
    }

    /**
     * The exit confirmation's button runs ExitClick, which ends the whole process rather than just
     * this activity.
     */
    private void showExitDialog()
    {
        instance.closeDialog();
        exitGameDialog = new ExitGameDialog(instance).ExitGame(ExitClick);
        exitGameDialog.show();
    }

    public void showLogoutDialog()
    {
        instance.closeDialog();
        logoutDialog = new LogoutDialog(instance);
        logoutDialog.show();
    }

    /**
     * When this dialog's listener fires, showPhoneloginClick reopens the login dialog in
     * Phone_LOGIN mode.
     */
    public void showConfirmPasswordDialog()
    {
        instance.closeDialog();
        confirmPasswordDialog = new ConfirmPasswordDailog(instance)
                .setOnclickListener(showPhoneloginClick);
        confirmPasswordDialog.show();
    }
    /**
     * Loads the saved user id (0 when none is stored) and token into UserModel before the request
     * is built; the progress shown here is cancelled in AutoLoginHandler on both success and
     * failure.
     */
    private void showAutoLogin()
    {
        showProgress();
        UserModel.getInstance().setUserId(SharedPreferencesUtil.getInt(instance, Constant.USER_ID,0));
        UserModel.getInstance().setToken(SharedPreferencesUtil.getString(instance,Constant.TOKEN));

        UserAutoLoginProcess autoLoginProcess=new UserAutoLoginProcess(instance);
        autoLoginProcess.post(AutoLoginHandler);
    }

    /**
     * close arrives as text; getNoticeHandler turns the notice's close value into a string with
     * String.valueOf before calling this.
     */
    public void showNoticeDialog(String tips , String type , String url, String close)
    {
        instance.closeDialog();
        noticeDialog = new NoticeDialog(instance).Content(instance,tips,type,url,close);
        noticeDialog.show();
    }

    /**
     * Its add button opens showAddSmallUser, and its back button returns to the login dialog in
     * User_LOGIN mode.
     */
    public void showSmallList()
    {
        instance.closeDialog();
        smallListDialog = new SmallListDialog(instance)
                .setAddUser(showAddSmallClick)
                .backLogin(showLoginClick);
        smallListDialog.show();
    }

    public void showForgetPwdDialog()
    {
        instance.closeDialog();
        forgetPwdDialog = new ForgetPwdDialog(instance)
                .setBackListener(showLoginClick);
        forgetPwdDialog.show();
    }
    public void showAddSmallUser()
    {
        instance.closeDialog();
        addSmallUserDialog =new AddSmallUserDialog(instance)
                .setBackList(showSmallListClick);
        addSmallUserDialog.show();
    }

    /**
     * Update details come from the launching intent, with -1 for any missing int extra. This
     * dialog is not stored in a field, so closeDialog and closeActivity leave it showing.
     */
    private void showUpdate()
    {
        instance.closeDialog();
        Dialog mUpdateDialog = new UpdataDialog(instance)
                .Content(
                        TransparencyActivity.this,
                        getIntent().getIntExtra("server_time",-1),
                        getIntent().getIntExtra("force",-1),
                        getIntent().getStringExtra("content"),
                        getIntent().getStringExtra("size"),
                        getIntent().getStringExtra("url"),
                        getIntent().getIntExtra("version",-1)
                );
        mUpdateDialog.show();
    }

    /**
     * Checks each tracked dialog in turn and dismisses it only if it exists and is showing, so a
     * call before any dialog was built does nothing.
     */
    private void closeDialog()
    {
        if(loginNewDialog != null && loginNewDialog.isShowing())
        {
            loginNewDialog.dismiss();
        }

        if(smallListDialog != null && smallListDialog.isShowing())
        {
            smallListDialog.dismiss();
        }
        if(addSmallUserDialog != null && addSmallUserDialog.isShowing())
        {
            addSmallUserDialog.dismiss();
        }
        if(exitGameDialog != null && exitGameDialog.isShowing())
        {
            exitGameDialog.dismiss();
        }
        if(logoutDialog != null && logoutDialog.isShowing())
        {
            logoutDialog.dismiss();
        }
        if(forgetPwdDialog != null && forgetPwdDialog.isShowing())
        {
            forgetPwdDialog.dismiss();
        }
        if(confirmPasswordDialog != null && confirmPasswordDialog.isShowing())
        {
            confirmPasswordDialog.dismiss();
        }
        if(certificationDialog != null && certificationDialog.isShowing())
        {
            certificationDialog.dismiss();
        }
        if(noticeDialog != null && noticeDialog.isShowing())
        {
            noticeDialog.dismiss();
        }
    }

    /**
     * The isFinishing check keeps a repeated call from closing dialogs and calling finish a second
     * time.
     */
    public void closeActivity()
    {
        if(!isFinishing())
        {
            closeDialog();
            finish();
        }
    }

    /**
     * Closes the dialogs and the floating view, then posts a logout request whose handler only
     * logs success or failure. It then reports SDKExitResultCodeExitGame to the game's exit
     * callback, finishes the activity and ends the process with System.exit(0).
     */
    private final View.OnClickListener ExitClick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ExitResult exitResult = new ExitResult();

            exitResult.mResultCode = ExitResult.SDKExitResultCodeExitGame;
            instance.closeDialog();
            YouApiFactory.getYouApi().stopFloating(instance);
            LoginDownProcess loginDownProcess=new LoginDownProcess(instance);
            loginDownProcess.post(new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what)
                    {
                        case Constant.FAIL:
                            LogUtil.e(TAG,"下线失败");
                            break;
                        case Constant.SUCCESS:
                            LogUtil.e(TAG,"下线成功");
                            break;
                    }
                    return true;
                }
            }));
            YouApiFactory.getYouApi().getExitCallback().onExitFinish(exitResult);
            instance.finish();
            System.exit(0);
        }
    };

    private final View.OnClickListener showAddSmallClick =new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            showAddSmallUser();
        }
    };

    private final View.OnClickListener showLoginClick =new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            showNewLogin(User_LOGIN);
        }
    };

    private final View.OnClickListener showSmallListClick =new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            showSmallList();
        }
    };

    private final View.OnClickListener showForgetPwdClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            showForgetPwdDialog();
        }
    };

    private final View.OnClickListener showPhoneloginClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showNewLogin(Phone_LOGIN);
        }
    };
    /**
     * Builds a fresh handler on every call. A message whose obj is a NoticeData with show_notice
     * equal to 1 opens the notice dialog. Any other message closes the activity, including one
     * with a null obj, an obj of another type, or show_notice of 0.
     */
    public Handler getNoticeHandler()
    {
        return new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                NoticeData notice = msg.obj instanceof NoticeData ? (NoticeData) msg.obj : null;
                if(notice != null && notice.getShow_notice() == 1)
                {
                    instance.showNoticeDialog(notice.getTips(),notice.getType(),notice.getUrl(),String.valueOf(notice.getClose()));
                }
                else
                {
                    instance.closeActivity();
                }
                return true;
            }
        });
    }
    /**
     * On Constant.SUCCESS, obj is cast to UserLoginSuccess and stored through UserLoginModel, and
     * then the account list opens; any other what value counts as a failure.
     */
    Handler AutoLoginHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            cancelProgress();
            if (msg.what == Constant.SUCCESS) {
                UserLoginSuccess successEntity = (UserLoginSuccess)msg.obj;
                LogUtil.e(TAG,successEntity.toString());
                UserLoginModel.getInstance().loginSuccess(instance, successEntity);
                showSmallList();
            }
            else{
                LogUtil.e(TAG,"登陆失败");
                // 888 has already closed this screen and opened the login; other failures go to it here
                if (!isFinishing()) showNewLogin(User_LOGIN);
            }
            return true;
        }
    });

}
