/*
 * Receives the menu-load result and either stores the JSON in the shared ResultCodes.menuJson and
 * switches to Menu_main, or shows an error dialog whose button exits the process.
 */
package com.brivanix;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

final class AppstartHandler extends Handler {
	//获取activity的实例
	final Appstart appstart;
	
	AppstartHandler(Appstart appstart) {
		this.appstart = appstart;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 定义要去的页面
		Intent intent; 
		// Any other what value counts as failure, and on success msg.obj must be a JSONObject or
		// the cast throws.
		if (msg.what == ResultCodes.successCode){
			//把返回的数据保存到全局变量
			ResultCodes.menuJson = (JSONObject)msg.obj;
			// 跳转到主菜单
			intent = new Intent(appstart, Menu_main.class); 
			appstart.startActivity(intent);
			// Finishing removes the splash from the back stack, so Back on the menu does not
			// return to it.
			appstart.finish();
		}
		else{
			// 失败就是对话框
			new AlertDialog.Builder(appstart).setTitle("Oh,出了点问题，再试试。")  
					.setPositiveButton("确定",new ExitClickListener(this)).show();
		}
	}
}
