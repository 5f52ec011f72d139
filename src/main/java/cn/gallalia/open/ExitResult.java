package cn.gallalia.open;

/**
 * Holder for an exit or account-menu outcome; all codes are negative so they never collide with
 * ResultCode values 0 and 1.
 */
public class ExitResult {
    /**
     * 关闭所有界面情况的错误码
     * 参数不合法
     */
    public final static int SDKExitResultCodeError = -1;

    /**
     * 关闭所有界面情况的错误码
     * 用户点击退出游戏按钮
     */
    public final static int SDKExitResultCodeExitGame = -2;

    /**
     * 关闭所有界面情况的错误码
     * 用户通过关闭所有界面的方式关闭
     * 没有回调函数
     */
    public final static int SDKExitResultCodeCloseWindow = -3;

    /**
     * 点击账号管理的错误码
     * 点击账号管理情况情况下的错误码
     * 用户点击切换用户按钮
     */
    public final static int SDKResultCodeOfPersonInfo = -4;

    /**
     * 点击退出登录的错误码
     * 用户点击退出登录按钮并且确定后
     */
    public final static int SDKResultCodeOfLogOffSucc = -5;

    /**
     * 点击退出登录的错误码
     * 用户点击退出登录按钮并且取消后
     */
    public final static int SDKResultCodeOfLogOffFail = -6;

    /**
     * Expected to hold one of the negative SDK codes declared above.
     */
    public int mResultCode; //退出码
}
