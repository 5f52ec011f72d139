/*
 * Turns a JSON array of menu-config objects into a list of MenuConfigData, with one entry per
 * element in array order.
 */
package cn.gallalia.sdk_core.entity;

import cn.gallalia.sdk_core.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuncationSucess implements Serializable {
    private List<MenuConfigData> FuncationList;
    private static final String TAG = "FuncationSucess";

    public FuncationSucess(JSONArray jsonArray) {
        try {
            // FuncationList is assigned only after every element is added, so any JSONException in
            // the loop leaves it null rather than partial; an empty array yields an empty list.
            List<MenuConfigData> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new MenuConfigData((JSONObject) jsonArray.get(i)));
            }
            this.FuncationList = list;

        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public List<MenuConfigData> getFuncationList() {
        return FuncationList;
    }

    public void setFuncationList(List<MenuConfigData> funcationList) {
        FuncationList = funcationList;
    }
}
