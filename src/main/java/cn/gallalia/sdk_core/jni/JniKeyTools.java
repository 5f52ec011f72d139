/*
 * Loads the youpaysdk native library when the class is first used and exposes its two native
 * methods through one lazily created shared instance.
 */
package cn.gallalia.sdk_core.jni;

import cn.gallalia.sdk_core.utils.LogUtil;

public class JniKeyTools {

    // 调用底层so库
    private static JniKeyTools instance = null;

    private static final String TAG = "JniKeyTools";

    static {
        try {
            System.loadLibrary("youpaysdk");
        }
        catch (Exception e){
            LogUtil.e(TAG,"无法读取libyoupaysdk.so库文件");
            e.printStackTrace();
        }
    }

    public native String secToNor(String s);

    public native void natInit();

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static JniKeyTools getInstance(){
        if( instance == null){
            instance = new JniKeyTools();
            instance.natInit();
        }

        return instance;
    }

    private JniKeyTools(){
        natInit();
    }

}
