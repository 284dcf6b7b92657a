/*
 * Pins StringUtils results to fixed inputs: scaleInt(5, 3, 2, 1) gives 8, lengthPlus(null, 1)
 * gives 5, and appendTwo leaves "abc" in the given builder as well as returning it.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void rulesTheCommentsState() {
        assertEquals(8, StringUtils.scaleInt(5, 3, 2, 1));
        assertEquals(5, StringUtils.lengthPlus(null, 1));
        StringBuilder builder = new StringBuilder("a");
        assertEquals("abc", StringUtils.appendTwo(builder, "b", "c"));
        assertEquals("abc", builder.toString());
    }
}
