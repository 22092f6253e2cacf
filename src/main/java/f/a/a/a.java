package f.a.a;

/**
 * Speech evaluation settings: a is the evaluation mode (1: results are read from "details", else from "words").
 */
public class a {
    public static int a;
}
