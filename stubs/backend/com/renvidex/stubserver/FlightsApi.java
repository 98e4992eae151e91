/*
 * Serves the flight endpoints from in-memory maps held by this object, using the airports,
 * airlines and flights tables of the shared store and fares computed from them rather than fetched
 * from any airline. The calls must come in order: a search stores its parameters and flight lists
 * under a token; process picks flights from that search and opens a booking under a trace id;
 * itinerary prices the booking and records its amount; placeOrder needs that amount and marks the
 * booking placed; updatePayment needs a placed booking and marks it booked with a PNR; ticket
 * answers only for a booked one. Nothing is persisted, so every search and booking is gone when
 * the object is.
 */
package com.renvidex.stubserver;

import com.renvidex.stubserver.StubServer.Reply;
import com.renvidex.stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Flights: airport search, flight search (one way / round trip), selection ("process"),
 * itinerary with fares, order placing, payment update, Paytm checksum and the booked ticket.
 * Fares: data fare per adult; child 75%, infant 10%; class 1 all / 2 economy ×1, 3 premium
 * economy ×1.5, 4 business ×3, 5 premium business ×4, 6 first ×5; tax 12% of the base fare.
 */
final class FlightsApi {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final double TAX_RATE = 0.12;

    private final Store store;
    /** search id to the search (its parameters and result lists). */
    private final Map<String, Map<String, Object>> searches = new LinkedHashMap<>();
    /** trace id to the booking being made. */
    private final Map<String, Map<String, Object>> bookings = new LinkedHashMap<>();
    private int nextOrder = 9001;

    FlightsApi(Store store) {
        this.store = store;
    }

    private Map<String, Object> airport(String code) {
        for (Map<String, Object> a : store.table("airports")) if (Json.str(a, "code").equalsIgnoreCase(code == null ? "" : code.trim())) return a;
        return null;
    }

    private Map<String, Object> airline(String code) {
        for (Map<String, Object> a : store.table("airlines")) if (Json.str(a, "code").equals(code)) return a;
        return Json.obj("code", code, "name", code, "image", "");
    }

    /** /flights/getairportslist?term=..: [{data: code, cityname, airportname}] — code, city or name starting with the term. */
    Reply airports(Req req) {
        String term = req.param("term").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        if (term.isEmpty()) return Reply.json(out);
        for (Map<String, Object> a : store.table("airports")) {
            if (Json.str(a, "code").toLowerCase(Locale.ROOT).startsWith(term) || Json.str(a, "city").toLowerCase(Locale.ROOT).startsWith(term)
                    || Json.str(a, "name").toLowerCase(Locale.ROOT).contains(term)) {
                out.add(Json.obj("data", Json.str(a, "code"), "cityname", Json.str(a, "city"), "airportname", Json.str(a, "name")));
            }
        }
        return Reply.json(out);
    }

    /** class = index + 1 in the app's list: 1 All, 2 Economy, 3 Premium Economy, 4 Business, 5 Premium Business, 6 First. */
    private static double classFactor(int cls) {
        switch (cls) {
            case 3: return 1.5;
            case 4: return 3;
            case 5: return 4;
            case 6: return 5;
            default: return 1;
        }
    }

    /** Base fare of a flight for the party, whole rupees. */
    private static long baseFare(Map<String, Object> f, int adult, int child, int infant, int cls) {
        double per = Json.num(f, "fare") * classFactor(cls);
        return Math.round(per * adult + per * 0.75 * child + per * 0.10 * infant);
    }

    private static long tax(long base) {
        return Math.round(base * TAX_RATE);
    }

    /** The segments of a flight on a date, with their times. */
    private static List<Map<String, Object>> timedSegments(Map<String, Object> f, LocalDate date) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDateTime prevArr = null;
        for (Map<String, Object> s : Json.list(f, "segments")) {
            LocalDateTime dep = LocalDateTime.of(date.plusDays((long) Json.num(s, "day")), LocalTime.parse(Json.str(s, "dep")));
            if (prevArr != null && dep.isBefore(prevArr)) dep = dep.plusDays(1);
            LocalDateTime arr = dep.plusMinutes((long) Json.num(s, "minutes"));
            Map<String, Object> t = new LinkedHashMap<>(s);
            t.put("depTime", dep);
            t.put("arrTime", arr);
            t.put("ground", prevArr == null ? 0L : java.time.Duration.between(prevArr, dep).toMinutes());
            out.add(t);
            prevArr = arr;
        }
        return out;
    }

    private static String hm(long minutes) {
        return (minutes / 60) + "h " + (minutes % 60) + "m";
    }

    private Map<String, Object> listItem(Map<String, Object> f, LocalDate date, long fare) {
        List<Map<String, Object>> segs = timedSegments(f, date);
        LocalDateTime dep = (LocalDateTime) segs.get(0).get("depTime");
        LocalDateTime arr = (LocalDateTime) segs.get(segs.size() - 1).get("arrTime");
        long flying = 0;
        List<String> numbers = new ArrayList<>();
        for (Map<String, Object> s : segs) {
            flying += (long) Json.num(s, "minutes");
            numbers.add(Json.str(s, "number"));
        }
        Map<String, Object> al = airline(Json.str(f, "airline"));
        return Json.obj("flight_id", Json.str(f, "id"), "from", Json.str(segs.get(0), "origin"), "to", Json.str(segs.get(segs.size() - 1), "destination"),
                "total_fare_out", fare, "total_duration", hm(java.time.Duration.between(dep, arr).toMinutes()), "total_flight_duration", hm(flying),
                "total_stops", String.valueOf(segs.size() - 1), "departure_date_time", dep.format(ISO), "departure_date", dep.toLocalDate().toString(),
                "departure_time", dep.toLocalTime().toString(), "arrival_date_time", arr.format(ISO), "arrival_date", arr.toLocalDate().toString(),
                "arrival_time", arr.toLocalTime().toString(), "IsRefundable", String.valueOf(Json.bool(f, "refundable")),
                "airlinename", Json.str(al, "name"), "airlineimage", Json.str(al, "image"), "flights", String.join(", ", numbers),
                "airlinarary", Json.obj(Json.str(al, "code"), Json.str(al, "image")));
    }

    private List<Map<String, Object>> flightsBetween(String from, String to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : store.table("flights")) {
            List<Map<String, Object>> segs = Json.list(f, "segments");
            if (Json.str(segs.get(0), "origin").equalsIgnoreCase(from) && Json.str(segs.get(segs.size() - 1), "destination").equalsIgnoreCase(to)) out.add(f);
        }
        return out;
    }

    private static Reply error(String message) {
        return Reply.json(Json.obj("status", "error", "message", message));
    }

    /**
     * /flights/api/allsearchlist?journeytype=1|2&from=&to=&departure=yyyy-MM-dd&arrival=&adult=&child=&
     * infant=&class=1..4: {"status":"success","result":{"data":{"outbound":[...],"inbound":[...]},
     * "info":{totalnon_stop,min_fare,max_fare,flightsearchtype,search_unique_id}}} or status "error".
     * An international round trip pairs outbound[i] with inbound[i] and outbound[i] carries the fare of both.
     */
    Reply search(Req req) {
        int journey = req.intParam("journeytype", 1);
        Map<String, Object> from = airport(req.param("from"));
        Map<String, Object> to = airport(req.param("to"));
        int adult = req.intParam("adult", 1), child = req.intParam("child", 0), infant = req.intParam("infant", 0), cls = req.intParam("class", 1);
        if (from == null || to == null) return error("Please select valid origin and destination airports");
        if (from == to) return error("Origin and destination are the same");
        if (adult < 1 || adult + child > 9 || infant > adult || child < 0 || infant < 0) return error("1 to 9 travellers, at least one adult, no more infants than adults");
        if (cls < 1 || cls > 6) return error("Unknown class " + cls);
        LocalDate dep, ret = null;
        try {
            dep = LocalDate.parse(req.param("departure").trim());
            if (journey == 2) ret = LocalDate.parse(req.param("arrival").trim());
        } catch (RuntimeException e) {
            return error("Dates must be yyyy-MM-dd");
        }
        if (dep.isBefore(store.today()) || ret != null && ret.isBefore(dep)) return error("Please choose dates from today on, the return not before the departure");
        boolean international = !Json.str(from, "country").equals(Json.str(to, "country"));
        List<Map<String, Object>> outFlights = flightsBetween(Json.str(from, "code"), Json.str(to, "code"));
        List<Map<String, Object>> inFlights = journey == 2 ? flightsBetween(Json.str(to, "code"), Json.str(from, "code")) : new ArrayList<>();
        List<Object> outbound = new ArrayList<>();
        List<Object> inbound = new ArrayList<>();
        List<String[]> pairs = new ArrayList<>();
        if (journey == 2 && international) {
            for (Map<String, Object> o : outFlights) {
                for (Map<String, Object> i : inFlights) {
                    long inFare = baseFare(i, adult, child, infant, cls) + tax(baseFare(i, adult, child, infant, cls));
                    long outFare = baseFare(o, adult, child, infant, cls) + tax(baseFare(o, adult, child, infant, cls));
                    outbound.add(listItem(o, dep, outFare + inFare));
                    inbound.add(listItem(i, ret, inFare));
                    pairs.add(new String[]{Json.str(o, "id"), Json.str(i, "id")});
                }
            }
        } else {
            for (Map<String, Object> o : outFlights) outbound.add(listItem(o, dep, baseFare(o, adult, child, infant, cls) + tax(baseFare(o, adult, child, infant, cls))));
            for (Map<String, Object> i : inFlights) inbound.add(listItem(i, ret, baseFare(i, adult, child, infant, cls) + tax(baseFare(i, adult, child, infant, cls))));
        }
        if (outbound.isEmpty() || journey == 2 && inbound.isEmpty()) return error("No flights found for this route");
        double min = Double.MAX_VALUE, max = 0;
        int nonStop = 0;
        for (Object x : outbound) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) x;
            min = Math.min(min, Json.num(m, "total_fare_out"));
            max = Math.max(max, Json.num(m, "total_fare_out"));
            if (Json.str(m, "total_stops").equals("0")) nonStop++;
        }
        String id = store.newToken(8);
        searches.put(id, Json.obj("journey", journey, "international", international, "dep", dep.toString(), "ret", ret == null ? "" : ret.toString(),
                "adult", adult, "child", child, "infant", infant, "class", cls, "outbound", outFlights, "inbound", inFlights, "pairs", pairs));
        return Reply.json(Json.obj("status", "success", "message", "",
                "result", Json.obj("data", Json.obj("outbound", outbound, "inbound", inbound),
                        "info", Json.obj("totalnon_stop", String.valueOf(nonStop), "min_fare", String.valueOf((long) min), "max_fare", String.valueOf((long) max),
                                "flightsearchtype", international ? "International" : "Domestic", "search_unique_id", id))));
    }

    /**
     * /flights/process?item_id=<i>|<out>,<in>&search_unique_id=..&type=1|2: takes the chosen flights
     * of a search → {"status":"success","unique_id":<trace id>}, or status "error".
     */
    @SuppressWarnings("unchecked")
    Reply process(Req req) {
        Map<String, Object> s = searches.get(req.param("search_unique_id").trim());
        if (s == null) return error("Your search has expired, please search again");
        List<Map<String, Object>> out = (List<Map<String, Object>>) s.get("outbound");
        List<Map<String, Object>> in = (List<Map<String, Object>>) s.get("inbound");
        String[] items = req.param("item_id").trim().split(",");
        List<Map<String, Object>> chosen = new ArrayList<>();
        try {
            if (Json.bool(s, "international") && (int) Json.num(s, "journey") == 2) {
                String[] pair = ((List<String[]>) s.get("pairs")).get(Integer.parseInt(items[0].trim()));
                for (Map<String, Object> f : out) if (Json.str(f, "id").equals(pair[0])) chosen.add(f);
                for (Map<String, Object> f : in) if (Json.str(f, "id").equals(pair[1])) chosen.add(f);
            } else {
                chosen.add(out.get(Integer.parseInt(items[0].trim())));
                if ((int) Json.num(s, "journey") == 2) {
                    if (items.length < 2) return error("Please choose a return flight");
                    chosen.add(in.get(Integer.parseInt(items[1].trim())));
                }
            }
        } catch (RuntimeException e) {
            return error("Unknown flight " + req.param("item_id"));
        }
        String trace = store.newToken(12);
        bookings.put(trace, Json.obj("trace", trace, "search", s, "flights", chosen, "orderid", nextOrder++, "status", "selected"));
        return Reply.json(Json.obj("status", "success", "message", "", "unique_id", trace, "request", ""));
    }

    private Map<String, Object> airportJson(Map<String, Object> a) {
        return Json.obj("AirportCode", Json.str(a, "code"), "AirportName", Json.str(a, "name"), "Terminal", Json.str(a, "terminal"),
                "CityCode", Json.str(a, "code"), "CityName", Json.str(a, "city"), "CountryCode", Json.str(a, "country_code"), "CountryName", Json.str(a, "country"));
    }

    /** The segments of one booked leg; baggage as text ("15 KG") or as kilograms (the ticket model reads ints). */
    private List<Object> segmentsJson(Map<String, Object> f, LocalDate date, int trip, boolean baggageAsNumber) {
        List<Object> out = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> s : timedSegments(f, date)) {
            Map<String, Object> al = airline(Json.str(f, "airline"));
            long minutes = (long) Json.num(s, "minutes");
            out.add(Json.obj("Craft", "320", "FlightStatus", "Confirmed", "Status", "",
                    "Origin", Json.obj("Airport", airportJson(airport(Json.str(s, "origin"))), "DepTime", ((LocalDateTime) s.get("depTime")).format(ISO)),
                    "Destination", Json.obj("Airport", airportJson(airport(Json.str(s, "destination"))), "ArrTime", ((LocalDateTime) s.get("arrTime")).format(ISO)),
                    "StopPoint", "", "StopPointArrivalTime", null, "StopPointDepartureTime", null, "IsETicketEligible", true, "StopOver", false,
                    "Duration", minutes, "AccumulatedDuration", minutes, "airlineimage", Json.str(al, "image"), "airlineImage", Json.str(al, "image"),
                    "flightduration", hm(minutes), "SegmentIndicator", ++n, "TripIndicator", trip,
                    "Baggage", baggageAsNumber ? (Object) 15 : "15 KG", "CabinBaggage", baggageAsNumber ? (Object) 7 : "7 KG",
                    "Airline", Json.obj("AirlineCode", Json.str(al, "code"), "AirlineName", Json.str(al, "name"), "FlightNumber", Json.str(s, "number").replaceAll("\\D", ""),
                            "FareClass", "E", "OperatingCarrier", ""),
                    "GroundTime", s.get("ground"), "Mile", 0, "Remark", null, "AirlinePNR", ""));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private LocalDate legDate(Map<String, Object> b, int leg) {
        Map<String, Object> s = (Map<String, Object>) b.get("search");
        return LocalDate.parse(Json.str(s, leg == 0 ? "dep" : "ret"));
    }

    /**
     * POST JSON /flights/itineraryapi {trace_id}: the chosen flights with fares, fare rules and
     * passenger counts (FlightItineraryResponseModel); status "error" for an unknown trace id.
     */
    @SuppressWarnings("unchecked")
    Reply itinerary(Req req) {
        Map<String, Object> b = bookings.get(req.param("trace_id").trim());
        if (b == null) return error("Unknown trace_id");
        Map<String, Object> s = (Map<String, Object>) b.get("search");
        int adult = (int) Json.num(s, "adult"), child = (int) Json.num(s, "child"), infant = (int) Json.num(s, "infant"), cls = (int) Json.num(s, "class");
        List<Object> results = new ArrayList<>();
        List<Object> rules = new ArrayList<>();
        long baseA = 0, baseC = 0, baseI = 0, taxTotal = 0;
        int leg = 0;
        for (Map<String, Object> f : (List<Map<String, Object>>) b.get("flights")) {
            double per = Json.num(f, "fare") * classFactor(cls);
            long base = baseFare(f, adult, child, infant, cls);
            long tax = tax(base);
            baseA += Math.round(per * adult);
            baseC += Math.round(per * 0.75 * child);
            baseI += Math.round(per * 0.10 * infant);
            taxTotal += tax;
            Map<String, Object> al = airline(Json.str(f, "airline"));
            List<Map<String, Object>> segs = Json.list(f, "segments");
            String rule = "<p>" + Json.str(al, "name") + " " + (Json.bool(f, "refundable") ? "refundable fare: cancellation fee INR 3000 per passenger." : "non-refundable fare.") + "</p>";
            Map<String, Object> fareRule = Json.obj("Origin", Json.str(segs.get(0), "origin"), "Destination", Json.str(segs.get(segs.size() - 1), "destination"),
                    "Airline", Json.str(al, "code"), "FareBasisCode", "E" + Json.str(f, "id"), "FareRestriction", "", "FareRuleDetail", rule);
            List<Object> breakdown = new ArrayList<>();
            int[] counts = {adult, child, infant};
            double[] shares = {1, 0.75, 0.10};
            for (int p = 0; p < 3; p++) {
                if (counts[p] == 0) continue;
                breakdown.add(Json.obj("Currency", "INR", "PassengerType", p + 1, "PassengerCount", counts[p], "BaseFare", Math.round(per * shares[p] * counts[p]),
                        "Tax", Math.round(per * shares[p] * counts[p] * TAX_RATE), "YQTax", 0, "AdditionalTxnFeeOfrd", 0, "AdditionalTxnFeePub", 0, "PGCharge", 0));
            }
            results.add(Json.obj("ResultIndex", "OB" + leg + "-" + Json.str(f, "id"), "GSTAllowed", true, "IsGSTMandatory", false, "AirlineCode", Json.str(al, "code"),
                    "AirlineRemark", null, "TicketAdvisory", "", "ValidatingAirline", Json.str(al, "code"), "IsRefundable", Json.bool(f, "refundable"),
                    "IsLCC", Json.bool(al, "lcc"), "IsHoldAllowed", false, "LastTicketDate", "", "Source", 1,
                    "Fare", Json.obj("PublishedFare", base + tax, "OfferedFare", base + tax, "BaseFare", base, "Tax", tax, "YQTax", 0, "AdditionalTxnFeeOfrd", 0,
                            "AdditionalTxnFeePub", 0, "PGCharge", 0, "OtherCharges", 0, "Discount", 0, "Currency", "INR", "TdsOnCommission", 0, "TdsOnPLB", 0,
                            "TdsOnIncentive", 0, "CommissionEarned", 0, "PLBEarned", 0, "IncentiveEarned", 0, "ServiceFee", 0, "TotalBaggageCharges", 0,
                            "TotalMealCharges", 0, "TotalSeatCharges", 0, "TotalSpecialServiceCharges", 0, "ChargeBU", new ArrayList<>(),
                            "TaxBreakup", List.of(Json.obj("key", "K3", "value", tax))),
                    "FareBreakdown", breakdown, "Segments", List.of(segmentsJson(f, legDate(b, leg), leg + 1, false)), "FareRules", List.of(fareRule)));
            Map<String, Object> indexRule = new LinkedHashMap<>(fareRule);
            indexRule.put("FlightId", leg + 1);
            indexRule.put("DepartureTime", ((LocalDateTime) timedSegments(f, legDate(b, leg)).get(0).get("depTime")).format(ISO));
            indexRule.put("ReturnDate", Json.str(s, "ret"));
            rules.add(List.of(indexRule));
            leg++;
        }
        if (Json.bool(s, "international") && (int) Json.num(s, "journey") == 2) {
            // An international round trip is one fare: a single result holding both legs' segments and fare rules.
            Map<String, Object> out = (Map<String, Object>) results.get(0), back = (Map<String, Object>) results.remove(1);
            Map<String, Object> backFare = (Map<String, Object>) back.get("Fare");
            ((Map<String, Object>) out.get("Fare")).replaceAll((k, v) -> v instanceof Long ? (Long) v + (Long) backFare.get(k) : v);
            for (String key : new String[]{"Segments", "FareRules"}) out.put(key, List.of(((List<?>) out.get(key)).get(0), ((List<?>) back.get(key)).get(0)));
            rules = List.of((Object) List.of(((List<?>) rules.get(0)).get(0), ((List<?>) rules.get(1)).get(0)));
        }
        long total = baseA + baseC + baseI + taxTotal;
        b.put("amount", total);
        return Reply.json(Json.obj("orderid", b.get("orderid"), "status", "success", "ispricechanged", 0, "trace_id", Json.str(b, "trace"),
                "adult", adult, "child", child, "infant", infant, "show_passport", Json.bool(s, "international") ? 1 : 0, "isgstrequired", 0,
                "airport_codes", new ArrayList<>(), "country_array", new ArrayList<>(), "farerule_index", rules,
                "farearray", Json.obj("base_fare", Json.obj("adult", baseA, "child", baseC, "infant", baseI, "total", baseA + baseC + baseI),
                        "tax", taxTotal, "other_charges", 0, "total", total),
                "result_index", results));
    }

    private Map<String, Object> bookingByOrder(String orderId, String trace) {
        for (Map<String, Object> b : bookings.values()) {
            if (Json.str(b, "orderid").equals(orderId == null ? "" : orderId.trim()) && (trace == null || trace.isEmpty() || Json.str(b, "trace").equals(trace))) return b;
        }
        return null;
    }

    /**
     * POST form /flights/placeorder (name, email, contactno, unique_id, orderid, payWith, r1,
     * field[adult|child|infant][n][title|first_name|last_name|...]): {"status":"payment","amount",
     * "email","themecolor"}; "completed" when already paid; "tokenexpire" for an unknown order;
     * "error" with a message for missing data.
     */
    @SuppressWarnings("unchecked")
    Reply placeOrder(Req req) {
        Map<String, Object> b = bookingByOrder(req.param("orderid"), req.param("unique_id").trim());
        if (b == null || !b.containsKey("amount")) return Reply.json(Json.obj("status", "tokenexpire"));
        if ("booked".equals(Json.str(b, "status"))) return Reply.json(Json.obj("status", "completed"));
        if (req.param("name").trim().isEmpty() || !req.param("email").contains("@") || req.param("contactno").replaceAll("\\D", "").length() < 10) {
            return Reply.json(Json.obj("status", "error", "message", "Please give a name, a valid e-mail and a 10 digit number"));
        }
        Map<String, Object> s = (Map<String, Object>) b.get("search");
        List<Object> passengers = new ArrayList<>();
        for (String type : new String[]{"adult", "child", "infant"}) {
            for (int n = 1; n <= (int) Json.num(s, type); n++) {
                String p = "field[" + type + "][" + n + "]";
                String first = req.param(p + "[first_name]").trim();
                String last = req.param(p + "[last_name]").trim();
                if (first.isEmpty() || last.isEmpty()) return Reply.json(Json.obj("status", "error", "message", "Enter all " + type + " passenger names"));
                passengers.add(Json.obj("type", type, "title", req.param(p + "[title]").trim(), "first", first, "last", last,
                        "dob", req.param(p + "[year]") + "-" + req.param(p + "[month]") + "-" + req.param(p + "[day]"), "passport", req.param(p + "[passportno]").trim()));
            }
        }
        b.put("passengers", passengers);
        b.put("contact", Json.obj("name", req.param("name").trim(), "email", req.param("email").trim(), "phone", req.param("contactno").trim()));
        b.put("gateway", req.param("r1").trim());
        b.put("status", "placed");
        return Reply.json(Json.obj("status", "payment", "amount", String.valueOf(b.get("amount")), "email", req.param("email").trim(), "themecolor", "#1565C0"));
    }

    /**
     * /flights/api/updatepaymnetapi — Razorpay: getway, PaymentId, MerchantRefNo (order id),
     * order_status=captured; Paytm (JSON): GATEWAYNAME, TXNID, RESPCODE "01", ORDERID. A paid,
     * placed order is booked (PNR issued) → {"status":"pass","bookingstatus":"pass","trace_id"};
     * already booked → "completed"; no payment → "fails"/"fails".
     */
    Reply updatePayment(Req req) {
        String orderId = req.has("MerchantRefNo") ? req.param("MerchantRefNo") : req.param("ORDERID");
        Map<String, Object> b = bookingByOrder(orderId, null);
        if (b == null) return Reply.json(Json.obj("status", "fails", "bookingstatus", "fails", "message", "Unknown order " + orderId));
        if ("booked".equals(Json.str(b, "status"))) return Reply.json(Json.obj("status", "completed", "bookingstatus", "pass"));
        boolean paid = req.has("PaymentId") ? !req.param("PaymentId").trim().isEmpty() && req.param("order_status").trim().equalsIgnoreCase("captured")
                : !req.param("TXNID").trim().isEmpty() && req.param("RESPCODE").trim().equals("01");
        if (!paid || !"placed".equals(Json.str(b, "status"))) return Reply.json(Json.obj("status", "fails", "bookingstatus", "fails"));
        b.put("status", "booked");
        b.put("payment_id", req.has("PaymentId") ? req.param("PaymentId").trim() : req.param("TXNID").trim());
        b.put("pnr", store.newToken(3).toUpperCase(Locale.ROOT));
        return Reply.json(Json.obj("status", "pass", "bookingstatus", "pass", "trace_id", Json.str(b, "trace"), "order_id", Json.str(b, "orderid")));
    }

    /** POST /flights/api/getPaytmChecksum (MID, ORDER_ID, TXN_AMOUNT, ...): {"CHECKSUMHASH","ORDER_ID","payt_STATUS":"1"}. */
    Reply paytmChecksum(Req req) {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> e : req.json.entrySet()) sorted.put(e.getKey(), String.valueOf(e.getValue()));
        sorted.putAll(req.form);
        if (!sorted.containsKey("ORDER_ID") || !sorted.containsKey("TXN_AMOUNT")) return Reply.json(Json.obj("payt_STATUS", "0", "message", "ORDER_ID and TXN_AMOUNT are required"));
        try {
            // The hash is an unkeyed SHA-256 over the sorted parameter values joined with "|", so
            // the same parameters always give the same hash; a real Paytm checksum is made with
            // the merchant key and a random salt, so it differs from call to call.
            byte[] d = MessageDigest.getInstance("SHA-256").digest(String.join("|", sorted.values()).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : d) hex.append(String.format("%02x", x));
            return Reply.json(Json.obj("CHECKSUMHASH", hex.toString(), "ORDER_ID", sorted.get("ORDER_ID"), "payt_STATUS", "1"));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * /flights/sendticketmail?trace_id=..: the booked ticket (FlightConfirmPassengerDetailsModel:
     * status, orderid, flightItinerary[] with PNR, segments (baggage in kg as ints), passengers).
     */
    @SuppressWarnings("unchecked")
    Reply ticket(Req req) {
        Map<String, Object> b = bookings.get(req.param("trace_id").trim());
        if (b == null || !"booked".equals(Json.str(b, "status"))) return Reply.json(Json.obj("status", "error", "message", "No booked ticket for this trace_id"));
        Map<String, Object> s = (Map<String, Object>) b.get("search");
        Map<String, Object> contact = (Map<String, Object>) b.get("contact");
        List<Object> itineraries = new ArrayList<>();
        int leg = 0;
        for (Map<String, Object> f : (List<Map<String, Object>>) b.get("flights")) {
            int adult = (int) Json.num(s, "adult"), child = (int) Json.num(s, "child"), infant = (int) Json.num(s, "infant"), cls = (int) Json.num(s, "class");
            long base = baseFare(f, adult, child, infant, cls);
            long tax = tax(base);
            Map<String, Object> fare = Json.obj("Currency", "INR", "BaseFare", base, "Tax", tax, "YQTax", 0, "OtherCharges", 0, "PublishedFare", base + tax,
                    "OfferedFare", base + tax, "Discount", 0, "ServiceFee", 0, "PGCharge", 0, "AdditionalTxnFeeOfrd", 0, "AdditionalTxnFeePub", 0,
                    "TotalBaggageCharges", 0, "TotalMealCharges", 0, "TotalSeatCharges", 0, "TotalSpecialServiceCharges", 0, "CommissionEarned", 0,
                    "PLBEarned", 0, "IncentiveEarned", 0, "TdsOnCommission", 0, "TdsOnPLB", 0, "TdsOnIncentive", 0, "ChargeBU", new ArrayList<>(),
                    "TaxBreakup", List.of(Json.obj("key", "K3", "value", tax)));
            List<Object> pax = new ArrayList<>();
            int id = 0;
            for (Map<String, Object> p : (List<Map<String, Object>>) b.get("passengers")) {
                int type = Json.str(p, "type").equals("adult") ? 1 : Json.str(p, "type").equals("child") ? 2 : 3;
                pax.add(Json.obj("PaxId", ++id, "Title", Json.str(p, "title"), "FirstName", Json.str(p, "first"), "LastName", Json.str(p, "last"),
                        "PaxType", type, "IsLeadPax", id == 1, "Gender", Json.str(p, "title").matches("(?i)ms|mrs|miss") ? 2 : 1,
                        "DateOfBirth", Json.str(p, "dob"), "PassportNo", Json.str(p, "passport"), "Email", Json.str(contact, "email"),
                        "ContactNo", Json.str(contact, "phone"), "AddressLine1", "", "City", "", "CountryCode", "IN", "Nationality", "IN",
                        "Ssr", new ArrayList<>(), "FFAirlineCode", null, "FFNumber", null,
                        "Fare", fare, "Ticket", Json.obj("TicketId", id, "TicketNumber", Json.str(b, "pnr") + id, "IssueDate", store.today() + "T00:00:00",
                                "ValidatingAirline", Json.str(f, "airline"), "Remarks", "", "ServiceFeeDisplayType", "", "ConjunctionNumber", "", "TicketType", "N", "Status", "OK"),
                        "SegmentAdditionalInfo", List.of(Json.obj("Baggage", "15 KG", "Meal", "", "Seat", "", "FareBasis", "E", "NVA", "", "NVB", "", "SpecialService", ""))));
            }
            List<Map<String, Object>> segs = Json.list(f, "segments");
            itineraries.add(Json.obj("PNR", Json.str(b, "pnr"), "BookingId", (int) Json.num(b, "orderid") * 10 + leg, "ParentBookingId", (int) Json.num(b, "orderid"),
                    "NonRefundable", !Json.bool(f, "refundable"), "AirlineCode", Json.str(f, "airline"), "ValidatingAirlineCode", Json.str(f, "airline"),
                    "OriginString", Json.str(segs.get(0), "origin"), "Destination", Json.str(segs.get(segs.size() - 1), "destination"),
                    "FareType", "PUB", "InvoiceAmount", base + tax, "InvoiceNo", "INV" + Json.str(b, "orderid"), "InvoiceStatus", 1,
                    "InvoiceCreatedOn", store.today() + "T00:00:00", "LastTicketDate", "", "Remarks", "", "AirlineRemark", "", "AirlineTollFreeNo", "",
                    "Status", 1, "TripIndicator", leg + 1, "IsDomestic", !Json.bool(s, "international"), "IsManual", false, "IssuancePcc", "",
                    "IsLCC", Json.bool(airline(Json.str(f, "airline")), "lcc"), "Source", 1, "CreditNoteNo", null, "CreditNoteCreatedOn", null,
                    "CancellationCharges", null, "FareRules", new ArrayList<>(), "Fare", fare,
                    "Segments", segmentsJson(f, legDate(b, leg), leg + 1, true), "Passenger", pax));
            leg++;
        }
        b.put("mails_sent", (long) Json.num(b, "mails_sent") + 1);
        return Reply.json(Json.obj("status", "success", "orderid", b.get("orderid"), "flightItinerary", itineraries));
    }

    /** /flights/payment/{orderId}: the wallet payment page; the stand-in takes no wallet payments. */
    Reply paymentPage(Req req) {
        String id = req.tail("/flights/payment/");
        Map<String, Object> b = bookingByOrder(id, null);
        return walletPage(id, b == null ? null : "INR " + b.get("amount"), "/flights/errorpage");
    }

    /** A wallet payment page that takes no payment: the order's amount and a Back link to the failure page; 404 when amount is null (no such order). */
    static Reply walletPage(String id, String amount, String back) {
        String body = amount == null ? "<p>No order " + id.replace("<", "&lt;") + ".</p>"
                : "<p>Order " + id + ": " + amount + "</p><p>Wallet payments are not available.</p><p><a href=\"" + back + "\">Back</a></p>";
        return Reply.bytes(amount == null ? 404 : 200, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Processing payment</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
