// Stand-in for MMKV (Tencent's native key-value store): one JSON file per id under <filesDir>/mmkv, written on every change.
package com.tencent.mmkv;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class MMKV {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static File root;

    private final File file;
    private final Map<String, Object> values;

    private MMKV(File file) throws IOException {
        this.file = file;
        Map<String, Object> read = file.exists() ? GSON.fromJson(Files.readString(file.toPath()),
                new TypeToken<Map<String, Object>>() { }.getType()) : null;
        values = read != null ? read : new HashMap<>();
    }

    /** Sets the root to <filesDir>/mmkv and forgets the open instances (a new app starts clean). */
    public static synchronized String initialize(Context context) {
        root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        INSTANCES.clear();
        return root.getPath();
    }

    public static synchronized MMKV mmkvWithID(String id) {
        if (root == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return INSTANCES.computeIfAbsent(id, key -> {
            try {
                return new MMKV(new File(root, key));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new LinkedHashSet<>(value));
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public synchronized Set<String> decodeStringSet(String key) {
        Object value = values.get(key);
        return value instanceof Collection ? new LinkedHashSet<>((Collection<String>) value) : null;
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        write();
    }

    public synchronized void clearAll() {
        values.clear();
        write();
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return write();
    }

    /**
     * Rewrites the whole JSON map on each change, unlike MMKV, which appends encoded entries to a
     * memory-mapped file; a failed write returns false yet the change stays in memory.
     */
    private boolean write() {
        try {
            Files.writeString(file.toPath(), GSON.toJson(values), StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
