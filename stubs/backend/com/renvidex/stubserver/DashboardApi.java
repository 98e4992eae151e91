/*
 * Builds the organiser dashboard replies from the shared Store's orders, events, coupons and
 * bank_accounts table. transaction() turns one confirmed order into a row by recomputing its
 * gross, coupon discount and fees. For example, paid 1000 gives pg 20.00, platform 30.00, tax 9.00
 * on their 50 and payable 941.00. transactions() filters those rows, and they feed the paged list,
 * both spreadsheet reports and the per-event totals in managedEvents. updateEventStatus writes the
 * event's status field, which status() and EventsApi's booking checks read. saveBank keeps one
 * bank row per user by removing the old row before adding the new one.
 */
package com.renvidex.stubserver;

import com.renvidex.stubserver.StubServer.Reply;
import com.renvidex.stubserver.StubServer.Req;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Organiser dashboard: transactions (of the organiser's confirmed orders) with their fees, the
 * spreadsheet exports, managed events and their status, and payout bank details. Fees: payment
 * gateway 2%, platform 3%, tax 18% of both; the rest is payable to the organiser.
 */
final class DashboardApi {

    static final double PG_RATE = 0.02;
    static final double PLATFORM_RATE = 0.03;
    static final double TAX_RATE = 0.18;

    private final Store store;

    DashboardApi(Store store) {
        this.store = store;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** One confirmed order as a transaction row with its amounts (all in the event's currency). */
    private Map<String, Object> transaction(Map<String, Object> o) {
        Map<String, Object> e = store.eventById(Json.str(o, "event_id"));
        double gross = 0;
        int qty = 0;
        for (Map<String, Object> line : Json.list(o, "tickets")) {
            Map<String, Object> t = store.ticketOf(e, Json.str(line, "ticket_id"));
            if (t == null) continue;
            gross += line.containsKey("amount") ? Json.num(line, "amount") : Json.num(t, "price") * Json.num(line, "quantity");
            qty += (int) Json.num(line, "quantity");
        }
        double discount = 0;
        for (Map<String, Object> c : store.coupons) {
            if (!Json.str(c, "code").equalsIgnoreCase(Json.str(o, "coupon_code")) || !Json.str(c, "event_id").equals(Json.str(e, "id"))) continue;
            for (Map<String, Object> line : Json.list(o, "tickets")) {
                Map<String, Object> t = store.ticketOf(e, Json.str(line, "ticket_id"));
                if (t == null || line.containsKey("amount")) continue;
                double price = Json.num(t, "price");
                double q = Json.num(line, "quantity");
                discount += Json.str(c, "mode").equals("1") ? Math.min(price, Json.num(c, "amount")) * q : price * q * Json.num(c, "amount") / 100.0;
            }
        }
        double paid = gross - discount;
        double pg = Math.round(paid * PG_RATE * 100) / 100.0;
        double platform = Math.round(paid * PLATFORM_RATE * 100) / 100.0;
        double tax = Math.round((pg + platform) * TAX_RATE * 100) / 100.0;
        double payable = paid - pg - platform - tax;
        String status = Json.str(o, "txn_status").isEmpty() ? "completed" : Json.str(o, "txn_status");
        Map<String, Object> city = store.cityByName(Json.str(e, "city"));
        return Json.obj(
                "orderid", Json.str(o, "id"),
                "event_id", (long) Json.num(e, "id"),
                "title", Json.str(e, "name"),
                "date", Json.str(o, "created"),
                "name", Json.str(o, "buyer_name"),
                "email", Json.str(o, "buyer_email"),
                "user_email", Json.str(o, "buyer_email"),
                "mobile", Json.str(o, "buyer_mobile"),
                "total_quantity", qty,
                "currencyname", Json.str(e, "currency"),
                "total_amount", money(paid),
                "in_base_currency", money(paid),
                "grossrevenue", money(gross),
                "discount_show", money(discount),
                "coupon_code", Json.str(o, "coupon_code"),
                "pg_fees", money(pg),
                "real_pg_fess", money(pg),
                "renvidex_fees", money(platform),
                "shared_promotion_fees", "0.00",
                "taxshow", money(tax),
                "payble_to_sellar", money(payable),
                "netrevenue_show", money(payable),
                "realnet_revenu", money(paid - pg - platform),
                "realnet_revenu_after_tax", money(payable),
                "order_status", status,
                "paymentgetway", Json.str(o, "payment_mode"),
                "transaction_id", Json.str(o, "payment_id").isEmpty() ? "TXN" + Json.str(o, "id") : Json.str(o, "payment_id"),
                "track_source", "app",
                "track_source_medium", "android",
                "city", city == null ? Json.str(e, "city") : Json.str(city, "name"),
                "booking_from", "2");
    }

    /**
     * Confirmed orders of the organiser (user id) or of one event, filtered by order_status,
     * dateselect ("yyyy-MM-dd" or "from,to"), search (buyer, e-mail, event, order id) and currencyid.
     */
    private List<Map<String, Object>> transactions(String organiserUserId, String eventId, Req req, boolean filtered) {
        Map<String, Object> org = store.organiserOfUser(organiserUserId == null ? "" : organiserUserId);
        String status = filtered ? req.param("order_status").trim().toLowerCase(Locale.ROOT) : "";
        String[] range = !filtered || req.param("dateselect").trim().isEmpty() ? null : req.param("dateselect").trim().split(",");
        LocalDate from = null;
        LocalDate to = null;
        if (range != null) {
            try {
                from = LocalDate.parse(range[0].trim());
                to = range.length > 1 ? LocalDate.parse(range[1].trim()) : from;
            } catch (RuntimeException e) {
                throw new Req.BadRequest("dateselect must be yyyy-MM-dd or yyyy-MM-dd,yyyy-MM-dd");
            }
        }
        String search = filtered ? Store.norm(req.param("search")) : "";
        String currencyId = filtered ? req.param("currencyid").trim() : "";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : store.orders) {
            if (!OrdersApi.confirmed(o)) continue;
            Map<String, Object> e = store.eventById(Json.str(o, "event_id"));
            if (e == null) continue;
            if (eventId != null ? !Json.str(e, "id").equals(eventId) : org == null || !Json.str(e, "organiser_id").equals(Json.str(org, "id"))) continue;
            Map<String, Object> row = transaction(o);
            if (!status.isEmpty() && !status.equals(Json.str(row, "order_status"))) continue;
            if (from != null) {
                LocalDate d = LocalDate.parse(Json.str(o, "created").substring(0, 10));
                if (d.isBefore(from) || d.isAfter(to)) continue;
            }
            if (!search.isEmpty() && !(Store.norm(Json.str(row, "name")).contains(search) || Store.norm(Json.str(row, "email")).contains(search)
                    || Store.norm(Json.str(row, "title")).contains(search) || Json.str(row, "orderid").contains(search))) continue;
            if (!currencyId.isEmpty() && !String.valueOf(EventsApi.currencyId(Json.str(e, "currency"))).equals(currencyId)) continue;
            out.add(row);
        }
        return out;
    }

    /**
     * POST JSON /api/event/useralleventstrx {id (organiser user id) | event_id, orderby asc|desc,
     * column 0..5, start, length, order_status, dateselect, search, currencyid}:
     * {draw, recordsTotal, recordsFiltered, data:[...]} (DataTables style).
     */
    Reply transactionList(Req req) {
        String eventId = req.param("event_id").trim().isEmpty() ? null : req.param("event_id").trim();
        String userId = req.param("id").trim();
        if (eventId == null && store.userById(userId) == null) return Reply.json(Json.obj("draw", 1, "recordsTotal", 0, "recordsFiltered", 0, "data", new ArrayList<>()));
        List<Map<String, Object>> all = transactions(userId, eventId, req, false);
        List<Map<String, Object>> rows = transactions(userId, eventId, req, true);
        String[] keys = {"date", "orderid", "title", "total_quantity", "currencyname", "total_amount"};
        int column = req.intParam("column", 0);
        if (column < 0 || column >= keys.length) throw new Req.BadRequest("column must be 0..5");
        String key = keys[column];
        Comparator<Map<String, Object>> cmp = column == 3 || column == 5 || column == 1
                ? Comparator.comparingDouble(r -> Json.num(r, key)) : Comparator.comparing(r -> Json.str(r, key));
        if (!req.param("orderby").trim().equalsIgnoreCase("asc")) cmp = cmp.reversed();
        rows.sort(cmp);
        int start = req.intParam("start", 0);
        int length = req.intParam("length", 20);
        List<Object> page = new ArrayList<>(rows.subList(Math.min(rows.size(), Math.max(0, start)), Math.min(rows.size(), Math.max(0, start) + Math.max(0, length))));
        return Reply.json(Json.obj("draw", req.intParam("draw", 1), "recordsTotal", all.size(), "recordsFiltered", rows.size(), "data", page));
    }

    /**
     * POST JSON /api/report/dashboardexcelapi {user_id, order_status, dateselect}:
     * {"finalArrary":{n:{"Date Time", order_id, event_id, total_quantity, Currency, Amt, ...}}}.
     */
    Reply excelReport(Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        int n = 0;
        for (Map<String, Object> r : transactions(req.param("user_id").trim(), null, req, true)) {
            out.put(String.valueOf(n++), Json.obj(
                    "Date Time", Json.str(r, "date"), "order_id", Json.str(r, "orderid"), "event_id", r.get("event_id"),
                    "total_quantity", r.get("total_quantity"), "Currency", Json.str(r, "currencyname"), "Amt", Json.str(r, "total_amount"),
                    "In Base Currency", Json.str(r, "in_base_currency"), "Payment Gateway Fee", Json.str(r, "pg_fees"),
                    "Renvidex Fee", Json.str(r, "renvidex_fees"), "Shared Promotion Fee", Json.str(r, "shared_promotion_fees"),
                    "Taxes", Json.str(r, "taxshow"), "Discount", Json.str(r, "discount_show"),
                    "Fee", money(Json.num(r, "pg_fees") + Json.num(r, "renvidex_fees")), "Payble Amount", Json.str(r, "payble_to_sellar"),
                    "Event Name", Json.str(r, "title"), "Discount Code", Json.str(r, "coupon_code"), "Source", Json.str(r, "track_source"),
                    "Medium", Json.str(r, "track_source_medium"), "Account manager", "", "Transaction Status", Json.str(r, "order_status"),
                    "City", Json.str(r, "city")));
        }
        return Reply.json(Json.obj("finalArrary", out));
    }

    /** /api/event/getalltxnevent?id=<event id>&order_status=..&dateselect=..: {"reportData":{n:{...}}}. */
    Reply eventReport(Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        int n = 0;
        for (Map<String, Object> r : transactions(null, req.param("id").trim(), req, true)) {
            out.put(String.valueOf(n++), Json.obj(
                    "date", Json.str(r, "date"), "orderid", Long.parseLong(Json.str(r, "orderid")), "event_id", r.get("event_id"),
                    "total_quantity", r.get("total_quantity"), "currencyname", Json.str(r, "currencyname"), "total_amount", Json.str(r, "total_amount"),
                    "in_base_currency", Json.str(r, "in_base_currency"), "pg_fees", Json.str(r, "pg_fees"), "pg_charge", money(PG_RATE * 100),
                    "renvidex_fees", Json.str(r, "renvidex_fees"), "renvidex_charges", money(PLATFORM_RATE * 100),
                    "shared_promotion_fees", "0.00", "shared_promotion_rate", "0", "taxshow", Json.str(r, "taxshow"),
                    "discount_show", Json.str(r, "discount_show"), "grossrevenue", Json.str(r, "grossrevenue"),
                    "payble_to_sellar", (long) Math.floor(Json.num(r, "payble_to_sellar")), "coupon_code", Json.str(r, "coupon_code"),
                    "track_source", Json.str(r, "track_source"), "track_source_medium", Json.str(r, "track_source_medium"),
                    "order_status", Json.str(r, "order_status"), "refund_amount", 0, "refund_time", "", "settlement_time", "",
                    "name", Json.str(r, "name"), "email", Json.str(r, "email"), "mobile", Json.str(r, "mobile")));
        }
        return Reply.json(Json.obj("reportData", out));
    }

    /** The event's dashboard status: 1 live, 2 pause, 3 sold out, 4 ended. */
    private int status(Map<String, Object> e) {
        if (store.isOver(e)) return 4;
        switch (Json.str(e, "status")) {
            case "pause": return 2;
            case "sold_out": return 3;
            default: return 1;
        }
    }

    private static final String[] STATUS_NAMES = {"Under Review", "Live", "Pause", "Sold Out", "Ended"};
    private static final String[] STATUS_KEYS = {"underreview", "live", "pause", "soldout", "ended"};

    /**
     * /api/user/userallevents?user_id=..&page=..&eventstatus=all|live|pause|soldout|ended|..&
     * createddate=&startdatetime=("MMM dd, yyyy - MMM dd, yyyy")&commonfeild=<search>&paginate=20:
     * {"status":"success","eventlist":{id:{...sales totals...}}}.
     */
    Reply managedEvents(Req req) {
        Map<String, Object> org = store.organiserOfUser(req.param("user_id").trim());
        if (org == null) return Reply.json(Json.obj("status", "error", "message", "Not an organiser"));
        String wanted = req.param("eventstatus").trim().toLowerCase(Locale.ROOT);
        LocalDate[] created = range(req.param("createddate"));
        LocalDate[] starts = range(req.param("startdatetime"));
        String search = Store.norm(req.param("commonfeild"));
        int page = Math.max(1, req.intParam("page", 1));
        int perPage = req.intParam("paginate", 20);
        if (perPage < 1) throw new Req.BadRequest("paginate must be at least 1");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : store.events) {
            if (!Json.str(e, "organiser_id").equals(Json.str(org, "id"))) continue;
            int st = status(e);
            if (!wanted.isEmpty() && !wanted.equals("all") && !STATUS_KEYS[st].equals(wanted)) continue;
            if (created != null && outside(LocalDate.parse(Json.str(e, "created")), created)) continue;
            if (starts != null && outside(Store.start(e).toLocalDate(), starts)) continue;
            if (!search.isEmpty() && !Store.norm(Json.str(e, "name")).contains(search) && !Json.str(e, "id").contains(search)) continue;
            found.add(e);
        }
        found.sort(Comparator.comparing(x -> Json.str(x, "created"), Comparator.reverseOrder()));
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            Map<String, Object> e = found.get(i);
            double amount = 0, payable = 0, pg = 0, fee = 0, tax = 0, discount = 0;
            int qty = 0, count = 0;
            for (Map<String, Object> o : store.orders) {
                if (!OrdersApi.confirmed(o) || !Json.str(o, "event_id").equals(Json.str(e, "id"))) continue;
                Map<String, Object> r = transaction(o);
                count++;
                qty += (int) Json.num(r, "total_quantity");
                amount += Json.num(r, "total_amount");
                payable += Json.num(r, "payble_to_sellar");
                pg += Json.num(r, "pg_fees");
                fee += Json.num(r, "renvidex_fees");
                tax += Json.num(r, "taxshow");
                discount += Json.num(r, "discount_show");
            }
            int st = status(e);
            out.put(Json.str(e, "id"), Json.obj("eventname", Json.str(e, "name"), "createddate", Json.str(e, "created"),
                    "eventstartdate", Json.str(e, "start"), "eventenddate", Json.str(e, "end"), "eventurl", Json.str(e, "url"),
                    "eventstatus", st, "displaystatus", STATUS_NAMES[st], "recurring_type", Json.str(e, "recurring_type"),
                    "totalview", Json.str(e, "views"), "totalamount", money(amount), "paybalamount", money(payable),
                    "totalquantity", String.valueOf(qty), "totaltransaction", String.valueOf(count), "holdtransaction", "0",
                    "refundtransaction", "0", "pgfee", money(pg), "goevent_fee", money(fee), "service_tax", money(tax),
                    "marketing_charges", "0.00", "totalrefund", "0.00", "totalholdamount", "0.00", "sharedtxn", "0", "diytxn", String.valueOf(count),
                    "selfdiscount", money(discount), "goeventzdiscount", "0.00", "amountpaid", "0.00", "pendingamount", money(payable)));
        }
        return Reply.json(Json.obj("status", "success", "eventlist", out, "total", found.size()));
    }

    private static LocalDate[] range(String text) {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty() || t.equalsIgnoreCase("Select Date")) return null;
        String[] parts = t.split(" - ");
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH);
        try {
            return new LocalDate[]{LocalDate.parse(parts[0].trim(), f), LocalDate.parse(parts[parts.length - 1].trim(), f)};
        } catch (RuntimeException e) {
            throw new Req.BadRequest("Dates must be like Dec 01, 2026 - Dec 31, 2026");
        }
    }

    private static boolean outside(LocalDate d, LocalDate[] r) {
        return d.isBefore(r[0]) || d.isAfter(r[1]);
    }

    /**
     * POST JSON /event/settings/updatecustformandroid {updatefor:"eventstatus", updatevalue:
     * live|pause|sold_out, event_ID, userid}: only the event's organiser may → {"status":"success"}.
     */
    Reply updateEventStatus(Req req) {
        Map<String, Object> e = store.eventById(req.param("event_ID"));
        Map<String, Object> org = e == null ? null : store.organiserById(Json.str(e, "organiser_id"));
        if (e == null) return Reply.json(Json.obj("status", "error", "message", "No event " + req.param("event_ID")));
        if (org == null || !Json.str(org, "user_id").equals(req.param("userid").trim())) return Reply.json(Json.obj("status", "notallowed"));
        String value = req.param("updatevalue").trim().toLowerCase(Locale.ROOT);
        if (!req.param("updatefor").trim().equals("eventstatus") || !(value.equals("live") || value.equals("pause") || value.equals("sold_out"))) {
            return Reply.json(Json.obj("status", "error", "message", "updatefor must be eventstatus and updatevalue live, pause or sold_out"));
        }
        if (store.isOver(e)) return Reply.json(Json.obj("status", "error", "message", "The event is over"));
        e.put("status", value);
        return Reply.json(Json.obj("status", "success"));
    }

    /** POST /api/bank/banklist (user_id): {"status":"success","data":[{account_name,...,type}]} or status "error". */
    Reply bankList(Req req) {
        for (Map<String, Object> b : store.table("bank_accounts")) {
            if (Json.str(b, "user_id").equals(req.param("user_id").trim())) return Reply.json(Json.obj("status", "success", "data", List.of(b)));
        }
        return Reply.json(Json.obj("status", "error", "message", "No Data Found"));
    }

    /** POST /api/bank/adddetails (account_name, bank_name, account_number, user_id, ifsc, type, branch_address[, gst_number]). */
    Reply saveBank(Req req) {
        String userId = req.param("user_id").trim();
        if (store.userById(userId) == null) return Reply.json(Json.obj("status", "error", "message", "User not found"));
        for (String f : new String[]{"account_name", "bank_name", "account_number", "ifsc", "branch_address"}) {
            if (req.param(f).trim().isEmpty()) return Reply.json(Json.obj("status", "error", "message", "The " + f.replace('_', ' ') + " field is required."));
        }
        if (!req.param("ifsc").trim().toUpperCase(Locale.ROOT).matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return Reply.json(Json.obj("status", "error", "message", "The IFSC code is not valid."));
        }
        store.table("bank_accounts").removeIf(b -> Json.str(b, "user_id").equals(userId));
        store.table("bank_accounts").add(Json.obj("user_id", userId, "account_name", req.param("account_name").trim(), "bank_name", req.param("bank_name").trim(),
                "account_number", req.param("account_number").trim(), "ifsc", req.param("ifsc").trim().toUpperCase(Locale.ROOT),
                "branch_address", req.param("branch_address").trim(), "type", req.param("type").trim(), "gst_number", req.param("gst_number").trim()));
        return Reply.json(Json.obj("status", "success", "message", "Bank details saved successfully"));
    }
}
