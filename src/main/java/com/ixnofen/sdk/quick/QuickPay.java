/*
 * Forwards each payment to QuickSDK with the JZSDK context, reports every method as supported and
 * supplies no order extension.
 */
package com.ixnofen.sdk.quick;

import android.app.Activity;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;

public class QuickPay implements IPay {
	public QuickPay(Activity activity) {
	}
	@Override
	public void pay(PayParams payParams) {
		QuickSDK.getInstance().pay(JZSDK.getInstance().getContext(), payParams);
	}
	@Override
	public String getOrderExtension() {
		return null;
	}
	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}
}
