/*
 * Lets the user set a new password, typed twice, in a non-cancelable dialog. The confirm click
 * checks length and match locally and, only if both pass, posts a ConfirmPwdProcess carrying both
 * values, whose result comes back on ConfirmPwdHandler. On SUCCESS the current user id and token
 * from UserModel are saved to shared preferences, and TransparencyActivity.instance shows the
 * small-account list. On failure a toast appears and the dialog stays open. The back image is
 * wired only through setOnclickListener.
 */
package cn.gallalia.sdk_core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.http.process.ConfirmPwdProcess;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;
import cn.gallalia.sdk_core.utils.ToastUtils;

public class ConfirmPasswordDailog extends Dialog {
    /**
     * Kept in a field because the handler runs after the constructor returns and still needs a
     * Context for preferences and toasts.
     */
    private final Context context;
    private ImageView back;
    public ConfirmPasswordDailog(final Context context) {
        super(context);
        this.context = context;
        //填充布局
        View view = View.inflate(context, InflaterUtil.getLayout(context, "yxy_dialog_confirm_password"), null);
        //Dialog 设置View
        setContentView(view);
        //false则不能屏蔽对话框
        setCancelable(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕解析度
        Point size = new Point();
        lp.dimAmount = 0f;
        d.getSize(size);

        // Only the width depends on orientation: 90% of the screen in portrait and 50% in
        // landscape, so 1080 gives 972 and 1920 gives 960. The height keeps the window's existing
        // setting.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            lp.width = (int) (size.x * 0.9);
            LogUtil.e("ConfirmPasswordDailog","竖屏");
        } else {
            //横屏
            lp.width = (int) (size.x * 0.5);
            LogUtil.e("ConfirmPasswordDailog","横屏");
        }
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);


        final EditText new_pwd = view.findViewById(InflaterUtil.getControl(context,"new_pwd"));
        final EditText new_pwd_confirm = view.findViewById(InflaterUtil.getControl(context,"new_pwd_confirm"));
        TextView confirm = view.findViewById(InflaterUtil.getControl(context,"confirm"));
        TextView title = view.findViewById(InflaterUtil.getControl(context,"title"));
        back = view.findViewById(InflaterUtil.getControl(context,"back"));
        title.setText("设置密码");

        confirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                String pwd = new_pwd.getText().toString().trim();
                String confirmPwd = new_pwd_confirm.getText().toString().trim();
                // Lengths are of the trimmed text: "abc" (3) and a 17-character entry are
                // rejected, and 6 through 16 go on to the match check.
                if (pwd.isEmpty() || pwd.length() < 6 || pwd.length() > 16) {
                    ToastUtils.showToast(context,"请输入6-16位字符的密码");
                } else if (!pwd.equals(confirmPwd)){
                    // Reached when the length passes but the two entries differ. The match is
                    // exact and case-sensitive after trimming both fields.
                    ToastUtils.showToast(context,"两次密码不一致");
                } else {

                    ConfirmPwdProcess process = new ConfirmPwdProcess(context);
                    process.setPwd(pwd);
                    process.setConfirm_pwd(confirmPwd);
                    process.post(ConfirmPwdHandler);

                }
            }
        });

    }

    private Handler ConfirmPwdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.SUCCESS:
                    // The id and token are read from UserModel when the message is handled, not
                    // when the request was made.
                    SharedPreferencesUtil.putInt(context, Constant.USER_ID, UserModel.getInstance().getUserId());
                    SharedPreferencesUtil.putString(context, Constant.TOKEN, UserModel.getInstance().getToken());
                    // This handler does not dismiss the dialog itself.
                    TransparencyActivity.instance.showSmallList();
                    break;
                default:
                    ToastUtils.showToast(context,"设置密码失败");
                    LogUtil.e("ConfirmPasswordDailog","修改失败");
                    break;
            }
            return true;
        }
    });

    /**
     * Despite its name, this wires only the back image, and it returns this for chaining.
     */
    public Dialog setOnclickListener(final View.OnClickListener listener) {
        back .setOnClickListener(listener);
        return this;
    }
}
