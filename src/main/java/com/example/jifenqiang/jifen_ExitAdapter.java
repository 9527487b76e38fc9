/*
 * Feeds a GridView with one TextView tile per added app, showing the app's name with its icon
 * drawn above the text. Icons are cached in the Temp folder of external storage, in a file named
 * by the hash of the icon URL. A missing file is fetched once on a background thread, and the
 * finished copy is posted to the grid's UI thread, which finds the tile by its tag to redraw it.
 * The loading set is shared across getView calls and stops the same URL from being fetched twice.
 */
package com.example.jifenqiang;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

// 推荐应用的格子：名字和图标，图标在后台下载到 Temp/ 文件夹
public class jifen_ExitAdapter extends BaseAdapter {
	private List<String[]> apps = new ArrayList<>();
	private HashSet<String> loading = new HashSet<>();
	private Context context;
	private GridView gv;

	public jifen_ExitAdapter(Context context, GridView gv) {
		this.context = context;
		this.gv = gv;
	}

	public void clean() {
		apps.clear();
	}

	public void addApp(String name, String desc, String img, String jifen) {
		// Only the name and icon URL are kept; desc and jifen are dropped.
		apps.add(new String[] { name, img });
	}

	public int getCount() {
		return apps.size();
	}

	public Object getItem(int position) {
		return apps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tile = convertView == null ? new TextView(context) : (TextView) convertView;
		final String img = apps.get(position)[1];
		final File file = new File(Environment.getExternalStorageDirectory() + "/Temp/" + img.hashCode());
		tile.setText(apps.get(position)[0]);
		tile.setTag(img);
		// While the file is missing, createFromPath gives null, so the tile shows no icon until
		// the download lands.
		setIcon(tile, file);
		if (!file.exists() && loading.add(img)) {
			new Thread() {
				public void run() {
					try {
						Files.copy(new URL(img).openStream(), file.toPath());
					} catch (Exception e) {
						return;
					}
					gv.post(new Runnable() {
						public void run() {
							// The tile is looked up again by tag because a recycled view may now
							// show another app, or none.
							View tile = gv.findViewWithTag(img);
							if (tile != null) {
								setIcon((TextView) tile, file);
							}
						}
					});
				}
			}.start();
		}
		return tile;
	}

	private void setIcon(TextView tile, File file) {
		tile.setCompoundDrawablesWithIntrinsicBounds(null, Drawable.createFromPath(file.getPath()), null, null);
	}
}
