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
		x.peek();
		if (x.peek() == ']') {
			return;
		}

		x.next();
		for (;;) {
			if (x.peek() == ',') {
				x.next();
				items.addElement(null);
			} else {
				x.next();
				items.addElement(x.nextValue());
			}
			switch (x.peek()) {
			case ',':
			case ';':
				if (x.peek() == ']') {
					return;
				}
				x.next();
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
