/*
 * Body compression choice: with none the UTF-8 bytes stay as they are, and with gzip they are
 * compressed.
 */
package com.galnovex.uap.sns.protocol.parser;

/**
 * 包体压缩方式。
 */
public enum CompressStrategy {
	none,
	gzip
}
