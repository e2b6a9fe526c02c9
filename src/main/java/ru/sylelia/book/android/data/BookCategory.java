package ru.sylelia.book.android.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixvemex.libs3.core.Log;

import ru.sylelia.book.android.core.Preferences;

/**
 * Информация по категории книг.
 */
public class BookCategory implements Parcelable {
    public String key;
    public boolean voiced;
    public boolean locked;
    public String productID;
    /* список всех категорий книг */
    private static ArrayList<BookCategory> books;
    /* контекст приложения */
    private static Context context;

    /**
     * Установка контекста приложения.
     * @param mcontext контекст приложения.
     */
    public static void init(Context mcontext){
        context = mcontext;

    }

    /**
     * Парсинг json обекта в категорию.
     * @param row json объекта.
     * @throws JSONException
     */
    public BookCategory(JSONObject row) throws JSONException {
        // Every key is read with a strict getter, so a missing or mistyped field throws
        // JSONException and stops loading the remaining rows.
        this.key = row.getString("data_key");
        this.voiced = row.getBoolean("voiced");
        this.locked = row.getBoolean("locked");
        this.productID = row.getString("productID");
    }

    /**
     * Получение списка всех категорий.
     * При первом вызове функции происходит чтение и парсинг json файла.
     * @return список всех категорий.
     */
    public static ArrayList<BookCategory> getArrayList(){
        // The list is built once and cached in a static field; later calls return the same
        // instance, even if parsing failed part way and left it empty or partial.
        if (books == null) {
            books = new ArrayList<BookCategory>();
            try {
                // Requires init() to have been called first, otherwise context is null here.
                InputStream is = context.getAssets().open("books.json");
                // The buffer is sized from available(), and a single read() call fills it, so the
                // whole asset is expected to be readable at once.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                JSONArray books_json = new JSONArray(new String(buffer, "UTF-8"));

                for (int i = 0; i < books_json.length(); i++) {
                    BookCategory book = new BookCategory(books_json.getJSONObject(i));
                    /* если категория была оплачена, то отобразить как доступную */
                    if (Preferences.getSku().contains(book.productID)) {
                        book.locked = false;
                    }
                    books.add(book);
                }
            } catch (IOException e) {
                Log.e(e.getMessage(), e);
            } catch (JSONException e) {
                Log.e(e.getMessage(), e);
            }
        }
        return books;
    }

    /**
     * Чтение данных объекта из IPC интерфейса.
     * @param in данные с другого процесса.
     */
    public BookCategory(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Чтение полей категории из IPC интерфейса.
     * @param in данные с другого процесса.
     */
    private void readFromParcel(Parcel in) {

        // Fields must be read in exactly the order writeToParcel writes them: key, voiced, locked,
        // productID.
        key = in.readString();
        voiced = in.readInt() == 1;
        locked = in.readInt() == 1;
        productID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as ints 1/0 and decoded by comparing with 1; keep both sides in
        // step.
        dest.writeString(key);
        dest.writeInt(voiced ? 1 : 0);
        dest.writeInt(locked ? 1 : 0);
        dest.writeString(productID);
    }

    /**
     * Читает данные объекта из другого процесса через IPC интерфейс.
     */
    public static final Parcelable.Creator<BookCategory> CREATOR = new Parcelable.Creator<BookCategory>() {
        @Override
        public BookCategory createFromParcel(Parcel source) {
            return new BookCategory(source);
        }

        @Override
        public BookCategory[] newArray(int size) {
            return new BookCategory[size];
        }
    };

}
