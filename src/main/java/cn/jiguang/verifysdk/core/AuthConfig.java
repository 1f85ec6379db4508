/*
 * The verification config of the app key: the flows it supports, as the config server lists them.
 */
package cn.jiguang.verifysdk.core;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class AuthConfig {
    private final Set<String> types = new HashSet<>();

    public AuthConfig(JSONArray supported) {
        for (int i = 0; supported != null && i < supported.length(); i++) {
            types.add(supported.optString(i));
        }
    }

    public boolean supports(String type) {
        return types.contains(type);
    }
}
