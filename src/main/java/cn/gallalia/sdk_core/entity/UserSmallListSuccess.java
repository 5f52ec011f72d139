/*
 * Turns a JSON array of sub-account objects into a list of UserSmallAccount in array order, with
 * the same per-element parsing as AddSmallUserData.
 */
package cn.gallalia.sdk_core.entity;

import cn.gallalia.sdk_core.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSmallListSuccess implements Serializable {
    private List<UserSmallAccount> small_list;
    private static final String TAG = "UserSmallListSuccess";

    public UserSmallListSuccess(JSONArray jsonArray) {
        try {
            // Built locally and stored only after the loop, so a JSONException from get leaves
            // small_list null; an empty array gives an empty list.
            List<UserSmallAccount> list = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new UserSmallAccount((JSONObject) jsonArray.get(i)));
            }

            this.small_list = list;

        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public List<UserSmallAccount> getSmall_list() {
        return small_list;
    }

    public void setSmall_list(List<UserSmallAccount> small_list) {
        this.small_list = small_list;
    }
}
