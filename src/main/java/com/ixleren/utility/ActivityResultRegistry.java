package com.ixleren.utility;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * requestCodeToKey and keyToRequestCode map request code to key and key to code, and are kept in
 * step. pendingResults holds raw results that arrived with no callback, and parsedPendingResults
 * holds already-parsed ones.
 */
public abstract class ActivityResultRegistry {
  public Random randomGenerator = new Random();
  public final Map<Integer, String> requestCodeToKey = new HashMap<>();
  public final Map<String, Integer> keyToRequestCode = new HashMap<>();
  public final Map<String, LifecycleContainer> keyToLifecycleContainers = new HashMap<>();
  public ArrayList<String> launchedKeys = new ArrayList<>();
  public final transient Map<String, CallbackAndContract<?>> keyToCallback = new HashMap<>();
  public final Map<String, Object> parsedPendingResults = new HashMap<>();
  public final Bundle pendingResults = new Bundle();

  /**
   * Returns false for an unknown code. Otherwise the result goes through the registered contract
   * to its callback, or is kept raw in pendingResults until a callback registers under that key.
   */
  public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
    String key = requestCodeToKey.get(requestCode);
    if (key == null) {
      return false;
    }
    launchedKeys.remove(key);
    CallbackAndContract registered = keyToCallback.get(key);
    if (registered != null) {
      ActivityResultCallback callback = registered.callback;
      if (callback != null) {
        callback.onActivityResult(registered.contract.parseResult(resultCode, data));
        return true;
      }
    }
    // No live callback: keep the raw result until one registers
    parsedPendingResults.remove(key);
    pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
    return true;
  }

  public final <I, O> ActivityResultLauncher<I> register(final String key,
      final ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
    Integer existing = keyToRequestCode.get(key);
    int requestCode;
    if (existing == null) {
      // Pick an unused request code of at least 0x10000
      int random = randomGenerator.nextInt(2147418112);
      while (true) {
        requestCode = random + 65536;
        if (!requestCodeToKey.containsKey(requestCode)) {
          break;
        }
        random = randomGenerator.nextInt(2147418112);
      }
      requestCodeToKey.put(requestCode, key);
      keyToRequestCode.put(key, requestCode);
    } else {
      requestCode = existing;
    }

    // Re-registering a key replaces its callback but keeps its request code.
    keyToCallback.put(key, new CallbackAndContract<>(callback, contract));

    // Results pending for this key go to the new callback at once. Parsed ones come from
    // parsedPendingResults; raw ones from pendingResults are parsed through the new contract.
    if (parsedPendingResults.containsKey(key)) {
      @SuppressWarnings("unchecked")
      final O parsedPendingResult = (O) parsedPendingResults.get(key);
      parsedPendingResults.remove(key);
      callback.onActivityResult(parsedPendingResult);
    }

    final ActivityResult pendingResult = pendingResults.getParcelable(key);
    if (pendingResult != null) {
      pendingResults.remove(key);
      callback.onActivityResult(
          contract.parseResult(pendingResult.getResultCode(), pendingResult.getData()));
    }

    return new ActivityResultLauncher<I>() {
      @Override
      public void launch(I input, ActivityOptionsCompat options) {
        // This registry only routes results back; it starts no activity.
        throw new UnsupportedOperationException();
      }

      @Override
      public void unregister() {
        ActivityResultRegistry.this.unregister(key);
      }

      @Override
      public ActivityResultContract<I, ?> getContract() {
        return contract;
      }
    };
  }

  public final void unregister(String key) {
    // The code stays mapped while the key is in launchedKeys, so a later result can still be
    // matched. Pending results for the key are dropped with a warning.
    if (!launchedKeys.contains(key)) {
      Integer code = keyToRequestCode.remove(key);
      if (code != null) {
        requestCodeToKey.remove(code);
      }
    }
    keyToCallback.remove(key);

    if (parsedPendingResults.containsKey(key)) {
      Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": "
          + parsedPendingResults.get(key));
      parsedPendingResults.remove(key);
    }
    if (pendingResults.containsKey(key)) {
      Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": "
          + pendingResults.getParcelable(key));
      pendingResults.remove(key);
    }
    if (keyToLifecycleContainers.get(key) != null) {
      throw new NullPointerException();
    }
  }

  public static class LifecycleContainer {}

  public static class CallbackAndContract<O> {
    public final ActivityResultCallback<O> callback;
    public final ActivityResultContract<?, O> contract;

    public CallbackAndContract(ActivityResultCallback<O> callback,
        ActivityResultContract<?, O> contract) {
      this.callback = callback;
      this.contract = contract;
    }
  }
}
