/*
 * Callback that receives the result code once SDK initialisation finishes.
 */
package cn.gallalia.open;

/**
 * 初始化完成的回调接口
 */
public interface InitCallback {
    void InitResult(int resultCode);

}
