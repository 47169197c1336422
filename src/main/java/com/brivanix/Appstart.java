/*
 * Splash screen that shows the start layout and starts a MenuLoadThread with itself, so the menu
 * data loads while the splash is visible.
 */
package com.brivanix;

import android.os.Bundle;
import android.os.Handler;

public class Appstart extends BaseActivity{

	Handler handler = new AppstartHandler(this);  


	@Override 
	public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
		setContentView(R.layout.appstart);
		
        // 加载数据
        new MenuLoadThread(this).start();
    }



}
