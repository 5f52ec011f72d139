package cn.gallalia.open;

/**
 * 实名制回调
 */
public interface CertificationCallback {
    /**
     *
     * @param resultCode
     * -1 取消
     * 0  失败
     * 1  实人认证通过
     */
    void CertificationResult(int resultCode);
}
