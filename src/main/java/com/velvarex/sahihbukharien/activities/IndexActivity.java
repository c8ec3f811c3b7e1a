/*
 * Lists volumes and their books in an expandable list. Tapping a book stores its id through
 * SessionManager and opens ReadActivity, which reads that id to choose what to show. The options
 * menu reuses the shared main menu with the favourite and share items hidden, which leaves search
 * and the up button. A banner ad at the bottom is loaded at start and reloaded whenever it closes
 * or fails to load.
 */
package com.velvarex.sahihbukharien.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvarex.sahihbukharien.R;
import com.velvarex.sahihbukharien.adapters.IndexAdapter;
import com.velvarex.sahihbukharien.utils.Const;
import com.velvarex.sahihbukharien.utils.SessionManager;

public class IndexActivity extends AppCompatActivity {

    AdView adViewBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adViewBottom = findViewById(R.id.adViewBottom);
        initResource();
        initResourceContents();
    }

    private void initResourceContents() {
        ExpandableListView elvIndex= findViewById(R.id.elvIndex);
        elvIndex.setAdapter(new IndexAdapter(IndexActivity.this));
        elvIndex.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // groupPosition and childPosition index straight into Const.listVolumes, so the
                // order the adapter shows must match that list. The id is stored before
                // startActivity so that ReadActivity finds it when it is created.
                SessionManager.shared().setLastBook(Const.listVolumes.get(groupPosition).getListBooks().get(childPosition).getId());
                startActivity(new Intent(IndexActivity.this, ReadActivity.class));
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem menuItem;
        menuItem = menu.findItem(R.id.itemFavourite);
        // The favourite and share actions work on a current book, which only ReadActivity has, so
        // both are hidden here.
        menuItem.setVisible(false);
        menuItem = menu.findItem(R.id.itemShare);
        menuItem.setVisible(false);
        invalidateOptionsMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The up button closes this screen and returns to whatever opened it.
            case android.R.id.home:
                finish();
                return true;
            case R.id.itemSearch:
                startActivity(new Intent(this, SearchActivity.class));
                // The fade pair replaces the default transition for the search screen only.
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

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
