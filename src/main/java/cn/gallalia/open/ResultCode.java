package cn.gallalia.open;

/**
 * 回调返回的错误码
 */

public class ResultCode {
    /**失败*/
    public static final int FAIL=0;
    /**成功*/
    public static final int SUCCESS=1;
    /** 取消*/
    public static final int CANCEL=-1;
}
