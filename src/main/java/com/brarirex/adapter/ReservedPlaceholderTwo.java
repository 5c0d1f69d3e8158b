/*
 * Declares another empty package-private class with no members.
 */
package com.brarirex.adapter;

class ReservedPlaceholderTwo {

}
