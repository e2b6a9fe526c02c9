/*
 * Shows a three-column grid of book categories received as a parcelable list in the fragment
 * arguments, opening a free category as a book or starting a purchase for a locked one.
 * onCreateView builds the grid and its scroll listener. onActivityCreated then registers a billing
 * broadcast receiver and fills the grid, and onDestroy unregisters that receiver. The grid,
 * adapter and scroll listener are shared fields, so the view must exist before the adapter is
 * attached.
 */
package ru.sylelia.book.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import ixvemex.libs3.core.Log;
import ixvemex.libs3.list.PageScrolling;

import ru.sylelia.book.android.BooksApplication;
import ru.sylelia.book.android.R;
import ru.sylelia.book.android.activity.MainActivity;
import ru.sylelia.book.android.adapter.BookAdapter;
import ru.sylelia.book.android.core.ActionResolverAndroid;
import ru.sylelia.book.android.data.BookCategory;

/**
 * Заполнение данными grid вью.
 */
public class BookFragment extends Fragment implements AdapterView.OnItemClickListener {
    
    private GridView grid;
    private BookAdapter adapter;
    private PageScrolling scrolling;
    private BroadcastReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.main_grid, null);
        grid = (GridView) view.findViewById(R.id.grid);
        grid.setOnItemClickListener(this);
        // The same PageScrolling instance is handed to the adapter in getPage and is then given
        // that adapter back, so each side holds a reference to the other.
        scrolling = new PageScrolling(getActivity());
        grid.setOnScrollListener(scrolling);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /* обновление списка после успешной загрузки данных биллинга */
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Guards against a broadcast that arrives before getPage has created the adapter.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // The receiver is registered on the activity, so onDestroy must unregister it; otherwise
        // the activity keeps a receiver that points at a destroyed fragment.
        getActivity().registerReceiver(receiver, new IntentFilter("CATEGORY.BILLING.DATA.SUCCESS"));

        setColumn();
        getPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    private void getPage() {
        /* получения данных через IPC интерфейс */
        ArrayList<BookCategory> list = getArguments().getParcelableArrayList("rows");
        adapter = new BookAdapter(getActivity(), list, scrolling);
        scrolling.setAdapter(adapter);
        grid.setAdapter(adapter);
    }

    /**
     * Установка количества столбцов.
     */
    public void setColumn() {

        int column = 3;
        grid.setNumColumns(column);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /* получение текущей позиции */
        BookCategory book = (BookCategory) parent.getAdapter().getItem(position);
        /* если категория открыта */
        if (!book.locked) {
            Log.i("book clicked "+book.key+" "+position);
            ActionResolverAndroid resolverAndroid = new ActionResolverAndroid(getActivity().getApplicationContext());
            // The resolver is told which book to open by the adapter position, not by the category
            // key.
            resolverAndroid.showBook(position);
        }
        /* если категория закрыта, то совершить попытку купить */
        if (book.locked) {
            ((MainActivity)getActivity()).billing.buy(book.productID);
            // A tap on a locked category also records an analytics event with the category key as
            // its label; the purchase call above needs the hosting activity to be MainActivity.
            BooksApplication.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.purchase))
                    .setAction(getString(R.string.preview))
                    .setLabel(book.key)
                    .build());
        }
    }
}
