// Stand-in for the IM server the app's chat connects to (org.jump over TCP, the project's own wire format:
// com.galnovex.uap.sns.protocol's Jump reader and DefaultPacketEncoder). Listens on 127.0.0.1, logs users
// in by token, keeps rosters, vcards, groups and cloud-disk folders in memory, relays messages, receipts and
// presence between connected users and keeps what it cannot deliver until the user's next login (a message it
// keeps gets a "received" receipt from the server).
// Token rule: a login is accepted when its token equals tokenFor(user) (user = the login name's node, or the
// node's part before the first dot) or a token issueToken(user) handed out; any other token gets code 4010.
// The resource service ImResources (http) takes the same tokens.
package server.im;

import com.galnovex.uap.sns.protocol.Jump;
import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.FavoritedRosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.MucMemberItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.PubaccountItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.RosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.UserItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.sync.MUCSyncItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.sync.RosterSyncItem;
import com.galnovex.uap.sns.protocol.packet.IQ.favoritedroster.FavoritedRosterPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.request.PubaccountItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.request.RosterItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.PubaccountItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.RosterItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.organization.OrgItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.organization.OrgItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.roster.RosterPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.request.PubaccountSearchRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.request.UserSearchRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.result.PubaccountSearchResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.result.UserSearchResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.sync.MUCIncrementalSyncPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.sync.RosterIncrementalSyncPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.RosterVCardsPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.VCardEntity;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.VCardPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentRequestPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentResultPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentSearchPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentSearchResultPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.DirectoryOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationResultPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.AttachmentItem;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.DirectoryItem;
import com.galnovex.uap.sns.protocol.packet.auth.AuthPacket;
import com.galnovex.uap.sns.protocol.packet.auth.AuthResultPacket;
import com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageCarbonPacket;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageReceiptsPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCCollectPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCDetailInfoResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCOperateResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCRoleConversionResultPacket;
import com.galnovex.uap.sns.protocol.packet.ping.PingPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCNotifyPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.sns.protocol.packet.sip.SIPInitiatePacket;
import com.galnovex.uap.sns.protocol.packet.sip.SIPResponsePacket;
import com.galnovex.uap.sns.protocol.packet.stream.StreamErrorPacket;
import com.galnovex.uap.sns.protocol.parser.CompressStrategy;
import com.galnovex.uap.sns.protocol.parser.ParserFactory;
import com.galnovex.uap.sns.protocol.util.IDMaker;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImServer {

	private ServerSocket serverSocket;
	private final List<Session> sessions = new CopyOnWriteArrayList<Session>();
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<String, String> issued = new HashMap<String, String>();
	private final Map<String, Group> groups = new LinkedHashMap<String, Group>();
	private final Map<String, PubaccountItem> pubaccounts = new LinkedHashMap<String, PubaccountItem>();
	private final Map<String, Disk> disks = new HashMap<String, Disk>();

	static class User {
		String node, bare;
		VCardEntity vcard = new VCardEntity();
		Map<String, RosterItem> roster = new LinkedHashMap<String, RosterItem>();
		Map<String, FavoritedRosterItem> favorites = new LinkedHashMap<String, FavoritedRosterItem>();
		Map<String, PubaccountItem> subscribed = new LinkedHashMap<String, PubaccountItem>();
		List<JumpPacket> offline = new ArrayList<JumpPacket>();
	}

	static class Group {
		String bare, name;
		Date created = new Date();
		Map<String, MucMemberItem> members = new LinkedHashMap<String, MucMemberItem>();
	}

	/** A cloud disk; its manager is the user who first opened it. */
	static class Disk {
		String admin;
		Map<String, DirectoryItem> dirs = new LinkedHashMap<String, DirectoryItem>();
		Map<String, String> dirParent = new HashMap<String, String>();
		Map<String, AttachmentItem> files = new LinkedHashMap<String, AttachmentItem>();
		Map<String, String> fileDir = new HashMap<String, String>();
	}

	class Session {
		final Socket socket;
		final OutputStream out;
		User user;
		String jid;
		PresencePacket presence;
		boolean initialPresence;
		volatile boolean closed;

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		void send(JumpPacket packet) {
			byte[] bytes = ParserFactory.getDefaultEncoder().encode(packet);
			synchronized (out) {
				try {
					out.write(bytes);
					out.flush();
				} catch (IOException e) {
					close();
				}
			}
		}

		void close() {
			closed = true;
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the bound port. */
	public synchronized int start(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		final ServerSocket ss = serverSocket;
		Thread acceptor = new Thread("im-server-accept") {
			@Override
			public void run() {
				while (!ss.isClosed()) {
					try {
						final Session s = new Session(ss.accept());
						sessions.add(s);
						Thread t = new Thread("im-server-session") {
							@Override
							public void run() {
								serve(s);
							}
						};
						t.setDaemon(true);
						t.start();
					} catch (IOException e) {
						// socket closed by stop()
					}
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
		return serverSocket.getLocalPort();
	}

	public synchronized void stop() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException ignored) {
		}
		for (Session s : sessions) {
			s.close();
		}
		sessions.clear();
	}

	/** The token this server accepts for a user without having issued it. */
	public static String tokenFor(String user) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256").digest(("im-token:" + user.toLowerCase()).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 16; i++) {
				sb.append(String.format("%02x", d[i]));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Hands out a fresh token for a user; it is accepted from then on. */
	public synchronized String issueToken(String user) {
		String token = IDMaker.makeId();
		issued.put(user.toLowerCase(), token);
		return token;
	}

	/** Whether the token is accepted for the account (its node, or the node's part before the first dot). */
	public synchronized boolean accepts(String account, String token) {
		if (account == null) {
			return false;
		}
		String node = nodeOf(bare(account)).toLowerCase();
		String name = accountOf(node);
		return token != null && (token.equals(tokenFor(node)) || token.equals(tokenFor(name))
				|| token.equals(issued.get(node)) || token.equals(issued.get(name)));
	}

	private void serve(Session s) {
		try {
			Jump jump = new Jump(new BufferedInputStream(s.socket.getInputStream()), CompressStrategy.none);
			while (true) {
				JumpPacket p = jump.readPacket();
				if (p != null) {
					synchronized (this) {
						handle(s, p);
					}
				}
			}
		} catch (Exception e) {
			// connection gone
		}
		synchronized (this) {
			sessions.remove(s);
			s.close();
			if (s.user != null && s.presence != null && s.presence.available() && sessionsOf(s.user).isEmpty()) {
				PresencePacket off = new PresencePacket();
				off.setType(PresencePacket.Type.unavailable);
				s.presence = off;
				broadcastPresence(s);
			}
		}
	}

	// ------------------------------------------------------------------ dispatch

	private void handle(Session s, JumpPacket p) {
		if (p instanceof AuthPacket) {
			login(s, (AuthPacket) p);
			return;
		}
		if (s.user == null) {
			return;
		}
		if (p instanceof PingPacket) {
			s.send(p);
		} else if (p instanceof PresencePacket) {
			presence(s, (PresencePacket) p);
		} else if (p instanceof MessagePacket) {
			chat(s, (MessagePacket) p);
		} else if (p instanceof MUCMessagePacket) {
			groupChat(s, (MUCMessagePacket) p);
		} else if (p instanceof MessageReceiptsPacket || p instanceof SIPResponsePacket) {
			p.setFrom(s.jid);
			deliver(find(p.getTo()), p, null);
		} else if (p instanceof SIPInitiatePacket) {
			p.setFrom(s.jid);
			List<String> invitees = ((SIPInitiatePacket) p).getInvitees();
			for (String invitee : invitees == null ? new ArrayList<String>() : invitees) {
				deliver(find(invitee), p, null);
			}
		} else if (p instanceof PresenceMUCPacket) {
			groupPresence(s, (PresenceMUCPacket) p);
		} else if (p instanceof PresenceMUCNotifyPacket) {
			groupOperation(s, (PresenceMUCNotifyPacket) p);
		} else if (p instanceof RosterItemsRequestPacket) {
			RosterItemsResultPacket r = reply(new RosterItemsResultPacket(), p);
			r.setItems(new ArrayList<RosterItem>(s.user.roster.values()));
			r.setFavoritedItems(new ArrayList<FavoritedRosterItem>(s.user.favorites.values()));
			s.send(r);
		} else if (p instanceof RosterPacket) {
			rosterChange(s, (RosterPacket) p);
		} else if (p instanceof FavoritedRosterPacket) {
			FavoritedRosterItem item = ((FavoritedRosterPacket) p).getFavoritedRosterItem();
			User other = find(item.getJid());
			String key = other != null ? other.bare : bare(item.getJid());
			if (item.getSubscription() == FavoritedRosterItem.Subscription.remove) {
				s.user.favorites.remove(key);
				item.setSubscription(FavoritedRosterItem.Subscription.none);
			} else if (s.user.favorites.containsKey(key)) {
				s.user.favorites.get(key).setName(item.getName());
				item = s.user.favorites.get(key);
			}
			((FavoritedRosterPacket) p).setFavoritedRosterItem(item);
			s.send(p);
		} else if (p instanceof RosterIncrementalSyncPacket) {
			RosterIncrementalSyncPacket sync = (RosterIncrementalSyncPacket) p;
			if (sync.getItems() != null) {
				for (RosterSyncItem i : sync.getItems()) {
					User other = find(i.getJid());
					RosterItem item = rosterItem(s.user, other != null ? other.bare : bare(i.getJid()));
					item.setName(i.getName());
					item.setSubscription(RosterItem.Subscription.both.name());
				}
			}
			if (sync.getRemoves() != null) {
				for (String jid : sync.getRemoves()) {
					User other = find(jid);
					s.user.roster.remove(other != null ? other.bare : bare(jid));
				}
			}
		} else if (p instanceof VCardPacket) {
			vcard(s, (VCardPacket) p);
		} else if (p instanceof UserSearchRequestPacket) {
			String key = lower(((UserSearchRequestPacket) p).getKeyword());
			List<UserItem> items = new ArrayList<UserItem>();
			for (User u : users.values()) {
				VCardEntity v = u.vcard;
				if (contains(u.node, key) || contains(v.getNickname(), key) || contains(v.getUsername(), key)
						|| contains(v.getEmail(), key) || contains(v.getMobile(), key)) {
					items.add(userItem(u));
				}
			}
			UserSearchResultPacket r = reply(new UserSearchResultPacket(), p);
			r.setItems(items);
			s.send(r);
		} else if (p instanceof PubaccountSearchRequestPacket) {
			String key = lower(((PubaccountSearchRequestPacket) p).getKeyword());
			List<PubaccountItem> items = new ArrayList<PubaccountItem>();
			for (PubaccountItem i : pubaccounts.values()) {
				if (contains(i.getJid(), key) || contains(i.getName(), key)) {
					items.add(i);
				}
			}
			PubaccountSearchResultPacket r = reply(new PubaccountSearchResultPacket(), p);
			r.setItems(items);
			s.send(r);
		} else if (p instanceof PubaccountItemsRequestPacket) {
			PubaccountItemsResultPacket r = reply(new PubaccountItemsResultPacket(), p);
			r.setItems(new ArrayList<PubaccountItem>(s.user.subscribed.values()));
			s.send(r);
		} else if (p instanceof OrgItemsRequestPacket) {
			// The server holds one flat organisation: every known user sits under the root.
			OrgItemsResultPacket r = reply(new OrgItemsResultPacket(), p);
			String parent = ((OrgItemsRequestPacket) p).getParentId();
			r.setParentId(parent);
			List<UserItem> items = new ArrayList<UserItem>();
			if (parent == null || parent.length() == 0) {
				for (User u : users.values()) {
					items.add(userItem(u));
				}
			}
			r.setUserItems(items);
			s.send(r);
		} else if (p instanceof MUCCollectPacket) {
			// Collecting a group only marks it on the client; the server acknowledges the request.
			p.setFrom(p.getTo());
			p.setTo(s.jid);
			s.send(p);
		} else if (p instanceof MUCIncrementalSyncPacket) {
			MUCIncrementalSyncPacket sync = (MUCIncrementalSyncPacket) p;
			if (sync.getItems() != null) {
				for (MUCSyncItem i : sync.getItems()) {
					Group g = group(i.getId(), i.getName());
					if (!g.members.containsKey(s.user.bare)) {
						g.members.put(s.user.bare, member(s.user, g.members.isEmpty()));
					}
				}
			}
			if (sync.getRemoves() != null) {
				for (String id : sync.getRemoves()) {
					Group g = groups.get(bare(id));
					if (g != null) {
						g.members.remove(s.user.bare);
					}
				}
			}
			// The answer lists every group the user is in.
			MUCIncrementalSyncPacket r = reply(new MUCIncrementalSyncPacket(), p);
			for (Group g : groups.values()) {
				if (g.members.containsKey(s.user.bare)) {
					MUCSyncItem i = new MUCSyncItem();
					i.setId(g.bare);
					i.setName(g.name);
					r.addItem(i);
				}
			}
			s.send(r);
		} else if (p instanceof AttachmentRequestPacket || p instanceof AttachmentSearchPacket || p instanceof OperationPacket) {
			disk(s, p);
		}
	}

	private <T extends BasicJumpPacket> T reply(T result, JumpPacket request) {
		result.setId(request.getId());
		result.setFrom(request.getTo());
		result.setTo(request.getFrom());
		return result;
	}

	// ------------------------------------------------------------------ login and presence

	private void login(Session s, AuthPacket auth) {
		AuthResultPacket r = reply(new AuthResultPacket(), auth);
		if (auth.isAnonymous()) {
			s.user = user("anonymous" + IDMaker.makeId().replace("-", "") + "@" + domainOf(null));
			s.jid = s.user.bare + "/ANONYMOUS";
		} else {
			String bare = bare(auth.getUsername());
			if (!accepts(bare, auth.getPassword())) {
				r.setCode(4010);
				r.setMessage("invalid token");
				s.send(r);
				return;
			}
			String jid = bare + "/" + (auth.getResource() == null ? "android" : auth.getResource());
			for (Session old : sessions) {
				if (old != s && jid.equals(old.jid)) {
					StreamErrorPacket conflict = new StreamErrorPacket();
					conflict.setCondition("conflict");
					old.send(conflict);
					old.close();
				}
			}
			s.user = user(bare);
			s.jid = jid;
		}
		r.setCode(200);
		r.setJid(s.jid);
		s.send(r);
	}

	private void presence(Session s, PresencePacket p) {
		User me = s.user;
		PresencePacket.Type type = p.getType();
		if (p.getTo() == null || p.getTo().length() == 0) {
			s.presence = p;
			broadcastPresence(s);
			if (p.available() && !s.initialPresence) {
				s.initialPresence = true;
				for (String contact : me.roster.keySet()) {
					User u = users.get(nodeOf(contact).toLowerCase());
					if (u != null && both(me, u)) {
						for (Session cs : sessionsOf(u)) {
							if (cs.presence != null) {
								s.send(cs.presence);
							}
						}
					}
				}
				List<JumpPacket> queued = new ArrayList<JumpPacket>(me.offline);
				me.offline.clear();
				for (JumpPacket q : queued) {
					s.send(q);
				}
			}
			return;
		}
		String to = bare(p.getTo());
		if (to.contains("pubaccount")) {
			PubaccountItem account = pubaccounts.get(to);
			PresencePacket r = reply(new PresencePacket(), p);
			r.setFrom(to);
			if (type == PresencePacket.Type.subscribe && account != null) {
				me.subscribed.put(to, account);
				r.setType(PresencePacket.Type.subscribed);
			} else {
				me.subscribed.remove(to);
				r.setType(PresencePacket.Type.unsubscribed);
			}
			s.send(r);
			return;
		}
		User other = find(to);
		if (other == null && type == PresencePacket.Type.subscribe) {
			// an account that has not logged in yet: the request waits for its first login
			other = user(to);
		}
		if (other == null) {
			return;
		}
		p.setFrom(me.bare);
		p.setTo(other.bare);
		p.setTs(System.currentTimeMillis());
		if (type == PresencePacket.Type.subscribe) {
			RosterItem mine = rosterItem(me, other.bare);
			RosterItem theirs = rosterItem(other, me.bare);
			if (!RosterItem.Subscription.both.name().equals(mine.getSubscription())) {
				mine.setAsk(1);
				theirs.setRecv(1);
			}
			pushRoster(me, mine);
			pushRoster(other, theirs);
			deliver(other, p, null);
		} else if (type == PresencePacket.Type.subscribed) {
			RosterItem mine = rosterItem(me, other.bare);
			RosterItem theirs = rosterItem(other, me.bare);
			for (RosterItem i : Arrays.asList(mine, theirs)) {
				i.setSubscription(RosterItem.Subscription.both.name());
				i.setAsk(0);
				i.setRecv(0);
			}
			pushRoster(me, mine);
			pushRoster(other, theirs);
			deliver(other, p, null);
		} else if (type == PresencePacket.Type.unsubscribe || type == PresencePacket.Type.unsubscribed) {
			removeRoster(me, other);
			deliver(other, p, null);
		} else if (type == PresencePacket.Type.collect) {
			FavoritedRosterItem item = new FavoritedRosterItem();
			item.setJid(other.bare);
			item.setName(displayName(other));
			item.setPhoto(other.vcard.getPhoto());
			item.setSubscription(FavoritedRosterItem.Subscription.favorite);
			me.favorites.put(other.bare, item);
			FavoritedRosterPacket push = new FavoritedRosterPacket();
			push.setFavoritedRosterItem(item);
			for (Session ms : sessionsOf(me)) {
				ms.send(push);
			}
		} else {
			deliver(other, p, null);
		}
	}

	/** Sends a session's presence to the contacts who are online (both-way roster entries). */
	private void broadcastPresence(Session s) {
		PresencePacket p = s.presence;
		p.setFrom(s.jid);
		p.setTs(System.currentTimeMillis());
		for (String contact : s.user.roster.keySet()) {
			User u = users.get(nodeOf(contact).toLowerCase());
			if (u != null && both(s.user, u)) {
				for (Session cs : sessionsOf(u)) {
					p.setTo(cs.jid);
					cs.send(p);
				}
			}
		}
		p.setTo(null);
	}

	// ------------------------------------------------------------------ messages

	private void chat(Session s, MessagePacket m) {
		m.setFrom(s.jid);
		m.setDateline(System.currentTimeMillis());
		User to = find(m.getTo());
		if (to == null) {
			if (m.getTo() == null || m.getTo().length() == 0) {
				return;
			}
			// an account that has not logged in yet: its messages wait for its first login
			to = user(bare(m.getTo()));
		}
		m.setTo(to.bare);
		deliver(to, m, null);
		if (m.isReceipts() && sessionsOf(to).isEmpty()) {
			// kept for later: the server tells the sender it has the message
			received(s, m.getId(), to.bare);
		}
		MessageCarbonPacket carbon = new MessageCarbonPacket();
		carbon.setId(m.getId());
		carbon.setFrom(s.jid);
		carbon.setTo(s.user.bare);
		carbon.setType(m.getType());
		carbon.setContentType(m.getContentType());
		carbon.setContent(m.getContent());
		carbon.setDateline(m.getDateline());
		carbon.setReceiver(to.bare);
		for (Session own : sessionsOf(s.user)) {
			if (own != s) {
				own.send(carbon);
			}
		}
	}

	private void groupChat(Session s, MUCMessagePacket m) {
		Group g = groups.get(bare(m.getTo()));
		if (g == null || !g.members.containsKey(s.user.bare)) {
			return;
		}
		m.setFrom(g.bare + "/" + s.user.node);
		m.setDateline(System.currentTimeMillis());
		for (String memberJid : g.members.keySet()) {
			User u = users.get(nodeOf(memberJid).toLowerCase());
			m.setTo(memberJid);
			deliver(u, m, s);
		}
		// group messages ask for no receipts: the server tells the sender it has taken the message
		received(s, m.getId(), g.bare);
	}

	/** Tells the sender's session that the server has message id, as from. */
	private void received(Session s, String id, String from) {
		MessageReceiptsPacket receipt = new MessageReceiptsPacket();
		receipt.setType("received");
		receipt.setReceiptId(id);
		receipt.setFrom(from);
		receipt.setTo(s.jid);
		s.send(receipt);
	}

	/** Sends to every session of the user (except skip); with none online the packet waits for the next login. */
	private void deliver(User to, JumpPacket p, Session skip) {
		if (to == null) {
			return;
		}
		List<Session> online = sessionsOf(to);
		if (online.isEmpty()) {
			to.offline.add(ParserFactory.getDefaultDecoder().decode(ParserFactory.getDefaultEncoder().encode(p)));
			return;
		}
		for (Session s : online) {
			if (s != skip) {
				s.send(p);
			}
		}
	}

	// ------------------------------------------------------------------ roster and vcard

	private void rosterChange(Session s, RosterPacket p) {
		RosterItem item = p.getItem();
		User other = find(item.getJid());
		String key = other != null ? other.bare : bare(item.getJid());
		if (RosterItem.Subscription.remove.name().equals(item.getSubscription())) {
			if (other != null) {
				removeRoster(s.user, other);
			} else {
				s.user.roster.remove(key);
			}
			p.setItem(item);
		} else {
			RosterItem mine = s.user.roster.get(key);
			if (mine != null) {
				if (item.getName() != null) {
					mine.setName(item.getName());
				}
				if (item.getGroups() != null) {
					mine.setGroups(item.getGroups());
				}
				p.setItem(mine);
			}
		}
		s.send(p);
	}

	private void removeRoster(User me, User other) {
		for (User[] pair : new User[][] { { me, other }, { other, me } }) {
			RosterItem gone = pair[0].roster.remove(pair[1].bare);
			if (gone == null) {
				gone = new RosterItem();
				gone.setJid(pair[1].bare);
			}
			gone.setSubscription(RosterItem.Subscription.remove.name());
			gone.setAsk(0);
			gone.setRecv(0);
			pushRoster(pair[0], gone);
		}
	}

	private void pushRoster(User u, RosterItem item) {
		RosterPacket push = new RosterPacket();
		push.setItem(item);
		for (Session s : sessionsOf(u)) {
			push.setTo(s.jid);
			s.send(push);
		}
	}

	private void vcard(Session s, VCardPacket p) {
		if (p.getType() == VCardPacket.Type.set) {
			if (p.getVcard() != null) {
				s.user.vcard = p.getVcard();
				s.user.vcard.setJid(s.user.bare);
			}
			return;
		}
		if (p.getType() == VCardPacket.Type.roster) {
			RosterVCardsPacket r = reply(new RosterVCardsPacket(), p);
			List<VCardEntity> cards = new ArrayList<VCardEntity>();
			for (String jid : s.user.roster.keySet()) {
				User u = users.get(nodeOf(jid).toLowerCase());
				if (u != null) {
					cards.add(u.vcard);
				}
			}
			for (String jid : s.user.favorites.keySet()) {
				User u = users.get(nodeOf(jid).toLowerCase());
				if (u != null && !s.user.roster.containsKey(jid)) {
					cards.add(u.vcard);
				}
			}
			r.setVcards(cards);
			s.send(r);
			return;
		}
		User u = p.getTo() == null ? s.user : find(p.getTo());
		VCardPacket r = reply(new VCardPacket(), p);
		if (u != null) {
			r.setVcard(u.vcard);
		} else {
			VCardEntity unknown = new VCardEntity();
			unknown.setJid(bare(p.getTo()));
			unknown.setUsername(accountOf(nodeOf(p.getTo())));
			r.setVcard(unknown);
		}
		List<String> fields = new ArrayList<String>();
		for (VCardPacket.VCardFields f : VCardPacket.VCardFields.values()) {
			fields.add(f.name());
		}
		r.setEnableFields(fields);
		s.send(r);
	}

	// ------------------------------------------------------------------ groups

	private void groupPresence(Session s, PresenceMUCPacket p) {
		if (p.getTo() == null) {
			return;
		}
		boolean created = !groups.containsKey(bare(p.getTo()));
		Group g = group(bare(p.getTo()), null);
		MUCDetailInfoResultPacket.Type type;
		if ("unavailable".equals(p.getType())) {
			if (g.members.remove(s.user.bare) == null) {
				return;
			}
			type = MUCDetailInfoResultPacket.Type.exit;
			notifyGroup(g, type, s.user, null);
			s.send(detail(g, type, s.user, null));
		} else {
			if (g.members.containsKey(s.user.bare)) {
				return;
			}
			g.members.put(s.user.bare, member(s.user, created));
			notifyGroup(g, created ? MUCDetailInfoResultPacket.Type.create : MUCDetailInfoResultPacket.Type.join, s.user, null);
		}
	}

	/**
	 * A member's operation on the group named by jid (the first one creates the group with the sender as owner):
	 * invite, modify (rename to name), kickmember or owner (the member to is made owner). The sender's copy of the
	 * notice carries the request id, so it answers the request.
	 */
	private void groupOperation(Session s, PresenceMUCNotifyPacket p) {
		boolean created = !groups.containsKey(bare(p.getJid()));
		if (!created && !groups.get(bare(p.getJid())).members.containsKey(s.user.bare)) {
			return;
		}
		Group g = group(p.getJid(), p.getName());
		if (created) {
			g.members.put(s.user.bare, member(s.user, true));
		}
		User target = p.getTo() == null ? null : find(p.getTo()) != null ? find(p.getTo()) : user(bare(p.getTo()));
		MUCDetailInfoResultPacket.Type type = created ? MUCDetailInfoResultPacket.Type.create : MUCDetailInfoResultPacket.Type.modify;
		if ("owner".equals(p.getType())) {
			MucMemberItem owner = g.members.get(target.bare);
			if (owner == null) {
				return;
			}
			MucMemberItem old = g.members.get(s.user.bare);
			old.setAffiliation(MucMemberItem.Affiliation.member);
			old.setRole(MucMemberItem.Role.participant);
			owner.setAffiliation(MucMemberItem.Affiliation.owner);
			owner.setRole(MucMemberItem.Role.moderator);
			for (String memberJid : g.members.keySet()) {
				MUCRoleConversionResultPacket r = new MUCRoleConversionResultPacket();
				if (memberJid.equals(s.user.bare)) {
					r.setId(p.getId());
				}
				r.setFrom(g.bare);
				r.setTo(memberJid);
				r.setMemberItems(new ArrayList<MucMemberItem>(Arrays.asList(old, owner)));
				deliver(users.get(nodeOf(memberJid).toLowerCase()), r, null);
			}
			return;
		} else if ("kickmember".equals(p.getType())) {
			if (g.members.remove(target.bare) == null) {
				return;
			}
			type = MUCDetailInfoResultPacket.Type.kickmember;
			MUCOperateResultPacket removed = new MUCOperateResultPacket();
			removed.setFrom(g.bare);
			removed.setTo(target.bare);
			deliver(target, removed, null);
		} else if ("invite".equals(p.getType())) {
			if (!g.members.containsKey(target.bare)) {
				g.members.put(target.bare, member(target, false));
			}
			type = created ? MUCDetailInfoResultPacket.Type.create : MUCDetailInfoResultPacket.Type.invite;
		}
		for (String memberJid : g.members.keySet()) {
			MUCDetailInfoResultPacket d = detail(g, type, s.user, target == null ? null : Arrays.asList(target.bare));
			if (memberJid.equals(s.user.bare)) {
				d.setId(p.getId());
			}
			d.setTo(memberJid);
			deliver(users.get(nodeOf(memberJid).toLowerCase()), d, null);
		}
	}

	private Group group(String id, String name) {
		String bare = bare(id);
		Group g = groups.get(bare);
		if (g == null) {
			g = new Group();
			g.bare = bare;
			g.name = name != null ? name : nodeOf(bare);
			groups.put(bare, g);
		} else if (name != null) {
			g.name = name;
		}
		return g;
	}

	private MucMemberItem member(User u, boolean owner) {
		MucMemberItem m = new MucMemberItem();
		m.setJid(u.bare);
		m.setName(displayName(u));
		m.setPhoto(u.vcard.getPhoto());
		m.setAffiliation(owner ? MucMemberItem.Affiliation.owner : MucMemberItem.Affiliation.member);
		m.setRole(owner ? MucMemberItem.Role.moderator : MucMemberItem.Role.participant);
		return m;
	}

	private MUCDetailInfoResultPacket detail(Group g, MUCDetailInfoResultPacket.Type type, User operator, List<String> operhand) {
		MUCDetailInfoResultPacket d = new MUCDetailInfoResultPacket();
		d.setFrom(g.bare);
		d.setType(type);
		d.setNaturalLanguageName(g.name);
		d.setNumberOfMembers(g.members.size());
		d.setOperator(operator.bare);
		d.setOperhand(operhand);
		d.setMembers(new ArrayList<MucMemberItem>(g.members.values()));
		d.setCreationdate(g.created);
		return d;
	}

	private void notifyGroup(Group g, MUCDetailInfoResultPacket.Type type, User operator, List<String> operhand) {
		for (String memberJid : g.members.keySet()) {
			User u = users.get(nodeOf(memberJid).toLowerCase());
			MUCDetailInfoResultPacket d = detail(g, type, operator, operhand);
			d.setTo(memberJid);
			deliver(u, d, null);
		}
	}

	// ------------------------------------------------------------------ cloud disk

	private void disk(Session s, JumpPacket p) {
		long now = System.currentTimeMillis();
		if (p instanceof AttachmentRequestPacket) {
			AttachmentRequestPacket q = (AttachmentRequestPacket) p;
			Disk d = disk(q.getOwner(), s);
			String dir = q.getDirId() == null ? "" : q.getDirId();
			AttachmentResultPacket r = reply(new AttachmentResultPacket(), p);
			r.setCode(200);
			r.setOwner(q.getOwner());
			r.setDirId(q.getDirId());
			r.setAdmin(s.user.bare.equals(d.admin) ? 1 : 0);
			List<AttachmentItem> files = new ArrayList<AttachmentItem>();
			for (Map.Entry<String, String> e : d.fileDir.entrySet()) {
				if (dir.equals(e.getValue())) {
					files.add(d.files.get(e.getKey()));
				}
			}
			List<DirectoryItem> dirs = new ArrayList<DirectoryItem>();
			for (Map.Entry<String, String> e : d.dirParent.entrySet()) {
				if (dir.equals(e.getValue())) {
					dirs.add(d.dirs.get(e.getKey()));
				}
			}
			int start = Math.max(0, q.getStart());
			int size = q.getSize() > 0 ? q.getSize() : Integer.MAX_VALUE;
			r.setAttachs(new ArrayList<AttachmentItem>(files.subList(Math.min(start, files.size()), (int) Math.min((long) files.size(), (long) start + size))));
			r.setDirs(dirs);
			r.setTs(now);
			s.send(r);
			return;
		}
		if (p instanceof AttachmentSearchPacket) {
			AttachmentSearchPacket q = (AttachmentSearchPacket) p;
			String key = lower(q.getKeyword());
			List<AttachmentItem> hits = new ArrayList<AttachmentItem>();
			for (AttachmentItem a : disk(q.getOwner(), s).files.values()) {
				if (contains(a.getName(), key)) {
					hits.add(a);
				}
			}
			AttachmentSearchResultPacket r = reply(new AttachmentSearchResultPacket(), p);
			r.setAttachs(hits);
			s.send(r);
			return;
		}
		OperationPacket op = (OperationPacket) p;
		Disk d = disk(op.getOwner(), s);
		String dir = op.getDirId() == null ? "" : op.getDirId();
		String newDir = op.getNewDirId() == null ? "" : op.getNewDirId();
		OperationResultPacket r = reply(new OperationResultPacket(), p);
		r.setTs(now);
		if (op instanceof AttachmentOperationPacket) {
			String id = ((AttachmentOperationPacket) op).getAttachId();
			AttachmentItem a = d.files.get(id);
			switch (op.getOperation()) {
			case create:
				if (a == null) {
					a = new AttachmentItem();
					a.setAttachId(id);
					a.setCreator(s.user.bare);
					a.setCreateDate(now);
					d.files.put(id, a);
				}
				if (op.getName() != null) {
					a.setName(op.getName());
				} else if (a.getName() == null) {
					a.setName(id);
				}
				d.fileDir.put(id, newDir);
				break;
			case delete:
				d.files.remove(id);
				d.fileDir.remove(id);
				break;
			case rename:
				if (a != null) {
					a.setName(op.getName());
				}
				break;
			case move:
				if (a != null) {
					d.fileDir.put(id, newDir);
				}
				break;
			}
			if (a != null) {
				a.setModifyDate(now);
			}
			r.setAttach(a);
		} else {
			DirectoryItem di = d.dirs.get(dir);
			switch (op.getOperation()) {
			case create:
				di = new DirectoryItem();
				di.setDirId(IDMaker.makeId());
				di.setName(op.getName());
				di.setCreator(s.user.bare);
				di.setCreateDate(now);
				d.dirs.put(di.getDirId(), di);
				d.dirParent.put(di.getDirId(), newDir);
				break;
			case delete:
				removeDir(d, dir);
				break;
			case rename:
				if (di != null) {
					di.setName(op.getName());
				}
				break;
			case move:
				if (di != null) {
					d.dirParent.put(dir, newDir);
				}
				break;
			}
			if (di != null) {
				di.setModifyDate(now);
			}
			r.setDirectory(di);
		}
		s.send(r);
	}

	private Disk disk(String owner, Session s) {
		String key = owner == null || owner.length() == 0 ? s.user.bare : owner;
		Disk d = disks.get(key);
		if (d == null) {
			d = new Disk();
			d.admin = s.user.bare;
			disks.put(key, d);
		}
		return d;
	}

	private void removeDir(Disk d, String dir) {
		d.dirs.remove(dir);
		d.dirParent.remove(dir);
		for (Iterator<Map.Entry<String, String>> it = d.fileDir.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, String> e = it.next();
			if (dir.equals(e.getValue())) {
				d.files.remove(e.getKey());
				it.remove();
			}
		}
		for (String child : new ArrayList<String>(d.dirParent.keySet())) {
			if (dir.equals(d.dirParent.get(child))) {
				removeDir(d, child);
			}
		}
	}

	// ------------------------------------------------------------------ users and addresses

	private User user(String bare) {
		String node = nodeOf(bare).toLowerCase();
		User u = users.get(node);
		if (u == null) {
			u = new User();
			u.node = node;
			u.bare = bare;
			u.vcard.setJid(bare);
			u.vcard.setUsername(accountOf(node));
			users.put(node, u);
		}
		return u;
	}

	/** Finds a user by address: full or bare jid, node, or the node's name before the first dot. */
	private User find(String address) {
		if (address == null || address.length() == 0) {
			return null;
		}
		String node = nodeOf(bare(address)).toLowerCase();
		User u = users.get(node);
		if (u != null) {
			return u;
		}
		String name = accountOf(node);
		for (User c : users.values()) {
			if (c.node.equals(name) || c.node.startsWith(name + ".")) {
				return c;
			}
		}
		return null;
	}

	private List<Session> sessionsOf(User u) {
		List<Session> list = new ArrayList<Session>();
		for (Session s : sessions) {
			if (s.user == u && s.jid != null && !s.closed) {
				list.add(s);
			}
		}
		return list;
	}

	private RosterItem rosterItem(User owner, String contactBare) {
		RosterItem item = owner.roster.get(contactBare);
		if (item == null) {
			item = new RosterItem();
			item.setJid(contactBare);
			User contact = users.get(nodeOf(contactBare).toLowerCase());
			item.setName(contact != null ? displayName(contact) : nodeOf(contactBare));
			item.setPhoto(contact != null ? contact.vcard.getPhoto() : null);
			item.setSubscription(RosterItem.Subscription.none.name());
			owner.roster.put(contactBare, item);
		}
		return item;
	}

	private boolean both(User a, User b) {
		RosterItem item = a.roster.get(b.bare);
		return item != null && RosterItem.Subscription.both.name().equals(item.getSubscription());
	}

	private UserItem userItem(User u) {
		UserItem i = new UserItem();
		i.setJid(u.bare);
		i.setName(displayName(u));
		i.setEmail(u.vcard.getEmail());
		i.setMobile(u.vcard.getMobile());
		i.setPhoto(u.vcard.getPhoto());
		return i;
	}

	private static String displayName(User u) {
		return u.vcard.getNickname() != null ? u.vcard.getNickname() : u.vcard.getUsername();
	}

	private static String bare(String address) {
		if (address == null) {
			return null;
		}
		int slash = address.indexOf('/');
		return slash < 0 ? address : address.substring(0, slash);
	}

	private static String nodeOf(String address) {
		String b = bare(address);
		int at = b.indexOf('@');
		return at < 0 ? b : b.substring(0, at);
	}

	/** The account of a node: its name before the first dot (the app and company keys follow it). */
	private static String accountOf(String node) {
		return node.indexOf('.') > 0 ? node.substring(0, node.indexOf('.')) : node;
	}

	private String domainOf(String address) {
		if (address != null && address.indexOf('@') > 0) {
			return bare(address).substring(bare(address).indexOf('@') + 1);
		}
		for (User u : users.values()) {
			if (u.bare.indexOf('@') > 0) {
				return u.bare.substring(u.bare.indexOf('@') + 1);
			}
		}
		return "localhost";
	}

	private static String lower(String s) {
		return s == null ? "" : s.toLowerCase();
	}

	private static boolean contains(String value, String lowerKey) {
		return value != null && value.toLowerCase().contains(lowerKey);
	}
}
