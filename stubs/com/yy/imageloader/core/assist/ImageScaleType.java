/* Stand-in for the outside image-loading library (com.yy.imageloader): how a decoded image is scaled down to its view. */
package com.yy.imageloader.core.assist;

public enum ImageScaleType {
	/** Subsample by a power of two so the image is no larger than needed for its view. */
	IN_SAMPLE_POWER_OF_2
}
