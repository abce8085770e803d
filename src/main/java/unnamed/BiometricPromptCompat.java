package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricPromptCompat {

    /**
     * Sets a bit field that indicates which types of authentication the prompt allows.
     *
     * @see android.hardware.biometrics.BiometricPrompt.Builder#setAllowedAuthenticators
     */
    public static void setAllowedAuthenticators(
            BiometricPrompt.Builder builder, int allowedAuthenticators) {

        // This builder method exists only from Android API level 30, so callers must check the SDK
        // version first.
        builder.setAllowedAuthenticators(allowedAuthenticators);
    }

}
