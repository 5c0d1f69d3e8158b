// Stand-in for the app's backend server: service MAS-S-OPS-Inquiry (enquiries and quotes).
package server.backend;

import com.google.gson.JsonObject;

class InquiryService extends Service {

	InquiryService(DataStore db) {
		super(db);
	}

	@Override
	JsonObject call(String m, JsonObject in) {
		switch (m) {
		default: return null;
		}
	}
}
