// Stand-in for how Android finds a charset by name: it asks ICU, which ignores case, '-', '_' and
// spaces, so the app's "UTF_8" is UTF-8 there. The JVM the app runs on here does not; registered as
// a charset provider (META-INF/services), this answers such names with the JVM's own charset.
package host;

import java.nio.charset.Charset;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

public class IcuCharsetNames extends CharsetProvider {

	@Override
	public Iterator<Charset> charsets() {
		return Collections.<Charset>emptyIterator();
	}

	@Override
	public Charset charsetForName(String name) {
		String key = loose(name);
		for (String canonical : Charset.availableCharsets().keySet()) {
			if (loose(canonical).equals(key)) {
				return Charset.forName(canonical);
			}
		}
		return null;
	}

	private static String loose(String name) {
		return name.replaceAll("[-_ ]", "").toLowerCase(Locale.ROOT);
	}
}
