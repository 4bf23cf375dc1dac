/*
 * A dialog that shows a list of ProductSellBean in a ListView through ProductInCartAdapter. The
 * list is given in the three-argument constructor and bound in onCreate, which runs when the
 * dialog is first shown.
 */
package com.lanbevio.yinyu.activity.Sell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.adapter.ProductInCartAdapter;
import com.lanbevio.yinyu.entity.ProductSellBean;

import java.util.List;

public class ProductDialog extends Dialog {
    private Context context;
    private ListView lv;
    private List<ProductSellBean> list;

    private ProductInCartAdapter adapter;

    /**
     * This constructor leaves list null, and onCreate passes that null to ProductInCartAdapter
     * unchanged.
     */
    public ProductDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ProductDialog(Activity context, int themeResId, List<ProductSellBean> list) {
        super(context, themeResId);
        this.context = context;
        this.list = list;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_detail);
        // The adapter is built from whatever list reference the dialog holds at the time onCreate
        // runs.
        adapter = new ProductInCartAdapter(context, list);
        lv = (ListView) findViewById(R.id.lv);
        lv.setAdapter(adapter);
        setCancelable(true);
    }

}
