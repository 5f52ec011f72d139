/*
 * Holds the relative request paths used by the SDK. Each path is written as module/action with no
 * leading slash and is grouped by its module prefix (tool, sms, user, game, user-play-info,
 * spend).
 */
package cn.gallalia.sdk_core.net;

/**
 * Every member is a public static final String constant, so it is inlined at compile time into the
 * classes that use it; changing a value requires recompiling those classes.
 */
public class NetWorkAddress {

    // 请求工具初始化接口
    public static final String toolInit = "tool/init";

    // 发送验证码
    public static final String smsRegister = "sms/register";
    /**
     * Verification-code path for the forgotten-password flow, the counterpart of smsRegister.
     */
    public static final String smsForgetPass = "sms/forget-pass";

    // 注册
    public static final String userRegister = "user/register";
    // 忘记密码
    public static final String userForgetPass = "user/forget-pass";
    /**
     * Path for changing the ID card linked to the account.
     */
    public static final String userChangeIdCard = "user/change-id-card";
    // 修改密码
    public static final String changePassword = "user/change-pass";
    // 用户自动登录
    public static final String userAutoLogin = "user/auto-login";
    // 普通登录
    public static final String userLogin = "user/login";
    // 设备登录
    public static final String userEquipmentLogin = "user/equipment-login";
    // 手机登录
    public static final String userPhoneLogin = "user/phone-login";
    // 设备登录脱机
    public static final String userEquipmentDown = "user/equipment-down";

    // 小号登录
    public static final String userSmallLogin = "user/small-login";
    // 小号列表
    public static final String userSmallList = "user/small-list";
    // 新增小号
    public static final String userAddSmall = "user/add-small";

    // 应用强制更新
    public static final String gameForceUpdate = "game/force-update";

    // 工具实名认证状态
    public static final String toolRealAuthStatus = "tool/real-auth-status";

    // 工具悬浮菜单开放接口
    public static final String toolMenuConfig = "tool/menu-config";

    // 公告页接口: url/tool/notice
    public static final String toolNotice = "tool/notice";

    // 玩家上报角色信息
    public static final String userPlayInfoUploadRoleInfo = "user-play-info/upload-role-info";

    // 创建订单接口: url/spend/create-order
    public static final String spendCreateOrder = "spend/create-order";
}
