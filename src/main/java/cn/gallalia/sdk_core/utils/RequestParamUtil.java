package cn.gallalia.sdk_core.utils;

import cn.gallalia.sdk_core.bean.UserModel;

import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * A request to sdk_url + path: the process's params plus who is asking (game, channel, user and
 * token), which every call sends.
 */
public class RequestParamUtil extends RequestParams {

    public RequestParamUtil(String path, Map<String, String> params) {
        // path has no leading slash, so the sdk url must end with one.
        super(ChannelAndGameUtil.getInstance().getSdkUrl() + path);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The user fields are read here, at construction: a request built before login sends
        // user_id 0 and the token as it was then.
        addBodyParameter("game_id", ChannelAndGameUtil.getInstance().getGameId());
        addBodyParameter("promote_id", ChannelAndGameUtil.getInstance().getPromoteId());
        addBodyParameter("user_id", String.valueOf(UserModel.getInstance().getUserId()));
        addBodyParameter("token", UserModel.getInstance().getToken());
    }
}
