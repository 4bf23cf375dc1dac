package com.lanbevio.yinyu.utili;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.lanbevio.yinyu.R;

// 修改实收价格（可带小数）
public class ChangeRealPriceDialog extends Dialog {
    ChangeRealPriceDialog(Context context) {
        super(context, R.style.ThemeDialog);
    }

    public static class Builder extends DialogBuilder<Builder> {
        public EditText price;
        private String priceText;

        public Builder(Context context) {
            super(context);
        }

        public Builder setPrice(String price) {
            priceText = price;
            return this;
        }

        public ChangeRealPriceDialog create() {
            ChangeRealPriceDialog dialog = new ChangeRealPriceDialog(context);
            price = input(build(dialog), R.id.et_dialog_input, priceText, DECIMAL);
            return dialog;
        }
    }
}
