// Stand-in for the app's backend server: service MAS-S-OPS-PicSource (picture sourcing requests).
package server.backend;

import com.google.gson.JsonObject;

class PicSourceService extends Service {

	PicSourceService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		default: return null;
		}
	}
}
