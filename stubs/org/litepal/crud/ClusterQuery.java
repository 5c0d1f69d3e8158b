/* Stand-in for the outside database library LitePal: a query built from where/order conditions, run by find. */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
	String[] conditions;
	String orderBy;

	public <T> List<T> find(Class<T> modelClass) {
		return DataSupport.query(modelClass, conditions, orderBy, false);
	}

	/** With isEager, each row's associated models (by foreign key) are loaded too. */
	public <T> List<T> find(Class<T> modelClass, boolean isEager) {
		return DataSupport.query(modelClass, conditions, orderBy, isEager);
	}
}
