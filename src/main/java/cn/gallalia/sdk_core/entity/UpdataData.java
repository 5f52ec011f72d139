/*
 * Holds an update description parsed from one JSON object: server time, source version, tips text,
 * file size and URL, and a force-update flag. Parsing happens once in the constructor; context is
 * never set from JSON and stays null until setContext is called.
 */
package cn.gallalia.sdk_core.entity;

import android.content.Context;

import cn.gallalia.sdk_core.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdataData {
    private int server_time;
    private int source_version;
    private String update_tips;
    /**
     * Kept as the text getString returns, so any unit or formatting in the JSON value is passed on
     * unchanged.
     */
    private String file_size;
    private String file_url;
    private int is_force_update;
    private Context context;

    /**
     * Keys are read in the order listed and the first failure ends parsing: if file_size is
     * missing, server_time, source_version and update_tips are set, file_size and file_url stay
     * null, and is_force_update stays 0.
     */
    public UpdataData(JSONObject jsonObject) {
        try {
            this.server_time = jsonObject.getInt("server_time");
            this.source_version = jsonObject.getInt("source_version");
            this.update_tips = jsonObject.getString("update_tips");
            this.file_size = jsonObject.getString("file_size");
            this.file_url = jsonObject.getString("file_url");
            this.is_force_update = jsonObject.getInt("is_force_update");
        } catch (JSONException e) {
            LogUtil.e("UpdataData", e.getMessage());
        }
    }


    public int getSource_version() {
        return source_version;
    }

    public void setSource_version(int source_version) {
        this.source_version = source_version;
    }

    public String getUpdate_tips() {
        return update_tips;
    }

    public void setUpdate_tips(String update_tips) {
        this.update_tips = update_tips;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public int getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(int is_force_update) {
        this.is_force_update = is_force_update;
    }

    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
