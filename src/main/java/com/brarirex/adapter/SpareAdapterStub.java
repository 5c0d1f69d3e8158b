/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.brarirex.adapter;

class SpareAdapterStub {
}
