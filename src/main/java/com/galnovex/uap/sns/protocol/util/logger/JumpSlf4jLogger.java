/*
 * Adapts JumpLogger to slf4j by passing each message, and any throwable, to the same-level method
 * of one class-wide slf4j logger.
 */
package com.galnovex.uap.sns.protocol.util.logger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JumpSlf4jLogger implements JumpLogger {
    /**
     * All output is logged under JumpSlf4jLogger's class name rather than the caller's, because
     * this logger is created once for the class.
     */
    private static final Logger logger = LoggerFactory
            .getLogger(JumpSlf4jLogger.class);
    
    public void debug(String msg) {
        logger.debug(msg);
    }
    
    public void debug(String msg, Throwable t) {
        logger.debug(msg, t);
    }

    public void info(String msg) {
        logger.info(msg);
    }

    public void warn(String msg) {
        logger.warn(msg);
    }

    public void warn(String msg, Throwable t) {
        logger.warn(msg, t);
    }

    public void error(String msg) {
        logger.error(msg);
    }

    public void error(String msg, Throwable t) {
        logger.error(msg, t);
    }

}
