/*
 * Shows one of two screens: an update prompt or a notice that the server is not open yet. The
 * constructor finds the views and wires the cancel button. Content picks the screen from
 * server_time and forceUpdate, fills the text, wires the update, forced-update and open-time
 * buttons, and returns the dialog. The cancel and update buttons report Constant.SUCCESS to the
 * game's init callback, and the open-time button ends the process.
 */
package cn.gallalia.sdk_core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gallalia.open.YouApiFactory;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdataDialog extends Dialog {

    private final TextView kaifu_time,title,force_updata,kaifu_btn,updata_size,updata_version,concel,updata;
    private final LinearLayout updata_content,unforce;

    /**
     * Unlike the other dialogs, no width is set here, so the window keeps the size from its
     * default layout params and layout.
     */
    public UpdataDialog(final Activity context) {
        super(context);
        View view = View.inflate(context, InflaterUtil.getLayout(context, "yxy_dialog_updata"), null);
        setContentView(view);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        kaifu_time = view.findViewById(InflaterUtil.getControl(context,"kaifu_time"));
        title = view.findViewById(InflaterUtil.getControl(context,"title"));
        updata_content = view.findViewById(InflaterUtil.getControl(context,"updata_content"));
        force_updata = view.findViewById(InflaterUtil.getControl(context,"force_updata"));
        kaifu_btn = view.findViewById(InflaterUtil.getControl(context,"kaifu_btn"));
        updata_size = view.findViewById(InflaterUtil.getControl(context,"updata_size"));
        updata_version = view.findViewById(InflaterUtil.getControl(context,"updata_version"));
        concel = view.findViewById(InflaterUtil.getControl(context,"concel"));
        updata = view.findViewById(InflaterUtil.getControl(context,"updata"));
        unforce = view.findViewById(InflaterUtil.getControl(context,"unforce"));

        // Cancelling finishes the host Activity and reports init success, so the game carries on
        // without updating. The dialog itself is not dismissed here.
        concel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
                YouApiFactory.getYouApi().getInitCallback().InitResult(Constant.SUCCESS);
            }
        });

    }

    /**
     * server_time is in seconds, and 0 selects the update screen; forceUpdate 1 means a forced
     * update. The parameter title hides the field, hence this.title for the view.
     */
    public UpdataDialog Content(final Activity context, final int server_time,final int forceUpdate, String title, final String updateSize, final String url, int version_name){
            if(server_time==0){
                this.title.setText("发现新版本，请点击更新");
                updata_content.setVisibility(View.VISIBLE);
                kaifu_time.setVisibility(View.GONE);
                kaifu_btn.setVisibility(View.GONE);
                updata_size.setText("更新大小："+updateSize);
                updata_version.setText("最新版本("+version_name+")");
                // A forced update hides the unforce group and shows force_updata; any other value
                // does the reverse.
                if(forceUpdate==1){
                    force_updata.setText("立即更新");
                    unforce.setVisibility(View.GONE);
                    force_updata.setVisibility(View.VISIBLE);
                }else {
                    unforce.setVisibility(View.VISIBLE);
                    force_updata.setVisibility(View.GONE);
                }
            }else {
                this.title.setText("服务器暂未开放");
                unforce.setVisibility(View.GONE);
                force_updata.setVisibility(View.GONE);
                updata_content.setVisibility(View.GONE);
                kaifu_time.setVisibility(View.VISIBLE);
                kaifu_btn.setVisibility(View.VISIBLE);
                // Multiplying by 1000L widens to long before the product, so 1700000000 seconds
                // becomes 1700000000000 ms instead of overflowing int. The format uses the
                // device's default locale and time zone.
                String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format
                        (new Date(server_time*1000L));
                kaifu_time.setText("开服时间："+endTime);

            }

            // Opens url in a browser and reports init success, leaving the dialog on screen.
            updata.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   SystemUtils.openBrowser(context,url);
                   YouApiFactory.getYouApi().getInitCallback().InitResult(Constant.SUCCESS);
               }
           });

            // Opens the browser but sends no init result, so a forced update does not let the game
            // continue from here.
            force_updata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SystemUtils.openBrowser(context,url);
                        LogUtil.e("force1",server_time+"");

                }
            });

            // dismiss runs before System.exit(0) ends the whole process.
            kaifu_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    System.exit(0);
                }
            });

        return this;
    }
}
