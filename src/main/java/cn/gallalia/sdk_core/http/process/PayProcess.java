/*
 * Collects nine order fields as strings through setters and posts them to spend/create-order
 * through xUtils, with a PayRequest built on the caller's Handler as the callback. The setters
 * must run before post, which reads the fields at call time. Fields stay set between calls, so
 * reusing one instance for a second order resends any value not overwritten.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.PayRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class PayProcess {

    private final Context context;

    /**
     * Every order value, amount included, is held as a string and sent with no parsing or
     * validation here.
     */
    private String small_id;
    private String extend;
    private String amount;
    private String game_player_id;
    private String game_player_name;
    private String role_level;
    private String server_id;
    private String server_name;
    private String props_name;

    private static final String TAG = "PayProcess";

    public PayProcess(Context context) {
        this.context = context;
    }

    public void setSmall_id(String small_id) {
        this.small_id = small_id;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGame_player_id(String game_player_id) {
        this.game_player_id = game_player_id;
    }

    public void setGame_player_name(String game_player_name) {
        this.game_player_name = game_player_name;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setProps_name(String props_name) {
        this.props_name = props_name;
    }


    public void post(Handler handler) {

        // A null Handler logs and returns before any field is read.
        if (handler == null) {

            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }

        // Every key is always put, even when its field was never set; a HashMap accepts null
        // values, so skipping setExtend, for example, sends extend as null in the map.
        Map<String, String> parMap = new HashMap<>();

        parMap.put("small_id", this.small_id);
        parMap.put("extend", this.extend);
        parMap.put("amount", this.amount);
        parMap.put("game_player_id", this.game_player_id);
        parMap.put("game_player_name", this.game_player_name);
        parMap.put("role_level", this.role_level);
        parMap.put("server_id", this.server_id);
        parMap.put("server_name", this.server_name);
        parMap.put("props_name", this.props_name);

        RequestParamUtil payParam = new RequestParamUtil("spend/create-order", parMap);
        PayRequest payRequest = new PayRequest(handler, context);
        x.http().post(payParam, payRequest);
    }
}
