/*
 * Shared, mutable status codes plus a static slot for the loaded menu JSON.
 */
package com.brivanix;

import org.json.JSONObject;

public final class ResultCodes {
    public static int serverErrorCode = 500;
    public static int successCode = 200;
    public static int failureCode = 505;
    public static JSONObject menuJson;
}
