package d.a.e;

/**
 * A registration handed back by the registry; a() unregisters it.
 */
public abstract class b<I> {
    public abstract void a();
}
