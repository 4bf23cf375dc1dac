package com.lanbevio.yinyu.utili;

import android.app.Dialog;
import android.content.Context;

import com.lanbevio.yinyu.R;

// 提示框：标题、内容、确定/取消
public class CustomDialog extends Dialog {
    CustomDialog(Context context) {
        super(context, R.style.ThemeDialog);
    }

    public static class Builder extends DialogBuilder<Builder> {
        private String message;

        public Builder(Context context) {
            super(context);
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            show(build(dialog), R.id.tv_dialog_message, message);
            return dialog;
        }
    }
}
