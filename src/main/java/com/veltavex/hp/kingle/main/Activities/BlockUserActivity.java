/*
 * Shows the current user's blocked users in a single-column list loaded over the network. onCreate
 * binds views, prepares the list and, when a connection is available, starts the request with this
 * activity as its Retrofit callback. onResponse and onFailure then hide the progress bar and
 * either fill the list, show the empty text or report an error.
 */
package com.veltavex.hp.kingle.main.Activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavex.hp.kingle.R;
import com.veltavex.hp.kingle.main.Adapters.BlockLIstAdapter;
import com.veltavex.hp.kingle.main.Models.BlockListModel.BlockLIstData;
import com.veltavex.hp.kingle.main.Models.BlockListModel.BlockLIstResponse;
import com.veltavex.hp.kingle.main.Utilties.MySharedPreference;
import com.veltavex.hp.kingle.main.myretrofit.RetrofitHelper;
import com.veltavex.hp.kingle.main.myutil.NetworkUtil;
import com.veltavex.hp.kingle.main.myutil.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockUserActivity extends AppCompatActivity implements Callback<BlockLIstResponse> {

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mRelativeblock)
    RelativeLayout mRelativeblock;
    @BindView(R.id.block_userrecycler)
    RecyclerView block_userrecycler;
    @BindView(R.id.toolbar_tv)
    TextView toolbar_tv;
    @BindView(R.id.toolbar_drawer)
    ImageView toolbar_drawer;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    @BindView(R.id.blouckusertext)
    TextView blouckusertext;
    /**
     * Replaced by the list from the response body, and starts empty so it is not null before a
     * reply arrives.
     */
    ArrayList<BlockLIstData> blockLIstData = new ArrayList<>();
    private MySharedPreference mySharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_user);
        ButterKnife.bind(this);
        // The helper is initialised here, before the request below is made through it.
        RetrofitHelper.getInstance().init(getApplicationContext());
        // A grid with one span lays its items out as a single column.
        block_userrecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        block_userrecycler.setHasFixedSize(true);
        block_userrecycler.setNestedScrollingEnabled(false);
        toolbar_tv.setText("Block User's");
        toolbar_drawer.setVisibility(View.GONE);


        if (NetworkUtil.checkNetworkStatus(BlockUserActivity.this)) {
            mProgressBar.setVisibility(View.VISIBLE);
            // The user id is read from preferences with null as the default, so a missing id is
            // sent as null. The progress bar is shown only on this path, and only the callbacks
            // hide it.
            RetrofitHelper.getInstance().CallBlockUserLIst(BlockUserActivity.this, Prefs.getString(getApplicationContext(), "userid", null));
        } else
            Snackbar.make(mRelativeblock, "Check Data Connection", Snackbar.LENGTH_SHORT).show();
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onResponse(Call<BlockLIstResponse> call, Response<BlockLIstResponse> response) {
        if (response.isSuccessful()) {
            mProgressBar.setVisibility(View.GONE);
            // The status inside the body is checked apart from the HTTP code. A body status other
            // than 200 or 401 hides the progress bar but shows nothing else.
            if (response.body().getStatus().equals(200)) {
                blockLIstData = (ArrayList<BlockLIstData>) response.body().getUserData();
                // An empty list makes the no-users text visible and still sets an adapter, built
                // over a new empty list.
                if (blockLIstData.size() != 0) {
                    BlockLIstAdapter blockLIstAdapter = new BlockLIstAdapter(BlockUserActivity.this, blockLIstData, this);
                    block_userrecycler.setAdapter(blockLIstAdapter);
                } else {
                    blouckusertext.setVisibility(View.VISIBLE);
                    blockLIstData = new ArrayList<>();
                    BlockLIstAdapter blockLIstAdapter = new BlockLIstAdapter(BlockUserActivity.this, blockLIstData, this);
                    block_userrecycler.setAdapter(blockLIstAdapter);
                }
            } else if (response.body().getStatus().equals(401)) {
                Snackbar.make(mRelativeblock, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            // A failed HTTP reply here and a transport failure in onFailure show the same toast.
            Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<BlockLIstResponse> call, Throwable t) {
        Toast.makeText(getApplicationContext(), "something error occured", Toast.LENGTH_SHORT).show();
        mProgressBar.setVisibility(View.GONE);
    }
}
