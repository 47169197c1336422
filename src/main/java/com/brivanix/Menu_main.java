/*
 * Main menu built from the shared ResultCodes.menuJson, where each entry of its items array
 * becomes a tile in a paged grid. Each tile's background view carries its entry as the tag, so
 * menuItemClicked can open a web page or one of the app's screens from it. If the JSON has not
 * been loaded yet, the activity hands off to Appstart, which loads it and opens the menu again.
 * onCreate also starts Baidu push with fixed tags, loads icon ads, syncs Umeng feedback and may
 * turn on the update prompt, and Back asks for confirmation before exiting.
 */
package com.brivanix;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobads.IconsAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Menu_main extends BaseActivity {
	private ViewPager viewPager;
	/**
	 * Because it is static, the value outlives any single menu instance, and onCreate opens the
	 * pager on it.
	 */
	public static int currentPage=0;
	//tag
	private String[] tags= {
			"v_2_0"
			};
	
	//背景
	private int[] backgroundColors={
			R.drawable.bg_color_orange,
			R.drawable.bg_color_green,
			R.drawable.bg_color_normal,
			R.drawable.bg_color_yellow,
			R.drawable.bg_color_brown,
			R.drawable.bg_color_gray
	};
	
	//自定义分页
	private List<View> pages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//菜单尚未加载（如由推送打开）：先经启动页加载
		if(ResultCodes.menuJson==null){
			startActivity(new Intent(this, Appstart.class));
			finish();
			return;
		}
		setContentView(R.layout.menu_main);
		//百度图标广告
		IconsAd iconsAd =new IconsAd(this);
		iconsAd.loadAd(this);
		
		//初始化变量
		viewPager=(ViewPager)findViewById(R.id.viewpager);
		pages=new ArrayList<View>();
		
		// 开始处理菜单
		try {
			// 获取所有的菜单项
			final JSONArray items = ResultCodes.menuJson.getJSONArray("items");
			// 遍历菜单项，动态生成
			int pageSize=8;
			int columnSize=2;
			//定义表格元素
			LinearLayout mainPageView = null;
			LinearLayout rowView = null;
			
			// 获取 inflater
			final LayoutInflater layoutInflater = this.getLayoutInflater();
			// Height 0 with weight 1 makes the rows share the page height equally, and the item
			// params do the same for width within a row.
			LinearLayout.LayoutParams rowParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
			rowParams.weight=1.0f;
			LinearLayout.LayoutParams itemParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			itemParams.weight=1.0f;
			for (int i = 0; i < items.length() ; ++i) {
				// 获取每一条目
				final JSONObject item = items.getJSONObject(i);
				// 每页8个
				if(i%pageSize==0){
					mainPageView = (LinearLayout) layoutInflater.inflate(R.layout.memu_page, null);
					pages.add(mainPageView);
				}
				
				// 每行两个
				if(i%columnSize==0){
					rowView=(LinearLayout)layoutInflater.inflate(R.layout.menu_row, null);
					mainPageView.addView(rowView,rowParams);
				}
				
				//具体元素
				final LinearLayout itemView = (LinearLayout) layoutInflater.inflate(R.layout.menu_item, null);

				final View background = itemView.findViewById(R.id.menu_item);
				background.setTag(item);
				// The background value indexes backgroundColors, so it must be between 0 and 5.
				background.setBackgroundResource(backgroundColors[item.getInt("background")]);
				final NetImageView image = (NetImageView)itemView.findViewById(R.id.menu_image);
				// load only starts a background thread, so tiles appear before their images
				// arrive.
				image.load(item.getString("image"));
				final TextView title = (TextView)itemView.findViewById(R.id.menu_title);
				title.setText(item.getString("title"));
				

				// 放入界面
				rowView.addView(itemView,itemParams);
			} 
		} catch (JSONException e) {
			// A malformed item stops the loop, but the pages built so far are still shown.
			e.printStackTrace();
		}
		viewPager.setAdapter(new PageListAdapter(pages));
		viewPager.setCurrentItem(currentPage);
		
		//推送启动（0：以 api_key 方式登录）
		PushManager.startWork(getApplicationContext(),  
        0,  
        AppUtils.getMetaDataString(this, "api_key"));
		// setTags takes a List, hence the conversion of the tag array.
		List<String> tagList=toList(tags);
		PushManager.setTags(getApplicationContext(), tagList);
		
		//友盟反馈同步
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.sync();
		
		//友盟更新
		String isPopup=MobclickAgent.getConfigParams(this, "isPopup");
		MobclickAgent.updateOnlineConfig(this);
		// Only the value on starts the update check with the automatic prompt; an empty value or
		// off does nothing here.
		if(!"".equals(isPopup)){
			if(isPopup.equals("on")){
				UmengUpdateAgent.update(this);
				UmengUpdateAgent.setUpdateAutoPopup(true);
			}
			else if(isPopup.equals("off")){
			}
		}
	}

	@Override
	protected void onStart() { 
		super.onStart();
	    // Activity在前台时，开启Push服务  
	    PushManager.activityStarted(this);  
	} 
	
	//菜单处理
	public void menuItemClicked(View v){
		// The tag is the JSON item set on the tile background in onCreate, so v must be that view.
		final JSONObject item = (JSONObject)v.getTag();
		 try {
			final String type = item.getString("type");

			 final Intent intent=new Intent();
			  // 根据type 获得url，启动 WebViewer , 或者 启动程序自身
			  if("web".equals(type)){
				  intent.setClass(this, WebviewActivity.class);
					final Bundle bundle = new Bundle();
					bundle.putString("url", item.getString("url"));
					bundle.putString("title", item.getString("title"));
					intent.putExtras(bundle);
			  }
			  else if("aboutus".equals(type)){
				  intent.setClass(this, AboutusActivity.class);
			  }
			  else if("shenmi".equals(type)){
				  intent.setClass(this, ShenmiActivity.class);
			  }
			  else if("leida".equals(type)){
				  intent.setClass(this, LeidaActivity.class);
			  }			
			  // An unknown type leaves the intent without a component, so nothing is started.
			  if (intent.getComponent() != null) {
				  this.startActivity(intent);
			  }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//按键响应
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			new AlertDialog.Builder(this).setTitle("确认要退出今日笑话？")
					.setPositiveButton("无情离开", new MenuExitClickListener(this))
					.setNegativeButton("再看一会",new NoOpClickListener(this))
					.show();
			// Returning true consumes Back, so the activity stays open until the dialog is
			// answered.
			return true;
		}
		else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	//List转换
	private static List<String> toList(String[] arrayStrings){
        List<String>list=new ArrayList<String>();
        for(int i=0;i<arrayStrings.length;i++){
        	list.add(arrayStrings[i]);
        }
        return list;
    }
}
