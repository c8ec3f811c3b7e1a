/*
 * Shows the favourite books stored by DatabaseHelper in a vertical RecyclerView, with a banner ad
 * at the bottom. onCreate sets up the ad first, then opens the database, reads all favourites and
 * builds the list. onResume reads them again and swaps in a fresh FavouriteAdapter, so changes
 * made on another screen appear on return. The db field must be set in onCreate before onResume
 * uses it, and the activity lifecycle keeps that order.
 */
package com.velvarex.sahihbukharien.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvarex.sahihbukharien.R;
import com.velvarex.sahihbukharien.adapters.FavouriteAdapter;
import com.velvarex.sahihbukharien.database.DatabaseHelper;
import com.velvarex.sahihbukharien.models.BookModel;
import com.velvarex.sahihbukharien.utils.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivity extends AppCompatActivity {

    AdView adViewBottom;
    RecyclerView rcvFavourites;
    /**
     * Starts empty and is replaced, not filled, by each database read.
     */
    List<BookModel> mList=new ArrayList<BookModel>();

    //DB
    private DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//Enabling Back Button.
        adViewBottom = findViewById(R.id.adViewBottom);
        initResource();
        initResourceContents();
    }

    private void initResourceContents() {
        db = new DatabaseHelper(this);//DB Initialization
        mList=db.getAllFavourites();
        rcvFavourites=findViewById(R.id.rcvFavourites);
        setContentResources();
    }

    private void setContentResources() {
        // The layout manager, animator and divider are attached only here; onResume changes just
        // the adapter, so dividers do not stack on each return.
        RecyclerView.LayoutManager layoutManager= new LinearLayoutManager(getApplicationContext());
        rcvFavourites.setLayoutManager(layoutManager);
        rcvFavourites.setItemAnimator(new DefaultItemAnimator());
        rcvFavourites.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0));
        rcvFavourites.setAdapter(new FavouriteAdapter(FavouriteActivity.this, mList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate on first start, so favourites are read twice at
        // launch; on later returns it is the only reload.
        mList=db.getAllFavourites();//Getting all rows in Database.
        rcvFavourites.setAdapter(new FavouriteAdapter(FavouriteActivity.this, mList));
    }

    @Override
    public boolean onSupportNavigateUp() {//Back Button Click.
        finish();
        return true;
    }

    private void initResource() {
        //Ads
        adViewBottom.loadAd(new AdRequest.Builder().build());
        // A close and a failed load both request a new banner, so the slot is refilled; a failing
        // load is retried straight from this callback.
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
