// 替身（stand-in）：广告 SDK com.weltevex.adpush 的配置，a.a() 给出广告服务启动 Action 的后缀（清单里 CAdS 的过滤器写全了它）。
package com.weltevex.adpush;

public class s {
	public static class a {
		public static String a() {
			return ".quwen";
		}
	}
}
