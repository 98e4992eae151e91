package com.renvidex.stubserver;

import com.renvidex.stubserver.StubServer.Reply;
import com.renvidex.stubserver.StubServer.Req;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The home feed, category, filter, city and favourite paths. One method per path. */
final class HomeApi {

    static final int PAGE_SIZE = 10;
    /** Cities of the same country within this distance count as "nearby". */
    static final double NEARBY_KM = 200;

    private final Store store;

    HomeApi(Store store) {
        this.store = store;
    }

    /**
     * /api/event/getpopularcatlist?cityname=..[&responseType=associative]: the categories that have
     * events in the city (all of them when no city is given), in the data's order. Associative:
     * {"catlist":{"id":{"id","name","image","icon"}}}; otherwise {"catlist":["Music",...]}.
     */
    Reply popularCategories(Req req) {
        String city = req.param("cityname");
        boolean associative = req.param("responseType").equalsIgnoreCase("associative");
        Map<String, Object> byId = new LinkedHashMap<>();
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> c : categoriesIn(city)) {
            byId.put(Json.str(c, "id"), Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"),
                    "image", req.link(Json.str(c, "image")), "icon", req.link(Json.str(c, "icon"))));
            names.add(Json.str(c, "name"));
        }
        return Reply.json(Json.obj("catlist", associative ? byId : names));
    }

    /** /getfilters?city=..: {"categorylist":[{"id","category"}]} for the categories with events there. */
    Reply filters(Req req) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : categoriesIn(req.param("city"))) {
            list.add(Json.obj("id", Json.str(c, "id"), "category", Json.str(c, "name")));
        }
        return Reply.json(Json.obj("categorylist", list));
    }

    private List<Map<String, Object>> categoriesIn(String place) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.categories) {
            if (Store.norm(place).isEmpty()) {
                out.add(c);
                continue;
            }
            for (Map<String, Object> e : store.events) {
                if (!store.isOver(e) && Store.inPlace(e, place) && Store.norm(Json.str(e, "category")).equals(Store.norm(Json.str(c, "name")))) {
                    out.add(c);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * /api/banner?city=..&country=..: banners for that city, and the country-wide ones (no city) of
     * that country. {"banner":[{"id","image","banner_for","url"}]}
     */
    Reply banners(Req req) {
        String city = req.param("city");
        String country = req.param("country");
        Map<String, Object> known = store.cityByName(city);
        if (Store.norm(country).isEmpty() && known != null) country = Json.str(known, "country");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : store.banners) {
            String bc = Json.str(b, "city");
            boolean match = bc.isEmpty()
                    ? Store.norm(Json.str(b, "country")).equals(Store.norm(country)) || Store.norm(Json.str(b, "country")).equals(Store.norm(city))
                    : Store.norm(bc).equals(Store.norm(city));
            if (match) {
                list.add(Json.obj("id", Json.str(b, "id"), "image", req.link(Json.str(b, "image")),
                        "banner_for", Json.str(b, "banner_for"), "url", Json.str(b, "url")));
            }
        }
        return Reply.json(Json.obj("banner", list));
    }

    /**
     * /api/event/eventlist: events not yet over (with pastevent=1: those over), filtered by cityname or countryName (a city, state or country, or
     * "Country--City" / "State--City"), countryname,
     * featured (1 = featured in the city, 2 = featured in the country), category (one or several,
     * joined by "-" or ","; "Featured Events" = featured=1), keyword, offers (early-bird), userid
     * (the organiser's user id), idnotin (event ids to leave out), eventdates (today, tomorrow, week,
     * month, alldates; several comma-separated), sorted by sortby (trending = most viewed,
     * recently-added = newest, otherwise by start), paged by page (10 a page; a page past the last
     * answers as the last). favroute is "Yes" for the favourites of
     * android_login_id, "loginrequired" without a signed-in user. {"eventlist":[...], "pagination":{current_page,last_page,per_page,total}, "outdated":"0"}
     */
    Reply eventList(Req req) {
        String city = req.has("cityname") ? req.param("cityname") : req.param("countryName");
        String country = req.param("countryname");
        String featured = req.param("featured").trim();
        String keyword = Store.norm(req.param("keyword"));
        List<String> wanted = new ArrayList<>();
        // The app joins categories with "-", each URL-encoded, so "&" and spaces stay inside one.
        for (String c : req.param("category").split("[,-]")) if (!Store.norm(c).isEmpty()) wanted.add(categoryKey(c));
        // Home's "View all" of its Featured Events section sends the section's name as the category.
        if (wanted.remove("featured events") && featured.isEmpty()) featured = "1";
        List<String> dates = new ArrayList<>();
        for (String d : req.param("eventdates").split(",")) if (!d.trim().isEmpty()) dates.add(d.trim().toLowerCase());
        String offers = req.param("offers").trim().toLowerCase();
        if (!offers.isEmpty() && !offers.equals("early-bird")) throw new Req.BadRequest("Unknown offers value: " + offers);
        boolean pastOnly = req.param("pastevent").trim().equals("1");
        String organiserUser = req.param("userid").trim();
        List<String> notIn = List.of(req.param("idnotin").trim().split(","));
        int page = req.intParam("page", 1);
        if (page < 1) throw new Req.BadRequest("The page must be at least 1.");

        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : store.events) {
            if (store.isOver(e) != pastOnly) continue;
            if (featured.equals("2")) {
                if (!Json.bool(e, "featured") || !Store.inPlace(e, country.isEmpty() ? city : country)) continue;
            } else {
                if (!store.inPlaces(e, city)) continue;
                if (!country.isEmpty() && !Store.norm(Json.str(e, "country")).equals(Store.norm(country))) continue;
                if (featured.equals("1") && !Json.bool(e, "featured")) continue;
            }
            if (!wanted.isEmpty() && !wanted.contains(categoryKey(Json.str(e, "category")))) continue;
            if (!keyword.isEmpty() && !(Store.norm(Json.str(e, "name")).contains(keyword)
                    || Store.norm(Json.str(e, "venue")).contains(keyword)
                    || Store.norm(Json.str(e, "category")).contains(keyword)
                    || Store.norm(Json.str(e, "city")).contains(keyword)
                    || Store.norm(organiserName(e)).contains(keyword))) continue;
            if (!dates.isEmpty() && !onDates(e, dates)) continue;
            if (offers.equals("early-bird") && !Store.hasEarlyBird(e)) continue;
            if (!organiserUser.isEmpty() && !organiserUser.equals(organiserUserOf(e))) continue;
            if (notIn.contains(Json.str(e, "id"))) continue;
            found.add(e);
        }
        String sort = req.param("sortby").trim().toLowerCase();
        Comparator<Map<String, Object>> byStart = Comparator.comparing(Store::start);
        if (sort.equals("trending")) found.sort(Comparator.<Map<String, Object>>comparingDouble(e -> -Json.num(e, "views")).thenComparing(byStart));
        else if (sort.equals("recently-added")) found.sort(Comparator.<Map<String, Object>, String>comparing(e -> Json.str(e, "created")).reversed().thenComparing(byStart));
        else found.sort(byStart);

        int total = found.size();
        // 0 pages when nothing matches: the search list reads current_page > last_page on page 1
        // as "nothing found". A page past the last answers current_page = last_page, which the
        // app's paging reads as the end.
        int lastPage = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        String loginId = req.param("android_login_id").trim();
        Set<String> favs = store.userById(loginId) == null ? null : store.favouriteSet(loginId, "event");
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(total, page * PAGE_SIZE); i++) {
            list.add(eventJson(req, found.get(i), favs));
        }
        Map<String, Object> pagination = Json.obj("current_page", lastPage > 0 ? Math.min(page, lastPage) : page, "last_page", lastPage, "per_page", PAGE_SIZE, "total", total);
        return Reply.json(Json.obj("eventlist", list, "pagination", pagination, "outdated", "0"));
    }

    /** A category name as compared: the filters store "Food & Drink" as "Food and Drink". */
    private static String categoryKey(String c) {
        return Store.norm(c).replace(" and ", " & ");
    }

    private String organiserUserOf(Map<String, Object> e) {
        Map<String, Object> org = store.organiserById(Json.str(e, "organiser_id"));
        return org == null ? "" : Json.str(org, "user_id");
    }

    private String organiserName(Map<String, Object> e) {
        Map<String, Object> org = store.organiserById(Json.str(e, "organiser_id"));
        return org == null ? "" : Json.str(org, "name");
    }

    /**
     * One event as the list screens read it (all values as text). favroute is "Yes"/"No" for a
     * signed-in user's favourites, "loginrequired" for a guest (favourites == null).
     */
    Map<String, Object> eventJson(Req req, Map<String, Object> e, Set<String> favourites) {
        double min = Store.minPrice(e);
        return Json.obj(
                "eventid", Json.str(e, "id"),
                "eventname", Json.str(e, "name"),
                "eventurl", Json.str(e, "url"),
                "eventimage", req.link(Json.str(e, "image")),
                "eventoptimizeimage", req.link(Json.str(e, "image")),
                "eventvenue", Json.str(e, "venue"),
                "eventtype", Json.str(e, "type"),
                "eventcity", Json.str(e, "city"),
                "eventcountry", Json.str(e, "country"),
                "eventcategory", Json.str(e, "category"),
                "recurring_type", Json.str(e, "recurring_type"),
                "eventstartdate", Json.str(e, "start"),
                "eventenddate", Json.str(e, "end"),
                "timezonename", Json.str(e, "timezone"),
                "ticketcurrencyname", Json.str(e, "currency"),
                "min_ticket_price", Store.money(min),
                "max_ticket_price", Store.money(Store.maxPrice(e)),
                "favroute", favourites == null ? "loginrequired" : favourites.contains(Json.str(e, "id")) ? "Yes" : "No",
                "buttontext", Store.maxPrice(e) == 0 ? "Register" : "Book Now",
                "eventmapurl", "https://maps.google.com/?q=" + Json.str(e, "lat") + "," + Json.str(e, "lon"),
                "featured", Json.bool(e, "featured") ? "1" : "0");
    }

    /** True when the event runs on at least one day of one of the named ranges. */
    private boolean onDates(Map<String, Object> e, List<String> keys) {
        LocalDate today = store.today();
        LocalDate first = Store.start(e).toLocalDate();
        LocalDate last = Store.end(e).toLocalDate();
        for (String key : keys) {
            LocalDate from;
            LocalDate to;
            switch (key) {
                case "today": from = today; to = today; break;
                case "tomorrow": from = today.plusDays(1); to = from; break;
                case "week": from = today; to = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)); break;
                case "weekend":
                    from = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));
                    to = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
                    if (to.isBefore(from)) from = today;
                    break;
                case "month": from = today; to = today.with(TemporalAdjusters.lastDayOfMonth()); break;
                case "alldates": case "all": return true;
                default:
                    try {
                        from = LocalDate.parse(key);
                        to = from;
                    } catch (RuntimeException ex) {
                        throw new Req.BadRequest("Unknown eventdates value: " + key);
                    }
            }
            if (!last.isBefore(from) && !first.isAfter(to)) return true;
        }
        return false;
    }

    /**
     * /api/offers/offerslist?cityname=..&country=..: the offers of the city and the country-wide
     * ones; eairlybirds = how many events there have an early-bird ticket; publicoffers = the
     * coupons of events there, keyed by coupon id.
     */
    Reply offers(Req req) {
        String city = req.param("cityname");
        String country = req.param("country");
        Map<String, Object> known = store.cityByName(city);
        if (Store.norm(country).isEmpty() && known != null) country = Json.str(known, "country");
        List<Object> offerList = new ArrayList<>();
        for (Map<String, Object> o : store.offers) {
            String oc = Json.str(o, "city");
            boolean match = oc.isEmpty()
                    ? Store.norm(Json.str(o, "country")).equals(Store.norm(country)) || Store.norm(Json.str(o, "country")).equals(Store.norm(city))
                    : Store.norm(oc).equals(Store.norm(city));
            if (match) {
                offerList.add(Json.obj("id", Json.str(o, "id"), "offer_name", Json.str(o, "offer_name"),
                        "description", Json.str(o, "description"), "display_image", req.link(Json.str(o, "display_image"))));
            }
        }
        int earlyBirds = 0;
        for (Map<String, Object> e : store.events) if (!store.isOver(e) && Store.inPlace(e, city) && Store.hasEarlyBird(e)) earlyBirds++;
        Map<String, Object> publicOffers = new LinkedHashMap<>();
        for (Map<String, Object> c : store.coupons) {
            Map<String, Object> e = store.eventById(Json.str(c, "event_id"));
            if (e == null || store.isOver(e) || !Store.inPlace(e, city)) continue;
            Map<String, Object> org = store.organiserById(Json.str(e, "organiser_id"));
            publicOffers.put(Json.str(c, "id"), Json.obj(
                    "code", Json.str(c, "code"),
                    "event_id", Json.str(e, "id"),
                    "title", Json.str(e, "name"),
                    "url", Json.str(e, "url"),
                    "mode", Json.str(c, "mode"),
                    "city", Json.str(e, "city"),
                    "venue", Json.str(e, "venue"),
                    "amount", Json.str(c, "amount"),
                    "orgimage", org == null ? "" : req.link(Json.str(org, "logo"))));
        }
        return Reply.json(Json.obj("offerlist", offerList, "eairlybirds", String.valueOf(earlyBirds), "publicoffers", publicOffers));
    }

    /**
     * /api/user/getorgprofiles?cityname=..: {"allUserArray":{"<organiser user id>":{"name","logo",
     * "profileurl"}}} for organisers with events there not yet over (all organisers without a city).
     */
    Reply organiserProfiles(Req req) {
        String city = req.param("cityname");
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> org : store.organisers) {
            boolean active = Store.norm(city).isEmpty();
            for (Map<String, Object> e : store.events) {
                if (!active && Json.str(e, "organiser_id").equals(Json.str(org, "id")) && !store.isOver(e) && Store.inPlace(e, city)) active = true;
            }
            if (active) {
                out.put(Json.str(org, "user_id"), Json.obj("name", Json.str(org, "name"), "logo", req.link(Json.str(org, "logo")),
                        "profileurl", "https://www.eventportal.example/" + Json.str(org, "profileurl")));
            }
        }
        return Reply.json(Json.obj("allUserArray", out));
    }

    /** /api/city/nearbycity?cityname=..: {"nearbycity":{"Thane": 22.4, ...}} km, nearest first. */
    Reply nearbyCities(Req req) {
        Map<String, Object> here = store.cityByName(req.param("cityname"));
        Map<String, Object> near = new LinkedHashMap<>();
        if (here != null) {
            List<Object[]> found = new ArrayList<>();
            for (Map<String, Object> c : store.cities) {
                if (c == here || !Json.str(c, "country").equals(Json.str(here, "country"))) continue;
                double km = distanceKm(Json.num(here, "lat"), Json.num(here, "lon"), Json.num(c, "lat"), Json.num(c, "lon"));
                if (km <= NEARBY_KM) found.add(new Object[]{Json.str(c, "name"), Math.round(km * 10) / 10.0});
            }
            found.sort(Comparator.comparingDouble(a -> (Double) a[1]));
            for (Object[] f : found) near.put((String) f[0], f[1]);
        }
        return Reply.json(Json.obj("nearbycity", near));
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * /api/city/citylistajax?term=..: {"cityId":"City, Country"} for cities whose name starts with
     * the term, then those containing it; {} for an empty term or no match.
     */
    Reply cityList(Req req) {
        String term = Store.norm(req.param("term"));
        Map<String, Object> out = new LinkedHashMap<>();
        if (!term.isEmpty()) {
            for (int pass = 0; pass < 2; pass++) {
                for (Map<String, Object> c : store.cities) {
                    String name = Store.norm(Json.str(c, "name"));
                    boolean hit = pass == 0 ? name.startsWith(term) : !name.startsWith(term) && name.contains(term);
                    if (hit) out.put(Json.str(c, "id"), Json.str(c, "name") + ", " + Json.str(c, "country"));
                }
            }
        }
        return Reply.json(out);
    }

    /**
     * /favouritevent?android_login_id=..&id=..&type=event|user|organiser: toggles the favourite.
     * {"success":{"status":"0"}} when it is now a favourite, "1" when it was removed.
     */
    Reply favourite(Req req) {
        String userId = req.param("android_login_id").trim();
        String id = req.param("id").trim();
        String type = req.param("type").trim().isEmpty() ? "event" : req.param("type").trim().toLowerCase();
        if (store.userById(userId) == null) return Reply.json(401, Json.obj("error", "Unauthenticated."));
        boolean exists = type.equals("event") ? store.eventById(id) != null
                : type.equals("organiser") || type.equals("user") ? store.organiserById(id) != null || store.userById(id) != null : false;
        if (!exists) return Reply.json(404, Json.obj("error", "No " + type + " with id " + id));
        Set<String> favs = store.favouriteSet(userId, type);
        boolean added = favs.add(id);
        if (!added) favs.remove(id);
        return Reply.json(Json.obj("success", Json.obj("status", added ? "0" : "1",
                "msg", added ? "Added to favourites" : "Removed from favourites", "id", id, "type", type)));
    }
}
