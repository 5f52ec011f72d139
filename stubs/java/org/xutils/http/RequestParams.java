/*
 * Replacement for xUtils3's org.xutils.http.RequestParams: a uri and the form body parameters.
 */
package org.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final String uri;
    private final Map<String, String> bodyParams = new LinkedHashMap<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public String getUri() {
        return uri;
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }
}
