package d.a.e.e;

import android.content.Intent;

/**
 * A contract: turns a result code and its data into the result type O.
 */
public abstract class a<I, O> {
    public abstract O a(int resultCode, Intent intent);
}
