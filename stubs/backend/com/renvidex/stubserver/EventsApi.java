/*
 * Serves event pages and the booking flow from the shared Store. calculate prices the ticketArray
 * and donateTicketArray form lines and applies a matching coupon: mode "1" takes a fixed amount
 * off each ticket, capped at its price, and any other mode a percentage. For example, price 500,
 * quantity 2 and a mode "1" coupon of 100 give a discount of 200 and a final amount of 800. With
 * book=1 it adds a pending order, whose tickets remaining() keeps deducting until
 * ORDER_HOLD_SECONDS have passed since created_millis. placeOrder then moves the order to placed,
 * or to success when nothing is payable. paymentSuccess or stripePayment confirm a placed order.
 */
package com.renvidex.stubserver;

import com.renvidex.stubserver.StubServer.Reply;
import com.renvidex.stubserver.StubServer.Req;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One event: details, view counter, shows of a date, tickets, price calculation (which creates a
 * pending order when booking), and the order form paths that follow (order details, place order,
 * payment result, confirmation mail).
 */
final class EventsApi {

    /** A pending order holds its tickets this long (seconds). */
    static final long ORDER_HOLD_SECONDS = 15 * 60;
    static final int MAX_PER_BOOKING = 10;

    private final Store store;

    EventsApi(Store store) {
        this.store = store;
    }

    /** "single", "multipledates" (recurring_type 1) or "multiplace" (recurring_type 3). */
    static String createType(Map<String, Object> e) {
        switch (Json.str(e, "recurring_type")) {
            case "1": return "multipledates";
            case "3": return "multiplace";
            default: return "single";
        }
    }

    private Map<String, Object> findEvent(Req req, String idKey) {
        Map<String, Object> e = store.eventById(req.param(idKey));
        if (e == null && !req.param("eventurl").trim().isEmpty()) {
            for (Map<String, Object> x : store.events) if (Json.str(x, "url").equalsIgnoreCase(req.param("eventurl").trim())) e = x;
        }
        return e;
    }

    /** The dates the event runs on (yyyy-MM-dd). */
    static List<String> dates(Map<String, Object> e) {
        List<String> out = new ArrayList<>();
        Object d = e.get("dates");
        if (d instanceof List) for (Object x : (List<?>) d) out.add(String.valueOf(x));
        for (Map<String, Object> s : Json.list(e, "schedules")) {
            for (Map<String, Object> slot : Json.list(s, "slots")) {
                String day = Json.str(slot, "start").substring(0, 10);
                if (!out.contains(day)) out.add(day);
            }
        }
        if (out.isEmpty()) out.add(Json.str(e, "start").substring(0, 10));
        return out;
    }

    /**
     * /api/event/eventdetailAndroid?eventid=..&eventurl=..: {"eventdetail":{...}, "imageslist",
     * "videolink", "ticketlist" (single events), "tabsdata" (the event's "tabs": [{id, tabname,
     * tabcontent}])}; 404 for an unknown event.
     */
    Reply details(Req req) {
        Map<String, Object> e = findEvent(req, "eventid");
        if (e == null) return Reply.json(404, Json.obj("error", "No event with id " + req.param("eventid")));
        Map<String, Object> city = store.cityByName(Json.str(e, "city"));
        Map<String, Object> org = store.organiserById(Json.str(e, "organiser_id"));
        String type = createType(e);
        List<String> dates = dates(e);
        String firstDate = dates.get(0);
        for (String d : dates) {
            if (!d.isEmpty() && d.compareTo(store.today().toString()) >= 0) {
                firstDate = d;
                break;
            }
        }
        Map<String, Object> shows = new LinkedHashMap<>();
        for (Map<String, Object> s : Json.list(e, "shows")) {
            shows.put(Json.str(s, "id"), Json.obj("showname", Json.str(s, "name"), "start_time", Json.str(s, "start"), "end_time", Json.str(s, "end")));
        }
        Map<String, Object> scheduleList = new LinkedHashMap<>();
        for (Map<String, Object> s : Json.list(e, "schedules")) {
            Map<String, Object> slots = new LinkedHashMap<>();
            for (Map<String, Object> slot : Json.list(s, "slots")) {
                slots.put(Json.str(slot, "id"), Json.obj("slot_start", Json.str(slot, "start"), "slot_end", Json.str(slot, "end")));
            }
            @SuppressWarnings("unchecked") Map<String, Object> inCity = (Map<String, Object>) scheduleList.computeIfAbsent(Json.str(s, "city"), k -> new LinkedHashMap<String, Object>());
            inCity.put(Json.str(s, "id"), Json.obj("schedulename", Json.str(s, "name"), "schedule_venue_name", Json.str(s, "venue"),
                    "schedule_address1", Json.str(s, "address"), "schedule_pincode", Json.str(s, "pincode"), "schedule_city", Json.str(s, "city"),
                    "schedule_state", Json.str(s, "state"), "schedule_country", Json.str(s, "country"), "slotsdetail", slots));
        }
        Map<String, Object> detail = Json.obj(
                "userid", org == null ? "" : Json.str(org, "user_id"),
                "eventid", Json.str(e, "id"),
                "eventname", Json.str(e, "name"),
                "eventimage", req.link(Json.str(e, "image")),
                "eventView", Json.str(e, "views"),
                "eventshowId", shows.isEmpty() ? "" : shows.keySet().iterator().next(),
                "dateTodisplay", type.equals("single") ? Json.str(e, "start").substring(0, 10) : firstDate,
                "eventtype", type,
                "timezonename", Json.str(e, "timezone"),
                "eventcreateType", type,
                "scheduleList", scheduleList,
                "eventcategory", Json.str(e, "category"),
                "eventdescription", Json.str(e, "description"),
                "eventvenue", Json.str(e, "venue"),
                "eventaddress1", Json.str(e, "address"),
                "eventcity", Json.str(e, "city"),
                "eventstate", city == null ? "" : Json.str(city, "state"),
                "eventcountry", Json.str(e, "country"),
                "eventlatitude", Json.str(e, "lat"),
                "eventlongitude", Json.str(e, "lon"),
                "ispassedEvent", store.isOver(e) ? "yes" : "no",
                "eventpincode", "",
                "supportName", Json.str(e, "support_name"),
                "supportMobile", Json.str(e, "support_mobile"),
                "eventstartdate", Json.str(e, "start"),
                "eventenddate", Json.str(e, "end"),
                "eventtimezone", Json.str(e, "timezone"),
                "eventurl", Json.str(e, "url"),
                "private", "0",
                "eventsource", "renvidex",
                "website", link(e, org, "website", "websiteurl"),
                "facebooklink", link(e, org, "facebook", "facebookurl"),
                "Prevent", "",
                "Nextevent", "",
                "twitterlink", link(e, org, "twitter", "twitterurl"),
                "eventhashtag", link(e, null, "hashtag", null),
                "gpluslink", link(e, null, "gplus", null),
                "youtubelink", link(e, null, "youtube", null),
                "linkedinlink", link(e, null, "linkedin", null),
                "thirdpartylink", link(e, null, "thirdparty", null),
                "same_day_booking", "0",
                "eventmapshow", Json.str(e, "lat").isEmpty() || Json.str(e, "lon").isEmpty() ? "No" : "Yes",
                "eventterm", "Tickets once booked cannot be exchanged or refunded.",
                "showremaining", "0",
                "ua_number", "",
                "button_value", Store.maxPrice(e) == 0 ? "Register" : "Book Now",
                "organisername", org == null ? "" : Json.str(org, "name"),
                // the organiser's page link: the event screens open the organiser named after ".com/"
                "organiseremail", org == null ? "" : "https://www.example.com/" + Json.str(org, "profileurl"),
                "organiserabout", org == null ? "" : Json.str(org, "name") + ", " + Json.str(org, "city"),
                "organiserurl", org == null ? "" : Json.str(org, "profileurl"),
                "organiserimage", org == null ? "" : req.link(Json.str(org, "logo")),
                "eventdatetoDisplay", dates,
                "eventshowlist", shows);
        Map<String, Object> videos = new LinkedHashMap<>();
        List<Map<String, Object>> own = Json.list(e, "videos");
        for (Map<String, Object> v : own.isEmpty() && org != null ? Json.list(org, "videos") : own) {
            videos.put(String.valueOf(videos.size() + 1), Json.obj("path", Json.str(v, "path"), "type", Json.str(v, "type")));
        }
        List<Object> tabs = new ArrayList<>();
        for (Map<String, Object> t : Json.list(e, "tabs")) tabs.add(Json.obj("id", Json.str(t, "id"), "tabname", Json.str(t, "name"), "tabcontent", Json.str(t, "content")));
        Map<String, Object> reply = Json.obj(
                "eventdetail", detail,
                "imageslist", Json.obj("1", Json.obj("imgtext", Json.str(e, "name"), "imgpath", req.link(Json.str(e, "image")))),
                "videolink", videos,
                "tabsdata", tabs);
        if (type.equals("single")) reply.put("ticketlist", ticketList(e, Json.str(e, "start").substring(0, 10)));
        return Reply.json(reply);
    }

    /**
     * One of the event's links: "website" at the top level or the key in its "links"; without one,
     * the organiser's field of that kind (when orgKey is given).
     */
    @SuppressWarnings("unchecked")
    private static String link(Map<String, Object> e, Map<String, Object> org, String key, String orgKey) {
        String own = key.equals("website") ? Json.str(e, "website")
                : e.get("links") instanceof Map ? Json.str((Map<String, Object>) e.get("links"), key) : "";
        if (!own.isEmpty() || org == null || orgKey == null) return own;
        return Json.str(org, orgKey);
    }

    /** /eventviewcounter?eventid=..&type=event: counts one view. {"status":"success","total_view":"N"} */
    Reply countView(Req req) {
        Map<String, Object> e = store.eventById(req.param("eventid"));
        if (e == null) return Reply.json(404, Json.obj("status", "error", "message", "No event with id " + req.param("eventid")));
        long views = (long) Json.num(e, "views") + 1;
        e.put("views", views);
        return Reply.json(Json.obj("status", "success", "total_view", String.valueOf(views)));
    }

    /** /api/event/getshowlist?id=..&showdate=yyyy-MM-dd: {"eventdetails":{"eventshowlist":{...}}} (empty on a date the event does not run). */
    Reply shows(Req req) {
        Map<String, Object> e = store.eventById(req.param("id"));
        if (e == null) return Reply.json(404, Json.obj("error", "No event with id " + req.param("id")));
        Map<String, Object> shows = new LinkedHashMap<>();
        if (dates(e).contains(req.param("showdate").trim())) {
            for (Map<String, Object> s : Json.list(e, "shows")) {
                shows.put(Json.str(s, "id"), Json.obj("showname", Json.str(s, "name"), "start_time", Json.str(s, "start"), "end_time", Json.str(s, "end")));
            }
        }
        return Reply.json(Json.obj("eventdetails", Json.obj("eventshowlist", shows)));
    }

    /** /api/event/ticketlist?id=..&showdate=..[&showid=..&slotid=..]: {"ticketarray":[...],"textdispalyArray":{...},"coupuncode"}. */
    Reply tickets(Req req) {
        Map<String, Object> e = store.eventById(req.param("id"));
        if (e == null) return Reply.json(404, Json.obj("error", "No event with id " + req.param("id")));
        String date = req.param("showdate").trim();
        return Reply.json(ticketList(e, date.isEmpty() ? Json.str(e, "start").substring(0, 10) : date));
    }

    private Map<String, Object> ticketList(Map<String, Object> e, String date) {
        // the organiser's dashboard status: paused events take no bookings, sold-out ones sell nothing
        boolean closed = store.isOver(e) || !dates(e).contains(date) || date.compareTo(store.today().toString()) < 0 || Json.str(e, "status").equals("pause");
        boolean soldOut = Json.str(e, "status").equals("sold_out");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> t : Json.list(e, "tickets")) {
            int remaining = remaining(e, t);
            double price = Json.num(t, "price");
            boolean donation = Json.bool(t, "donation");
            list.add(Json.obj(
                    "ticketid", Json.str(t, "id"),
                    "ticketname", Json.str(t, "name"),
                    "ticketdescription", Json.bool(t, "early_bird") ? "Limited early-bird price" : "",
                    "tickettype", donation ? 3 : price == 0 ? 2 : 1,
                    "startfrom", 1,
                    "time", "",
                    "buyupto", Math.min(MAX_PER_BOOKING, remaining),
                    // a donation row is marked by the currency name "null"; its price is the minimum amount
                    "currancyName", donation ? "null" : Json.str(e, "currency"),
                    "currencyid", currencyId(Json.str(e, "currency")),
                    "convertedTimeCounter", "",
                    "ticketenddate", Json.str(e, "start"),
                    "ticketstatus", closed ? "Ticket Booking Closed" : remaining <= 0 || soldOut ? "Sold Out" : "avilable",
                    "ticketremaining", remaining,
                    "ticketprice", Store.money(price)));
        }
        return Json.obj(
                "ticketarray", list,
                "textdispalyArray", Json.obj("booknowbutton", Store.maxPrice(e) == 0 ? "Register" : "Book Now", "textforbox", "Tickets",
                        "Sale_Ends", "Sale ends " + Json.str(e, "start"), "showend", "", "showremaining", "", "ticket_text", "Tickets"),
                "coupuncode", hasCoupon(e) ? "1" : "0");
    }

    private boolean hasCoupon(Map<String, Object> e) {
        for (Map<String, Object> c : store.coupons) if (Json.str(c, "event_id").equals(Json.str(e, "id"))) return true;
        return false;
    }

    static int currencyId(String currency) {
        switch (currency) {
            case "INR": return 1;
            case "AED": return 2;
            case "USD": return 3;
            case "GBP": return 4;
            default: return 0;
        }
    }

    /** Tickets left: the data's quantity less those in orders (pending ones while they are held). */
    private int remaining(Map<String, Object> e, Map<String, Object> ticket) {
        long left = (long) Json.num(ticket, "quantity");
        for (Map<String, Object> o : store.orders) {
            if (!Json.str(o, "event_id").equals(Json.str(e, "id")) || isExpired(o)) continue;
            for (Map<String, Object> line : Json.list(o, "tickets")) {
                if (Json.str(line, "ticket_id").equals(Json.str(ticket, "id"))) left -= (long) Json.num(line, "quantity");
            }
        }
        return (int) Math.max(0, left);
    }

    private static boolean isExpired(Map<String, Object> o) {
        return "pending".equals(Json.str(o, "status")) && secondsLeft(o) <= 0;
    }

    private static long secondsLeft(Map<String, Object> o) {
        long createdAt = (long) Json.num(o, "created_millis");
        return ORDER_HOLD_SECONDS - (System.currentTimeMillis() - createdAt) / 1000;
    }

    /**
     * POST /api/event/calculateAmount (form eventId, eventdate, eventshowid, eventcreatetype, book,
     * coupencode, ticketArray[<ticket id>]=qty, donateTicketArray[<ticket id>]=amount):
     * {"response":{"calculatedDetails":{...}}}. bookingerror "error" for nothing chosen, an unknown
     * ticket or more than are left; a valid coupon gives directdiscount. With book=1 a pending
     * order is made and its orderId returned.
     */
    Reply calculate(Req req) {
        Map<String, Object> e = store.eventById(req.param("eventId"));
        if (e == null) return Reply.json(404, Json.obj("error", "No event with id " + req.param("eventId")));
        Map<String, Object> coupon = null;
        String code = req.param("coupencode").trim();
        for (Map<String, Object> c : store.coupons) {
            if (!code.isEmpty() && Json.str(c, "code").equalsIgnoreCase(code) && Json.str(c, "event_id").equals(Json.str(e, "id"))) coupon = c;
        }
        Map<String, Object> ticketRows = new LinkedHashMap<>();
        Map<String, Object> donateRows = new LinkedHashMap<>();
        List<Object> lines = new ArrayList<>();
        double total = 0;
        double couponDiscount = 0;
        int quantity = 0;
        boolean error = false;
        for (Map.Entry<String, String> p : req.form.entrySet()) {
            boolean donate = p.getKey().startsWith("donateTicketArray[");
            if (!donate && !p.getKey().startsWith("ticketArray[")) continue;
            String id = p.getKey().substring(p.getKey().indexOf('[') + 1, p.getKey().length() - 1);
            Map<String, Object> t = store.ticketOf(e, id);
            double value;
            try {
                value = Double.parseDouble(p.getValue().trim().isEmpty() ? "0" : p.getValue().trim());
            } catch (NumberFormatException ex) {
                throw new Req.BadRequest("The " + p.getKey() + " must be a number.");
            }
            if (t == null) {
                error = true;
                continue;
            }
            if (value <= 0) continue;
            if (donate != Json.bool(t, "donation")) {
                error = true;
                continue;
            }
            if (donate && value < Json.num(t, "price")) {
                return Reply.json(Json.obj("response", Json.obj("calculatedDetails", Json.obj("bookingerror", "", "donateError", "donateError",
                        "donateAmount", Store.money(Json.num(t, "price"))))));
            }
            if (donate) {
                donateRows.put(id, Json.obj("name", Json.str(t, "name"), "selectedQuantity", "1", "price", Store.money(value),
                        "type", "donation", "formRequired", "0", "currencyId", Json.str(e, "currency")));
                total += value;
                quantity += 1;
                lines.add(Json.obj("ticket_id", id, "quantity", 1L, "amount", value));
                continue;
            }
            int qty = (int) value;
            if (qty > Math.min(MAX_PER_BOOKING, remaining(e, t))) error = true;
            double price = Json.num(t, "price");
            double discount = 0;
            if (coupon != null) {
                discount = Json.str(coupon, "mode").equals("1") ? Math.min(price, Json.num(coupon, "amount")) * qty
                        : price * qty * Json.num(coupon, "amount") / 100.0;
            }
            ticketRows.put(id, Json.obj("name", Json.str(t, "name"), "selectedQuantity", String.valueOf(qty), "price", Store.money(price),
                    "type", price == 0 ? "free" : "paid", "formRequired", "0", "currencyId", Json.str(e, "currency"),
                    "coupen", coupon == null ? "" : Json.str(coupon, "code"), "discount", Store.money(discount),
                    "discountquantity", coupon == null ? "0" : String.valueOf(qty), "directdiscount", Store.money(discount)));
            total += price * qty;
            couponDiscount += discount;
            quantity += qty;
            lines.add(Json.obj("ticket_id", id, "quantity", (long) qty));
        }
        if (quantity == 0 || store.isOver(e) || !Json.str(e, "status").isEmpty() && !Json.str(e, "status").equals("live")) error = true;
        if (error) return Reply.json(Json.obj("response", Json.obj("calculatedDetails", Json.obj("bookingerror", "error"))));

        double fin = total - couponDiscount;
        String orderId = "";
        if (req.param("book").trim().equals("1")) {
            long id = store.nextId(store.orders);
            orderId = String.valueOf(id);
            Map<String, Object> order = Json.obj("id", id, "order_number", "RVX" + id, "user_id", "", "event_id", Json.str(e, "id"),
                    "created", store.today() + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")),
                    "created_millis", System.currentTimeMillis(), "status", "pending",
                    "show_date", req.param("eventdate").trim(), "show_id", req.param("eventshowid").trim(),
                    "buyer_name", "", "buyer_email", "", "buyer_mobile", "", "payment_mode", "",
                    "coupon_code", coupon == null ? "" : Json.str(coupon, "code"), "tickets", lines, "checkins", new LinkedHashMap<>());
            store.orders.add(order);
        }
        return Reply.json(Json.obj("response", Json.obj("calculatedDetails", Json.obj(
                "bookingerror", "",
                "donateError", "",
                "donateAmount", "0",
                "extracharges", Json.obj("total", "0", "front", Json.obj()),
                "internetChargeRate", "0",
                "internetdiscount", "0",
                "ticketArray", ticketRows,
                "donateTicketArray", donateRows,
                "totalAmount", Store.money(total),
                "discount", Store.money(couponDiscount),
                "directdiscount", Store.money(couponDiscount),
                "finalamount", Store.money(fin),
                "totalQuantity", String.valueOf(quantity),
                "formRequired", "0",
                "currencyId", Json.str(e, "currency"),
                "goeventzdiscount", "0",
                "isPayable", fin > 0 ? "1" : "0",
                "currancyname", Json.str(e, "currency"),
                "paymentMode", "",
                "orderId", orderId))));
    }

    /**
     * /api/order/orderdetails?order_id=..: the pending order for the order form, with remainingtime
     * (seconds the tickets are still held), the attendee form and the payment modes.
     */
    Reply orderDetails(Req req) {
        Map<String, Object> o = store.orderById(req.param("order_id"));
        if (o == null) return Reply.json(404, Json.obj("status", "error", "message", "No order " + req.param("order_id")));
        Map<String, Object> e = store.eventById(Json.str(o, "event_id"));
        Map<String, Object> tickets = new LinkedHashMap<>();
        Map<String, Object> donations = new LinkedHashMap<>();
        double total = 0;
        for (Map<String, Object> line : Json.list(o, "tickets")) {
            Map<String, Object> t = store.ticketOf(e, Json.str(line, "ticket_id"));
            if (t == null) continue;
            if (line.containsKey("amount")) {
                donations.put(Json.str(t, "id"), Json.obj("name", Json.str(t, "name"), "price", Store.money(Json.num(line, "amount"))));
                total += Json.num(line, "amount");
            } else {
                tickets.put(Json.str(t, "id"), Json.obj("name", Json.str(t, "name"), "selectedQuantity", Json.str(line, "quantity"), "price", Store.money(Json.num(t, "price"))));
                total += Json.num(t, "price") * Json.num(line, "quantity");
            }
        }
        double discount = discount(o, e);
        long left = "pending".equals(Json.str(o, "status")) ? Math.max(0, secondsLeft(o)) : 0;
        return Reply.json(Json.obj("orderdetails", Json.obj(
                "orderid", Json.str(o, "id"),
                "status", Json.str(o, "status").isEmpty() ? "success" : Json.str(o, "status"),
                "eventid", Json.str(e, "id"),
                "eventname", Json.str(e, "name"),
                "eventimage", req.link(Json.str(e, "image")),
                "eventdate", Json.str(o, "show_date").isEmpty() ? Json.str(e, "start") : Json.str(o, "show_date"),
                "currancyname", Json.str(e, "currency"),
                "totalAmount", Store.money(total),
                "discount", Store.money(discount),
                "finalamount", Store.money(total - discount),
                "isPayable", total - discount > 0 ? "1" : "0",
                "remainingtime", String.valueOf(left),
                "ticketArray", tickets,
                "donateTicketArray", donations,
                "extracharges", Json.obj("front", Json.obj()),
                "attendeeform", attendeeForm(e, o),
                "paymentmodes", List.of("razorpay", "paytm", "mobikwik", "stripe"))));
    }

    /**
     * The event's "attendee_form" fields for each attendee of each ticket line (donations have none):
     * [{name: ticket, attendees: [{name, fields: [{id, label, type, required "1"/"0", options
     * ("a,b,c")}]}]}]; empty when the event asks nothing.
     */
    private List<Map<String, Object>> attendeeForm(Map<String, Object> e, Map<String, Object> o) {
        List<Map<String, Object>> form = new ArrayList<>();
        for (Map<String, Object> line : Json.list(o, "tickets")) {
            Map<String, Object> t = store.ticketOf(e, Json.str(line, "ticket_id"));
            if (t == null || line.containsKey("amount") || Json.list(e, "attendee_form").isEmpty()) continue;
            List<Object> attendees = new ArrayList<>();
            for (int a = 1; a <= Json.num(line, "quantity"); a++) {
                List<Object> fields = new ArrayList<>();
                for (Map<String, Object> f : Json.list(e, "attendee_form")) {
                    fields.add(Json.obj("id", Json.str(f, "id"), "label", Json.str(f, "label"), "type", Json.str(f, "type"),
                            "required", Json.bool(f, "required") ? "1" : "0", "options", Json.str(f, "options")));
                }
                attendees.add(Json.obj("name", "Attendee " + a, "fields", fields));
            }
            form.add(Json.obj("name", Json.str(t, "name"), "attendees", attendees));
        }
        return form;
    }

    private double discount(Map<String, Object> o, Map<String, Object> e) {
        double discount = 0;
        for (Map<String, Object> c : store.coupons) {
            if (!Json.str(c, "code").equalsIgnoreCase(Json.str(o, "coupon_code")) || !Json.str(c, "event_id").equals(Json.str(e, "id"))) continue;
            for (Map<String, Object> line : Json.list(o, "tickets")) {
                Map<String, Object> t = store.ticketOf(e, Json.str(line, "ticket_id"));
                if (t == null || line.containsKey("amount")) continue;
                double price = Json.num(t, "price");
                double qty = Json.num(line, "quantity");
                discount += Json.str(c, "mode").equals("1") ? Math.min(price, Json.num(c, "amount")) * qty : price * qty * Json.num(c, "amount") / 100.0;
            }
        }
        return discount;
    }

    /**
     * POST /api/order/placeorder (order_id, name, email, mobile, payment_mode, android_login_id,
     * attendee[<field id>][<ticket line>][<attendee>] for each attendee form field): stores the buyer
     * and the attendees' answers on a pending order. A free order is confirmed at once.
     * {"status":"success", "amount","isPayable","currency"} or status "error" (unknown/expired order,
     * missing buyer data).
     */
    Reply placeOrder(Req req) {
        Map<String, Object> o = store.orderById(req.param("order_id"));
        if (o == null) return Reply.json(Json.obj("status", "error", "message", "No order " + req.param("order_id")));
        if (!"pending".equals(Json.str(o, "status"))) return Reply.json(Json.obj("status", "error", "message", "This order is already " + Json.str(o, "status")));
        if (isExpired(o)) return Reply.json(Json.obj("status", "error", "message", "Session expired"));
        String name = req.param("name").trim();
        String email = req.param("email").trim();
        String mobile = req.param("mobile").trim();
        if (name.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || mobile.length() < 10) {
            return Reply.json(Json.obj("status", "error", "message", "Please enter a valid name, e-mail and mobile number."));
        }
        Map<String, Object> e = store.eventById(Json.str(o, "event_id"));
        List<Object> answers = new ArrayList<>();
        List<Map<String, Object>> form = attendeeForm(e, o);
        for (int i = 0; i < form.size(); i++) {
            List<Map<String, Object>> attendees = Json.list(form.get(i), "attendees");
            for (int a = 0; a < attendees.size(); a++) {
                for (Map<String, Object> f : Json.list(attendees.get(a), "fields")) {
                    String v = req.param("attendee[" + Json.str(f, "id") + "][" + i + "][" + a + "]").trim();
                    answers.add(Json.obj("ticket", Json.str(form.get(i), "name"), "attendee", a + 1L, "field", Json.str(f, "label"), "value", v));
                }
            }
        }
        double total = 0;
        for (Map<String, Object> line : Json.list(o, "tickets")) {
            Map<String, Object> t = store.ticketOf(e, Json.str(line, "ticket_id"));
            if (t != null) total += line.containsKey("amount") ? Json.num(line, "amount") : Json.num(t, "price") * Json.num(line, "quantity");
        }
        double fin = total - discount(o, e);
        o.put("buyer_name", name);
        o.put("buyer_email", email);
        o.put("buyer_mobile", mobile);
        o.put("attendees", answers);
        o.put("payment_mode", req.param("payment_mode").trim().toLowerCase(Locale.ROOT));
        o.put("user_id", req.param("android_login_id").trim());
        o.put("status", fin > 0 ? "placed" : "success");
        return Reply.json(Json.obj("status", "success", "message", fin > 0 ? "Order placed, awaiting payment" : "Order confirmed",
                "amount", Store.money(fin), "isPayable", fin > 0 ? "1" : "0", "currency", Json.str(e, "currency")));
    }

    /**
     * POST /api/order/paymentsuccess (order_id, payment_id, payment_mode, response): confirms a
     * placed order once a payment id is given. {"status":"success"} or "error".
     */
    Reply paymentSuccess(Req req) {
        Map<String, Object> o = store.orderById(req.param("order_id"));
        if (o == null) return Reply.json(Json.obj("status", "error", "message", "No order " + req.param("order_id")));
        if (!"placed".equals(Json.str(o, "status"))) return Reply.json(Json.obj("status", "error", "message", "The order is not awaiting payment"));
        if (req.param("payment_id").trim().isEmpty()) return Reply.json(Json.obj("status", "error", "message", "The payment_id field is required."));
        o.put("status", "success");
        o.put("payment_id", req.param("payment_id").trim());
        if (!req.param("payment_mode").trim().isEmpty()) o.put("payment_mode", req.param("payment_mode").trim().toLowerCase(Locale.ROOT));
        return Reply.json(Json.obj("status", "success"));
    }

    /**
     * POST /api/order/stripepayment (order_id, stripeToken): confirms a placed order paid with a
     * Stripe card token. {"status":"success"} or "error".
     */
    Reply stripePayment(Req req) {
        Map<String, Object> o = store.orderById(req.param("order_id"));
        if (o == null) return Reply.json(Json.obj("status", "error", "message", "No order " + req.param("order_id")));
        if (!"placed".equals(Json.str(o, "status"))) return Reply.json(Json.obj("status", "error", "message", "The order is not awaiting payment"));
        if (req.param("stripeToken").trim().isEmpty()) return Reply.json(Json.obj("status", "error", "message", "The stripeToken field is required."));
        o.put("status", "success");
        o.put("payment_mode", "stripe");
        o.put("payment_id", req.param("stripeToken").trim());
        return Reply.json(Json.obj("status", "success"));
    }

    /** /api/order/sendsmsandmail?order_id=..[&resend=]: {"status":"success"} for a confirmed order (counts the mails sent). */
    Reply sendConfirmation(Req req) {
        Map<String, Object> o = store.orderById(req.param("order_id"));
        if (o == null || !(Json.str(o, "status").isEmpty() || "success".equals(Json.str(o, "status")))) {
            return Reply.json(Json.obj("status", "error", "message", "No confirmed order " + req.param("order_id")));
        }
        o.put("mails_sent", (long) Json.num(o, "mails_sent") + 1);
        return Reply.json(Json.obj("status", "success", "email", Json.str(o, "buyer_email")));
    }
}
