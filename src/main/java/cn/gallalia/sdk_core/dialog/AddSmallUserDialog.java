/*
 * Shows a non-cancelable dialog where the user enters a nickname for a new small account. The
 * confirm click checks the trimmed text and, only if it passes, posts an AddSmallUserProcess. That
 * request's outcome comes back as a Message to addSmallUserHandler, where SUCCESS is handed to
 * UserLoginModel and anything else is only logged. The back image does nothing until a caller
 * wires it through setBackList.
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
import android.widget.Toast;

import cn.gallalia.sdk_core.bean.UserLoginModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.http.process.AddSmallUserProcess;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.ToastUtils;

public class AddSmallUserDialog extends Dialog {


    private String TAG= "AddSmallUserDialog";

    /**
     * Assigned in the constructor but given no listener there, so tapping it does nothing until
     * setBackList is called.
     */
    ImageView back;

    public AddSmallUserDialog(final Context context) {

        super(context);
        //填充布局
        View view = View.inflate(context, InflaterUtil.getLayout(context, "yxy_dialog_addsmalluser"), null);
        //Dialog 设置View
        setContentView(view);
        //false则不能屏蔽对话框
        setCancelable(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕解析度
        Point size = new Point();
        // A dim amount of 0 leaves the content behind the dialog undimmed, and the window
        // background is made transparent below.
        lp.dimAmount = 0f;
        d.getSize(size);

        // Portrait gets a wide, short window and landscape gets a narrow, tall one. For example, a
        // 1080x1920 portrait screen gives 972x768, and a 1920x1080 landscape screen gives 960x918,
        // with each product truncated by the int cast.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            lp.width = (int) (size.x * 0.9);
            lp.height = (int) (size.y * 0.4);
            LogUtil.e("AddSmallUserDialog","竖屏");
        } else {
            //横屏
            lp.width = (int) (size.x * 0.5);
            lp.height = (int) (size.y * 0.85);
            LogUtil.e("AddSmallUserDialog","横屏");
        }
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        final EditText ed_small_username = view.findViewById(InflaterUtil.getIdByName(context, "id", "ed_small_username"));
        back = view.findViewById(InflaterUtil.getIdByName(context, "id", "back"));
        TextView title = view.findViewById(InflaterUtil.getIdByName(context, "id", "title"));
        title.setText("添加小号");
        TextView confirm = view.findViewById(InflaterUtil.getIdByName(context, "id", "confirm"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ed_small_username.getText().toString().trim().isEmpty()) {
                    // The limit counts UTF-16 chars of the trimmed text, so 12 characters pass and
                    // 13 are rejected without any request.
                    if (ed_small_username.getText().toString().trim().length() > 12) {
                        ToastUtils.showToast(context,"小号昵称超出最大字符限制");
                    } else {
                        AddSmallUserProcess process = new AddSmallUserProcess(context);
                        process.setNickName(ed_small_username.getText().toString().trim());
                        process.post(addSmallUserHandler);
                    }
                } else {
                    Toast.makeText(context, "请输入小号昵称", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * This uses the Handler constructor that takes no Looper and is built during field
     * initialization, so it binds to the Looper of the thread that constructs the dialog, and that
     * thread must have one. Returning true marks each message as consumed, and this handler never
     * dismisses the dialog.
     */
    Handler addSmallUserHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.SUCCESS:
                    UserLoginModel.getInstance().AddSmallUserSuccess();
                    break;
                default:
                    LogUtil.e(TAG,"添加小号失败失败");
                    break;
            }
            return true;
        }
    });

    public Dialog setBackList(final View.OnClickListener listener) {
        back .setOnClickListener(listener);
        return this;
    }

}
