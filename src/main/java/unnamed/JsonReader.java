/*
 * Turns JSON text into Java values, reading character by character from one index shared by all
 * methods. Quoted strings, barewords true, false and null, and numbers become objects. Arrays go
 * to a JsonArray built on this same reader, so both advance one position. back undoes one step so
 * a delimiter can be read again. Errors report the index reached.
 */
package unnamed;

public final class JsonReader {

	private String text;
	private int index;

	public JsonReader(String text) {
		this.text = text;
	}

	// reads the next non-blank character and moves past it; 0 at the end
	public char nextClean() {
		char c;
		do {
			// At the end this yields 0 but the index still advances, which back undoes.
			c = index < text.length() ? text.charAt(index) : 0;
			index++;
		} while (c != 0 && c <= ' ');
		return c;
	}

	// steps back one character
	public void back() {
		index--;
	}

	public Object nextValue() throws JsonException {
		char c = nextClean();
		if (c == '"' || c == '\'') {
			return nextString(c);
		}
		if (c == '[') {
			// Steps back so JsonArray reads the opening bracket itself.
			back();
			return new JsonArray(this);
		}

		StringBuffer sb = new StringBuffer();
		// Collects a bareword until a blank, a structural or quote character, or the end. For
		// example, in "12 ," it stops at the space.
		while (c > ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
			sb.append(c);
			c = index < text.length() ? text.charAt(index) : 0;
			index++;
		}
		// The stopping character was already consumed; stepping back leaves it, such as a
		// following comma, for the caller.
		back();

		String s = sb.toString();
		if (s.equals("true")) {
			return Boolean.TRUE;
		}
		if (s.equals("false")) {
			return Boolean.FALSE;
		}
		if (s.equals("null")) {
			return null;
		}
		try {
			// Without a dot or exponent the text is read as a Long, so 12 gives 12L and -3.5 gives
			// a Double. Empty text or "nul" fails to parse and becomes an Unexpected value error.
			if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) {
				return new Long(Long.parseLong(s));
			}
			return new Double(Double.parseDouble(s));
		} catch (NumberFormatException e) {
			throw error("Unexpected value '" + s + "'");
		}
	}

	private String nextString(char quote) throws JsonException {
		StringBuffer sb = new StringBuffer();
		for (;;) {
			if (index >= text.length()) {
				throw error("Unterminated string");
			}
			char c = text.charAt(index++);
			if (c == quote) {
				return sb.toString();
			}
			if (c == '\\') {
				if (index >= text.length()) {
					throw error("Unterminated string");
				}
				c = text.charAt(index++);
				// Escapes not listed here, such as a quote or backslash, keep the escaped
				// character itself.
				switch (c) {
				case 'b':
					c = '\b';
					break;
				case 't':
					c = '\t';
					break;
				case 'n':
					c = '\n';
					break;
				case 'f':
					c = '\f';
					break;
				case 'r':
					c = '\r';
					break;
				case 'u':
					try {
						// Four hex digits follow, so 0041 becomes 'A'. Fewer than four left, or
						// non-hex digits, throw and are reported as Illegal escape.
						c = (char) Integer.parseInt(text.substring(index, index + 4), 16);
					} catch (RuntimeException e) {
						throw error("Illegal escape");
					}
					index += 4;
					break;
				}
			}
			sb.append(c);
		}
	}

	public JsonException error(String message) {
		return new JsonException(message + " at character " + index);
	}
}
