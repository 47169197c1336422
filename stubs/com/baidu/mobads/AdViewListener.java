// Stand-in for the Baidu ads SDK: what a banner reports.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdSwitch();

	void onAdShow(JSONObject response);

	void onAdReady(AdView adView);

	void onAdFailed(String reason);

	void onAdClick(JSONObject response);

	void onVideoStart();

	void onVideoFinish();

	void onVideoClickAd();

	void onVideoClickClose();

	void onVideoClickReplay();

	void onVideoError();
}
