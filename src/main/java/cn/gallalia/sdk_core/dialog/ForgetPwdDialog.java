/*
 * Runs the password-reset form: the user enters a phone number, asks for a code, then types the
 * code and a new password twice. The send button checks the number and posts a
 * ForgetPwdGetSmsCodeProcess to GetSmsHandler, which starts timeCountUtils on success. The confirm
 * button checks every field and posts a ForgetPwdProcess to ForgetPwdHandler, which on success
 * moves the shared TransparencyActivity.instance to its login view. timeCountUtils is shared by
 * the send handler and dismiss, which cancels it whenever the dialog closes.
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
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.http.process.ForgetPwdGetSmsCodeProcess;
import cn.gallalia.sdk_core.http.process.ForgetPwdProcess;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.TimeCountUtils;
import cn.gallalia.sdk_core.utils.ToastUtils;

public class ForgetPwdDialog extends Dialog {

    /**
     * Bound to the send-code button with 60000 and 1000. It is final and assigned in the
     * constructor after the handlers exist, which is fine because they read it only when a message
     * arrives.
     */
    private final TimeCountUtils timeCountUtils;

    private final Context context;

    /**
     * Built without a Looper, so its callback runs on the thread that constructed the dialog.
     * Returning true marks each message as handled. It is passed to ForgetPwdProcess.post from the
     * confirm button.
     */
    Handler ForgetPwdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == Constant.SUCCESS) {
                ToastUtils.showToast(context, "密码修改成功");
                // Only reached on success; any other value is logged and the dialog
                // stays open.
                TransparencyActivity.instance.showNewLogin(TransparencyActivity.User_LOGIN);
            } else {
                LogUtil.e("ForgetPwdDialog", "修改失败");
            }
            return true;
        }
    });

    /**
     * Receives the outcome of the code request. timeCountUtils starts only when msg.what equals
     * Constant.SUCCESS, so a failed send leaves the button as it was.
     */
    Handler GetSmsHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == Constant.SUCCESS) {
                timeCountUtils.start();
                ToastUtils.showToast(context, "发送成功");
            } else {
                ToastUtils.showToast(context, "发送失败");
            }
            return true;
        }
    });
    /**
     * Set in the constructor; setBackListener gives it its listener.
     */
    private final ImageView back;


    public ForgetPwdDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, InflaterUtil.getLayout(context, "yxy_dialog_forgetpwd"), null);
        setContentView(view);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        lp.dimAmount = 0.0f;
        display.getSize(point);

        // Width follows orientation: in portrait it is 90% of the display width, so 1080 px gives
        // 972. Otherwise it is 50%, so 2340 px gives 1170. The int cast drops any fraction, and
        // height is left as the layout sets it.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = (int) (point.x * 0.9);
            LogUtil.e("ForgetPwdDialog", "竖屏");
        } else {
            lp.width = (int) (point.x * 0.5);
            LogUtil.e("ForgetPwdDialog", "横屏");

        }
        window.setAttributes(lp);
        // A transparent window background lets the inflated layout's own background form the
        // dialog's visible shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Views are looked up by resource name through InflaterUtil, so the layout must define
        // these names. If one is missing, findViewById gives null and the next use of that view
        // throws.
        back = view.findViewById(InflaterUtil.getIdByName(context, "id", "back"));
        TextView title = view.findViewById(InflaterUtil.getIdByName(context, "id", "title"));
        title.setText("忘记密码");

        final EditText forget_phone = view.findViewById(InflaterUtil.getControl(context, "forget_phone"));
        final EditText forget_sms_code_num = view.findViewById(InflaterUtil.getControl(context, "forget_sms_code_num"));
        final EditText forget_pwd = view.findViewById(InflaterUtil.getControl(context, "forget_pwd"));
        final EditText forget_pwd_again = view.findViewById(InflaterUtil.getControl(context, "forget_pwd_again"));
        TextView forget_sms_get = view.findViewById(InflaterUtil.getControl(context, "forget_sms_code_get"));
        TextView confirm = view.findViewById(InflaterUtil.getControl(context, "confirm"));

        // Created after the views are found because it needs forget_sms_get.
        timeCountUtils = new TimeCountUtils(context, forget_sms_get, 60000, 1000);

        forget_sms_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed number must be exactly 11 characters. Anything else shows a toast
                // and sends nothing. Each valid click makes a new process object.
                if (!forget_phone.getText().toString().trim().isEmpty() && forget_phone.getText().toString().trim().length() == 11) {
                    ForgetPwdGetSmsCodeProcess forgetPwdGetSmsCodeProcess = new ForgetPwdGetSmsCodeProcess(context);
                    forgetPwdGetSmsCodeProcess.SetPhone(forget_phone.getText().toString().trim());
                    forgetPwdGetSmsCodeProcess.post(GetSmsHandler);
                } else {
                    ToastUtils.showToast(context, "请输入正确的手机号码");
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same phone rule as the send button, so the code request and the reset
                // accept the same numbers.
                if (!forget_phone.getText().toString().trim().isEmpty() && forget_phone.getText().toString().trim().length() == 11) {
                    // Each field is checked in order and only the first failing one gets a toast.
                    // The code must be at least 4 characters; the password must be 6 to 16
                    // characters after trimming, the second entry too, and the two must match.
                    if (!forget_sms_code_num.getText().toString().trim().isEmpty() && forget_sms_code_num.getText().toString().trim().length() >= 4) {
                        if (!forget_pwd.getText().toString().trim().isEmpty() && forget_pwd.getText().toString().trim().length() >= 6 && forget_pwd.getText().toString().trim().length() <= 16) {
                            if (!forget_pwd_again.getText().toString().trim().isEmpty() && forget_pwd_again.getText().toString().trim().length() >= 6 && forget_pwd_again.getText().toString().trim().length() <= 16
                                    && forget_pwd_again.getText().toString().trim().equals(forget_pwd.getText().toString().trim())) {
                                // Trimmed values are sent, so a password typed as " abc123 " goes
                                // out as "abc123". Both password entries are passed, though they
                                // are equal by this point.
                                ForgetPwdProcess forgetPwdProcess = new ForgetPwdProcess(context);
                                forgetPwdProcess.setPhone(forget_phone.getText().toString().trim());
                                forgetPwdProcess.setSms_code(forget_sms_code_num.getText().toString().trim());
                                forgetPwdProcess.setPassword(forget_pwd.getText().toString().trim());
                                forgetPwdProcess.setPassword_again(forget_pwd_again.getText().toString().trim());
                                forgetPwdProcess.post(ForgetPwdHandler);
                            } else {
                                // The second entry has the wrong length or differs from the first.
                                ToastUtils.showToast(context, "两次密码输入不一致");
                            }
                        } else {
                            ToastUtils.showToast(context, "请输入6-16位字符的密码");
                        }
                    } else {
                        ToastUtils.showToast(context, "请输入正确的验证码");
                    }
                } else {
                    ToastUtils.showToast(context, "请输入正确的手机号码");
                }

            }
        });

    }

    /**
     * Returns the dialog so calls can be chained, e.g. new
     * ForgetPwdDialog(ctx).setBackListener(l).show(). This class sets no other listener on back.
     */
    public Dialog setBackListener(View.OnClickListener onClickListener) {
        this.back.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Cancels timeCountUtils after the window closes, so a running count stops driving the hidden
     * button. Every dismiss call, including one made from the caller's back listener, passes
     * through here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        timeCountUtils.cancel();
    }
}
