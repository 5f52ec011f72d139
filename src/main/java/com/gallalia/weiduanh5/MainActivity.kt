/*
 * Hosts a web game page in a full-screen WebView and connects it to the login, payment,
 * role-upload and exit API returned by YouApiFactory.getYouApi(). The page calls this activity's
 * @JavascriptInterface methods, which forward requests to that API. Results come back through
 * callback fields that run script in the page by loading javascript: URLs. A successful login
 * saves the session in SharedPreferences and opens the floating window. A successful logout closes
 * that window and starts a new login, so the page receives a fresh login callback.
 */
package com.gallalia.weiduanh5

import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView

import cn.gallalia.open.CertificationCallback
import cn.gallalia.open.ExitCallback
import cn.gallalia.open.ExitResult
import cn.gallalia.open.LoginCallback
import cn.gallalia.open.LogoutCallback
import cn.gallalia.open.ResultCode
import cn.gallalia.open.UploadRoleCallBack
import cn.gallalia.open.YouApiFactory
import cn.gallalia.sdk_core.bean.UserModel
import cn.gallalia.sdk_core.entity.OrderInfo
import cn.gallalia.sdk_core.entity.RoleInfo

import com.google.gson.Gson
import com.gallalia.weiduanh5.base.BaseActivity
import com.gallalia.weiduanh5.data.PayData
import com.gallalia.weiduanh5.data.RoleData
import com.gallalia.weiduanh5.databinding.ActivityMainBinding
import com.gallalia.weiduanh5.utils.ConfigUtils
import com.gallalia.weiduanh5.utils.LogUtils
import com.gallalia.weiduanh5.utils.ToastUtils

class MainActivity : BaseActivity<ActivityMainBinding>()  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        //设置屏幕常亮
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        // Wide viewport together with overview mode fits the page width to the screen. JavaScript
        // and DOM storage are required for the page to run and to reach the bridge.
        val s = binding.webview.settings
        s.useWideViewPort = true
        s.supportZoom()
        s.loadWithOverviewMode = true
        s.loadsImagesAutomatically = true
        WebView.setWebContentsDebuggingEnabled(true)
        s.javaScriptEnabled = true
        s.domStorageEnabled = true
        s.javaScriptCanOpenWindowsAutomatically = true
        //混合内容不允许
        s.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // The bridge is registered before loadUrl so the first page load already sees the object
        // under this name.
        binding.webview.addJavascriptInterface(this, "gallalia_h5")
        binding.webview.loadUrl("https://sdk-h5.h5portal.example/game/gid_10247")
        // Both init outcomes are only logged, and nothing waits on them. Later calls go to the API
        // whether or not init succeeded.
        YouApiFactory.getYouApi().init(this, { i ->
            when (i) {
                ResultCode.FAIL -> LogUtils.e("MainActivity", "初始化失败")
                ResultCode.SUCCESS -> LogUtils.e("MainActivity", "初始化成功")
            }
        }, true)

        // The logout and certification callbacks are registered once here. The login callback is
        // instead passed on each startLogin call.
        YouApiFactory.getYouApi().initLogoutCallback(logoutCallback)
        YouApiFactory.getYouApi().initCertificationCallback(certificationCallback)
    }

    @JavascriptInterface
    fun getData(type: String?): String? {
        // The page reads session values by key. A null or unknown key returns an empty string. The
        // user id comes back as text through toString.
        return when (type) {
            "user_id" -> UserModel.getInstance().userId.toString()
            "token" -> UserModel.getInstance().token
            else -> ""
        }
    }

    override fun getViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    //通知h5页面登录结果
    private fun callGameLoginCallback(userid: String, token: String){
        LogUtils.e("callGameLoginCallback","userid:$userid")
        // Loading a javascript: URL runs the call inside the current page. For example, userid 42
        // and token abc produce javascript:callGameLoginCallback('42','abc').
        val url = "javascript:callGameLoginCallback('$userid'," +
                "'$token')"
        binding.webview.loadUrl(url)
    }
    /**
     * The page is notified first. The session fields are then stored with apply, which writes
     * asynchronously, and only after that is the floating window opened. A result code of -1 shows
     * a toast. Any other code is ignored.
     */
    private val loginCallback = LoginCallback { result ->
        when(result.resultCode){
            ResultCode.SUCCESS->{
                LogUtils.e("loginCallback","调用")
                callGameLoginCallback(result.userId,result.token)
                val sharedPreferences: SharedPreferences = getSharedPreferences(ConfigUtils.MMKVNAME, MODE_PRIVATE)
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putString("token", result.token)
                editor.putString("userid", result.userId)
                editor.putInt("agestatus", result.ageStatus)
                editor.putString("realname", result.realName)
                editor.putString("idcard", result.idCard)
                editor.apply()
                //打开渠道悬浮窗
                YouApiFactory.getYouApi().startFloating(this)
            }
            -1-> ToastUtils.showToast("登陆失败")
        }
    }
    /**
     * These results only show a toast and change no state.
     */
    private val certificationCallback = CertificationCallback {
        when (it) {
            ResultCode.FAIL -> ToastUtils.showToast("实名认证失败")
            ResultCode.SUCCESS -> ToastUtils.showToast("实名认证成功")
            ResultCode.CANCEL -> ToastUtils.showToast("实名认证取消")
        }
    }


    
    private fun callGameLogoutCallback(){
        LogUtils.e("callGameLogoutCallback")
        val url = "javascript:callGameLogoutCallback()"
        binding.webview.loadUrl(url)
    }

    /**
     * A successful logout tells the page, closes the floating window and starts a new login with
     * the same loginCallback. The new session therefore reaches the page through
     * callGameLoginCallback.
     */
    private val logoutCallback = LogoutCallback {
        when(it){
            ResultCode.SUCCESS->{callGameLogoutCallback()
                //1.关闭渠道悬浮窗
                YouApiFactory.getYouApi().stopFloating(this)
                //2， 调用登录
                YouApiFactory.getYouApi().startLogin(this , loginCallback)
            }
            ResultCode.FAIL-> ToastUtils.showToast("注销登录失败")
        }
    }
    override fun onResume() {
        super.onResume()
        // The API is kept in step with the activity lifecycle.
        YouApiFactory.getYouApi().onResume(this)
    }

    override fun onPause() {
        super.onPause()
        YouApiFactory.getYouApi().onPause(this)
    }
//与游戏方交互
    @JavascriptInterface
    fun StartLogin() {
        //startLogin
        LogUtils.e("startLogin")
        // The page starts the login here, and the result returns through loginCallback.
        YouApiFactory.getYouApi().startLogin(this, loginCallback)
    }

//上传角色信息
    private val uploadRoleCallBack = UploadRoleCallBack {
        when(it){
            ResultCode.FAIL->{
                LogUtils.e("MainActivity","上传失败")
            }
            ResultCode.SUCCESS->{
                LogUtils.e("MainActivity","上传成功")
            }
        }
    }
    @JavascriptInterface
    fun UploadRole(role: String) {
        LogUtils.e("UploadRole", role)
        val gson = Gson()
        // Gson maps the JSON keys onto RoleData fields such as role_id and combat_number.
        // Malformed JSON throws out of this bridge call.
        val roleBean: RoleData = gson.fromJson(role, RoleData::class.java)
        val roleInfo = RoleInfo().apply {
            setRoleId(roleBean.role_id)
            setUserId(roleBean.uid)
            setRoleName(roleBean.role_name)
            setRoleLevel(roleBean.role_level)
            setRoleCombat(roleBean.combat_number)
            setServerId(roleBean.server_id)
            setServerName(roleBean.server_name)
        }
        // The upload result is only logged by uploadRoleCallBack.
        YouApiFactory.getYouApi().Upload(this, roleInfo, uploadRoleCallBack)
    }

    @JavascriptInterface
    fun Pay(PayInfo: String) {
        // Every null field becomes an empty string, so OrderInfo never holds null. For example,
        // {"amount":"6"} gives an amount of "6" and "" for every other field.
        val payData = Gson().fromJson(PayInfo, PayData::class.java)
        OrderInfo().apply {
            setUserId(if (payData.uid != null) payData.uid else "")
            amount = if (payData.amount != null) payData.amount else ""
            extend = if (payData.extend != null) payData.extend else ""
            game_player_id = if (payData.game_player_id != null) payData.game_player_id else ""
            props_name = if (payData.props_name != null) payData.props_name else ""
            game_player_name = if (payData.game_player_name != null) payData.game_player_name else ""
            role_level = if (payData.role_level != null) payData.role_level else ""
            server_id = if (payData.server_id != null) payData.server_id else ""
            server_name = if (payData.server_name != null) payData.server_name else ""
            LogUtils.e("Pay", PayInfo)
            // Inside apply, this is the OrderInfo being built, so the activity has to be named as
            // this@MainActivity.
            YouApiFactory.getYouApi().Pay(this@MainActivity, this)
        }
    }


    @JavascriptInterface
    fun Logout() {
        // The logout result arrives through the logoutCallback that was registered in initView.
        YouApiFactory.getYouApi().Logout(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private val exitCallback = ExitCallback {
        // Only the exit-game result finishes the activity. An error shows a toast, and any other
        // result code does nothing.
        when(it.mResultCode){
            ExitResult.SDKExitResultCodeError->ToastUtils.showToast("退出失败")
            ExitResult.SDKExitResultCodeExitGame->{finish()}
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key never navigates the WebView history. It always asks the API to handle
            // exit and consumes the event.
            YouApiFactory.getYouApi().ExitGame(this, exitCallback)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
