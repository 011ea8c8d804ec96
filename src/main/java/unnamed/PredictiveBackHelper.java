package unnamed;

import android.os.Build;
import android.view.View;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Registers a back callback for a view with its {@link OnBackInvokedDispatcher}.
 *
 * <p>On API 33 only back invocation is forwarded; on API 34 and above back progress is
 * forwarded as well. Below API 33 nothing is registered.
 */
public final class PredictiveBackHelper {
  public final BackAnimationHandler callback;
  public final View view;
    public final BackImpl backImpl;

  /**
   * Creates a new PredictiveBack helper that uses the view itself as the callback.
   *
   * @param view The view to attach the back callback to; it must implement
   *             {@link BackAnimationHandler}.
   */
  public PredictiveBackHelper(@NonNull View view) {
    // Throws ClassCastException here if the view does not implement BackAnimationHandler.
    this(/* callback= */ (BackAnimationHandler) view, view);
  }

  public PredictiveBackHelper(
      @NonNull BackAnimationHandler callback, @NonNull View view) {
    this.callback = callback;
    this.view = view;
    // Chosen once, from the SDK level. It is null below API 33, and then every method does
    // nothing.
    backImpl = createImpl();
  }

  /**
   * @return true, if an implementation is available on this API level.
   */
  public boolean hasImpl() {
    return backImpl != null;
  }

  /**
   * Registers the back callback with default priority.
   */
  public void cancel() {
    // Register ignores calls while a callback is attached, so this does not replace an existing
    // overlay-priority registration.
    dispatch(false);
  }

  /**
   * Registers the back callback, with overlay priority when {@code complete} is true.
   */
  public final void dispatch(boolean complete) {
    if (backImpl != null) {
      backImpl.register(callback, view, complete);
    }
  }

  @Nullable
  public static BackImpl createImpl() {
    // The 34 check must come first, because a device at 34 also passes the 33 test and would get
    // only Api33Impl.
    if (Build.VERSION.SDK_INT >= 34) {
      return new Api34Impl();
    } else if (Build.VERSION.SDK_INT >= 33) {
      return new Api33Impl();
    }
    return null;
  }

  /**
   * Registers the back callback with overlay priority.
   */
  public void complete() {
    // Has no effect while a callback is already registered, whatever priority was used.
    dispatch(true);
  }

  /**
   * Removes the back callback.
   */
  public void release() {
    if (backImpl != null) {
      backImpl.unregister(view);
    }
  }

  public interface BackImpl {
    void unregister(@NonNull View view);

    void register(@NonNull BackAnimationHandler callback, @NonNull View view, boolean isComplete);
  }

  public static class Api34Impl extends Api33Impl {
    @NonNull
    @Override
    public OnBackInvokedCallback createCallback(@NonNull BackAnimationHandler callback) {
      return new OnBackAnimationCallback() {
        @Override
        public void onBackStarted(@NonNull BackEvent backEvent) {
          // Progress events that arrive after unregister are dropped. onBackInvoked has no such
          // guard and always forwards.
          if (!isRegistered()) {
            return; // Not registered, ignore.
          }
          callback.startBackProgress(new BackEventInfo(backEvent));
        }

        @Override
        public void onBackProgressed(@NonNull BackEvent backEvent) {
          if (!isRegistered()) {
            return; // Not registered, ignore.
          }
          callback.updateBackProgress(new BackEventInfo(backEvent));
        }

        @Override
        public void onBackInvoked() {
          callback.handleBackInvoked();
        }

        @Override
        public void onBackCancelled() {
          if (!isRegistered()) {
            return; // Not registered, ignore.
          }
          callback.cancelBackProgress();
        }
      };
    }
  }

  public static class Api33Impl implements PredictiveBackHelper.BackImpl {
    /**
     * Non-null from a successful register until a successful unregister.
     */
    @Nullable
    private OnBackInvokedCallback onBackInvokedCallback;

        /**
         * Creates the OnBackInvokedCallback.
         *
         * @param callback that is invoked when back is invoked.
         * @return An instance of OnBackInvokedCallback.
         */
        @NonNull
        public OnBackInvokedCallback createCallback(@NonNull BackAnimationHandler callback) {
            // Forwards only back invocation. Back progress is forwarded only by Api34Impl's
            // override.
            return callback::handleBackInvoked;
        }

        /**
         * Attaches a callback to the OnBackInvokedDispatcher, unless one is already attached.
         *
         * @param callback The callback to be invoked for the back gesture.
         * @param view     The view to attach the back callback to.
         * @param isComplete True to register with overlay priority, false for default priority.
         */
        @Override
        public void register(@NonNull BackAnimationHandler callback,
                             @NonNull View view,
                             boolean isComplete) {
            // Only one callback at a time. Later calls are ignored until unregister clears the
            // field, even with a different priority or view.
            if (onBackInvokedCallback == null) {
                OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
                // Without a dispatcher nothing is stored, so a later call can try again.
                if (dispatcher != null) {
                    int priority = isComplete ? OnBackInvokedDispatcher.PRIORITY_OVERLAY
                            : OnBackInvokedDispatcher.PRIORITY_DEFAULT;
                    // Stored before registering, so isRegistered is already true when the
                    // dispatcher delivers the first event.
                    onBackInvokedCallback = createCallback(callback);
                    dispatcher.registerOnBackInvokedCallback(priority, onBackInvokedCallback);
                }
            }
        }

        /**
         * Un-registers the back callback.
         * @param view The view the back callback is attached to.
         */
        @Override
        public void unregister(@NonNull View view) {
            if (onBackInvokedCallback == null) {
                return;
            }
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            // If no dispatcher is found, the field stays set, so the helper still counts as
            // registered and register keeps being skipped.
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
                onBackInvokedCallback = null;
            }
        }

        /**
         * Returns whether the callback is registered.
         * @return true, if registered, otherwise false.
         */
        public boolean isRegistered() {
            return onBackInvokedCallback != null;
        }
    }
}
