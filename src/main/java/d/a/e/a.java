package d.a.e;

/**
 * Receives a parsed activity result.
 */
public interface a<O> {
    void a(O result);
}
