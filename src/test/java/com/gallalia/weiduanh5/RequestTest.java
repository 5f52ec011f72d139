/*
 * Feeds raw response bodies to BaseRequest subclasses through onSuccess and reads the Message each
 * one posts to a main-looper Handler. A code 200 body with data gives what 1. An error code, an
 * unparsable body or a missing data field gives what 0, along with the toast that is shown. Code
 * 888 also clears the saved token, ends the login flag, finishes the screen and reopens the login
 * TransparencyActivity. A failed NoticeRequest closes its screen. The last test covers the
 * saved-account list: saving an account again moves it to the front without a duplicate, and
 * removing an index past the end changes nothing.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.FuncationSucess;
import cn.gallalia.sdk_core.entity.UserInfoBean;
import cn.gallalia.sdk_core.http.request.BaseRequest;
import cn.gallalia.sdk_core.http.request.DefaultRequest;
import cn.gallalia.sdk_core.http.request.FuncationRequest;
import cn.gallalia.sdk_core.http.request.NoticeRequest;
import cn.gallalia.sdk_core.utils.PreSharedManager;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules every SDK request rests on (BaseRequest), and the saved accounts of the login drop-down. */
public class RequestTest extends AppFlow {
    private final List<Message> results = new ArrayList<>();
    /**
     * Message.obtain(m) copies the message, because the looper recycles the original once the
     * callback returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), m -> results.add(Message.obtain(m)));

    /** The answer as xUtils hands it to a new request; the message the subclass reports. */
    private Message answer(BaseRequest req, String body) {
        results.clear();
        req.onSuccess(body);
        // Idling the main looper delivers the posted message; exactly one must arrive for each
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void answerCodesAndBadJson() {
        // The screen is built with type 1 as the request context, and the 888 case expects the
        // reopened screen to carry the same type.
        TransparencyActivity login = Robolectric.buildActivity(TransparencyActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertEquals(1, answer(new DefaultRequest(handler, login),
                "{\"code\":200,\"message\":\"成功\",\"data\":{}}").what);
        Message list = answer(new FuncationRequest(handler, login),
                "{\"code\":200,\"message\":\"成功\",\"data\":[{\"icon\":\"\",\"title\":\"礼包\",\"url\":\"u\"}]}");
        assertEquals(1, list.what);
        assertEquals("礼包", ((FuncationSucess) list.obj).getFuncationList().get(0).getTitle());

        assertEquals(0, answer(new DefaultRequest(handler, login),
                "{\"code\":400,\"message\":\"小号昵称已存在\",\"data\":{}}").what);
        assertEquals("小号昵称已存在", toast());
        assertEquals(0, answer(new FuncationRequest(handler, login), "<html>").what);
        assertEquals("数据解析异常", toast());
        // A 200 body with no data field still counts as a failure.
        assertEquals(0, answer(new DefaultRequest(handler, login), "{\"code\":200,\"message\":\"成功\"}").what);

        // 888: the stale token goes, the session ends, the login opens again
        SharedPreferencesUtil.putString(login, Constant.TOKEN, "stale");
        // The session is marked logged in so that the 888 handling has a login flag to clear.
        Constant.IS_LOGIN = true;
        assertEquals(0, answer(new DefaultRequest(handler, login),
                "{\"code\":888,\"message\":\"登录已失效，请重新登录\",\"data\":{}}").what);
        assertEquals("", SharedPreferencesUtil.getString(login, Constant.TOKEN));
        assertFalse(Constant.IS_LOGIN);
        assertTrue(login.isFinishing());
        Intent again = peekStarted();
        assertEquals(TransparencyActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("type", -1));
    }

    @Test
    public void failedNoticeRequestClosesTheScreen() {
        TransparencyActivity login = Robolectric.buildActivity(TransparencyActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        new NoticeRequest(login.getNoticeHandler(), login).onSuccess("{\"code\":500,\"message\":\"服务器内部错误\",\"data\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void savedAccountsNewestFirstOncePerAccount() {
        Context app = RuntimeEnvironment.getApplication();
        PreSharedManager.saveUserInfoList(app, account("alpha1"));
        PreSharedManager.saveUserInfoList(app, account("beta22"));
        // Saving alpha1 again puts it back in front of beta22 instead of adding a third entry.
        PreSharedManager.saveUserInfoList(app, account("alpha1"));
        List<UserInfoBean> list = PreSharedManager.getUserInfoList(app);
        assertEquals(2, list.size());
        assertEquals("alpha1", list.get(0).getAccount());
        assertEquals("beta22", list.get(1).getAccount());
        PreSharedManager.removeAndSaveUserInfoList(app, 0);
        // Index 5 is past the single remaining entry, so the list stays at one.
        PreSharedManager.removeAndSaveUserInfoList(app, 5);
        list = PreSharedManager.getUserInfoList(app);
        assertEquals(1, list.size());
        assertEquals("beta22", list.get(0).getAccount());
    }

    private static UserInfoBean account(String name) {
        UserInfoBean bean = new UserInfoBean();
        bean.setAccount(name);
        return bean;
    }
}
