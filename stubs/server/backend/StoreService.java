// Stand-in for the app's backend server: service MAS-S-SS-Store (shops).
package server.backend;

import com.google.gson.JsonObject;

class StoreService extends Service {

	StoreService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		default: return null;
		}
	}
}
