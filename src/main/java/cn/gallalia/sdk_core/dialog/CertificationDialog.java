/*
 * Collects a real name and an ID card number in a non-cancelable dialog and uploads them through
 * UploadIdCardProcess, whose result arrives as a Message on the UploadIdCard handler. On SUCCESS
 * the values are written to shared preferences and to the UserModel singleton before the login and
 * certification callbacks fire. Any other result reports FAIL and leaves the dialog open for
 * another try, while closing reports CANCEL. Both the success path and the close path end by
 * posting a NoticeProcess to TransparencyActivity.instance's notice handler, so that static
 * instance must be set whenever either path runs.
 */
package cn.gallalia.sdk_core.dialog;

import android.app.Activity;
import android.app.Dialog;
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

import cn.gallalia.open.YouApiFactory;
import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.bean.UserLoginModel;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.http.process.NoticeProcess;
import cn.gallalia.sdk_core.http.process.UploadIdCardProcess;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;
import cn.gallalia.sdk_core.utils.ToastUtils;

/**
 * 用户详细信息提交对话框
 */
public class CertificationDialog extends Dialog {

    ImageView close;
    TextView desc_msg;
    /**
     * Set only when a submit passes validation, and read later by the success handler, because the
     * upload result arrives after the click handler has returned.
     */
    private String strIdcard;
    private String strName;

    private final Activity context;

    public CertificationDialog(final Activity context) {

        super(context);

        this.context = context;

        // 填充布局
        View view = View.inflate(context, InflaterUtil.getLayout(context, "yxy_dialog_certification"), null);

        // Dialog 设置View
        setContentView(view);
        // false则不能屏蔽对话框
        setCancelable(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕解析度
        Point size = new Point();
        lp.dimAmount = 0f;
        d.getSize(size);

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            lp.width = (int) (size.x * 0.9);
            LogUtil.e("CertificationDialog","竖屏");
        } else {
            // 横屏
            lp.width = (int) (size.x * 0.5);
            LogUtil.e("CertificationDialog","横屏");
        }
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        close = view.findViewById(InflaterUtil.getIdByName(context, "id", "real_close"));
        desc_msg = view.findViewById(InflaterUtil.getIdByName(context, "id", "desc_msg"));

        final EditText name = view.findViewById(InflaterUtil.getIdByName(context, "id", "real_name"));
        final EditText idcard = view.findViewById(InflaterUtil.getIdByName(context, "id", "real_idcard"));

        TextView submit = view.findViewById(InflaterUtil.getIdByName(context, "id", "real_submit"));

        // Closing runs in a fixed order: dismiss, resume the login callback, report CANCEL to the
        // certification callback, then request notices.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CertificationDialog.this.dismiss();
                UserLoginModel.getInstance().loginCallBackData();

                YouApiFactory.getYouApi().getCertificationCallback().CertificationResult(Constant.CANCEL);

                new NoticeProcess(context).post(TransparencyActivity.instance.getNoticeHandler());

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks stop at the first failure: the name is checked first, then the ID
                // card. The ID card length is measured on the untrimmed text, so 17 characters are
                // rejected, while 18 or more pass and are only trimmed when copied into the
                // fields.
                if (name.getText().toString().isEmpty()) {
                    ToastUtils.showToast(context,"请输入姓名");
                } else if (idcard.getText().toString().isEmpty() || idcard.getText().toString().length() < 18) {
                    ToastUtils.showToast(context,"身份证号码格式不正确");
                } else {
                    strIdcard = idcard.getText().toString().trim();
                    strName = name.getText().toString().trim();

                    UploadIdCardProcess process = new UploadIdCardProcess(context);
                    process.setIdCard(strIdcard);
                    process.setRealName(strName);
                    process.post(UploadIdCard);
                }
            }
        });

    }

    /**
     * Returns this so callers can chain it after construction. GONE also removes the close
     * button's space from the layout.
     */
    public Dialog showClose (Boolean show) {
        if (show) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }

        return this;
    }

    Handler UploadIdCard = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // On success the values are persisted before anyone is notified: preferences first,
            // then the in-memory UserModel, so both stores are already updated when
            // loginCallBackData and CertificationResult run.
            switch (msg.what) {
                case Constant.SUCCESS:

                    CertificationDialog.this.dismiss();

                    // The age status is stored as the string "1" in preferences but set as the int
                    // 1 on UserModel.
                    SharedPreferencesUtil.putString(context, Constant.AGE_STATUS, String.valueOf(1));
                    SharedPreferencesUtil.putString(context, Constant.ID_CARD, strIdcard);
                    SharedPreferencesUtil.putString(context, Constant.REAL_NAME, strName);

                    UserModel.getInstance().setAgeStatus(1);
                    UserModel.getInstance().setRealName(strName);
                    UserModel.getInstance().setIdCard(strIdcard);

                    UserLoginModel.getInstance().loginCallBackData();

                    YouApiFactory.getYouApi().getCertificationCallback().CertificationResult(Constant.SUCCESS);

                    NoticeProcess process = new NoticeProcess(context);
                    process.post(TransparencyActivity.instance.getNoticeHandler());
                    break;
                // Any what value other than SUCCESS, including CANCEL, reports FAIL. The dialog
                // stays open and its fields keep their text.
                default:
                    YouApiFactory.getYouApi().getCertificationCallback().CertificationResult(Constant.FAIL);
                    break;
            }
            return true;
        }
    });
}
