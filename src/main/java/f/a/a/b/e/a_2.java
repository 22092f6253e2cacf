package f.a.a.b.e;

/**
 * Posted on the event bus by the API layer when the server answers a result code that ends the session.
 */
public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
