/*
 * Bridges a page loaded in a WebView to the hosting Activity. Page script can call each method
 * that carries the platform's JavascriptInterface annotation, and most of them build an explicit
 * Intent that names a target activity class by string, then start it from the held Activity. Login
 * requests are not finished here. They are packed into a Bundle and posted as Messages to the
 * Handler given at construction, tagged LOGIN_REPLAY or LOGINJS_REPLAY, so the Handler's owner
 * must switch on those codes. User state is read from static fields of Constant, and the one
 * method that returns data turns it into JSON with a shared Gson instance.
 */
package com.example.javaiInterface;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.example.iconclick.LinkUtil;
import com.example.model.UserJsInfo;
import com.example.mylib.base.Constant;
import com.example.util.UMShareUtil;
import com.example.views.AlertDialog;
import com.google.gson.Gson;
import com.sjfy.pay.TnDecoder;

//java的JavascriptInterface类，webview的内部接口类
public class JavascriptInterface {
	/** login2url 发给 Handler 的消息标记 **/
	public static final int LOGIN_REPLAY = 99;
	/**
	 * login2js 发给 Handler 的消息标记
	 **/
	public static final int LOGINJS_REPLAY = 100;

	/**
	 * Hold the last request made through playVideo; every call overwrites them.
	 */
	private String videourl = "";
	private int videoPosition;
	private String[] videoArray;
	/**
	 * Used to start every Intent, show toasts and dialogs, and is what webClose finishes.
	 */
	private Activity context;
	private Handler mHandler;
	private Gson mgson;
	private WebView mmWebview;

	public JavascriptInterface(Activity context, Handler handler,
			WebView mWebview) {
		super();
		this.context = context;
		mHandler = handler;
		mmWebview = mWebview;
		mgson = new Gson();
	}

	/**
	 * Passes the image list string and index unchanged to ShowWebImageActivity under "image_urls"
	 * and "position"; that activity does any parsing of the list.
	 */
	@android.webkit.JavascriptInterface
	public void openImage(String object, int position) {
		Log.d("---------------------->", "showimag");
		
		Intent intent = new Intent();
		intent.putExtra("image_urls", object);
		intent.putExtra("position", position);
		intent.setClassName(context, "com.news.information.activity.ShowWebImageActivity");
		context.startActivity(intent);
	}

	/**
	 * object is a comma-separated URL list and position picks one entry. For example "a.mp4,b.mp4"
	 * with position 1 plays "b.mp4", while "a.mp4,,c.mp4" with position 1 picks an empty string
	 * and starts nothing. The title is always passed empty.
	 */
	@android.webkit.JavascriptInterface
	public void playVideo(String object, int position) {
		videoPosition = position;
		videoArray = object.split(",");
		videourl = videoArray[videoPosition];
		Log.d("---------------------->", "playvideo+++++"+videourl);
		
		if (videourl != null && !videourl.equals("")) {
			playMP4Video(videourl, "");
		}
	}

	@android.webkit.JavascriptInterface
	public void toast(String object) {
		Toast.makeText(context, object, Toast.LENGTH_SHORT).show();
	}


	@android.webkit.JavascriptInterface
	public void openAtlas(String newsid) {

		Intent intent = new Intent();
		intent.putExtra("newsid", newsid);
		intent.setClassName(context, "com.news.information.activity.ImageMainDetails");
		context.startActivity(intent);
	}
	
	/**
	 * A userId of 0 is treated as logged out, as getAppUinfo also does, and opens the login
	 * screen. Separately, a non-empty url is posted as LOGIN_REPLAY under "login2url", so the
	 * Handler receives it whether or not the login screen was opened.
	 */
	@android.webkit.JavascriptInterface
	public void login2url(String url) {
		if (Constant.userId == 0) {
			// 跳转登录页
			Intent intent = new Intent();
			intent.setClassName(context, "com.example.personal.LoginActivity");
			context.startActivity(intent);
		}
		if (url != null && !url.equals("")) {
			Message msg = mHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("login2url", url);
			msg.setData(b);
			msg.what = LOGIN_REPLAY;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Works like login2url, but when the login screen is opened the Bundle also gets "loginform" =
	 * "1", so the Handler can tell the two cases apart. If jscode is null or empty nothing is
	 * sent, and that flag is dropped with it.
	 */
	@android.webkit.JavascriptInterface
	public void login2js(String jscode) {
		Message msg = mHandler.obtainMessage();
		Bundle b = new Bundle();
		if (Constant.userId == 0) {
			Intent intent = new Intent();
			intent.setClassName(context, "com.example.personal.LoginActivity");
			context.startActivity(intent);
			b.putString("loginform", "1");
		}
		if (jscode != null && !jscode.equals("")) {
			b.putString("login2js", jscode);
			msg.setData(b);
			msg.what = LOGINJS_REPLAY;
			mHandler.sendMessage(msg);
		}
	}
	
	@android.webkit.JavascriptInterface
	public void webClose() {
		context.finish();
	}
	
	/**
	 * 分享统一调用接口
	 * @param url				分享链接
	 * @param share_title		分享标题
	 * @param share_des			分享描述
	 * @param imageUrl			分享图片url
	 */
	@android.webkit.JavascriptInterface
	public void share(String url, String share_title, String share_des, String imageUrl) {
		UMShareUtil.getInstance().share(context, share_title, 
				url, share_des, imageUrl, UMShareUtil.ShareType.ACT);
	}

	/**
	 * With userId 0 the uid becomes "0" and nickname and phone become empty strings. In both
	 * branches cityid is Constant.cityId turned into text, so the page always gets a city.
	 */
	@android.webkit.JavascriptInterface
	public String getAppUinfo() {
		String userJson;
		if (Constant.userId != 0) {
			UserJsInfo mUserJsInfo = new UserJsInfo();
			mUserJsInfo.setUid(String.valueOf(Constant.userId));
			mUserJsInfo.setNickname(Constant.nickname);
			mUserJsInfo.setPhone(Constant.userPhoneNum);
			mUserJsInfo.setCityid(String.valueOf(Constant.cityId));
			userJson = mgson.toJson(mUserJsInfo);
		} else {
			UserJsInfo mUserJsInfo = new UserJsInfo();
			mUserJsInfo.setUid("0");
			mUserJsInfo.setNickname("");
			mUserJsInfo.setPhone("");
			mUserJsInfo.setCityid(String.valueOf(Constant.cityId));
			userJson = mgson.toJson(mUserJsInfo);
		}
		return userJson;
	}

	/**
	 * web打开一个新的页面
	 * @param url			要打开的页面链接
	 * @param show_banner	是否显示页面上方的BANNER
	 * @param show_share	是否显示右边的分享按钮
	 * @param share_title	分享标题
	 * @param share_des		分享内容
	 */
	@android.webkit.JavascriptInterface
	public void openWeb(String url, String show_banner, String show_share, String share_title, String share_des) {
		// Forwards the five strings unchanged as extras. The flags stay strings such as "1" or
		// "0", the same form WaterMainActivity sends for these keys.
		Intent intent = new Intent();
		intent.setClassName(context, "com.synero.citymain.activity.WebComActivity");
		intent.putExtra("weburl", url);
		intent.putExtra("show_banner", show_banner);
		intent.putExtra("show_share", show_share);
		intent.putExtra("share_title", share_title);
		intent.putExtra("share_des", share_des);
		context.startActivity(intent);
	}

	/**
	 * Only non-empty links reach LinkUtil.iconClick, always with an empty third argument.
	 */
	@android.webkit.JavascriptInterface
	public void openAppModule(String applink) {
		if (applink != null && !applink.equals("")) {
			LinkUtil.iconClick(context, applink, "");
		}
	}

	/**
	 * Asks for confirmation first. Only the positive button builds a tel: URI and starts
	 * ACTION_CALL, which dials straight away and needs the platform's CALL_PHONE permission. The
	 * negative listener does nothing in this code.
	 */
	@android.webkit.JavascriptInterface
	public void callPhone(final String phoneNumber) {
		if (phoneNumber != null && !phoneNumber.equals("")) {
			AlertDialog iosDialog = new AlertDialog(context);
			iosDialog.setTitle("提示");
			iosDialog.setMsg("是否拨打:" + phoneNumber);
			iosDialog.setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				}
			});

			iosDialog.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(it);
				}
			});

			iosDialog.show();
		}
	}
	/**
	 * 播放视频地址
	 * @param url               视频url
	 * @param title          标题
	 */
	@android.webkit.JavascriptInterface
	public void playMP4Video(String url, String title){
		Intent intent = new Intent();
		intent.setClassName(context, "cn.com.video.venvy.widget.FullVideoActivity");
		intent.putExtra("videoUrl", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	/**
	 * Hands TnCode to TnDecoder.decodeTn, then stores JsBack in the static
	 * Constant.RESULT_FOR_PAYMENT_JS, where other code can read it later. Each call overwrites the
	 * value stored before.
	 */
	@android.webkit.JavascriptInterface
	public void PayForOrder(String TnCode, String JsBack) {
		TnDecoder.decodeTn(TnCode, context);
		Constant.RESULT_FOR_PAYMENT_JS = JsBack;
	}

}
