/*
 * Read-only view of one ad's JSON text. Malformed input becomes an empty object, so each string
 * getter then returns an empty string and i() an empty list instead of throwing.
 */
package com.weltevex.adpush;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告信息，由JSON字符串解析
 */
class v {
	private JSONObject json;

	v(String str) {
		try {
			json = new JSONObject(str);
		} catch (Exception e) {
			json = new JSONObject();
		}
	}

	// 图标URL
	String a() {
		return json.optString("icon");
	}

	// 名称
	String b() {
		return json.optString("name");
	}

	// 大小
	String c() {
		return json.optString("size");
	}

	// 详细信息HTML
	String d() {
		return json.optString("detail");
	}

	// 应用下载URL
	String e() {
		return json.optString("url");
	}

	// 包名
	String f() {
		return json.optString("pkg");
	}

	// 描述
	String g() {
		return json.optString("summary");
	}

	// 版本
	String h() {
		return json.optString("version");
	}

	// 截图URL列表
	List i() {
		List list = new ArrayList();
		JSONArray array = json.optJSONArray("screenshots");
		// A missing or non-array screenshots value leaves array null and the list empty.
		for (int k = 0; array != null && k < array.length(); k++) {
			list.add(array.optString(k));
		}
		return list;
	}

	// 相关广告列表URL
	String j() {
		return json.optString("list");
	}
}
