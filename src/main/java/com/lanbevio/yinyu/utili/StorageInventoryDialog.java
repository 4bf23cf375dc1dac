/*
 * Builds a dialog for a stock count's actual quantity and remark: the Builder holds the preset
 * texts, and create() makes the dialog, takes its view from build and binds both inputs into
 * public fields.
 */
package com.lanbevio.yinyu.utili;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.lanbevio.yinyu.R;

// 盘点：实际数量和备注
public class StorageInventoryDialog extends Dialog {
    StorageInventoryDialog(Context context) {
        super(context, R.style.ThemeDialog);
    }

    public static class Builder extends DialogBuilder<Builder> {
        /**
         * Both stay null until create() runs, and each create() replaces them with the inputs of
         * the new dialog.
         */
        public EditText quantity, remark;
        private String quantityText, remarkText;

        public Builder(Context context) {
            super(context);
        }

        public Builder setQuantity(String quantity) {
            quantityText = quantity;
            return this;
        }

        public Builder setRemark(String remark) {
            remarkText = remark;
            return this;
        }

        /**
         * The preset texts are read only here, so calling setQuantity or setRemark after create()
         * does not reach the dialog already made.
         */
        public StorageInventoryDialog create() {
            StorageInventoryDialog dialog = new StorageInventoryDialog(context);
            View view = build(dialog);
            quantity = input(view, R.id.et_dialog_input, quantityText, NUMBER);
            remark = input(view, R.id.et_dialog_remark, remarkText, InputType.TYPE_CLASS_TEXT);
            return dialog;
        }
    }
}
