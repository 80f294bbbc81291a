/*
 * Posts an empty JSON body to the agreement path through JZGameManager. It turns the answer into
 * an AgreementBean, or into a failure for the notifier; both arrive on the main thread.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.app.Activity;

import com.ixnofen.sdk.bean.AgreementBean;
import com.ixnofen.sdk.notifier.AgreementNotifier;
import com.ixnofen.sdk.plugin.JZGameManager;

import org.json.JSONObject;

/**
 * The agreement screen's calls to the ixnofen service.
 */
public class IxnoFenGameImp {
    private static final IxnoFenGameImp instance = new IxnoFenGameImp();

    public static IxnoFenGameImp getInstance() {
        return instance;
    }

    /**
     * Asks the service for the privacy settings; the notifier hears them on the main thread.
     */
    public void InitAgreement(Activity activity, final AgreementNotifier notifier) {
        JZGameManager.getInstance().request("agreement", new JSONObject(), new JZGameManager.Answer() {
            @Override
            public void onSuccess(JSONObject data) {
                // The opt getters give defaults for missing keys instead of throwing, so a partial
                // reply still reaches onSuccess.
                notifier.onSuccess(new AgreementBean(data.optString("resultCode"), data.optInt("privacyStatus"),
                        data.optString("privacyUrl"), data.optString("agreementUserUrl")));
            }

            @Override
            public void onFailed(int code, Throwable e) {
                // The numeric code becomes text, for example "-1" when no reply was parsed; the
                // message may be null.
                notifier.onFailed(String.valueOf(code), e.getMessage());
            }
        });
    }
}
