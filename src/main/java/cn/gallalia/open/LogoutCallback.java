/*
 * Callback that receives a result code when the user logs out.
 */
package cn.gallalia.open;

/** 用于游戏在用户切换帐号的时候回调
 */
public interface LogoutCallback {


    public void logoutResult(int resultCode);
}
