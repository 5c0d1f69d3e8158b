/*
 * Supplies one shared JumpLogger. A logger passed to setLogger wins. Otherwise getLogger picks an
 * slf4j-backed logger when slf4j is on the classpath, or else a dummy one, and caches it.
 */
package com.galnovex.uap.sns.protocol.util.logger;

public class JumpLoggerFactory {
    private static boolean _INITED = false;
    private static JumpLogger logger;
    
    public static void setLogger(JumpLogger loggerOuter) {
    	logger = loggerOuter;
        _INITED = true;
    }
    
    public static JumpLogger getLogger() {
        // If setLogger was given null, this check fails and the classpath detection runs instead.
        if(_INITED == true && logger != null) {
            return logger;
        }
        
        try {
            Class.forName("org.slf4j.Logger");
            logger = new JumpSlf4jLogger();
            _INITED = true;
            return logger;
        } catch (ClassNotFoundException e) {
            // slf4j not available, fall back to the dummy logger
        }
        
        logger = new JumpDummyLogger();
        _INITED = true;
        return logger;
    }
}
