/*
 * Callback that receives a result code when a pop-up window closes.
 */
package cn.gallalia.open;

public interface PopWindowClearCallback {

    /**
     * 弹窗关闭时候回调该方法
     */
    void result(int resultCode);
}
