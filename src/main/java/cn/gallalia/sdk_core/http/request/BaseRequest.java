package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.widget.Toast;

import cn.gallalia.open.YouApiFactory;
import cn.gallalia.sdk_core.bean.UserLoginModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;
import cn.gallalia.sdk_core.utils.ToastUtils;

import java.net.SocketTimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * Shared response parser: subclasses call super.onSuccess first and then read requestCode,
 * requestJsonData and requestJsonArray.
 */
public class BaseRequest implements Callback.CommonCallback<String> {
    private static final String TAG = "BaseRequest";

    public int requestCode;
    /**
     * Never assigned here, so subclasses pass 0 as the failure payload.
     */
    public int requestMessage;
    public JSONObject requestJsonData;
    public JSONArray requestJsonArray;
    private final Context context;

    public BaseRequest(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.e("BaseRequestonSuccess", "请求返回信息：" + result);
        try {
            JSONObject resultJSONObject = new JSONObject(result);
            //状态码
            int code = resultJSONObject.getInt("code");
            // Reset before branching so that only a code of 200 with readable data leaves it at 1.
            requestCode = Constant.FAIL;

            // On 888 the stored token is cleared and logout runs before a fresh login is started,
            // so the new login does not start from stale session state.
            if (code == 888) {
                // 登录失效：清除 token 并重新登录
                SharedPreferencesUtil.putString(context,Constant.TOKEN,"");
                Constant.IS_LOGIN=false;
                UserLoginModel.getInstance().LogoutSuccess(context);
                YouApiFactory.getYouApi().login(context);


            } else if (code == 200) {
                // "data" is read as a string and reparsed, so it can hold either an object or an
                // array; any other type leaves both fields untouched.
                Object nextValue = new JSONTokener(resultJSONObject.getString("data")).nextValue();
                // Only the matching field is set and the other keeps its previous value, usually
                // null, so subclasses must read the field their endpoint returns.
                if (nextValue instanceof JSONObject) {
                    requestJsonData = (JSONObject) nextValue;
                } else if (nextValue instanceof JSONArray) {
                    requestJsonArray = (JSONArray) nextValue;
                }
                // Set only once "data" has been read, so a 200 without it stays a failure.
                requestCode = Constant.SUCCESS;
            } else {
                //返回错误信息
                ToastUtils.showToast(context, resultJSONObject.getString("message"));
            }


        } catch (JSONException e) {
            // A missing "code", "data" or "message" lands here too, and the subclass then sees
            // requestCode 0.
            Toast.makeText(context, "数据解析异常", Toast.LENGTH_SHORT).show();
            LogUtil.e("BaseRequestonSuccess", "数据解析异常" + e.getMessage());
            LogUtil.e("BaseRequestonSuccess", result);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) { // 网络错误
            LogUtil.e("BaseRequestonError4", "网络异常，请检查后重试");
            LogUtil.e("BaseRequestonError3", ex.toString());
        } else if (ex instanceof SocketTimeoutException) { // 请求超时
            LogUtil.e("BaseRequestonError2", "网络请求超时，请检查后重试");
        } else {
            LogUtil.e("BaseRequestonError1", ex.getMessage());
        }
        // The failure goes through onSuccess so that the subclass reports it to its handler.
        onSuccess("{\"code\":0,\"message\":\"网络异常，请检查后重试\"}");

    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
