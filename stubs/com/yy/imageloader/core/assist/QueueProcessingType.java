/* Stand-in for the outside image-loading library (com.yy.imageloader): the order in which queued loads run. */
package com.yy.imageloader.core.assist;

public enum QueueProcessingType {
	/** Last queued, first run. */
	LIFO
}
