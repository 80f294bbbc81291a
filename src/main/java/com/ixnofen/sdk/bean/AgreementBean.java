/*
 * Immutable values built by IxnoFenGameImp from the agreement reply. Missing keys arrive as the
 * defaults of optString and optInt rather than as errors.
 */
package com.ixnofen.sdk.bean;

/**
 * The service's privacy settings: privacyStatus 0 shows no dialog, 1 shows it.
 */
public class AgreementBean {
    private final String resultCode;
    private final int privacyStatus;
    private final String privacyUrl;
    private final String agreementUserUrl;

    public AgreementBean(String resultCode, int privacyStatus, String privacyUrl, String agreementUserUrl) {
        this.resultCode = resultCode;
        this.privacyStatus = privacyStatus;
        this.privacyUrl = privacyUrl;
        this.agreementUserUrl = agreementUserUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getAgreementUserUrl() {
        return agreementUserUrl;
    }
}
