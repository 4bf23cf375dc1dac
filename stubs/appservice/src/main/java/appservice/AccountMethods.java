// Stand-in for the remote AppService (not the real server): the methods of the account pages, feedback, help and the operation log.
package appservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanbevio.yinyu.entity.Company;
import com.lanbevio.yinyu.entity.HeadImage;
import com.lanbevio.yinyu.entity.Help;
import com.lanbevio.yinyu.entity.HelpBean;
import com.lanbevio.yinyu.entity.LogBean;
import com.lanbevio.yinyu.entity.Logs;
import com.lanbevio.yinyu.entity.SuggestionBean;
import com.lanbevio.yinyu.entity.SuggestionList;
import com.lanbevio.yinyu.entity.ValidCode;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static appservice.Store.code;
import static java.nio.charset.StandardCharsets.UTF_8;

/** Stand-in AppService: the account pages of the More tab, help, and the operation log of every write method. */
public class AccountMethods {
    /** The SMS the stand-in would send, by mobile number (it has no SMS gateway). */
    public static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Pattern WRITE = Pattern.compile("(Add|Update|Edit|Solve|Set|Save|Upload|Delete|Relieve)(.+)");
    private static final Map<String, String> NOUNS = new HashMap<>();

    static {
        for (String s : ("Customer 客户,Expense 费用支出,ExpenseCategory 支出类别,Printer 打印机设置,Product 商品,ProductClass 商品分类,"
                + "PurchaseInfo 进货,PurchaseMaster 进货单,PurchaseReturns 进货退货,Receivables 收款,SalesReturns 销售退货,Salesman 员工,"
                + "SellOrder 销售单,SellOrderPrice 销售单实收金额,Shop 店铺,StorageInventory 库存盘点,Suggestion 意见反馈,Supplier 供应商,"
                + "Password 密码,MemberAuthority 员工权限,WarningStorage 库存预警,ComPany 公司信息,Member 个人信息,Phone 手机号,HeadImg 头像").split(","))
            NOUNS.put(s.split(" ")[0], s.split(" ")[1]);
    }

    /** A log row that also keeps who acted (not sent). */
    static class LogRow extends LogBean {
        transient int actor;
    }

    public static void register(AppService app) throws Exception {
        Store store = app.store;
        logWrites(app);
        for (Store.Owner o : store.settings.Owners) {
            Company c = new Company();
            c.CompanyName = o.CompanyName;
            c.Phone = o.Phone;
            c.Address = "";
            store.companies.putIfAbsent(store.member(o.Phone).Id, c);
        }
        JsonArray pages;
        try (Reader r = new InputStreamReader(AccountMethods.class.getResourceAsStream("/appservice-help.json"), UTF_8)) {
            pages = JsonParser.parseReader(r).getAsJsonArray();
        }
        List<HelpBean> help = List.of(new Gson().fromJson(pages, HelpBean[].class));
        // Each help page at the path of its Url: its title and its Text
        app.pages("/help/", path -> {
            for (JsonElement e : pages) {
                JsonObject p = e.getAsJsonObject();
                String title = p.get("Title").getAsString();
                if (URI.create(p.get("Url").getAsString()).getPath().equals(path))
                    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                            + title + "</h3><p>" + p.get("Text").getAsString() + "</p></body></html>";
            }
            return null;
        });
        app.on("UpdateMember", form -> {
            Store.Member m = store.members.get(Store.num(form.get("id")));
            if (m == null)
                return code(1);
            m.UserName = form.get("username");
            m.Gender = Store.num(form.get("gender"));
            return code(0);
        });
        app.on("UploadHeadImg", form -> {
            HeadImage h = new HeadImage();
            Store.Member m = store.members.get(Store.num(form.get("memberId")));
            h.Code = m == null ? 1 : 0;
            if (m != null)
                h.HeadImage = m.HeadImage = store.savePicture(form.get("headImage"));
            return h;
        });
        app.on("GetCompanyByMemberId", form -> {
            Company c = store.companies.get(store.ownerOf(Store.num(form.get("memberId"))));
            return c == null ? new Company() : c;
        });
        app.on("SolveComPany", form -> {
            int owner = store.ownerOf(Store.num(form.get("memberId")));
            if (owner == 0)
                return code(1);
            Company c = new Company();
            c.CompanyName = form.get("companyName");
            c.Phone = form.get("phone");
            c.Address = form.get("address");
            store.companies.put(owner, c);
            return c;
        });
        app.on("EditPassword", form -> {
            Store.Member m = store.members.get(Store.num(form.get("memberId")));
            if (m == null || !m.Password.equals(form.get("oldPwd")))
                return code(1);
            m.Password = form.get("newPwd");
            return code(0);
        });
        app.on("GetValidCode", form -> {
            String sms = "【" + form.get("name") + "】您的验证码是" + form.get("validCode");
            SMS.put(form.get("mobile"), sms);
            System.out.println("SMS to " + form.get("mobile") + ": " + sms);
            ValidCode v = new ValidCode();
            v.Mobile = form.get("mobile");
            return v;
        });
        app.on("UpdatePhone", form -> {
            synchronized (store) {
                Store.Member m = store.members.get(Store.num(form.get("memberId"))), other = store.member(form.get("phone"));
                if (m == null || other != null && other != m)
                    return code(m == null ? 1 : 3);
                m.Phone = form.get("phone");
                return code(0);
            }
        });
        app.on("FindPassWordByPhone", form -> {
            Store.Member m = store.member(form.get("phone"));
            if (m == null)
                return code(24);
            m.Password = form.get("password");
            return code(0);
        });
        app.on("AddSuggestion", form -> {
            SuggestionBean s = new SuggestionBean();
            s.Id = store.nextId("suggestion");
            s.MemberId = Store.num(form.get("memberId"));
            s.Content = form.get("content");
            s.AddTime = Store.now();
            synchronized (store) {
                store.suggestions.add(0, s);
            }
            return code(0);
        });
        app.on("GetSuggestionList", form -> {
            SuggestionList l = new SuggestionList();
            l.List = new ArrayList<>();
            synchronized (store) {
                for (SuggestionBean s : store.suggestions)
                    if (s.MemberId == Store.num(form.get("memberId")))
                        l.List.add(s);
            }
            return l;
        });
        app.on("GetYinYuLogListByMemberId", form -> {
            int member = Store.num(form.get("memberId"));
            boolean owner = store.ownerOf(member) == member;
            String type = form.getOrDefault("type", ""), start = form.getOrDefault("start", ""), end = form.getOrDefault("end", "");
            List<LogBean> all = new ArrayList<>();
            synchronized (store) {
                for (LogBean l : store.logs) {
                    String day = l.AddTime.substring(0, 10);
                    if ((owner ? l.MemberId == member : l instanceof LogRow && ((LogRow) l).actor == member) && (type.isEmpty() || l.Type.equals(type))
                            && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0))
                        all.add(l);
                }
            }
            int page = Store.num(form.get("pageIndex"));
            Logs r = new Logs();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        app.on("ClearLog", form -> {
            int owner = store.ownerOf(Store.num(form.get("memberId")));
            synchronized (store) {
                store.logs.removeIf(l -> l.MemberId == owner);
            }
            return code(0);
        });
        app.on("GetHelpList", form -> {
            int page = Store.num(form.get("pageIndex"));
            Help h = new Help();
            h.List = new ArrayList<>(Store.page(help, page));
            h.IsMore = Store.isMore(help, page);
            return h;
        });
    }


    /** Every write method (Add.., Update.., Delete.. and the like, of any *Methods class) logs its company's row when it succeeds. */
    private static void logWrites(AppService app) {
        app.listeners.add((method, form, reply) -> {
            Matcher w = WRITE.matcher(method);
            if (w.matches())
                log(app.store, w, form, reply);
        });
    }

    private static void log(Store store, Matcher w, Map<String, String> form, Object reply) throws ReflectiveOperationException {
        Field code = null;
        for (Field f : reply.getClass().getFields())
            if (f.getName().equals("Code"))
                code = f;
        String who = form.get("memberId") != null ? form.get("memberId") : w.group(2).equals("Member") ? form.get("id") : null;
        Store.Member m = store.members.get(Store.num(who));
        if (m == null || code != null && code.getInt(reply) != 0)
            return;
        LogRow l = new LogRow();
        l.Id = store.nextId("log");
        l.actor = m.Id;
        l.MemberId = store.ownerOf(m.Id);
        l.UserName = m.UserName;
        l.AddTime = Store.now();
        l.Type = w.group(1).matches("Delete|Relieve") ? "删除" : w.group(1).equals("Add") ? "添加" : "修改";
        l.Content = l.Type + NOUNS.getOrDefault(w.group(2), w.group(2));
        for (Map.Entry<String, String> e : form.entrySet())
            if (e.getKey().toLowerCase().endsWith("name") && !e.getValue().isEmpty()) {
                l.Content += "：" + e.getValue();
                break;
            }
        synchronized (store) {
            store.logs.add(0, l);
        }
    }
}
