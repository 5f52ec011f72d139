package cn.gallalia.open;

/**
 * 支付完成的回调
 */
public interface PayCallback {

    /** 支付结束的回调
     * @param resultCode  成功 1   失败 0
     */
    void callback(int resultCode, String message);
}
