// Stand-in for the app's backend server: service MAS-S-GS-MktCate (market categories).
package server.backend;

import com.google.gson.JsonObject;

class MktCateService extends Service {

	MktCateService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		default: return null;
		}
	}
}
