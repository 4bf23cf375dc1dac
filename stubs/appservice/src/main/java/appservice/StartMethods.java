// Stand-in for the remote AppService (not the real server): the methods of login, the home tab and the Sell tab.
package appservice;

import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.AuthorityCategoryBean;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.Login;
import com.lanbevio.yinyu.entity.MemberInfo;
import com.lanbevio.yinyu.entity.Quotations;
import com.lanbevio.yinyu.entity.SellOrder;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.ShopBean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in AppService: methods of the start, the home tab and the Sell tab. */
public class StartMethods {
    public static void register(AppService app) {
        Store store = app.store;
        app.on("Login", form -> {
            Store.Member m = store.member(form.get("phone"));
            if (m == null || !m.Password.equals(form.get("password"))) {
                Code c = new Code();
                c.Code = 1;
                c.Message = "手机号或密码错误";
                return c;
            }
            Login l = new Login();
            l.Id = m.Id;
            l.ParentId = m.ParentId;
            l.Phone = m.Phone;
            l.UserName = m.UserName;
            l.Status = m.Status;
            l.AddTime = m.AddTime;
            return l;
        });
        app.on("GetMemberById", form -> {
            MemberInfo i = new MemberInfo();
            Store.Member m = store.members.get(Store.num(form.get("id")));
            if (m == null) {
                i.Code = 1;
                return i;
            }
            Store.Member owner = store.members.get(store.ownerOf(m.Id));
            ShopBean shop = store.shop(m.ShopId);
            i.Id = m.Id;
            i.ParentId = m.ParentId;
            i.IsManager = m.ParentId == 0 ? 1 : 0;
            i.Status = m.Status;
            i.Gender = m.Gender;
            i.ShopId = m.ShopId;
            i.ShopName = shop == null ? "" : shop.ShopName;
            i.HeadImage = m.HeadImage;
            i.UserName = m.UserName;
            i.Phone = m.Phone;
            i.AddTime = m.AddTime;
            i.VipStatus = owner.VipStatus;
            i.ExpireDate = owner.ExpireDate;
            i.AuthorityCategory = new ArrayList<>();
            for (Authority a : Authority.values())
                if (m.AuthorityIds.contains(a.getId())) {
                    AuthorityCategoryBean b = new AuthorityCategoryBean();
                    b.MemberId = m.Id;
                    b.AuthorityCategoryId = a.getId();
                    b.MemberCategoryName = a.getName();
                    b.UserName = m.UserName;
                    i.AuthorityCategory.add(b);
                }
            return i;
        });
        app.on("GetQuotations", form -> {
            Quotations q = new Quotations();
            q.Content = store.settings.Quotation;
            return q;
        });
        app.on("GetSellOrderByMemberId", form -> {
            List<SellOrderBean> all = store.findSellOrders(form);
            int page = Store.num(form.get("pageIndex"));
            SellOrder o = new SellOrder();
            o.List = new ArrayList<>();
            synchronized (store) {
                for (SellOrderBean b : Store.page(all, page))
                    o.List.add(SellMethods.named(store, b));
            }
            o.IsMore = Store.isMore(all, page);
            return o;
        });
    }
}
