package com.brarirex;

/** Attribute id arrays the custom views read with obtainStyledAttributes. */
public final class ResourceIds {

	/**
	 * Aliases of the generated R.styleable arrays, under the same names.
	 */
	public static final class Styleables {
		public static final int[] auto3d = R.styleable.auto3d;
		public static final int[] CalculatCharacterCountEditText = R.styleable.CalculatCharacterCountEditText;
	}
}
