/*
 * Receives init's outcome: the reply data as JSON text, or a failure.
 */
package com.ixnofen.sdk.notifier;

public interface JzInitNotifier {
    void onSuccess(String s);

    void onFailed();
}
