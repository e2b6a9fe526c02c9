/*
 * Keeps app settings in a private SharedPreferences file named after the package, caching them in
 * fields of one static instance. init must create that instance before any static accessor is
 * used. The instance listens for changes to the file and rereads every cached value on each
 * change. Setters write to the file first and then update the field, and purchased product ids are
 * stored as a JSON array string. It also resolves localized strings by name and can switch the
 * resource locale.
 */
package ru.sylelia.book.android.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import ixvemex.libs3.core.Log;
import ixvemex.libs3.core.WindowsParam;

import ru.sylelia.book.android.R;

public class Preferences implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static Preferences instance;

    private SharedPreferences pref;
    private Context context;

    /**
     * Purchased product ids, kept without duplicates and mirrored to the sku key as JSON.
     */
    private ArrayList<String> sku = new ArrayList<>();

    private boolean settings_read_yourself, settings_auto_run_next,first_open,show_text;
    private String settings_lang;
    private int settings_grid_height;

    private static final String grid_height = "grid_height";


    public Preferences(Context inContext){
        context = inContext;
        pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        pref.registerOnSharedPreferenceChangeListener(this);
        readPreferences();

        // first start: take the system language, only Russian and English are supported
        if(settings_lang == null) {
            settings_lang = Locale.getDefault().getLanguage();

            // For example, a system language of de is replaced by en before it is stored.
            if(!settings_lang.equals("ru") && !settings_lang.equals(Locale.ENGLISH.getLanguage())) settings_lang = Locale.ENGLISH.getLanguage();
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("settings_lang", settings_lang);
            editor.commit();
        }
    }

    public static void init(Context inContext){
        instance = new Preferences(inContext);
    }


    /**
     * Marks both book products as bought through addSku.
     */
    private static void checkBuyAllCards(){
        String[] skuAll = new String[]{"ru.sylelia.books.kettle","ru.sylelia.books.neighbors"};
        for(String sku: skuAll) addSku(sku);
    }

    private void readPreferences(){
        settings_read_yourself = pref.getBoolean(context.getResources().getString(R.string.settings_read_yourself), false);
        settings_auto_run_next = pref.getBoolean("settings_auto_run_next", false);

        // A null value here tells the constructor that no language has been stored yet.
        settings_lang = pref.getString("settings_lang", null);
        first_open = pref.getBoolean("first_open", true);

        // default grid height: shorter side of the window minus 90
        float d;
        // A 1080 by 1920 window gives 1080 - 90 = 990, which is used only while no grid_height is
        // stored.
        if(WindowsParam.getWidth() < WindowsParam.getHeight()) d = WindowsParam.getWidth();
        else d = WindowsParam.getHeight();


        int size = Math.round(d);
        size = size - 90;


        settings_grid_height = pref.getInt(grid_height, size);

        Log.i("pref file "+settings_grid_height+" size = "+size);



        try {
            JSONArray jsonArray = new JSONArray(pref.getString("sku", "[]"));
            // Merges ids from the stored JSON and skips ids already in the list, so rereading
            // after each change adds no duplicates.
            for(int i=0; i < jsonArray.length(); i++) if(sku.isEmpty() || !sku.contains(jsonArray.getString(i))) sku.add(jsonArray.getString(i));
        } catch (JSONException e) {
            // Malformed stored JSON is logged and leaves the list as it was.
            Log.e(e.getMessage(),e);
        }


    }

    public static SharedPreferences getPrefs(){
        return instance.pref;
    }

    public static String getActivityPreferences(String s, String defValue){
        return instance.pref.getString(s, defValue);
    }

    public static boolean getActivityPreferences(String s, boolean defValue){
        return instance.pref.getBoolean(s, defValue);
    }

    /**
     * Each save commits synchronously and, through the change listener, reloads every cached
     * setting.
     */
    public static void saveActivityPreferences(String s, String value) {
        SharedPreferences.Editor editor = instance.pref.edit();
        editor.putString(s, value);
        editor.commit();
    }


    public static void saveActivityPreferences(String s, int value) {
        SharedPreferences.Editor editor = instance.pref.edit();
        editor.putInt(s, value);
        editor.commit();
    }

    public static void saveActivityPreferences(String s, boolean value) {
        SharedPreferences.Editor editor = instance.pref.edit();
        editor.putBoolean(s, value);
        editor.commit();
    }

    public static void setSettingsReadYourself(boolean value){
        // Writing first makes the change callback reread the file before the field is set; both
        // end up holding the new value.
        saveActivityPreferences("settings_read_yourself", value);
        instance.settings_read_yourself = value;
    }

    public static boolean getSettingsReadYourself(){
        return instance.settings_read_yourself;
    }

    public static void setSettingsAutoRunNext(boolean value){
        saveActivityPreferences("settings_auto_run_next", value);
        instance.settings_auto_run_next = value;
    }

    public static int getSettingsHeightGrid(){ return instance.settings_grid_height; }
    public static void setSettingsHeightGrid(int value){
        saveActivityPreferences(grid_height, value);
        instance.settings_grid_height = value;
    }


    public static boolean getSettingsAutoRunNext(){
        return instance.settings_auto_run_next;
    }

    /**
     * Besides storing the code, pushes a new Configuration with that locale into the app resources
     * so later string lookups use that language.
     */
    public static void setSettingsLang(String value){
        saveActivityPreferences("settings_lang", value);
        instance.settings_lang = value;
        Configuration config = new Configuration();
        config.locale = new Locale(value);
        instance.context.getResources().updateConfiguration(config, null);
    }

    public static String getSettingsLang(){

        return instance.settings_lang;
    }

    public static void setFirstOpen(boolean value){
        saveActivityPreferences("first_open", value);
        instance.first_open = value;
    }

    public static boolean getFirstOpen(){
        return instance.first_open;
    }

    /**
     * Returns the field itself rather than a copy; changes made through it are saved only when
     * addSku rewrites the list.
     */
    public static ArrayList<String> getSku(){
        return instance.sku;
    }

    public static void addSku(String value){

        // Adds the id at most once, then rewrites the whole list, so adding both book ids stores a
        // two-element JSON array.
        if(!instance.sku.contains(value)) instance.sku.add(value);

        JSONArray json = new JSONArray();
        for(String s: instance.sku) json.put(s);

        saveActivityPreferences("sku", json.toString());
    }

    /**
     * Looks up a string resource named prefix_key, for example book_x for key x, and falls back to
     * the key itself; either way, underscores become spaces.
     */
    public static String getString(String preFix, String settings){

        String ret = settings;
        String nameSettings = preFix+"_"+settings;

        int id = instance.context.getResources().getIdentifier(nameSettings,  "string", instance.context.getPackageName());
        try {
            // getIdentifier returns 0 for an unknown name, so the lookup is skipped and the key is
            // kept.
            if(id > 0) ret = instance.context.getString(id);
        } catch (Resources.NotFoundException e){
            Log.e("String name not found: " + nameSettings);
        }

        return ret.replace("_", " ");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        readPreferences();
    }

}
