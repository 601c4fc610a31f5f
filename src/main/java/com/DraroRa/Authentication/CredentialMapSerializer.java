package com.DraroRa.Authentication;

import com.DraroRa.Identity.Common.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

@SuppressWarnings("checkstyle:hideutilityclassconstructor")
public final class CredentialMapSerializer {

    /**
     * parse String to Map<String, Map<String , String>>
     * @param credentialJson
     * @return credentialMap
     */
    public static Map<String, Map<String, String>> toMap(String credentialJson) {
        Map<String, Map<String, String>> credentialMap = null;
        // A null input returns null, while malformed JSON returns an empty map after logging, so
        // callers can tell the two apart.
        if (credentialJson != null) {
            credentialMap = new HashMap<String, Map<String, String>>();
            try {
                JSONObject json = (JSONObject)(new JSONParser().parse(credentialJson));
                Set<Map.Entry> cognitoIdentities = json.entrySet();
                for (Map.Entry entry : cognitoIdentities) {
                    // Copy the JSONObject map to a HashMap to work with the contracts
                    // between the different packages
                    // This is really unfortunate, JSONObject is a Map<Object, Object>,
                    // so we couldn't really cast it / work with it directly
                    Map<String, String> tmpMap = new HashMap<String, String>((Map)entry.getValue());
                    // A non-string key would fail this cast; JSON object keys are always strings
                    // here.
                    credentialMap.put((String)entry.getKey(), tmpMap);
                }
            } catch (ParseException pe) {
                Log.warn("CredentialMapSerializer.toMap failed - ignoring the credentials received: %s", pe);
            }
        }
        return credentialMap;
    }
}
