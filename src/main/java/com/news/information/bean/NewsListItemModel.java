/*
 * Gson model of one news entry with getters only. The field names match the JSON keys, which is
 * why some contain underscores. Every value except the picture list is kept as a string.
 */
package com.news.information.bean;

import java.util.List;

/** 一条新闻：news_type 1 正文、2 图集、3 视频、4 专题、5 直播 */
public class NewsListItemModel {
	private String title;
	private String news_type;
	private List<String> pics;
	private String digest;
	private String video_time;
	private String addtime;
	private String views;

	public String getTitle() {
		return title;
	}

	public String getNews_type() {
		return news_type;
	}

	public List<String> getPics() {
		return pics;
	}

	public String getDigest() {
		return digest;
	}

	public String getVideo_time() {
		return video_time;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getViews() {
		return views;
	}
}
