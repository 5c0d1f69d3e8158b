/*
 * Base for packet handlers: subclasses register and remove listeners in monitor and cancelMonitor.
 * getConnect hands out the shared connection and throws a RuntimeException when it is null.
 */
package com.galnovex.sns.im.core.manager;

import com.galnovex.sns.im.core.JUMPManager;

import org.jump.JUMPConnection;

public abstract class PacketHandler {
    public JUMPConnection getConnect(){
        JUMPConnection connection = JUMPManager.getInstance(). getConnection();
        if(null == connection){
            throw new RuntimeException("尝试使用一个已被回收的连接");
        }
        return connection;
    }
    public abstract void cancelMonitor();
    public abstract void monitor();
}
