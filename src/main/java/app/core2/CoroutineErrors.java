/*
 * Builds one shared coroutine exception handler in the static initializer. On each failure it logs
 * a fixed module tag and the failing coroutine context to Crashlytics, records the exception, and
 * then throws the same exception again so the failure still propagates.
 */
package app.core2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrors {
    public final static CoroutineExceptionHandler exceptionHandler;


    public final static  CoroutineErrors empty = null;

    static {
        // Reports the failure to Crashlytics, then rethrows it
        final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public CoroutineErrorHandler(CoroutineContext.Key<?> key) {
                super(key);
            }

            @Override
            public void handleException(CoroutineContext context, Throwable exception) {
                FirebaseCrashlytics.getInstance().log("Module: MediaPicker");
                FirebaseCrashlytics.getInstance().log("CoroutineContext: " + context);
                FirebaseCrashlytics.getInstance().recordException(exception);
                // rethrow never returns normally, so the throw here only satisfies the compiler.
                // The exception that actually leaves is the original one, unchanged.
                throw CoroutineErrors.<RuntimeException>rethrow(exception);
            }
        }
        // Registering under CoroutineExceptionHandler.Key lets the coroutine machinery find this
        // element when it looks up the exception handler in a context.
        exceptionHandler = new CoroutineErrorHandler(CoroutineExceptionHandler.Key);
    }

    // Throws any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable exception) throws E {
        // The cast is erased at runtime, so the original Throwable, checked or not, is thrown as
        // is. Inferring E as RuntimeException at the call site spares callers a throws clause.
        throw (E) exception;
    }
}
