/*
 * Collects the SDK's startup configuration (game id, promote id, request base URL, access key and
 * source version) from up to three JSON sources and keeps it in one shared instance. init reads
 * the Walle payload in the APK signing block, a META-INF properties file and an assets text file.
 * For each field it takes the first non-empty value in that order, but accessKey comes only from
 * the assets file. init must run before the getters, which otherwise return null.
 */
package cn.gallalia.sdk_core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.walle.PayloadReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelAndGameUtil {

    private static final String TAG = "ChannelAndGameInfo";

    private static ChannelAndGameUtil instance;
    public static ChannelAndGameUtil getInstance(){
        if(instance == null){
            instance = new ChannelAndGameUtil();
        }

        return instance;
    }

    private String gameId; // 游戏id
    private String promoteId; // 渠道id
    private String sdkUrl; // 请求基础地址
    private String accessKey; // 请求密钥
    private String source_version; // 版本号

    private ChannelAndGameUtil(){
    }

    public void init(Context context){
        // 广告参数获取 依次按照walle、v1、assets的顺序获取

        String infoStr = getStrByInf(context);
        String walleStr = getStrByWall(context);
        String assetsStr = getStrByAssets();
        accessKey = getValueByKey(assetsStr,"access_key");

        // A value present in the Walle payload wins even if the other sources differ. A field
        // missing from all three sources ends up as an empty string.
        gameId = !getValueByKey(walleStr,"game_id").isEmpty() ? getValueByKey(walleStr,"game_id")
                : !getValueByKey(infoStr,"game_id").isEmpty() ? getValueByKey(infoStr,"game_id")
                : getValueByKey(assetsStr,"game_id");
        promoteId = !getValueByKey(walleStr,"promote_id").isEmpty() ? getValueByKey(walleStr,"promote_id")
                : !getValueByKey(infoStr,"promote_id").isEmpty() ? getValueByKey(infoStr,"promote_id")
                : getValueByKey(assetsStr,"promote_id");
        sdkUrl = !getValueByKey(walleStr,"sdk_url").isEmpty() ? getValueByKey(walleStr,"sdk_url")
                : !getValueByKey(infoStr,"sdk_url").isEmpty() ? getValueByKey(infoStr,"sdk_url")
                : getValueByKey(assetsStr,"sdk_url");
        source_version = !getValueByKey(walleStr,"source_version").isEmpty() ? getValueByKey(walleStr,"source_version")
                : !getValueByKey(infoStr,"source_version").isEmpty() ? getValueByKey(infoStr,"source_version")
                : getValueByKey(assetsStr,"source_version");
    }


    /**
     * Reads the file as a classpath resource and joins its lines with newlines. If the resource is
     * absent, building the reader throws and the method returns an empty string.
     */
    private String getStrByAssets(){
        String result = "";
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        InputStream is = null;
        try {
            //读取 assets目录下文件
            is = getClass().getResourceAsStream("/assets/youxiyougameinfo.txt");
            reader = new BufferedReader(new InputStreamReader(is));
            String s;
            while ((s = reader.readLine()) != null) {
                sb.append(s).append("\n");
            }

            result = sb.toString();
        } catch (Exception e) {
        }finally {
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtil.e(TAG,e.getMessage());
                }
            }
        }

        return result;
    }

    /**
     * Reads META-INF/ym.properties the same way getStrByAssets reads its file. The content is
     * later parsed as JSON, so a file that is not JSON yields empty values.
     */
    private String getStrByInf(Context context){
        String result = "";
        BufferedReader reader = null;
        InputStream is = null;
        try {
            //读取 META-INF目录下文件
            is = getClass().getResourceAsStream("/META-INF/ym.properties");
            reader = new BufferedReader(new InputStreamReader(is));
            String s;
            StringBuilder sb = new StringBuilder();
            while ((s = reader.readLine()) != null) {
                sb.append(s).append("\n");
            }

            result = sb.toString();

        } catch (Exception e) {
        }finally {
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtil.e(TAG,e.getMessage());
                }
            }
        }

        LogUtil.e(TAG,"V1 打包参数："+result);

        return result;
    }

    private String getStrByWall(Context context){
        String result = "";
        try {
            String path = context.getPackageResourcePath();
            // 读取v2包参数
            String walleMap = PayloadReader.getString(new File(path),1903654775);
            if (walleMap != null) {
                String walleMapStr = walleMap.trim();

                // A payload that already parses as JSON is kept as it is; anything else is treated
                // as encoded and passed to decryptByString.
                try
                {
                    // 先尝试按JSON解析
                    JSONObject jsonObject = new JSONObject(walleMapStr);
                    result = walleMapStr;
                }
                catch (Exception e)
                {
                    result = decryptByString(walleMapStr);
                }
            }

        } catch (Exception e) {

        }

        LogUtil.e(TAG,"V2 打包参数："+result);

        return result;

    }

    /**
     * Counts and strips every '=' and reads the last remaining character as a one-digit split
     * index. It then reverses the part before that index, moves it after the rest, appends the '='
     * padding and Base64-decodes the result. Example: "cbaXYZ3==" strips to "cbaXYZ3"; index 3
     * gives a="cba" and b="XYZ", which makes the key "XYZabc", and "XYZabc==" is decoded. A
     * non-digit last character throws, and getStrByWall turns that into an empty result.
     */
    private String decryptByString(String evnKey){

        int eqTime = getKeyTime(evnKey,"=");
        String key = evnKey.replace("=","");

        String oldBase = key.substring(key.length()-1);
        key = key.substring(0,key.length()-1);
        String a = key.substring(0,Integer.parseInt(oldBase));
        String b=key.substring(Integer.parseInt(oldBase));
        a= new StringBuilder(a).reverse().toString();
        key = b+a;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(key);
        for(int n =1;n<=eqTime;n++){
            stringBuilder.append("=");
        }

        byte[] decode = Base64.decode(stringBuilder.toString().getBytes(StandardCharsets.UTF_8),Base64.DEFAULT);
        return new String(decode);
    }

    /**
     * Counts non-overlapping occurrences of sign by resuming the search just past each match; for
     * "ab==" and "=" it returns 2.
     */
    private static int getKeyTime(String key, String sign){
        //查找的起始点
        int start = 0;
        //保存查找的次数
        int count = 0;
        //记录查找到的索引位置
        int index = 0;
        while(true){
            index = key.indexOf(sign, start);
            if(index!=-1){
                count++;
                start = index + sign.length();
            }else{
                //跳出循环
                break;
            }
        }
        return count;
    }

    /**
     * Returns an empty string for empty input, for text that is not JSON, and for a missing key,
     * because getString throws JSONException in the last two cases.
     */
    private String getValueByKey(String str,String key){
        String result = "";
        if(TextUtils.isEmpty(str)) return result;
        try {
            JSONObject jsonObject = new JSONObject(str);
            result = jsonObject.getString(key);
        } catch (JSONException e) {
            LogUtil.e(TAG,e.getMessage());
        }

        return result;
    }

    public String getPromoteId() {
        return promoteId;
    }
    public String getGameId() {
        return gameId;
    }
    public String getSdkUrl() {
        return sdkUrl;
    }
    public String getAccessKey() {
        return accessKey;
    }
    public String getSource_version(){ return source_version;}
}
