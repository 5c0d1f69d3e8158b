/*
 * Contract for a source that reports its item count and each position's type.
 */
package com.brarirex.adapter;

public interface CountProvider {
	int getCount();
	int getItemType(int position);
}
