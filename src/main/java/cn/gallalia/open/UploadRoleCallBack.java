package cn.gallalia.open;

/**
 * Reports whether the role upload reached the server.
 */
public interface UploadRoleCallBack {
    /** 上传完成后的回调
     * @param resultCode ResultCode.FAIL ,ResultCode.SUCCESS
     */
    void onUploadComplete(int resultCode);
}
