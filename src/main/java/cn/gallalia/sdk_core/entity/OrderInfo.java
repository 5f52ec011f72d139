/*
 * Collects the game's order fields as strings and, through checkParam, refuses an order when any
 * required field is empty. Setters fill it and getters read it back. Amounts and ids are stored as
 * text, with no numeric check.
 */
package cn.gallalia.sdk_core.entity;

import android.text.TextUtils;

import cn.gallalia.sdk_core.utils.LogUtil;

/**
 * The game's order: userId is the small id that pays; extend is passed through as it is.
 */
public class OrderInfo {
    private static final String TAG = "OrderInfo";
    private String userId;
    private String amount;
    /**
     * extend is not in checkParam's list, so it may be null or empty when the order is checked.
     */
    private String extend;
    private String game_player_id;
    private String props_name;
    private String game_player_name;
    private String role_level;
    private String server_id;
    private String server_name;

    /**
     * False, with a log line, when a field the order needs is empty.
     */
    public boolean checkParam() {
        // Fields are checked in this order, and the first empty one ends the loop. For example,
        // with userId set and amount null, the loop logs "amount" and returns false without
        // looking at game_player_id or later fields. TextUtils.isEmpty treats both null and "" as
        // empty.
        String[][] fields = {{"userId", userId}, {"amount", amount}, {"game_player_id", game_player_id},
                {"props_name", props_name}, {"game_player_name", game_player_name},
                {"role_level", role_level}, {"server_id", server_id}, {"server_name", server_name}};
        for (String[] field : fields) {
            if (TextUtils.isEmpty(field[1])) {
                LogUtil.e(TAG, "支付参数" + field[0] + "为空");
                return false;
            }
        }
        return true;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getGame_player_id() {
        return game_player_id;
    }

    public void setGame_player_id(String game_player_id) {
        this.game_player_id = game_player_id;
    }

    public String getProps_name() {
        return props_name;
    }

    public void setProps_name(String props_name) {
        this.props_name = props_name;
    }

    public String getGame_player_name() {
        return game_player_name;
    }

    public void setGame_player_name(String game_player_name) {
        this.game_player_name = game_player_name;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }
}
