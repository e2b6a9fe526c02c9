package ru.sylelia.book.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

/**
 * A book's assets, in named groups read from its resources json ({"group": [asset, ...], ...}),
 * loaded and unloaded a group at a time through one AssetManager.
 */
public class ResourceManager {

    /**
     * Static, so it is shared by every book and outlives this manager.
     */
    public static BitmapFont textFont;

    private final AssetManager manager = new AssetManager();
    private final ObjectMap<String, Array<Asset>> groups = new ObjectMap<String, Array<Asset>>();
    private final ObjectSet<String> loadedGroups = new ObjectSet<String>();

    public ResourceManager(String path) {
        Json json = new Json();
        // Each top-level key of the json names a group; its array holds that group's assets.
        for (JsonValue group : new JsonReader().parse(Gdx.files.internal(path))) {
            Array<Asset> list = new Array<Asset>();
            for (JsonValue entry : group) {
                list.add(json.readValue(Asset.class, entry));
            }
            groups.put(group.name, list);
        }
    }

    public void loadGroup(String name) {
        Array<Asset> group = groups.get(name);
        // An unknown name or an already loaded group is ignored. Queuing a group twice would raise
        // AssetManager's reference counts, and one unload would then not free it.
        if (group == null || !loadedGroups.add(name)) return;
        for (Asset asset : group) manager.load(asset.path, asset.type);
    }

    /** A group that is not loaded is left alone. */
    public void unloadGroup(String name) {
        // groups.get cannot be null here, because only names loadGroup found are ever added to
        // loadedGroups.
        if (!loadedGroups.remove(name)) return;
        for (Asset asset : groups.get(name)) manager.unload(asset.path);
    }

    /**
     * Blocks until every queued asset is loaded.
     */
    public void finishLoading() {
        manager.finishLoading();
    }

    /**
     * Loads a step at a time; true once everything queued is loaded.
     */
    public boolean update() {
        return manager.update();
    }

    public void dispose() {
        manager.dispose();
        // Cleared so later loadGroup calls do not treat the groups as still loaded.
        loadedGroups.clear();
    }

    @SuppressWarnings("unchecked")
    public ObjectMap<String, String> loadStrings(String path) {
        return new Json().fromJson(ObjectMap.class, String.class, Gdx.files.internal(path));
    }

    /** Groups may share a name (each language's narration): a loaded group's asset comes first. */
    private Asset find(String name) {
        Asset found = null;
        for (ObjectMap.Entry<String, Array<Asset>> group : groups) {
            for (Asset asset : group.value) {
                // An asset from a loaded group replaces an earlier match. With no such group, the
                // first match found stays.
                if (asset.name.equals(name) && (found == null || loadedGroups.contains(group.key))) found = asset;
            }
        }
        return found;
    }

    public Object get(String name) {
        // An unknown name makes find return null, which throws here.
        return get(name, find(name).type);
    }

    /** An asset of a queued group is loaded on demand, so a page can be built right after loadGroup. */
    public <T> T get(String name, Class<T> type) {
        String path = find(name).path;
        // Queued but not yet loaded: this blocks for this one asset only. An asset never queued
        // makes manager.get throw.
        if (!manager.isLoaded(path) && manager.contains(path)) manager.finishLoadingAsset(path);
        return manager.get(path, type);
    }

    public TextureRegion returnImg(String pack, String region) {
        return get(pack, TextureAtlas.class).findRegion(region);
    }

    public Animation<TextureRegion> returnAnimation(String pack, String name) {
        // Constants.FPS is taken as each frame's length in seconds, the same value TimeHelper
        // sleeps by.
        return new Animation<TextureRegion>(Constants.FPS, get(pack, TextureAtlas.class).findRegions(name));
    }
}
