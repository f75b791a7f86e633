// Stand-in for the project's HTTP API server (not served here): the support desk of the
// replacement server in stubs/api-server — conversations and messages of the signed-in account,
// base64 attachments (served back under api/support/attachments/), status changes and rating.
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.api.Http.ApiError;
import stubs.api.Http.Call;
import stubs.api.Http.Reply;
import stubs.api.World.Account;

import static stubs.api.Http.obj;
import static stubs.api.Http.str;

final class SupportRoutes {
    static final int MAX_ATTACHMENTS = 4;
    static final int MAX_ATTACHMENT_BYTES = 5 * 1024 * 1024;
    static final int MAX_TEXT = 5000;
    private static final Set<String> STATUSES = Set.of("open", "waiting_support", "waiting_user", "closed");

    private final World world;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, Attachment> attachments = new HashMap<>();
    private long nextTicket = 1001;

    SupportRoutes(World world) {
        this.world = world;
    }

    private static final class Conversation {
        final String id;
        final long ticketId;
        final Account account;
        final String subject;
        final String category;
        final String source;
        final Instant createdAt;
        String status = "open";
        Instant updatedAt;
        Integer rating;
        final List<Message> messages = new ArrayList<>();

        Conversation(String id, long ticketId, Account account, String subject, String category, String source, Instant at) {
            this.id = id;
            this.ticketId = ticketId;
            this.account = account;
            this.subject = subject;
            this.category = category;
            this.source = source;
            this.createdAt = at;
            this.updatedAt = at;
        }
    }

    private static final class Message {
        final String id;
        final String senderType;
        final String body;
        final Instant createdAt;
        final List<Attachment> attachments;

        Message(String id, String senderType, String body, Instant createdAt, List<Attachment> attachments) {
            this.id = id;
            this.senderType = senderType;
            this.body = body;
            this.createdAt = createdAt;
            this.attachments = attachments;
        }
    }

    private static final class Attachment {
        final String id;
        final String fileName;
        final String contentType;
        final byte[] bytes;
        final Instant createdAt;

        Attachment(String id, String fileName, String contentType, byte[] bytes, Instant createdAt) {
            this.id = id;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
            this.createdAt = createdAt;
        }
    }

    void register(Router r) {
        r.add("GET", "/api/support/conversations", this::list);
        r.add("POST", "/api/support/conversations", this::create);
        r.add("POST", "/api/support/conversations/with-attachments", this::create);
        r.add("GET", "/api/support/conversations/{id}/messages", this::messages);
        r.add("POST", "/api/support/conversations/{id}/messages", this::post);
        r.add("POST", "/api/support/conversations/{id}/messages/with-attachments", this::post);
        r.add("PATCH", "/api/support/conversations/{id}", this::update);
        r.add("GET", "/api/support/attachments/{id}", this::attachment);
    }

    /** status=all (default), open (every status but closed), or one exact status; newest first. */
    private Reply list(Call c) {
        Account a = world.requireSession(c).account;
        String status = c.query.getOrDefault("status", "all");
        List<Conversation> mine = new ArrayList<>();
        for (Conversation conv : conversations.values()) {
            if (conv.account != a) continue;
            boolean keep = status.equals("all") || status.isEmpty()
                    || (status.equals("open") ? !conv.status.equals("closed") : conv.status.equals(status));
            if (keep) mine.add(conv);
        }
        mine.sort(Comparator.comparing((Conversation x) -> lastAt(x)).reversed());
        List<JsonElement> out = new ArrayList<>();
        for (Conversation conv : mine) out.add(dto(conv));
        JsonObject o = new JsonObject();
        o.add("conversations", Http.array(out));
        return Reply.ok(o);
    }

    private Reply create(Call c) {
        Account a = world.requireSession(c).account;
        JsonObject b = c.json();
        String subject = text(b, "subject", "Subject is required");
        String body = text(b, "message", "Message is required");
        List<Attachment> files = attachments(b);
        String category = orDefault(str(b, "category"), "general");
        String source = orDefault(str(b, "source"), "android");
        Instant now = World.now();
        Conversation conv = new Conversation("conv_" + world.hex(8), nextTicket++, a, subject, category, source, now);
        conv.messages.add(new Message("msg_" + world.hex(8), "customer", body, now, files));
        conversations.put(conv.id, conv);
        world.log("support conversation " + conv.id + " (" + category + ") opened by " + a.key.substring(6)
                + (files.isEmpty() ? "" : " with " + files.size() + " attachment(s)"));
        return Reply.ok(obj("conversation", dto(conv)));
    }

    private Reply messages(Call c) {
        return Reply.ok(messagesReply(own(c)));
    }

    /** A customer message; the conversation then waits for support. 409 once it is closed. */
    private Reply post(Call c) {
        Conversation conv = own(c);
        JsonObject b = c.json();
        if (conv.status.equals("closed")) throw new ApiError(409, "This conversation is closed", "CONVERSATION_CLOSED");
        String body = text(b, "message", "Message is required");
        List<Attachment> files = attachments(b);
        Instant now = World.now();
        conv.messages.add(new Message("msg_" + world.hex(8), "customer", body, now, files));
        conv.status = "waiting_support";
        conv.updatedAt = now;
        return Reply.ok(messagesReply(conv));
    }

    /** {status, rating?}: a rating (1-5) only comes with closing. */
    private Reply update(Call c) {
        Conversation conv = own(c);
        JsonObject b = c.json();
        String status = Http.requireStr(b, "status", "status is required");
        if (!STATUSES.contains(status)) throw new ApiError(400, "Unknown status: " + status);
        Long rating = Http.longOrNull(b, "rating");
        if (rating != null && (rating < 1 || rating > 5)) throw new ApiError(400, "Rating must be between 1 and 5");
        if (rating != null && !status.equals("closed")) throw new ApiError(400, "A rating can only be given when closing");
        conv.status = status;
        if (rating != null) conv.rating = rating.intValue();
        conv.updatedAt = World.now();
        world.log("support conversation " + conv.id + " -> " + status + (rating == null ? "" : " rated " + rating));
        return Reply.ok(obj("conversation", dto(conv)));
    }

    /** Attachment ids are random and unguessable; the file is served without a token (image loaders send none). */
    private Reply attachment(Call c) {
        Attachment att = attachments.get(c.params.get("id"));
        if (att == null) return Reply.html(404, "Attachment", "No such attachment.");
        return new Reply(200, att.contentType, att.bytes);
    }

    // ----- helpers -----

    private Conversation own(Call c) {
        Account a = world.requireSession(c).account;
        Conversation conv = conversations.get(c.params.get("id"));
        if (conv == null || conv.account != a) throw new ApiError(404, "Conversation not found");
        return conv;
    }

    private static String text(JsonObject b, String key, String missing) {
        String v = Http.requireStr(b, key, missing);
        if (v.length() > MAX_TEXT) throw new ApiError(400, key + " is too long (max " + MAX_TEXT + " characters)");
        return v;
    }

    private static String orDefault(String v, String fallback) {
        return v == null || v.isEmpty() ? fallback : v;
    }

    private List<Attachment> attachments(JsonObject b) {
        List<Attachment> out = new ArrayList<>();
        JsonElement raw = b.get("attachments");
        if (raw == null || raw.isJsonNull()) return out;
        if (!raw.isJsonArray()) throw new ApiError(400, "attachments must be a list");
        JsonArray list = raw.getAsJsonArray();
        if (list.size() > MAX_ATTACHMENTS) throw new ApiError(400, "At most " + MAX_ATTACHMENTS + " attachments");
        for (JsonElement e : list) {
            if (!e.isJsonObject()) throw new ApiError(400, "Invalid attachment");
            JsonObject o = e.getAsJsonObject();
            String name = Http.requireStr(o, "fileName", "Attachment fileName is required");
            String type = Http.requireStr(o, "contentType", "Attachment contentType is required");
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(Http.requireStr(o, "dataBase64", "Attachment data is required"));
            } catch (IllegalArgumentException ex) {
                throw new ApiError(400, "Attachment " + name + " is not valid base64");
            }
            if (bytes.length == 0) throw new ApiError(400, "Attachment " + name + " is empty");
            if (bytes.length > MAX_ATTACHMENT_BYTES) throw new ApiError(413, "Attachment " + name + " is larger than 5 MB");
            out.add(new Attachment("att_" + world.hex(12), name, type, bytes, World.now()));
        }
        for (Attachment att : out) attachments.put(att.id, att);
        return out;
    }

    private static Instant lastAt(Conversation conv) {
        return conv.messages.get(conv.messages.size() - 1).createdAt;
    }

    private static Instant lastBy(Conversation conv, String senderType) {
        for (int i = conv.messages.size() - 1; i >= 0; i--) {
            if (conv.messages.get(i).senderType.equals(senderType)) return conv.messages.get(i).createdAt;
        }
        return null;
    }

    private JsonObject dto(Conversation conv) {
        Message last = conv.messages.get(conv.messages.size() - 1);
        Instant customerAt = lastBy(conv, "customer");
        Instant agentAt = lastBy(conv, "agent");
        Account a = conv.account;
        JsonObject ticket = obj("id", conv.ticketId, "publicId", "SUP-" + conv.ticketId, "status", conv.status,
                "priority", "normal", "category", conv.category, "assignedAgentId", null, "assignedAgentName", null);
        return obj("id", conv.id, "userId", String.valueOf(a.id), "assignedTo", null, "assignedToName", null,
                "subject", conv.subject, "status", conv.status, "priority", "normal", "category", conv.category,
                "source", conv.source, "userEmail", a.email, "userName", a.displayName(),
                "createdAt", Http.isoMillis(conv.createdAt), "updatedAt", Http.isoMillis(conv.updatedAt),
                "lastMessageAt", Http.isoMillis(last.createdAt),
                "lastCustomerMessageAt", customerAt == null ? null : Http.isoMillis(customerAt),
                "lastAgentMessageAt", agentAt == null ? null : Http.isoMillis(agentAt),
                "lastMessageBody", last.body, "lastSenderType", last.senderType, "messageCount", conv.messages.size(),
                "supportRating", conv.rating, "ticket", ticket);
    }

    private JsonObject messagesReply(Conversation conv) {
        List<JsonElement> out = new ArrayList<>();
        for (Message m : conv.messages) {
            List<JsonElement> files = new ArrayList<>();
            for (Attachment att : m.attachments) {
                files.add(obj("id", att.id, "fileName", att.fileName, "contentType", att.contentType, "byteSize", att.bytes.length,
                        "url", world.baseUrl + "api/support/attachments/" + att.id, "createdAt", Http.isoMillis(att.createdAt)));
            }
            boolean customer = m.senderType.equals("customer");
            out.add(obj("id", m.id, "conversationId", conv.id, "senderType", m.senderType,
                    "senderUserId", customer ? String.valueOf(conv.account.id) : null,
                    "senderName", customer ? conv.account.displayName() : "Support",
                    "body", m.body, "createdAt", Http.isoMillis(m.createdAt), "attachments", Http.array(files)));
        }
        JsonObject o = new JsonObject();
        o.add("messages", Http.array(out));
        return o;
    }
}
