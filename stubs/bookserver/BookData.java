// Stand-in for the app's backend (no real server can be had): test book server, not app code.
package bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The read-only catalogue loaded from the data directory: books with their chapters, categories,
 * ranked and hand-picked blocks, the book-city index, hot words, VIP products and app settings.
 * Book lists are computed from it (blocks, search, recommendations); the JSON it hands out uses
 * the field names the app's entity classes read.
 */
final class BookData {

    private static final Gson GSON = new Gson();

    final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    final Map<Integer, List<JsonObject>> chapters = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categoriesById = new LinkedHashMap<>();
    final Map<Integer, JsonObject> blocks = new LinkedHashMap<>();
    final JsonObject bookCity;
    final JsonArray hotWords;
    final JsonObject vip;
    final JsonObject upgrade;
    final JsonObject app;
    final JsonArray comments;

    BookData(File dir) throws IOException {
        JsonArray categories = read(dir, "categories.json").getAsJsonArray();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            categoriesById.put(c.get("category_id").getAsInt(), c);
            blocks.put(c.get("block_id").getAsInt(), c);
        }
        for (JsonElement e : read(dir, "ranks.json").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            blocks.put(r.get("block_id").getAsInt(), r);
        }
        for (JsonElement e : read(dir, "books.json").getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            int id = b.get("book_id").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            int words = 0;
            for (JsonElement ce : b.getAsJsonArray("chapters")) {
                JsonObject c = ce.getAsJsonObject();
                int count = c.get("content").getAsString().replaceAll("\\s", "").length();
                c.addProperty("words_count", count);
                words += count;
                list.add(c);
            }
            b.remove("chapters");
            JsonObject category = categoriesById.get(b.get("category_id").getAsInt());
            b.addProperty("category_name", category == null ? "" : category.get("block_name").getAsString());
            int gender = category == null ? 0 : category.get("gender").getAsInt();
            b.addProperty("category_category", gender);
            b.addProperty("gender", gender);
            b.addProperty("book_word_num", words);
            b.addProperty("chapter_count", list.size());
            b.addProperty("chapter_new_name", list.isEmpty() ? "" : list.get(list.size() - 1).get("chapter_name").getAsString());
            b.addProperty("book_status", b.get("book_is_action").getAsInt());
            books.put(id, b);
            chapters.put(id, list);
        }
        bookCity = read(dir, "bookcity.json").getAsJsonObject();
        hotWords = read(dir, "hotwords.json").getAsJsonArray();
        vip = read(dir, "vip.json").getAsJsonObject();
        upgrade = read(dir, "upgrade.json").getAsJsonObject();
        app = read(dir, "app.json").getAsJsonObject();
        comments = read(dir, "comments.json").getAsJsonArray();
    }

    private static JsonElement read(File dir, String name) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(dir, name).toPath());
        return GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), JsonElement.class);
    }

    /** A book as the lists and the detail page read it, with its cover on this server. */
    JsonObject bookJson(int bookId, String base) {
        JsonObject b = books.get(bookId);
        if (b == null) return null;
        JsonObject out = b.deepCopy();
        // Every book_cover names this server's /cover path, where BookServer draws a plain
        // coloured image, not the book's own cover art.
        out.addProperty("book_cover", base + "/cover/" + bookId + ".png");
        return out;
    }

    JsonArray bookList(List<Integer> ids, String base) {
        JsonArray out = new JsonArray();
        for (Integer id : ids) {
            JsonObject b = bookJson(id, base);
            if (b != null) out.add(b);
        }
        return out;
    }

    JsonObject chapter(int bookId, int chapterId) {
        List<JsonObject> list = chapters.get(bookId);
        if (list == null) return null;
        for (JsonObject c : list) {
            if (c.get("_id").getAsInt() == chapterId) return c;
        }
        return null;
    }

    int genderOf(int bookId) {
        JsonObject b = books.get(bookId);
        return b == null ? 0 : b.get("gender").getAsInt();
    }

    /** The books of a block: its hand-picked ids, its category, or all books filtered and sorted. */
    List<Integer> blockBooks(int blockId) {
        JsonObject def = blocks.get(blockId);
        List<Integer> ids = new ArrayList<>();
        if (def == null) return ids;
        if (def.has("book_ids")) {
            for (JsonElement e : def.getAsJsonArray("book_ids")) {
                if (books.containsKey(e.getAsInt())) ids.add(e.getAsInt());
            }
            return ids;
        }
        int gender = def.has("gender") ? def.get("gender").getAsInt() : 0;
        for (JsonObject b : books.values()) {
            if (def.has("category_id") && b.get("category_id").getAsInt() != def.get("category_id").getAsInt()) continue;
            if (!def.has("category_id") && gender != 0 && b.get("gender").getAsInt() != gender) continue;
            if (def.has("finished") && b.get("book_is_action").getAsInt() != def.get("finished").getAsInt()) continue;
            ids.add(b.get("book_id").getAsInt());
        }
        if (def.has("sort")) {
            final String key = def.get("sort").getAsString();
            Collections.sort(ids, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return Long.compare(books.get(b).get(key).getAsLong(), books.get(a).get(key).getAsLong());
                }
            });
        }
        return ids;
    }

    /** A BlockBean: the block's names and one page of its books (page 1-based; size 0 = all). */
    JsonObject blockJson(int blockId, int page, int size, String base) {
        JsonObject def = blocks.get(blockId);
        List<Integer> ids = blockBooks(blockId);
        JsonObject out = new JsonObject();
        out.addProperty("block_id", blockId);
        out.addProperty("block_name", def == null ? "" : def.get("block_name").getAsString());
        out.addProperty("block_intro", def != null && def.has("block_intro") ? def.get("block_intro").getAsString() : "");
        out.addProperty("block_cover", ids.isEmpty() ? "" : base + "/cover/" + ids.get(0) + ".png");
        out.addProperty("sub_block_ids", "");
        out.addProperty("sub_block_names", "");
        out.addProperty("total_number", ids.size());
        out.add("book_list", bookList(page(ids, page, size), base));
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) return new ArrayList<>(all);
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Categories of one gender (0 or an unknown gender: all), each with its books. */
    JsonArray categories(int gender, String base) {
        JsonArray out = new JsonArray();
        for (JsonObject c : categoriesById.values()) {
            if (gender == 1 || gender == 2) {
                if (c.get("gender").getAsInt() != gender) continue;
            }
            out.add(blockJson(c.get("block_id").getAsInt(), 1, 0, base));
        }
        return out;
    }

    /** The rank blocks of one gender (those defined with a sort and that gender), top 10 each. */
    JsonArray ranks(int gender, String base) {
        int g = gender == 2 ? 2 : 1;
        JsonArray out = new JsonArray();
        for (JsonObject def : blocks.values()) {
            if (!def.has("sort") || def.has("category_id")) continue;
            if (!def.has("gender") || def.get("gender").getAsInt() != g) continue;
            out.add(blockJson(def.get("block_id").getAsInt(), 1, 10, base));
        }
        return out;
    }

    /** Books whose title or author contains the words (case-insensitive). */
    List<Integer> search(String kw) {
        List<Integer> ids = new ArrayList<>();
        String k = kw == null ? "" : kw.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) return ids;
        for (JsonObject b : books.values()) {
            String name = b.get("book_name").getAsString().toLowerCase(Locale.ROOT);
            String author = b.get("author_name").getAsString().toLowerCase(Locale.ROOT);
            if (name.contains(k) || author.contains(k)) ids.add(b.get("book_id").getAsInt());
        }
        return ids;
    }

    List<Integer> byAuthor(String author, int exceptId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject b : books.values()) {
            int id = b.get("book_id").getAsInt();
            if (id != exceptId && b.get("author_name").getAsString().equals(author)) ids.add(id);
        }
        return ids;
    }

    /** Same category first, then same gender, then the rest; never the book itself. */
    List<Integer> similar(int bookId, int categoryId) {
        List<Integer> same = new ArrayList<>();
        List<Integer> near = new ArrayList<>();
        List<Integer> rest = new ArrayList<>();
        int gender = categoriesById.containsKey(categoryId) ? categoriesById.get(categoryId).get("gender").getAsInt() : genderOf(bookId);
        for (JsonObject b : books.values()) {
            int id = b.get("book_id").getAsInt();
            if (id == bookId) continue;
            if (b.get("category_id").getAsInt() == categoryId) same.add(id);
            else if (b.get("gender").getAsInt() == gender) near.add(id);
            else rest.add(id);
        }
        same.addAll(near);
        same.addAll(rest);
        return same;
    }

    List<Integer> hotIds() {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : hotWords) {
            if (books.containsKey(e.getAsInt())) ids.add(e.getAsInt());
        }
        return ids;
    }

    JsonObject product(int productId) {
        for (JsonElement e : vip.getAsJsonArray("product")) {
            if (e.getAsJsonObject().get("product_id").getAsInt() == productId) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject payMethod(int payId) {
        for (JsonElement e : vip.getAsJsonArray("method")) {
            if (e.getAsJsonObject().get("pay_id").getAsInt() == payId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The channel list the book-city tabs read (ChannelBean: channel_id, channel_name). */
    JsonArray channels() {
        return bookCity.getAsJsonArray("channels").deepCopy();
    }

    /** The book-city index of one gender: templates with their blocks filled from the catalogue. */
    JsonArray index(int sex, String base) {
        JsonObject index = bookCity.getAsJsonObject("index");
        JsonArray tpls = index.has(String.valueOf(sex)) ? index.getAsJsonArray(String.valueOf(sex)) : index.getAsJsonArray("1");
        JsonArray out = new JsonArray();
        for (JsonElement e : tpls) {
            JsonObject t = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("tpl_id", t.get("tpl_id").getAsInt());
            r.addProperty("tpl_name", t.get("tpl_name").getAsString());
            r.addProperty("right_id", t.has("right_id") ? t.get("right_id").getAsInt() : 2);
            r.addProperty("right_name", t.has("right_name") ? t.get("right_name").getAsString() : "");
            JsonArray blockList = new JsonArray();
            if (t.has("banner")) {
                JsonObject banner = new JsonObject();
                banner.addProperty("block_id", 0);
                banner.addProperty("block_name", t.get("tpl_name").getAsString());
                banner.add("book_list", banners(t.get("banner").getAsInt(), base));
                blockList.add(banner);
            }
            if (t.has("blocks")) {
                for (JsonElement b : t.getAsJsonArray("blocks")) {
                    blockList.add(blockJson(b.getAsInt(), 1, 10, base));
                }
            }
            r.add("block_list", blockList);
            out.add(r);
        }
        return out;
    }

    /** Banner items of one position; each carries the book fields the banner and its click read. */
    JsonArray banners(int position, String base) {
        JsonObject all = bookCity.getAsJsonObject("banners");
        JsonArray out = new JsonArray();
        if (!all.has(String.valueOf(position))) return out;
        for (JsonElement e : all.getAsJsonArray(String.valueOf(position))) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            int bookId = item.has("book_id") ? item.get("book_id").getAsInt() : 0;
            JsonObject book = bookJson(bookId, base);
            if (book != null) {
                for (Map.Entry<String, JsonElement> f : book.entrySet()) {
                    if (!item.has(f.getKey())) item.add(f.getKey(), f.getValue());
                }
            } else {
                item.addProperty("book_id", item.has("block_id") ? item.get("block_id").getAsInt() : 0);
            }
            List<Integer> ids = item.has("block_id") ? blockBooks(item.get("block_id").getAsInt()) : null;
            int coverId = book != null ? bookId : (ids != null && !ids.isEmpty() ? ids.get(0) : 0);
            String pic = base + "/cover/" + coverId + ".png";
            item.addProperty("banner_pic", pic);
            item.addProperty("pic_url", pic);
            item.addProperty("img_url", pic);
            if (!item.has("book_cover")) item.addProperty("book_cover", pic);
            if (!item.has("sub_block_ids")) item.addProperty("sub_block_ids", "");
            if (!item.has("sub_block_names")) item.addProperty("sub_block_names", "");
            out.add(item);
        }
        return out;
    }
}
