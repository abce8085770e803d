/*
 * Static wrappers over the platform BiometricPrompt API, so a prompt can be built and run through
 * plain method calls. A prompt is made by createBuilder, configured with setTitle, setSubtitle and
 * setNegativeButton, and finished with build. authenticate or authenticateWithCrypto then shows
 * it. With only these setters available, the platform's build needs both a title and a negative
 * button.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public abstract class BiometricPromptHelper {

    /**
     * The CryptoObject variant ties a successful authentication to that crypto object, which the
     * callback gets back in its result.
     */
    public static void authenticateWithCrypto(BiometricPrompt prompt, BiometricPrompt.CryptoObject crypto, CancellationSignal cancel,
                                              Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        prompt.authenticate(crypto, cancel, executor, callback);
    }

    public static void authenticate(BiometricPrompt prompt, CancellationSignal cancel,
                               Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        prompt.authenticate(cancel, executor, callback);
    }

    public static BiometricPrompt build(BiometricPrompt.Builder builder) {
        return builder.build();
    }

    public static BiometricPrompt.Builder createBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    public static void setNegativeButton(BiometricPrompt.Builder builder, CharSequence text, Executor executor,
                                         DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, executor, listener);
    }

    public static void setSubtitle(BiometricPrompt.Builder builder, CharSequence subtitle) {
        builder.setSubtitle(subtitle);
    }

    public static void setTitle(BiometricPrompt.Builder builder, CharSequence text) {
        builder.setTitle(text);
    }

}
