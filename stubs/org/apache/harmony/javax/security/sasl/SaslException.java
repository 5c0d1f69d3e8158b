// Stand-in for the SASL exception of Apache Harmony that the connection library org.jump throws when login is refused.
package org.apache.harmony.javax.security.sasl;

import java.io.IOException;

public class SaslException extends IOException {

	private static final long serialVersionUID = 4579784287983423626L;

	public SaslException(String detail) {
		super(detail);
	}
}
