/*
 * Callback that receives the result when the game exit flow finishes.
 */
package cn.gallalia.open;

public interface ExitCallback {
    /**
     * 游戏退出动作
     */
    void onExitFinish(ExitResult exitResult);
}
