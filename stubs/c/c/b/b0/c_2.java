package c.c.b.b0;

/**
 * Stand-in for Firebase Storage: a download to a file.
 */
public class c_2 extends d0<c_2.a_2> {

    /** The file download's progress snapshot. */
    public static class a_2 {
    }
}
