/*
 * Lists the user's small accounts and logs in to the one tapped. The constructor sizes the window,
 * attaches SmallAccountAdapter to the list and posts UserSmallListProcess at once;
 * smallListHandler fills the adapter and clears the activity's progress. A tap posts
 * UserSmallLoginProcess with the row's id, and smallLoginHandler passes success to UserLoginModel.
 * The add and back views get their listeners from the chainable setAddUser and backLogin.
 */
package cn.gallalia.sdk_core.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.gallalia.open.UserResult;
import cn.gallalia.open.YouApiFactory;
import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.adapter.SmallAccountAdapter;
import cn.gallalia.sdk_core.bean.UserLoginModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.UserSmallListSuccess;
import cn.gallalia.sdk_core.entity.UserSmallLoginSuccess;
import cn.gallalia.sdk_core.http.process.UserSmallListProcess;
import cn.gallalia.sdk_core.http.process.UserSmallLoginProcess;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;

public class SmallListDialog extends Dialog {
    public static final String TAG = "SmallListDialog";
    SmallAccountAdapter smallAccountAdapter;
    ListView listView;
    ImageView add_small_user;
    ImageView back;
    /**
     * The TransparencyActivity hosting the dialog. smallListHandler calls its cancelProgress and
     * smallLoginHandler passes it to UserLoginModel.
     */
    public TransparencyActivity context;

    /**
     * On success msg.obj must be a UserSmallListSuccess, and its list replaces the adapter's data.
     * cancelProgress runs whatever msg.what is, so a failure also clears the progress.
     */
    Handler smallListHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == Constant.SUCCESS) {
                UserSmallListSuccess userSmallListSuccess = (UserSmallListSuccess) msg.obj;
                smallAccountAdapter.setListData(userSmallListSuccess.getSmall_list());
            }
            context.cancelProgress();
            return true;
        }
    });

    /**
     * On success msg.obj must be a UserSmallLoginSuccess. The dialog is not dismissed here.
     */
    Handler smallLoginHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == Constant.SUCCESS) {
                UserSmallLoginSuccess userSmallLoginSuccess = (UserSmallLoginSuccess) msg.obj;
                UserLoginModel.getInstance().smallLoginSuccess(context,userSmallLoginSuccess);
            } else {
                // On failure the game's login callback gets a result with code -1.
                UserResult userResult = new UserResult();
                userResult.setResultCode(-1);
                YouApiFactory.getYouApi().getLoginCallback().onFinish(userResult);
            }
            return true;

        }
    });

    public SmallListDialog(TransparencyActivity context) {
        super(context);
        this.context =  context;
        View view = View.inflate(context, InflaterUtil.getLayout(context, "yxy_dialog_small_list"), null);
        setContentView(view);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        lp.dimAmount = 0.0f;
        display.getSize(point);

        // Both sizes follow orientation. Portrait takes 90% of width and 40% of height, so
        // 1080×2340 gives 972×936. Landscape takes 50% and 85%, so 2340×1080 gives 1170×918.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = (int) (point.x * 0.9);
            lp.height = (int) (point.y * 0.4);
            LogUtil.e("SmallListDialog", "竖屏");
        } else {
            lp.width = (int) (point.x * 0.5);
            lp.height = (int) (point.y * 0.85);
            LogUtil.e("SmallListDialog", "横屏");
        }
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        smallAccountAdapter = new SmallAccountAdapter(context);
        listView = view.findViewById(InflaterUtil.getControl(context, "small_list"));
        add_small_user = view.findViewById(InflaterUtil.getControl(context, "add_small_user"));
        back = view.findViewById(InflaterUtil.getControl(context, "back"));

        // The adapter is attached before the list request is posted, so the result has an adapter
        // to fill.
        listView.setAdapter(smallAccountAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's int id is sent as a string, e.g. 42 becomes "42"; each tap posts a new
                // request.
                int small_id = smallAccountAdapter.getItem(position).getId();
                UserSmallLoginProcess process = new UserSmallLoginProcess(context);
                process.setSmallId(String.valueOf(small_id));
                process.post(smallLoginHandler);
            }
        });

        // Posted from the constructor, so the list starts loading as soon as the dialog is
        // created, before show is called.
        UserSmallListProcess userSmallListProcess = new UserSmallListProcess(context);
        userSmallListProcess.post(smallListHandler);
    }


    /**
     * Returns this so calls can be chained, e.g. new
     * SmallListDialog(act).setAddUser(a).backLogin(b).show().
     */
    public SmallListDialog setAddUser(View.OnClickListener onClickListener) {
        this.add_small_user.setOnClickListener(onClickListener);
        return this;
    }

    public SmallListDialog backLogin(View.OnClickListener onClickListener) {
        this.back.setOnClickListener(onClickListener);
        return this;
    }
}
