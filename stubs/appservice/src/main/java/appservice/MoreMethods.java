// Stand-in for the remote AppService (not the real server): the price table method.
package appservice;

import com.lanbevio.yinyu.entity.PriceTable;

/** Stand-in AppService: methods of the start and the More tab. */
public class MoreMethods {
    public static void register(AppService app) {
        Store store = app.store;
        app.on("GetPriceTable", form -> {
            PriceTable t = new PriceTable();
            t.List = store.settings.PriceTable;
            return t;
        });
    }
}
