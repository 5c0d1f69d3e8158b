package com.galnovex.uap.sns.protocol.util;

import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 包 id 生成器：随机前缀 + 时间 + 自增序号，进程内不重复。
 */
public class IDMaker {

	/**
	 * Random base-36 prefix chosen once per class load, so two processes are unlikely to share it.
	 */
	private static final String PREFIX = Integer.toString(new Random().nextInt(0x10000 * 36), 36);

	private static final AtomicLong COUNTER = new AtomicLong();

	public static String makeId() {
		// The counter keeps ids unique within the process, even for calls in the same millisecond.
		return PREFIX + Long.toString(System.currentTimeMillis(), 36) + "-" + COUNTER.incrementAndGet();
	}
}
