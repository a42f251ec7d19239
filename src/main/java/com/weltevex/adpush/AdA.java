/*
 * Full-screen ad activity with two modes, used only when the launching intent's action is
 * ShowWebApp; any other action leaves it without content. With localfile set, it builds a native
 * detail view, fills it through bindAd from the saved .ad file for the pkg extra, and sends an
 * adclick service request. Without it, it sets up a WebView over a spinner and passes the adurl
 * value to loadUrlInWebView. bindAd starts run on a background thread, which refills adList and
 * signals handler with 0 or 1. showWindow opens a popup list; onItemClick swaps currentAd and
 * rebinds, and onKeyDown and onDestroy tear down whichever of the popup and WebView exist.
 */
package com.weltevex.adpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veltavia.quwen.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Implements Runnable so that bindAd can start this activity itself on a thread; the raw List
 * fields hold v objects, which are cast back when read.
 */
@SuppressWarnings("rawtypes")
public class AdA extends Activity implements AdapterView.OnItemClickListener,
		Runnable {

	// 广告Loader
	aj adLoader;
	// Context
	Context context;
	
	/**
	 * Set only in web mode.
	 */
	private FrameLayout webRootLayout;
	ProgressBar webProgressBar;

	String title;
	/**
	 * Null in local mode; onKeyDown and onDestroy branch on that.
	 */
	WebView webView;

	/**
	 * Set only in local mode, so bindAd and addAdItems depend on that branch having run first.
	 */
	an imageLoader;
	Drawable placeholderDrawable;

	/**
	 * 广告的单元View
	 */
	// 标题
	TextView titleText;
	// 图标
	ImageView iconImage;
	// 版本大小
	TextView versionText;
	// 数字大小
	TextView sizeText;
	// 下载按钮
	Button downloadButton;
	// 描述信息
	TextView summaryText;
	// 截图1
	ImageView screenshotImage1;
	// 截图2
	ImageView screenshotImage2;
	// 广告详细信息
	TextView detailText;
	// 布局
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	LinearLayout popupHeaderLayout;
	// 打开按钮
	Button openButton;
	// 稍后按钮
	Button cancelButton;
	// 滚动条
	ScrollView scrollView;

	private ImageView popupCloseView;
	ay popupActionView;
	RelativeLayout popupFooterView;
	ProgressBar popupProgressBar;
	/**
	 * 中心Popup Window
	 */
	ai popupContentView;
	/**
	 * Created lazily by the first showWindow call and null until then, which onKeyDown and
	 * onDestroy check.
	 */
	PopupWindow popupWindow;
	ah popupAdapter;
	// ListView
	ListView popupListView;

	int loadedCount;
	
	/**
	 * 广告信息列表
	 */
	List adList = new ArrayList();
	/**
	 * Popup广告信息列表
	 */
	List popupAdList = new ArrayList();
	List pendingAds = new ArrayList();
	/**
	 * 当前广告信息
	 */
	v currentAd;
	String packageName;

	/**
	 * Reset to 1 each time showWindow opens the popup; nothing else in this class changes it.
	 */
	int popupMode = 1;

	/**
	 * Handler处理
	 */
	Handler handler = new a(
			this);

	/**
	 * Window features have to be requested before the first setContentView, which is why they come
	 * before either mode builds its content.
	 */
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		// 获取Intent
		Intent intent = getIntent();
		// 获取Action
		String action = intent.getAction();
		// adurl is the page to load in web mode and the url extra of the adclick request in local
		// mode; title feeds setTitle in web mode and may be replaced later by parseLoadUrl.
		String url = intent.getStringExtra("adurl");
		boolean localFile = intent.getBooleanExtra("localfile", false);

		context = this;

		adLoader = new aj(this, context.getApplicationContext());
		title = intent.getStringExtra("title");

		// Called before the mode branch, so it runs on every launch whatever the action.
		DydsAdPush.a(this, null, false, 0);

		if ("ShowWebApp".equals(action)) {
			String pkg = intent.getStringExtra("pkg");

			// Local mode keeps each child of the detail view in a field because bindAd writes to
			// them later; bindAd needs these lookups, imageLoader and placeholderDrawable to be in
			// place, which is why it runs only after all of them.
			if (localFile) {
				// 默认图标
				placeholderDrawable = ae.a(context, "sc_circle.png");
				imageLoader = an.a(this.getApplicationContext());
				// 主界面
				x main = new x(this);

				iconImage = main.findViewById(19088737);
				titleText = main.findViewById(305419889);
				versionText = main.findViewById(305419890);
				sizeText = main.findViewById(305419891);
				downloadButton = main.findViewById(305419888);
				summaryText = main.findViewById(305419892);
				screenshotImage1 = main.findViewById(305419894);
				screenshotImage2 = main.findViewById(305419895);
				detailText = main.findViewById(305419893);
				leftLayout = main.findViewById(305419896);
				rightLayout = main.findViewById(305419897);
				openButton = main.findViewById(305419904);
				cancelButton = main.findViewById(305419905);
				scrollView = main.findViewById(305419906);

				// 设置
				this.setContentView(main);

				// 绑定广告信息
				bindAd(this, pkg);
				// The adclick request is an implicit service intent whose action is the fixed
				// prefix plus the suffix from s.a.a(); if starting it throws, DydsAdPush's a() is
				// called instead.
				try {
					Intent service = new Intent();
					service.setAction("com.dyds.ad.AdServiceStart"
							+ s.a.a());
					service.putExtra("type", "adclick");
					service.putExtra("url", url);
					this.startService(service);
				} catch (Exception e) {
					DydsAdPush.getInstance(this).a();
				}
			} else {
				// 标题
				this.setTitle(title);
				// Web mode: a dark grey frame fills the window and holds the WebView, with a
				// centred ProgressBar stacked on top of it.
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT);
				// 根节点
				this.webRootLayout = new FrameLayout(this);
				this.webRootLayout.setBackgroundColor(Color.DKGRAY);
				this.webRootLayout.setLayoutParams(layoutParams);

				// WebView
				this.webView = new WebView(this);
				this.webView.setId(88);
				layoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT);
				FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.CENTER);

				this.webView.setLayoutParams(layoutParams);
				// Nothing in this method makes the WebView visible again.
				this.webView.setVisibility(View.INVISIBLE);
				bc.a();

				this.webProgressBar = new ProgressBar(this);
				this.webProgressBar.setEnabled(true);
				this.webProgressBar.setVisibility(View.VISIBLE);
				this.webProgressBar.setLayoutParams(progressParams);

				this.webRootLayout.addView(this.webView);
				this.webRootLayout.addView(this.webProgressBar);

				setContentView(this.webRootLayout);

				this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
				this.webView.setHorizontalScrollBarEnabled(false);
				this.webView.setVerticalScrollBarEnabled(false);
				// Cache, form data and history are cleared before the first load, so canGoBack in
				// onKeyDown only sees pages from this launch.
				this.webView.clearCache(true);
				this.webView.clearFormData();
				this.webView.clearHistory();
				WebSettings webSettings = this.webView.getSettings();
				// A null user agent string leaves WebView on its default; getDir creates the
				// app-private "database" directory if it is missing, and that path is used as the
				// database path.
				webSettings.setUserAgentString(null);
				webSettings.setJavaScriptEnabled(true);
				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
				webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
				webSettings.setDatabaseEnabled(true);
				String dir = this.getApplicationContext()
						.getDir("database", Context.MODE_PRIVATE).getPath();
				webSettings.setDatabasePath(dir);

				bc.b(webSettings);
				bc.a(webSettings);

				// 4.2以下页面可借JS接口反射调用任意方法
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					// The adview bridge is given this activity and handler, so page script reaches
					// both through it.
					this.webView.addJavascriptInterface(
							new AdViewJs(this, handler), "adview");
				}
				this.webView.requestFocus(View.FOCUS_DOWN);
				if (!Build.VERSION.RELEASE.startsWith("1.")) {
					this.webView.setWebChromeClient(new q());
				}
				this.webView.setWebViewClient(new y(this));
				this.webView.setDownloadListener(new z(this));

				this.loadUrlInWebView(this.webView, url);
			}
		}
	}

	/**
	 * 加载URL
	 * @param webView WebView
	 * @param url request url
	 */
	public final void loadUrlInWebView(WebView webView, final String url) {
		// Runs the aa task through runOnUiThread, so any thread may call this; on the UI thread
		// the task runs at once.
		runOnUiThread(new aa(this, webView, url));
	}

	/**
	 * 解析以"load://"开头的URL
	 */
	final String parseLoadUrl(String url) {
		if (url == null || !url.startsWith("load://")) {
			return url;
		}
		this.packageName = "";
		url = url.substring("load://".length());
		// A url that itself contains ';' adds parts and changes which branch is taken.
		String[] arrStr = url.split(";");
		if (arrStr.length == 2) {
			this.packageName = arrStr[0];
			url = arrStr[1];
		} else if (arrStr.length == 3) {
			try {
				// A decode failure is swallowed and the previous title stays; UTF-8 is a standard
				// charset, so this catch is not reached for an unsupported encoding.
				this.title = URLDecoder.decode(arrStr[0], "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			this.packageName = arrStr[1];
			url = arrStr[2];
		} else if (arrStr.length == 4) {
			try {
				this.title = URLDecoder.decode(arrStr[0], "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			this.packageName = arrStr[1];
			url = arrStr[2];
			String dUrl = arrStr[3];
			// A download task is created only when ae.a returns false for both the fourth part and
			// packageName; "appdown" is passed to it through b.
			if (!ae.a(dUrl) && !ae.a(this.packageName)) {
				w downTask = new w(
						this.context, this.packageName);
				downTask.a(dUrl);
				downTask.b("appdown");
			}
		}
		return url;
	}

	/**
	 * 把广告列表逐条加入布局
	 */
	static void addAdItems(AdA activity, List list, LinearLayout layout) {
		// A null or empty list adds nothing. Each ad becomes a vertical row: an icon sized from 53
		// on the left, name and description beside it, a go button sized from 120 by 36 on the
		// right, then a divider of height 1. These sizes all go through ae.a.
		if (list == null || list.isEmpty()) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			v ad = (v) list.get(i);
			Context context = activity.getApplicationContext();
			LinearLayout itemLayout = new LinearLayout(context);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			itemLayout.setPadding(0, 5, 0, 0);
			RelativeLayout contentLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ae.a(context, 53.0F),
					ae.a(activity.getApplicationContext(), 53.0F));
			iconParams.leftMargin = ae.a(activity.getApplicationContext(), 5.0F);
			iconParams.bottomMargin = ae.a(activity.getApplicationContext(), 5.0F);
			iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
			// 图标
			ImageView iconView = new ImageView(activity.getApplicationContext());
			// Every row's icon gets the same id, which the text block's RIGHT_OF rule names; each
			// rule resolves among its own row's children, so rows don't interfere.
			iconView.setId(19088739);
			iconView.setImageResource(R.drawable.background);
			iconView.setScaleType(ImageView.ScaleType.FIT_XY);
			// imageLoader is set only in local mode, so this method works only after local setup
			// has run.
			Bitmap icon = activity.imageLoader.a(ad.a(), new af(activity, iconView));
			if (icon == null) {
				iconView.setImageDrawable(activity.placeholderDrawable);
			} else {
				iconView.setImageBitmap(icon);
			}
			contentLayout.addView(iconView, iconParams);
			// 标题和描述
			LinearLayout textLayout = new LinearLayout(context);
			textLayout.setOrientation(LinearLayout.VERTICAL);
			TextView nameText = new TextView(context);
			nameText.setPadding(0, 0, 0, 10);
			nameText.setMaxWidth(ae.a(context, 120.0F));
			nameText.setTextSize(18.0F);
			nameText.setSingleLine(true);
			nameText.setTextColor(Color.BLACK);
			nameText.setText(ad.b());
			nameText.setEllipsize(TextUtils.TruncateAt.END);
			TextView descText = new TextView(context);
			descText.setSingleLine(true);
			descText.setMaxWidth(ae.a(context, 120.0F));
			descText.setTextSize(14.0F);
			descText.setText(ad.g());
			descText.setEllipsize(TextUtils.TruncateAt.END);
			descText.setPadding(0, 0, 0, 3);
			textLayout.addView(nameText);
			textLayout.addView(descText);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			textParams.leftMargin = 5;
			textParams.bottomMargin = ae.a(activity.getApplicationContext(), 5.0F);
			textParams.addRule(RelativeLayout.RIGHT_OF, 19088739);
			textParams.addRule(RelativeLayout.CENTER_VERTICAL);
			contentLayout.addView(textLayout, textParams);
			// 下载按钮
			Button goButton = new Button(context);
			goButton.setBackgroundDrawable(ae.a(activity.getApplicationContext(), "arrow_go.png"));
			// The go button's ap gets 2 and the row's gets 1; bindAd gives its download and open
			// buttons 2 and its cancel button 3.
			goButton.setOnClickListener(new ap(activity, ad, 2));
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ae.a(context, 120.0F),
					ae.a(context, 36.0F));
			buttonParams.rightMargin = 5;
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
			contentLayout.addView(goButton, buttonParams);
			// 分隔线
			LinearLayout lineLayout = new LinearLayout(context);
			lineLayout.setBackgroundDrawable(ae.a(activity.getApplicationContext(), "line.png"));
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, ae.a(context, 1.0F));
			lineParams.topMargin = 5;
			contentLayout.setOnClickListener(new ap(activity, ad, 1));
			itemLayout.addView(contentLayout);
			itemLayout.addView(lineLayout, lineParams);
			layout.addView(itemLayout);
		}
	}

	public final WebView getWebView() {
		return this.webView;
	}

	/**
	 * 绑定广告信息
	 */
	@SuppressWarnings("unchecked")
	public final void bindAd(Context mContext, String pkg) {
		// 第一次进入，广告数据不存在
		if (this.currentAd == null) {
			// The file is read only while currentAd is null: '<u.a dir>/<pkg>.ad' is checked, only
			// its name goes to ae.c, and the JSON builds currentAd. A null pkg looks for
			// "null.ad". onItemClick sets currentAd first, so that path skips the read and pkg
			// goes unused.
			File savedFile = new File(u.a(mContext) + "/"
					+ pkg + ".ad");
			if (savedFile.exists()) {
				String json = ae.c(this.getApplicationContext(),
						savedFile.getName());
				this.currentAd = new v(json);
			}
		}
		// 没有保存的广告，无可显示
		if (this.currentAd == null) {
			return;
		}
		Bitmap icon = an
				.b(this.getApplicationContext(), this.currentAd
						.a());
		// The icon is taken from an.b first, then from imageLoader with an ab callback; only when
		// both give null is the placeholder shown.
		if (icon != null
				|| (icon = this.imageLoader.a(this.currentAd
						.a(), new ab(
						this))) != null) {
			this.iconImage.setImageBitmap(icon);
		} else
			this.iconImage.setImageDrawable(this.placeholderDrawable);

		this.titleText.setText(this.currentAd.b());
		this.versionText.setText("版本 " + this.currentAd.h());
		this.sizeText.setText("大小 " + this.currentAd.c());

		ap listener = new ap(this,
				this.currentAd, 2);
		this.downloadButton.setOnClickListener(listener);
		this.openButton.setOnClickListener(listener);

		this.cancelButton.setOnClickListener(new ap(this,
				this.currentAd, 3));
		this.summaryText.setText(this.currentAd.g());

		Bitmap screenshot;
		// Screenshots need at least two entries in i() and only the first two are used, each tried
		// through an.b and then imageLoader. With one entry, both slots still get the placeholder.
		if (this.currentAd.i().size() >= 2) {
			screenshot = an.b(this
					.getApplicationContext(), (String) this.currentAd
					.i().get(0));
			if (screenshot == null
					&& ((screenshot = this.imageLoader
							.a((String) this.currentAd.i().get(
									0), new ac(this))) == null)) {
				this.screenshotImage1.setImageDrawable(this.placeholderDrawable);
			} else {
				this.screenshotImage1.setImageBitmap(screenshot);
			}

			screenshot = an.b(this
					.getApplicationContext(), (String) this.currentAd
					.i().get(1));
			if (screenshot == null
					&& ((screenshot = this.imageLoader
							.a((String) this.currentAd.i().get(
									1), new ad(this))) == null)) {
				this.screenshotImage2.setImageDrawable(this.placeholderDrawable);
			} else {
				this.screenshotImage2.setImageBitmap(screenshot);
			}
		} else {
			this.screenshotImage1.setImageDrawable(this.placeholderDrawable);
			this.screenshotImage2.setImageDrawable(this.placeholderDrawable);
		}

		// Details are set only when d() is not blank, so a blank value leaves the text that was
		// there before, such as the previous ad's details after onItemClick.
		if (this.currentAd.d() != null
				&& !"".equals(this.currentAd.d().trim())) {
			this.detailText
					.setText(Html.fromHtml(this.currentAd.d()));
		}

		// Each call starts a new thread running run, which refills adList for the current ad.
		new Thread(this).start();
	}

	/**
	 * 处理按键事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Without a WebView (local mode), any key dismisses a showing popup and is consumed, and
		// otherwise gets default handling. With a WebView, Back steps through its history before
		// leaving, and every other key returns false, unhandled.
		if (this.webView == null) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				return super.onKeyDown(keyCode, keyEvent);
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.webView.canGoBack()) {
				this.webView.goBack();
			} else {
				return super.onKeyDown(keyCode, keyEvent);
			}
		} else {
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed and the WebView destroyed before super.onDestroy, so neither
		// stays attached after the activity goes.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * 单元条目点击事件
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// currentAd is replaced even when the popup is not showing, but only a showing popup leads
		// to a rebind. Because currentAd is already set, bindAd skips its file lookup and the f()
		// value does not pick a file.
		this.currentAd = (v) this.popupAdList.get(position);
		ae.n(getApplicationContext(), "onItemClick " + position);
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			bindAd(this, this.currentAd.f());
		}
	}

	@Override
	public void run() {
		// The lock on this activity makes overlapping runs from repeated bindAd calls take turns.
		// adList is cleared, then gets one v for each element of the JSON array string that ae.l
		// returns for j(). Message 0 is sent when ae.a returns false for that result and parsing
		// succeeds. If ae.a returns true, or any step throws, message 1 is sent, and adList keeps
		// the entries parsed before the failure. If currentAd is null, no message is sent.
		synchronized (this) {
			if (this.currentAd != null)
				try {
					this.adList.clear();
					String result = ae.l(this, this.currentAd
							.j());

					if (!ae.a(result)) {
						JSONArray array = new JSONArray(result);
						for (int i = 0; i < array.length(); i++) {
							v dydsAd = new v(array
									.getString(i));
							this.adList.add(dydsAd);
						}
						this.handler.sendEmptyMessage(0);
					} else {
						this.handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					this.handler.sendEmptyMessage(1);
				}
		}
	}

	public void showWindow(View parent) {
		// Clears popupAdList and builds the popup content only once, keeping its views in fields.
		// Later calls just re-add popupFooterView when the list has no footer. A new ah adapter is
		// set on every call, then the popup is shown and an aw thread is started.
		this.popupMode = 1;
		// 清空 List
		this.popupAdList.clear();

		if (this.popupContentView == null) {
			this.popupContentView = new ai(this);
			this.popupCloseView = this.popupContentView.findViewById(573855360);
			this.popupCloseView.setOnClickListener(new ag(
					this));
			this.popupListView = this.popupContentView.findViewById(573855362);
			this.popupHeaderLayout = this.popupContentView.findViewById(573855363);

			this.popupFooterView = this.popupContentView.findViewById(573855364);
			this.popupProgressBar = this.popupFooterView.findViewById(573855365);

			this.popupWindow = new PopupWindow(this.popupContentView, android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT);
			
			 // On older platform versions PopupWindow reacts to outside touches and Back only when
			 // it has a background drawable, so an empty one is set.
			 this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
			
			this.popupActionView = this.popupFooterView.findViewById(573855361);
			this.popupActionView.setOnClickListener(new p(
					this));

		} else if (this.popupListView.getFooterViewsCount() == 0) {
			this.popupListView.addFooterView(this.popupFooterView);
		}
		this.popupAdapter = new ah(this,
				this.popupListView);
		this.popupListView.setAdapter(this.popupAdapter);

		// parent only lends its window token to showAtLocation, so it must already be attached to
		// a window when this is called.
		this.popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

		new Thread(new aw(this)).start();
	}
}
