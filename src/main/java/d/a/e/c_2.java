package d.a.e;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * b and c map request code to key and key to code, and are kept in step. h holds raw results that
 * arrived with no callback, and g holds already-parsed ones.
 */
public abstract class c_2 {
  public Random a_4 = new Random();
  public final Map<Integer, String> b = new HashMap<>();
  public final Map<String, Integer> c = new HashMap<>();
  public final Map<String, c_3> d = new HashMap<>();
  public ArrayList<String> e_3 = new ArrayList<>();
  public final transient Map<String, b<?>> f = new HashMap<>();
  public final Map<String, Object> g = new HashMap<>();
  public final Bundle h = new Bundle();

  /**
   * Returns false for an unknown code. Otherwise the result goes through the registered contract
   * to its callback, or is kept raw in h until a callback registers under that key.
   */
  public final boolean a(int requestCode, int resultCode, Intent data) {
    String key = b.get(requestCode);
    if (key == null) {
      return false;
    }
    e_3.remove(key);
    b registered = f.get(key);
    if (registered != null) {
      a callback = registered.a;
      if (callback != null) {
        callback.a(registered.b.a(resultCode, data));
        return true;
      }
    }
    // No live callback: keep the raw result until one registers
    g.remove(key);
    h.putParcelable(key, new ActivityResult(resultCode, data));
    return true;
  }

  public final <I, O> d.a.e.b<I> b(final String key,
                                   d.a.e.e.a<I, O> contract, a<O> callback) {
    Integer existing = c.get(key);
    int requestCode;
    if (existing == null) {
      // Pick an unused request code of at least 0x10000
      int random = a_4.nextInt(2147418112);
      while (true) {
        requestCode = random + 65536;
        if (!b.containsKey(requestCode)) {
          break;
        }
        random = a_4.nextInt(2147418112);
      }
      b.put(requestCode, key);
      c.put(key, requestCode);
    } else {
      requestCode = existing;
    }

    // Re-registering a key replaces its callback but keeps its request code.
    f.put(key, new b<>(callback, contract));

    // Results pending for this key go to the new callback at once. Parsed ones come from g; raw
    // ones from h are parsed through the new contract.
    if (g.containsKey(key)) {
      @SuppressWarnings("unchecked") final O parsedPendingResult = (O) g.get(key);
      g.remove(key);
      callback.a(parsedPendingResult);
    }

    final ActivityResult pendingResult = (ActivityResult) h.getParcelable(key);
    if (pendingResult != null) {
      h.remove(key);
      callback.a(contract.a(pendingResult.getResultCode(), pendingResult.getData()));
    }

    return new d.a.e.b<I>() {
      @Override
      public void a() {
        c_2.this.c(key);
      }
    };
  }

  public final void c(String key) {
    // The code stays mapped while the key is in e_3, so a result that arrives later can still be
    // matched. Pending results for the key are dropped with a warning.
    if (!e_3.contains(key)) {
      Integer code = c.remove(key);
      if (code != null) {
        b.remove(code);
      }
    }
    f.remove(key);

    if (g.containsKey(key)) {
      Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": "
          + g.get(key));
      g.remove(key);
    }
    if (h.containsKey(key)) {
      Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": "
          + h.getParcelable(key));
      h.remove(key);
    }
    if ((c_3) d.get(key) != null) {
      throw null;
    }
  }

  public static class c_3 {}

  public static class b<O> {
    public final a<O> a;
    public final d.a.e.e.a<?, O> b;

    public b(a<O> callback, d.a.e.e.a<?, O> contract) {
      a = callback;
      b = contract;
    }
  }
}
