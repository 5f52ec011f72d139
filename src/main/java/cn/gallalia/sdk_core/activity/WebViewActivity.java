/*
 * Shows a web page in a WebView loaded from the "url" intent extra, after the user's id and token
 * are written as cookies for that URL. Page scripts reach user, channel, game and order data
 * through methods exposed under the name and_gallalia, and can also set flags, report a payment
 * result or close the page. On later navigations that interface is kept only for pages whose
 * scheme, host and port match the starting URL. Non-network links are parsed as intent URIs and
 * handed to other apps. File inputs open a system chooser, and onActivityResult passes the pick
 * back to the stored callback.
 */
package cn.gallalia.sdk_core.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.gallalia.open.YouApiFactory;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.utils.ChannelAndGameUtil;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;
import cn.gallalia.sdk_core.utils.ToastUtils;

import java.net.URISyntaxException;

public class WebViewActivity extends BaseActivity {
    public static final String TAG = "WebViewActivity";
    /**
     * Callback from the latest onShowFileChooser call; onActivityResult answers it once the
     * chooser returns.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    public static final int REQUEST_SELECT_FILE = 101;
    private WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNav();
        // FLAG_SECURE stops screenshots of this window and keeps its content off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(InflaterUtil.getLayout(this, "yxy_activity_web_view"));

        webView = findViewById(InflaterUtil.getIdByName(this, "id", "webView"));

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        // LOAD_NO_CACHE sends every load to the network instead of using cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //不显示webview滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        WebView.setWebContentsDebuggingEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Registered before the first load so the starting page has the interface;
        // shouldOverrideUrlLoading adds or removes it on later navigations.
        webView.addJavascriptInterface(this, "and_gallalia");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("webView url",url);
                // Returning false lets the WebView load http and https links itself; any other
                // scheme falls through to be opened as an intent.
                if (URLUtil.isNetworkUrl(url)) {
                    //and_gallalia只留给打开时的站点，其他站点的页面不能读取用户数据
                    if (isStartOrigin(url)) view.addJavascriptInterface(WebViewActivity.this, "and_gallalia");
                    else view.removeJavascriptInterface("and_gallalia");
                    return false;
                }
                // The intent is limited to browsable activities and its explicit component is
                // cleared, so only intent matching picks the target app. A parse failure is only
                // logged, and true is returned in every non-network case, so the WebView never
                // loads such links.
                try {
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    startActivity(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(WebViewActivity.this,"未安装指定应用");
                    LogUtil.e(TAG,"未安装指定应用");
                }

                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.e("WebViewActivity",fileChooserParams.getAcceptTypes()[0]);
                // Kept until onActivityResult; returning true tells the WebView that the app will
                // answer this callback.
                mUploadCallbackAboveL = filePathCallback;
                Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                if (fileChooserParams.getAcceptTypes().length>1 || fileChooserParams.getAcceptTypes()[0].isEmpty())contentIntent.setType("*/*");
                else contentIntent.setType(fileChooserParams.getAcceptTypes()[0]);
                Intent intent = new Intent(Intent.ACTION_CHOOSER);
                intent.putExtra(Intent.EXTRA_INTENT, contentIntent);
                intent.putExtra(Intent.EXTRA_TITLE, "Chooser");
                startActivityForResult(intent, REQUEST_SELECT_FILE);
                return true;
            }
        });
        // Cookies are set before loadUrl so the first request for the URL already carries them.
        InsertCookie(getIntent().getStringExtra("url"), webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
        LogUtil.e("WebViewActivity",getIntent().getStringExtra("url"));
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean isStartOrigin(String url) {
        Uri start = Uri.parse(getIntent().getStringExtra("url"));
        Uri target = Uri.parse(url);
        return String.valueOf(start.getScheme()).equalsIgnoreCase(target.getScheme())
                && String.valueOf(start.getHost()).equalsIgnoreCase(target.getHost())
                && start.getPort() == target.getPort();
    }

    /**
     * Writes user_id and token cookies with path=/ for domainUrl and allows third-party cookies
     * for this WebView. The flush writes the cookies to storage before the page is requested.
     */
    public void InsertCookie(String domainUrl,WebView webView) {
        String user_id = String.valueOf(UserModel.getInstance().getUserId());
        String token = UserModel.getInstance().getToken();
        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(domainUrl, "user_id=" + user_id + ";path=/");
        cookieManager.setCookie(domainUrl, "token=" + token + ";path=/");
        cookieManager.flush();
    }

//    js接口 获取相关数据
//    @parma pay_order_number 支付订单号
//    @parma is_auto_login 自动登录的标识 只有true、false两个值
//    @param user_id
//    @param token
//    @param promote_id
//    @param game_id
    @JavascriptInterface
    public String getData(String response)
    {
        // Returns one value per key. An unknown key, or "pay_order_number" without an "order"
        // extra, gives an empty string rather than null, and "is_auto_login" is "true" when
        // nothing has been stored.
        switch (response)
        {
            case "user_id":
                return String.valueOf(UserModel.getInstance().getUserId());
            case "token":
                return UserModel.getInstance().getToken();
            case "promote_id":
                return ChannelAndGameUtil.getInstance().getPromoteId();
            case "game_id":
                return ChannelAndGameUtil.getInstance().getGameId();
            case "small_id":
                return String.valueOf(UserModel.getInstance().getSmallId());
            case "is_auto_login":
                return String.valueOf(SharedPreferencesUtil.getBoolean(this, Constant.AUTH_LOGIN, true));
            case "pay_order_number":
                if (getIntent().hasExtra("order"))
                    return getIntent().getStringExtra("order");
                else
                    return "";
            default:
                return "";
        }
    }
    /***
     * 查询是否开启自动登录
     *
     * @return 是否自动登录
     */
    @JavascriptInterface
    public Boolean getAutoLoginFlag() {
        return SharedPreferencesUtil.getBoolean(this, Constant.AUTH_LOGIN, true);
    }

    /**
     * 获取支付订单号
     * @return 返回本次支付订单号
     */
    @JavascriptInterface
    public String getPayOrderNum(){
        // Unlike getData("pay_order_number"), this returns null when the intent carries no "order"
        // extra.
        return getIntent().getStringExtra("order");
    }

    /***
     * SDK中设置的渠道id
     *
     * @return 渠道id
     */
    @JavascriptInterface
    public String getPromoteId() {
        return ChannelAndGameUtil.getInstance().getPromoteId();
    }

    /***
     * 当前登录用户id
     *
     * @return 当前登录用户id
     */
    @JavascriptInterface
    public String getUserid() {
        return String.valueOf(UserModel.getInstance().getUserId());
    }

    /***
     * 当前小号id
     *
     * @return 当前小号id
     */
    @JavascriptInterface
    public String getSmallId() {
        return String.valueOf(UserModel.getInstance().getSmallId());
    }
    /***
     * 当前登录用户token
     *
     * @return 当前用户token
     */
    @JavascriptInterface
    public String getToken() {
        return UserModel.getInstance().getToken();
    }

    /***
     * 游戏的id
     *
     * @return id
     */
    @JavascriptInterface
    public String getGameId() {
        return ChannelAndGameUtil.getInstance().getGameId();
    }
    /**
     * 支付结果回调
     * 调用后关闭该页面
     * @param state 支付状态
     * @param msg 结果信息
     */
    @JavascriptInterface
    public void GetPayResult(int state,String msg)
    {
        // The result reaches the game's pay callback before the page closes, so the game hears
        // about the payment even if the activity is already finishing.
        YouApiFactory.getYouApi().getPayCallBack().callback(state,msg);
        finish();
    }

    /**
     * 更改标记 1：自动登录标记 其他：float显示标记
     * @param type  1：自动登录标记 其他：float显示标记
     * @param flag
     */
    @JavascriptInterface
    public void Derail(int type,String flag)
    {
        // Boolean.parseBoolean gives true only for "true" in any case, and any other text,
        // including null, gives false. Type 1 saves the value under AUTH_LOGIN in preferences,
        // while every other type changes only the in-memory SHOW_FLOAT_USER.
        if (type == 1)
        {
            SharedPreferencesUtil.putBoolean(this, Constant.AUTH_LOGIN, Boolean.parseBoolean(flag));
        }
        else
        {
            Constant.SHOW_FLOAT_USER = Boolean.parseBoolean(flag);
        }

    }
    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void FinishWebview()
    {
        LogUtil.e("FinishWebview","FinishWebview");
        finish();
    }
    /**
     * 跳转第三方浏览器打开
     */
    @JavascriptInterface
    public void OpenWebviewToBrowser(String url)
    {
        LogUtil.e("OpenWebviewToBrowser",url);
        // ACTION_VIEW lets the system choose the app for the URL; if no app can handle it a toast
        // is shown, and any other error is only logged.
        try{
            Intent intent =new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }catch(ActivityNotFoundException e){
            ToastUtils.showToast(WebViewActivity.this,"未安装指定应用");
            LogUtil.e("WebViewActivity","未安装指定应用");
        }
        catch (Exception e)
        {
            LogUtil.e("WebViewActivityOpenWebviewToBrowser",e.getMessage());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache and history, then detaches the view from its layout before destroying
        // it, so the destroyed WebView is no longer in the view hierarchy.
        webView.clearCache(true);
        webView.clearHistory();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed pick, or a result with no data, leaves result null.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        switch (requestCode) {
            // The picked URI goes to the stored callback as a one-element array, or an empty array
            // when nothing was picked; nothing happens if no chooser is pending.
            case REQUEST_SELECT_FILE:
                if (mUploadCallbackAboveL == null) return;
                if (result != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{
                            result
                    });
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                }
                break;
            // Any other request code cancels a pending chooser by passing null and then drops the
            // callback so it is not answered twice.
            default:
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                break;

        }
    }


}
