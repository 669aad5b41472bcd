package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game platform's server, which is not rebuilt here: a small HTTP server on this
 * machine that answers the JSON requests of com.priterio.pyxis.platformlib.FeatureFlags (POST
 * /path, JSON in and out, "result" 1 for success or 0 with a "message"). It keeps in memory what
 * clients send - accounts and passwords, sessions, profiles and avatars, friends and friend
 * requests, challenges and their scores, inbox messages, settings - and answers from that. The
 * mini-game list, the notices, the event and the share text come from platform-data.json beside
 * this file. Mails and Telegram codes are not sent anywhere: they are printed to the console.
 *
 * start() runs it on a free localhost port and points FeatureFlags at it through the system
 * property "pyxis.server"; main() runs it alone (port argument, default 8642).
 */
public class PlatformServer implements HttpHandler
{
	private static final String DATA = "stubs/platformserver/platform-data.json";

	private final HttpServer server;
	private final String base;
	private final JSONObject data;
	private final Random random = new Random();
	private final List<User> users = new ArrayList<User>();
	private final Map<String, User> sessions = new HashMap<String, User>();
	private final Map<String, String> phoneCodes = new HashMap<String, String>();
	private final List<Challenge> challenges = new ArrayList<Challenge>();
	private final List<JSONObject> messages = new ArrayList<JSONObject>();

	/** An account. Its app user number is "A" and its number. */
	private static class User
	{
		int no;
		String email = "", password = "", nickname = "", birthday = "", gender = "0", country = "", language = "en";
		String provider = "email", snsId = "", phone = "";
		byte[] image;
		int imageVersion;
		final Map<String, String> settings = new HashMap<String, String>();
		final Set<User> friends = new LinkedHashSet<User>();
		final Set<User> requests = new LinkedHashSet<User>();
		final Map<String, Long> best = new HashMap<String, Long>();
		final Map<String, Integer> items = new HashMap<String, Integer>();
		final List<JSONObject> rewards = new ArrayList<JSONObject>();

		long best() {
			return best.isEmpty() ? 0 : Collections.max(best.values());
		}
	}

	/** A challenge: the challenger's score, then the opponent's answer (status 0 sent, 1 answered, 2 declined). */
	private static class Challenge
	{
		int no, status, bmgNo;
		User from, to;
		long score, adScore, answer, answerAdScore;
	}

	public static PlatformServer start() throws IOException {
		PlatformServer platformServer = new PlatformServer(0);
		System.setProperty("pyxis.server", platformServer.base);
		return platformServer;
	}

	public static void main(String[] args) throws IOException {
		PlatformServer platformServer = new PlatformServer(args.length > 0 ? Integer.parseInt(args[0]) : 8642);
		System.out.println("Platform server stand-in at " + platformServer.base);
	}

	public PlatformServer(int port) throws IOException {
		try {
			data = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("pyxis.server.data", DATA)).toPath()), "UTF-8"));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
		base = "http://localhost:" + server.getAddress().getPort();
	}

	public String getUrl() {
		return base;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		synchronized (this) {
			if (exchange.getRequestMethod().equals("GET")) {
				User user = path.startsWith("/avatar/") ? find(path.substring(8)) : null;
				body = user == null ? null : user.image;
				type = "image/png";
				if (path.startsWith("/event/")) {
					body = ("<html><body>" + event(path.substring(7)).optString("eventpopup") + "</body></html>").getBytes("UTF-8");
					type = "text/html; charset=utf-8";
				}
			} else {
				JSONObject reply;
				try {
					reply = answer(path, new JSONObject(new String(readAll(exchange.getRequestBody()), "UTF-8")));
				} catch (JSONException e) {
					reply = refuse("Bad request: " + e.getMessage());
				}
				body = reply.toString().getBytes("UTF-8");
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private JSONObject answer(String path, JSONObject in) throws JSONException {
		// Requests that need no session.
		if (path.equals("/signup")) {
			if (in.optString("nickname").isEmpty() || in.optString("password").isEmpty() || in.optString("email").isEmpty()) {
				return refuse("Name, e-mail and password are needed.");
			}
			if (byEmail(in.optString("email")) != null) {
				return refuse("An account already uses this e-mail address.");
			}
			User user = create(in, "email", "");
			user.email = in.optString("email");
			user.password = in.optString("password");
			return signedIn(user, true);
		} else if (path.equals("/signin")) {
			User user = byEmail(in.optString("email"));
			if (user == null) {
				return refuse("No account uses this e-mail address.");
			}
			if (!user.password.equals(in.optString("password"))) {
				return refuse("The password is wrong.");
			}
			return signedIn(user, false);
		} else if (path.equals("/sns")) {
			for (User user : users) {
				if (user.provider.equals(in.optString("provider")) && user.snsId.equals(in.optString("snsid"))) {
					return signedIn(user, false);
				}
			}
			return signedIn(create(in, in.optString("provider"), in.optString("snsid")), true);
		} else if (path.equals("/phone/code")) {
			String code = String.valueOf(1000 + random.nextInt(9000));
			phoneCodes.put(in.optString("phone"), code);
			System.out.println("[platform server] Telegram code for " + in.optString("phone") + ": " + code);
			return ok().put("message", "A code was sent to " + in.optString("phone") + " on Telegram.");
		} else if (path.equals("/phone/verify")) {
			String phone = in.optString("phone");
			if (phoneCodes.get(phone) == null || !phoneCodes.get(phone).equals(in.optString("code"))) {
				return refuse("The code is wrong.");
			}
			phoneCodes.remove(phone);
			for (User user : users) {
				if (user.phone.equals(phone)) {
					return signedIn(user, false);
				}
			}
			User user = create(in.put("nickname", phone), "telegram", phone);
			user.phone = phone;
			return signedIn(user, true);
		} else if (path.equals("/recover")) {
			User user = byEmail(in.optString("email"));
			if (user == null) {
				return refuse("No account uses this e-mail address.");
			}
			user.password = Long.toString(random.nextLong() & 0xffffffffL, 36);
			System.out.println("[platform server] Mail to " + user.email + ": your new password is " + user.password);
			return ok().put("message", "A new password was sent to " + user.email + ".");
		} else if (path.equals("/check")) {
			if (in.has("nickname")) {
				for (User user : users) {
					if (user.nickname.equalsIgnoreCase(in.optString("nickname"))) {
						return refuse("The name " + user.nickname + " is taken.");
					}
				}
				return ok().put("message", "The name is free.");
			}
			User user = byEmail(in.optString("email"));
			return user != null && user.password.equals(in.optString("password")) ? ok().put("message", "The password is right.") : refuse("The password is wrong.");
		} else if (path.equals("/games")) {
			JSONArray games = in.has("bmgno") ? select(data.getJSONArray("bmg_list"), "bmgno", in.optString("bmgno")) : data.getJSONArray("bmg_list");
			return games.length() == 0 ? refuse("There is no such game.") : ok().put("bmg_list", games);
		} else if (path.equals("/share")) {
			return ok().put("text", data.getJSONObject("share").optString("text")).put("url", data.getJSONObject("share").optString("url"));
		}

		User me = sessions.get(in.optString("session"));
		if (me == null) {
			return refuse("Please sign in again.");
		}
		if (path.equals("/signout")) {
			sessions.remove(in.optString("session"));
			return ok();
		} else if (path.equals("/profile")) {
			return ok().put("myprofile", profile(me));
		} else if (path.equals("/account")) {
			return ok().put("myprofile", profile(me)).put("friend", list(me.friends, me)).put("compete_list", new JSONObject().put("compete", opponents(me)));
		} else if (path.equals("/account/update")) {
			if (!in.optString("newpassword").isEmpty()) {
				if (!me.password.equals(in.optString("password"))) {
					return refuse("The current password is wrong.");
				}
				me.password = in.optString("newpassword");
			}
			me.nickname = in.optString("nickname").isEmpty() ? me.nickname : in.optString("nickname");
			me.birthday = in.optString("birthday").isEmpty() ? me.birthday : in.optString("birthday");
			me.gender = in.optString("gender").isEmpty() ? me.gender : in.optString("gender");
			return ok().put("myprofile", profile(me)).put("message", "Your profile was updated.");
		} else if (path.equals("/account/image")) {
			me.image = Base64.getDecoder().decode(in.optString("image"));
			me.imageVersion++;
			return ok().put("imgurl", image(me)).put("myprofile", profile(me));
		} else if (path.equals("/account/delete")) {
			if (!me.password.equals(in.optString("password"))) {
				return refuse("The password is wrong.");
			}
			users.remove(me);
			sessions.values().removeAll(Collections.singleton(me));
			for (User user : users) {
				user.friends.remove(me);
				user.requests.remove(me);
			}
			return ok().put("message", "Your account was deleted.");
		} else if (path.equals("/settings")) {
			for (String key : new String[] { "notification", "share", "language", "visibility", "online" }) {
				if (in.has(key)) {
					me.settings.put(key, in.optString(key));
				}
			}
			me.language = me.settings.containsKey("language") ? me.settings.get("language") : me.language;
			JSONObject reply = ok().put("notification", setting(me, "notification", "1")).put("share", setting(me, "share", "1"))
					.put("visibility", setting(me, "visibility", "1")).put("online", setting(me, "online", "3"));
			return reply.put("language", me.language).put("useremail", me.email).put("provider", me.provider);
		} else if (path.equals("/ranking")) {
			return counts(me, ok().put("scope", in.optString("scope")).put("ranking", ranking(me, in.optString("scope"), in.optString("bmgno"))));
		} else if (path.equals("/friends")) {
			return counts(me, ok().put("friend", list(me.friends, me)).put("request", list(me.requests, me)));
		} else if (path.equals("/friends/find")) {
			List<User> found = new ArrayList<User>();
			JSONArray emails = in.optJSONArray("emails");
			for (User user : users) {
				boolean byEmail = false;
				for (int i = 0; emails != null && i < emails.length(); i++) {
					byEmail |= user.email.equalsIgnoreCase(emails.optString(i));
				}
				if (user != me && !me.friends.contains(user) && (byEmail || user.provider.equals(in.optString("provider")))) {
					found.add(user);
				}
			}
			return ok().put("friend", list(found, me));
		} else if (path.equals("/friend/request")) {
			User user = find(in.optString("appuserno"));
			if (user == null || user == me) {
				return refuse("There is no such user.");
			}
			if (me.friends.contains(user)) {
				return refuse("You are already friends with " + user.nickname + ".");
			}
			user.requests.add(me);
			inbox(user, "requestfriend", me.no, "Friend request", me.nickname + " asks to be your friend.");
			return ok().put("message", "A friend request was sent to " + user.nickname + ".");
		} else if (path.equals("/friend/accept")) {
			User user = find(in.optString("appuserno"));
			if (user == null || !me.requests.remove(user)) {
				return refuse("There is no friend request from this user.");
			}
			me.friends.add(user);
			user.friends.add(me);
			inbox(user, "acceptfriend", me.no, "Friend", me.nickname + " accepted your friend request.");
			return ok().put("message", user.nickname + " is now your friend.");
		} else if (path.equals("/users/random")) {
			return ok().put("compete_list", new JSONObject().put("compete", opponents(me)));
		} else if (path.equals("/notices")) {
			JSONArray notices = new JSONArray();
			for (int i = 0; i < data.getJSONArray("notices").length(); i++) {
				JSONObject notice = data.getJSONArray("notices").getJSONObject(i);
				notices.put(new JSONObject().put("header", notice.optString("date")).put("title", notice.optString("title")).put("message", notice.optString("message")));
			}
			JSONArray history = new JSONArray();
			for (JSONObject message : messages) {
				if (message.getInt("to") == me.no) {
					history.put(new JSONObject().put("title", message.optString("title")).put("message", message.optString("content")));
					message.put("seen", true);
				}
			}
			return counts(me, ok().put("notice", notices).put("message", history));
		} else if (path.equals("/score")) {
			score(me, in.optString("bmgno"), in.optLong("score"));
			return ok().put("message", "Your score " + in.optLong("score") + " was recorded.");
		} else if (path.equals("/challenge/send")) {
			User user = find(in.optString("oppoappuserno"));
			if (user == null || user == me) {
				return refuse("There is no such player.");
			}
			if (!available(user, me)) {
				return refuse(user.nickname + " does not take challenges now.");
			}
			Challenge challenge = new Challenge();
			challenge.no = challenges.size() + 1;
			challenge.from = me;
			challenge.to = user;
			challenge.score = in.optLong("score");
			challenge.adScore = in.optLong("adscore");
			challenge.bmgNo = in.optInt("bmgno", -1);
			challenges.add(challenge);
			score(me, String.valueOf(challenge.bmgNo), challenge.score + challenge.adScore);
			inbox(user, "requestchallenged", me.no, "Challenge", me.nickname + " challenged you with " + (challenge.score + challenge.adScore) + " points.");
			return challenge(challenge, me).put("message", "Your challenge was sent to " + user.nickname + ".");
		} else if (path.equals("/challenge/result")) {
			Challenge challenge = challenge(in.optString("challengeid"));
			if (challenge == null || challenge.to != me || challenge.status != 0) {
				return refuse("This challenge cannot be answered.");
			}
			challenge.answer = in.optLong("score");
			challenge.answerAdScore = in.optLong("adscore");
			challenge.status = 1;
			score(me, String.valueOf(in.optInt("bmgno", -1)), challenge.answer + challenge.answerAdScore);
			long mine = challenge.answer + challenge.answerAdScore, theirs = challenge.score + challenge.adScore;
			User winner = mine > theirs ? me : theirs > mine ? challenge.from : null;
			if (winner != null) {
				winner.rewards.add(new JSONObject().put("rewardno", String.valueOf(challenge.no)).put("item", "gameticket").put("count", 1));
			}
			inbox(challenge.from, "acceptchallenged", me.no, "Challenge result", me.nickname + " answered your challenge: " + theirs + " to " + mine + ".");
			return challenge(challenge, me);
		} else if (path.equals("/challenge/get")) {
			Challenge challenge = challenge(in.optString("challengeid"));
			return challenge == null || (challenge.to != me && challenge.from != me) ? refuse("There is no such challenge.") : challenge(challenge, me);
		} else if (path.equals("/challenge/decline")) {
			Challenge challenge = challenge(in.optString("challengeid"));
			if (challenge == null || challenge.to != me || challenge.status != 0) {
				return refuse("This challenge cannot be declined.");
			}
			challenge.status = 2;
			return ok().put("message", "You declined the challenge of " + challenge.from.nickname + ".");
		} else if (path.equals("/challenge/list")) {
			JSONArray list = new JSONArray();
			for (Challenge challenge : challenges) {
				if (challenge.from == me || challenge.to == me) {
					list.put(challenge(challenge, me));
				}
			}
			return ok().put("compete", list);
		} else if (path.equals("/inbox")) {
			JSONArray list = new JSONArray();
			for (JSONObject message : messages) {
				if (message.getInt("to") == me.no && message.getInt("msgno") > in.optInt("after")) {
					list.put(message);
				}
			}
			return ok().put("message", list);
		} else if (path.equals("/inbox/detail")) {
			return detail(me, in.optString("action"), in.optString("userno"));
		} else if (path.equals("/items")) {
			JSONArray list = new JSONArray();
			for (Map.Entry<String, Integer> item : me.items.entrySet()) {
				list.put(new JSONObject().put("item", item.getKey()).put("count", item.getValue()));
			}
			return ok().put("items", list);
		} else if (path.equals("/items/use") || path.equals("/items/gift")) {
			String item = in.optString("item");
			int count = in.optInt("count", 1);
			User user = path.equals("/items/gift") ? find(in.optString("appuserno")) : me;
			Integer held = me.items.get(item);
			if (user == null || held == null || held < count) {
				return refuse("You do not have " + count + " " + item + ".");
			}
			me.items.put(item, held - count);
			if (user != me) {
				user.items.put(item, (user.items.containsKey(item) ? user.items.get(item) : 0) + count);
			}
			return ok().put("message", user == me ? "Used " + count + " " + item + "." : "Sent " + count + " " + item + " to " + user.nickname + ".");
		} else if (path.equals("/rewards")) {
			return ok().put("reward", new JSONArray(me.rewards));
		} else if (path.equals("/rewards/claim")) {
			for (JSONObject reward : me.rewards) {
				if (reward.optString("rewardno").equals(in.optString("rewardno"))) {
					me.rewards.remove(reward);
					String item = reward.optString("item");
					me.items.put(item, (me.items.containsKey(item) ? me.items.get(item) : 0) + reward.optInt("count"));
					return ok().put("message", "You got " + reward.optInt("count") + " " + item + ".");
				}
			}
			return refuse("There is no such reward.");
		}
		return refuse("Unknown request " + path);
	}

	private JSONObject detail(User me, String action, String number) throws JSONException {
		User user = find(number);
		if (action.equals("requestchallenged") || action.equals("acceptchallenged")) {
			for (int i = challenges.size() - 1; i >= 0; i--) {
				Challenge challenge = challenges.get(i);
				boolean request = action.equals("requestchallenged");
				if (request ? challenge.from == user && challenge.to == me && challenge.status == 0 : challenge.from == me && challenge.to == user && challenge.status == 1) {
					return challenge(challenge, me);
				}
			}
		} else if (action.equals("requestfriend") && user != null && me.requests.contains(user)) {
			return ok().put("username", user.nickname).put("friendappuserno", "A" + user.no).put("frienduserno", String.valueOf(user.no));
		} else if (action.equals("recommendchallenge") && user != null) {
			return ok().put("usernick", user.nickname).put("opponentappuserno", "A" + user.no);
		} else if (action.equals("event") && event(number).length() > 0) {
			return ok().put("eventpopup", event(number).optString("eventpopup")).put("eventurldesc", event(number).optString("eventurldesc")).put("eventurl", base + "/event/" + number);
		} else if (action.equals("notice")) {
			JSONArray notice = select(data.getJSONArray("notices"), "noticeno", number);
			if (notice.length() > 0) {
				return ok().put("title", notice.getJSONObject(0).optString("title")).put("noticecontent", notice.getJSONObject(0).optString("message"));
			}
		}
		return refuse("This message is no longer there.");
	}

	private User create(JSONObject in, String provider, String snsId) throws JSONException {
		User user = new User();
		user.no = users.isEmpty() ? 1 : users.get(users.size() - 1).no + 1;
		user.nickname = in.optString("nickname");
		user.country = in.optString("country");
		user.language = in.optString("language", "en");
		user.provider = provider;
		user.snsId = snsId;
		users.add(user);
		// A new account finds the platform's notices and event in its inbox, and a player to challenge.
		for (int i = 0; i < data.getJSONArray("notices").length(); i++) {
			JSONObject notice = data.getJSONArray("notices").getJSONObject(i);
			inbox(user, "notice", notice.getInt("noticeno"), notice.optString("title"), notice.optString("message"));
		}
		for (int i = 0; i < data.getJSONArray("events").length(); i++) {
			JSONObject event = data.getJSONArray("events").getJSONObject(i);
			inbox(user, "event", event.getInt("eventno"), event.optString("eventurldesc"), event.optString("eventpopup"));
		}
		JSONArray others = opponents(user);
		if (others.length() > 0) {
			JSONObject other = others.getJSONObject(0);
			inbox(user, "recommendchallenge", other.getInt("userno"), "Challenge", "How about a challenge with " + other.optString("username") + "?");
		}
		return user;
	}

	private JSONObject signedIn(User user, boolean isNew) throws JSONException {
		String session = UUID.randomUUID().toString();
		sessions.put(session, user);
		return ok().put("session", session).put("isnew", isNew ? 1 : 0).put("myprofile", profile(user));
	}

	private JSONObject profile(User user) throws JSONException {
		return new JSONObject().put("userno", String.valueOf(user.no)).put("appuserno", "A" + user.no).put("nickname", user.nickname)
				.put("useremail", user.email).put("userimg", image(user)).put("birthday", user.birthday).put("gender", Integer.parseInt(user.gender))
				.put("country", user.country).put("language", user.language).put("provider", user.provider).put("pascore", user.best());
	}

	/** A user as lists show them, seen by me. */
	private JSONObject entry(User user, User me) throws JSONException {
		return new JSONObject().put("userno", String.valueOf(user.no)).put("appuserno", "A" + user.no).put("username", user.nickname)
				.put("userimg", image(user)).put("country", user.country).put("isplay", "1").put("isfriend", me.friends.contains(user) ? "1" : "0")
				.put("isnew", me.requests.contains(user) ? "1" : "0").put("pascore", String.valueOf(user.best()));
	}

	private JSONArray list(Iterable<User> list, User me) throws JSONException {
		JSONArray array = new JSONArray();
		for (User user : list) {
			array.put(entry(user, me));
		}
		return array;
	}

	/** Up to five players who take challenges from me now, in random order. */
	private JSONArray opponents(User me) throws JSONException {
		List<User> candidates = new ArrayList<User>();
		for (User user : users) {
			if (user != me && available(user, me)) {
				candidates.add(user);
			}
		}
		Collections.shuffle(candidates, random);
		return list(candidates.subList(0, Math.min(5, candidates.size())), me);
	}

	/** The user's challenge-request setting: 0 nobody, 1 everyone, 2 friends only. */
	private static boolean available(User user, User challenger) {
		String visibility = setting(user, "visibility", "1");
		return !visibility.equals("0") && (!visibility.equals("2") || user.friends.contains(challenger));
	}

	private JSONArray ranking(User me, String scope, String bmgNo) throws JSONException {
		List<User> ranked = new ArrayList<User>();
		for (User user : users) {
			if (scope.equals("global") || (scope.equals("friend") ? user == me || me.friends.contains(user) : user.country.equals(me.country))) {
				ranked.add(user);
			}
		}
		final String game = bmgNo;
		Collections.sort(ranked, new Comparator<User>() {
			@Override
			public int compare(User a, User b) {
				return Long.compare(points(b, game), points(a, game));
			}
		});
		JSONArray array = new JSONArray();
		for (int i = 0; i < ranked.size(); i++) {
			array.put(entry(ranked.get(i), me).put("rank", i + 1).put("score", points(ranked.get(i), game)));
		}
		return array;
	}

	private static long points(User user, String bmgNo) {
		return bmgNo.isEmpty() ? user.best() : user.best.containsKey(bmgNo) ? user.best.get(bmgNo) : 0;
	}

	private static void score(User user, String bmgNo, long score) {
		if (!user.best.containsKey(bmgNo) || user.best.get(bmgNo) < score) {
			user.best.put(bmgNo, score);
		}
	}

	/** A challenge as its players see it; "gameresult" is me against the other side once answered. */
	private JSONObject challenge(Challenge challenge, User me) throws JSONException {
		User other = challenge.from == me ? challenge.to : challenge.from;
		long mine = challenge.from == me ? challenge.score + challenge.adScore : challenge.answer + challenge.answerAdScore;
		long theirs = challenge.from == me ? challenge.answer + challenge.answerAdScore : challenge.score + challenge.adScore;
		JSONObject json = ok().put("competeno", String.valueOf(challenge.no)).put("challengeid", String.valueOf(challenge.no))
				.put("usernick", other.nickname).put("oppoappuserno", "A" + other.no).put("userimg", image(other)).put("bmgno", challenge.bmgNo)
				.put("status", challenge.status).put("score", challenge.score + challenge.adScore);
		if (challenge.status == 1) {
			json.put("myscore", mine).put("opponentscore", theirs).put("gameresult", mine > theirs ? "win" : mine < theirs ? "lose" : "draw");
			json.put("message", mine > theirs ? "You won against " + other.nickname + ", " + mine + " to " + theirs + "."
					: mine < theirs ? other.nickname + " won, " + theirs + " to " + mine + "." : "A draw with " + other.nickname + " at " + mine + ".");
		}
		return json;
	}

	private Challenge challenge(String number) {
		for (Challenge challenge : challenges) {
			if (String.valueOf(challenge.no).equals(number)) {
				return challenge;
			}
		}
		return null;
	}

	private void inbox(User user, String action, int number, String title, String content) {
		try {
			messages.add(new JSONObject().put("msgno", messages.size() + 1).put("to", user.no).put("action", action)
					.put("userno", String.valueOf(number)).put("title", title).put("content", content).put("seen", false));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** friendcount: friend requests waiting; noticecount: inbox messages not yet listed on the notice tab. */
	private JSONObject counts(User me, JSONObject reply) throws JSONException {
		int unseen = 0;
		for (JSONObject message : messages) {
			unseen += message.getInt("to") == me.no && !message.getBoolean("seen") ? 1 : 0;
		}
		return reply.put("myprofile", profile(me)).put("friendcount", me.requests.size()).put("noticecount", unseen);
	}

	private static String setting(User user, String key, String fallback) {
		return user.settings.containsKey(key) ? user.settings.get(key) : fallback;
	}

	private String image(User user) {
		return user.image == null ? "" : base + "/avatar/" + user.no + "?v=" + user.imageVersion;
	}

	private JSONObject event(String number) {
		try {
			JSONArray event = select(data.getJSONArray("events"), "eventno", number);
			return event.length() > 0 ? event.getJSONObject(0) : new JSONObject();
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	private User byEmail(String email) {
		for (User user : users) {
			if (!email.isEmpty() && user.email.equalsIgnoreCase(email)) {
				return user;
			}
		}
		return null;
	}

	/** By app user number ("A3") or user number ("3"). */
	private User find(String number) {
		for (User user : users) {
			if (number.equals("A" + user.no) || number.equals(String.valueOf(user.no))) {
				return user;
			}
		}
		return null;
	}

	private static JSONArray select(JSONArray array, String key, String value) throws JSONException {
		JSONArray selected = new JSONArray();
		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).optString(key).equals(value)) {
				selected.put(array.getJSONObject(i));
			}
		}
		return selected;
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("result", 1);
	}

	private static JSONObject refuse(String message) {
		try {
			return new JSONObject().put("result", 0).put("message", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
