// Stands in for the backend's book paths: book room lists, search, details, words, textbooks, practice records, error reports, and the dictionary service.
package localserver;

import static localserver.LocalServer.fail;

import localserver.Store.Book;
import localserver.Store.Teacher;
import localserver.LocalServer.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class BookRoutes {

    interface Test {
        boolean ok(Book b);
    }

    private BookRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;

        s.api("api/teacher/v1/book/detail", r -> st.bookDetail(st.book(r.i("bid", -1)), r.teacher));
        s.api("api/teacher/v2/book/cat-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : J.objs(st.bookSeed.get("categories"))) {
                out.add(J.o("cid", J.num(c, "cid"), "cat_name", J.str(c, "cat_name"), "school_phase", J.str(c, "school_phase"),
                        "has_right", r.teacher.isActive));
            }
            return out;
        });
        s.api("api/teacher/v2/book/filter", r -> page(st, r, b -> matchCid(b, r.s("cid")) && matchTids(b, r.s("tid"))));
        s.api("api/teacher/v3/book/book-list", r -> page(st, r, b -> matchSubject(b, r.s("subject"))
                && matchCid(b, r.s("cid")) && matchTids(b, r.s("tid")) && b.name.toLowerCase().contains(r.s("name").toLowerCase())
                && ("1".equals(r.s("publish_status")) ? st.publishCount(r.teacher, b.bid) > 0
                : !"2".equals(r.s("publish_status")) || st.publishCount(r.teacher, b.bid) == 0)));
        s.api("api/teacher/v3/book/english-cat-list", r -> st.bookSeed.get("en_levels"));
        // the kinds (theme tags) English books are filtered by: their id is what book-list takes as tid
        s.api("api/student/v1/kind/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : J.objs(st.bookSeed.get("themes"))) {
                if (J.num(t, "subject") == 3) out.add(J.o("id", J.num(t, "tid"), "name", J.str(t, "name"), "alias", J.str(t, "name"),
                        "type", "3", "icon", st.abs("/files/img/theme_" + J.str(t, "tid") + ".png")));
            }
            return out;
        });
        s.api("api/teacher/v3/book/chinese-cat-list", r -> cnCats(st, ""));
        s.api("api/teacher/v3/book/booklist-category", r -> cnCats(st, r.s("school_level")));
        s.api("api/student/v3/book/chinese-book-list-cover", r -> {
            List<JsonObject> themes = new ArrayList<>();
            for (JsonObject t : J.objs(st.bookSeed.get("themes"))) if (J.num(t, "subject") == 1) themes.add(t);
            List<JsonObject> lists = new ArrayList<>();
            for (JsonObject l : J.objs(st.bookSeed.get("booklists"))) {
                JsonObject c = l.deepCopy();
                c.remove("bids");
                lists.add(c);
            }
            return st.abs(J.o("theme_list", themes, "booklist", lists));
        });
        s.api("api/student/v3/book/booklist-detail", r -> {
            List<String> bids = new ArrayList<>();
            for (JsonObject l : J.objs(st.bookSeed.get("booklists"))) if (J.str(l, "id").equals(r.s("booklist_id"))) bids = J.strs(l.get("bids"));
            final List<String> in = bids;
            return page(st, r, b -> in.contains(String.valueOf(b.bid)) && matchCid(b, r.s("cid")) && matchTids(b, r.s("tid"))
                    && b.name.contains(r.s("name")));
        });
        s.api("api/student/v3/book/new-book-list", r -> page(st, r, b -> b.is_new == 1 && matchSubject(b, r.s("subject"))));
        s.api("api/teacher/v1/book/book-list-setx", r -> sections(st, r, "phonics"));
        s.api("api/teacher/v1/book/book-list-unit", r -> sections(st, r, "frequency"));
        s.api("api/v1/es/search-as-you-type-new", r -> {
            String key = r.s("key_words").toLowerCase();
            Set<String> levels = new LinkedHashSet<>();
            List<JsonObject> hits = new ArrayList<>();
            for (Book b : st.books.values()) {
                if (b.subject != 3 || !b.name.toLowerCase().contains(key)) continue;
                levels.add(st.catName(b.cid));
                if (r.s("level_name").isEmpty() || r.s("level_name").equals(st.catName(b.cid))) hits.add(st.bookBean(b, r.teacher));
            }
            JsonObject p = J.page(hits, r.page(), 10);
            return J.o("list", p.get("data"), "data", p.get("data"), "level_name", levels, "total", hits.size());
        });
        s.api("api/v1/es/search-recommend", r -> {
            List<String> out = new ArrayList<>();
            for (Book b : st.books.values()) {
                if (out.size() < 8 && !r.s("key_words").isEmpty() && b.name.toLowerCase().contains(r.s("key_words").toLowerCase())) out.add(b.name);
            }
            return out;
        });
        s.api("api/student/v3/recommend/list-by-book", r -> {
            Book me = st.book(r.i("book_id", -1));
            List<JsonObject> out = new ArrayList<>();
            for (Book b : st.books.values()) {
                boolean near = b.cid == me.cid || !intersect(b.tids, me.tids).isEmpty();
                if (b != me && b.subject == me.subject && near && out.size() < 6) out.add(st.bookBean(b, r.teacher));
            }
            return out;
        });
        s.api("api/teacher/v3/book/preview-word-list", r -> {
            Book b = st.book(r.i("bid", -1));
            List<JsonObject> story = new ArrayList<>();
            List<JsonObject> freq = new ArrayList<>();
            for (JsonObject w : b.words) (J.num(w, "t") == 1 ? story : freq).add(wordCard(st, b, w));
            return J.o("frequency_words_list", freq, "story_words_list", story,
                    "frequency_words_num", String.valueOf(freq.size()), "story_words_num", String.valueOf(story.size()));
        });
        s.api("api/teacher/v1/book-high-story/word-list", r -> {
            Book b = st.book(r.i("bid", -1));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : b.words) out.add(wordCard(st, b, w));
            return out;
        });
        s.api("api/teacher/v1/book-high-story/word-card-list", r -> {
            Book b = st.book(r.i("bid", -1));
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < b.words.size(); i++) {
                JsonObject w = b.words.get(i);
                JsonObject card = wordCard(st, b, w);
                List<JsonObject> options = new ArrayList<>();
                for (int j = 0; j < Math.min(4, b.words.size()); j++) {
                    JsonObject o = b.words.get((i + j) % b.words.size());
                    options.add(J.o("title", J.str(o, "p"), "is_answer", j == 0));
                }
                // the right answer moves through the positions with the question number
                if (!options.isEmpty()) options.add(i % options.size(), options.remove(0));
                card.addProperty("type", 1);
                card.addProperty("create_time", b.create_time);
                card.addProperty("error_id", 0);
                card.addProperty("import_title", J.str(w, "w"));
                card.add("import_content", J.arr(options));
                card.addProperty("import_pronunciation", J.str(card, "word_pronunciation"));
                out.add(card);
            }
            return out;
        });
        s.api("api/teacher/v3/shelf/read-list", r -> {
            List<JsonObject> tasks = new ArrayList<>();
            for (java.util.Map.Entry<Integer, JsonObject> e : r.teacher.practice.entrySet()) {
                Book b = st.books.get(e.getKey());
                JsonObject p = e.getValue();
                if (J.num(p, "read_score") == 0 || !matchSubject(b, r.s("subject"))) continue;
                String time = J.time(J.num(p, "update_time"));
                tasks.add(0, st.task(b.bid, b, r.teacher, J.num(p, "update_time"), time, time, J.num(p, "read_score"),
                        J.num(p, "quiz_score"), J.str(p, "voice_paths")));
            }
            return J.page(tasks, r.page(), 10);
        });

        // ---- textbooks (knowledge map) ----
        s.api("api/teacher/v1/knowledge-map/my-textbook", r -> {
            JsonObject general = null;
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject tb : J.objs(st.textbooks.get("textbooks"))) {
                JsonObject o = J.o("textbook_id", J.str(tb, "textbook_id"), "name", J.str(tb, "name"),
                        "is_selected", J.str(tb, "textbook_id").equals(r.teacher.textbookId) ? 1 : 0);
                if (J.bool(tb, "general")) general = o;
                else others.add(o);
            }
            return J.o("general_textbook", general, "textbooks", others, "grade_volume", volumes(st, r.teacher, r.teacher.textbookId));
        });
        s.api("api/teacher/v1/knowledge-map/grade-volume", r -> volumes(st, r.teacher, r.need("textbook_id")));
        s.api("api/teacher/v1/knowledge-map/save-my-textbook", r -> {
            JsonObject tb = textbook(st, r.need("textbook_id"));
            List<String> ids = new ArrayList<>();
            for (String id : r.need("grade_volume_id").split(",")) {
                boolean known = false;
                for (JsonObject v : J.objs(tb.get("volumes"))) known |= J.str(v, "id").equals(id.trim());
                if (!known) throw fail("册别不存在");
                ids.add(id.trim());
            }
            if (ids.size() > 6) throw fail("最多选择6册");
            r.teacher.textbookId = J.str(tb, "textbook_id");
            r.teacher.volumes = ids;
            return null;
        });
        s.api("api/teacher/v1/knowledge-map/my-grade-volume-info", r -> {
            if (r.teacher.textbookId.isEmpty()) throw fail("请先设置教材");
            JsonObject tb = textbook(st, r.teacher.textbookId);
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject v : J.objs(tb.get("volumes"))) {
                if (!r.teacher.volumes.contains(J.str(v, "id"))) continue;
                List<Book> vb = volumeBooks(st, v, "");
                Set<String> tids = new LinkedHashSet<>();
                Set<Integer> cids = new LinkedHashSet<>();
                for (Book b : vb) {
                    tids.addAll(b.tids);
                    cids.add(b.cid);
                }
                List<JsonObject> topics = new ArrayList<>();
                for (JsonObject th : J.objs(st.bookSeed.get("themes"))) {
                    if (tids.contains(J.str(th, "tid"))) topics.add(J.o("is_selected", 0, "topic_id", J.num(th, "tid"), "name", J.str(th, "name")));
                }
                List<JsonObject> levels = new ArrayList<>();
                for (int cid : cids) levels.add(J.o("level_name", st.catName(cid), "name", st.catName(cid), "cids", Arrays.asList(cid)));
                List<JsonObject> units = new ArrayList<>();
                for (JsonObject u : J.objs(v.get("units"))) {
                    units.add(J.o("unit", J.str(u, "unit"), "id", J.str(u, "id"), "unit_name", J.str(u, "unit_name"), "theme_name", J.str(u, "theme_name")));
                }
                List<JsonObject> topicData = new ArrayList<>();
                topicData.add(J.o("title", "主题", "data", topics));
                data.add(J.o("grade_volume_name", J.str(v, "name"), "topic_data", topicData, "difficult_data", levels, "unit_data", units));
            }
            return J.o("textbook_name", J.str(tb, "name"), "is_general", J.bool(tb, "general") ? 1 : 0, "data", data);
        });
        s.api("api/teacher/v1/knowledge-map/book-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            Set<Integer> seen = new LinkedHashSet<>();
            if (!r.teacher.textbookId.isEmpty()) {
                for (JsonObject v : J.objs(textbook(st, r.teacher.textbookId).get("volumes"))) {
                    if (!r.teacher.volumes.contains(J.str(v, "id"))) continue;
                    for (Book b : volumeBooks(st, v, r.s("unit_data_id"))) {
                        if (matchCids(b, r.s("cids")) && matchTids(b, r.s("topic_id")) && seen.add(b.bid)) out.add(st.basketJson(b, r.teacher));
                    }
                }
            }
            return J.page(out, r.page(), 10);
        });

        // ---- the teacher's own practice ----
        s.api("api/student/v1/student/record", r -> {
            Book b = st.book(r.i("read_bid", -1));
            JsonObject p = practice(r.teacher, b.bid);
            JsonElement data = J.parse(r.s("data"));
            JsonObject d = data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
            switch (r.i("data_type", 0)) {
                case 1:
                    p.addProperty("look_duration", J.num(p, "look_duration") + Math.max(1, J.num(d, "duration")));
                    break;
                case 2:
                    p.addProperty("read_score", J.num(d, "scores"));
                    p.addProperty("read_stars", J.num(d, "stars"));
                    p.addProperty("read_duration", Math.max(1, J.num(d, "duration")));
                    p.addProperty("pronounce", J.num(d, "pronounce"));
                    p.addProperty("fluency", J.num(d, "fluency"));
                    p.addProperty("integrity", J.num(d, "integrity"));
                    p.addProperty("voice_paths", J.str(d, "voice_paths"));
                    p.addProperty("is_readed", 1);
                    break;
                case 3:
                    p.addProperty("quiz_score", J.num(d, "scores"));
                    p.addProperty("quiz_stars", J.num(d, "stars"));
                    p.addProperty("quiz_duration", Math.max(1, J.num(d, "duration")));
                    break;
                case 5:
                    p.addProperty("card_duration", J.num(p, "card_duration") + Math.max(1, J.num(d, "duration")));
                    break;
                case 6:
                    int right = 0;
                    List<JsonObject> answers = J.objs(data);
                    for (JsonObject a : answers) if (J.bool(a, "isCorrect")) right++;
                    p.addProperty("done_practice", 1);
                    p.addProperty("word_practice_score", right);
                    p.addProperty("word_practice_total", answers.size());
                    break;
                default:
                    throw fail("data_type 不正确");
            }
            return null;
        });
        s.api("api/student/v3/student/chinese-record", r -> {
            Book b = st.book(r.i("book_id", -1));
            JsonObject p = practice(r.teacher, b.bid);
            JsonElement data = J.parse(r.s("data"));
            JsonObject d = data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
            if (r.i("data_type", 0) == 1) {
                p.addProperty("look_duration", J.num(p, "look_duration") + Math.max(1, J.num(d, "look_duration")));
                if (J.num(d, "look_finish") == 1) p.addProperty("is_readed", 1);
            } else if (r.i("data_type", 0) == 3) {
                p.addProperty("quiz_duration", Math.max(1, J.num(d, "quiz_duration")));
                p.addProperty("quiz_score", J.num(d, "quiz_score"));
            } else {
                throw fail("data_type 不正确");
            }
            return null;
        });
        s.api("api/student/v3/error-feed-back/show-error-types", r -> {
            JsonElement types = st.ref.getAsJsonObject("error_types").get(r.s("page_type"));
            return types == null ? new ArrayList<>() : types;
        });
        s.api("api/student/v3/error-feed-back/feed-back", r -> {
            st.feedback.add(J.o("from", r.teacher.username, "page_type", r.need("page_type"), "detail", J.parse(r.need("detail")),
                    "time", Store.now()));
            return null;
        });

        // ---- the dictionary service the word pop-up asks (the app reaches it through the API host setting) ----
        JsonObject dict = Store.seed("dict");
        s.raw("api/dictionary.php", r -> {
            for (JsonObject e : J.objs(dict.get("words"))) {
                String w = J.str(e, "w");
                if (!w.equals(r.s("w").toLowerCase())) continue;
                return J.o("word_name", w, "is_CRI", "1", "symbols", Arrays.asList(J.o("ph_en", J.str(e, "ph_en"),
                        "ph_am", J.str(e, "ph_am"), "ph_en_mp3", st.abs("/files/audio/dict_en_" + w + ".mp3"),
                        "ph_am_mp3", st.abs("/files/audio/dict_am_" + w + ".mp3"), "parts", e.get("parts"))));
            }
            // a word the dictionary doesn't hold: an empty answer
            return null;
        });
    }

    static JsonObject practice(Teacher t, int bid) {
        JsonObject p = t.practice.get(bid);
        if (p == null) t.practice.put(bid, p = new JsonObject());
        p.addProperty("update_time", Store.now());
        return p;
    }

    static JsonObject wordCard(Store st, Book b, JsonObject w) {
        String word = J.str(w, "w");
        return J.o("bid", b.bid, "is_curriculum_word", J.num(w, "t") == 1 ? 1 : 0, "word", word, "word_type", J.num(w, "t"),
                "word_pronunciation", st.abs("/files/audio/word_" + word + ".mp3"), "paraphrase", J.str(w, "p"),
                "pic", st.abs("/files/img/word_" + word + ".png"), "example", J.str(w, "e"),
                "example_pronunciation", st.abs("/files/audio/example_" + word + ".mp3"));
    }

    private static JsonObject page(Store st, Req r, Test test) {
        List<JsonObject> out = new ArrayList<>();
        for (Book b : st.books.values()) if (test.ok(b)) out.add(st.bookBean(b, r.teacher));
        return J.page(out, r.page(), 10);
    }

    private static List<JsonObject> cnCats(Store st, String schoolLevel) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : J.objs(st.bookSeed.get("categories"))) {
            if (J.num(c, "subject") != 1) continue;
            if (schoolLevel.isEmpty() || J.strs(c.get("school_level")).contains(schoolLevel)) {
                out.add(J.o("cid", J.num(c, "cid"), "name", J.str(c, "cat_name")));
            }
        }
        return out;
    }

    private static List<JsonObject> sections(Store st, Req r, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sec : J.objs(st.bookSeed.get(kind))) {
            List<JsonObject> list = new ArrayList<>();
            for (String bid : J.strs(sec.get("bids"))) list.add(st.basketJson(st.book(Integer.parseInt(bid)), r.teacher));
            out.add(J.o("section", J.str(sec, "section"), "list", list));
        }
        return out;
    }

    private static JsonObject textbook(Store st, String id) {
        for (JsonObject tb : J.objs(st.textbooks.get("textbooks"))) if (J.str(tb, "textbook_id").equals(id)) return tb;
        throw fail("教材不存在");
    }

    private static List<JsonObject> volumes(Store st, Teacher t, String textbookId) {
        List<JsonObject> out = new ArrayList<>();
        if (textbookId.isEmpty()) return out;
        boolean mine = textbookId.equals(t.textbookId);
        for (JsonObject v : J.objs(textbook(st, textbookId).get("volumes"))) {
            out.add(J.o("id", J.str(v, "id"), "name", J.str(v, "name"), "is_selected", mine && t.volumes.contains(J.str(v, "id")) ? 1 : 0));
        }
        return out;
    }

    private static List<Book> volumeBooks(Store st, JsonObject volume, String unitId) {
        List<Book> out = new ArrayList<>();
        for (JsonObject u : J.objs(volume.get("units"))) {
            if (!unitId.isEmpty() && !unitId.equals(J.str(u, "id"))) continue;
            for (String bid : J.strs(u.get("bids"))) out.add(st.book(Integer.parseInt(bid)));
        }
        return out;
    }

    static boolean matchSubject(Book b, String subject) {
        return subject.isEmpty() || subject.equals(String.valueOf(b.subject));
    }

    static boolean matchCid(Book b, String cid) {
        return cid.isEmpty() || "0".equals(cid) || cid.equals(String.valueOf(b.cid));
    }

    static boolean matchCids(Book b, String cids) {
        return cids.isEmpty() || Arrays.asList(cids.split(",")).contains(String.valueOf(b.cid));
    }

    static boolean matchTids(Book b, String tids) {
        return tids.isEmpty() || "0".equals(tids) || !intersect(b.tids, Arrays.asList(tids.split(","))).isEmpty();
    }

    static List<String> intersect(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.retainAll(b);
        return out;
    }
}
