/*
 * Receives the Baidu AdView's banner and video callbacks and answers each one only by writing a
 * warning-level log line with an empty tag.
 */
package com.brivanix;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class BaiduAdListener implements AdViewListener {
    /**
     * Stored at construction, but none of the callbacks read it.
     */
    final WebviewActivity activity;

    BaiduAdListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdSwitch() {
        Log.w("", "onAdSwitch");
    }

    @Override
    public final void onAdShow(JSONObject response) {
        // toString is called directly, so this callback needs a non-null response.
        Log.w("", "onAdShow " + response.toString());
    }

    @Override
    public final void onAdReady(AdView adView) {
        // String concatenation turns the AdView into text, which also works when it is null.
        Log.w("", "onAdReady " + adView);
    }

    @Override
    public final void onAdFailed(String reason) {
        Log.w("", "onAdFailed " + reason);
    }

    @Override
    public final void onAdClick(JSONObject response) {
        Log.w("", "onAdClick " + response.toString());
    }

    @Override
    public final void onVideoStart() {
        Log.w("", "onVideoStart");
    }

    @Override
    public final void onVideoFinish() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public final void onVideoClickAd() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public final void onVideoClickClose() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public final void onVideoClickReplay() {
        Log.w("", "onVideoFinish");
    }

    @Override
    public final void onVideoError() {
        Log.w("", "onVideoFinish");
    }
}
