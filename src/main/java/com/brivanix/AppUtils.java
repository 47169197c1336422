/*
 * Reads one string entry from this app's manifest meta-data and parses text into a JSON object;
 * both helpers report failure by returning null rather than throwing.
 */
package com.brivanix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {
	public static String getMetaDataString(Context context, String name) {
		String value = null;
		 
		// A null context or name, an unknown package, absent meta-data or a missing key each leave
		// value null.
		if (context != null && name != null) {
			try {
				PackageManager packageManager = context.getPackageManager();
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = (applicationInfo != null) ? applicationInfo.metaData : null;
				value = (metaData != null) ? metaData.getString(name) : null;
			} catch (PackageManager.NameNotFoundException e) { 
				// nothing to do 
			}
		}
		return value; 
	}

	public static JSONObject parseJson(String json) {
    	try {
    		return new JSONObject(json);
	    } catch (JSONException e) {
			// Malformed text prints a stack trace and yields null, so callers must check the
			// result.
			e.printStackTrace();
			return null;
		}
	}
}
