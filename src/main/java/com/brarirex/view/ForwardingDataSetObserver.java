package com.brarirex.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Passes the wrapped adapter's changes on to the observers of the adapter around it.
 */
class ForwardingDataSetObserver extends DataSetObserver {
	final DataSetObservable observable;

	ForwardingDataSetObserver(DataSetObservable observable) {
		this.observable = observable;
	}

	@Override
	public void onChanged() {
		observable.notifyChanged();
	}

	@Override
	public void onInvalidated() {
		observable.notifyInvalidated();
	}
}
