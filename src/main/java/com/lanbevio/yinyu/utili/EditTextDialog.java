package com.lanbevio.yinyu.utili;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.lanbevio.yinyu.R;

// 输入一个整数
public class EditTextDialog extends Dialog {
    EditTextDialog(Context context) {
        super(context, R.style.ThemeDialog);
    }

    public static class Builder extends DialogBuilder<Builder> {
        public EditText et1;
        private String quantity;

        public Builder(Context context) {
            super(context);
        }

        public Builder setQuantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        public EditTextDialog create() {
            EditTextDialog dialog = new EditTextDialog(context);
            et1 = input(build(dialog), R.id.et_dialog_input, quantity, NUMBER);
            return dialog;
        }
    }
}
