/*
 * Plain holder that Gson fills from the login reply's data object. Every value stays a string, so
 * the caller parses uid and cityid itself.
 */
package com.example.model;

public class UserJsInfo {
	private String uid;
	private String nickname;
	private String phone;
	private String cityid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
}
