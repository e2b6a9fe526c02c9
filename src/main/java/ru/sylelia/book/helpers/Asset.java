/*
 * Describes one loadable file for libGDX JSON serialization: write stores the type's class name,
 * the name and the path, and read restores them. When a field is missing, read derives the name
 * from the file name and the type from the extension. type stays null if the class cannot be found
 * or the extension is unknown.
 */
package ru.sylelia.book.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Asset implements Json.Serializable {

    public Class<?> type;

    public String name;
    public String path;

    public Asset() {}

    @Override
    public void write(Json json) {
        json.writeValue("type", type.getName());
        json.writeValue("name" , name);
        json.writeValue("path" , path);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        JsonValue nameValue = jsonData.get("name");
        path = jsonData.get("path").asString();
        // A missing name falls back to the file name without its folder or extension.
        name =  nameValue != null ? nameValue .asString() : getNameFromPath(path);

        Gdx.app.log("Assets", "Get assets name = " + name +" path = "+path);

        try {
            JsonValue typeValue = jsonData.get("type");
            // An unknown class name throws, and the catch below leaves type null.
            type = typeValue != null ? Class.forName(typeValue.asString()) : typeValueOf(path);
        } catch (Exception e) {
            Gdx.app.error("Assets", "Unknown type for " + path, e);
            type = null;
        }
    }

    private String getNameFromPath (String path) {
        int dot = path.lastIndexOf(".");
        int sep = path.lastIndexOf("/");
        // For example, "img/flea.png" gives sep 3 and dot 8, so the name is "flea". With no slash,
        // sep is -1 and the name starts at index 0.
        return path.substring(sep + 1 , dot);
    }

    public Class<?> typeValueOf(String path) {
        // With no dot, dotPos is 0 and the whole path is compared as the extension, giving null.
        // The comparisons are case-sensitive, so "PNG" also gives null.
        int dotPos = path.lastIndexOf(".") + 1;
        String extension = path.substring(dotPos);
        if (extension.equals("mp3") || extension.equals("ogg"))
            return Sound.class;
        else if(extension.equals("png") || extension.equals("jpg"))
            return Texture.class;
        else if (extension.equals("atlas"))
            return TextureAtlas.class;
        else
            return null;
    }

}
