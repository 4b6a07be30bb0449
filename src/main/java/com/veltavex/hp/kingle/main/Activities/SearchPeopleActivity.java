/*
 * Searches people live as the user types. Each text change, when the network is up, sends the
 * whole current text through RetrofitHelper.CallSearchPeople with this activity as the callback.
 * Results fill a one-column RecyclerView with a SearchPeopleAdapter, and an empty box clears the
 * list without a request. Every response or failure path hides the progress bar that the text
 * watcher showed.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.SearchPeopleAdapter;
import com.veltavex.hp.kingle.main.Models.SearchModel.SearchData;
import com.veltavex.hp.kingle.main.Models.SearchModel.SearchResponse;
import com.veltavex.hp.kingle.main.myretrofit.RetrofitHelper;
import com.veltavex.hp.kingle.main.myutil.NetworkUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onResponse and onFailure below handle the SearchResponse results of each search request.
 */
public class SearchPeopleActivity extends AppCompatActivity implements Callback<SearchResponse> {

    @BindView(R.id.mEdttxtSearch)
    EditText mEdttxtSearch;
    @BindView(R.id.mRecyclerViewSearchPeople)
    RecyclerView mRecyclerViewSearchPeople;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mRelativeSearch)
    RelativeLayout mRelativeSearch;
    @BindView(R.id.toolbar_tv)
    TextView toolbar_tv;
    @BindView(R.id.toolbar_drawer)
    ImageView toolbar_drawer;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;


    /**
     * Starts empty and is replaced by the row list of each successful status-200 response.
     */
    ArrayList<SearchData> searchData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchpeople);
        ButterKnife.bind(this);

        toolbar_tv.setText("Search People");
        toolbar_drawer.setVisibility(View.GONE);

        // RetrofitHelper's singleton is initialised with the application context before the text
        // watcher exists, so no search can run before it.
        RetrofitHelper.getInstance().init(getApplicationContext());

        mEdttxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The spinner is shown first and then hidden again when the text is empty, so
                // clearing the box starts no request and empties the list.
                if(NetworkUtil.checkNetworkStatus(SearchPeopleActivity.this)){

                    mProgressBar.setVisibility(View.VISIBLE);
                    if(mEdttxtSearch.getText().toString().equals("")){
                        mProgressBar.setVisibility(View.GONE);
                        mRecyclerViewSearchPeople.setAdapter(null);
                    }else {
                        // Sends the full current text, not just the change, so every keystroke
                        // starts a new request.
                        RetrofitHelper.getInstance().CallSearchPeople(SearchPeopleActivity.this, mEdttxtSearch.getText().toString());
                    }
                }else {
                    // Without a network only the snackbar shows; the spinner and the current list
                    // stay as they were.
                    Snackbar.make(mRelativeSearch, "Check Data Connection", Snackbar.LENGTH_SHORT).show();
                }

            }
        });

        // A grid with a span count of 1 lays the results out as a single vertical column.
        mRecyclerViewSearchPeople.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        mRecyclerViewSearchPeople.setHasFixedSize(true);
        mRecyclerViewSearchPeople.setNestedScrollingEnabled(false);

    }

    @OnClick(R.id.back_arrow)
    public void back(View v){
        finish();
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {

        if(response.isSuccessful()){
            // Hidden before the status is checked, so statuses other than 200 and 401 still clear
            // the spinner.
            mProgressBar.setVisibility(View.GONE);
            if (response.body().getStatus().equals(200)){
                // The cast requires getUserData to return an ArrayList; another List type would
                // throw ClassCastException here.
                searchData = (ArrayList<SearchData>) response.body().getUserData();

                // Both branches install a new adapter, so a search with no matches empties the
                // list instead of keeping the last rows: typing "ab" and then "abx" with no match
                // leaves an empty list.
                if (searchData.size()!=0){
                    SearchPeopleAdapter adapter = new SearchPeopleAdapter(SearchPeopleActivity.this, searchData, this);
                mRecyclerViewSearchPeople.setAdapter(adapter);
                }else {
                    searchData = new ArrayList<>();
                    SearchPeopleAdapter adapter = new SearchPeopleAdapter(SearchPeopleActivity.this, searchData, this);
                    mRecyclerViewSearchPeople.setAdapter(adapter);
                }

            }else if (response.body().getStatus().equals(401)){
                // With status 401 the server's message shows in a long snackbar and the current
                // list is left alone.
                Snackbar.make(mRelativeSearch, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
        mProgressBar.setVisibility(View.GONE);
    }
}
