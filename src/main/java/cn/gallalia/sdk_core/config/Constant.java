/*
 * Holds shared SDK values: the CANCEL, FAIL and SUCCESS result codes that the dialog handlers
 * compare against Message.what, key names for stored user data, and static fields for login,
 * agreement, floating-view and bitmap state. Most fields are public, static and not final, so any
 * class in the process can read and reassign them, and every reader sees the latest value.
 */
package cn.gallalia.sdk_core.config;

import android.graphics.Bitmap;

public class Constant {
    /**取消*/
    public static final int CANCEL = -1;
    /**失败*/
    public static final int FAIL = 0;
    /**成功*/
    public static final int SUCCESS = 1 ;
    /**用户是否登陆*/
    public static Boolean IS_LOGIN = false;

    /**
     * Unlike SP_NAME this is not final, so it can be reassigned at runtime.
     */
    public static String PHONE_LOGIN_DATA="phone";

    public static final String SP_NAME = "GALLALIA";
    /**token名称*/
    public static String TOKEN = "token";
    /**用户ID名称*/
    public static String USER_ID = "user_id";
    /**年龄状态名称*/
    public static String AGE_STATUS = "age_status";
    /**身份证名称*/
    public static String ID_CARD = "id_card";
    /**真实姓名名称*/
    public static String REAL_NAME ="real_name";
    /**账号名称*/
    public static String USER_NAME = "user_name";
    /**自动登录名称*/
    public static String AUTH_LOGIN = "auto_login";
    /**头像名称*/
    public static String HEAD_IMG = "head_img";
    /**头像*/
    public static Bitmap TOUXIANG_BITMAP;

    public static Bitmap XF_BITMAP;
    /**是否展示浮动框*/
    public static Boolean SHOW_FLOAT_USER = true;
    /**协议选择状态*/
    public static Boolean AGREEMENT_SELECT = false;
    /**协议标题*/
    public static String AGREEMENT_TITLE = "";
    /**协议地址*/
    public static String AGREEMENT_URL = "";
    /**登陆存储的Token值*/
    public static String TOKEN_DATA = "";
    /**版本*/
    public static String VERSION_NAME = "2.5.0";

    public static String FLOAT_IMG = "";

    public static Boolean SHOW_FLOAT = true;
}
