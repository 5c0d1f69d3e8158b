// Stand-in for the outside JID helper the protocol code names org.c.c.b: an address node@domain/resource.
package org.c.c;

public class b {

	/** Device kinds named by the first part of a resource such as "android-v2.3". */
	public enum a_2 {
		android, ios, web, desk
	}

	private final String node;
	private final String domain;
	private final String resource;

	private b(String node, String domain, String resource) {
		this.node = node;
		this.domain = domain;
		this.resource = resource;
	}

	/** Parses "node@domain/resource"; node and resource may be absent. */
	public static b a(String jid) {
		if (jid == null) {
			throw new IllegalArgumentException("jid can not be null");
		}
		String node = null, rest = jid, res = null;
		int slash = rest.indexOf('/');
		if (slash >= 0) {
			res = rest.substring(slash + 1);
			rest = rest.substring(0, slash);
		}
		int at = rest.indexOf('@');
		if (at >= 0) {
			node = rest.substring(0, at);
			rest = rest.substring(at + 1);
		}
		return new b(node, rest, res == null || res.length() == 0 ? null : res);
	}

	public static b a(String node, String domain, String resource) {
		return new b(node, domain, resource);
	}

	/** node */
	public String b() {
		return node;
	}

	/** domain */
	public String c() {
		return domain;
	}

	/** resource */
	public String d() {
		return resource;
	}

	@Override
	public String toString() {
		return (node == null ? "" : node + "@") + domain + (resource == null ? "" : "/" + resource);
	}
}
