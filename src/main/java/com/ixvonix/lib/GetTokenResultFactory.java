/*
 * Builds a TokenResult from a raw token string and the claims parsed from it.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zznp;

import java.util.HashMap;
import java.util.Map;

public final class GetTokenResultFactory {
    public static final Logger logger = new Logger("GetTokenResultFactory");

    /**
     * If parsing the claims throws zznp, the error is logged and an empty map is used, so a result
     * carrying the raw token is still returned.
     */
    public static TokenResult parseResult(String token) {
        Map map;
        try {
            map = TokenClaimsParser.parseClaims(token);
        } catch (zznp e) {
            logger.e("Error parsing token claims", e, new Object[0]);
            map = new HashMap();
        }
        return new TokenResult(token, map);
    }
}
