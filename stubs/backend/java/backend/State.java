// Stand-in for the app's backend server: its in-memory state (merchants and their data), seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in knows. Seed times are given as hours before the server starts and turned
 * into epoch milliseconds on load. Lock the instance (synchronized (state)) when changing it from a
 * test; the server does the same for every request.
 */
public final class State {
    public static final long HOUR = 3600_000L;

    public Config config = new Config();
    public List<Merchant> merchants = new ArrayList<>();

    /** Sign-in codes by full phone number (country code and number); not seeded. */
    public final transient Map<String, Code> codes = new HashMap<>();
    public transient long nextCardId = 1;
    public transient int seq = 1;
    final transient SecureRandom random = new SecureRandom();

    public static class Config {
        public String latestVersion = "";
        public String lowestVersion = "";
        /** Absolute, or relative to the server's own address. */
        public String apkUrl = "";
        public String publishableKey = "";
        public double cardBindCost;
        public List<Method> paymentMethods = new ArrayList<>();
        public Check checkAccount = new Check();
        public Bank bankAccount = new Bank();
    }

    public static class Method {
        public String name = "";
        public int value;
    }

    public static class Check {
        public String phone = "", attentionTo = "", poBox = "", mailAddr = "", payOrder = "";
    }

    public static class Bank {
        public String bankName = "", branchName = "", accountNo = "", ibanNo = "", swiftCode = "", company = "";
    }

    public static class Merchant {
        public long mid;
        /** Country code and number, e.g. "971501000001". */
        public String phone = "";
        public String token = "";
        /** EMerchantStatus value. */
        public int status;
        public String name = "", contactPhone = "", email = "", description = "", location = "";
        public Addr addr = new Addr();
        public double lat, lng;
        public List<String> pictures = new ArrayList<>();
        public List<Hours> hours = new ArrayList<>();
        public String taxnum = "", tradeLicense = "", currency = "AED", timeZone = "Asia/Dubai", region = "AE";
        public String typeOne = "", typeTwo = "", offerNotes = "";
        public int countryCode = 971, price, merchantFlag, orgType, financeType;
        public float rates;
        public double balance;
        public boolean isGroup;
        /** The group's mid for a group's store; 0 otherwise. */
        public long groupId;
        public String pin;
        /** EMerchantReviewStatus of the pending update (3: none). */
        public int profileReviewStatus = 3;
        /** The last applyUpdateMerchant request, waiting for review; null when none. */
        public transient ApplyUpdateMerchantRequest pendingUpdate;
        /** Null when the merchant has not applied to be a partner. */
        public Application application;
        public boolean cardBindStatus;
        /** EmerchantChargeMethod the merchant chose at sign-up (card, or check when skipped). */
        public int chargeMethod;
        public long created;
        public List<Card> cards = new ArrayList<>();
        public List<Bill> bills = new ArrayList<>();
        public List<Charge> charges = new ArrayList<>();
        public List<Trading> tradings = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public List<Msg> messages = new ArrayList<>();
        public List<Views> pageViews = new ArrayList<>();

        public Card card(long id) {
            for (Card c : cards) if (c.id == id) return c;
            return null;
        }

        public Bill bill(String id) {
            for (Bill b : bills) if (b.id.equals(id)) return b;
            return null;
        }

        public Coupon coupon(String id) {
            for (Coupon c : coupons) if (c.id.equals(id)) return c;
            return null;
        }

        public String address() {
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{addr.building, addr.street, addr.area, addr.city}) {
                if (part != null && !part.isEmpty()) sb.append(sb.length() > 0 ? ", " : "").append(part);
            }
            return sb.toString();
        }

        public int visits() {
            int n = 0;
            for (Views v : pageViews) n += v.count;
            return n;
        }
    }

    public static class Addr {
        public String country = "United Arab Emirates", city = "", area = "", street = "", building = "", floor = "", apartment = "";
    }

    public static class Hours {
        /** "Sun".."Sat". */
        public String day = "";
        /** "HH:mm-HH:mm" ranges. */
        public List<String> hours = new ArrayList<>();
    }

    public static class Application {
        public String restaurantName = "", contactName = "", phone = "", email = "", bdid = "", referenceId = "";
        /** EPartnerApplyStatus: 1 not approved, 2 approved. */
        public int status = 1;
    }

    public static class Card {
        public long id;
        public String num = "", brand = "", brandCode = "";
        public boolean primary;
        public double hoursAgo;
        public long created;
    }

    public static class Bill {
        public String id = "";
        public double amount;
        public double hoursAgo;
        /** Days from the server's start to the due day. */
        public int dueInDays;
        /** EMerchantBillStatus. */
        public int status;
        /** EmerchantChargeMethod chosen for it. */
        public int payMethod;
        public String remark = "";
        public long invoiced, deadline;
    }

    public static class Charge {
        public String id = "", billId = "";
        public double amount;
        public double hoursAgo;
        public long time;
        /** EChargeStatus, EChargeType, EmerchantChargeMethod. */
        public int status, type, method;
        public long cardId;
        public String cardNum = "", cardBrand = "";
    }

    public static class Trading {
        public String id = "", couponId = "", checkId = "";
        public long userId;
        public double hoursAgo;
        public long time;
        /** Seed only: this entry stands for `repeat` records, each `everyHours` older than the last. */
        public int repeat = 1;
        public double everyHours;
    }

    public static class Coupon {
        public String id = "";
        /** ECouponType, EOfferType. */
        public int type, offerType;
        public String title = "", description = "", avatar = "", availableTime = "", specialNotes = "", disableReason = "";
        public double price, cost;
        public int discount, savePrice, points, yearLimit, expireInDays;
        public boolean enabled = true;
    }

    public static class Msg {
        public String id = "";
        /** EMerchantMessageType. */
        public int type;
        public String text = "";
        public double hoursAgo;
        public long time;
        public boolean read;
    }

    public static class Views {
        public double hoursAgo;
        public long time;
        public int count;
    }

    public static class Code {
        public String code;
        public int sends, failures;
    }

    /** Loads the seed: system property backend.seed, else stubs/backend/seed.json, else /seed.json on the class path. */
    public static State load() {
        File file = new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        try (InputStream in = file.exists() ? new FileInputStream(file) : State.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed not found: " + file.getAbsolutePath());
            State state = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
            state.init(System.currentTimeMillis());
            return state;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void init(long now) {
        for (Merchant m : merchants) {
            if (m.created == 0) m.created = now;
            if (m.pin == null) m.pin = newPin(null);
            for (Card c : m.cards) {
                c.created = now - (long) (c.hoursAgo * HOUR);
                nextCardId = Math.max(nextCardId, c.id + 1);
            }
            for (Bill b : m.bills) {
                b.invoiced = now - (long) (b.hoursAgo * HOUR);
                b.deadline = now + b.dueInDays * 24 * HOUR;
            }
            for (Charge c : m.charges) c.time = now - (long) (c.hoursAgo * HOUR);
            for (Msg g : m.messages) g.time = now - (long) (g.hoursAgo * HOUR);
            for (Views v : m.pageViews) v.time = now - (long) (v.hoursAgo * HOUR);
            List<Trading> all = new ArrayList<>();
            for (Trading t : m.tradings) {
                for (int i = 0; i < t.repeat; i++) {
                    Trading r = new Trading();
                    r.id = t.repeat > 1 ? t.id + "-" + (i + 1) : t.id;
                    r.couponId = t.couponId;
                    r.checkId = "CHK-" + r.id;
                    r.userId = t.userId + i;
                    r.hoursAgo = t.hoursAgo + i * t.everyHours;
                    r.time = now - (long) (r.hoursAgo * HOUR);
                    all.add(r);
                }
            }
            m.tradings = all;
        }
    }

    public synchronized Merchant merchant(long mid) {
        for (Merchant m : merchants) if (m.mid == mid) return m;
        return null;
    }

    /** Takes the full number ("971501000001") or the 9-digit national one ("501000001"). */
    public synchronized Merchant byPhone(String phone) {
        for (Merchant m : merchants) {
            if (m.phone.equals(phone) || m.phone.equals(m.countryCode + phone)) return m;
        }
        return null;
    }

    public synchronized Merchant byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Merchant m : merchants) if (token.equals(m.token)) return m;
        return null;
    }

    /** The stores of a group (not the group itself). */
    public synchronized List<Merchant> members(long groupMid) {
        List<Merchant> list = new ArrayList<>();
        for (Merchant m : merchants) if (m.groupId == groupMid && m.mid != groupMid) list.add(m);
        return list;
    }

    /** A new merchant for a phone seen the first time: INACTIVE, not applied, with a fresh token. */
    public synchronized Merchant newMerchant(String phone, int countryCode) {
        Merchant m = new Merchant();
        for (Merchant o : merchants) m.mid = Math.max(m.mid, o.mid + 1);
        m.phone = phone;
        m.countryCode = countryCode;
        m.token = newToken();
        m.created = System.currentTimeMillis();
        m.pin = newPin(null);
        merchants.add(m);
        return m;
    }

    /** Adds a message to a merchant, sent now. */
    public synchronized Msg addMessage(long mid, String text) {
        Merchant m = merchant(mid);
        Msg g = new Msg();
        do {
            g.id = "MSG-" + mid + "-" + (seq++);
        } while (m.messages.stream().anyMatch(o -> o.id.equals(g.id)));
        g.text = text;
        g.time = System.currentTimeMillis();
        m.messages.add(g);
        return g;
    }

    String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }

    /** A random 4-digit PIN other than `old`. */
    String newPin(String old) {
        String pin;
        do {
            pin = String.format("%04d", random.nextInt(10000));
        } while (pin.equals(old));
        return pin;
    }
}
