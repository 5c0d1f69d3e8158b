package com.galnovex.uap.sns.protocol.util.logger;

import org.b.c;
import org.b.d;

public class JumpSlf4jLogger implements JumpLogger {
    /**
     * One shared instance is created when the class loads, named after this class.
     */
    private static final c logger = d
            .a(JumpSlf4jLogger.class);
    
    public void debug(String msg) {
        logger.b(msg);
    }
    
    public void debug(String msg, Throwable t) {
        logger.b(msg, t);
    }

    public void info(String msg) {
        logger.c(msg);
    }

    public void warn(String msg) {
        logger.d(msg);
    }

    public void warn(String msg, Throwable t) {
        logger.d(msg, t);
    }

    public void error(String msg) {
        logger.e(msg);
    }

    public void error(String msg, Throwable t) {
        logger.e(msg, t);
    }

}
