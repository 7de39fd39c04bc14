/*
 * Login screen. The button hands phone and password to a background task, which posts them as a
 * form to the login endpoint. On success the task copies the user into Constant's static fields
 * and finishes the screen. A null result covers network, HTTP, parse and empty-data failures
 * alike, and it only shows a toast while the screen stays open.
 */
package com.example.personal;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.jycitywater.R;
import com.example.model.BaseDataModel;
import com.example.model.UserJsInfo;
import com.example.mylib.base.BaseActivity;
import com.example.mylib.base.Constant;
import com.example.mylib.base.DialogHelper;
import com.example.util.HttpClientUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** 登录：成功后记下用户信息并关闭 */
public class LoginActivity extends BaseActivity {
	private EditText phone, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.login);
		setTitle("登录");
		phone = (EditText) findViewById(R.id.login_phone);
		password = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap starts a new task, so repeated taps send repeated login requests.
				new Login().execute(phone.getText().toString(), password.getText().toString());
			}
		});
	}

	class Login extends AsyncTask<String, Void, UserJsInfo> {
		@Override
		protected UserJsInfo doInBackground(String... params) {
			HashMap<String, String> postData = new HashMap<String, String>();
			postData.put("phone", params[0]);
			postData.put("password", params[1]);
			// postForData catches every exception and returns null instead, so doInBackground
			// never throws here.
			return HttpClientUtil.postForData("serviceapi/user/login", postData,
					new TypeToken<BaseDataModel<UserJsInfo>>() {
					});
		}

		@Override
		protected void onPostExecute(UserJsInfo user) {
			if (user == null) {
				DialogHelper.showToast(LoginActivity.this, "登录失败，请检查手机号和密码");
				return;
			}
			// uid and cityid arrive as strings and are parsed as decimal ints, so a uid of "42"
			// sets userId to 42. A nonzero userId is what WebComActivity checks before it runs a
			// pending login script.
			Constant.userId = Integer.parseInt(user.getUid());
			Constant.nickname = user.getNickname();
			Constant.userPhoneNum = user.getPhone();
			Constant.cityId = Integer.parseInt(user.getCityid());
			// Closing the screen returns to the caller. If that is a WebComActivity, its onResume
			// then sees the new userId.
			finish();
		}
	}
}
