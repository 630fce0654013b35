/*
 * Stand-in for the app's backend: the state and the endpoints behind backend.BackendServer.
 * Everything lives in memory: the catalogue comes from the class-path resource /seed.json, and
 * users, verify codes, addresses, coupons, orders, amount changes, comments, device bindings and
 * feedback are made by the requests. Each endpoint takes exactly the parameter names that
 * com.galrovel.customized.utils.YQClient sends and returns the Result of the reply envelope, or
 * throws Fail, whose message becomes the ErrorMsg.
 *
 * Clock: now() is System.currentTimeMillis() plus an offset that tests move with advanceClock().
 * The progress of a paid order comes from the beautician's side, which the app lacks; it is read
 * off that clock: a paid order (11) reads as 21 (in service) once its appointment has started and
 * as 27 (done, awaiting the user's confirmation) once its services' total time has passed.
 */
package backend;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public class Backend {

	/** A refusal: the reply gets IsSuccess 0 and this message as ErrorMsg. */
	public static class Fail extends RuntimeException {
		Fail(String message) {
			super(message);
		}
	}

	public static class User {
		public String user_id, cellphone, user_name, share_code, SharePageDesc, ShareFriendDesc;
		transient long balance; // in cents

		public String balance() {
			return money(balance);
		}
	}

	public static class Address {
		public String address_id, user_id, city_name, address, lal_address, lng, lat, is_last_address;
	}

	public static class Coupon {
		public String coupon_id, coupon_code, coupon_rule_id, coupon_rule_name, min_amount, coupon_amount,
				use_begin_date, use_end_date, status = "1", status_text = "可使用";
		public transient String user_id, order_id; // the owner (null until bound), the order it paid
	}

	public static class Comment {
		public String beautician_id, order_id = "", user_id, user_name, punctuality_grade, profession_grade,
				communication_grade, comment;
	}

	/** An entry of GetUserAccountAmountChanges (the app's Recharge model). */
	public static class Change {
		public String recharge_type, recharge_type_text, amount_type, amount_type_text, amount, remark, create_date;
		transient String user_id;
	}

	public static class Order {
		public String order_id, user_id, beautician_id, order_source, goods_qty, appointment_date, cellphone,
				city_code, province_name, city_name, district_name, address, lal_address, lng, lat,
				order_status, order_status_text, total_amount, discount_amount = "0", order_amount,
				is_comment = "0", can_payment = "1", coupon_id = "0", reason_code = "", reason_text = "",
				create_date;
		public Map<String, String> payment;
		public List<JsonObject> server_list;
		transient long start, end; // appointment start and end of its services, in millis
		transient int hour, hours; // first slot hour and the number of slots taken
	}

	static final String[] SERVER_KEYS = { "server_id", "server_name", "title_promotion_text", "is_recommend",
			"service_time", "image", "marketing_price", "sale_price", "category_id1", "category_name1",
			"service_count", "month_service_count", "is_new_order", "brief" };
	static final String[] DETAIL_KEYS = { "server_id", "server_name", "title_promotion_text", "brief",
			"description", "apply_people", "apply_season", "notice", "image", "marketing_price", "sale_price",
			"category_id1", "category_name1", "is_recommend", "server_effect", "step_list", "product_list" };
	static final String[] BEAUTICIAN_KEYS = { "beautician_id", "beautician_name", "cellphone", "beauty_shop_id",
			"beauty_shop_name", "avatar", "sex", "lng", "lat", "grade", "punctuality_avg_grade",
			"profession_avg_grade", "communication_avg_grade", "description", "service_count" };
	static final Map<String, String> STATUS_TEXT = new HashMap<String, String>();
	static {
		String[] texts = { "10", "待支付", "11", "已支付", "12", "已确认", "13", "已派单", "21", "服务中", "22", "美疗师已出发",
				"24", "美疗师已到达", "25", "准备服务", "27", "服务完成待确认", "30", "待评价", "31", "已评价", "40", "已取消" };
		for (int i = 0; i < texts.length; i += 2) {
			STATUS_TEXT.put(texts[i], texts[i + 1]);
		}
	}
	static final List<String> PENDING = Arrays.asList("10", "11", "12", "13");
	static final List<String> PROCESSING = Arrays.asList("21", "22", "24", "25", "27");
	static final List<String> CLOSED = Arrays.asList("30", "31", "40");
	static final List<String> CANCELLABLE = Arrays.asList("10", "11", "12", "13", "21", "22", "24", "25");

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();
	private final JsonObject seed;
	private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, User> users = new LinkedHashMap<>(); // by phone
	private final List<Address> addresses = new ArrayList<>();
	private final List<Coupon> coupons = new ArrayList<>();
	private final List<Order> orders = new ArrayList<>(); // newest first
	private final List<Change> changes = new ArrayList<>(); // newest first
	private final List<Comment> comments = new ArrayList<>(); // newest first
	private final List<Map<String, String>> devices = new ArrayList<>();
	private final List<Map<String, String>> feedback = new ArrayList<>();
	private long clockOffset;
	private int nextId = 10000;
	/** What GetUpdateVersion answers; tests may change it. */
	public volatile String latestVersion, latestShowVersion, downloadUrl;

	public Backend(InputStream seedJson) {
		seed = JsonParser.parseReader(new InputStreamReader(seedJson, StandardCharsets.UTF_8)).getAsJsonObject();
		JsonObject version = seed.getAsJsonObject("version");
		latestVersion = version.get("LatestVersion").getAsString();
		latestShowVersion = version.get("LatestShowVersion").getAsString();
		downloadUrl = version.get("DownloadUrl").getAsString();
		for (JsonElement e : seed.getAsJsonArray("coupons")) {
			coupons.add(gson.fromJson(e, Coupon.class));
		}
		for (JsonElement e : seed.getAsJsonArray("comments")) {
			comments.add(gson.fromJson(e, Comment.class));
		}
		for (JsonObject b : list("beauticians")) {
			rate(b);
		}
		routes.put("/User/UserVerifyCode.aspx", this::verifyCode);
		routes.put("/User/UserVoiceVerifyCode.aspx", this::verifyCode);
		routes.put("/User/UserLogin.aspx", this::login);
		routes.put("/User/GetUserInfo.aspx", p -> user(p));
		routes.put("/User/UpdateUserName.aspx", this::updateUserName);
		routes.put("/Common/JPushBindDevice.aspx", p -> {
			devices.add(new LinkedHashMap<>(p));
			return "";
		});
		routes.put("/Common/GetUpdateVersion.aspx", p -> map("LatestVersion", latestVersion,
				"LatestShowVersion", latestShowVersion, "DownloadUrl", downloadUrl));
		routes.put("/Common/GetSupportCity.aspx", this::cities);
		routes.put("/Common/GetDistrict.aspx", p -> city(arg(p, "city_code")).getAsJsonArray("districts"));
		routes.put("/Common/GetADList.aspx", this::banners);
		routes.put("/Common/Feedback.aspx", this::feedback);
		routes.put("/Product/GetHomePageProductList.aspx", this::homeProducts);
		routes.put("/Product/GetServerList.aspx", this::serverList);
		routes.put("/Product/GetServer.aspx", p -> pick(server(arg(p, "server_id")), DETAIL_KEYS));
		routes.put("/v1/Beautician/GetBeautician.aspx", this::beauticians);
		routes.put("/Beautician/GetBeauticianServerList.aspx", this::beauticianServers);
		routes.put("/v1/Beautician/GetBeauticianSchedule.aspx", this::schedule);
		routes.put("/Beautician/GetComment.aspx", p -> page(comments(s(beautician(arg(p, "beautician_id")), "beautician_id")), p));
		routes.put("/User/GetUserAddress.aspx", p -> addresses(user(p).user_id));
		routes.put("/User/AddUserAddress.aspx", this::addAddress);
		routes.put("/User/DeleteUserAddress.aspx", this::deleteAddress);
		routes.put("/User/SetUserDefaultAddress.aspx", this::setDefaultAddress);
		routes.put("/User/GetUserCoupon.aspx", this::userCoupons);
		routes.put("/User/BindCoupon.aspx", this::bindCoupon);
		routes.put("/User/GetUserAccountAmountChanges.aspx", this::amountChanges);
		routes.put("/Order/SubmitOrder.aspx", p -> submit(p, true));
		routes.put("/Order/SubmitMultiOrder.aspx", p -> submit(p, true));
		routes.put("/Order/SubmitAppointmentOrder.aspx", p -> submit(p, false));
		routes.put("/Order/OrderList.aspx", this::orderList);
		routes.put("/v1/Order/OrderDetail.aspx", this::orderDetail);
		routes.put("/Order/OrderPayment.aspx", this::pay);
		routes.put("/Order/CanclOrder.aspx", this::cancel);
		routes.put("/Order/OrderComplete.aspx", this::complete);
		routes.put("/User/SubmitComment.aspx", this::submitComment);
	}

	public boolean handles(String path) {
		return routes.containsKey(path);
	}

	/** Runs one endpoint; one lock keeps the state consistent across the server's threads. */
	public synchronized Object call(String path, Map<String, String> params) {
		return routes.get(path).apply(params);
	}

	// ---- accessors for tests in the same JVM ----

	public synchronized long now() {
		return System.currentTimeMillis() + clockOffset;
	}

	public synchronized void advanceClock(long millis) {
		clockOffset += millis;
	}

	/** The phone's last issued verify code, or null once a login used it. */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	public synchronized User userByPhone(String phone) {
		return users.get(phone);
	}

	public synchronized Order order(String orderId) {
		for (Order o : orders) {
			if (o.order_id.equals(orderId)) {
				progress(o);
				return o;
			}
		}
		return null;
	}

	public synchronized List<Address> addresses(String userId) {
		List<Address> list = new ArrayList<>();
		for (Address a : addresses) {
			if (a.user_id.equals(userId)) {
				list.add("1".equals(a.is_last_address) ? 0 : list.size(), a);
			}
		}
		return list;
	}

	/** The user's coupons, newest bound first. */
	public synchronized List<Coupon> coupons(String userId) {
		List<Coupon> list = new ArrayList<>();
		for (Coupon c : coupons) {
			if (userId.equals(c.user_id)) {
				expire(c);
				list.add(0, c);
			}
		}
		return list;
	}

	public synchronized List<Comment> comments(String beauticianId) {
		List<Comment> list = new ArrayList<>();
		for (Comment c : comments) {
			if (beauticianId.equals(c.beautician_id)) {
				list.add(c);
			}
		}
		return list;
	}

	public synchronized List<Map<String, String>> feedback() {
		return new ArrayList<>(feedback);
	}

	public synchronized List<Map<String, String>> devices() {
		return new ArrayList<>(devices);
	}

	// ---- users ----

	private Object verifyCode(Map<String, String> p) {
		String phone = phone(p);
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		// Both the text and the voice verify-code routes reach this method. The code is only
		// printed to standard output and kept for lastCode(), whereas a real verify-code service
		// delivers it to the phone.
		System.out.println("verify code for " + phone + ": " + code);
		return "";
	}

	private Object login(Map<String, String> p) {
		String phone = phone(p), code = arg(p, "verify_code");
		if (code.isEmpty() || !code.equals(codes.get(phone))) {
			throw new Fail("验证码错误");
		}
		codes.remove(phone);
		User u = users.get(phone);
		if (u == null) {
			u = new User();
			u.user_id = String.valueOf(++nextId);
			u.cellphone = u.user_name = phone;
			u.share_code = "S" + u.user_id;
			JsonObject share = seed.getAsJsonObject("share");
			u.SharePageDesc = share.get("SharePageDesc").getAsString();
			u.ShareFriendDesc = share.get("ShareFriendDesc").getAsString();
			u.balance = cents(seed.get("start_balance").getAsString());
			users.put(phone, u);
		}
		return u.user_id;
	}

	private Object updateUserName(Map<String, String> p) {
		User u = user(p);
		if (arg(p, "user_name").isEmpty()) {
			throw new Fail("请输入昵称");
		}
		u.user_name = arg(p, "user_name");
		return "";
	}

	private Object feedback(Map<String, String> p) {
		if (arg(p, "content").isEmpty()) {
			throw new Fail("请填写反馈内容");
		}
		Map<String, String> entry = new LinkedHashMap<>();
		for (String key : new String[] { "user_id", "cellphone", "email", "qq", "address", "city", "district", "content" }) {
			entry.put(key, arg(p, key));
		}
		entry.put("create_date", time(now()));
		feedback.add(entry);
		return "";
	}

	// ---- catalogue ----

	private Object cities(Map<String, String> p) {
		JsonArray result = new JsonArray();
		for (JsonObject c : list("cities")) {
			JsonObject city = c.deepCopy();
			JsonArray regions = new JsonArray();
			for (JsonElement d : city.remove("districts").getAsJsonArray()) {
				JsonObject region = new JsonObject();
				region.addProperty("Code", Integer.parseInt(s(d.getAsJsonObject(), "district_code")));
				region.addProperty("name", s(d.getAsJsonObject(), "district_name"));
				regions.add(region);
			}
			city.add("Regions", regions);
			result.add(city);
		}
		return result;
	}

	private Object banners(Map<String, String> p) {
		JsonArray result = new JsonArray();
		for (JsonObject b : list("banners")) {
			if (s(b, "position").equals(arg(p, "position"))) {
				result.add(pick(b, "image_url", "product_id", "ad_type", "target_url"));
			}
		}
		return result;
	}

	private Object homeProducts(Map<String, String> p) {
		JsonArray result = new JsonArray();
		JsonObject city = cityByName(arg(p, "city_name"));
		JsonArray ids = city == null ? null : seed.getAsJsonObject("home_products").getAsJsonArray(s(city, "city_code"));
		for (JsonElement id : ids == null ? new JsonArray() : ids) {
			JsonObject server = server(id.getAsString()), product = new JsonObject();
			product.addProperty("product_id", s(server, "server_id"));
			product.addProperty("product_name", s(server, "server_name"));
			product.addProperty("brief", s(server, "brief"));
			product.addProperty("server_time", String.valueOf(server.get("service_time").getAsInt() * 60));
			product.addProperty("image", s(server, "image"));
			product.addProperty("category_id1", s(server, "category_id1"));
			product.addProperty("category_name1", s(server, "category_name1"));
			product.addProperty("category_id2", "");
			product.addProperty("category_name2", "");
			product.addProperty("marketing_price", money(cents(s(server, "marketing_price"))));
			product.addProperty("sale_price", money(cents(s(server, "sale_price"))));
			result.add(product);
		}
		return result;
	}

	private Object serverList(Map<String, String> p) {
		List<JsonObject> result = new ArrayList<>();
		JsonObject city = cityByName(arg(p, "city_name"));
		String category = arg(p, "category_id");
		for (JsonObject server : list("servers")) {
			if (city != null && server.getAsJsonArray("city_codes").contains(city.get("city_code"))
					&& (category.isEmpty() || category.equals(s(server, "category_id1")))) {
				result.add(serverView(server));
			}
		}
		return result;
	}

	// ---- beauticians ----

	private Object beauticians(Map<String, String> p) {
		String city = arg(p, "city_code"), district = arg(p, "district_code"), street = arg(p, "street_code"),
				server = arg(p, "server_id");
		List<JsonObject> result = new ArrayList<>();
		for (JsonObject b : list("beauticians")) {
			if (s(b, "city_code").equals(city)
					&& (district.isEmpty() || district.equals(city) || district.equals(s(b, "district_code")))
					&& (street.isEmpty() || street.equals(s(b, "street_code")))
					&& (server.isEmpty() || offers(b, server))) {
				result.add(pick(b, BEAUTICIAN_KEYS));
			}
		}
		return page(result, p);
	}

	private Object beauticianServers(Map<String, String> p) {
		List<JsonObject> result = new ArrayList<>();
		for (JsonElement id : beautician(arg(p, "beautician_id")).getAsJsonArray("server_ids")) {
			result.add(serverView(server(id.getAsString())));
		}
		return result;
	}

	/** 12 hourly slots a day, from yesterday to 15 days ahead; "0" where a live order holds the hour. */
	private Object schedule(Map<String, String> p) {
		String id = s(beautician(arg(p, "beautician_id")), "beautician_id");
		JsonObject result = new JsonObject();
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(now());
		day.add(Calendar.DATE, -1);
		for (int i = 0; i < 17; i++, day.add(Calendar.DATE, 1)) {
			String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
			JsonArray times = new JsonArray();
			for (int h = 10; h < 22; h++) {
				JsonObject time = new JsonObject();
				time.addProperty("time_range", String.format("%02d:00-%02d:00", h, h + 1));
				time.addProperty("status", taken(id, date, h, 1) ? "0" : "1");
				times.add(time);
			}
			result.add(date, times);
		}
		return result;
	}

	private boolean taken(String beauticianId, String date, int hour, int hours) {
		for (Order o : orders) {
			if (o.beautician_id.equals(beauticianId) && !"40".equals(o.order_status)
					&& o.appointment_date.startsWith(date) && hour < o.hour + o.hours && o.hour < hour + hours) {
				return true;
			}
		}
		return false;
	}

	/** Averages of the beautician's comments (5.0 without any) and a 0..29 level from the services done. */
	private void rate(JsonObject b) {
		float[] sums = new float[3];
		List<Comment> list = comments(s(b, "beautician_id"));
		for (Comment c : list) {
			sums[0] += Float.parseFloat(c.punctuality_grade);
			sums[1] += Float.parseFloat(c.profession_grade);
			sums[2] += Float.parseFloat(c.communication_grade);
		}
		String[] keys = { "punctuality_avg_grade", "profession_avg_grade", "communication_avg_grade" };
		for (int i = 0; i < 3; i++) {
			b.addProperty(keys[i], list.isEmpty() ? 5.0f : Math.round(sums[i] * 10 / list.size()) / 10f);
		}
		b.addProperty("grade", (float) Math.min(29, b.get("service_count").getAsInt() / 10));
	}

	// ---- addresses ----

	private Object addAddress(Map<String, String> p) {
		User u = user(p);
		if (arg(p, "address").isEmpty() && arg(p, "lal_address").isEmpty()) {
			throw new Fail("请填写地址");
		}
		Address a = new Address();
		a.address_id = String.valueOf(++nextId);
		a.user_id = u.user_id;
		a.city_name = arg(p, "city_name");
		a.address = arg(p, "address");
		a.lal_address = arg(p, "lal_address");
		a.lng = arg(p, "lng");
		a.lat = arg(p, "lat");
		a.is_last_address = addresses(u.user_id).isEmpty() ? "1" : "0";
		addresses.add(a);
		return a.address_id;
	}

	private Object deleteAddress(Map<String, String> p) {
		Address a = address(p);
		addresses.remove(a);
		List<Address> rest = addresses(a.user_id);
		if ("1".equals(a.is_last_address) && !rest.isEmpty()) {
			rest.get(rest.size() - 1).is_last_address = "1";
		}
		return "";
	}

	private Object setDefaultAddress(Map<String, String> p) {
		Address a = address(p);
		for (Address other : addresses(a.user_id)) {
			other.is_last_address = "0";
		}
		a.is_last_address = "1";
		return "";
	}

	private Address address(Map<String, String> p) {
		for (Address a : addresses) {
			if (a.address_id.equals(arg(p, "address_id"))) {
				return a;
			}
		}
		throw new Fail("地址不存在");
	}

	// ---- coupons and account ----

	/** status "1" all, "2" usable, "3" used, invalid or expired (the app's tab ids). */
	private Object userCoupons(Map<String, String> p) {
		String status = arg(p, "status");
		List<Coupon> result = new ArrayList<>();
		for (Coupon c : coupons(user(p).user_id)) {
			if (status.equals("1") || status.equals("2") == usable(c)) {
				result.add(c);
			}
		}
		return page(result, p);
	}

	private Object bindCoupon(Map<String, String> p) {
		User u = user(p);
		for (Coupon c : coupons) {
			if (c.coupon_code.equalsIgnoreCase(arg(p, "coupon_code"))) {
				if (c.user_id != null) {
					throw new Fail("该优惠券已被兑换");
				}
				if (!usable(c)) {
					throw new Fail("该优惠券已过期");
				}
				c.user_id = u.user_id;
				coupons.remove(c);
				coupons.add(c); // in binding order
				return c;
			}
		}
		throw new Fail("兑换码无效");
	}

	private boolean usable(Coupon c) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now()));
		return expire(c).status.equals("1") && c.use_begin_date.compareTo(today) <= 0;
	}

	private Coupon expire(Coupon c) {
		if (c.status.equals("1") && c.use_end_date.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now()))) < 0) {
			c.status = "3";
			c.status_text = "已过期";
		}
		return c;
	}

	private Object amountChanges(Map<String, String> p) {
		String userId = user(p).user_id;
		List<Change> result = new ArrayList<>();
		for (Change c : changes) {
			if (c.user_id.equals(userId)) {
				result.add(c);
			}
		}
		return page(result, p);
	}

	private void change(User u, String type, String typeText, long amount, String remark) {
		Change c = new Change();
		c.user_id = u.user_id;
		c.recharge_type = "10";
		c.recharge_type_text = "账户余额";
		c.amount_type = type;
		c.amount_type_text = typeText;
		c.amount = money(amount);
		c.remark = remark;
		c.create_date = time(now());
		changes.add(0, c);
	}

	// ---- orders ----

	private Object submit(Map<String, String> p, boolean needsBeautician) {
		User u = user(p);
		if (arg(p, "cellphone").isEmpty() || arg(p, "lng").isEmpty() || arg(p, "lat").isEmpty()
				|| arg(p, "appointment_date").isEmpty() || (arg(p, "address").isEmpty() && arg(p, "lal_address").isEmpty())) {
			throw new Fail("请填写完整的预约信息");
		}
		String when = arg(p, "appointment_date").replace('|', ' ');
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setLenient(false);
		Date start = format.parse(when, new ParsePosition(0));
		if (start == null) {
			throw new Fail("预约时间格式不正确");
		}
		Order o = new Order();
		o.hour = Integer.parseInt(new SimpleDateFormat("H").format(start));
		if (o.hour < 10 || o.hour > 21) {
			throw new Fail("该时段不可预约");
		}
		JsonObject b = needsBeautician || !arg(p, "beautician_id").isEmpty() ? beautician(arg(p, "beautician_id")) : null;
		JsonObject city = b != null && arg(p, "city_id").isEmpty() ? city(s(b, "city_code")) : city(arg(p, "city_id"));
		if (b != null && !s(b, "city_code").equals(s(city, "city_code"))) {
			throw new Fail("该美疗师不在所选城市");
		}
		o.server_list = new ArrayList<>();
		long total = 0;
		int minutes = 0;
		for (String id : arg(p, "products").split(",")) {
			if (id.trim().isEmpty()) {
				continue;
			}
			JsonObject server = server(id.trim());
			if (!server.getAsJsonArray("city_codes").contains(city.get("city_code"))) {
				throw new Fail("该城市暂不提供" + s(server, "server_name"));
			}
			if (b != null && !offers(b, id.trim())) {
				throw new Fail("该美疗师不提供" + s(server, "server_name"));
			}
			o.server_list.add(serverView(server));
			total += cents(s(server, "sale_price"));
			minutes += server.get("service_time").getAsInt();
		}
		if (o.server_list.isEmpty()) {
			throw new Fail("请选择服务项目");
		}
		o.hours = (minutes + 59) / 60;
		o.appointment_date = format.format(start);
		if (b != null && taken(s(b, "beautician_id"), o.appointment_date.substring(0, 10), o.hour, o.hours)) {
			throw new Fail("该时段已被预约");
		}
		o.start = start.getTime();
		o.end = o.start + minutes * 60000L;
		o.order_id = new SimpleDateFormat("yyyyMMdd").format(new Date(now())) + (++nextId);
		o.user_id = u.user_id;
		o.beautician_id = b == null ? "" : s(b, "beautician_id");
		o.order_source = arg(p, "order_source");
		o.goods_qty = arg(p, "goods_qty");
		o.cellphone = arg(p, "cellphone");
		o.city_code = s(city, "city_code");
		o.province_name = s(city, "province_name");
		o.city_name = s(city, "city_name");
		o.district_name = b == null ? "" : districtName(city, s(b, "district_code"));
		o.address = arg(p, "address");
		o.lal_address = arg(p, "lal_address");
		o.lng = arg(p, "lng");
		o.lat = arg(p, "lat");
		o.total_amount = o.order_amount = money(total);
		o.create_date = time(now());
		status(o, "10");
		orders.add(0, o);
		return o.order_id;
	}

	private Object orderList(Map<String, String> p) {
		String userId = user(p).user_id;
		List<String> group = arg(p, "type").equals("1") ? PENDING : arg(p, "type").equals("2") ? PROCESSING
				: arg(p, "type").equals("3") ? CLOSED : null;
		if (group == null) {
			throw new Fail("订单类型不正确");
		}
		List<Order> result = new ArrayList<>();
		for (Order o : orders) {
			if (o.user_id.equals(userId) && group.contains(progress(o).order_status)) {
				result.add(o);
			}
		}
		return result;
	}

	private Object orderDetail(Map<String, String> p) {
		Order o = order(p);
		boolean payable = o.order_status.equals("10");
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("order", o);
		result.put("server_list", o.server_list);
		result.put("pay_method_list", payable ? list("pay_methods") : new ArrayList<>());
		List<Coupon> fitting = new ArrayList<>();
		for (Coupon c : coupons(o.user_id)) {
			if (payable && usable(c) && cents(c.min_amount) <= cents(o.order_amount)) {
				fitting.add(c);
			}
		}
		result.put("coupon_list", fitting);
		result.put("beautician", o.beautician_id.isEmpty() ? null : pick(beautician(o.beautician_id), BEAUTICIAN_KEYS));
		result.put("order_payment", o.payment);
		result.put("can_payment", payable ? 1 : 0);
		return result;
	}

	private Object pay(Map<String, String> p) {
		Order o = order(p);
		if (!o.order_status.equals("10")) {
			throw new Fail("该订单当前不能支付");
		}
		String method = arg(p, "pay_method"), couponId = arg(p, "coupon_id");
		JsonObject payMethod = null;
		for (JsonObject m : list("pay_methods")) {
			if (s(m, "pay_method").equals(method)) {
				payMethod = m;
			}
		}
		if (payMethod == null) {
			throw new Fail("不支持该支付方式");
		}
		long total = cents(o.order_amount);
		Coupon coupon = null;
		if (!couponId.isEmpty() && !couponId.equals("0")) {
			for (Coupon c : coupons(o.user_id)) {
				if (c.coupon_id.equals(couponId) && usable(c) && cents(c.min_amount) <= total) {
					coupon = c;
				}
			}
			if (coupon == null) {
				throw new Fail("该优惠券不可用");
			}
		}
		long discount = coupon == null ? 0 : Math.min(total, cents(coupon.coupon_amount)), due = total - discount;
		boolean online = method.equals("21") || method.equals("25");
		if (online && due > 0) {
			return method.equals("21") ? alipay(o, due) : wechat(o, due);
		}
		if (method.equals("10")) {
			User u = userById(o.user_id);
			if (u.balance < due) {
				throw new Fail("余额不足");
			}
			u.balance -= due;
			change(u, "2", "消费", due, "订单" + o.order_id + "支付");
		}
		if (coupon != null) {
			coupon.status = "4";
			coupon.status_text = "已使用";
			coupon.order_id = o.order_id;
			o.coupon_id = coupon.coupon_id;
		}
		o.discount_amount = money(discount);
		o.order_amount = money(due);
		o.payment = new LinkedHashMap<>(map("pay_amount", money(due), "pay_method", method,
				"pay_type", s(payMethod, "pay_type"), "pay_type_name", s(payMethod, "pay_type").equals("2") ? "线下支付" : "线上支付",
				"status", method.equals("30") ? "0" : "1", "pay_method_name", s(payMethod, "pay_name")));
		o.can_payment = "0";
		status(o, "11");
		return online ? "notneedpay" : "";
	}

	/** The order text the Alipay SDK is handed; the order stays unpaid until the payer's side confirms. */
	private String alipay(Order o, long due) {
		JsonObject pay = seed.getAsJsonObject("pay");
		String text = "partner=\"" + s(pay, "alipay_partner") + "\"&out_trade_no=\"" + o.order_id + "\"&subject=\""
				+ o.server_list.get(0).get("server_name").getAsString() + "\"&total_fee=\"" + money(due)
				+ "\"&nonce=\"" + nonce() + "\"&timestamp=\"" + time(now()) + "\"";
		// This signature is an uppercase hex SHA-256 digest of the text followed by the seed's
		// sign_key, not the RSA signature that Alipay itself issues and checks.
		return text + "&sign=\"" + sign(text) + "\"&sign_type=\"SHA-256\"";
	}

	/** The URL-encoded JSON the app decodes into a WeChat pay request; the order stays unpaid. */
	private String wechat(Order o, long due) {
		JsonObject pay = seed.getAsJsonObject("pay");
		// In WeChat Pay the prepayId comes back from WeChat's unified-order call. Here it is made
		// locally from "wx", the order id and the current second, and no WeChat service is
		// contacted.
		Map<String, String> req = map("openID", s(pay, "wechat_app_id"), "partnerId", s(pay, "wechat_partner_id"),
				"prepayId", "wx" + o.order_id + (now() / 1000), "nonceStr", nonce(),
				"timeStamp", String.valueOf(now() / 1000), "package", "Sign=WXPay");
		req.put("sign", sign(req.toString()));
		return URLEncoder.encode(gson.toJson(req), StandardCharsets.UTF_8);
	}

	private Object cancel(Map<String, String> p) {
		Order o = order(p);
		if (!CANCELLABLE.contains(o.order_status)) {
			throw new Fail("该订单当前不能取消");
		}
		if (o.payment != null && o.payment.get("pay_method").equals("10") && cents(o.order_amount) > 0) {
			User u = userById(o.user_id);
			u.balance += cents(o.order_amount);
			change(u, "3", "退款", cents(o.order_amount), "订单" + o.order_id + "取消退款");
		}
		for (Coupon c : coupons) {
			if (o.order_id.equals(c.order_id)) {
				c.status = "1";
				c.status_text = "可使用";
				c.order_id = null;
			}
		}
		o.reason_code = arg(p, "reason_code");
		o.reason_text = arg(p, "reason_text");
		o.can_payment = "0";
		status(o, "40");
		return "";
	}

	private Object complete(Map<String, String> p) {
		Order o = order(p);
		if (!o.order_status.equals("21") && !o.order_status.equals("27")) {
			throw new Fail("该订单当前不能确认完成");
		}
		if (!o.beautician_id.isEmpty()) {
			JsonObject b = beautician(o.beautician_id);
			b.addProperty("service_count", b.get("service_count").getAsInt() + 1);
			rate(b);
		}
		status(o, "30");
		return "";
	}

	private Object submitComment(Map<String, String> p) {
		Order o = order(p);
		User u = user(p);
		if (!o.user_id.equals(u.user_id) || !o.order_status.equals("30")) {
			throw new Fail("该订单当前不能评价");
		}
		Comment c = new Comment();
		c.beautician_id = o.beautician_id;
		c.order_id = o.order_id;
		c.user_id = u.user_id;
		c.user_name = u.user_name;
		String[] grades = new String[3];
		String[] keys = { "punctuality_grade", "profession_grade", "communication_grade" };
		for (int i = 0; i < 3; i++) {
			grades[i] = arg(p, keys[i]);
			if (!grades[i].matches("[0-5]")) {
				throw new Fail("请为本次服务评分");
			}
		}
		c.punctuality_grade = grades[0];
		c.profession_grade = grades[1];
		c.communication_grade = grades[2];
		c.comment = arg(p, "comment");
		comments.add(0, c);
		if (!o.beautician_id.isEmpty()) {
			rate(beautician(o.beautician_id));
		}
		o.is_comment = "1";
		status(o, "31");
		return "";
	}

	/** Moves a paid order on by the clock (see the top comment). */
	private Order progress(Order o) {
		if (o.order_status.equals("11") || o.order_status.equals("21")) {
			long now = now();
			if (now >= o.end) {
				status(o, "27");
			} else if (now >= o.start) {
				status(o, "21");
			}
		}
		return o;
	}

	private void status(Order o, String code) {
		o.order_status = code;
		o.order_status_text = STATUS_TEXT.get(code);
	}

	private Order order(Map<String, String> p) {
		Order o = order(arg(p, "order_id"));
		if (o == null) {
			throw new Fail("订单不存在");
		}
		return o;
	}

	// ---- lookups and helpers ----

	private User user(Map<String, String> p) {
		User u = userById(arg(p, "user_id"));
		if (u == null) {
			throw new Fail("用户不存在，请重新登录");
		}
		return u;
	}

	private User userById(String userId) {
		for (User u : users.values()) {
			if (u.user_id.equals(userId)) {
				return u;
			}
		}
		return null;
	}

	private String phone(Map<String, String> p) {
		if (!arg(p, "cellphone").matches("1\\d{10}")) {
			throw new Fail("请输入正确的手机号码");
		}
		return arg(p, "cellphone");
	}

	private JsonObject city(String code) {
		return find("cities", "city_code", code, "暂不支持该城市");
	}

	private JsonObject cityByName(String name) {
		for (JsonObject c : list("cities")) {
			if (s(c, "city_name").equals(name)) {
				return c;
			}
		}
		return null;
	}

	private String districtName(JsonObject city, String code) {
		for (JsonElement d : city.getAsJsonArray("districts")) {
			if (s(d.getAsJsonObject(), "district_code").equals(code)) {
				return s(d.getAsJsonObject(), "district_name");
			}
		}
		return "";
	}

	private JsonObject server(String id) {
		return find("servers", "server_id", id, "服务项目不存在");
	}

	private JsonObject beautician(String id) {
		return find("beauticians", "beautician_id", id, "美疗师不存在");
	}

	private boolean offers(JsonObject beautician, String serverId) {
		return beautician.getAsJsonArray("server_ids").contains(new JsonPrimitive(serverId));
	}

	private JsonObject find(String listName, String key, String value, String error) {
		for (JsonObject o : list(listName)) {
			if (s(o, key).equals(value)) {
				return o;
			}
		}
		throw new Fail(error);
	}

	private List<JsonObject> list(String name) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray(name)) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	/** A service as the app's Server model has it; order lines also name it as product_name. */
	private static JsonObject serverView(JsonObject server) {
		JsonObject view = pick(server, SERVER_KEYS);
		view.addProperty("product_id", s(server, "server_id"));
		view.addProperty("product_name", s(server, "server_name"));
		return view;
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject view = new JsonObject();
		for (String key : keys) {
			view.add(key, from.get(key) == null ? null : from.get(key).deepCopy());
		}
		return view;
	}

	private static <T> List<T> page(List<T> all, Map<String, String> p) {
		int size = number(arg(p, "page_size"), 20), index = number(arg(p, "page_index"), 1);
		size = size > 0 ? size : 20;
		long from = Math.min(all.size(), (Math.max(1, index) - 1L) * size);
		return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	static String arg(Map<String, String> p, String name) {
		String value = p.get(name);
		return value == null ? "" : value.trim();
	}

	private static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	static long cents(String amount) {
		return new BigDecimal(amount.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
	}

	static String money(long cents) {
		return BigDecimal.valueOf(cents, 2).toPlainString();
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	private String nonce() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
	}

	private String sign(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(
					(text + s(seed.getAsJsonObject("pay"), "sign_key")).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
