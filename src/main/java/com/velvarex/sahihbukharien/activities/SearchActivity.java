/*
 * Searches the numbered entries of all loaded volumes for the text typed into a search box and
 * lists the matches. Each change to the box runs search() over Const.listVolumes, which walks
 * every volume, book and number in order, and hands the result to a new ContentAdapter. A bottom
 * banner ad is requested at start and requested again whenever it closes or fails. The action
 * bar's up button finishes the screen.
 */
package com.velvarex.sahihbukharien.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvarex.sahihbukharien.R;
import com.velvarex.sahihbukharien.adapters.ContentAdapter;
import com.velvarex.sahihbukharien.models.BookModel;
import com.velvarex.sahihbukharien.models.NumberModel;
import com.velvarex.sahihbukharien.models.VolumeModel;
import com.velvarex.sahihbukharien.utils.Const;

import java.util.Locale;

/**
 * Lists every number whose content holds the typed text, ignoring case, under its title.
 */
public class SearchActivity extends AppCompatActivity {

    AdView adViewBottom;
    EditText edtSearch;
    RecyclerView rcvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//Enabling Back Button.
        // The banner has to be found before initResource() runs, because initResource() loads it
        // and sets its listener.
        adViewBottom = findViewById(R.id.adViewBottom);
        initResource();
        initResourceContents();
    }

    private void initResourceContents() {
        rcvSearch = findViewById(R.id.rcvSearch);
        edtSearch = findViewById(R.id.edtSearch);
        // Only afterTextChanged does any work; the other two callbacks are left empty.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter is swapped for a new one on every edit rather than updated in place.
                // Results therefore always match the box's full current text.
                rcvSearch.setAdapter(new ContentAdapter(search(s.toString())));
            }
        });
    }

    /**
     * Gathers the matching numbers of all volumes into one BookModel. Empty text matches nothing.
     */
    private BookModel search(String text) {
        BookModel result = new BookModel();
        if (Const.isEmpty(text)) {
            return result;
        }
        // Both sides are lowered with Locale.ROOT, so the match does not depend on the device's
        // language. For example, "rIVEr" becomes "river" and matches content that holds "River".
        text = text.toLowerCase(Locale.ROOT);
        // Matches come out in index order: volumes first, then books within each, then numbers
        // within each book.
        for (VolumeModel volume : Const.listVolumes) {
            for (BookModel book : volume.getListBooks()) {
                for (NumberModel number : book.getListNumbers()) {
                    if (number.getContent().toLowerCase(Locale.ROOT).contains(text)) {
                        // The same NumberModel objects held in Const.listVolumes are added, not
                        // copies. The result BookModel never gets an id or name; only its number
                        // list is filled.
                        result.getListNumbers().add(number);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean onSupportNavigateUp() {//Back Button Click.
        // Returning true tells the action bar the up press was handled.
        finish();
        return true;
    }

    /**
     * Whenever the banner is closed or fails to load, a new request starts at once.
     */
    private void initResource() {
        //Ads
        adViewBottom.loadAd(new AdRequest.Builder().build());
        adViewBottom.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adViewBottom.loadAd(new AdRequest.Builder().build());
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adViewBottom.loadAd(new AdRequest.Builder().build());
            }
        });
    }
}
