package cn.gallalia.open;

/**
 * 游戏登陆完成的回调
 */
public interface LoginCallback {

    /** 游戏登陆的时候结束的回调
     *  用于游戏获取到游戏帐号id 可以登陆统计到我们服务器
     * @param results 登陆结果
     */
    void onFinish(UserResult results);
}
