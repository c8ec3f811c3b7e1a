/*
 * Lists favourite books in a RecyclerView, one platform text row per book, labelled with its id
 * and name. Tapping a row records that book's id as the last book in SessionManager, then starts
 * ReadActivity with a plain intent. The book reaches the reading screen through the session, not
 * through the intent. The list is held by reference and counted on each call.
 */
package com.velvarex.sahihbukharien.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvarex.sahihbukharien.activities.ReadActivity;
import com.velvarex.sahihbukharien.models.BookModel;
import com.velvarex.sahihbukharien.utils.SessionManager;

import java.util.List;

/**
 * Favourite books as "id. name". A tap stores the book as the last book and opens ReadActivity, as
 * the index does.
 */
public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start ReadActivity.
     */
    private Context context;
    private List<BookModel> mList;

    public FavouriteAdapter(Context context, List<BookModel> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1's root is itself a TextView, which is why ViewHolder can cast
        // itemView directly.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener below can capture the book for this position.
        final BookModel book = mList.get(position);
        holder.txtBook.setText(book.getId() + ". " + book.getName());
        // A new listener is set on every bind and replaces the one a recycled row had for its
        // previous book.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last book has to be stored before the start, because the started intent
                // carries no extras.
                SessionManager.shared().setLastBook(book.getId());
                context.startActivity(new Intent(context, ReadActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Needs no lookups: the row view is the TextView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtBook;

        ViewHolder(View itemView) {
            super(itemView);
            txtBook = (TextView) itemView;
        }
    }
}
