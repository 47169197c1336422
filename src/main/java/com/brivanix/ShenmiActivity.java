/*
 * Screen with a back view and a manual update check. Tapping the update view turns off Umeng's
 * automatic prompt, registers updateListener and forces a check, and the listener answers each
 * status with the update dialog or a short toast.
 */
package com.brivanix;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class ShenmiActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_shenmi);
		//获取元素
		View shenmiBack=findViewById(R.id.shenmi_back);
		View shenmiUpdate=findViewById(R.id.shenmi_update);
		
		//注册响应
		shenmiBack.setOnClickListener(new ClickHandler());
		shenmiUpdate.setOnClickListener(new ClickHandler());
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
				case R.id.shenmi_back:
					ShenmiActivity.this.finish();
					break;
				case R.id.shenmi_update:
					Toast.makeText(ShenmiActivity.this, "正在检查…", Toast.LENGTH_SHORT).show();
					//强制更新
					UmengUpdateAgent.setUpdateAutoPopup(false);
					UmengUpdateAgent.setUpdateListener(new updateListener());
					UmengUpdateAgent.forceUpdate(ShenmiActivity.this);
					break;
			}
		}
		
	}
	
	/**
	 * This is an inner class because it needs ShenmiActivity.this as the context for the dialog
	 * and the toasts.
	 */
	public class updateListener implements UmengUpdateListener{

		@Override
		public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
			// Status values not listed here give no feedback at all.
			switch(updateStatus){
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(ShenmiActivity.this, updateInfo);
					break;
				case 1: // no update
					Toast.makeText(ShenmiActivity.this, "暂时没有更新", Toast.LENGTH_SHORT).show();
					break;
					
				case 2: // none wifi
					Toast.makeText(ShenmiActivity.this, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
					break;
				case 3: // time out
					Toast.makeText(ShenmiActivity.this, "连接超时，请稍候重试", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	}
}
