/*
 * Scan screen where tapping the scan view spins an image and, 1200 ms later, runs an
 * OpenWebviewRunnable through the activity's Handler, while the back view and the Back key close
 * the screen. The handler and the runnable are kept as fields, so the same pending callback can be
 * cancelled on each new tap and on destroy.
 */
package com.brivanix;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class LeidaActivity extends BaseActivity {
	String discoverUrl="http://jokes.example/android/discover.php";
	String resultTitle="雷达扫描结果";

	
	//界面元素
	private View backButton;
	private View scanButton;
	View scanImage;
	private Handler handler=new Handler();
	private Runnable runnable=new OpenWebviewRunnable(LeidaActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_leida);
		scanButton=this.findViewById(R.id.leida_btn);
		backButton=this.findViewById(R.id.leida_back);
		scanImage=this.findViewById(R.id.leida_img2);
		backButton.setOnClickListener(new ClickHandler());
		scanButton.setOnClickListener(new ClickHandler());
	}



	@Override
	protected void onDestroy() {
		// Drops any pending run so it cannot fire after the screen is gone.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==event.KEYCODE_BACK){
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	final class ClickHandler implements View.OnClickListener{
		@Override
		public final void onClick(View v) {
			switch(v.getId()){
				case R.id.leida_back:
					finish();
					break;
				case R.id.leida_btn:
					Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(LeidaActivity.this, R.anim.round_loading);
					scanImage.startAnimation(hyperspaceJumpAnimation);
					 //扫描动画结束后执行
	                handler.removeCallbacks(runnable);
	                handler.postDelayed(runnable, 1200); 
	                break;
			}
			
		}
		
	}

}
