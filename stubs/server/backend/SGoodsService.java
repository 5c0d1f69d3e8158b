// Stand-in for the app's backend server: service MAS-S-GS-SGoods (goods).
package server.backend;

import com.google.gson.JsonObject;

class SGoodsService extends Service {

	SGoodsService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		default: return null;
		}
	}
}
