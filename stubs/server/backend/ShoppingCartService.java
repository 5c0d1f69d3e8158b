// Stand-in for the app's backend server: service MAS-S-CART-ShoppingCart (shopping cart).
package server.backend;

import com.google.gson.JsonObject;

class ShoppingCartService extends Service {

	ShoppingCartService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		default: return null;
		}
	}
}
