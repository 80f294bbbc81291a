/*
 * Receives the agreement request's outcome from IxnoFenGameImp on the main thread.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.bean.AgreementBean;

public interface AgreementNotifier {
    void onSuccess(AgreementBean bean);

    void onFailed(String resultCode, String resultMessage);
}
