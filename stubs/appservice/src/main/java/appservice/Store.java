package appservice;

import com.lanbevio.yinyu.entity.PriceTableBean;

import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in AppService: its data in memory, seeded from the operator's settings (appservice.json). */
public class Store {
    public final Settings settings;
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();

    Store(Settings settings) {
        this.settings = settings;
    }

    /** The next id (1, 2, ...) of the given kind. */
    public synchronized int nextId(String kind) {
        return ids.merge(kind, 1, Integer::sum);
    }

    /** Keeps a Base64 picture and returns the path it is served at, "" for none. */
    public synchronized String savePicture(String base64) {
        if (base64 == null || base64.isEmpty())
            return "";
        String path = "/upload/" + nextId("upload") + ".png";
        pictures.put(path, Base64.getMimeDecoder().decode(base64));
        return path;
    }

    public synchronized byte[] picture(String path) {
        return pictures.get(path);
    }

    /** What an operator sets up; keys are the app's field names. */
    public static class Settings {
        public List<Owner> Owners;
        public List<PriceTableBean> PriceTable;
        public String Quotation;
    }

    public static class Owner {
        public String Phone, Password, UserName, CompanyName, ExpireDate;
        public int VipStatus;
    }
}
