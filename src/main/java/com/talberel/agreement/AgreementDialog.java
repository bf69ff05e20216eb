/*
 * Presents a non-cancelable consent dialog whose body text carries links that open the license or
 * privacy page in AgreementActivity, using URLs from AgreementConfig. onCreateDialog builds and
 * stores the window. onCreateView then inflates the layout, restores the mode from the arguments
 * and wires the text and buttons, and onStart sizes the window. Mode 1 links only the license; any
 * other mode links both documents. Agreeing reports true at once; rejecting hides the window and
 * shows a second confirm dialog whose two buttons dismiss this fragment and report true or false.
 */
package com.talberel.agreement;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talberel.uicommonlib.base.BaseDialogFragment;
import com.mm.android.commonlib.widget.DialogHelper;
import com.talberel.messagecomponent.ScreenUtil;

@SuppressLint("ValidFragment")
public class AgreementDialog extends BaseDialogFragment {
    /**
     * Null after system recreation; every call site checks it before use.
     */
    private AgreementCallback callback;
    private TextView titleText;
    private TextView contentText;
    private TextView rejectButton;
    private TextView agreeButton;
    /**
     * Set in onCreateDialog; onStart and the reject handler use it, so both depend on
     * onCreateDialog having run.
     */
    private Dialog dialog;
    /**
     * Localized document names, filled in setupContent and reused as page titles by every link,
     * including those in the reject message.
     */
    private String licenseTitle;
    private String privacyTitle;
    /**
     * 1 selects the license-only text; any other value selects license plus privacy.
     */
    private int mode;

    /** For the system, which recreates a shown dialog; the mode comes back from the arguments, the callback does not. */
    public AgreementDialog() {
    }

    /**
     * Sets the field at once and also the arguments, from which onCreateView overwrites the field
     * on every creation.
     */
    public AgreementDialog(AgreementCallback callback,int mode) {
        this.callback = callback;
        this.mode = mode;
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        setArguments(arguments);
    }

    /**
     * Formats the localized template with the document names, then marks the first occurrence of
     * each name with a ClickableSpan. Example: if the formatted text were "Read X and Y" with X as
     * the license name, licenseStart is 5 and the span covers 5 to 5 + X.length(). Each name must
     * occur in the formatted text for the offsets to be valid.
     */
    private void setupContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        licenseTitle = getContext().getResources().getString(R.string.software_license_agreement);
        privacyTitle = getContext().getResources().getString(R.string.privacy_policy);

        if (mode == 1) {
            String licenseAgreement = getContext().getResources().getString(R.string.software_license_agreement);
            String content = String.format(getContext().getResources().getString(R.string.agreement_content_two), licenseAgreement);
            int licenseStart = content.indexOf(licenseAgreement);
            // This holds a length, not an end index, so the span end is licenseStart + licenseEnd.
            int licenseEnd = licenseAgreement.length();
            builder.append(content);

            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AgreementActivity.start(getContext(), AgreementConfig.getInstance().licenseUrl, licenseTitle);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Links drop the underline and take colour C9_1.
                    ds.setUnderlineText(false);
                    ds.setColor(getContext().getResources().getColor(R.color.C9_1));
                }
            }, licenseStart, licenseStart + licenseEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleText.setText(getContext().getResources().getString(R.string.software_license_agreement));

        } else {
            String licenseAgreement = getContext().getResources().getString(R.string.software_license_agreement);
            String PrivacyPolicy = getContext().getResources().getString(R.string.privacy_policy);
            String content = String.format(getContext().getResources().getString(R.string.agreement_content_one), licenseAgreement, PrivacyPolicy);

            // The privacy span is found the same way as the license span, by the first occurrence
            // of its name in the formatted text.
            int privacyStart = content.indexOf(PrivacyPolicy);
            int privacyEnd = PrivacyPolicy.length();
            int licenseStart = content.indexOf(licenseAgreement);
            int licenseEnd = licenseAgreement.length();

            builder.append(content);

            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AgreementActivity.start(getContext(), AgreementConfig.getInstance().licenseUrl, licenseTitle);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getContext().getResources().getColor(R.color.C9_1));
                }
            }, licenseStart, licenseStart + licenseEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AgreementActivity.start(getContext(), AgreementConfig.getInstance().privacyUrl, privacyTitle);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getContext().getResources().getColor(R.color.C9_1));
                }
            }, privacyStart, privacyStart + privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(getContext().getResources().getString(R.string.software_license_agreement_and_privacy_agreement));
        }
        // LinkMovementMethod makes the ClickableSpans react to taps, and the transparent highlight
        // hides the tap background.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        contentText.setText(builder);
    }

    /**
     * Wires the reject and agree buttons and blocks keys. It calls getDialog(), which is already
     * set because onCreateView runs after onCreateDialog.
     */
    private void setupButtons() {
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String message = getString(R.string.agreement_reject_message_exit);
                // The exit message is searched for the two literal phrases. The span lengths 6 and
                // 4 used below are their character counts, so the message resource must contain
                // both phrases.
                int licenseIndex = message.indexOf("软件许可协议");
                int privacyIndex = message.indexOf("隐私政策");
                builder.append(message);

                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        AgreementActivity.start(getContext(), AgreementConfig.getInstance().licenseUrl, licenseTitle);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(getContext().getResources().getColor(R.color.C9_1));
                    }
                }, licenseIndex, licenseIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        AgreementActivity.start(getContext(), AgreementConfig.getInstance().privacyUrl, privacyTitle);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(getContext().getResources().getColor(R.color.C9_1));
                    }
                }, privacyIndex, privacyIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // hide() keeps the fragment and its window alive, so the confirm dialog's buttons
                // can still dismiss it afterwards.
                dialog.hide();

                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_privacy_again_layout, null, false);
                TextView tv = (TextView) view.findViewById(R.id.tx_content);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
                tv.setText(builder);
                // Title and message are empty, and the linked text is supplied through
                // setView(view) below. The first listener reports true and the second reports
                // false, each after dismissing this fragment.
                DialogHelper.buildConfirmDialog(getContext(), ""
                        , "", "同意", "使用基础服务",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Here dialog is the confirm dialog's parameter, shadowing the
                                // field, and dismiss() is this fragment's, closing the hidden
                                // consent dialog.
                                dismiss();
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }
                        }).setView(view).setCancelable(false).show();
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree reports true before dismissing, whereas the confirm path dismisses first.
                if (callback != null) {
                    callback.onResult(true);
                }

                dismiss();
            }
        });


        // consume every key so the dialog cannot be closed with the back key
        getDialog().setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Cancelling is locked here and again in onViewCreated, where touch-outside is locked as
        // well.
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL); //设置对话框位置
        dialogWindow.getAttributes().windowAnimations = R.style.dialog_anim_translate;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhagreement_dialog, null, false);
        // Relies on the arguments set by the two-argument constructor, which the fragment keeps
        // across recreation.
        mode = getArguments().getInt("mode");

        titleText = (TextView) view.findViewById(R.id.tv_agreement_title);
        contentText = (TextView) view.findViewById(R.id.tv_agreement_content);
        rejectButton = (TextView) view.findViewById(R.id.tv_agreement_reject);
        agreeButton = (TextView)view.findViewById(R.id.tv_agreement_agree);

        // setupContent must run first, because it fills licenseTitle and privacyTitle for the
        // reject-message links.
        setupContent();
        setupButtons();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参值

        // Width is four fifths of the screen width, with the multiplication done first: 1080 gives
        // 864 and 1079 gives 863. The height follows the content.
        lp.width = ScreenUtil.getScreenWidth() * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }
}
