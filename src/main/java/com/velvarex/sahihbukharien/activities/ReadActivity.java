/*
 * Shows one book's numbers, chosen by the book id that SessionManager holds, with arrows that step
 * to the previous or next id. getBookModelById finds that book in Const.listVolumes, sets the
 * arrows' visibility and stores the book's volume. initResourceContents then puts the book in the
 * title and a ContentAdapter. Arrow taps change the stored id and rebuild through the same path,
 * and setFavouriteIcon syncs the menu star with DatabaseHelper. The menu offers search, sharing
 * the book as text, and toggling it as a favourite.
 */
package com.velvarex.sahihbukharien.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velvarex.sahihbukharien.R;
import com.velvarex.sahihbukharien.adapters.ContentAdapter;
import com.velvarex.sahihbukharien.database.DatabaseHelper;
import com.velvarex.sahihbukharien.models.BookModel;
import com.velvarex.sahihbukharien.models.NumberModel;
import com.velvarex.sahihbukharien.utils.Const;
import com.velvarex.sahihbukharien.utils.SessionManager;

public class ReadActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgLeft;
    ImageView imgRight;
    TextView txtBookTitle;
    RecyclerView rcvContent;
    AdView adViewBottom;
    /**
     * The book on screen. The share and favourite actions act on this object, while their
     * favourite checks use the stored id.
     */
    BookModel bookModel;
    private InterstitialAd mInterstitialAd;
    /**
     * The favourite menu item, assigned in onCreateOptionsMenu; setFavouriteIcon needs it before
     * it can set an icon.
     */
    MenuItem menuItem;

    //DB
    DatabaseHelper db;

    LinearLayout lnrTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//Enabling Back Button.

        db = new DatabaseHelper(this);//DB Initialization

        //Clearing ShareText from Global Variable
        Const.shareText="";

        lnrTitle=findViewById(R.id.lnrTitle);

        imgLeft=findViewById(R.id.imgLeft);
        imgLeft.setOnClickListener(this);
        imgRight=findViewById(R.id.imgRight);
        imgRight.setOnClickListener(this);

        txtBookTitle=findViewById(R.id.txtBookTitle);

        rcvContent=findViewById(R.id.rcvContent);
        adViewBottom = findViewById(R.id.adViewBottom);

        // Runs after the arrows are found, since the book lookup sets their visibility.
        initResourceContents();

    }

    private void initResourceContents() {
        bookModel=getBookModelById();
        txtBookTitle.setText(bookModel.getId()+". "+bookModel.getName());
        rcvContent.setAdapter(new ContentAdapter(bookModel));

        // Each arrow tap reruns this method, so the banner is requested again and a new listener
        // is set on every book change.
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

    /**
     * Scans every volume and book in order until a book's id equals the stored id; on a match it
     * records the owning volume id and returns. With no match, the loop ends holding the last book
     * it visited, or a new empty BookModel when Const.listVolumes is empty, and the arrows'
     * visibility is left unchanged.
     */
    private BookModel getBookModelById() {
        BookModel book=new BookModel();
        String bookId= SessionManager.shared().getLastBook();
        for(int i=0;i<Const.listVolumes.size();i++){
            for(int j=0;j<Const.listVolumes.get(i).getListBooks().size();j++){
                book=Const.listVolumes.get(i).getListBooks().get(j);
                if(book.getId().equals(bookId)){
                    //First and last book hide the arrow that leads out of range
                    switch (bookId){
                        case "1":
                            imgLeft.setVisibility(View.INVISIBLE);
                            imgRight.setVisibility(View.VISIBLE);
                            break;

                        case "93":
                            imgLeft.setVisibility(View.VISIBLE);
                            imgRight.setVisibility(View.INVISIBLE);
                            break;

                        default:
                            imgLeft.setVisibility(View.VISIBLE);
                            imgRight.setVisibility(View.VISIBLE);
                            break;
                    }
                    SessionManager.shared().setLastVolume(Const.listVolumes.get(i).getId());
                    return book;
                }
            }
        }
        return book;
    }

    @Override
    public void onClick(View view) {
        String bookId;
        switch (view.getId()){
            case R.id.imgLeft:
                bookId=SessionManager.shared().getLastBook();
                // Ids are stored as strings and stepped as numbers; for example, "12" becomes "11"
                // here and "13" on the right arrow. A non-numeric id would throw
                // NumberFormatException.
                bookId=String.valueOf(Integer.parseInt(bookId)-1);
                SessionManager.shared().setLastBook(bookId);
                // An empty ContentAdapter is set first, so the old book's rows are cleared before
                // the new book loads.
                rcvContent.setAdapter(new ContentAdapter(new BookModel()));
                rcvContent.getAdapter().notifyDataSetChanged();
                initResourceContents();
                setFavouriteIcon();
                break;

            case R.id.imgRight:
                bookId=SessionManager.shared().getLastBook();
                bookId=String.valueOf(Integer.parseInt(bookId)+1);
                SessionManager.shared().setLastBook(bookId);
                rcvContent.setAdapter(new ContentAdapter(new BookModel()));
                rcvContent.getAdapter().notifyDataSetChanged();
                initResourceContents();
                setFavouriteIcon();
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menuItem = menu.findItem(R.id.itemFavourite);
        setFavouriteIcon();
        return true;
    }

    private void setFavouriteIcon(){
        // Reads favourite state from the database by the stored id each time, so the icon follows
        // the book after arrow taps.
        if(db.checkBookFavourite(SessionManager.shared().getLastBook())){
            menuItem.setIcon(R.drawable.ic_favorite);
        }else{
            menuItem.setIcon(R.drawable.ic_favorite_border);
        }
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            case R.id.itemSearch:
                startActivity(new Intent(this, SearchActivity.class));
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                return true;
            case R.id.itemShare:
                String bookContent="";

                // Builds the text number by number: the title, a narrator line, the content with
                // line breaks removed, then a row of asterisks. The app link goes after all the
                // numbers, so a book with no numbers shares only the link line.
                for(int i=0;i<bookModel.getListNumbers().size();i++){
                    NumberModel number=bookModel.getListNumbers().get(i);
                    bookContent=bookContent+"\n\n"+number.getTitle();
                    bookContent=bookContent+"\n\nNarrated by "+number.getAuthor();
                    bookContent=bookContent+"\n\n"+number.getContent().replace("\n","");
                    bookContent=bookContent+"\n************************";
                }

                bookContent+="\n\nGet more on\n"+Const.APP_LINK;

                try{
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, bookContent);

                    // An exception from starting the chooser is logged, and the item still counts
                    // as handled.
                    startActivity(Intent.createChooser(shareIntent,"choose one"));
                }catch(Exception e){
                    e.printStackTrace();
                }
                return true;
            case R.id.itemFavourite:
                // Toggles on the current database state: a stored book is deleted and the outline
                // icon set, otherwise the book is inserted and the filled icon set.
                if(db.checkBookFavourite(SessionManager.shared().getLastBook())){
                    db.deleteBook(bookModel);
                    menuItem.setIcon(R.drawable.ic_favorite_border);
                    Toast.makeText(ReadActivity.this, "Remove from Favourites", Toast.LENGTH_SHORT).show();
                }else{
                    db.insertBook(bookModel);
                    menuItem.setIcon(R.drawable.ic_favorite);
                    Toast.makeText(ReadActivity.this, "Added to Favourites", Toast.LENGTH_SHORT).show();
                }
                invalidateOptionsMenu();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
