/*
 * Shows the about screen and sends its two tappable views through one shared click handler. The
 * back view closes the activity, and the feedback view opens the Umeng feedback screen with a
 * slide-in transition.
 */
package com.brivanix;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class AboutusActivity extends BaseActivity {
	final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.brivanix", RequestType.SOCIAL);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		View feedbackView=this.findViewById(R.id.feedback);
		View usBack=this.findViewById(R.id.us_back);
		feedbackView.setOnClickListener(new ClickHandler());
		usBack.setOnClickListener(new ClickHandler());
	}


	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==event.KEYCODE_BACK){
			this.finish();
		}
		return super.onKeyDown(keyCode,event);
	}

	/**
	 * One instance is made per view, and it chooses the action by view id, so taps on any id not
	 * listed here are ignored.
	 */
	public final class ClickHandler implements View.OnClickListener{

		@Override
		public final void onClick(View v) {
			switch(v.getId()){
				case R.id.us_back:
					finish();
					break;
				case R.id.feedback:
					//友盟反馈
					new FeedbackAgent(AboutusActivity.this).startFeedbackActivity();
					// This is called right after the feedback activity is started, so the
					// slide-left animations apply to that transition instead of the default one.
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					break;
			}		
		}
		
	}
}
