// Stand-in for the outside IM connection library org.jump: told the outcome of each heartbeat.
package org.jump;

public interface PingFailedListener {

	void pingFailed();

	void pingSuccess();
}
