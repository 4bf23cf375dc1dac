package com.lanbevio.yinyu.utili;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lanbevio.yinyu.R;

// 输入数量或价格（可带小数）
public class InputQuantityDialog extends Dialog {
    InputQuantityDialog(Context context) {
        super(context, R.style.ThemeDialog);
    }

    public static class Builder extends DialogBuilder<Builder> {
        public EditText et1;
        private String name, quantity;

        public Builder(Context context) {
            super(context);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setQuantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        public InputQuantityDialog create() {
            InputQuantityDialog dialog = new InputQuantityDialog(context);
            View view = build(dialog);
            show(view, R.id.tv_dialog_name, name);
            et1 = input(view, R.id.et_dialog_input, quantity, DECIMAL);
            return dialog;
        }
    }
}
