/* Stand-in for the outside map service SDK (baidu): searches a small place list (places.txt beside this class's
 * package, lines "city|name|address|latitude|longitude") by city and keyword, ten places a page, and answers on the
 * main thread. Without a city every city is searched. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers from a local list read afresh on each search, not from the map service over the network.
 * A place matches when its city and the asked city contain one another and its name or address
 * contains the keyword. A missing list or a read error yields no places.
 */
public class PoiSearch {
	private static final int PAGE_SIZE = 10;
	private OnGetPoiSearchResultListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		if (option == null || option.keyword == null) {
			return false;
		}
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo info : places()) {
			boolean inCity = option.city == null || option.city.length() == 0 || info.city.contains(option.city)
					|| option.city.contains(info.city);
			if (inCity && (info.name.contains(option.keyword) || info.address.contains(option.keyword))) {
				found.add(info);
			}
		}
		int from = Math.min(option.pageNum * PAGE_SIZE, found.size());
		final PoiResult result = new PoiResult(
				new ArrayList<PoiInfo>(found.subList(from, Math.min(from + PAGE_SIZE, found.size()))));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static List<PoiInfo> places() {
		List<PoiInfo> list = new ArrayList<PoiInfo>();
		InputStream in = PoiSearch.class.getResourceAsStream("/com/baidu/mapapi/search/places.txt");
		if (in == null) {
			return list;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				String[] f = line.split("\\|");
				if (f.length == 5 && !line.startsWith("#")) {
					PoiInfo info = new PoiInfo();
					info.city = f[0];
					info.name = f[1];
					info.address = f[2];
					info.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
					list.add(info);
				}
			}
			reader.close();
		} catch (IOException e) {
			return list;
		}
		return list;
	}
}
