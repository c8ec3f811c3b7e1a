/*
 * Shows every numbered entry of one BookModel as a RecyclerView row with three text views. The
 * item count and each bound row are read from the book's number list at the time of the call, so a
 * row's position is an index into that list. Rows use the row_content layout, and each ViewHolder
 * looks up its text views once.
 */
package com.velvarex.sahihbukharien.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvarex.sahihbukharien.R;
import com.velvarex.sahihbukharien.models.BookModel;
import com.velvarex.sahihbukharien.models.NumberModel;

/**
 * The numbers of one book, each with its title, narrator and content.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {

    /**
     * Holds a reference to the book, not a copy. The adapter shows whatever its number list holds
     * when rows are counted or bound.
     */
    private BookModel bookModel;

    public ContentAdapter(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters (attach is false), because RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NumberModel number = bookModel.getListNumbers().get(position);
        holder.txtTitle.setText(number.getTitle());
        // The narrator gets a fixed prefix. For example, an author of "Sample Narrator B" shows as
        // "Narrated by Sample Narrator B".
        holder.txtAuthor.setText("Narrated by " + number.getAuthor());
        holder.txtContent.setText(number.getContent());
    }

    @Override
    public int getItemCount() {
        return bookModel.getListNumbers().size();
    }

    /**
     * Caches the row's three text views, so binding a recycled row does not search its view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtAuthor;
        TextView txtContent;

        ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtAuthor = itemView.findViewById(R.id.txtAuthor);
            txtContent = itemView.findViewById(R.id.txtContent);
        }
    }
}
