/*
 * Builds a consent dialog with the POLICIES title, a message, two tappable links and agree and
 * decline buttons. The buttons call the listener set afterwards, so it must be set before either
 * button is tapped. Each link starts an ACTION_VIEW intent for its URL from the given activity.
 */
package com.ixnofen.sdk.impl.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the player to agree to the privacy policy and the user agreement; each link opens its URL.
 */
public class SimpleAgreementDialog extends SimpleDialog {

    public interface OnSimpleAgreementDialogListener {
        void onClickAgree();

        void onClickNotAgree();
    }

    private OnSimpleAgreementDialogListener listener;

    public SimpleAgreementDialog(Activity activity, int type, String privacyUrl, String agreementUserUrl) {
        // type goes to SimpleDialog, which titles the dialog only for POLICIES.
        super(activity, type);
        setMessage("请阅读并同意《隐私政策》和《用户协议》后进入游戏。");
        // A LinearLayout is horizontal by default, so the two links sit side by side.
        LinearLayout links = new LinearLayout(activity);
        links.addView(link(activity, "《隐私政策》", privacyUrl));
        links.addView(link(activity, "《用户协议》", agreementUserUrl));
        setView(links);
        // AlertDialog dismisses itself after either button, so the listener only decides what
        // happens next. A listener still unset throws NullPointerException on the tap.
        setButton(BUTTON_POSITIVE, "同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClickAgree();
            }
        });
        setButton(BUTTON_NEGATIVE, "不同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClickNotAgree();
            }
        });
    }

    /**
     * The URL is captured when the link is built and opened only when tapped; if no app can handle
     * it, startActivity throws ActivityNotFoundException.
     */
    private TextView link(final Activity activity, String text, final String url) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.BLUE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        return view;
    }

    public void setOnSimpleAgreementDialogListener(OnSimpleAgreementDialogListener listener) {
        this.listener = listener;
    }
}
