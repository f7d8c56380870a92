package com.pf.youcamnail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.pages.beautytip.BeautyFilmAdapter;

/**
 * The films of a beauty tip category in a grid, reached from the launcher's tutorials tile and
 * from the categories screen (extras "categoryId", "categoryName", "lastModifiedChanged"). A film
 * plays in the video player or opens its link.
 */
public class BeautyTipFilmActivity extends BaseActivity {
    private BeautyFilmAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_tip_film);
        Globals.getInstance().setActivity(Globals.ActivityType.BeautyTipFilm, this);

        String categoryName = getIntent().getStringExtra("categoryName");
        ((TextView) findViewById(R.id.beautyTipFilmTitle)).setText(categoryName != null ? categoryName : getString(R.string.launcher_tutorials));
        findViewById(R.id.beautyTipFilmBackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        long categoryId = getIntent().getLongExtra("categoryId", 0L);
        boolean persist = !getIntent().getBooleanExtra("lastModifiedChanged", false);
        adapter = new BeautyFilmAdapter(this, categoryId, persist, null);
        ((GridView) findViewById(R.id.beautyTipFilmGrid)).setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Opened from the launcher tile, which closed itself: back returns to the launcher.
        if (isTaskRoot()) {
            ActivityNavigator.with(this).target(LauncherActivity.class).launch();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        adapter.release();
        Globals.getInstance().setActivity(Globals.ActivityType.BeautyTipFilm, null);
        super.onDestroy();
    }
}
