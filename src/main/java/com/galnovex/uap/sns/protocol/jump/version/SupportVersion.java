/*
 * Runtime-visible class annotation holding a float protocol version range; with no arguments it
 * spans 0 up to Float.MAX_VALUE.
 */
package com.galnovex.uap.sns.protocol.jump.version;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据包适用的协议版本区间 [start, end]。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SupportVersion {

	float start() default 0f;

	float end() default Float.MAX_VALUE;
}
