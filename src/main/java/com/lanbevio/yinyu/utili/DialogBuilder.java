package com.lanbevio.yinyu.utili;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbevio.yinyu.R;

/**
 * The part the Builders of this package's dialogs share: title, two buttons and the layout
 * dialog_custom. A button hands the dialog to its listener and leaves closing it to the listener.
 */
abstract class DialogBuilder<B extends DialogBuilder<B>> {
    static final int NUMBER = InputType.TYPE_CLASS_NUMBER;
    static final int DECIMAL = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    final Context context;
    private String title;
    private String positiveText, negativeText;
    private DialogInterface.OnClickListener positiveListener, negativeListener;

    DialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public B setTitle(String title) {
        this.title = title;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return (B) this;
    }

    View build(Dialog dialog) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        button(view, R.id.btn_dialog_positive, positiveText, positiveListener, dialog, DialogInterface.BUTTON_POSITIVE);
        button(view, R.id.btn_dialog_negative, negativeText, negativeListener, dialog, DialogInterface.BUTTON_NEGATIVE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return view;
    }

    private static void button(View view, int id, String text, final DialogInterface.OnClickListener listener,
                               final Dialog dialog, final int which) {
        Button button = (Button) view.findViewById(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        });
    }

    static TextView show(View view, int id, String text) {
        TextView textView = (TextView) view.findViewById(id);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        return textView;
    }

    static EditText input(View view, int id, String text, int inputType) {
        EditText editText = (EditText) show(view, id, text);
        editText.setInputType(inputType);
        editText.setSelection(editText.length());
        return editText;
    }
}
