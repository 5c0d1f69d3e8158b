// Stand-in for the app's backend server: service MAS-S-OMS-Order (orders and after-sale).
package server.backend;

import com.google.gson.JsonObject;

class OrderService extends Service {

	OrderService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		default: return null;
		}
	}
}
