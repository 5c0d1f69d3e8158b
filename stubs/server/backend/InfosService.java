// Stand-in for the app's backend server: service MAS-S-IS-INFOS (information messages).
package server.backend;

import com.google.gson.JsonObject;

class InfosService extends Service {

	InfosService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		default: return null;
		}
	}
}
