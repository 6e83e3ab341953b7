/*
 * Round-trips a JSON array holding escapes, numbers, literals and nested arrays through JsonArray,
 * and checks that each malformed text throws JsonException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonArrayTest {

	@Test
	public void readsAnArrayAndWritesItBack() throws JsonException {
		String text = " [ \"a\\\"b\\\\c\\nd\\u0041\", 12 , -3.5, null, true, false, [\"x\", []] ] ";
		assertEquals("[\"a\\\"b\\\\c\\ndA\",12,-3.5,null,true,false,[\"x\",[]]]",
				new JsonArray(new JsonReader(text)).toString());
	}

	@Test
	public void badTextThrows() {
		// In order: a missing comma, a missing close bracket, an unterminated string and an
		// unknown bareword.
		String[] bad = {"[1 2]", "[1", "[\"a]", "[1,nul]"};
		for (int i = 0; i < bad.length; i++) {
			try {
				new JsonArray(new JsonReader(bad[i]));
				fail(bad[i]);
			} catch (JsonException e) {
				// expected
			}
		}
	}
}
