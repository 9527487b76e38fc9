/*
 * Fetches a list of promoted apps from a URL on a background thread and shows them in a grid
 * dialog that also has share, rate and exit buttons. addJFQ must run before showMore; otherwise
 * the list is still empty and the grid shows no items. The worker thread builds a new list and
 * then replaces list_app in one assignment, and the dialog reads whatever list is current when
 * showMore runs. Apps whose package is already installed on the device are left out of the list.
 */
package com.example.jifenqiang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.jalmetro.disco.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiFenExit {
	/**
	 * Volatile so the UI thread sees the list the worker thread assigns; the list is swapped
	 * whole, never changed in place.
	 */
	private volatile List<App> list_app = new ArrayList<App>();
	private Context context;

	private Dialog dialog;

	/**
	 * Static, so every instance fetches from the URL given to the most recently constructed one.
	 */
	private static String URLEXIT;
	/**
	 * Appended to the URL of non-market entries when they are tapped; empty by default, which
	 * leaves the URL unchanged.
	 */
	public static String uuid = "";

	public JiFenExit(Context context, String URL_EXIT) {
		this.context = context;
		URLEXIT = URL_EXIT;
	}

	
	// 启动线程获取url推荐内容
	public void addJFQ() {
		// mkdir creates only the last directory level, so this relies on the external storage root
		// already existing.
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/Temp/");
		if (!file.exists()) {

			file.mkdir();
		}

		// The request runs on its own thread so the network call does not block the caller.
		new setdata().start();
	}


	public void showMore() {
		View mView = LayoutInflater.from(context).inflate(R.layout.dialog, null);
		GridView gv = (GridView) mView.findViewById(R.id.gridview);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// "market" entries open their URL in the store app as a new task; any other type
				// opens URL plus uuid with whatever app handles the view intent.
				if (list_app.get(position).getType().equals("market")) {
										
					// Any exception, such as no matching activity, is caught here, so the tap then
					// does nothing.
					try
					{
						Uri uri = Uri.parse(list_app.get(position).getUrl());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.setClassName("com.android.vending",
								"com.android.vending.AssetBrowserActivity");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);						
					}
					catch(Exception e)
					{
						
					}

				} else {

					try {

						Uri uri_onclick = Uri.parse(list_app.get(position)
								.getUrl() + uuid);
						Intent intent = new Intent(Intent.ACTION_VIEW,
								uri_onclick);
						context.startActivity(intent);
					} catch (Exception e) {

					}
				}
			}

		});

		jifen_ExitAdapter adapterExit = new jifen_ExitAdapter(context, gv);
		gv.setAdapter(adapterExit);
		// The adapter is cleared and then gets one row per app in list order, so grid position i
		// matches list_app.get(i) in the click handler.
		adapterExit.clean();

		int len = list_app.size();
		for (int i = 0; i < len; i++) {
			adapterExit.addApp(list_app.get(i).getName(),
					list_app.get(i).getDesc(), list_app.get(i).getImg(),
					list_app.get(i).getJifen());
		}
		adapterExit.notifyDataSetChanged();

		// A new dialog is built on each call; the button handlers dismiss this instance through
		// the field.
		dialog = new Dialog(context, R.style.processDialog);

		Button share = (Button) mView.findViewById(R.id.button4);
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
				share();
			}
		});

		Button exit = (Button) mView.findViewById(R.id.button1);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The context passed to the constructor must be an Activity, or the cast below
				// fails.
				dialog.dismiss();
				((Activity)context).finish();
			}
		});

		Button rate = (Button) mView.findViewById(R.id.button3);
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
				Rate();
			}
		});

		dialog.setCancelable(false);
		dialog.setContentView(mView);
		// The later call wins, so the dialog ends up cancellable and the back key can dismiss it.
		dialog.setCancelable(true);
		dialog.show();

	}

	public void Rate() {
		// Opens the store page for this app's own package.
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.setClassName("com.android.vending",
				"com.android.vending.AssetBrowserActivity");
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
	}
	private void share() {
	      Intent intent = new Intent(Intent.ACTION_SEND);
	      intent.setType("text/plain");
	      intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
	      intent.putExtra(Intent.EXTRA_TEXT,"Disco Laser"+" https://play.google.com/store/apps/details?id="+ context.getPackageName());
	      context.startActivity(Intent.createChooser(intent, "Share"));
	}
	
	private class setdata extends Thread {

		public void run() {
			try {
				// Waits 50 ms before sending the request.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			List<App> apps = new ArrayList<App>();
			jifen_MyHttp myGetExit = new jifen_MyHttp(URLEXIT);
			String desExit = myGetExit.httpPost();
			// When no response comes back, nothing is parsed and list_app becomes an empty list.
			if (desExit != null) {
				try {
					JSONArray js = new JSONArray(desExit);
					int len = js.length();

					CheckPackage cp = new CheckPackage();

					for (int i = 0; i < len; i++) {
						JSONObject jsb = js.getJSONObject(i);

						String url = jsb.getString("url");
						String pkg = url.substring(url.lastIndexOf("=") + 1,
								url.length());

						if (cp.isInstall(pkg,context)) {

						} else {
							App app = new App();
							
							// getString throws if a key is missing, which ends the loop; apps
							// added before that are kept because the assignment below runs after
							// the catch.
							app.setName(jsb.getString("name"));
							app.setImg(jsb.getString("img"));
							app.setType(jsb.getString("type"));
							app.setUrl(jsb.getString("url"));
							app.setJifen(jsb.getString("jifen"));
							app.setDesc(jsb.getString("desc"));
							apps.add(app);
							System.out.println(pkg);
						}

						System.out.println(jsb.getString("name"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			list_app = apps;
		}
	}

	
}
