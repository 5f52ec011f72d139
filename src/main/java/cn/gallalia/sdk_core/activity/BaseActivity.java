/*
 * Base activity that gives subclasses one reusable progress dialog and two ways of hiding the
 * system bars by setting system UI flags on the window's decor view.
 */
package cn.gallalia.sdk_core.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import cn.gallalia.sdk_core.utils.LogUtil;

public class BaseActivity extends Activity {
    private ProgressDialog progressDialog;
    public void showProgress(){
        // The dialog is created once and then reused; it cannot be cancelled by the user, so it
        // stays up until cancelProgress is called.
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage("正在登录中");
        // Skipping show while already visible lets repeated calls only refresh the message.
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
    }
    //关闭进度条
    public void cancelProgress(){
        if (progressDialog!=null && progressDialog.isShowing()){
            progressDialog.cancel();
        }
    }

    //隐藏虚拟按键
    public void hideNav(){
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        LogUtil.e("BaseActivity","隐藏导航栏");
    }

    //全屏
    public void fullscreen(){
        // Unlike hideNav, this also hides the status bar and lays content out behind both bars, so
        // the layout does not shift when they reappear on a swipe.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
