// Stand-in for firebase-auth's internal JWT parser (firebase-auth is not served): reads the claims of an ID token's
// payload (its second, base64url-encoded part).
package auth.session;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TokenClaimsParser {
    /** The claims of one token; empty when the token cannot be read. */
    public final Map<String, Object> claims;

    private TokenClaimsParser(Map<String, Object> claims) {
        this.claims = claims;
    }

    public static TokenClaimsParser parse(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length < 2) {
            return new TokenClaimsParser(Collections.emptyMap());
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new TokenClaimsParser(toMap(new JSONObject(new String(payload, StandardCharsets.UTF_8))));
        } catch (IllegalArgumentException | JSONException e) {
            return new TokenClaimsParser(Collections.emptyMap());
        }
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
