/*
 * Keeps the list as a JSON array of {"account": ...} objects under one preference key. Each public
 * method reads the whole list, changes it, then writes it all back through save.
 */
package cn.gallalia.sdk_core.utils;

import android.content.Context;

import cn.gallalia.sdk_core.entity.UserInfoBean;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved accounts of the login drop-down, newest first, one entry per account. Only the
 * account is kept: passwords are never written to the preferences.
 */
public class PreSharedManager {
    private static final String KEY = "user_info_list";

    /**
     * Removes earlier entries with the same account, then puts the new one first. For example, [a,
     * b, c] saving b gives [b, a, c].
     */
    public static void saveUserInfoList(Context context, UserInfoBean userInfo) {
        LinkedList<UserInfoBean> list = getUserInfoList(context);
        // Walks backwards so that removing an entry does not shift indices the loop has not
        // reached yet.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAccount().equals(userInfo.getAccount())) {
                list.remove(i);
            }
        }
        list.addFirst(userInfo);
        save(context, list);
    }

    public static LinkedList<UserInfoBean> getUserInfoList(Context context) {
        LinkedList<UserInfoBean> list = new LinkedList<>();
        try {
            String saved = SharedPreferencesUtil.getString(context, KEY);
            // An absent key reads as "", which JSONArray would reject, so it becomes an empty
            // array.
            JSONArray array = new JSONArray(saved.isEmpty() ? "[]" : saved);
            for (int i = 0; i < array.length(); i++) {
                UserInfoBean bean = new UserInfoBean();
                bean.setAccount(array.getJSONObject(i).getString("account"));
                list.add(bean);
            }
        } catch (JSONException e) {
            LogUtil.e("PreSharedManager", e.getMessage());
        }
        return list;
    }

    public static void removeAndSaveUserInfoList(Context context, int index) {
        LinkedList<UserInfoBean> list = getUserInfoList(context);
        // The index refers to the saved order. When it is out of range, nothing is removed or
        // written.
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            save(context, list);
        }
    }

    /**
     * Writes only the account of each bean, and it replaces the whole stored list.
     */
    private static void save(Context context, LinkedList<UserInfoBean> list) {
        JSONArray array = new JSONArray();
        try {
            for (UserInfoBean bean : list) {
                array.put(new JSONObject().put("account", bean.getAccount()));
            }
        } catch (JSONException e) {
            LogUtil.e("PreSharedManager", e.getMessage());
        }
        SharedPreferencesUtil.putString(context, KEY, array.toString());
    }
}
