/*
 * Lists the staff permissions, each pairing a numeric id with a Chinese label; getId returns the
 * id boxed as an Integer.
 */
package com.lanbevio.yinyu.entity;

public enum Authority {
    /**
     * Declaration order does not follow the ids (StorageInventory, id 9, comes before AddCustomer,
     * id 5), so ordinal() cannot stand in for getId() when matching ids.
     */
    AddProductCategory(1, "添加商品分类"),
    EditDeleteProductCategory(2, "编辑删除商品分类"),
    AddProduct(3, "添加商品"),
    EditDeleteProduct(4, "编辑删除商品"),
    StorageInventory(9, "盘点库存"),
    LookProductSecret(10, "查看商品隐私(进价/销售)"),
    AddCustomer(5, "添加客户资料"),
    EditDeleteCustomer(6, "编辑删除客户资料"),
    LookCustomerSecret(11, "查看客户隐私资料"),
    AddSellOrder(7, "添加销售订单"),
    PrintSellOrder(8, "打印销售订单"),
    LookSalesReturns(16, "查看销售退货"),
    AddSalesReturns(17, "添加销售退货"),
    DeleteSalesReturns(18, "删除销售退货"),
    LookPurchaseMaster(12, "查看进货单"),
    AddPurchaseMaster(13, "添加进货单"),
    EditDeletePurchaseMaster(14, "编辑删除进货单"),
    LookSupplierSecret(15, "查看供应商隐私");

    private int id;
    private String name;

    Authority(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
