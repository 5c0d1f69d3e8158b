/*
 * Empty package-private class; it declares no members and does nothing.
 */
package com.brarirex.adapter;

class InformationListAdapterAccess {}
