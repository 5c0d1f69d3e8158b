// Stand-in for the app's backend server: service MAS-S-OPS-SearchSrc (source search).
package server.backend;

import com.google.gson.JsonObject;

class SearchSrcService extends Service {

	SearchSrcService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		default: return null;
		}
	}
}
