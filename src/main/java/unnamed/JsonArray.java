/*
 * Parses a bracketed list of values from a JsonReader into a Vector, keeping their order, and
 * writes them back as comma-separated text in brackets.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray {

	// data members

	private Vector items;

	// constructors

	public JsonArray() {
		items = new Vector();
	}

	public JsonArray(JsonReader x) throws JsonException {
		this();

		// the opening '[' is read but not checked
		x.nextClean();
		if (x.nextClean() == ']') {
			return;
		}

		x.back();
		for (;;) {
			// A separator where a value should be marks an empty slot, which is stored as null.
			if (x.nextClean() == ',') {
				x.back();
				items.addElement(null);
			} else {
				x.back();
				items.addElement(x.nextValue());
			}
			switch (x.nextClean()) {
			case ',':
			// Semicolons count as commas, and a separator followed by ']' ends the list, so a
			// trailing separator is accepted.
			case ';':
				if (x.nextClean() == ']') {
					return;
				}
				x.back();
				break;
			case ']':
				return;

			default:
				throw x.error("Expected a ',' or ']'");
			}
		}
	}

	private String join(String separator) throws JsonException {
		int len = items.size();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < len; i += 1) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(JsonValues.valueToString(items.elementAt(i)));
		}
		return sb.toString();
	}

	public String toString() {
		try {
			return '[' + join(",") + ']';
		} catch (Exception e) {
			return null;
		}
	}

}
