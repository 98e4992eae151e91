package com.renvidex.stubserver;

import com.renvidex.stubserver.StubServer.Reply;
import com.renvidex.stubserver.StubServer.Req;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Bookings: my tickets, one order, check-in report and check-in; tour bookings. */
final class OrdersApi {

    private final Store store;

    OrdersApi(Store store) {
        this.store = store;
    }

    /**
     * /api/order/myticketsapi?user_id=..: {"myticktes":{"live":[..],"past":[..]}} — the user's
     * event orders, "past" once the event is over; newest order first.
     */
    Reply myTickets(Req req) {
        String userId = req.param("user_id").trim();
        if (store.userById(userId) == null) return Reply.json(401, Json.obj("error", "Unauthenticated."));
        List<Object> live = new ArrayList<>();
        List<Object> past = new ArrayList<>();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : store.orders) if (Json.str(o, "user_id").equals(userId) && confirmed(o)) mine.add(o);
        mine.sort((a, b) -> Json.str(b, "created").compareTo(Json.str(a, "created")));
        for (Map<String, Object> o : mine) {
            Map<String, Object> e = store.eventById(Json.str(o, "event_id"));
            if (e == null) continue;
            Map<String, Object> city = store.cityByName(Json.str(e, "city"));
            Map<String, Object> row = Json.obj(
                    "title", Json.str(e, "name"),
                    "venue_name", Json.str(e, "venue"),
                    "city", Json.str(e, "city"),
                    "state", city == null ? "" : Json.str(city, "state"),
                    "country", Json.str(e, "country"),
                    "email", Json.str(o, "buyer_email"),
                    "order_id", Json.str(o, "id"),
                    "order_number", Json.str(o, "order_number"),
                    "order_time", dateTime(Json.str(o, "created")),
                    "is_form_required", "0",
                    "startdatetime", dateTime(Json.str(e, "start")));
            (store.isOver(e) ? past : live).add(row);
        }
        return Reply.json(Json.obj("myticktes", Json.obj("live", live, "past", past)));
    }

    /** "yyyy-MM-dd HH:mm:ss", the form My Bookings parses, from a stored date or date and time. */
    private static String dateTime(String stored) {
        return stored.length() == 10 ? stored + " 00:00:00" : stored.length() == 16 ? stored + ":00" : stored;
    }

    /** /api/order/ordersuccess?order_id=..: the whole order (event, buyer, tickets, totals); 404 for an unknown order. */
    Reply orderSuccess(Req req) {
        Map<String, Object> o = store.orderById(req.param("order_id"));
        if (o == null) return Reply.json(404, Json.obj("status", "error", "message", "No order " + req.param("order_id")));
        Map<String, Object> e = store.eventById(Json.str(o, "event_id"));
        Map<String, Object> city = store.cityByName(Json.str(e, "city"));
        Map<String, Object> org = store.organiserById(Json.str(e, "organiser_id"));
        Map<String, Object> orgUser = org == null ? null : store.userById(Json.str(org, "user_id"));
        Totals t = totals(o, e);
        Map<String, Object> booking = Json.obj(
                "extracharges", Json.obj("total", "0", "front", Json.obj()),
                "ticketArray", t.tickets,
                "donateTicketArray", t.donations,
                "totalAmount", Store.money(t.total),
                "discount", Store.money(t.discount),
                "directdiscount", "0",
                "finalamount", Store.money(t.total - t.discount),
                "totalQuantity", String.valueOf(t.quantity),
                "formRequired", "0",
                "currencyId", Json.str(e, "currency"),
                "goeventzdiscount", "0",
                "isPayable", t.total - t.discount > 0 ? "1" : "0",
                "currancyname", Json.str(e, "currency"),
                "paymentMode", Json.str(o, "payment_mode"),
                "bookinguseremailid", Json.str(o, "buyer_email"),
                "bookingusername", Json.str(o, "buyer_name"),
                "bookingusermobile", Json.str(o, "buyer_mobile"),
                "coupon_code", Json.str(o, "coupon_code"),
                "payment_mode", Json.str(o, "payment_mode"),
                "globaldiscount", "0",
                "Group_orderId", Json.str(o, "id"));
        Map<String, Object> details = Json.obj(
                "orderid", Json.str(o, "id"),
                "eventid", Json.str(e, "id"),
                "eventname", Json.str(e, "name"),
                "eventimage", req.link(Json.str(e, "image")),
                "eventvenue", Json.str(e, "venue"),
                "eventaddress1", Json.str(e, "address"),
                "eventdescription", Json.str(e, "description"),
                "eventcity", Json.str(e, "city"),
                "eventstate", city == null ? "" : Json.str(city, "state"),
                "eventcountry", Json.str(e, "country"),
                "eventstartdate", Json.str(e, "start"),
                "eventenddate", Json.str(e, "end"),
                "eventbarcode", Json.str(o, "order_number"),
                "eventtimezone", Json.str(e, "timezone"),
                "timezonename", Json.str(e, "timezone"),
                "shedulename", "",
                "seatselected", "",
                "eventurl", Json.str(e, "url"),
                "eventmapurl", "https://maps.google.com/?q=" + Json.str(e, "lat") + "," + Json.str(e, "lon"),
                "bookinguseremailid", Json.str(o, "buyer_email"),
                "bookingusername", Json.str(o, "buyer_name"),
                "bookingusermobile", Json.str(o, "buyer_mobile"),
                "organisername", org == null ? "" : Json.str(org, "name"),
                "organiseremail", orgUser == null ? "" : Json.str(orgUser, "email"),
                "sendorganiseremails", orgUser == null ? new ArrayList<>() : List.of(Json.str(orgUser, "email")),
                "eventshowdate", Json.str(e, "start").substring(0, 10),
                "eventshowdetails", Json.obj("name", "", "start_time", Json.str(e, "start").substring(11), "end_time", Json.str(e, "end").substring(11)),
                "discount", Store.money(t.discount),
                "coupon_code", Json.str(o, "coupon_code"),
                "payment_mode", Json.str(o, "payment_mode"),
                "directdiscount", "0",
                "globaldiscount", "0",
                "Group_orderId", Json.str(o, "id"),
                "bookingdata", booking);
        return Reply.json(Json.obj(
                "status", confirmed(o) ? "success" : Json.str(o, "status"),
                "eventdetails", details,
                "textdispalyArray", Json.obj("textforbox", "Tickets", "succ_mesg", "Your booking is confirmed.", "ticket_text", "Tickets"),
                "customfeild", Json.obj(),
                "customdetails", Json.obj()));
    }

    /** /payment/{orderId}: the events wallet payment page, as the flights one; Back leads to the order's /message/ (failure) page. */
    Reply paymentPage(Req req) {
        String id = req.tail("/payment/");
        Map<String, Object> o = store.orderById(id);
        if (o == null) return FlightsApi.walletPage(id, null, "");
        Map<String, Object> e = store.eventById(Json.str(o, "event_id"));
        Totals t = totals(o, e);
        return FlightsApi.walletPage(id, Json.str(e, "currency") + " " + Store.money(t.total - t.discount), "/message/" + id);
    }

    /**
     * /api/order/checkinreportbasedorder?order_id=..: {"reportData":{"<orderId>":{buyer, tickets,
     * "check_insummary":{"<ticket name>":checked-in count}, "totalCheckin"}}}; an unknown order gives
     * {"reportData":{}}.
     */
    Reply checkInReport(Req req) {
        Map<String, Object> o = store.orderById(req.param("order_id"));
        if (o == null || !confirmed(o)) return Reply.json(Json.obj("reportData", Json.obj()));
        Map<String, Object> e = store.eventById(Json.str(o, "event_id"));
        Totals t = totals(o, e);
        Map<String, Object> summary = new LinkedHashMap<>();
        int total = 0;
        for (Object value : t.tickets.values()) {
            @SuppressWarnings("unchecked") Map<String, Object> ticket = (Map<String, Object>) value;
            int done = (int) Json.num(checkins(o), Json.str(ticket, "name"));
            summary.put(Json.str(ticket, "name"), done);
            total += done;
        }
        Map<String, Object> row = Json.obj(
                "buyername", Json.str(o, "buyer_name"),
                "buyeremail", Json.str(o, "buyer_email"),
                "buyermobile", Json.str(o, "buyer_mobile"),
                "orderdate", Json.str(o, "created"),
                "quantity", String.valueOf(t.quantity),
                "title", Json.str(e, "name"),
                "amount", Store.money(t.total - t.discount),
                "currency", Json.str(e, "currency"),
                "ticketarray", t.tickets,
                "check_insummary", summary,
                "totalCheckin", String.valueOf(total));
        return Reply.json(Json.obj("reportData", Json.obj(Json.str(o, "id"), row)));
    }

    /**
     * POST /api/event/setcheckin (form order_id, userid, checkintype=all|partial,
     * peyterm[<ticket name>]=the ticket's new checked-in total): records check-ins. Only a user with check-in access who
     * organises the event may; never more than booked. {"status":"success"} or
     * {"status":"error","mgs_display":"notallowed"|message}.
     */
    Reply setCheckIn(Req req) {
        Map<String, Object> o = store.orderById(req.param("order_id"));
        if (o == null || !confirmed(o)) return Reply.json(Json.obj("status", "error", "mgs_display", "Invalid order id"));
        Map<String, Object> e = store.eventById(Json.str(o, "event_id"));
        Map<String, Object> user = store.userById(req.param("userid"));
        Map<String, Object> org = store.organiserById(Json.str(e, "organiser_id"));
        if (user == null || !Json.bool(user, "checkin_access") || org == null || !Json.str(org, "user_id").equals(Json.str(user, "id"))) {
            return Reply.json(Json.obj("status", "error", "mgs_display", "notallowed"));
        }
        Totals t = totals(o, e);
        Map<String, Object> done = checkins(o);
        Map<String, Integer> add = new LinkedHashMap<>();
        boolean all = !req.param("checkintype").trim().equalsIgnoreCase("partial");
        for (Object value : t.tickets.values()) {
            @SuppressWarnings("unchecked") Map<String, Object> ticket = (Map<String, Object>) value;
            String name = Json.str(ticket, "name");
            int booked = Integer.parseInt(Json.str(ticket, "selectedQuantity"));
            int already = (int) Json.num(done, name);
            int wanted;
            if (all) {
                wanted = booked - already;
            } else {
                // peyterm[<name>] is the ticket's new checked-in total; a ticket left out stays as it is
                String v = req.param("peyterm[" + name + "]").trim();
                int newTotal = v.isEmpty() ? already : req.intParam("peyterm[" + name + "]", already);
                if (newTotal > booked) {
                    return Reply.json(Json.obj("status", "error", "mgs_display", "Only " + booked + " " + name + " ticket(s) were bought"));
                }
                if (newTotal < already) {
                    return Reply.json(Json.obj("status", "error", "mgs_display", already + " " + name + " ticket(s) are already checked in"));
                }
                wanted = newTotal - already;
            }
            add.put(name, wanted);
        }
        int sum = 0;
        for (int n : add.values()) sum += n;
        if (sum == 0) return Reply.json(Json.obj("status", "error", "mgs_display", all ? "All tickets of this order are already checked in" : "Nothing new to check in"));
        for (Map.Entry<String, Integer> a : add.entrySet()) done.put(a.getKey(), (long) (Json.num(done, a.getKey()) + a.getValue()));
        return Reply.json(Json.obj("status", "success", "checkedin", String.valueOf(sum)));
    }

    /** Seeded orders have no status; new ones are "pending", "placed", then "success". */
    static boolean confirmed(Map<String, Object> o) {
        String status = Json.str(o, "status");
        return status.isEmpty() || status.equals("success");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> checkins(Map<String, Object> order) {
        Object c = order.get("checkins");
        if (!(c instanceof Map)) {
            c = new LinkedHashMap<String, Object>();
            order.put("checkins", c);
        }
        return (Map<String, Object>) c;
    }

    /**
     * /api/tripstour/mybookings?user_id=..: {"status":"success","data":{"<id>":{order_id,
     * created_at, total_amount, itemSummaries:[...]}}}; none gives status "error".
     */
    Reply tourBookings(Req req) {
        String userId = req.param("user_id").trim();
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map<String, Object> b : store.tourBookings) {
            if (!Json.str(b, "user_id").equals(userId)) continue;
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> i : Json.list(b, "items")) {
                items.add(Json.obj("voucherKey", Json.str(i, "voucherKey"), "voucherURL", req.link(Json.str(i, "voucherURL")),
                        "productTitle", Json.str(i, "productTitle"), "travelDate", Json.str(i, "travelDate"), "departsFrom", Json.str(i, "departsFrom")));
            }
            data.put(Json.str(b, "id"), Json.obj("order_id", Json.str(b, "id"), "created_at", Json.str(b, "created"),
                    "total_amount", Json.str(b, "total_amount"), "currency", Json.str(b, "currency"), "itemSummaries", items));
        }
        if (data.isEmpty()) return Reply.json(Json.obj("status", "error", "message", "No bookings found"));
        return Reply.json(Json.obj("status", "success", "data", data));
    }

    /** Ticket and donation rows (keyed by ticket id), quantity, total and coupon discount of an order. */
    private Totals totals(Map<String, Object> o, Map<String, Object> e) {
        Totals t = new Totals();
        Map<String, Object> coupon = null;
        for (Map<String, Object> c : store.coupons) {
            if (Json.str(c, "code").equalsIgnoreCase(Json.str(o, "coupon_code")) && Json.str(c, "event_id").equals(Json.str(e, "id"))) coupon = c;
        }
        for (Map<String, Object> line : Json.list(o, "tickets")) {
            Map<String, Object> ticket = store.ticketOf(e, Json.str(line, "ticket_id"));
            if (ticket == null) continue;
            int qty = (int) Json.num(line, "quantity");
            double price = line.containsKey("amount") ? Json.num(line, "amount") : Json.num(ticket, "price");
            t.quantity += qty;
            t.total += price * qty;
            if (line.containsKey("amount")) { // a donation: its amount, no coupon discount
                t.donations.put(Json.str(ticket, "id"), Json.obj("name", Json.str(ticket, "name"), "selectedQuantity", String.valueOf(qty),
                        "price", Store.money(price), "type", "donation", "formRequired", "0", "currencyId", Json.str(e, "currency")));
                continue;
            }
            double discount = 0;
            if (coupon != null) {
                discount = Json.str(coupon, "mode").equals("1") ? Math.min(price, Json.num(coupon, "amount")) * qty
                        : price * qty * Json.num(coupon, "amount") / 100.0;
            }
            t.tickets.put(Json.str(ticket, "id"), Json.obj(
                    "name", Json.str(ticket, "name"),
                    "selectedQuantity", String.valueOf(qty),
                    "price", Store.money(price),
                    "type", price == 0 ? "free" : "paid",
                    "formRequired", "0",
                    "currencyId", Json.str(e, "currency"),
                    "coupen", coupon == null ? "" : Json.str(coupon, "code"),
                    "discount", Store.money(discount),
                    "discountquantity", coupon == null ? "0" : String.valueOf(qty),
                    "directdiscount", "0"));
            t.discount += discount;
        }
        return t;
    }

    private static final class Totals {
        final Map<String, Object> tickets = new LinkedHashMap<>();
        final Map<String, Object> donations = new LinkedHashMap<>();
        int quantity;
        double total;
        double discount;
    }

    // ---- search ----

    /**
     * /api/category/keywordajax?term=..&location=..: a JSON array of suggestions {label, url, type,
     * value, city, date}: events (type "1", label = event id) in the location whose name matches,
     * categories (type "2") and organisers (type "3", url = the organiser's profile name).
     */
    Reply keywordSuggestions(Req req) {
        String term = Store.norm(req.param("term"));
        String location = req.param("location");
        List<Object> out = new ArrayList<>();
        if (term.isEmpty()) return Reply.json(out);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("EEE, d MMM yyyy", Locale.ENGLISH);
        for (Map<String, Object> e : store.events) {
            if (store.isOver(e) || !store.inPlaces(e, location) || !Store.norm(Json.str(e, "name")).contains(term)) continue;
            out.add(Json.obj("label", Json.str(e, "id"), "url", Json.str(e, "url"), "type", "1", "value", Json.str(e, "name"),
                    "city", Json.str(e, "city"), "date", Store.start(e).format(shown)));
        }
        for (Map<String, Object> c : store.categories) {
            if (!Store.norm(Json.str(c, "name")).contains(term)) continue;
            out.add(Json.obj("label", Json.str(c, "name"), "url", "", "type", "2", "value", Json.str(c, "name"), "city", location, "date", ""));
        }
        for (Map<String, Object> org : store.organisers) {
            if (!Store.norm(Json.str(org, "name")).contains(term)) continue;
            out.add(Json.obj("label", Json.str(org, "id"), "url", Json.str(org, "profileurl"), "type", "3", "value", Json.str(org, "name"),
                    "city", Json.str(org, "city"), "date", ""));
        }
        return Reply.json(out);
    }

    /**
     * POST /api/city/checklocation?location=..: {"cityname":"City"} for a known city, or
     * {"cityname":"Country--City"} when given as "City, Country"; {"cityname":"Country"} for a
     * country; an unknown place gives {}.
     */
    Reply checkLocation(Req req) {
        String location = req.param("location");
        String[] parts = location.split(",");
        Map<String, Object> city = store.cityByName(parts[0]);
        if (city != null) {
            return Reply.json(Json.obj("cityname", parts.length > 1 ? Json.str(city, "country") + "--" + Json.str(city, "name") : Json.str(city, "name")));
        }
        for (Map<String, Object> c : store.cities) {
            if (!Store.norm(location).isEmpty() && Store.norm(Json.str(c, "country")).equals(Store.norm(location))) {
                return Reply.json(Json.obj("cityname", Json.str(c, "country")));
            }
        }
        return Reply.json(Json.obj());
    }
}
