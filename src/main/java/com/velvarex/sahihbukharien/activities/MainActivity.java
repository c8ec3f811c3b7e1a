/*
 * Landing screen that loads the bundled JSON content into Const.listVolumes and routes taps to the
 * index, last-read, favourites, rating and developer-page screens. Loading runs in two chained
 * AsyncTasks. ReadJsonFile reads the raw resource into a string, and its onPostExecute starts
 * ReadJsonData. ReadJsonData parses that string and, back on the main thread, publishes the result
 * and sets dataLoadComplete. The three navigation buttons share one tap counter: two taps in three
 * open their screen at once, and every third goes through an interstitial whose listener opens the
 * screen named by btnClicked.
 */
package com.velvarex.sahihbukharien.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velvarex.sahihbukharien.R;
import com.velvarex.sahihbukharien.models.BookModel;
import com.velvarex.sahihbukharien.models.NumberModel;
import com.velvarex.sahihbukharien.models.VolumeModel;
import com.velvarex.sahihbukharien.utils.Const;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    AdView adViewBottom;
    private InterstitialAd mInterstitialAd;
    /**
     * Counts navigation taps across all three buttons together, not per button, and is reset to 0
     * on the third.
     */
    int adCheck;
    /**
     * Names the screen the interstitial listener opens: 1 index, 2 last read, 3 favourites, 0
     * none. It changes only once dataLoadComplete is true.
     */
    int btnClicked=0;
    /**
     * Set only in ReadJsonData.onPostExecute on the main thread, where onClick also reads it.
     */
    boolean dataLoadComplete=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initResourceContents();
    }

    private void initResourceContents() {
        adViewBottom = findViewById(R.id.adViewBottom);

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

        //Ad Interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        // The ad is shown from this callback as soon as it finishes loading, not at the point of
        // the tap.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Once the ad is closed, the screen for the last tapped button opens. With
                // btnClicked 0, nothing opens.
                if(btnClicked==1){
                    startActivity(new Intent(MainActivity.this, IndexActivity.class));
                }else if(btnClicked==2){
                    startActivity(new Intent(MainActivity.this, ReadActivity.class));
                }else if(btnClicked==3){
                    startActivity(new Intent(MainActivity.this, FavouriteActivity.class));
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The chosen screen still opens after a failed ad, so the tap leads somewhere. No
                // new request starts here; the next third tap makes one.
                if(btnClicked==1){
                    startActivity(new Intent(MainActivity.this, IndexActivity.class));
                }else if(btnClicked==2){
                    startActivity(new Intent(MainActivity.this, ReadActivity.class));
                }else if(btnClicked==3){
                    startActivity(new Intent(MainActivity.this, FavouriteActivity.class));
                }
            }
        });
        //Click Listeners
        findViewById(R.id.cdvStart).setOnClickListener(this);
        findViewById(R.id.cdvLast).setOnClickListener(this);
        findViewById(R.id.cdvFavourite).setOnClickListener(this);
        findViewById(R.id.cdvRate).setOnClickListener(this);
        findViewById(R.id.cdvMore).setOnClickListener(this);

        // Parsing starts here, but the buttons work before it finishes. Until then, screens
        // reading Const.listVolumes may find it empty.
        new ReadJsonFile().execute(R.raw.content);//to invoke background process.
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cdvStart:
                if(dataLoadComplete){
                    // A tap before the content is parsed leaves btnClicked as it was, so an
                    // interstitial on that tap opens the screen chosen last, or none at first.
                    btnClicked=1;
                }
                adCheck++;
                // Example: taps 1 and 2 make adCheck 1 and 2 and open IndexActivity directly. Tap
                // 3 makes it 3, requests an interstitial and resets the counter to 0, and the
                // screen then opens only from the listener. If a load is already under way, that
                // tap requests nothing and opens nothing itself.
                if(adCheck>2){
                    if(mInterstitialAd!=null){
                        if (!mInterstitialAd.isLoading()) {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            // loadAd returns before the request completes; what the user sees is
                            // shown by onAdLoaded once it does.
                            mInterstitialAd.show();
                        }
                    }
                    adCheck=0;
                }else{
                    startActivity(new Intent(MainActivity.this, IndexActivity.class));
                }
                break;

            case R.id.cdvLast:
                if(dataLoadComplete){
                    btnClicked=2;
                }
                // Same three-tap rule as cdvStart, with btnClicked 2 for ReadActivity.
                adCheck++;
                if(adCheck>2){
                    if(mInterstitialAd!=null){
                        if (!mInterstitialAd.isLoading()) {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            mInterstitialAd.show();
                        }
                    }
                    adCheck=0;
                }else{
                    startActivity(new Intent(MainActivity.this, ReadActivity.class));
                }
                break;

            case R.id.cdvFavourite:
                if(dataLoadComplete){
                    btnClicked=3;
                }
                // Same three-tap rule as cdvStart, with btnClicked 3 for FavouriteActivity.
                adCheck++;
                if(adCheck>2){
                    if(mInterstitialAd!=null){
                        if (!mInterstitialAd.isLoading()) {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            mInterstitialAd.show();
                        }
                    }
                    adCheck=0;
                }else{
                    startActivity(new Intent(MainActivity.this, FavouriteActivity.class));
                }
                break;

            case R.id.cdvRate:
                // Opens the link held in Const.APP_LINK with whichever app handles ACTION_VIEW for
                // it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Const.APP_LINK)));
                break;

            case R.id.cdvMore:
                // The rate and more buttons are not counted by adCheck and never lead to an
                // interstitial.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                break;
        }
    }

    //Reads the raw JSON resource in background.
    private class ReadJsonFile extends AsyncTask<Integer,Integer,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... integers) {
            // Reads the resource as UTF-8 in 1024-char chunks into a StringWriter. On an
            // IOException the loop stops and the text read so far is returned, which the JSON
            // parse may then reject.
            InputStream is = getResources().openRawResource(R.raw.content);
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream whether reading ends normally or with an
                // exception.
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return writer.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // When Const.isEmpty reports the text empty, no parse runs and dataLoadComplete stays
            // false.
            if(!Const.isEmpty(s)){
                new ReadJsonData().execute(s);
            }
        }
    }

    //Parses the JSON string into volumes, books and numbers in background.
    private class ReadJsonData extends AsyncTask<String,Integer,Void> {

        // Filled in the background and handed to Const.listVolumes only in onPostExecute.
        List<VolumeModel> listVolumes=new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // Expected shape: an object whose data array holds volumes, each with a books
                // array, each with a numbers array. Every key read with getString or getJSONArray
                // must be present, or parsing stops at that entry.
                JSONObject jsonObject=new JSONObject(strings[0]);
                JSONArray jArrayData = jsonObject.getJSONArray("data");
                for(int i=0;i<jArrayData.length();i++){
                    JSONObject jObject=jArrayData.getJSONObject(i);

                    VolumeModel volume=new VolumeModel();
                    volume.setId(jObject.getString("volume_id"));
                    volume.setName(jObject.getString("volume_name"));

                    JSONArray jArrayBooks = jObject.getJSONArray("books");
                    for(int j=0;j<jArrayBooks.length();j++){
                        JSONObject bookObject=jArrayBooks.getJSONObject(j);

                        BookModel book=new BookModel();
                        book.setId(bookObject.getString("book_id"));
                        book.setName(bookObject.getString("book_name"));

                        JSONArray jArrayNumbers = bookObject.getJSONArray("numbers");
                        for(int k=0;k<jArrayNumbers.length();k++){
                            JSONObject numberObject=jArrayNumbers.getJSONObject(k);

                            NumberModel number=new NumberModel();
                            number.setId(numberObject.getString("number_id"));
                            number.setAuthor(numberObject.getString("auther"));
                            number.setContent(numberObject.getString("content"));
                            // Derived from the three ids; for example, volume id 1, book id 2 and
                            // number id 15 give Volume 1, Book 2, Number 15, which ReadActivity's
                            // share text repeats.
                            number.setTitle("Volume "+volume.getId()+", Book "+book.getId()+", Number "+number.getId());

                            book.getListNumbers().add(number);
                        }
                        volume.getListBooks().add(book);
                    }

                    // A volume is added only after all its books parse.
                    listVolumes.add(volume);
                }
            } catch (Exception e) {
                // Any failure ends parsing. Volumes completed earlier stay in listVolumes and are
                // still published, so a bad entry shortens the content rather than emptying it.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A new list replaces the old, so a recreated screen does not add the volumes twice
            // and a list an open screen shows never changes under it.
            Const.listVolumes=listVolumes;
            // Set after the list is published, so any tap that sees true finds the parsed volumes
            // in Const.listVolumes.
            dataLoadComplete=true;
        }
    }
}
