/*
 * Shows a pop-up function menu for the logged-in user, with a portrait or landscape layout and
 * matching slide animations. It shows the username and avatar, then requests the menu list, whose
 * result arrives on FunctionHandler. That handler appends a local switch-account entry and binds
 * the list to the grid through FunctionAdapter. The avatar is downloaded on a worker thread into
 * Constant.TOUXIANG_BITMAP and applied on the main thread by a second handler. Tapping an item
 * opens TransparencyActivity for logout or WebViewActivity with the item's url, then closes this
 * screen.
 */
package cn.gallalia.sdk_core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.gallalia.sdk_core.adapter.FunctionAdapter;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.FuncationSucess;
import cn.gallalia.sdk_core.entity.MenuConfigData;
import cn.gallalia.sdk_core.http.process.FuncationProcess;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;
import cn.gallalia.sdk_core.view.NiceImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PopFunctionActivity extends BaseActivity {

    private GridView recycler_view;
    private List<MenuConfigData> list = new ArrayList<>();
    private FunctionAdapter functionAdapter;
    private String TAG = "PopFunctionActivity";
    private HttpURLConnection conn;
    private NiceImageView head_img;
    private final static int GET_BITMAP_SUCCESS = 0x1001;
    /**
     * Created during construction on the main thread, so the callback runs there and may touch
     * views. On success the list field is replaced by the response list. The click listener reads
     * that same field, so grid positions and list indexes match. The switch-account entry, with
     * empty icon and url, is always added last. Any other message code only logs.
     */
    Handler FunctionHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == Constant.SUCCESS) {
                FuncationSucess funcationSucess = (FuncationSucess) msg.obj;
                list = funcationSucess.getFuncationList();
                LogUtil.e(TAG,list.toString());
                MenuConfigData menuConfigData = new MenuConfigData();
                menuConfigData.setIcon("");
                menuConfigData.setTitle("切换账号");
                menuConfigData.setUrl("");
                list.add(menuConfigData);
                functionAdapter.setListData(list);
                recycler_view.setAdapter(functionAdapter);
                for (int i = 0; i < list.size(); i++) {
                    LogUtil.e(TAG, list.get(i).getTitle());
                }
            } else {
                LogUtil.e(TAG,"请求失败");
            }
            return true;
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Window.requestFeature throws once content has
        // been added.
        ComeOutType();
        fullscreen();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setContentView(InflaterUtil.getLayout(this,"yxy_activity_pop_function"));
        }else {
            setContentView(InflaterUtil.getLayout(this,"yxy_activity_pop_function_land"));
        }
        initData();
    }
    private void ComeOutType(){
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);//设置无标题
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setDimAmount(0.0f);//设置模糊度
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            overridePendingTransition(InflaterUtil.getAnim(this,"yxy_push_bottom_in"), 0);
        }else {
            overridePendingTransition(InflaterUtil.getAnim(this,"yxy_push_left_in"), 0);
        }
    }

    private void initData(){
         TextView name = findViewById(InflaterUtil.getControl(this, "name"));
         recycler_view = findViewById(InflaterUtil.getControl(this,"recycler_view"));
         View view_close = findViewById(InflaterUtil.getControl(this, "view_close"));
         head_img = findViewById(InflaterUtil.getControl(this,"head_img"));
         head_img.isCircle(true);

        // An empty stored avatar path shows the bundled default image; otherwise the image is
        // fetched off the main thread, since network calls are not allowed there.
        if (SharedPreferencesUtil.getString(this, Constant.HEAD_IMG).isEmpty() && SharedPreferencesUtil.getString(this, Constant.HEAD_IMG).equals("")) {
            head_img.setImageResource(InflaterUtil.getMipmap(this, "yxy_head_img"));
        } else {
            //拿到地址之后做什么，反正就是头像展示
            new Thread(new Runnable() {
                @Override
                public void run() {
                    setFloatingPic(PopFunctionActivity.this);
                }
            }).start();
        }
        name.setText(UserModel.getInstance().getUsername());
        view_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Four columns in portrait and two in landscape, matching the two layouts chosen in
        // onCreate.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            recycler_view.setNumColumns(4);
        }else {
            recycler_view.setNumColumns(2);
        }
        // The adapter is set up before the request is posted. The handler only runs after initData
        // returns, so functionAdapter is never null there.
        functionAdapter = new FunctionAdapter(this);
        FuncationProcess funcationProcess = new FuncationProcess(this);
         funcationProcess.post(FunctionHandler);

        recycler_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Matches the literal title given to the locally appended entry, so any item
                // titled the same way also leads to logout rather than a web page.
                if (list.get(position).getTitle().equals("切换账号")) {
                    intent.putExtra("type", TransparencyActivity.Logout);
                    intent.setClass(PopFunctionActivity.this, TransparencyActivity.class);
                } else {
                    intent.putExtra("url",list.get(position).getUrl());
                    intent.setClass(PopFunctionActivity.this,WebViewActivity.class);
                }
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * overridePendingTransition placed after super.finish sets the exit animation for this close.
     * An enter value of 0 leaves the screen underneath without animation.
     */
    @Override
    public void finish() {
        super.finish();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            overridePendingTransition(0,InflaterUtil.getAnim(this,"yxy_push_bottom_out"));
        }else {
            overridePendingTransition(0,InflaterUtil.getAnim(this,"yxy_push_left_out"));
        }

    }

    /**
     * Runs on a worker thread. The bitmap is decoded only on an HTTP 200 response. A malformed URL
     * clears the shared bitmap, while other IO errors leave its previous value. The UI is updated
     * only by posting GET_BITMAP_SUCCESS.
     */
    private void setFloatingPic(Context context) {
        String imgPath = SharedPreferencesUtil.getString(context, Constant.HEAD_IMG);
        if (TextUtils.isEmpty(imgPath)) {
            LogUtil.e(TAG, "logo is null");
            return;
        }
        InputStream inputStream = null;
        try {
            URL url = new URL(imgPath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();
                Constant.TOUXIANG_BITMAP = BitmapFactory.decodeStream(inputStream);//把流转成bitmap;
                handler.sendEmptyMessage(GET_BITMAP_SUCCESS);
            }
        } catch (MalformedURLException e) {
            Constant.TOUXIANG_BITMAP = null;
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The finally block closes the stream and disconnects whether the download succeeded,
            // failed or got a non-200 response.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }


    /**
     * Bound to the main looper at construction, so it can set the image view. The null check
     * covers a stream that BitmapFactory could not decode.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_BITMAP_SUCCESS) {
                if (Constant.TOUXIANG_BITMAP == null) {
                    LogUtil.e(TAG, "bitmap is null");
                    return;
                }
                head_img.setImageBitmap(Constant.TOUXIANG_BITMAP);
            }
        }
    };
}
