/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brarirex.cart.activity.adapter;

class PlaceholderStub {
}
