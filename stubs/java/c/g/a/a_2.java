// Stand-in for a one-call initialiser that the code names only by its shrunk name (c.g.a.a_2, called from Application.onCreate; the library is not identified).
package c.g.a;

import android.app.Application;

public class a_2 {
    /**
     * Nothing to set up: the library behind this name is unknown, and nothing else in the code
     * depends on what it did.
     */
    public static void a(Application application) {
    }
}
