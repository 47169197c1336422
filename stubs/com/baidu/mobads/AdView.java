// Stand-in for the Baidu ads SDK: an empty banner that takes no room; no ad service is reached here.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always 0×0, unlike a real banner.
		setMeasuredDimension(0, 0);
	}

	public void setListener(AdViewListener listener) {
	}
}
