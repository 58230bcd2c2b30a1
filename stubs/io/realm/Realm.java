// Stand-in for Realm Java (io.realm.Realm). Real Realm needs native libraries and a build-time
// transformer that do not run on a JVM; this store keeps the objects per class in memory and saves
// them as JSON (Gson) in the app's files dir, so records survive a restart.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The object store. Changes apply at once; {@link #commitTransaction()} writes the file.
 */
public class Realm {

    static final String FILE_NAME = "realm-store.json";

    static Realm defaultInstance;

    final File file;
    final Gson gson = new Gson();
    /** Stored objects, one list per class. */
    final Map<Class<?>, List<Object>> objects = new LinkedHashMap<>();
    /** Bumped on every change, so results know when to run their query again. */
    int version;

    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(File file) {
        this.file = file;
        load();
    }

    /**
     * Opens the store of this app, loading what an earlier run saved.
     */
    public static void init(Context context) {
        defaultInstance = new Realm(new File(context.getFilesDir(), FILE_NAME));
    }

    public static Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return defaultInstance;
    }

    /**
     * Nothing is held open per instance: every getDefaultInstance() shares the one store, and each
     * commit has already written the file.
     */
    public void close() {
    }

    /**
     * Unlike Realm, this takes no lock, and writes made outside a transaction are not rejected.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        version++;
        save();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        // If this throws, changes made so far stay in memory; Realm would cancel the transaction
        // and roll them back.
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Makes a new object with the no-arg constructor and stores it.
     */
    public <E> E createObject(Class<E> clazz) {
        try {
            // Unlike Realm, this works outside a transaction too; it reaches the file only at the
            // next commit.
            E object = clazz.getDeclaredConstructor().newInstance();
            list(clazz).add(object);
            version++;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    List<Object> list(Class<?> clazz) {
        return objects.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    void remove(Object object) {
        list(object.getClass()).removeIf(o -> o == object);
        version++;
    }

    void load() {
        if (!file.exists()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                Class<?> clazz = Class.forName(entry.getKey());
                List<Object> list = list(clazz);
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    list.add(gson.fromJson(element, clazz));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Stored class is gone: " + e.getMessage(), e);
        }
    }

    void save() {
        JsonObject root = new JsonObject();
        for (Map.Entry<Class<?>, List<Object>> entry : objects.entrySet()) {
            JsonArray array = new JsonArray();
            for (Object object : entry.getValue()) {
                array.add(gson.toJsonTree(object));
            }
            root.add(entry.getKey().getName(), array);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(root, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
