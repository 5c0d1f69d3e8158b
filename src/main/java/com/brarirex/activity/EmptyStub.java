/*
 * Declares an empty package-private class with no members.
 */
package com.brarirex.activity;

class EmptyStub {
}
