/*
 * Package-private class holding no state, with only an empty no-argument constructor.
 */
package com.brarirex.cart.activity.adapter;

class EmptyPlaceholder {
	EmptyPlaceholder() {
	}
}
