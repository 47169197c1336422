// Stand-in for the Baidu ads SDK: an empty banner; no ad service is reached here.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setListener(AdViewListener listener) {
	}
}
